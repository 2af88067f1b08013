/*
 * Gson-mapped top level of a three-level city tree read from compact JSON keys, where each entry
 * holds a name and the list of second-level entries beneath it; it is Serializable so the parsed
 * tree can be passed or stored whole.
 */
package app.city.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CityLv1Entity implements Serializable{

    @SerializedName("n")
    private String name;
    /**
     * Read from the short key "a"; Gson leaves the list null when the key is absent, so callers
     * should check before iterating.
     */
    @SerializedName("a")
    private List<CityLv2Entity> citylv2Entities;

    public List<CityLv2Entity> getCitylv2Entities() {
        return citylv2Entities;
    }

    public void setCitylv2Entities(List<CityLv2Entity> citylv2Entities) {
        this.citylv2Entities = citylv2Entities;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CityLv1Entity{" +
                "name='" + name + '\'' +
                ", citylv2Entities=" + citylv2Entities +
                '}';
    }
}
