/*
 * Shows the final screen of a battery swap: a toolbar with a back arrow, a success message and a
 * proceed button that only closes the screen. Screen texts come from the inherited staticDataList,
 * keyed by response codes. If that list is empty, the inherited GetStaticData task fills it first
 * and the texts are applied when it finishes.
 */
package com.selrivik.Activity.batteryswapping;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.databinding.ActivityBatterySwappingCompletedBinding;

public class BatterySwappingCompletedActivity extends BaseDialogActivity {

    private Activity m_activity;
    private ActivityBatterySwappingCompletedBinding binding;
    ConnectionDetector cd;
    private Dialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_activity = this;

        cd = new ConnectionDetector(this);
        progressdialog = new ProgressDialog(this);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_battery_swapping_completed);
        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        binding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        binding.toolbar.setTitle("");
        binding.toolbar.setSubtitle("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });

        // Labels can only be set once staticDataList has entries, so an empty list starts a load
        // whose onPostExecute applies them afterwards.
        if (staticDataList.size() > 0) {
            setStaticLanguageData();
        } else {
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            }.execute();
        }



        // The progress dialog text is looked up by code in the same list, and the user cannot
        // cancel the dialog.
        progressdialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS021"));
        progressdialog.setCancelable(false);

        // Proceed only finishes this activity, returning to whatever screen lies beneath it in the
        // back stack.
        binding.btnProceedRl.setOnClickListener(v -> {
            m_activity.finish();
        });

    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    /**
     * Walks every entry and copies the message of each of the four known codes into its view.
     * Other codes are ignored, and a repeated code leaves the text of the last matching entry.
     */
    private void setStaticLanguageData() {
        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS389")) {
                binding.tvToolbarTitle.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS432")) {
                binding.txtBatterySwapping.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS372")) {
                binding.tvSuccessMsg.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS433")) {
                binding.btnProceedTxt.setText(staticData.getResponseMessage());
            }
        }
    }
}
