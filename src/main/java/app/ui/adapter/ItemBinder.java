package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.sectionlist.SectionViewHolder;

/**
 * Creates the view holder for one view type of items of type T; the Context is kept for inflating
 * layouts.
 */
public abstract class ItemBinder<T> {
    private static final String TAG = "c";
    public Context context;

    public ItemBinder(Context context) {
        this.context = context;
    }

    public abstract SectionViewHolder createViewHolder(ViewGroup viewGroup);

    /**
     * Hooks with no default behaviour, left for subclasses to override.
     */
    public void onAttach() {
    }

    public void onDetach() {
    }
}
