/*
 * Holds a recommendation list reply: the inherited code and message plus RecommendListData, which
 * pairs a PageBean with a list of ContentInfo entries. It has the same shape as RecommendResponse,
 * but its toString also prints code and message.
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
public class RecommendListResponse extends BaseResponse {

    private RecommendListData data;

    public RecommendListData getData() {
        return data;
    }

    public void setData(RecommendListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RecommendListResponse{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    public static class RecommendListData implements Serializable {

        /**
         * page and list are set independently, so either may be null while the other is filled.
         */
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
            return "DataBean{" +
                    "page=" + page +
                    ", list=" + list +
                    '}';
        }
    }
}
