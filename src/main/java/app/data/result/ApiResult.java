/*
 * Holds a status code, a message and a payload of any type as a mutable, serializable bean with
 * plain getters and setters.
 */
package app.data.result;

import java.io.Serializable;

/**
 * 通用数据返回格式
 */
public class ApiResult implements Serializable {

    /**
     * Status values meant for code; setCode accepts any int, so nothing here limits code to these
     * four.
     */
    public static final int CODE_LOADING = 17;
    public static final int CODE_SUCCESS = 18;
    public static final int CODE_EMPTY = 19;
    public static final int CODE_FAILED = 20;

    private int code;
    private String message;
    /**
     * Stores any object with no type check, so a reader must cast it to the type it expects.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
