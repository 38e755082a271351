/*
 * Feeds push data maps through host.push and checks what follows: posted notifications, read from
 * the shadow NotificationManager; the floating popup services; shared-booking dialogs; stored
 * login state; and the ride-request popup. Data is built as flat key/value string pairs. Ride
 * requests carry a JSON body whose confirmation time is set relative to now, so the age cut-off
 * can be tested.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Base64;
import android.widget.TextView;

import com.selrivik.Activity.SplashScreenActivity;
import com.selrivik.Service.BookingFloatingViewService;
import com.selrivik.Service.WalletFloatingViewService;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Job 10, push messages: alerts with their notification, the wallet popup, shared-booking
 * updates, the forced logout; and which ride requests (job 7) are shown.
 */
public class PushTest extends AppTest {

    /**
     * Takes keys and values in turn; an odd count throws on the missing value, and a repeated key
     * keeps its last value.
     */
    private static Map<String, String> pairs(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void rideRequest(String passenger, long secondsAgo) {
        // The US locale fixes the digits and layout. The time is secondsAgo seconds before now;
        // for example, 31 gives a request past the 30-second limit.
        String time = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - secondsAgo * 1000));
        host.push(pairs("body", "{\"message\":\"New ride request\",\"MessageCode\":\"DRC02\",\"DriverConfirmationDatetime\":\"" + time
                + "\",\"MobileNumber\":\"9811144455\",\"BookingID\":501,\"PassengerName\":\"" + passenger + "\"}"));
    }

    @Test
    public void alertsWalletPopupBookingUpdatesAndForcedLogout() {
        signIn(DRIVER_MOBILE);
        // isAlert 1 with a title and body produces both a notification and the wallet popup.
        host.push(pairs("isAlert", "1", "notification.title", "Wallet", "notification.body", "Your wallet balance is low."));
        Notification notification = notifications().get(0);
        assertEquals("Wallet", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your wallet balance is low.", notification.extras.getString(Notification.EXTRA_TEXT));
        // A tap opens the app.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Your wallet balance is low.", ((TextView) host.find("tv_wallet_popup_message")).getText().toString());
        host.tap("btn_wallet_popup_ok");
        // OK on the popup stops the wallet popup service.
        assertNull(host.service(WalletFloatingViewService.class));

        // The passenger of booking 802 cancelled; the update says so and the seats are fetched again.
        host.push();
        assertNotNull(host.find("Vikram Singh"));
        // Set on the server first, so the seats fetched after the update no longer include this
        // passenger.
        host.backend.find("sharedBookings", "id", 802).addProperty("rideStatus", 5);
        String update = "{\"id\":802,\"rideStatus\":3,\"passengerName\":\"Vikram Singh\",\"responseMessage\":\"cancelled the booking.\"}";
        // The update JSON travels Base64-encoded in msgCode; NO_WRAP keeps line breaks out of it.
        host.push(pairs("isAlert", "0", "msgCode", Base64.encodeToString(update.getBytes(), Base64.NO_WRAP),
                "notification.title", "Booking cancelled", "notification.body", "Vikram Singh cancelled the booking."));
        assertNotNull(host.find("Vikram Singh cancelled the booking."));
        host.tap(text("DS056"));
        // After OK, the refreshed seats no longer list Vikram Singh.
        assertNull(host.find("Vikram Singh"));

        host.push(pairs("body", "{\"message\":\"You signed in on another phone.\",\"MessageCode\":\"RTD01\"}"));
        // The forced logout empties the stored token, so the app no longer counts as signed in.
        assertEquals("", preference.getStringFromPreference("ACCESS_TOKEN", "none"));
        assertFalse(SplashScreenActivity.isLoggedIn(preference));
    }

    @Test
    public void aBookingUpdatePlaysTheBookingSound() {
        // Sent with no sign-in.
        host.push(pairs("body", "{\"message\":\"Seat booked\",\"MessageCode\":\"BKR02\"}"));
        Notification notification = notifications().get(0);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's channel plays the booking sound resource.
        assertEquals("android.resource://com.selrivik/" + R.raw.booking_sound,
                String.valueOf(manager.getNotificationChannel(notification.getChannelId()).getSound()));
    }

    @Test
    public void rideRequestsOlderThanThirtySecondsOrWhileOneShowsAreDropped() {
        rideRequest("Late Passenger", 31);
        // At 31 seconds old the request is past the limit: no popup service and no notification.
        assertNull(host.service(BookingFloatingViewService.class));
        assertTrue(notifications().isEmpty());

        rideRequest("Meena Joshi", 2);
        assertEquals("Meena Joshi", ((TextView) host.find("tv_popup_passenger")).getText().toString());
        rideRequest("Second Passenger", 0);
        // A request arriving while a popup shows is dropped, and the first passenger stays on
        // screen.
        assertEquals("Meena Joshi", ((TextView) host.find("tv_popup_passenger")).getText().toString());
        assertNull(host.find("Second Passenger"));
    }
}
