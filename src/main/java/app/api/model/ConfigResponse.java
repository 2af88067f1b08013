/*
 * Holds the config reply: the inherited code and message plus ConfigData, which carries the
 * is_showrec value as a string and a list of BackgroundItem entries.
 */
package app.api.model;

import app.ad.data.BackgroundItem;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * javabean/api模型/配置接口响应
 * <p/>
 *
 */
public class ConfigResponse extends BaseResponse {

    private ConfigData data;

    public ConfigData getData() {
        return data;
    }

    public void setData(ConfigData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data; code and message are left out of this text.
        return "ConfigResponse{" +
                "data=" + data +
                '}';
    }

    public static class ConfigData implements Serializable {
        /**
         * Kept as a raw string, so callers decide which text counts as on; nothing here converts
         * it to a boolean.
         */
        private String		is_showrec;
        private List<BackgroundItem> bg_list;

        public List<BackgroundItem> getBgList() {
            return bg_list;
        }

        public String getIsShowrec() {
            return is_showrec;
        }

        public void setBgList(List<BackgroundItem> bg_list) {
            this.bg_list = bg_list;
        }

        public void setIsShowrec(String is_showrec) {
            this.is_showrec = is_showrec;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "is_showrec='" + is_showrec + '\'' +
                    ", bg_list=" + bg_list +
                    '}';
        }
    }
}
