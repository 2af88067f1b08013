/*
 * Holds one user's profile as nullable fields, stored through UserProfileDao and read from JSON
 * through Gson, and derives login and account checks from the token and vtype. isLoggedIn rejects
 * an empty token and the NOT_LOGIN_TOKEN marker, isAccountValid adds a vtype check on top, and
 * getVtype and getTrained turn null into 0 so these checks never unbox null.
 */
package app.user.model;

import android.text.TextUtils;

import app.sysinfo.StringUtils;
import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;

@Table
public class UserProfile implements Serializable {
    /**
     * The token doubles as the primary key and is stored in the user_token column.
     */
    @Column(columnName = "user_token", primaryKey = true)
    public String token;
    @Column
    public String nickname;
    @Column
    public String logo;
    @Column
    public Integer vtype;
    @Column
    public String desc;
    @Column
    public String vetime;
    @Column
    public Integer trained;
    @Column
    public String bgpic;
    /**
     * Gson reads and writes this field under the JSON key tipsnum, while the database column keeps
     * the name expiredTipCount.
     */
    @Column
    @com.google.gson.annotations.SerializedName(value = "tipsnum")
    public Integer expiredTipCount;

    @Column
    public String tipspic;

    public UserProfile() {

    }

    public UserProfile(String token) {
        this.token = token;

    }

    public String getBgpic() {
        return bgpic;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getExpiredTipCount() {
        return expiredTipCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTipspic() {
        return tipspic;
    }

    public Integer getTrained() {
        return trained == null ? 0 : trained;
    }


    public void setVetime(String vetime) {
        this.vetime = vetime;
    }

    public void setVtype(Integer vtype) {
        this.vtype = vtype;
    }

    public void setTrained(Integer trained) {
        this.trained = trained;
    }

    public void setTipspic(String tipspic) {
        this.tipspic = tipspic;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Parses vetime as a decimal long when StringUtils.isEmpty reports it non-empty, so "1500"
     * gives 1500, and otherwise returns defalutTime; text that is not a whole number makes
     * Long.parseLong throw NumberFormatException.
     */
    public Long getVetimeMillis(long defalutTime) {
        return !StringUtils.isEmpty(vetime) ? Long.parseLong(vetime) : defalutTime;
    }

    public String getVetime() {
        return vetime;
    }

    public Integer getVtype() {
        return vtype == null ? 0 : vtype;
    }

    /**
     * TextUtils.isEmpty counts null and "" as empty, so a null, empty or NOT_LOGIN_TOKEN token all
     * count as logged out.
     */
    public boolean isLoggedIn() {
        return !(NOT_LOGIN_TOKEN).equals(getToken()) && !TextUtils.isEmpty(getToken());
    }

    /**
     * Because getVtype maps null to 0, a profile with no vtype is never valid; -1 is excluded as
     * well.
     */
    public boolean isAccountValid() {
        return isLoggedIn() && getVtype() != 0 && getVtype() != -1;
    }

    /**
     * The listed values are exactly 6 through 10; a null vtype reads as 0 and falls outside them.
     */
    public boolean isSpecialType() {
        return getVtype() == 10 || getVtype() == 6 || getVtype() == 7 || getVtype() == 9|| getVtype() == 8;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "User{" +
                "token='" + token + '\'' +
                ", nickname='" + nickname + '\'' +
                ", logo='" + logo + '\'' +
                ", vtype=" + vtype +
                ", desc='" + desc + '\'' +
                ", vetime='" + vetime + '\'' +
                ", trained=" + trained +
                ", bgpic='" + bgpic + '\'' +
                ", expiredTipCount=" + expiredTipCount +
                '}';
    }

    public void setExpiredTipCount(Integer expiredTipCount) {
        this.expiredTipCount = expiredTipCount;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public static final String USER_TOKEN_KEY = "user_token";
    public static final String NOT_LOGIN_TOKEN = "not_login_token";
    /**
     * Shared instance whose token is NOT_LOGIN_TOKEN, so isLoggedIn and isAccountValid both return
     * false for it.
     */
    public static final UserProfile NOT_LOGIN_USER = new UserProfile(NOT_LOGIN_TOKEN);
}
