/*
 * Serializable event holding a mount flag fixed at construction, with no setter.
 */
package app.event2;

import java.io.Serializable;

public class MountEvent implements Serializable {
    private boolean isMount;

    public MountEvent(boolean isMount) {
        this.isMount = isMount;
    }

    public boolean isMount() {
        return this.isMount;
    }
}
