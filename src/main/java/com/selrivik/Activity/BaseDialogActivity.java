/*
 * Gives subclass activities two text lists read from the local database and one helper that shows
 * a title, a message and one or two buttons. onCreate starts both background loads. Each load
 * replaces its empty list when it finishes. Screens that need the texts subclass GetStaticData and
 * read staticDataList in onPostExecute, which runs after the list is assigned. Dialog requests are
 * posted to the UI thread and replace any dialog still showing. The pressed button is reported
 * through onButtonYesClick or onButtonNoClick, together with the caller's from tag.
 */
package com.selrivik.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.DynamicData;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity, the twin of Fragment/BaseDialogFragment: it loads the static and dynamic text
 * lists and shows one shared custom dialog at a time.
 */
public class BaseDialogActivity extends AppCompatActivity {

    /**
     * The dialog now shown, or the one shown last. Each new dialog replaces it, so this helper
     * keeps at most one on screen.
     */
    public CustomDialog customDialog;
    public List<StaticData> staticDataList;
    public List<DynamicData> dynamicDataList;
    public ProgressDialog progressdialog;
    public ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionDetector = new ConnectionDetector(this);
        // Empty lists first, so code that reads them before the background loads finish sees empty
        // lists rather than null.
        dynamicDataList = new ArrayList<DynamicData>();
        staticDataList = new ArrayList<StaticData>();
        // Nothing here waits for the two loads, so the order in which they finish is not fixed.
        new GetStaticData().execute();
        new GetDynamicData().execute();
    }

    /**
     * The dialog can be cancelled without pressing a button. The context argument is not read; the
     * dialog is always built on this activity.
     */
    public void showCustomDialog(final Context context, String strTitle, String strMessage, String firstBtnName, String secondBtnName, String from) {
        runOnUiThread(new RunshowCustomDialogs(strTitle, strMessage, firstBtnName, secondBtnName, from, true));
    }

    /**
     * Same as above, but isCancelable decides whether the dialog can be cancelled without pressing
     * a button.
     */
    public void showCustomDialog(final Context context, String strTitle, String strMessage, String firstBtnName, String secondBtnName, String from, boolean isCancelable) {
        runOnUiThread(new RunshowCustomDialogs(strTitle, strMessage, firstBtnName, secondBtnName, from, isCancelable));
    }

    public class GetStaticData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The field is reassigned to a new list rather than filled, so a reference taken
            // earlier still points to the old empty list.
            staticDataList = DatabaseClient.getInstance(BaseDialogActivity.this).getAppDatabase().languageDao().getStaticAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Does nothing here. Subclasses override onPostExecute to fill their views once the
            // list is in place.
            super.onPostExecute(aVoid);
        }
    }

    public class GetDynamicData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            dynamicDataList = DatabaseClient.getInstance(BaseDialogActivity.this).getAppDatabase().languageDao().getAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Carries the dialog arguments from the caller's thread onto the UI thread.
     */
    private class RunshowCustomDialogs implements Runnable {
        private final String strTitle;
        private final String strMessage;
        private final String firstBtnName;
        private final String secondBtnName;
        private final String from;
        private final boolean isCancelable;

        RunshowCustomDialogs(String strTitle, String strMessage, String firstBtnName, String secondBtnName, String from, boolean isCancelable) {
            this.strTitle = strTitle;
            this.strMessage = strMessage;
            this.firstBtnName = firstBtnName;
            this.secondBtnName = secondBtnName;
            // A null tag becomes empty, so the button hooks never receive null.
            this.from = from != null ? from : "";
            this.isCancelable = isCancelable;
        }

        @Override
        public void run() {
            // No dialog is built once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            // The dialog still showing is dismissed instead of being stacked under the new one.
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }

            View view = getLayoutInflater().inflate(R.layout.dialog_custom_common, null);
            customDialog = new CustomDialog(BaseDialogActivity.this, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            customDialog.setCancelable(isCancelable);

            TextView title = view.findViewById(R.id.tvTitlePopup);
            TextView message = view.findViewById(R.id.tvMessagePopup);
            Button yesBtn = view.findViewById(R.id.btnYesPopup);
            Button noBtn = view.findViewById(R.id.btnNoPopup);

            // Concatenating with an empty string turns a null argument into the text "null"
            // instead of throwing.
            title.setText("" + strTitle);
            message.setText("" + strMessage);
            yesBtn.setText("" + firstBtnName);
            // A null or empty second name leaves a single-button dialog.
            if (secondBtnName != null && !secondBtnName.equalsIgnoreCase("")) {
                noBtn.setText("" + secondBtnName);
            } else {
                noBtn.setVisibility(View.GONE);
            }

            // Each button dismisses the dialog before calling its hook, so a hook that shows
            // another dialog gets a fresh one.
            yesBtn.setOnClickListener(v -> {
                customDialog.dismiss();
                onButtonYesClick(from);
            });
            noBtn.setOnClickListener(v -> {
                customDialog.dismiss();
                onButtonNoClick(from);
            });
            customDialog.show();
        }
    }

    /**
     * Hooks for subclasses. They are empty here, so on an activity that does not override them a
     * button only closes the dialog.
     */
    public void onButtonYesClick(String from) {

    }

    public void onButtonNoClick(String from) {

    }
}
