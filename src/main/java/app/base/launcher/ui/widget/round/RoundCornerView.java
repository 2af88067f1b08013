/*
 * RoundCornerUtil reads this contract: a getRoundRadius below 0 lets it fall back to its own
 * default.
 */
package app.base.launcher.ui.widget.round;

/**
 * A view that can clip itself to rounded corners; the radius is in design units, -1 meaning the
 * default radius.
 */
public interface RoundCornerView {
    boolean isRoundCorner();

    int getRoundRadius();

    void roundCorner();

    void roundCorner(int radius);
}
