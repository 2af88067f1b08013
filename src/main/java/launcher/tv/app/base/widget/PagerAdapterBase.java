/*
 * Makes FragmentPagerAdapter's item callbacks final and forwards them to page-named methods.
 * Subclasses implement createFragment and getPageCount, and may override instantiatePage and
 * destroyPage, which by default keep FragmentPagerAdapter's behaviour.
 */
package launcher.tv.app.base.widget;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager in page terms: subclasses create each page's fragment and give the page count;
 * instantiatePage and destroyPage add and detach the fragments the way FragmentPagerAdapter does.
 */
public abstract class PagerAdapterBase extends FragmentPagerAdapter {

    public PagerAdapterBase(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment createFragment(int position);

    public abstract int getPageCount();

    @Override
    public final Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // this position yet, so createFragment is not called on every display and should return a
        // new fragment.
        return createFragment(position);
    }

    @Override
    public final int getCount() {
        return getPageCount();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return instantiatePage(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyPage(container, position, object);
    }

    public Object instantiatePage(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void destroyPage(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
