/*
 * Serves a list of fragments as ViewPager pages with optional titles. The page count is cached in
 * size when the list is supplied, so replacing the list through setFragments is what lets the
 * pager see a new count.
 */
package com.quamemex.fq.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    /**
     * Copied from fragments.size() whenever a list is supplied, so adding or removing fragments in
     * the same list without calling setFragments leaves getCount stale.
     */
    private Integer size;
    private List<Fragment> fragments;

    public BaseViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.size = fragments.size();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public BaseViewPagerAdapter(FragmentManager fm, int behavior, List<String> titles, List<Fragment> fragments) {
        super(fm, behavior);
        this.titles = titles;
        this.size = fragments.size();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setFragments(List<Fragment> fragments) {
        this.size = fragments.size();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list every page gets an empty title; otherwise the title list needs at
        // least as many entries as there are pages.
        return titles != null ? titles.get(position) : "";
    }

    @Override
    public int getCount() {
        return size == null ? 0 : size;
    }
}
