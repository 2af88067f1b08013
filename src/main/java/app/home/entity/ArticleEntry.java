/*
 * Mutable data holder for one article-style HomeItem carrying an AuthorInfo, icon, id, jump target
 * and name, with plain getters and setters.
 */
package app.home.entity;

import app.jump.config.model.JumpConfig;

public class ArticleEntry extends HomeItem
{
    /**
     * Stays null until setAuthor is called, so callers reading the nickname or avatar must check
     * for null.
     */
    private AuthorInfo author;
    private String icon;
    private int id;
    private JumpConfig jump;
    private String name;
    
    public AuthorInfo getAuthor() {
        return this.author;
    }
    
    public String getIcon() {
        return this.icon;
    }
    
    public int getId() {
        return this.id;
    }
    
    public void setAuthor(final AuthorInfo author) {
        this.author = author;
    }
    
    public void setIcon(final String icon) {
        this.icon = icon;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setId(final int id) {
        this.id = id;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
}
