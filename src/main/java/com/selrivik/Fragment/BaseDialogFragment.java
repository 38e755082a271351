/*
 * Base fragment that loads two lists of rows from the local database in the background and shows a
 * shared two-button message dialog on the UI thread. onCreate starts two AsyncTasks that each
 * replace one list field with its query result when the query finishes. Each showCustomDialog
 * overload packs its arguments into a RunshowCustomDialogs runnable and posts it with
 * runOnUiThread. The runnable closes any dialog still showing and builds a new one in the shared
 * customDialog field. By default its buttons dismiss the dialog and call onButtonYesClick or
 * onButtonNoClick with the caller's tag, and subclasses override those hooks.
 */
package com.selrivik.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.DynamicData;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.Utills.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseDialogFragment extends Fragment {

    public LayoutInflater inflater;
    public CustomDialog customDialog;
    public List<StaticData> staticDataList;
    public List<DynamicData> dynamicDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the dialog runnable, which inflates its layout with it; getActivity() must be
        // non-null here, so the fragment has to be attached when onCreate runs.
        inflater = getActivity().getLayoutInflater();

        // Until the background queries finish, readers see these empty lists rather than null;
        // each task later assigns a new list instead of filling these.
        dynamicDataList = new ArrayList<DynamicData>();
        staticDataList = new ArrayList<StaticData>();
        // The two tasks are not ordered against each other, and neither onPostExecute does extra
        // work, so nothing signals when the lists are ready.
        new GetStaticData().execute();
        new GetDynamicData().execute();
    }


    /**
     * A listener passed here replaces the default yes handler, so the dialog is neither dismissed
     * nor onButtonYesClick called unless that listener does it.
     */
    public void showCustomDialog(final Context context, String strTitle, String strMessage, String firstBtnName, String secondBtnName, String from, View.OnClickListener posClickListener) {
        RunshowCustomDialogs runshowCustomDialogs = new RunshowCustomDialogs(context, strTitle, strMessage, firstBtnName, secondBtnName, from, true);
        runshowCustomDialogs.posClickListener = posClickListener;
        getActivity().runOnUiThread(runshowCustomDialogs);
    }

    /**
     * Same as the variant above but keeps the default yes handler; the dialog is cancelable.
     */
    public void showCustomDialog(final Context context, String strTitle, String strMessage, String firstBtnName, String secondBtnName, String from) {
        getActivity().runOnUiThread(new RunshowCustomDialogs(context, strTitle, strMessage, firstBtnName, secondBtnName, from, true));
    }

    /**
     * Lets the caller choose whether the dialog is cancelable, which the other overloads fix to
     * true.
     */
    public void showCustomDialog(final Context context, String strTitle, String strMessage, String firstBtnName, String secondBtnName, String from, boolean isCancelable) {
        getActivity().runOnUiThread(new RunshowCustomDialogs(context, strTitle, strMessage, firstBtnName, secondBtnName, from, isCancelable));
    }

    public class GetStaticData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread and assigns the field directly, so code on the UI thread may
            // still read the earlier empty list.
            staticDataList = DatabaseClient.getInstance(getContext()).getAppDatabase().languageDao().getStaticAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    class GetDynamicData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            dynamicDataList = DatabaseClient.getInstance(getContext()).getAppDatabase().languageDao().getAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    public class RunshowCustomDialogs implements Runnable {
        private String strTitle;
        private String strMessage;
        private String secondBtnName;
        private String firstBtnName;
        private boolean isCancelable = false;
        private String from;
        private View.OnClickListener posClickListener;
        private View.OnClickListener negClickListener;

        public RunshowCustomDialogs(Context context, String strTitle, String strMessage, String firstBtnName, String secondBtnName, String from, boolean isCancelable) {
            this.strTitle = strTitle;
            this.strMessage = strMessage;
            this.firstBtnName = firstBtnName;
            this.secondBtnName = secondBtnName;
            this.isCancelable = isCancelable;

            // A null tag becomes an empty string, so the hooks never receive null.
            if (from != null)
                this.from = from;
            else
                this.from = "";
        }


        @Override
        public void run() {

            // Because the dialog lives in one shared field, only the newest dialog stays open; a
            // second call closes the first.
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }

            View view = inflater.inflate(R.layout.dialog_custom_common, null);

            customDialog = new CustomDialog(getActivity(), view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            customDialog.setCancelable(isCancelable);

            TextView title = view.findViewById(R.id.tvTitlePopup);
            TextView message = view.findViewById(R.id.tvMessagePopup);

            Button yesBtn = view.findViewById(R.id.btnYesPopup);
            Button noBtn = view.findViewById(R.id.btnNoPopup);

            // String concatenation turns a null argument into the text "null", e.g. a null title
            // shows as "null".
            title.setText("" + strTitle);
            message.setText("" + strMessage);
            yesBtn.setText("" + firstBtnName);

            // A null or empty second label hides the no button, leaving only the yes button, e.g.
            // secondBtnName "" gives a one-button dialog.
            if (secondBtnName != null && !secondBtnName.equalsIgnoreCase("")) {
                noBtn.setText("" + secondBtnName);
            } else {
                noBtn.setVisibility(View.GONE);
            }

            // Without a listener of the caller's, the default handlers that dismiss and call the
            // hooks are used.
            if (posClickListener == null) {
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                        onButtonYesClick(from);
                    }
                });
            } else {
                yesBtn.setOnClickListener(posClickListener);
            }

            if (negClickListener == null) {
                noBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                        onButtonNoClick(from);
                    }
                });
            } else {
                noBtn.setOnClickListener(negClickListener);
            }

            // Any exception from show is caught and ignored, so the call then ends without a
            // visible dialog.
            try {
                if (!customDialog.isShowing()) {
                    customDialog.show();
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Default hook for the yes button; empty here, so subclasses override it and use the tag to
     * tell which dialog was answered.
     */
    public void onButtonYesClick(String from) {

    }

    /**
     * Default hook for the no button, receiving the same tag; also empty unless overridden.
     */
    public void onButtonNoClick(String from) {

    }
}
