/*
 * Holds the parsed reply of an app recommendation query: the inherited code and message plus a
 * list of AppRecommendItem entries in data. Each item is a plain bean with an int aid and string
 * name, package, image and download fields, read and written through accessors that do no
 * checking. The response's toString prints the list, which prints each item through its own
 * toString.
 */
package app.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * javabean/api模型/app推荐响应
 * </p>
 *
 */
public class AppRecommendResponse extends BaseResponse {

    /**
     * Null when absent, which differs from an empty list; code that iterates it must handle both.
     */
    private List<AppRecommendItem> data;

    public List<AppRecommendItem> getData() {
        return data;
    }

    public void setData(List<AppRecommendItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppRecommendResponse{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Accessor names drop underscores and change case (getApkUrl for apk_url, getPackageName for
     * packagename), so a field-based serializer keys on the field names.
     */
    public static class AppRecommendItem implements Serializable {

        private int aid;
        private String name;
        private String packagename;
        private String icon;
        private String headerImage;
        private String apk_url;
        /**
         * uptime is kept as a raw string; nothing here parses it as a time.
         */
        private String uptime;


        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getApkUrl() {
            return apk_url;
        }

        public void setApkUrl(String apk_url) {
            this.apk_url = apk_url;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packagename;
        }

        public void setPackageName(String packagename) {
            this.packagename = packagename;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "aid=" + aid +
                    ", name='" + name + '\'' +
                    ", packagename='" + packagename + '\'' +
                    ", icon='" + icon + '\'' +
                    ", headerImage='" + headerImage + '\'' +
                    ", apk_url='" + apk_url + '\'' +
                    ", uptime='" + uptime + '\'' +
                    '}';
        }
    }
}
