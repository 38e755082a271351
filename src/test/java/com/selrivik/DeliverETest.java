/*
 * Drives the deliverE driver's dashboard against the stub backend and shared preferences. It
 * covers the trip status button, which only advances at the hub coordinates, and the check-out
 * gate that sends the driver to the documents check. It also covers the once-a-day availability
 * prompt. Assertions read on-screen text, the backend's stored rows and its request log, whose
 * counts are cumulative since the backend started. The availability test shifts the JVM default
 * time zone, and restoreZone puts back the zone captured when the test instance was built.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrivik.deliverE.Delivere_Dashboard_Activity;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Job 9: the deliverE driver's trip to the client hub and the daily availability question.
 */
public class DeliverETest extends AppTest {

    /**
     * Coordinates the dashboard accepts as the client hub; a location elsewhere leaves the trip
     * title and server status unchanged.
     */
    private static final double HUB_LAT = 28.6271, HUB_LNG = 77.3727;
    /**
     * Captured per instance, before any test calls TimeZone.setDefault.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Without this, the shifted zone would carry into later tests and change what today()
        // returns.
        TimeZone.setDefault(zone);
    }

    private JsonObject trip() {
        // The trip row that the status taps update on the server, keyed by check-in 7001 in the
        // stub data.
        return host.backend.find("clientTrips", "checkInId", 7001);
    }

    private String shown(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private static String today() {
        // Reads the default zone at call time, so after TimeZone.setDefault it gives the date in
        // the new zone, the same date the app stores.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** Signs in the deliverE driver, whose availability for today is already answered. */
    private void signInAnswered() {
        // Storing today's date first keeps the dashboard from asking for availability, as the
        // availability test shows when the stored date matches.
        preference.savePreference("driverAvailabilityDate", today());
        signIn(DELIVER_E_MOBILE);
        at(Delivere_Dashboard_Activity.class);
    }

    private long requests(String path) {
        // Counts every logged request whose line contains the path, so callers compare against a
        // baseline or an absolute count.
        return host.backend.logLines().stream().filter(l -> l.contains(path)).count();
    }

    @Test
    public void reportingAtTheClientHubMovesTheTripOnUntilThankYou() {
        signInAnswered();
        assertNotNull(host.find("ivVehicleQRCode"));
        assertEquals(text("DS354") + " Sunil Yadav", shown("tv_driver_name"));
        assertEquals("FreshCart Groceries", shown("tv_client"));
        assertEquals(text("DS359"), shown("tv_location_status_title"));

        // Arriving counts only at the client hub.
        host.location(28.5355, 77.2910);
        host.tap("tv_location_status_btn");
        assertEquals(text("DS359"), shown("tv_location_status_title"));
        // Still 0 on the server: nothing is sent away from the hub.
        assertEquals(0, trip().get("tripStatusId").getAsInt());

        host.location(HUB_LAT, HUB_LNG);
        String[] titles = {"DS360", "DS361", "DS362"};
        // Each tap at the hub moves the title one step, while the stored in/out status alternates
        // 0, 1, 0 as i goes 0, 1, 2, which is i % 2.
        for (int i = 0; i < titles.length; i++) {
            host.tap("tv_location_status_btn");
            assertEquals(text(titles[i]), shown("tv_location_status_title"));
            assertEquals(i % 2, preference.getIntFromPreference("driverInOutStatus", -1));
        }
        assertTrue(shown("tv_time").startsWith("09:30 AM, reported at "));
        host.tap("tv_location_status_btn");
        // The fourth tap finishes the trip: status 4 on the server, the thank-you text shown and
        // the client details gone.
        assertEquals(4, trip().get("tripStatusId").getAsInt());
        assertEquals(text("DS363"), shown("tv_thank_you"));
        assertNull(host.find("cl_client_details"));
    }

    @Test
    public void availabilityIsAskedOnceADayFromThreeOClockAndSaved() {
        // The device's zone puts the local time at 01:xx, then at 12:xx of the same day.
        int offset = Math.floorMod(1 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 16, 24) - 16;
        // Puts local time at 01:xx. With the UTC hour at 10, floorMod(1 - 10 + 16, 24) - 16 = -9,
        // and 10 - 9 = 1. The offset stays within -16..7, so offset + 11 also stays inside
        // ZoneOffset's ±18 hours.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        signIn(DELIVER_E_MOBILE);
        // Before three o'clock the app makes no availability request.
        assertEquals(0, requests("getDriverAvailablityDetails"));

        // Eleven hours later on the same local day, 12:xx. For example, offset -9 becomes +2, and
        // UTC 10:xx reads 12:xx.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset + 11)));
        host.start(new Intent(host.app, Delivere_Dashboard_Activity.class));
        assertEquals(text("DS306"), shown("tv_message"));
        host.tap("tv_yes");
        // Yes is saved as a confirmed row for today, and today's date is stored locally.
        JsonObject row = host.backend.find("driverAvailability", "date", today());
        assertEquals(1, row.get("isAvailabilityConfirmed").getAsInt());
        assertEquals(today(), preference.getStringFromPreference("driverAvailabilityDate", ""));

        host.start(new Intent(host.app, Delivere_Dashboard_Activity.class));
        // Still one request: with the stored date equal to today, this start skips the server.
        assertEquals(1, requests("getDriverAvailablityDetails"));
        assertNull(host.find("tv_message"));

        // Without the stored date the app asks the server, which has today's answer.
        preference.savePreference("driverAvailabilityDate", "");
        host.start(new Intent(host.app, Delivere_Dashboard_Activity.class));
        // With the date cleared, a second request goes out, and the server's answer for today
        // keeps the prompt hidden.
        assertEquals(2, requests("getDriverAvailablityDetails"));
        assertNull(host.find("tv_message"));
    }

    @Test
    public void noCheckOutForTodaySendsTheDriverBackToTheDocumentsCheck() {
        signInAnswered();
        JsonObject checkOut = host.backend.driverByNumber("1002").getAsJsonObject("checkOut");
        // A check-out one day back no longer counts for today.
        checkOut.addProperty("daysAgo", 1);
        // Baseline, so the check counts only the request the tap makes.
        long documentChecks = requests("getDocStatusList");
        host.tap("tv_location_status_btn");
        assertEquals(documentChecks + 1, requests("getDocStatusList"));
        assertNotNull(host.find(text("DS338")));
        assertNull(host.find("cl_view_client_location"));
        assertNull(host.find("ivVehicleQRCode"));
        // The stored in/out status is 0 after being sent to the documents check.
        assertEquals(0, preference.getIntFromPreference("driverInOutStatus", -1));

        // The hub checks the vehicle out again; OK on the dialog checks again.
        checkOut.addProperty("daysAgo", 0);
        host.tap(text("DS056"));
        // With today's check-out back, the dialog's button checks again and the dashboard returns
        // to its first trip title.
        assertEquals(text("DS359"), shown("tv_location_status_title"));
    }
}
