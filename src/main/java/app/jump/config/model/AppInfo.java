/*
 * Holds a keyword, a type and a package name as a plain Serializable value with getters, setters
 * and a readable toString.
 */
package app.jump.config.model;

import java.io.Serializable;

/**
 * 解析Launcher推送的消息体.param payload，应用启动类的model
 */
public class AppInfo implements Serializable {

    private String kw; // 关键字
    private String packageName; // 包名
    private String type; // 类型

    /**
     * Only the keyword and type are set here; packageName stays null until setPackageName is
     * called, and toString then prints it as null.
     */
    public AppInfo(String kw, String type) {
        this.kw = kw;
        this.type = type;
    }

    public String getKeyword() {
        return kw;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }

    public void setKeyword(String kw) {
        this.kw = kw;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "kw='" + kw + '\'' +
                ", type='" + type + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
