/*
 * Holds a version update reply: the inherited code and message plus a VersionUpdateInfo in data.
 * VersionUpdateInfo keeps four int fields and five string fields, moved through plain accessors
 * with no checking, and it defines no toString.
 */
package app.api.model;

import java.io.Serializable;

/**
 * <p>
 * javabean/api模型/版本升级响应
 * </p>
 *
 */
public class VersionUpdateResponse extends BaseResponse {

    /**
     * This class has no toString override, so logging it shows BaseResponse's text, which includes
     * code and message but not data.
     */
    private VersionUpdateInfo data;

    public VersionUpdateInfo getData() {
        return data;
    }

    public void setData(VersionUpdateInfo data) {
        this.data = data;
    }

    public static class VersionUpdateInfo implements Serializable {

        private int id;
        /**
         * updateType and enable are bare ints with no constants in this class; their meaning is
         * fixed by whoever reads them, and an absent value reads 0.
         */
        private int updateType;
        /**
         * versionCode is an int and versionName a string, so numeric comparison must use
         * versionCode.
         */
        private int versionCode;
        private int enable;
        private String detailInfo;
        private String createTime;
        private String updateTime;
        private String versionName;
        private String updateUrl;

        public String getCreateTime() {
            return createTime;
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public int getEnable() {
            return enable;
        }

        public int getId() {
            return id;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDetailInfo(String detailInfo) {
            this.detailInfo = detailInfo;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
