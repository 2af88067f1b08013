/*
 * Holds paging values (limit, page, pageCount, total) as plain longs with getters and setters.
 * Nothing here derives one value from another or checks a range, so pageCount is not computed from
 * total and limit, and each value starts at 0 until set.
 */
package app.model.image;

import java.io.Serializable;

public class PageInfo implements Serializable {
    private long limit;
    private long page;
    private long pageCount;
    private long total;

    public long getLimit() {
        return limit;
    }

    public long getPage() {
        return page;
    }

    public long getPageCount() {
        return pageCount;
    }

    public long getTotal() {
        return total;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public void setPageCount(long pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
