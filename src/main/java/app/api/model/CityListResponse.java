/*
 * Holds a city list reply: the inherited code and message plus top-level CityLv1Entity entries in
 * data, all three printed by toString.
 */
package app.api.model;

import app.city.entity.CityLv1Entity;

import java.util.List;

public class CityListResponse extends BaseResponse {

    private List<CityLv1Entity> data;

    public List<CityLv1Entity> getData() {
        return data;
    }

    public void setData(List<CityLv1Entity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CitysResponse{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
