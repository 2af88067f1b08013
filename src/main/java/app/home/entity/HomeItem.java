/*
 * Serializable base of every home entry, holding only a nullable Integer type that
 * HomeRowViewModel may overwrite.
 */
package app.home.entity;

import java.io.Serializable;

public class HomeItem implements Serializable
{
    private Integer type;
    
    public Integer getType() {
        return this.type;
    }
    
    public void setType(final Integer type) {
        this.type = type;
    }
}
