/*
 * Pairs a jump type code with its RouterInfo parameters; JumpConfigSerializer and
 * JumpConfigDeserializer rebuild param from the type.
 */
package app.jump.config.model;

import java.io.Serializable;

/**
 * 单独解析Launcher推送的消息体.param payload，此类不可作为通用的payload包装
 */

public class JumpConfig implements Serializable {

    /**
     * Launcher 推送消息type字段,点击消息的跳转类型
     */
    private Integer type;

    /**
     * 具体的跳转参数
     */
    private RouterInfo param;

    public RouterInfo getParam() {
        return param;
    }

    /**
     * Unboxes the nullable type: a message without a type returns defValue, which both adapters
     * pass as -1.
     */
    public int typeOrDefault(int defValue) {
        return type != null ? type : defValue;
    }

    public Integer getType() {
        return type;
    }

    public void setParam(RouterInfo param) {
        this.param = param;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "JumpConfig{" +
                "type=" + type +
                ", param=" + param +
                '}';
    }
}
