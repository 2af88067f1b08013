/*
 * Holds the pages of the site editor, each item being one page's list of apps. Besides that list,
 * it keeps a shared map from page index 0–11 to the layout ids of the page slots.
 */
package site.edit.page;

import android.util.SparseIntArray;

import app.appinfo.AppInfoVm;
import app.player.ui.list.FilteredListAdapter;

import com.mobox.launcher.R;

import java.util.List;

public class SiteEditPageAdapter extends FilteredListAdapter<List<AppInfoVm>> {
    /**
     * Static but filled by the instance initializer, so it stays empty until the first adapter is
     * built. Each new instance puts the same twelve entries again, which leaves the map unchanged.
     */
    public static final SparseIntArray pageFragmentIds = new SparseIntArray(); //分页ID list

    {
        pageFragmentIds.put(0, R.id.adapter_site_edit_page_fg1);
        pageFragmentIds.put(1, R.id.adapter_site_edit_page_fg2);
        pageFragmentIds.put(2, R.id.adapter_site_edit_page_fg3);
        pageFragmentIds.put(3, R.id.adapter_site_edit_page_fg4);
        pageFragmentIds.put(4, R.id.adapter_site_edit_page_fg5);
        pageFragmentIds.put(5, R.id.adapter_site_edit_page_fg6);
        pageFragmentIds.put(6, R.id.adapter_site_edit_page_fg7);
        pageFragmentIds.put(7, R.id.adapter_site_edit_page_fg8);
        pageFragmentIds.put(8, R.id.adapter_site_edit_page_fg9);
        pageFragmentIds.put(9, R.id.adapter_site_edit_page_fg10);
        pageFragmentIds.put(10, R.id.adapter_site_edit_page_fg11);
        pageFragmentIds.put(11, R.id.adapter_site_edit_page_fg12);
    }


    public SiteEditPageAdapter() {
    }

    /**
     * Sums the app counts of all pages, for example pages of 12, 12 and 5 give 29. An empty
     * adapter gives 0.
     */
    public int getTotalItemCount() {
        int size = 0;
        for (int i = 0; i < getItems().size(); i++) {
            size += getItems().get(i).size();
        }
        return size;
    }
}
