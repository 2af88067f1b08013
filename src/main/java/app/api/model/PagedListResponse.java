/*
 * Adapts a paged wallpaper reply to PagedResult by forwarding each interface method to the nested
 * PagedListData. Gson fills PagedListData from the keys list, total, page and pageNum, and the
 * list holds MultiWallpaper entries. data must be non-null before the PagedResult methods run.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.model.image.MultiWallpaper;

/**
 * <p/>
 * 分页列表接口响应
 * <p/>
 *
 */
public class PagedListResponse extends BaseResponse implements PagedResult {

    private PagedListData data;

    @Override
    public long getTotal() {
        return getData().getTotal();
    }

    @Override
    public long getPage() {
        return getData().getPage();
    }

    @Override
    public List getList() {
        return getData().getDataList();
    }

    @Override
    public long getPageCount() {
        // The nested getter here is named getPageCount, while CategoryPageResponse uses
        // getPageNum, but both read a JSON key named pageNum.
        return getData().getPageCount();
    }

    public PagedListData getData() {
        return data;
    }

    public void setData(PagedListData data) {
        this.data = data;
    }

    public static class PagedListData implements Serializable {

        /**
         * 图片列表
         */
        @SerializedName("list")
        private List<MultiWallpaper> dataList;

        private long total;
        private long page;

        /**
         * Maps the JSON key pageNum onto pageCount; {"pageNum": 7} yields getPageCount() 7, and a
         * missing key leaves 0.
         */
        @SerializedName("pageNum")
        private long pageCount;

        public List<MultiWallpaper> getDataList() {
            return dataList;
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

        public void setDataList(List<MultiWallpaper> dataList) {
            this.dataList = dataList;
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

        @Override
        public String toString() {
            // Prints the label Data and the full list text, so long pages produce long log lines.
            return "Data{" +
                    "dataList=" + dataList +
                    ", page=" + page +
                    ", pageCount=" + pageCount +
                    ", total=" + total +
                    '}';
        }
    }
}
