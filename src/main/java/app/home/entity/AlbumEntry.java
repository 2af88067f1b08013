/*
 * Mutable data holder for one HomeItem entry with an icon, numeric id, JumpConfig target, name,
 * secondary name and track count; every accessor reads or writes its field directly, with no
 * validation.
 */
package app.home.entity;

import app.jump.config.model.JumpConfig;

public class AlbumEntry extends HomeItem
{
    private String icon;
    private int id;
    private JumpConfig jump;
    private String name;
    /**
     * Kept in snake case as sub_name, while its accessors are named getSubName and setSubName.
     */
    private String sub_name;
    /**
     * Holds 0 until setTracks is called.
     */
    private int tracks;
    
    public String getIcon() {
        return this.icon;
    }
    
    public int getId() {
        return this.id;
    }
    
    public JumpConfig getJump() {
        return this.jump;
    }
    
    public String getSubName() {
        return this.sub_name;
    }
    
    public int getTracks() {
        return this.tracks;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setIcon(final String icon) {
        this.icon = icon;
    }
    
    public void setId(final int id) {
        this.id = id;
    }
    
    public void setJump(final JumpConfig jump) {
        this.jump = jump;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public void setSubName(final String subName) {
        this.sub_name = subName;
    }
    
    public void setTracks(final int tracks) {
        this.tracks = tracks;
    }
}
