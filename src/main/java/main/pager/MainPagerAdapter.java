/*
 * Supplies the main pager's two pages: position 0 is the home fragment and any other position is
 * the app-list fragment. Each is created on first request and cached in a field until
 * clearFragments drops it. The adapter records the current primary fragment for getPrimaryItem,
 * saves no state and reports every page as POSITION_NONE.
 */
package main.pager;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import launcher.tv.app.base.widget.PagerAdapterBase;
import app.player.ui.BaseViewerFragment;
import app.home.inject.AppListFragment;
import app.home.main.MainFragment;
import app.home.media.MediaFragment;

public class MainPagerAdapter extends PagerAdapterBase {

    public static final String TAG = "MainPagerAdapter";

    public MainFragment homeFragment;

    public MediaFragment allAppsFragment;

    public AppListFragment appListFragment;


    private BaseViewerFragment primaryItem;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public BaseViewerFragment createFragment(int position) {
        BaseViewerFragment target;
        switch (position) {
            case 0:
                if(homeFragment == null) {
                    homeFragment = new MainFragment();
                }
                target = homeFragment;
                break;
            // Every position other than 0 lands here; with a page count of 2, that is position 1.
            default:
                if(appListFragment == null) {
                    appListFragment = new AppListFragment();
                }
                target = appListFragment;
                break;
        }
        return target;
    }



    public MainFragment getHomeFragment() {
        return homeFragment;
    }

    @Deprecated
    public MediaFragment getAllAppsFragment() {
        return allAppsFragment;
    }

    @Override
    public void destroyPage(ViewGroup container, int position, Object object) {
        super.destroyPage(container,position,object);
        String log = "HomeTabAdapter destroyItem position = "
            + position
            + " object = "
            + object;
    }

    @Override
    public int getPageCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        String log = "HomeTabAdapter getItemPosition object = "
                + object;
        // POSITION_NONE tells the pager that the page is no longer at its position, so every
        // data-set change makes it remove and re-create all pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just the position as text: "0" and "1".
        return String.valueOf(position);
    }

    @Override
    public Object instantiatePage(ViewGroup container, int position) {
        return super.instantiatePage(container, position);
    }

    /**
     * Return a Parcelable representing the overall state of the adapter. This method should only be called by the
     * ViewPager associated with this adapter.
     *
     * @return a Parcelable representing the state of this adapter
     *         null if there is no state worth saving
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast assumes every page object is a BaseViewerFragment, which is what createFragment
        // returns.
        primaryItem = (BaseViewerFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Clears the cached fragments so that the next createFragment builds new instances.
     */
    public void clearFragments() {
        homeFragment = null;
        allAppsFragment = null;
        appListFragment = null;
    }

    public AppListFragment getAppListFragment() {
        return appListFragment;
    }

    public BaseViewerFragment getPrimaryItem() {
        return primaryItem;
    }
}
