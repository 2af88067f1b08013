/*
 * Common read-only view of a paged reply: total, current page, item list and page count.
 */
package app.api.model;

import java.util.List;

public interface PagedResult {

    long getTotal();

    long getPage();

    List getList();

    long getPageCount();
}
