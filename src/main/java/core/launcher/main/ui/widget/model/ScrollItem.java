/*
 * An immutable pair of an icon resource id and a message text, set once in the constructor and
 * only read afterwards.
 */
package core.launcher.main.ui.widget.model;

/**
 * One line of AutoVerticalScrollView: an icon and a message.
 */
public class ScrollItem {

    private final int iconRes;
    private final String message;

    public ScrollItem(int iconRes, String message) {
        this.iconRes = iconRes;
        this.message = message;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMessage() {
        return message;
    }
}
