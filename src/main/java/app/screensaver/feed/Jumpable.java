/*
 * Contract for feed entries that offer a jump target and displayable content.
 */
package app.screensaver.feed;

import app.jump.config.model.JumpConfig;

public interface Jumpable {
    /**
     * @return 获取跳转控制参数
     */
    JumpConfig getJumpTarget();

    /**
     * @return 显示项内容
     */
    Object getContent();
}
