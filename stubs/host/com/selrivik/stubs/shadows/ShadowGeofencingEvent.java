// Stands in for Google Play services' geofence transition intents (GeofencingEvent.fromIntent): reads the extras a host puts on the intent.
package com.selrivik.stubs.shadows;

import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The extras (all optional):
 * <ul>
 * <li>{@link #EXTRA_TRANSITION} int, a Geofence.GEOFENCE_TRANSITION_* value (absent: -1);</li>
 * <li>{@link #EXTRA_REQUEST_IDS} String[], the request ids of the triggering geofences (absent:
 * getTriggeringGeofences() is null); an id added through GeofencingClient gives that geofence,
 * any other id a geofence with only that request id;</li>
 * <li>{@link #EXTRA_ERROR_CODE} int, a GeofenceStatusCodes value (absent: -1, hasError() false).</li>
 * </ul>
 * {@link #putTransition} and {@link #putError} put them.
 */
@Implements(GeofencingEvent.class)
public class ShadowGeofencingEvent {

    public static final String EXTRA_TRANSITION = "com.selrivik.stubs.geofence.TRANSITION";
    public static final String EXTRA_REQUEST_IDS = "com.selrivik.stubs.geofence.REQUEST_IDS";
    public static final String EXTRA_ERROR_CODE = "com.selrivik.stubs.geofence.ERROR_CODE";

    @Implementation
    protected static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
        int transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        String[] requestIds = intent.getStringArrayExtra(EXTRA_REQUEST_IDS);
        List<Geofence> geofences = null;
        if (requestIds != null) {
            geofences = new ArrayList<>();
            for (String requestId : requestIds) {
                Geofence geofence = ShadowGeofencingClient.addedGeofence(requestId);
                if (geofence == null) {
                    // An id never added still gives a geofence here, at latitude 0, longitude 0,
                    // radius 1 m.
                    geofence = new Geofence.Builder()
                            .setRequestId(requestId)
                            .setTransitionTypes(transition > 0 ? transition : Geofence.GEOFENCE_TRANSITION_ENTER)
                            .setCircularRegion(0d, 0d, 1f)
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .build();
                }
                geofences.add(geofence);
            }
        }
        // The triggering location is always null here.
        return ReflectionHelpers.callConstructor(GeofencingEvent.class,
                ClassParameter.from(int.class, errorCode),
                ClassParameter.from(int.class, transition),
                ClassParameter.from(List.class, geofences),
                ClassParameter.from(Location.class, null));
    }

    /** Puts a transition of these geofences on the intent; returns the intent. */
    public static Intent putTransition(Intent intent, int transition, String... requestIds) {
        return intent.putExtra(EXTRA_TRANSITION, transition).putExtra(EXTRA_REQUEST_IDS, requestIds);
    }

    /** Puts an error (GeofenceStatusCodes) on the intent; returns the intent. */
    public static Intent putError(Intent intent, int errorCode) {
        return intent.putExtra(EXTRA_ERROR_CODE, errorCode);
    }
}
