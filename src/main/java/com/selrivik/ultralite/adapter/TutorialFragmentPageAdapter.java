/*
 * Pager adapter that serves fragments from a list filled by addFragment, so each page's position
 * equals its insertion order.
 */
package com.selrivik.ultralite.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tutorial's pages, in the order they are added.
 */
public class TutorialFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();

    public TutorialFragmentPageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Add every page before handing the adapter to the pager. Pages added later need
     * notifyDataSetChanged for the pager to see the new count.
     */
    public void addFragment(Fragment fragment) {
        fragmentList.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
