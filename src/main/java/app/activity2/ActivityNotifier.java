/*
 * Declares a single callback that passes one int to its implementer.
 */
package app.activity2;

public interface ActivityNotifier {
    void notifyAllActivity(int i);
}
