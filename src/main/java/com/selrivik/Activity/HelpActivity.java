/*
 * Shows a help screen whose title, message and call label come from the loaded static texts.
 * Tapping the call label opens the phone dialer with the help number filled in, and the toolbar's
 * back arrow finishes the activity.
 */
package com.selrivik.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selrivik.R;
import com.selrivik.Utills.Constant;

/**
 * The help desk: what to do, and a call to the desk's number.
 */
public class HelpActivity extends BaseDialogActivity {

    /**
     * Sent as a tel: URI with ACTION_DIAL, which only fills the dialer, so no call permission is
     * needed.
     */
    private static final String HELP_DESK_NUMBER = "5550100100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        TextView tvTitle = findViewById(R.id.tvToolbarTitle);
        TextView tvMessage = findViewById(R.id.tv_help_message);
        TextView tvCall = findViewById(R.id.tv_call_help);
        // This second load runs after the one the base class started. It fills the three texts as
        // soon as its own list has been assigned.
        new GetStaticData() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                tvTitle.setText(Constant.getMessageFromCode(staticDataList, "DS443"));
                tvMessage.setText(Constant.getMessageFromCode(staticDataList, "DS444"));
                tvCall.setText(Constant.getMessageFromCode(staticDataList, "DS445"));
            }
        }.execute();
        tvCall.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + HELP_DESK_NUMBER))));
    }
}
