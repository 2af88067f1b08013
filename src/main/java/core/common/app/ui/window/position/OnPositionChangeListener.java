/*
 * A pair of callbacks: onPositionMoved carries the direction and both positions of each step, and
 * onPositionSettled carries only the final one.
 */
package core.common.app.ui.window.position;

/**
 * Moves of a PositionWindow: each key move, and the position once the window has settled there.
 */
public interface OnPositionChangeListener {
    void onPositionMoved(boolean forward, int fromPosition, int toPosition);

    void onPositionSettled(int position);
}
