/*
 * Holds a self update reply: the inherited code and message plus a HomeUpdateInfo in data, which
 * is public and also reachable through accessors.
 */
package app.api.model;

import app.ad.data.HomeUpdateInfo;

/**
 * javabena/api模型/自更新 响应
 * <p />
 *
 */
public class SelfUpdateResponse extends BaseResponse {

    public HomeUpdateInfo data;

    public HomeUpdateInfo getData() {
        return data;
    }

    public void setData(HomeUpdateInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SelfUpdateResponse{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
