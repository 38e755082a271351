package com.selrivik.PassenegerGeofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Geofence transitions arrive here and are handed to a JobIntentService so the work runs beyond
 * the receiver's short lifetime.
 */
public class NotificationGeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Enqueues a JobIntentService passing the context and intent as parameters
        NotificationGeofenceTransitionsJobIntentService.enqueueWork(context, intent);
    }
}
