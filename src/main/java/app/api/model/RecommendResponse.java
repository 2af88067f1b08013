/*
 * Holds a recommendation reply: the inherited code and message plus RecommendData, a PageBean and
 * a ContentInfo list that are set independently of each other.
 */
package app.api.model;

import app.ad.data.ContentInfo;
import app.ad.data.PageBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * javabean/api模型/推荐接口响应
 * <p/>
 *
 */
public class RecommendResponse extends BaseResponse {

    private RecommendData data;

    public RecommendData getData() {
        return data;
    }

    public void setData(RecommendData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data; code and message do not appear, unlike in RecommendListResponse.
        return "RecommendResponse{" +
                "data=" + data +
                '}';
    }

    public static class RecommendData implements Serializable {

        private PageBean page;
        private List<ContentInfo> list;

        public List<ContentInfo> getList() {
            return list;
        }

        public PageBean getPage() {
            return page;
        }

        public void setList(List<ContentInfo> list) {
            this.list = list;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        @Override
        public String toString() {
            // Shares the label DataBean with other nested classes, so only the outer text tells
            // them apart in logs.
            return "DataBean{" +
                    "page=" + page +
                    ", list=" + list +
                    '}';
        }
    }
}
