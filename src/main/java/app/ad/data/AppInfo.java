/*
 * Describes one app entry, keyed by packageName, with its display name, system, network, recommend
 * and banner flags, position, type and update time. Fields without @Column (appid, isMustShow,
 * icon, versionCode, versionName) carry no column annotation. compareTo gives lists a newest-first
 * order with a name fallback, and setType returns the object so it can be chained after a
 * constructor.
 */
package app.ad.data;

import android.graphics.drawable.Drawable;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;

@Table
public class AppInfo implements Serializable, Comparable<AppInfo> {
    // values for type
    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;

    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_100 = 100;

    @Column
    public boolean isSystem;
    @Column
    public boolean isFromNet;//是否从网络来
    @Column(columnName = "isRecommend")
    public boolean isRecommend;
    /**
     * The no-arg constructor leaves this as the empty string; AppInfo(String) stores its argument
     * as given, null included.
     */
    @Column(columnName = "packageName", primaryKey = true)
    public String packageName = "";

    /**
     * compareTo lowercases this name without a null check, so it must stay non-null whenever
     * both update times are 0.
     */
    @Column()
    public String appname = "";
    @Column
    public boolean hasBanner;
    @Column
    public String bannerUrl;//横幅图片链接
    public String appid;
    @Column(columnName = "position")
    public int position;
    @Column
    public int type;
    public boolean isMustShow;

    @Column(columnName = "updateTime")
    public long updateTime = 0;

    @Column
    public String launcherAction;

    public Drawable icon;

    public int versionCode;

    public String versionName;

    public AppInfo() {
    }

    public AppInfo(String pkg) {
        packageName = pkg;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setIsFromNet(boolean isFromNet) {
        this.isFromNet = isFromNet;
    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLauncherAction(String launcherAction) {
        this.launcherAction = launcherAction;
    }

    public void setIsMustShow(boolean isMustShow) {
        this.isMustShow = isMustShow;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    /**
     * Returns this so a call can be chained, e.g. new AppInfo(pkg).setType(TYPE_2); the other
     * setters return void.
     */
    public AppInfo setType(int type) {
        this.type = type;
        return this;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Sort with newest updateTime first, so time 0 sorts last; if both sides have time 0 it sorts
     * by case-folded name instead.
     */
    @Override
    public int compareTo(AppInfo other) {
        int result = 0;
        if (other == null) {
            // A null argument counts as larger, so this object sorts before it.
            result = -1;
        } else if (other.getUpdateTime() == 0 && this.getUpdateTime() == 0) {
            // toLowerCase uses the default locale. Names that differ only in case compare as 0.
            return this.getAppname().toLowerCase().compareTo(other.getAppname().toLowerCase());
        } else {
            // Reversed order: this at 200 and other at 100 gives -1, so the newer entry is placed
            // first.
            if (this.getUpdateTime() > other.getUpdateTime()) {
                result = -1;
            } else if (this.getUpdateTime() < other.getUpdateTime()) {
                result = 1;
            } else {
                // Equal nonzero times give 0 with no name tie-break, so a stable sort such as
                // Collections.sort keeps such entries in their existing order.
                result = 0;
            }
        }
        return result;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppname() {
        return appname;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLauncherAction() {
        return launcherAction;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isFromNet() {
        return isFromNet;
    }

    @Override
    public String toString() {
        // Prints only packageName, appname, updateTime (labelled time), isRecommend, type and
        // position; the other fields are left out.
        return "AppInfo{" +
                "packageName='" + packageName + '\'' +
                ", appname='" + appname + '\'' +
                ", time='" + updateTime + '\'' +
                ", isRecommend='" + isRecommend + '\'' +
                ", type='" + type + '\'' +
                ", position='" + position + '\'' +
                '}';
    }

    public boolean hasBanner() {
        return hasBanner;
    }

    public boolean isMustShow() {
        return isMustShow;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

}
