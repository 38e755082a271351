/*
 * Checks three pieces of background work: location updates, which reach the server only while the
 * driver is on duty but always move the dashboard's map marker; the five-minute alarm that reloads
 * the vehicle and its battery; and the shutdown of the tracking services when the app's task is
 * removed or the driver logs out. The helpers read driver 1001's record from the backend and the
 * dashboard map's markers. Moving the driver also waits half a second so the marker's animation
 * can finish before the map is read.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.selrivik.Activity.LoginScreenActivity;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Service.BackgroundLocationService;
import com.selrivik.Service.NewLocationService;
import com.selrivik.Utills.MyService;
import com.selrivik.stubs.shadows.PlainMap;
import com.selrivik.stubs.shadows.ShadowSupportMapFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 5: background location tracking (BackgroundLocationService, NewLocationService), battery
 * updates (BatteryService) and the services ending with the duty (MyService, logout).
 */
public class ServicesTest extends AppTest {

    private JsonObject driver() {
        return host.backend.driverByNumber("1001");
    }

    private double serverLatitude() {
        // Gives 0 when the record has no lastLocation, so the exact checks against 0 mean that no
        // position was ever sent.
        return driver().has("lastLocation") ? driver().getAsJsonObject("lastLocation").get("Latitude").getAsDouble() : 0;
    }

    /** Where the dashboard's map shows the driver. */
    private LatLng onMap() {
        SupportMapFragment fragment = (SupportMapFragment) at(MainActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.fl_home).getChildFragmentManager().findFragmentById(R.id.map);
        LatLng position = null;
        // A removed marker leaves the previous position in place, so the result is the last marker
        // still on the map, or null when there is none.
        for (PlainMap.Item marker : ShadowSupportMapFragment.mapOf(fragment).markers()) {
            position = marker.isRemoved() ? position : marker.getPosition();
        }
        return position;
    }

    private void moveTo(double lat, double lng) {
        host.location(lat, lng);
        // the marker's 100 ms animation
        host.waitSeconds(0.5);
    }

    @Test
    public void onDutyEachNewLocationReachesTheServerAndTheMapUntilDutyOff() {
        signIn(DRIVER_MOBILE);
        moveTo(28.6139, 77.2090);
        // Before duty is on, a new fix does not reach the server.
        assertEquals(0, serverLatitude(), 0);

        host.tap("sw_duty");
        moveTo(28.6200, 77.2100);
        // Each on-duty fix replaces the server's latitude; 1e-9 only absorbs floating-point error.
        assertEquals(28.62, serverLatitude(), 1e-9);
        moveTo(28.6300, 77.2100);
        assertEquals(28.63, serverLatitude(), 1e-9);
        assertEquals(28.63, onMap().latitude, 1e-9);

        host.tap("sw_duty");
        // Turning duty off stops BackgroundLocationService.
        assertNull(host.service(BackgroundLocationService.class));
        moveTo(28.6400, 77.2100);
        // The server keeps 28.63 while the map moves on to 28.64, so the marker keeps following
        // fixes with duty off.
        assertEquals(28.63, serverLatitude(), 1e-9);
        assertEquals(28.64, onMap().latitude, 1e-9);
    }

    @Test
    public void everyFiveMinutesTheDashboardReloadsTheVehicleAndItsBattery() {
        signIn(DRIVER_MOBILE);
        // The first dashboard load shows the battery of the vehicle given at sign-in.
        assertEquals("72%", ((TextView) host.find("tv_battery_level")).getText().toString());
        // The hub gives the driver another vehicle; then the battery alarm goes off.
        driver().addProperty("vehicleNumber", "2002");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm repeats every 300000 ms, that is 5 × 60 × 1000.
        assertEquals(5 * 60 * 1000, alarm.interval);
        alarms.fireAlarm(alarm);
        // Firing the alarm only schedules work; following lets the reload run before the checks.
        host.follow();
        assertEquals("55%", ((TextView) host.find("tv_battery_level")).getText().toString());
        // The saved VIN now follows the new vehicle 2002.
        assertEquals("MD9EV2002SY", preference.getStringFromPreference("vehicleVinNumber", ""));
    }

    @Test
    public void closingTheAppTakesTheDriverOffDutyAndLogoutStopsTheForegroundTracking() {
        signIn(DRIVER_MOBILE);
        host.tap("sw_duty");
        // As the profile's location sharing starts it
        host.app.startForegroundService(new Intent(host.app, NewLocationService.class));
        host.follow();
        assertNotNull(shadowOf(host.service(NewLocationService.class)).getLastForegroundNotification());
        // The notification posted under id 2 must carry the DS520 text.
        Notification notification = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals(text("DS520"), shadowOf(notification).getContentText());

        // Calling onTaskRemoved directly plays the driver swiping the app away.
        host.service(MyService.class).onTaskRemoved(null);
        host.follow();
        // The server's record must show duty off, and the tracking service must have stopped.
        assertFalse(driver().get("onDuty").getAsBoolean());
        assertNull(host.service(BackgroundLocationService.class));
        // The server keeps no position of a driver off duty.
        moveTo(28.6200, 77.2100);
        assertEquals(0, serverLatitude(), 0);

        host.tap("iv_menu");
        // The menu entry with the DS442 text logs out; landing on the login screen must also stop
        // NewLocationService.
        host.tap(text("DS442"));
        at(LoginScreenActivity.class);
        assertNull(host.service(NewLocationService.class));
    }
}
