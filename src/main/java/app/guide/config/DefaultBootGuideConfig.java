/*
 * BootGuideConfig subclass that adds nothing and only passes the non-null model string up.
 */
package app.guide.config;

import androidx.annotation.NonNull;

public class DefaultBootGuideConfig extends BootGuideConfig {

    public DefaultBootGuideConfig(@NonNull String model) {
        super(model);
    }

}
