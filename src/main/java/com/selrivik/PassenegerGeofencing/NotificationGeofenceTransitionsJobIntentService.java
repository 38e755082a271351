/*
 * Handles geofence transition intents on a JobIntentService worker. Enter transitions build a
 * title from the triggering geofence request ids and post a notification that opens the splash
 * screen. They also broadcast ACTION_NOTIFICATION_UPDATE with the first geofence's request id as
 * the passenger id. Exit and other transitions produce no notification or broadcast, and error
 * events go only through the error-message lookup.
 */
package com.selrivik.PassenegerGeofencing;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.selrivik.Activity.SplashScreenActivity;
import com.selrivik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns geofence enter events into a notification and a broadcast that carries the passenger id taken from the
 * geofence request id.
 */
public class NotificationGeofenceTransitionsJobIntentService extends JobIntentService {
    /**
     * Extra key under which the broadcast carries the first triggering geofence's request id.
     */
    public static final String EXTRA_KEY_PASSENEGER_ID = "EXTRA_KEY_PASSENEGER_ID";
    public static final String ACTION_NOTIFICATION_UPDATE = "com.NOTIFICATION_UPDATE";

    /**
     * JobIntentService requires the same job id every time work for this class is enqueued.
     */
    private static final int JOB_ID = 574;
    private static final String TAG = "PassenegrGeofenceTransitionsIS";

    /**
     * Channel created on Android O and later and attached to the notification there.
     */
    private static final String CHANNEL_ID = "channel_Pass_noti_001";

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(
                context,
                NotificationGeofenceTransitionsJobIntentService.class,
                JOB_ID,
                intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        if (geofencingEvent.hasError()) {
            NotificationGeofenceErrorMessages.getErrorString(this,
                    geofencingEvent.getErrorCode());

        } else {
            int transition = geofencingEvent.getGeofenceTransition();

            // Only enter transitions are acted on.
            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                // For request ids "12" and "15", the title becomes the entered string followed by
                // ": 12, 15".
                sendNotification(getGeofenceTransitionDetails(transition, triggeringGeofences));

                // Only the first geofence's id is broadcast. When several are entered together,
                // the rest appear only in the notification title.
                Geofence geofence = triggeringGeofences.get(0);
                String strPassID = geofence.getRequestId();

                Intent in = new Intent();
                in.setAction(ACTION_NOTIFICATION_UPDATE);
                in.addCategory(Intent.CATEGORY_DEFAULT);
                in.putExtra(EXTRA_KEY_PASSENEGER_ID, strPassID);
                sendBroadcast(in);
            }

        }
    }

    /**
     * Prefixes the transition label to the comma-separated request ids of every triggering
     * geofence, in list order.
     */
    private String getGeofenceTransitionDetails(
            int geofenceTransition,
            List<Geofence> triggeringGeofences) {

        String geofenceTransitionString = getTransitionString(geofenceTransition);

        // Get the Ids of each geofence that was triggered.
        ArrayList triggeringGeofencesIdsList = new ArrayList();
        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }
        String triggeringGeofencesIdsString = TextUtils.join(", ", triggeringGeofencesIdsList);

        return geofenceTransitionString + ": " + triggeringGeofencesIdsString;
    }

    private void sendNotification(String notificationDetails) {

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Creating a channel that already exists does not reset it, so doing this on every
        // notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }


        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);

        // The splash screen's declared parent activities are put beneath it, so Back from the
        // opened screen follows that hierarchy.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashScreenActivity.class);
        stackBuilder.addNextIntent(intent);
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time.
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setColor(Color.RED)
                .setContentTitle(notificationDetails)
                .setContentText(getString(R.string.geofence_transition_stopage_pass_text))
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(CHANNEL_ID);
        }

        notificationBuilder.setAutoCancel(true);
        // A fixed id of 0 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Dwell and any other value fall through to the unknown-transition text.
     */
    private String getTransitionString(int transitionType) {
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return getString(R.string.geofence_transition_entered);
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return getString(R.string.geofence_transition_exited);
            default:
                return getString(R.string.unknown_geofence_transition);
        }
    }

}
