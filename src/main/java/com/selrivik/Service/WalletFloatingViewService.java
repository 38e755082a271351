/*
 * Shows a wallet alert as an overlay window. The first start inflates and adds the window and
 * loads the title and OK texts in the background. Every start, including repeats while the popup
 * is open, replaces the message with the pushed text. OK stops the service, and onDestroy removes
 * the window, so one popup exists at a time.
 */
package com.selrivik.Service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.Utills.Constant;

import java.util.List;

/**
 * The wallet popup, a window over other apps, started by a wallet alert push with its text under
 * "key"; OK closes it.
 */
public class WalletFloatingViewService extends Service {

    private WindowManager mWindowManager;
    private View mFloatingView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start builds the window; later starts reuse it and just swap the message
        // below.
        if (mFloatingView == null) {
            mFloatingView = LayoutInflater.from(new ContextThemeWrapper(this, R.style.AppTheme)).inflate(R.layout.layout_wallet_floating_view, null);
            // stopSelf leads to onDestroy, which takes the window down.
            mFloatingView.findViewById(R.id.btn_wallet_popup_ok).setOnClickListener(v -> stopSelf());
            // TYPE_APPLICATION_OVERLAY from API 26, TYPE_PHONE before that. Either needs the
            // draw-over-other-apps permission for addView to succeed, and touches outside the
            // popup reach the apps behind it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            mWindowManager.addView(mFloatingView, params);

            // The database is read on a background thread; only onPostExecute touches views.
            new AsyncTask<Void, Void, List<StaticData>>() {
                @Override
                protected List<StaticData> doInBackground(Void... voids) {
                    return DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().languageDao().getStaticAll();
                }

                @Override
                protected void onPostExecute(List<StaticData> staticDataList) {
                    // The popup may have been dismissed before the read finished, so views are set
                    // only if it is still shown.
                    if (mFloatingView != null) {
                        ((TextView) mFloatingView.findViewById(R.id.tv_wallet_popup_title)).setText(Constant.getMessageFromCode(staticDataList, "DS103"));
                        ((TextView) mFloatingView.findViewById(R.id.btn_wallet_popup_ok)).setText(Constant.getMessageFromCode(staticDataList, "DS056"));
                    }
                }
            }.execute();
        }
        ((TextView) mFloatingView.findViewById(R.id.tv_wallet_popup_message)).setText(intent.getStringExtra("key"));
        // Not recreated after the process is killed, so a popup lost that way does not come back.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFloatingView != null) {
            // Removing before nulling leaves the next start free to build a new window.
            mWindowManager.removeView(mFloatingView);
            mFloatingView = null;
        }
    }
}
