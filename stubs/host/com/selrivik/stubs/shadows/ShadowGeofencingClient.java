// Stands in for Google Play services' geofencing (GeofencingClient): geofences are accepted and kept here; a host delivers a transition.
package com.selrivik.stubs.shadows;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * addGeofences / removeGeofences(PendingIntent): completed tasks; the geofences are kept with
 * their PendingIntent. A host makes a transition happen with
 * {@link #deliverTransition(int, String...)}: each kept PendingIntent that holds one of the
 * request ids is sent with the extras that {@link ShadowGeofencingEvent} reads.
 */
@Implements(GeofencingClient.class)
public class ShadowGeofencingClient extends ShadowGoogleApi {

    private static final Map<PendingIntent, List<Geofence>> added = new LinkedHashMap<>();
    private static final CurrentRun run = new CurrentRun();

    /** The geofences of this test (those of an earlier test are dropped). */
    private static Map<PendingIntent, List<Geofence>> current() {
        if (run.isNew()) {
            added.clear();
        }
        return added;
    }

    /**
     * Region, transition types and expiry are ignored here: a geofence stays until removeGeofences
     * and fires only through deliverTransition.
     */
    @Implementation
    protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (added) {
            List<Geofence> geofences = current().get(pendingIntent);
            if (geofences == null) {
                geofences = new ArrayList<>();
                current().put(pendingIntent, geofences);
            }
            for (Geofence geofence : request.getGeofences()) {
                Geofence old = find(geofences, geofence.getRequestId());
                if (old != null) {
                    geofences.remove(old);
                }
                geofences.add(geofence);
            }
        }
        // Always succeeds here; the real task can fail, for example when location is off.
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (added) {
            current().remove(pendingIntent);
        }
        return Tasks.forResult(null);
    }

    /** The geofence added under this request id, or null. */
    public static Geofence addedGeofence(String requestId) {
        synchronized (added) {
            for (List<Geofence> geofences : current().values()) {
                Geofence geofence = find(geofences, requestId);
                if (geofence != null) {
                    return geofence;
                }
            }
        }
        return null;
    }

    /**
     * Sends each added PendingIntent that holds any of these request ids, with the transition
     * (Geofence.GEOFENCE_TRANSITION_*) and the matching ids as extras. Returns how many were sent.
     */
    public static int deliverTransition(int transition, String... requestIds) {
        Map<PendingIntent, List<String>> targets = new LinkedHashMap<>();
        synchronized (added) {
            for (Map.Entry<PendingIntent, List<Geofence>> entry : current().entrySet()) {
                List<String> ids = new ArrayList<>();
                for (String requestId : Arrays.asList(requestIds)) {
                    if (find(entry.getValue(), requestId) != null) {
                        ids.add(requestId);
                    }
                }
                if (!ids.isEmpty()) {
                    targets.put(entry.getKey(), ids);
                }
            }
        }
        for (Map.Entry<PendingIntent, List<String>> target : targets.entrySet()) {
            Intent fillIn = ShadowGeofencingEvent.putTransition(new Intent(), transition,
                    target.getValue().toArray(new String[0]));
            try {
                target.getKey().send(RuntimeEnvironment.getApplication(), 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }
        return targets.size();
    }

    private static Geofence find(List<Geofence> geofences, String requestId) {
        for (Geofence geofence : geofences) {
            if (geofence.getRequestId().equals(requestId)) {
                return geofence;
            }
        }
        return null;
    }
}
