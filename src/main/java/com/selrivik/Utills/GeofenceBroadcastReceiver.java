/*
 * Turns geofence transition events into in-app broadcasts. Error events and transitions other than
 * enter or exit are ignored. Each triggering geofence gets its own ROUTEUPDATE broadcast carrying
 * the transition and the geofence's request id.
 */
package com.selrivik.Utills;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

/**
 * Route geofence transitions: each entered or exited stop (its request id is the route order)
 * goes to the dashboard's route tracking as a ROUTEUPDATE broadcast.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        int transition = geofencingEvent.getGeofenceTransition();
        // Dwell and any other transition type are dropped, as are error events.
        if (geofencingEvent.hasError() || (transition != Geofence.GEOFENCE_TRANSITION_ENTER && transition != Geofence.GEOFENCE_TRANSITION_EXIT)) {
            return;
        }
        // Several stops triggered in one event produce one broadcast each; two stops entered
        // together send two.
        for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
            Intent routeUpdate = new Intent("com.LocationUpdatesService.ROUTEUPDATE");
            routeUpdate.addCategory(Intent.CATEGORY_DEFAULT);
            // The package restriction delivers the broadcast only to receivers inside this app.
            routeUpdate.setPackage(context.getPackageName());
            // Sent as text, where enter is "1" and exit is "2".
            routeUpdate.putExtra("EXTRA_KEY_ROUTE_ENTER_EXIT", String.valueOf(transition));
            routeUpdate.putExtra("EXTRA_KEY_ROUTE_ID", geofence.getRequestId());
            context.sendBroadcast(routeUpdate);
        }
    }
}
