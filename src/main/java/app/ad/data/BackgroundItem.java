/*
 * Serializable holder for a background image entry: an integer id plus image and thumbnail
 * strings.
 */
package app.ad.data;

import java.io.Serializable;

public class BackgroundItem implements Serializable{

    private int id;
    private String img;
    private String img_thumbnail;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImgThumbnail() {
        return img_thumbnail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgThumbnail(String img_thumbnail) {
        this.img_thumbnail = img_thumbnail;
    }

    /**
     * Lists id and img only, so img_thumbnail never shows up in this text.
     */
    @Override
    public String toString() {
        return "BgListBean{" +
                "id=" + id +
                ", img='" + img + '\'' +
                '}';
    }
}
