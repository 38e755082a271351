/*
 * Walks a signed-in driver through announcements, the profile, a language change, payment history
 * and the leaderboard. Each step is checked against the screens and the stub backend's data and
 * request log. Several tests edit backend data, or swap routes in host.backend.replaced, before
 * opening a screen, so each change must come before that screen's fetch. Announcement read state
 * shows as the row's background colour, which background() reads. The leaderboard tests also cover
 * photo downloads that finish after the screen is gone.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Activity.MyProfileActivity;
import com.selrivik.Activity.PaymentHistory;
import com.selrivik.Activity.ViewImageActivity;
import com.selrivik.Activity.announcement.AnnouncementActivity;
import com.selrivik.Activity.announcement.ViewAnnouncementActivity;
import com.selrivik.Activity.language.LanguageActivity;
import com.selrivik.Activity.leaderboard.LeaderBoardActivity;
import com.selrivik.stubs.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

/**
 * Jobs 12, 13, 14 and 22: announcements, the profile with its photo and language, the payment
 * history of a day, and the leaderboard.
 */
public class ProfileTest extends AppTest {

    /** Opens a screen from the dashboard's menu by its entry's text code. */
    private void menu(String code) {
        // The menu has to be opened first so the entry's text is on screen to tap.
        host.tap("iv_menu");
        host.tap(text(code));
    }

    private String shown(String id) {
        return String.valueOf(((TextView) host.find(id)).getText());
    }

    private int background(int row) {
        // Climbs two parents from the row's read-more view to the view carrying the row colour;
        // the cast fails if that background is not a plain ColorDrawable.
        return ((ColorDrawable) ((View) host.find("tv_read_more", row).getParent().getParent()).getBackground()).getColor();
    }

    @Test
    public void announcementsListUnreadFirstAndReadingMarksItOnTheServer() {
        signIn(DRIVER_MOBILE);
        host.tap("iv_announcement");
        at(AnnouncementActivity.class);
        assertEquals(text("DS416"), shown("tv_toolbar_title"));
        assertEquals("The hub at Sector 18 opens at 6 AM from Monday. Please check out your vehicle there.", shown("tv_announcement"));
        int unread = host.app.getResources().getColor(R.color.unread_announcement_color);
        int read = host.app.getResources().getColor(R.color.read_announcement_color);
        // The unread announcement is listed first, the read one after it.
        assertEquals(unread, background(1));
        assertEquals(read, background(2));

        host.tap("tv_read_more", 1);
        at(ViewAnnouncementActivity.class);
        assertEquals("The hub at Sector 18 opens at 6 AM from Monday. Please check out your vehicle there.", shown("tv_announcement"));
        assertEquals("Announcement marked as read.", host.lastToast());
        // Reading records driver 1001 in the announcement's readBy list on the server.
        assertTrue(host.backend.find("announcements", "id", 1).getAsJsonArray("readBy").contains(new JsonPrimitive("1001")));

        host.tap("tv_ok_btn");
        at(AnnouncementActivity.class);
        // After returning, the list is reloaded and the first row now has the read colour.
        assertEquals(read, background(1));
        int toasts = host.toasts().size();
        host.tap("tv_read_more", 1);
        // Opening an already read announcement makes no new toast, so it is not marked again.
        assertEquals(toasts, host.toasts().size());
    }

    @Test
    public void announcementServerErrorsShowTheServerErrorText() {
        signIn(DRIVER_MOBILE);
        host.tap("iv_announcement");
        // Any request on a replaced path gets this 500 plain-text reply instead of the stub data.
        Backend.Route error = req -> Backend.Reply.text(500, "down");
        host.backend.replaced.put("erpApi/announcement/saveAndUpdateAnnouncementStatus", error);
        host.tap("tv_read_more", 1);
        at(ViewAnnouncementActivity.class);
        assertEquals(text("DS345"), host.lastToast());
        // The error shows as a toast, and no DS021 dialog appears.
        assertNull(host.find(text("DS021")));

        host.backend.replaced.put("erpApi/announcement/getAnnouncements", error);
        host.tap("tv_ok_btn");
        at(AnnouncementActivity.class);
        // Two DS345 toasts in all: one from saving the read status and one from reloading the
        // list.
        assertEquals(2, host.toasts().stream().filter(text("DS345")::equals).count());
        assertNull(host.find(text("DS021")));
    }

    @Test
    public void profileShowsDetailsPhotoFullScreenAndLanguageChangeShowsHindi() {
        signIn(DRIVER_MOBILE);
        // Changed on the server after sign-in, so the profile must show what it fetches on
        // opening, not what sign-in returned.
        host.backend.driverByNumber("1001").addProperty("firstName", "Ravinder");
        menu("DS028");
        at(MyProfileActivity.class);
        assertEquals("Ravinder Kumar", shown("tvDriverName"));
        assertEquals("9876543210", shown("tvDriverMobileNo"));
        assertEquals("12/04/1988", shown("tvDriverDob"));
        assertEquals("ravi.kumar@example.com", shown("tvDriverEmailId"));
        assertEquals("H.No. 24 Gali No. 3, Laxmi Nagar East Delhi New Delhi Delhi", shown("tvDriverAddress"));
        assertEquals("2001", shown("tvVehicleNo"));
        assertEquals(4.5f, ((RatingBar) host.find("ratingBar")).getRating(), 0.01);
        // The fetched name is also written to DRIVER_NAME.
        assertEquals("Ravinder Kumar", preference.getStringFromPreference("DRIVER_NAME", ""));
        // There is no location-sharing row for this driver, unlike the deliverE profile.
        assertNull(host.find("rl_location"));

        host.tap("imgDriverImage");
        at(ViewImageActivity.class);
        // The photo's URL is handed to the viewer as docUrl.
        assertEquals(host.backend.base() + "files/driver-1001.png", host.current().getIntent().getStringExtra("docUrl"));
        host.back();

        host.tap("btn_language");
        at(LanguageActivity.class);
        host.tap("हिन्दी");
        host.tap("btn_continue");
        at(MainActivity.class);
        // After the language switch the dashboard reopens with the fetched name.
        assertEquals("Ravinder Kumar", shown("tvUserName"));
        host.tap("iv_menu");
        host.tap("tv_nav_text", 1);
        // The expected title is the stub's DS049 text under key "2", the entry for the language
        // just chosen.
        String hindi = host.backend.data.getAsJsonObject("staticMessages").getAsJsonObject("DS049").get("2").getAsString();
        assertEquals(hindi, shown("tv_profile_name_title"));
    }

    @Test
    public void paymentHistoryOfADayShowsItsRidesAndTotal() {
        // Gives transaction 9001 a JSON null incentive, which the screen has to handle.
        host.backend.find("payments", "transactionId", 9001).add("incentive", JsonNull.INSTANCE);
        signIn(DRIVER_MOBILE);
        menu("DS440");
        at(PaymentHistory.class);
        // The day shown on opening has no payments: a zero total and the empty message.
        assertEquals("₹ 0", shown("txt_amount"));
        assertEquals("No data found", shown("tvNoData"));

        host.tap("ll_calendar");
        host.type("datePicker", "2024-03-05");
        host.tap(String.valueOf(host.app.getText(android.R.string.ok)));
        assertEquals("05 Mar 2024", shown("tvDateSelected"));
        // The 276 total is the 266 base plus the 10 incentive shown in the breakdown.
        assertEquals("₹ 276", shown("txt_amount"));
        assertEquals("₹266 + ₹10 Incentive", shown("txt_amountBrackup"));
        assertNull(host.find("tvNoData"));
        assertEquals("#9001", shown("txt_txnid"));
        // Rows are found by index; row 2 has no incentive part, and row 3 shows its 86 plus a 10
        // incentive.
        assertEquals("₹ 120", String.valueOf(((TextView) host.find("txt_amount", 2)).getText()));
        assertEquals("₹ 86 + ₹ 10 Incentive", String.valueOf(((TextView) host.find("txt_amount", 3)).getText()));
        // Transaction 9004 is not among the chosen day's rows.
        assertNull(host.find("#9004"));
    }

    @Test
    @Config(qualifiers = "bn")
    public void paymentHistoryUnderANonLatinLocaleLoadsTodaysPayments() {
        // Moves transaction 9003 to today so the opening list has one payment.
        host.backend.find("payments", "transactionId", 9003).addProperty("createdDate", Backend.today() + "T16:05:45");
        signIn(DRIVER_MOBILE);
        menu("DS440");
        assertEquals("₹ 60", shown("txt_amount"));
    }

    @Test
    public void leaderboardRanksDriversByRidesWithPicturesAndNoneShowsItsMessage() {
        signIn(DRIVER_MOBILE);
        menu("DS085");
        at(LeaderBoardActivity.class);
        // Drivers are ranked by ride count, most first: 5 rides, then 4.
        assertEquals("Sunil Yadav", shown("tv_driver_one_name"));
        assertEquals("5 Rides", shown("tv_driver_one_rides"));
        assertEquals("Ravi Kumar", shown("tv_driver_two_name"));
        assertEquals("4 Rides", shown("tv_driver_two_rides"));
        assertEquals("Amit Singh", shown("tv_driver_three_name"));
        assertEquals("1003", shown("tv_driver_three_number"));
        // Gives the photo downloads time to finish before the log is checked.
        host.waitSeconds(1);
        assertTrue(host.backend.logLines().contains("GET /files/driver-1002.png -> 200"));
        host.back();

        // With no payments there are no rides, which gives a toast and empty slots.
        host.backend.data.add("payments", new JsonArray());
        menu("DS085");
        assertEquals(text("DS347") + "No rides yet.", host.lastToast());
        assertEquals("", shown("tv_driver_one_name"));
        host.back();

        // An empty but successful leaderboard reply still opens the screen, with empty slots.
        host.backend.replaced.put("driverLedgerApi/wallet/getLeaderDrivers", req -> Backend.Reply.json(Backend.erp(true, 200, "Success", new JsonArray())));
        menu("DS085");
        at(LeaderBoardActivity.class);
        assertEquals("", shown("tv_driver_one_name"));
    }

    @Test
    public void leaderboardLeftBeforeItsPhotosArriveLoadsNone() throws InterruptedException {
        signIn(DRIVER_MOBILE);
        CountDownLatch left = new CountDownLatch(1);
        // Holds the photo reply until the latch is released, which happens after the activity is
        // destroyed.
        host.backend.replaced.put("erpApi/driver/getDriverPic", req -> {
            left.await();
            return Backend.Reply.json(Backend.erp(true, 200, "Success", new JsonPrimitive(host.backend.base() + "files/driver-1002.png")));
        });
        // Built directly so the test itself can pause, stop and destroy it.
        ActivityController<LeaderBoardActivity> board = Robolectric.buildActivity(LeaderBoardActivity.class).setup();
        TextView first = board.get().findViewById(R.id.tv_driver_one_name);
        // Polls at most 1000 times with 10 ms sleeps, about 10 seconds, idling the main looper
        // until the first name shows.
        for (int i = 0; i < 1000 && first.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        board.pause().stop().destroy();
        // Releasing the held reply only after destroy makes the photo land on a finished screen,
        // and settle lets that path run.
        left.countDown();
        host.settle();
        assertTrue(host.backend.logLines().contains("GET /erpApi/driver/getDriverPic -> 200"));
    }

    @Test
    public void deliverEProfileWithoutPhotoOrVehicleSaysSoAndOffersLocationSharing() {
        signIn(DELIVER_E_MOBILE);
        // Cleared so the profile has no photo.
        preference.savePreference("DRIVER_PROFILE_PIC", "");
        JsonObject driver = host.backend.driverByNumber("1002");
        // A null vehicle number has to show as N/A.
        driver.add("vehicleNumber", null);
        LocationManager locations = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        // Baseline count of passive-provider requests before the screen opens.
        int requests = shadowOf(locations).getLocationRequests(LocationManager.PASSIVE_PROVIDER).size();
        host.start(new Intent(host.app, MyProfileActivity.class));
        assertEquals("N/A", shown("tvVehicleNo"));
        assertEquals(text("DS308"), shown("btn_share_location"));
        host.tap("imgDriverImage");
        // With no photo, tapping it stays on the profile and shows DS248.
        at(MyProfileActivity.class);
        assertEquals(text("DS248"), host.lastToast());
        host.back();
        // Leaving the screen puts the passive provider's request list back to its starting size.
        assertEquals(requests, shadowOf(locations).getLocationRequests(LocationManager.PASSIVE_PROVIDER).size());
    }
}
