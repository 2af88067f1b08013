/*
 * Serializable category with an integer id and a name, built with or without the name.
 */
package app.ad.data;

import java.io.Serializable;

public class CategoryInfo implements Serializable {

    private int id;
    /**
     * Gson reads and writes this field under the JSON key catname, not the field name.
     */
    @com.google.gson.annotations.SerializedName("catname")
    private String cateName;

    public CategoryInfo(int id) {
        this.id = id;
    }

    public CategoryInfo(int id, String cateName) {
        this.id = id;
        this.cateName = cateName;
    }

    public String getCateName() {
        return cateName;
    }

    public int getId() {
        return id;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setId(int id) {
        this.id = id;
    }

}
