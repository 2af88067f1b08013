/*
 * Mutable data holder for one video-style HomeItem with duration, icon, id, jump target and name,
 * each accessed directly without checks.
 */
package app.home.entity;

import app.jump.config.model.JumpConfig;

public class VideoEntry extends HomeItem
{
    /**
     * A plain int with no unit given here; it is 0 when never set.
     */
    private int duration;
    private String icon;
    private int id;
    /**
     * May be null when no jump target was set; getJump returns it unchanged.
     */
    private JumpConfig jump;
    private String name;
    
    public int getDuration() {
        return this.duration;
    }
    
    public String getIcon() {
        return this.icon;
    }
    
    public int getId() {
        return this.id;
    }
    
    public JumpConfig getJump() {
        return this.jump;
    }
    
    public void setDuration(final int duration) {
        this.duration = duration;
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
}
