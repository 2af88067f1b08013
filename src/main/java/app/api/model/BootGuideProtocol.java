/*
 * Holds one startup guide protocol record made of ten strings: identity and channel, user and
 * privacy protocol content, a privacy version, and two timestamps. It does not extend
 * BaseResponse, so it carries no code or message and is used as a payload rather than a full
 * reply. Every field moves through plain getters and setters with no checks.
 */
package app.api.model;

import java.io.Serializable;

/**
 * <p>
 * javabean/api模型/启动引导协议
 * </p>
 *
 */
public class BootGuideProtocol implements Serializable {

    /**
     * id is a String, so ids must be compared with equals rather than ==.
     */
    private String id;
    private String name;
    private String channel;
    private String userpro_html;
    private String userpro_page;
    /**
     * The privacy version is text; ordering two versions needs a parse step this class does not
     * provide.
     */
    private String privacypro_ver;
    private String privacypro_html;
    private String privacypro_page;
    /**
     * created_at and updated_at are stored verbatim; no date parsing or time zone handling happens
     * here.
     */
    private String created_at;
    private String updated_at;


    public String getChannel() {
        return channel;
    }

    /**
     * Accessors rename underscored fields to camel case (getCreatedAt for created_at), so a
     * field-based serializer keys on the underscored names.
     */
    public String getCreatedAt() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getPrivacyproHtml() {
        return privacypro_html;
    }

    public String getPrivacyproPage() {
        return privacypro_page;
    }

    public String getPrivacyproVer() {
        return privacypro_ver;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrivacyproHtml(String privacypro_html) {
        this.privacypro_html = privacypro_html;
    }

    public void setPrivacyproPage(String privacypro_page) {
        this.privacypro_page = privacypro_page;
    }

    public void setPrivacyproVer(String privacypro_ver) {
        this.privacypro_ver = privacypro_ver;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdatedAt(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUserproHtml() {
        return userpro_html;
    }

    public void setUserproHtml(String userpro_html) {
        this.userpro_html = userpro_html;
    }

    public String getUserproPage() {
        return userpro_page;
    }

    public void setUserproPage(String userpro_page) {
        this.userpro_page = userpro_page;
    }

    @Override
    public String toString() {
        // Log lines carry the label BootGuideProtocolResponse, not the class name.
        return "BootGuideProtocolResponse{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", channel='" + channel + '\'' +
                ", userpro_html='" + userpro_html + '\'' +
                ", userpro_page='" + userpro_page + '\'' +
                ", privacypro_ver='" + privacypro_ver + '\'' +
                ", privacypro_html='" + privacypro_html + '\'' +
                ", privacypro_page='" + privacypro_page + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }

}
