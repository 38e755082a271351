/*
 * Runs a four-page swipeable tutorial whose tabs follow a ViewPager, with Skip, Back and Next
 * controls on top. Skip, and Next on the last page, both store driverTutorialReadStatus as 1, open
 * MainActivity_Ultra_Lite and close this screen. Back and Next move the pager one page at a time.
 * The page-change listener keeps the Next label and the Back visibility in step with the page
 * shown, including pages reached by swiping. Skip, Back and Next texts come from the shared
 * staticDataList, which is first loaded through GetStaticData when it is empty.
 */
package com.selrivik.ultralite.activity.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.ultralite.activity.dashboard.MainActivity_Ultra_Lite;
import com.selrivik.ultralite.adapter.TutorialFragmentPageAdapter;
import com.selrivik.ultralite.fragment.DutyOffInfoFragment;
import com.selrivik.ultralite.fragment.DutyOnInfoFragment;
import com.selrivik.ultralite.fragment.GetStartedInfoFragment;
import com.selrivik.ultralite.fragment.WalletInfoFragment;

public class TutorialActivity extends BaseDialogActivity {

    private TextView tvSkip, tvNextBtn,tvBackBtn;
    private TutorialFragmentPageAdapter tutorialFragmentPageAdapter;
    private RelativeLayout rlNext, rllBack;
    private int lastPageIndex=0;
    private MyPreference myPreference;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        tvSkip = findViewById(R.id.tv_skip);
        tvBackBtn = findViewById(R.id.tv_back_btn);
        tvNextBtn = findViewById(R.id.tv_next_btn);
        rllBack = findViewById(R.id.rl_back);
        rlNext = findViewById(R.id.rl_next);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // When the shared list is already filled, the labels are applied right away; otherwise
        // they are applied in onPostExecute once GetStaticData finishes, so the views must already
        // be bound above.
        if (staticDataList.size() > 0) {
            setStaticLanguageData();
        } else {
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                    setStaticLanguageData();
                }
            }.execute();
        }

        // The fragments are added before setAdapter, so setAdapter and setupWithViewPager read the
        // full set of four pages and four tabs.
        tutorialFragmentPageAdapter = new TutorialFragmentPageAdapter(getSupportFragmentManager(), 0);
        addFragments();
        viewPager.setAdapter(tutorialFragmentPageAdapter);
        tabLayout.setupWithViewPager(viewPager);

        myPreference = new MyPreference(this);
        // Index of the last page: with four fragments this is 3. Must run after addFragments, or it
        // would be -1.
        lastPageIndex = viewPager.getAdapter().getCount() - 1;

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the same read flag that the last-page Next click stores.
                myPreference.saveIntPreference("driverTutorialReadStatus", 1);
                Intent intent = new Intent(TutorialActivity.this, MainActivity_Ultra_Lite.class);
                startActivity(intent);
                finish();
            }
        });

        rllBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the page before moving back: from page 2 the item becomes 1 and
                // Back stays visible, and from page 1 it becomes 0 and Back is hidden.
                // onPageSelected then applies the same rule to the new page.
                if (viewPager.getCurrentItem() > 1) {
                    rllBack.setVisibility(View.VISIBLE);
                } else {
                    rllBack.setVisibility(View.GONE);
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the final page Next acts like Skip instead of advancing.
                if (viewPager.getCurrentItem() == lastPageIndex) {
                    myPreference.saveIntPreference("driverTutorialReadStatus", 1);
                    Intent intent = new Intent(TutorialActivity.this, MainActivity_Ultra_Lite.class);
                    startActivity(intent);
                    finish();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    // After advancing, reaching index lastPageIndex (3) switches the label to "get
                    // started"; any earlier page shows "next".
                    if (viewPager.getCurrentItem() > lastPageIndex - 1) {
                        tvNextBtn.setText(getResources().getString(R.string.get_started));
                    } else {
                        tvNextBtn.setText(getResources().getString(R.string.next));
                    }
                }
                // Any Next click that advances has left page 0, so Back is shown; on the finishing
                // branch this has no visible effect.
                rllBack.setVisibility(View.VISIBLE);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This runs for swipes, tab taps and button moves alike, so swiping back from page
                // 3 to page 2 also returns the label to next.
                if (position == lastPageIndex) {
                    tvNextBtn.setText(getResources().getString(R.string.get_started));
                } else {
                    tvNextBtn.setText(getResources().getString(R.string.next));
                }
                if (position > 0) {
                    rllBack.setVisibility(View.VISIBLE);
                } else {
                    rllBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps fixed response codes to labels: DS100 sets Skip, DS112 sets Back and DS101 sets Next,
     * and other codes are ignored. A later onPageSelected call can replace the Next text with a
     * resource string.
     */
    private void setStaticLanguageData() {
        for (StaticData model : staticDataList) {
            if (model.getResponseCode().equals("DS100")) {
                tvSkip.setText(model.getResponseMessage());
            } else if (model.getResponseCode().equals("DS112")) {
                tvBackBtn.setText(model.getResponseMessage());
            } else if (model.getResponseCode().equals("DS101")) {
                tvNextBtn.setText(model.getResponseMessage());
            }
        }
    }

    /**
     * Insertion order is page order, from WalletInfoFragment at index 0 to GetStartedInfoFragment
     * at index 3, which is why lastPageIndex ends up 3.
     */
    private void addFragments() {
        tutorialFragmentPageAdapter.addFragment(new WalletInfoFragment());
        tutorialFragmentPageAdapter.addFragment(new DutyOffInfoFragment());
        tutorialFragmentPageAdapter.addFragment(new DutyOnInfoFragment());
        tutorialFragmentPageAdapter.addFragment(new GetStartedInfoFragment());
    }

}
