/*
 * Holds a total count and a page limit as two ints, both 0 until set, with accessors and a
 * toString for logging.
 */
package app.ad.data;

import java.io.Serializable;

public class PageBean implements Serializable {
    private int total;
    private int limit;

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "PageBeanInfo{" +
                "total=" + total +
                ", limit=" + limit +
                '}';
    }
}
