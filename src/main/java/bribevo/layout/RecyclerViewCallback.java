/*
 * Empty hooks for the start and end of a holder's animation, with change flags and layout
 * difference; subclasses override only what they need.
 */
package bribevo.layout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewCallback {
    public void onAnimationStart(RecyclerView view,RecyclerView.ViewHolder holder,int changeFlags, int layoutDiff) {

    }

    public void onAnimationEnd(RecyclerView view,RecyclerView.ViewHolder holder,int changeFlags, int layoutDiff) {

    }
}
