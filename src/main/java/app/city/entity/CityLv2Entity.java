/*
 * Second level of the city tree: each entry is mapped from JSON with Gson, has a name under "n"
 * and carries its third-level leaf entries under key "b".
 */
package app.city.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CityLv2Entity implements Serializable{

    @SerializedName("n")
    private String name;
    /**
     * Key "b" differs from the first level's "a"; keep both keys in step with the JSON source. A
     * missing key leaves this list null.
     */
    @SerializedName("b")
    private List<CityLv3Entity> cityLv3Entities;

    public List<CityLv3Entity> getCityLv3Entities() {
        return cityLv3Entities;
    }

    public void setCityLv3Entities(List<CityLv3Entity> cityLv3Entities) {
        this.cityLv3Entities = cityLv3Entities;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Citylv2Entity{" +
                "name='" + name + '\'' +
                ", cityLv3Entities=" + cityLv3Entities +
                '}';
    }
}
