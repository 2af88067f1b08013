/*
 * Mutable data holder for one app-style HomeItem: download count, icon, id, jump target, name,
 * package name, two rating values, size and version. Every accessor copies its field straight in
 * or out without checks.
 */
package app.home.entity;

import app.jump.config.model.JumpConfig;

import com.google.gson.annotations.SerializedName;

public class AppEntry extends HomeItem
{
    private int downloads;
    private String icon;
    private int id;
    private JumpConfig jump;
    private String name;
    /**
     * Gson's SerializedName maps the serialized key "package" onto this field, because package is
     * a reserved word in Java and cannot be a field name; getPackageName and setPackageName expose
     * it.
     */
    @SerializedName("package")
    private String packageX;
    /**
     * score and star are separate doubles, and nothing in this class relates one to the other.
     */
    private double score;
    /**
     * An int, so it tops out at Integer.MAX_VALUE, about 2.1 billion, in whatever unit the source
     * supplies.
     */
    private int size;
    private double star;
    private String version;
    
    public int getDownloads() {
        return this.downloads;
    }
    
    public String getIcon() {
        return this.icon;
    }
    
    public int getId() {
        return this.id;
    }
    
    public String getPackageName() {
        return this.packageX;
    }
    
    public double getScore() {
        return this.score;
    }
    
    public String getName() {
        return this.name;
    }
    
    public int getSize() {
        return this.size;
    }
    
    public double getStar() {
        return this.star;
    }
    
    public String getVersion() {
        return this.version;
    }
    
    public void setDownloads(final int downloads) {
        this.downloads = downloads;
    }
    
    public void setIcon(final String icon) {
        this.icon = icon;
    }
    
    public void setId(final int id) {
        this.id = id;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public void setPackageName(final String packageName) {
        this.packageX = packageName;
    }
    
    public void setScore(final double score) {
        this.score = score;
    }
    
    public void setSize(final int size) {
        this.size = size;
    }
    
    public void setStar(final double star) {
        this.star = star;
    }
    
    public void setVersion(final String version) {
        this.version = version;
    }
}
