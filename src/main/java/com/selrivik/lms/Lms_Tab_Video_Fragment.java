/*
 * Builds a two-tab pager of training lists inside a dialog fragment. onCreateView inflates the
 * binding and calls setupTabs, which adds a Lms_Training_List_Fragment(0) tab and then a
 * Lms_Training_List_Fragment(1) tab. Tab titles come from static data codes DS435 and DS436, with
 * fixed English fallbacks, and TabLayoutMediator links the tab strip to the pager.
 */
package com.selrivik.lms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayoutMediator;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Fragment.BaseDialogFragment;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.databinding.LmsTabFragmentVideoBinding;

public class Lms_Tab_Video_Fragment extends BaseDialogFragment {

    private LmsTabFragmentVideoBinding m_binding;
    private TabAdapter adapter;

    public static Lms_Tab_Video_Fragment newInstance() {
        Lms_Tab_Video_Fragment fragment = new Lms_Tab_Video_Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager and tabs are wired before the root is returned, so the view is complete when
        // the fragment shows it.
        m_binding = DataBindingUtil.inflate(inflater, R.layout.lms_tab_fragment_video, container, false);
        setupTabs();
        return m_binding.getRoot();
    }

    private void setupTabs() {

        adapter = new TabAdapter(getActivity());
        // The adapter is set on the pager before the mediator attaches, because TabLayoutMediator
        // needs the pager's adapter when attach runs.
        m_binding.viewPager.setAdapter(adapter);

        // A null or empty lookup falls back to "Pending Videos", so the tab is never left without
        // a title.
        String pendingTitle = Constant.getMessageFromCode(staticDataList, "DS435");
        if (pendingTitle != null && !pendingTitle.isEmpty()) {
            adapter.addFragment(new Lms_Training_List_Fragment(0), pendingTitle);
        } else {
            adapter.addFragment(new Lms_Training_List_Fragment(0), "Pending Videos");
        }

        String completedTitle = Constant.getMessageFromCode(staticDataList, "DS436");
        if (completedTitle != null && !completedTitle.isEmpty()) {
            adapter.addFragment(new Lms_Training_List_Fragment(1), completedTitle);
        } else {
            adapter.addFragment(new Lms_Training_List_Fragment(1), "Completed Videos");
        }


        // Titles are read back from the adapter by position, so the tab order is the order of the
        // addFragment calls above.
        new TabLayoutMediator(m_binding.tabLayout, m_binding.viewPager,
                (tab, position) -> tab.setText(adapter.getFragmentTitle(position))

        ).attach();
    }

    private void setStaticLanguageData() {
        for (StaticData staticData : staticDataList) {

        }
    }

}
