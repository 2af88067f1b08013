/*
 * Serializable row of content items with an id, name, integer type and page information.
 */
package app.ad.data;

import java.io.Serializable;
import java.util.List;

public class ContentRow implements Serializable {

    private int id;
    private List<ContentInfo> items;
    private String name;
    /**
     * Public, unlike the other fields, so it can be changed directly as well as through
     * setPageBeanInfo.
     */
    public PageBean pageBeanInfo;
    private int type;


    public int getId() {
        return id;
    }

    public List<ContentInfo> getItems() {
        return items;
    }

    public PageBean getPageBeanInfo() {
        return pageBeanInfo;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<ContentInfo> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPageBeanInfo(PageBean pageBeanInfo) {
        this.pageBeanInfo = pageBeanInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints id, name, type and items through the list's own toString; pageBeanInfo is left out.
     */
    @Override
    public String toString() {
        return "ContentRowInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", items=" + items +
                '}';
    }
}
