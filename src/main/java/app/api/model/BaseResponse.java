/*
 * Carries the status code and message shared by the response types that extend it, and turns them
 * into a success flag or an ErrorInfo.
 */
package app.api.model;

import app.rx.error.ErrorInfo;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    /**
     * A boxed Integer, so a missing code stays null and callers can tell absent from 0.
     */
    public Integer code;
    public String message;

    public int getCodeOrDefault(int defaultValue) {
        return code != null ? code : defaultValue;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Example: code 0 gives true, code 3 gives false, and a null code gives defaultValue.
     */
    public boolean isSuccess(boolean defaultValue) {
        if (code != null) {
            return code == 0;
        }

        return defaultValue;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ErrorInfo toResult() {
        // 没有返回码时使用默认错误码
        return new ErrorInfo(getCodeOrDefault(10061875), message);
    }

    @Override
    public String toString() {
        return "BaseHttpResponse{" +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
