/*
 * Holds a reply with a list of AdInfoBean entries and a nowTime value, both inside TimedData under
 * data.
 */
package app.api.model;

import app.ad.data.AdInfoBean;

import java.io.Serializable;
import java.util.List;

public class TimedListResponse extends BaseResponse {

    private TimedData data;

    public TimedData getData() {
        return data;
    }

    public void setData(TimedData data) {
        this.data = data;
    }

    public static class TimedData implements Serializable {

        private List<AdInfoBean> list;
        /**
         * Public and a primitive long, so it reads 0 when absent rather than null.
         */
        public long nowTime;

        public List<AdInfoBean> getList() {
            return list;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setList(List<AdInfoBean> list) {
            this.list = list;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }
    }
}
