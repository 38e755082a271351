// Stands in for Google Play services' fused location provider (FusedLocationProviderClient): fixes come from Android's LocationManager.
package com.selrivik.stubs.shadows;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * getLastLocation: a completed task with the newest of LocationManager's last known passive, gps
 * and fused fixes (null when there is none).
 * requestLocationUpdates: registers a listener on LocationManager's passive provider, which
 * receives every fix a run gives with ShadowLocationManager.simulateLocation(location), whatever
 * its provider; each fix reaches the callback as a LocationResult on the given looper. Every
 * simulated fix is delivered (no interval or distance filter).
 * removeLocationUpdates: unregisters that listener.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient extends ShadowGoogleApi {

    private static final Map<LocationCallback, Registration> registrations = new IdentityHashMap<>();
    private static final CurrentRun run = new CurrentRun();

    @Implementation
    protected Task<Location> getLastLocation() {
        LocationManager locationManager = locationManager();
        Location best = null;
        // passive holds the last fix of any provider; gps and fused may have been set on their own
        for (String provider : new String[]{LocationManager.PASSIVE_PROVIDER, LocationManager.GPS_PROVIDER,
                LocationManager.FUSED_PROVIDER}) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (RuntimeException e) {
                location = null;
            }
            if (location != null && (best == null || isNewer(location, best))) {
                best = location;
            }
        }
        return Tasks.forResult(best);
    }

    /**
     * Priority is ignored as well: fixes of any provider and accuracy arrive, whatever the request
     * asked for.
     */
    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback,
                                                Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
        }
        if (looper == null) {
            throw new IllegalStateException("requestLocationUpdates needs a looper on this thread");
        }
        removeLocationUpdates(callback);
        final Registration registration = new Registration(locationManager());
        registration.listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A fix already queued when the callback was removed is not delivered.
                if (registration.active) {
                    // Each result holds exactly one fix; the real client may batch several when a
                    // max wait time is set.
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
            }
        };
        synchronized (registrations) {
            registrations.put(callback, registration);
        }
        registration.locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f,
                registration.listener, looper);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (registrations) {
            if (run.isNew()) {
                registrations.clear();
            }
            registration = registrations.remove(callback);
        }
        if (registration != null) {
            registration.active = false;
            registration.locationManager.removeUpdates(registration.listener);
        }
        return Tasks.forResult(null);
    }

    private static boolean isNewer(Location location, Location than) {
        if (location.getElapsedRealtimeNanos() != than.getElapsedRealtimeNanos()) {
            return location.getElapsedRealtimeNanos() > than.getElapsedRealtimeNanos();
        }
        return location.getTime() > than.getTime();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static final class Registration {
        final LocationManager locationManager;
        LocationListener listener;
        volatile boolean active = true;

        Registration(LocationManager locationManager) {
            this.locationManager = locationManager;
        }
    }
}
