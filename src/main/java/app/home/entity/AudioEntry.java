/*
 * Mutable data holder for one audio-style HomeItem: author, duration, icon, id, jump target and
 * name, each exposed through a direct getter and setter without validation.
 */
package app.home.entity;

import app.jump.config.model.JumpConfig;

public class AudioEntry extends HomeItem
{
    /**
     * setAuthor stores the given object itself, so later changes to that AuthorInfo show through
     * getAuthor.
     */
    private AuthorInfo author;
    /**
     * A plain int whose unit is not fixed here; it is 0 when never set.
     */
    private int duration;
    private String icon;
    private int id;
    private JumpConfig jump;
    private String name;
    
    public AuthorInfo getAuthor() {
        return this.author;
    }
    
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
    
    public String getName() {
        return this.name;
    }
    
    public void setAuthor(final AuthorInfo author) {
        this.author = author;
    }
    
    public void setDuration(final int duration) {
        this.duration = duration;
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
