/*
 * Adapts a topic category reply to PagedResult the same way CategoryPageResponse does, but its
 * page list holds GlobalWallpaperItem entries instead of GlobalWallpaper. Each interface method
 * forwards to TopicCategoryData, so data must be non-null first. Gson maps catid, cate_list and
 * list through @SerializedName, and maps total, page and pageNum by field name.
 */
package app.api.model;

import app.ad.data.CategoryInfo;
import app.ad.data.GlobalWallpaperItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * 专题栏目页面接口响应
 * <p/>
 *
 */
public class TopicCategoryResponse extends BaseResponse implements PagedResult {

    private TopicCategoryData data;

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
        // Returns the raw list; a caller that casts elements must expect GlobalWallpaperItem here,
        // not the type CategoryPageResponse uses.
        return getData().getDataList();
    }

    @Override
    public long getPageCount() {
        // Reads pageNum directly: total 45 with pageNum 3 gives getTotal() 45 and getPageCount()
        // 3, and nothing is recomputed from total.
        return getData().getPageNum();
    }

    public TopicCategoryData getData() {
        return data;
    }

    public void setData(TopicCategoryData data) {
        this.data = data;
    }

    public static class TopicCategoryData implements Serializable {

        /**
         * catid lands in curCateID, exposed as getCurCateId; a missing key leaves 0.
         */
        @SerializedName("catid")
        private int curCateID;

        @SerializedName("cate_list")
        private List<CategoryInfo> cateList;

        /**
         * 图片列表
         */
        @SerializedName("list")
        private List<GlobalWallpaperItem> dataList;

        private long total;
        private long page;
        private long pageNum;

        public List<CategoryInfo> getCateList() {
            return cateList;
        }

        public int getCurCateId() {
            return curCateID;
        }

        public List<GlobalWallpaperItem> getDataList() {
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

        public void setDataList(List<GlobalWallpaperItem> dataList) {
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
