/*
 * Runs the same location tracking as its parent, but as a foreground service. Each start posts an
 * ongoing notification at once, with empty text. A background read of the static texts then
 * re-posts it under the same id with the localized DS520 text. Tapping the notification opens the
 * splash screen. Location updates themselves still start in the parent's onCreate.
 */
package com.selrivik.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selrivik.Activity.SplashScreenActivity;
import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.Utills.Constant;

import java.util.List;

/**
 * The tracking of BackgroundLocationService as a foreground service (started with
 * startForegroundService from API 26), shown by its ongoing notification.
 */
public class NewLocationService extends BackgroundLocationService {

    private static final String CHANNEL_ID = "channel_location_001";
    /**
     * Shared by startForeground and the later notify, so the localized text replaces the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 2;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started with startForegroundService must call startForeground promptly or the
        // system ends it. The text is empty at first because the localized text needs a database
        // read off the main thread.
        startForeground(NOTIFICATION_ID, notification(""));
        // Every start command runs a new read and re-posts the notification.
        new GetStaticData().execute();
        // Returns the parent's START_STICKY, so the system restarts the service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    private Notification notification(String text) {
        // Channels exist only from API 26. Creating one that already exists just updates it, so
        // calling this on every build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // built here.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, SplashScreenActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }

    /** The notification's text in the chosen language, once the local texts are read. */
    private class GetStaticData extends AsyncTask<Void, Void, List<StaticData>> {

        @Override
        protected List<StaticData> doInBackground(Void... voids) {
            return DatabaseClient.getInstance(NewLocationService.this).getAppDatabase().languageDao().getStaticAll();
        }

        @Override
        protected void onPostExecute(List<StaticData> staticDataList) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Re-posting under NOTIFICATION_ID swaps the text in place instead of adding a second
            // notification.
            notificationManager.notify(NOTIFICATION_ID, notification(Constant.getMessageFromCode(staticDataList, "DS520")));
        }
    }
}
