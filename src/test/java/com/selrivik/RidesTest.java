/*
 * Runs the shared-seat, solo-ride and hand-hail flows through the test host: it signs the driver
 * in, sets GPS fixes, taps views by id or visible text and delivers the server's pushes. Each step
 * is then checked twice, once against the booking and payment records in the backend's JSON data
 * and once against what the screen or a toast shows. The booking helper returns the backend's own
 * record, so a test that holds it sees later status changes without looking it up again. Seat
 * codes seen here are 1 pending, 2 accepted, 4 ended and 5 rejected.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Service.BookingFloatingViewService;
import com.selrivik.stubs.shadows.PlainMap;
import com.selrivik.stubs.shadows.ShadowSupportMapFragment;

import org.junit.Test;

import java.util.List;

/**
 * Jobs 6 (shared-ride seats), 7 (a solo ride from a push: request, route, cancel, start with the
 * OTP, end with the fare) and 8 (hand-hail booking).
 */
public class RidesTest extends AppTest {

    /**
     * Returns the first record in the named backend collection whose field equals id; test 2 keeps
     * the result in ride and reads its status again after each tap.
     */
    private JsonObject booking(String key, String field, int id) {
        return host.backend.find(key, field, id);
    }

    /**
     * Casts the found view to TextView, so an id naming another view type throws
     * ClassCastException, and a view that is not found gives a NullPointerException.
     */
    private String shown(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Takes the newest payment by index size - 1; with no payments yet that index is -1 and the
     * read throws.
     */
    private JsonObject lastPayment() {
        JsonArray payments = host.backend.data.getAsJsonArray("payments");
        return payments.get(payments.size() - 1).getAsJsonObject();
    }

    /** Signs in, puts the driver on duty at Connaught Place and takes the server's pushes. */
    private void onDutyWithPushes() {
        // The fix comes before the duty switch so the duty-on request has a position, and the push
        // comes last so the ride request arrives while on duty.
        signIn(DRIVER_MOBILE);
        host.location(28.6139, 77.2090);
        host.tap("sw_duty");
        host.push();
    }

    @Test
    public void sharedSeatsAcceptRejectAndEndingFreesTheSeat() {
        signIn(DRIVER_MOBILE);
        // Before any push no seat is shown, so none of the four end-ride buttons exists.
        for (String endRide : new String[]{"first_endRide", "second_endRide", "third_endRide", "forth_endRide"}) {
            assertNull(host.find(endRide));
        }
        // This push brings shared bookings 801 and 802 into the first and second seats.
        host.push();
        assertEquals("Anita Sharma", shown("tv_firstName"));
        assertEquals("Vikram Singh", shown("tv_secondName"));
        // No location fix yet: nothing goes to the server.
        host.tap("tv_first_accept");
        assertEquals(text("DS026"), host.lastToast());
        // Status 1 is unchanged, which proves the refused accept never reached the server.
        assertEquals(1, booking("sharedBookings", "id", 801).get("rideStatus").getAsInt());

        host.location(28.6139, 77.2090);
        host.tap("tv_first_accept");
        assertEquals(2, booking("sharedBookings", "id", 801).get("rideStatus").getAsInt());
        assertEquals("Booking accepted.", host.lastToast());
        // Only an accepted seat gets an end-ride button.
        assertNotNull(host.find("first_endRide"));
        host.tap("tv_second_reject");
        assertEquals(5, booking("sharedBookings", "id", 802).get("rideStatus").getAsInt());
        // A rejected seat is emptied and shows the DS287 text in place of the name.
        assertEquals(text("DS287"), shown("tv_secondName"));

        // The drop fix is set before ending, and ending writes a payment tied to booking 801.
        host.location(28.6304, 77.2177);
        host.tap("first_endRide");
        assertEquals(4, booking("sharedBookings", "id", 801).get("rideStatus").getAsInt());
        assertEquals(text("DS287"), shown("tv_firstName"));
        assertEquals(801, lastPayment().get("bookingId").getAsInt());
        // The amount is read from the new payment record, so the check holds whatever fare the
        // backend computes.
        assertEquals("Ride ended. Collect Rs " + lastPayment().get("finalAmt").getAsString() + " from Anita Sharma.", host.lastToast());
    }

    @Test
    public void soloRideFromRequestToFare() {
        onDutyWithPushes();
        assertEquals("Meena Joshi", shown("tv_popup_passenger"));
        assertEquals("India Gate", shown("tv_popup_drop"));
        host.tap("btn_popup_accept");
        // Accepting from the popup stops the floating booking service.
        assertNull(host.service(BookingFloatingViewService.class));
        JsonObject ride = booking("soloBookings", "bookingId", 501);
        assertEquals("assigned", ride.get("status").getAsString());

        // The second push brings the assigned ride onto the dashboard.
        host.push();
        assertEquals("Meena Joshi", shown("tv_commuterName"));
        assertEquals("Mandi House Metro Gate 2", shown("tv_pickup"));
        assertNotNull(host.find("tv_callCommuter"));
        PlainMap map = ShadowSupportMapFragment.mapOf((SupportMapFragment) at(MainActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.fl_home).getChildFragmentManager().findFragmentById(R.id.map));
        // The first route polyline must start at the driver's fix and end at longitude 77.2341,
        // within 1e-5.
        List<LatLng> route = map.polylines().get(0).getPoints();
        assertEquals(28.6139, route.get(0).latitude, 1e-5);
        assertEquals(77.2341, route.get(route.size() - 1).longitude, 1e-5);
        // The booking is a minute old: cancelling is refused.
        host.tap("rl_CancelToCommuter");
        assertEquals(text("DS258"), host.lastToast());

        host.tap("rel_startRide");
        // The server's OTPs never start with 0.
        host.type("pinView", "0123");
        host.tap("okButton");
        assertEquals("The OTP is not correct. Please ask the passenger for it again.", host.lastToast());
        // After the wrong code the booking stays assigned.
        assertEquals("assigned", ride.get("status").getAsString());
        host.tap("rel_startRide");
        // The correct code is read from the backend's own booking record.
        host.type("pinView", ride.get("otp").getAsString());
        host.tap("okButton");
        assertEquals("started", ride.get("status").getAsString());
        host.push();
        assertEquals(text("DS254"), shown("txt_RideStarted"));

        host.location(28.6129, 77.2295);
        host.tap("rel_endRide");
        host.tap("btnYesPopup");
        assertEquals("completed", ride.get("status").getAsString());
        // The fare is rounded to whole rupees, so 187.6 shows as "188"; the spaces around it keep
        // "188" from matching inside a longer number such as "1880", and the shown text doubles as
        // the failure message.
        String fare = String.valueOf(Math.round(lastPayment().get("finalAmt").getAsDouble()));
        assertTrue(shown("tvFare"), shown("tvFare").contains("******4455") && shown("tvFare").contains(" " + fare + " "));
        assertEquals("India Gate", shown("tvDestinationLocation"));
    }

    @Test
    public void cancelIsOfferedFiveMinutesAfterTheBooking() {
        // Set before the pushes, six minutes is past the five-minute mark, unlike the
        // one-minute-old booking in the solo-ride test.
        booking("soloBookings", "bookingId", 501).addProperty("requestedMinutesAgo", 6);
        onDutyWithPushes();
        host.tap("btn_popup_accept");
        host.push();
        host.tap("rl_CancelToCommuter");
        assertEquals(text("DS075"), shown("tvMessagePopup"));
        host.tap("btnYesPopup");
        assertEquals("cancelled", booking("soloBookings", "bookingId", 501).get("status").getAsString());
        // A cancelled ride leaves the dashboard without a passenger name.
        assertNull(host.find("tv_commuterName"));
    }

    @Test
    public void handHailBooksASeatAtTheDriversPlaceOnlyOnDuty() {
        signIn(DRIVER_MOBILE);
        host.location(28.6139, 77.2090);
        host.tap("tv_hand_hail");
        host.tap("btnYesPopup");
        // Off duty the hand-hail confirmation only shows this toast and creates no booking.
        assertEquals("Turn your duty on to book a hand-hail ride.", host.lastToast());

        host.tap("sw_duty");
        host.tap("tv_hand_hail");
        host.tap("btnYesPopup");
        // The walk-in becomes shared booking 803, already accepted with status 2, and its start is
        // the driver's fix.
        JsonObject walkIn = booking("sharedBookings", "id", 803);
        assertEquals(2, walkIn.get("rideStatus").getAsInt());
        assertEquals(28.6139, walkIn.get("startLat").getAsDouble(), 1e-6);
        host.push();
        assertNotNull(host.find("Walk-in passenger"));
    }
}
