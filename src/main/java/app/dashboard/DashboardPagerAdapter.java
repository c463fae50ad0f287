/*
 * Pager adapter that takes its pages from a pluggable PageFactory and keeps weak references to the
 * pages it created, keyed by position. getItem reuses a still-live cached page only when the
 * factory confirms it matches that position, and otherwise builds a new one. getItemPosition
 * always reports POSITION_NONE, so every data-set change rebuilds all pages, and saveState returns
 * null so no page state is saved. With no factory the count is zero.
 */
package app.dashboard;

import android.os.Parcelable;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui2.PushMessageFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class DashboardPagerAdapter extends FragmentStatePagerAdapter {

    public interface PageFactory {

        PushMessageFragment getItem(int position);

        boolean matchesPosition(Fragment fragment, int position);

        int getCount();


    }

    @Override
    public Fragment getItem(int position) {
        PushMessageFragment pushFragment = null;
        Reference wr = (WeakReference) fragmentCache.get(position);
        if (wr != null && wr.get() != null) {
            // A live but mismatched page is dropped from the cache, and a fresh one is then
            // created below for that position.
            if (factory.matchesPosition((Fragment) wr.get(), position)) {
                pushFragment = (PushMessageFragment) wr.get();
            } else {
                fragmentCache.delete(position);
            }
        }
        if (pushFragment == null && factory != null) {
            pushFragment = factory.getItem(position);
            // A weak reference does not keep the page alive. Once it is collected, wr.get()
            // returns null and the next call builds a new page.
            fragmentCache.put(position, new WeakReference<Fragment>(pushFragment));
        }
        return pushFragment;
    }

    @Override
    public int getCount() {
        return factory == null ? 0 : factory.getCount();
    }

    @Override
    public int getItemPosition(final Object object) {
        return -2; // PagerAdapter.POSITION_NONE
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    private DashboardPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public DashboardPagerAdapter(FragmentManager fm, PageFactory factory) {
        this(fm);
        setFactory(factory);
    }

    /**
     * Position to WeakReference of Fragment. Entries are replaced or deleted only in getItem.
     */
    private final SparseArray fragmentCache = new SparseArray();
    private PageFactory factory;

    public void setFactory(PageFactory factory) {
        this.factory = factory;
    }


}
