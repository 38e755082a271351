/*
 * Covers the map screen, checked through the PlainMap stub, and the geofence path. That path posts
 * a notification whose content intent reopens the app at the splash screen. Enter transitions
 * alert with the request id in the title; exit transitions post nothing.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.maps.model.LatLng;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Activity.SplashScreenActivity;
import com.selrivik.stubs.shadows.PlainMap;

import org.junit.Test;

/**
 * Jobs 29 and 30: the map screen, and the passenger geofence alert that opens the app.
 */
public class MapsTest extends AppTest {

    @Test
    public void mapScreenShowsItsMapWithTheMarker() {
        // Started directly, with no sign-in.
        host.start(new Intent(host.app, MapsActivity.class));
        at(MapsActivity.class);
        // The map that the activity most recently created.
        PlainMap map = PlainMap.latest();
        assertEquals(1, map.markers().size());
        assertEquals("Marker in Sydney", map.markers().get(0).getTitle());
        assertEquals(new LatLng(-34, 151), map.markers().get(0).getPosition());
        assertEquals(new LatLng(-34, 151), map.cameraPosition().target);
    }

    @Test
    public void enteringAStopPostsTheAlertWhoseTapOpensTheAppAtTheSplash() {
        signIn(DRIVER_MOBILE);
        at(MainActivity.class);
        // Kept so the test can check that tapping the alert replaces this instance.
        Activity dashboard = host.current();
        host.geofence(Geofence.GEOFENCE_TRANSITION_ENTER, "12");
        assertEquals(1, host.notifications().size());
        Notification alert = host.notifications().get(0);
        // The title is built from the triggering geofence's request id.
        assertEquals("Entered: 12", String.valueOf(alert.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(host.app.getString(R.string.geofence_transition_stopage_pass_text),
                String.valueOf(alert.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(alert.contentIntent).getSavedIntent().getComponent().getClassName());

        // Tapping clears the alert, and the splash leads back to a new MainActivity, which is left
        // as the only activity.
        host.tapNotification();
        assertTrue(host.notifications().isEmpty());
        assertTrue(dashboard.isDestroyed());
        assertEquals(1, host.activities().size());
        at(MainActivity.class);
    }

    @Test
    public void leavingAStopDoesNotAlert() {
        // No sign-in is needed for the exit case.
        host.geofence(Geofence.GEOFENCE_TRANSITION_EXIT, "12");
        assertTrue(host.notifications().isEmpty());
    }
}
