/*
 * Turns a geofencing status code into a user-facing string resource, so callers can show or log a
 * readable reason for a failed geofence request or transition.
 */
package com.selrivik.PassenegerGeofencing;

import android.content.Context;

import com.google.android.gms.location.GeofenceStatusCodes;
import com.selrivik.R;

/**
 * The text of a geofencing error code (GeofenceStatusCodes) that a transition intent carries.
 */
public class NotificationGeofenceErrorMessages {

    /**
     * Resolves through the given context, so the text follows that context's locale.
     */
    public static String getErrorString(Context context, int errorCode) {
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return context.getString(R.string.geofence_not_available);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return context.getString(R.string.geofence_too_many_geofences);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return context.getString(R.string.geofence_too_many_pending_intents);
            // Any other value, including codes not listed here, falls back to the generic
            // unknown-error text.
            default:
                return context.getString(R.string.unknown_geofence_error);
        }
    }
}
