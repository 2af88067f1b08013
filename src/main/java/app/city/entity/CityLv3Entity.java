/*
 * Leaf of the city tree: a name plus one string value read from key "c", kept as text rather than
 * a number.
 */
package app.city.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityLv3Entity implements Serializable {

    @SerializedName("n")
    private String name;

    /**
     * Stored as a String under key "c", so any parsing into a number is left to the caller.
     */
    @SerializedName("c")
    private String temp;

    public String getName() {
        return name;
    }

    public String getTemp() {
        return temp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    @Override
    public String toString() {
        return "CityLv3Entity{" +
                "n='" + name + '\'' +
                ", temp='" + temp + '\'' +
                '}';
    }
}
