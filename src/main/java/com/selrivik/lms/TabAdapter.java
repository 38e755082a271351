/*
 * Supplies the pages of a ViewPager2 from two parallel lists, each fragment and its title sharing
 * an index. addFragment fills both lists before the pager reads the count, and the pager gets back
 * the stored fragment instances.
 */
package com.selrivik.lms;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends FragmentStateAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public TabAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Appends to both lists together so their indexes stay aligned; it calls no notify method on
     * the adapter.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    public String getFragmentTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // All three branches return the same thing, the fragment added at that position.
        switch (position) {
            case 0:
                return mFragmentList.get(position);
            case 1:
                return mFragmentList.get(position);
            default:
                return mFragmentList.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }
}
