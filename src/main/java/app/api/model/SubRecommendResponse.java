/*
 * Holds a sub recommendation reply: the inherited code and message plus SubRecommendData, a
 * PageBean and a list of ContentRow entries rather than ContentInfo.
 */
package app.api.model;

import app.ad.data.ContentRow;
import app.ad.data.PageBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * javabean/api模型/推荐接口响应
 * <p/>
 *
 */
public class SubRecommendResponse extends BaseResponse {

    private SubRecommendData data;

    public SubRecommendData getData() {
        return data;
    }

    public void setData(SubRecommendData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the label RecommendResponse and leaves out code and message, so its log lines
        // look like those of RecommendResponse.
        return "RecommendResponse{" +
                "data=" + data +
                '}';
    }

    public static class SubRecommendData implements Serializable {

        private PageBean page;
        /**
         * ContentRow is the element type here, so code shared with RecommendResponse cannot pass
         * this list where ContentInfo is expected.
         */
        private List<ContentRow> list;

        public List<ContentRow> getList() {
            return list;
        }

        public PageBean getPage() {
            return page;
        }

        public void setList(List<ContentRow> list) {
            this.list = list;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "page=" + page +
                    ", list=" + list +
                    '}';
        }
    }
}
