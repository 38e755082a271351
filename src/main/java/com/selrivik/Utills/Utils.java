package com.selrivik.Utills;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Small helpers shared by the screens: progress and message dialogs, input and network checks.
 */
public class Utils {

    /**
     * Called back by the OK button of {@link #showDialog}.
     */
    public interface DailogOkButton {
        void ok();
    }

    public static ProgressDialog showProgressDialog(Context context) {
        // Shows the dialog with no message text.
        return showProgressDialog("", context);
    }

    /**
     * Shows a non-cancelable progress dialog with the message and returns it for the caller to
     * dismiss.
     */
    public static ProgressDialog showProgressDialog(String message, Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back cannot close it, so every path must dismiss the returned dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void showDialog(Context context, String title, String message, String okText, int icon) {
        showDialog(context, title, message, okText, null, icon, null);
    }

    /**
     * A message dialog; a null cancelText leaves out the second button, icon 0 shows none, and
     * okButton (if any) runs after OK.
     */
    public static void showDialog(Context context, String title, String message, String okText, String cancelText, int icon, DailogOkButton okButton) {
        // Not cancelable: only the buttons close it. The dialog is dismissed before okButton runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText, (dialog, which) -> {
                    dialog.dismiss();
                    if (okButton != null) {
                        okButton.ok();
                    }
                });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss());
        }
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.show();
    }

    /**
     * Tells the user that a call failed: httpCode 0 is a network failure, any other code the
     * server's error status.
     */
    public static <T> void onApiFailure(Context context, String message, int httpCode, Call<T> call, Callback<T> callback) {
        // call must not be null, since its request URL is logged.
        showLogs("ApiFailure", httpCode + " " + message + " " + call.request().url());
        if (context != null) {
            // A null context, for example after the screen has gone, skips the toast but still
            // logs. Code 500 with "Server error" shows "500 Server error", while code 0 shows the
            // message alone.
            Toast.makeText(context, httpCode == 0 ? "" + message : httpCode + " " + message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True when the field is empty or holds fewer than minLength characters.
     */
    public static boolean checkTextEmpty(EditText editText, int minLength) {
        // Trimmed first, so " ab " with minLength 3 counts as too short (length 2).
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) || text.length() < minLength;
    }

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as no network.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when the list has at least one item.
     */
    public static boolean checkListNull(List<?> list) {
        // Both null and empty give false.
        return list != null && !list.isEmpty();
    }

    public static void showLogs(String tag, String message) {
        // Prefixing "" turns a null message into the text "null", since Log.d throws on null.
        Log.d(tag, "" + message);
    }
}
