/*
 * Shows a result screen with a percentage score, texts looked up by code in the inherited
 * staticDataList, and a submit view that closes the screen. onCreate sets the layout and toolbar
 * and applies the texts. When the list is empty, it first loads it with GetStaticData and applies
 * the texts in onPostExecute. The score is read from the intent's "data" extra.
 */
package com.selrivik.lms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;

public class LmsQusListSuccessActivity extends BaseDialogActivity {

    MyPreference myPreference;
    TextView submit, contentText,title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lms_qus_list_success);
        submit = findViewById(R.id.submit);
        contentText = findViewById(R.id.contentText);
        title = findViewById(R.id.title);

        init();

        // The texts can only be applied once staticDataList has entries, so an empty list defers
        // the step to the end of the load.
        if (staticDataList.size() > 0) {
            setStaticLanguageData();
        }
        else {
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            }.execute();
        }

        submit.setOnClickListener(v -> {
            finish();
        });

        myPreference = new MyPreference(this);

        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("data");
            showScore(data);
        }
    }
    /**
     * Appends " %" to the extra as received; for example "80" shows as "80 %".
     */
    private void showScore(String data) {
        ((TextView) findViewById(R.id.score)).setText(data + " %");
    }

    /**
     * Alter static language data
     */
    private void setStaticLanguageData() {
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        // Compared with the error screen, this one takes its title from DS422 and its button text
        // from DS056. Codes not listed are skipped, and labels with no matching entry keep the
        // layout's text.
        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS419")) {
                contentText.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS422")) {
                title.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS296")) {
                tvToolbarTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS056")) {
                submit.setText(staticData.getResponseMessage());
            }
        }
    }

    private void init(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        // The toolbar title is emptied so that the heading shown is the one tvToolbarTitle gets
        // from static data.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
