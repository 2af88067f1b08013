/*
 * Holds fifteen fields of update data: version code and name, a description, a mode kept as text,
 * a force flag, a main URL and two more, a length, a package name, a checksum, an icon, a title
 * and a size. Apart from getUpdateMdlValue, which derives an int from the mode text, each method
 * only gets or sets a single field. Being Serializable, it can be written whole with Java
 * serialization.
 */
package app.ad.data;

import java.io.Serializable;

public class HomeUpdateInfo implements Serializable {

    /**
     * A boxed Integer, so unlike the int fields it is null rather than 0 until set.
     */
    private Integer id;
    private int vcode;
    private String vname;
    private String update_des;
    /**
     * Stored as text; getUpdateMdlValue parses it again on each call.
     */
    private String update_mdl;
    private int isforce;
    private String downurl;
    private String reurl1;
    private String reurl2;
    /**
     * An int caps at 2147483647, so it cannot hold a length above about 2 GB.
     */
    private int content_length;
    private String packname;
    private String md5v;
    private String icon;
    private String title;
    private String size;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getUpdateDes() {
        return update_des;
    }

    public void setUpdateDes(String update_des) {
        this.update_des = update_des;
    }

    public String getUpdateMdl() {
        return update_mdl;
    }
    // update_mdl 的整数值
    public int getUpdateMdlValue() {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text and
        // for values outside the int range; "3" gives 3, but " 3" with a leading space throws.
        return Integer.parseInt(update_mdl);
    }

    public void setUpdateMdl(String update_mdl) {
        this.update_mdl = update_mdl;
    }

    public int getIsforce() {
        return isforce;
    }

    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getReurl1() {
        return reurl1;
    }

    public void setReurl1(String reurl1) {
        this.reurl1 = reurl1;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    public int getContentLength() {
        return content_length;
    }

    public void setContentLength(int content_length) {
        this.content_length = content_length;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Prints every field under its stored name, for logging.
     */
    @Override
    public String toString() {
        return "HomeUpdateEntity{" +
                "id=" + id +
                ", vcode=" + vcode +
                ", vname='" + vname + '\'' +
                ", update_des='" + update_des + '\'' +
                ", update_mdl='" + update_mdl + '\'' +
                ", isforce=" + isforce +
                ", downurl='" + downurl + '\'' +
                ", reurl1='" + reurl1 + '\'' +
                ", reurl2='" + reurl2 + '\'' +
                ", content_length=" + content_length +
                ", packname='" + packname + '\'' +
                ", md5v='" + md5v + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
