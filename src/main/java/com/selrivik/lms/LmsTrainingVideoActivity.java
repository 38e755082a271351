/*
 * Sets up the training screen: a toolbar with a back arrow whose title comes from downloaded
 * static text, and a container holding the video tab fragment. The title is set only after the
 * GetStaticData task finishes, while the fragment is added at once.
 */
package com.selrivik.lms;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.databinding.LmsTrainingVideoActivityBinding;

/**
 * Training: hosts the tabs of pending and completed videos (Lms_Tab_Video_Fragment).
 */
public class LmsTrainingVideoActivity extends BaseDialogActivity {

    private LmsTrainingVideoActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.lms_training_video_activity);

        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        binding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        // The title and subtitle are left blank so the action bar shows no text of its own; the
        // visible title is tvToolbarTitle.
        binding.toolbar.setTitle("");
        binding.toolbar.setSubtitle("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        new GetStaticData() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The text is looked up by code DS441 in the task's staticDataList once
                // onPostExecute runs.
                binding.tvToolbarTitle.setText(Constant.getMessageFromCode(staticDataList, "DS441"));
            }
        }.execute();

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, Lms_Tab_Video_Fragment.newInstance())
                    .commit();
        }
    }
}
