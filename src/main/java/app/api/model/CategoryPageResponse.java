/*
 * Adapts a category page reply to PagedResult: the four interface methods delegate to the nested
 * CategoryPageData, which Gson fills from keys such as catid, cate_list and list. Besides the
 * wallpaper page, it carries the current category id and a category list. data must be set before
 * any PagedResult method runs, since each one dereferences getData() directly.
 */
package app.api.model;

import app.ad.data.CategoryInfo;
import app.model.image.GlobalWallpaper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * 特定栏目页面接口响应
 * <p/>
 *
 */
public class CategoryPageResponse extends BaseResponse implements PagedResult {

    private CategoryPageData data;

    @Override
    public long getTotal() {
        return getData().getTotal();
    }

    @Override
    public long getPage() {
        return getData().getPage();
    }

    /**
     * Returns the raw wallpaper list as an unparameterised List, because the interface is shared
     * with other response types.
     */
    @Override
    public List getList() {
        return getData().getDataList();
    }

    /**
     * Page count comes from the pageNum field; a reply with pageNum 4 and page 2 gives
     * getPageCount() 4 and getPage() 2.
     */
    @Override
    public long getPageCount() {
        return getData().getPageNum();
    }

    public CategoryPageData getData() {
        return data;
    }

    public void setData(CategoryPageData data) {
        this.data = data;
    }

    public static class CategoryPageData implements Serializable {

        /**
         * Maps the JSON key catid onto curCateID; without the annotation Gson would expect the key
         * curCateID.
         */
        @SerializedName("catid")
        private int curCateID;

        @SerializedName("cate_list")
        private List<CategoryInfo> cateList;

        /**
         * 图片列表
         */
        @SerializedName("list")
        private List<GlobalWallpaper> dataList;

        private long total;
        private long page;
        private long pageNum;

        public List<CategoryInfo> getCateList() {
            return cateList;
        }

        public int getCurCateId() {
            return curCateID;
        }

        public List<GlobalWallpaper> getDataList() {
            return dataList;
        }

        public long getPage() {
            return page;
        }

        public long getPageNum() {
            return pageNum;
        }

        public long getTotal() {
            return total;
        }

        public void setCateList(List<CategoryInfo> cateList) {
            this.cateList = cateList;
        }

        public void setCurCateId(int curCateID) {
            this.curCateID = curCateID;
        }

        public void setDataList(List<GlobalWallpaper> dataList) {
            this.dataList = dataList;
        }

        public void setPage(long page) {
            this.page = page;
        }

        public void setPageNum(long pageNum) {
            this.pageNum = pageNum;
        }

        public void setTotal(long total) {
            this.total = total;
        }
    }
}
