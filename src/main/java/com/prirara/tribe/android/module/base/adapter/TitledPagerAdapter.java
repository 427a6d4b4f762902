/*
 * FragmentPagerAdapter whose page count and titles come from a list of strings copied at
 * construction or by setTitles, with the subclass building each page in createFragment.
 * instantiateItem caches each fragment the pager hands back by position in a SparseArray, so
 * getFragment can look pages up and getItem returns a cached page instead of building a new one.
 */
package com.prirara.tribe.android.module.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TitledPagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles
     */
    private final List<String> titles = new ArrayList<>();

    /**
     * Fragments
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * 构造
     *
     * @param titles titles
     */
    public TitledPagerAdapter(final FragmentManager fm, final List<String> titles) {
        super(fm);
        // Copied, so later changes to the caller's list don't change the page count.
        this.titles.addAll(titles);
    }

    /**
     * 构造
     *
     * @param titles titles
     */
    public TitledPagerAdapter(final FragmentManager fm, final String[] titles) {
        this(fm, Arrays.asList(titles));
    }

    /**
     * 设置标题
     */
    public void setTitles(final List<String> titles) {
        // Only replaces the stored titles; the pager picks up a changed count after
        // notifyDataSetChanged is called on this adapter.
        this.titles.clear();
        this.titles.addAll(titles);
    }

    /**
     * 设置标题
     */
    public void setTitles(final String[] titles) {
        setTitles(Arrays.asList(titles));
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        // super can return a fragment the FragmentManager restored instead of one from getItem, so
        // caching here records the fragment the pager actually shows.
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            fragments.put(position, (Fragment) object);
        }
        return object;
    }

    /**
     * The fragment the pager holds at this position, or null before it was instantiated; unlike
     * getItem this never creates one.
     */
    public Fragment getFragment(final int position) {
        return fragments.get(position);
    }

    @Override
    public final Fragment getItem(final int position) {
        return null != fragments.get(position) ? fragments.get(position) : createFragment(position);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Positions beyond the list give an empty title: with 3 titles, position 3 yields "".
        return titles.size() - 1 < position ? "" : titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * 创建Fragment
     */
    protected abstract Fragment createFragment(int position);

}
