/*
 * Shows one ride request as an overlay window. onStartCommand parses the pushed JSON, keeps
 * BookingID and TracklogID, and showRequest fills and adds the window and arms a 30 s timeout. It
 * then reads the static texts off the main thread to label the popup. A button press calls answer,
 * which cancels the timeout, locks both buttons, sends the choice and stops the service once the
 * server replies. Every exit, whether timeout, answer or parse failure, goes through stopSelf, and
 * onDestroy removes the window.
 */
package com.selrivik.Service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.QueryModel.AcceptRejectBookingQueryModel;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.model.AcceptRejectSoloBookingModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ride-request popup, a window over other apps, started by a DRC02 push with its body under
 * "key": the passenger, pickup and drop, and Accept or Reject, which answer the server. Unanswered,
 * the request lapses after 30 seconds.
 */
public class BookingFloatingViewService extends Service {

    /**
     * Timeout after which an unanswered popup is closed by stopSelf.
     */
    private static final long REQUEST_MILLIS = 30000;

    private WindowManager mWindowManager;
    private View mFloatingView;
    /**
     * Empty until the text read finishes, so an answer given before then looks up its toast codes
     * in an empty list.
     */
    private List<StaticData> staticDataList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both ids are echoed back to the server in answer; a missing TracklogID is read as 0.
     */
    private int bookingId;
    private int tracklogId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One request at a time: the push service drops others while this one shows.
        if (mFloatingView == null) {
            try {
                // A null intent, malformed JSON or a missing BookingID throws here and lands in
                // the catch. A missing TracklogID does not throw.
                JSONObject body = new JSONObject(intent.getStringExtra("key"));
                bookingId = body.getInt("BookingID");
                tracklogId = body.optInt("TracklogID");
                showRequest(body);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                // No window was added yet, so onDestroy has nothing to remove.
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    private void showRequest(JSONObject body) {
        // Wrapping in the app theme gives the inflated views a theme the bare service context
        // lacks. The null parent leaves sizing to the window params below.
        mFloatingView = LayoutInflater.from(new ContextThemeWrapper(this, R.style.AppTheme)).inflate(R.layout.layout_booking_floating_view, null);
        ((TextView) mFloatingView.findViewById(R.id.tv_popup_passenger)).setText(body.optString("PassengerName"));
        ((TextView) mFloatingView.findViewById(R.id.tv_popup_pickup)).setText(body.optString("PickupLocationName"));
        ((TextView) mFloatingView.findViewById(R.id.tv_popup_drop)).setText(body.optString("DropoffLocationName"));
        // 1 accepts and 0 rejects; the value goes straight into the query model.
        mFloatingView.findViewById(R.id.btn_popup_accept).setOnClickListener(v -> answer(1));
        mFloatingView.findViewById(R.id.btn_popup_reject).setOnClickListener(v -> answer(0));

        // TYPE_APPLICATION_OVERLAY is required from API 26, and TYPE_PHONE is used before that. In
        // both cases addView needs the draw-over-other-apps permission. FLAG_NOT_TOUCH_MODAL
        // passes touches outside the popup to the windows behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mFloatingView, params);
        // stopSelf triggers onDestroy, which removes the window; answer cancels this timer so a
        // pending reply is not cut off.
        handler.postDelayed(this::stopSelf, REQUEST_MILLIS);

        new AsyncTask<Void, Void, List<StaticData>>() {
            @Override
            protected List<StaticData> doInBackground(Void... voids) {
                // Database access must stay off the main thread, hence the background task.
                return DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().languageDao().getStaticAll();
            }

            @Override
            protected void onPostExecute(List<StaticData> list) {
                staticDataList = list;
                // The popup may already have closed, through timeout or an early parse failure,
                // before the read returns. The list is still kept for answer's toasts.
                if (mFloatingView == null) {
                    return;
                }
                ((TextView) mFloatingView.findViewById(R.id.tv_popup_title)).setText(Constant.getMessageFromCode(staticDataList, "DS530"));
                ((TextView) mFloatingView.findViewById(R.id.tv_popup_pickup_title)).setText(Constant.getMessageFromCode(staticDataList, "DS531"));
                ((TextView) mFloatingView.findViewById(R.id.tv_popup_drop_title)).setText(Constant.getMessageFromCode(staticDataList, "DS532"));
                ((TextView) mFloatingView.findViewById(R.id.btn_popup_accept)).setText(Constant.getMessageFromCode(staticDataList, "DS284"));
                ((TextView) mFloatingView.findViewById(R.id.btn_popup_reject)).setText(Constant.getMessageFromCode(staticDataList, "DS285"));
            }
        }.execute();
    }

    /** Accept 1 takes the ride, 0 turns it down; either way the popup closes with the server's word. */
    private void answer(int accept) {
        // Clears the pending 30 s stop so the popup stays until the server answers.
        handler.removeCallbacksAndMessages(null);
        // Disabling both buttons keeps a second tap from sending another answer.
        mFloatingView.findViewById(R.id.btn_popup_accept).setEnabled(false);
        mFloatingView.findViewById(R.id.btn_popup_reject).setEnabled(false);
        Call<AcceptRejectSoloBookingModel> call = RetrofitInstance.getService(this)
                .acceptRejectSoloBooking(new AcceptRejectBookingQueryModel(bookingId, tracklogId, accept));
        call.enqueue(new Callback<AcceptRejectSoloBookingModel>() {
            @Override
            public void onResponse(Call<AcceptRejectSoloBookingModel> call, Response<AcceptRejectSoloBookingModel> response) {
                // A success with a body shows the server's own message; HTTP errors show DS345,
                // and network failures show DS344.
                if (response.isSuccessful() && response.body() != null) {
                    // The application context is used because the service is about to stop.
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                }
                // Closes the popup only after the result toast is queued.
                stopSelf();
            }

            @Override
            public void onFailure(Call<AcceptRejectSoloBookingModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a still-pending timeout so it cannot call stopSelf after destruction.
        handler.removeCallbacksAndMessages(null);
        if (mFloatingView != null) {
            // Removing the view before nulling it keeps the next start able to show a fresh popup.
            mWindowManager.removeView(mFloatingView);
            mFloatingView = null;
        }
    }
}
