/*
 * Serializable row of HomeItem objects plus an optional row type; HomeRowViewModel reads both to
 * build its item lists and its status code.
 */
package app.home.entity;

import java.io.Serializable;
import java.util.List;

public class HomeCommonRowEntity implements Serializable
{
    public List<HomeItem> items;
    /**
     * Boxed so that an absent type stays null; getTypeOrDefault then returns the caller's
     * fallback, for example getTypeOrDefault(-1) gives -1 when type is null.
     */
    private Integer type;
    
    public List<HomeItem> getItems() {
        return this.items;
    }
    
    public int getTypeOrDefault(final int n) {
        return (this.type == null) ? n : this.type;
    }
    
    public Integer getType() {
        return this.type;
    }
    
    public void setItems(final List<HomeItem> items) {
        this.items = items;
    }
    
    public void setType(final Integer type) {
        this.type = type;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("HomeCommonRowEntity{type=").append(this.type).append(", items=").append(this.items).append('}').toString();
    }
}
