/*
 * Gson-mapped base for screensaver feed entries, carrying a nullable type code and a jump
 * configuration. It fulfils Jumpable by handing back the jump configuration, while content is null
 * here and supplied by subclasses that override getContent.
 */
package app.screensaver.feed;

import app.jump.config.model.JumpConfig;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseFeedItem implements Serializable, Jumpable {
    /**
     * Boxed, so a missing "type" key yields null; unboxing it for an int lookup would throw.
     */
    @SerializedName("type")
    private Integer type;

    @SerializedName("jumpConfig")
    private JumpConfig jumpConfig;

    @Override
    public JumpConfig getJumpTarget() {
        return getJumpConfig();
    }

    /**
     * Null unless a subclass overrides it; items such as placeholders keep this null content.
     */
    @Override
    public Object getContent() {
        return null;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public Integer getType() {
        return type;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ScreenSaverFeedItem{" +
                "type=" + type +
                ", jumpConfig=" + jumpConfig +
                '}';
    }
}
