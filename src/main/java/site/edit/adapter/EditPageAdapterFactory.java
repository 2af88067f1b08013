/*
 * Supplies the view holders for site-edit pages. Each EditPageHolder it builds shares the one
 * SiteEditPageAdapter, so it can read its page's app list. It also receives the same page
 * listener, so item events from every page reach one handler.
 */
package site.edit.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;

import site.edit.page.SiteEditPageAdapter;

public class EditPageAdapterFactory extends ItemBinder {
    private EditPageHolder.EditPageListener listener;
    private SiteEditPageAdapter adapter;

    public EditPageAdapterFactory(Context context, SiteEditPageAdapter adapter, EditPageHolder.EditPageListener listener) {
        super(context);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup parent) {
        // The listener is set right after construction because EditPageHolder calls it on item
        // events without a null check.
        EditPageHolder holder = new EditPageHolder(parent, adapter);
        holder.setListener(listener);
        return holder;
    }
}
