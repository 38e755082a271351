/*
 * Takes the driver offline when the service is started. It reads the stored driver mode and, only
 * if it is nonzero, sends a login/logout request with mode 0. The service stops itself right after
 * queuing that request, so the Retrofit callback runs after the stop. When the reply carries the
 * message code "Log2", the callback stores mode 0 and stops the background location service.
 * Failed or unrecognised replies leave the stored mode unchanged.
 */
package com.selrivik.OfflineDriverService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selrivik.Database.MyPreference;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.Service.BackgroundLocationService;
import com.selrivik.model.DriverLoginLogoutModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfflineDriverService extends Service {

    public static final String ACTION_TO_DRIVER_OFFLINE = "OFFLINE_DRIVER";

    Notification notification;

    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;

    private MyPreference mPreference;

    private static int NOTIFICATION_ID = 1;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The preference object must be set before UpdateDriverMode runs, because its callback
        // writes through this field.
        mPreference = new MyPreference(this);

        int driverModeStatus = mPreference.getIntFromPreference("DRIVER_MODE", 0);

        // A stored 0 means the driver is already offline, so no request is sent.
        if (driverModeStatus != 0) {
            UpdateDriverMode(0);
        }
        // enqueue has already handed the call off, so stopping here does not cancel the pending
        // request.
        stopSelf();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Runs the same offline check as onStartCommand but without stopping the service.
     */
    protected void onHandleIntent(Intent intent) {

        mPreference = new MyPreference(this);

        int driverModeStatus = mPreference.getIntFromPreference("DRIVER_MODE", 0);

        if (driverModeStatus != 0) {
            UpdateDriverMode(0);
        }
    }

    /**
     * Sends the mode to the server asynchronously and returns at once; the outcome is handled only
     * in the callback below.
     */
    public void UpdateDriverMode(int driverMode) {
        Call<DriverLoginLogoutModel> call = RetrofitInstance.getService(this).driverLoginLogout(driverMode, "");
        call.enqueue(new Callback<DriverLoginLogoutModel>() {
            @Override
            public void onResponse(Call<DriverLoginLogoutModel> call, Response<DriverLoginLogoutModel> response) {
                if (response.isSuccessful()) {
                    try {
                        // Only the code "Log2", compared case-insensitively, counts as a confirmed
                        // logout. A null body or message code throws here and is caught and
                        // printed below.
                        if (response.body().getMessageCode().equalsIgnoreCase("Log2")) {
                            mPreference.saveIntInPreference("DRIVER_MODE", 0);
                            mPreference.commitPreference();

                            // Tracking is stopped only after the offline mode has been saved.
                            Intent trackingService = new Intent(OfflineDriverService.this, BackgroundLocationService.class);
                            stopService(trackingService);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored. The stored mode stays nonzero, so the next start sends the
            // request again.
            @Override
            public void onFailure(Call<DriverLoginLogoutModel> call, Throwable t) {
            }
        });
    }

}
