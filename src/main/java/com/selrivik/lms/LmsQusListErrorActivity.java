/*
 * Shows a result screen with a percentage score and texts taken from the inherited staticDataList,
 * and closes when the submit view is tapped. onCreate inflates the layout, sets up the toolbar and
 * applies the texts. If the list is still empty, it first runs GetStaticData and applies the texts
 * once that finishes. The score comes from the launching intent's "data" extra.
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

public class LmsQusListErrorActivity extends BaseDialogActivity {
    MyPreference myPreference;
    TextView submit, title,content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lms_qus_list_error);
        submit = findViewById(R.id.submit);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);

        init();

        // With an empty list there is nothing to apply yet, so the texts are set from
        // onPostExecute after the load instead.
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

        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("data");
            showScore(data);
        }
    }

    /**
     * The extra is shown as given with " %" appended: "75" becomes "75 %".
     */
    private void showScore(String data) {
        ((TextView) findViewById(R.id.score)).setText(data + " %");
    }

    /**
     * Alter static language data
     */
    private void setStaticLanguageData() {
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        // Each entry is matched against four codes and all other codes are ignored. A label whose
        // code is absent keeps its layout text, and if a code appears twice, the later entry wins.
        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS419")) {
                content.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS420")) {
                title.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS296")) {
                tvToolbarTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS421")) {
                submit.setText(staticData.getResponseMessage());
            }
        }
    }

    private void init(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        // The toolbar's own title is blanked so that only tvToolbarTitle, filled from static data,
        // shows a heading.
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
