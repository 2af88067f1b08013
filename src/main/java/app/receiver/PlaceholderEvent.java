/*
 * Declares an empty serializable event type with no fields or behavior.
 */
package app.receiver;

import java.io.Serializable;

public class PlaceholderEvent implements Serializable {


}
