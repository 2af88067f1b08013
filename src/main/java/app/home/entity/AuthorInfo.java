/*
 * Mutable holder for an author's nickname, uid and avatar, used as the author field of
 * ArticleEntry and AudioEntry; every field starts as null.
 */
package app.home.entity;

public class AuthorInfo
{
    private String nickname;
    /**
     * A String, unlike the int ids of the entries.
     */
    private String uid;
    private String avatar;
    
    public String getAvatar() {
        return this.avatar;
    }
    
    public String getNickname() {
        return this.nickname;
    }
    
    public String getUid() {
        return this.uid;
    }
    
    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }
    
    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }
    
    public void setUid(final String uid) {
        this.uid = uid;
    }
}
