/*
 * Serializable event pairing a path with a type string, both public fields that the constructor
 * sets without validation.
 */
package app.event2;

import java.io.Serializable;

public class PathTypeEvent implements Serializable {
    public String path;
    public String type;

    public PathTypeEvent(String path, String type) {
        this.type = type;
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public String getType() {
        return this.type;
    }
}
