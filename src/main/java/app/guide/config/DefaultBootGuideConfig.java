package app.guide.config;

import b.b.j0;

/**
 * Config with no additions; it only passes the model to BootGuideConfig.
 */
public class DefaultBootGuideConfig extends BootGuideConfig {

    public DefaultBootGuideConfig(@j0 String model) {
        super(model);
    }

}
