/*
 * Holds one category entry as a Serializable object: an Integer type, a title string and an image
 * string. The constructor sets all three, and each can be replaced later through its setter.
 */
package app.ad.data;

import java.io.Serializable;

public class CategoryItem implements Serializable {


    private Integer type;
    private String cate_title;
    private String cat_img;
    /**
     * The constructor and setType accept any Integer, including null, and nothing here limits type
     * to these four values. Because they are Integer objects, compare them with equals rather than
     * ==.
     */
    public static final  Integer TYPE_1 = 1;
    public static final  Integer TYPE_2 = 2;
    public static final  Integer TYPE_3 = 3;
    public static final  Integer TYPE_4 = 4;


    public CategoryItem(Integer type, String cate_title, String cat_img) {
        this.type = type;
        this.cate_title = cate_title;
        this.cat_img = cat_img;
    }
    public String getCatImg() {
        return cat_img;
    }

    public String getCateTitle() {
        return cate_title;
    }


    public Integer getType() {
        return type;
    }

    public void setCatImg(String cat_img) {
        this.cat_img = cat_img;
    }

    public void setCateTitle(String cate_title) {
        this.cate_title = cate_title;
    }


    public void setType(Integer type) {
        this.type = type;
    }
}
