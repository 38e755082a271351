/*
 * Checks the dashboard that sign-in opens: the driver's name and map, the navigation menu and the
 * screens it starts, and the duty switch with the services it starts and stops. It also covers
 * document and check-out checks, the battery and on-route panels, stored message texts and the
 * on-hold path to help. Each test edits the stub backend's driver or vehicle record before or
 * between steps, signs in, then reads views by id or displayed text through host. Results are
 * checked against the backend records, saved preferences and running services. Replies are
 * overridden per endpoint through host.backend.replaced to force empty data or errors, while
 * host.location, waitSeconds and follow move the device and run pending work.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrivik.Activity.HelpActivity;
import com.selrivik.Activity.LoginScreenActivity;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Activity.MyProfileActivity;
import com.selrivik.Activity.PaymentHistory;
import com.selrivik.Activity.SplashScreenActivity;
import com.selrivik.Activity.batteryswapping.BatterySwappingActivity;
import com.selrivik.Activity.customertopup.CustomerMobileActivity;
import com.selrivik.Activity.driverwallet.DriverWalletActivity;
import com.selrivik.Activity.language.LanguageActivity;
import com.selrivik.Activity.leaderboard.LeaderBoardActivity;
import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.OfflineDriverService.OfflineDriverService;
import com.selrivik.Service.BackgroundLocationService;
import com.selrivik.Utills.Constant;
import com.selrivik.lms.LmsTrainingVideoActivity;
import com.selrivik.stubs.backend.Backend;
import com.selrivik.stubs.backend.Messages;
import com.selrivik.stubs.shadows.PlainMap;
import com.selrivik.stubs.shadows.ShadowSupportMapFragment;
import com.selrivik.ultralite.activity.uploadDocument.UploadDocumentActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Jobs 2 (the dashboard the login opens, its menu and hand-hail action), 3 (duty on and off), 4
 * (the dashboard's status) and 28 (help).
 */
public class DashboardTest extends AppTest {

    private JsonObject driver() {
        // The record of driver 1001, who is the one signed in. Edits to it are what later requests
        // read.
        return host.backend.driverByNumber("1001");
    }

    private boolean visible(String id) {
        // A view counts as visible when host.find returns it, and the tests read null as the view
        // not being shown.
        return host.find(id) != null;
    }

    private Fragment home() {
        // The fragment in fl_home, whose child map fragment the tests inspect.
        return at(MainActivity.class).getSupportFragmentManager().findFragmentById(R.id.fl_home);
    }

    @Test
    public void dashboardShowsNameMapAndMenuEntriesOpenTheirScreens() {
        signIn(DRIVER_MOBILE);
        MainActivity main = at(MainActivity.class);
        assertEquals("Ravi Kumar", ((TextView) host.find("tvUserName")).getText().toString());
        // The map is reached through the home fragment's child manager and the shadow's mapOf
        // helper, and it must have a style set.
        PlainMap map = ShadowSupportMapFragment.mapOf((SupportMapFragment) home().getChildFragmentManager().findFragmentById(R.id.map));
        assertNotNull(map.mapStyle());
        host.location(28.6139, 77.2090);
        // The first marker follows the device: after a fix at 28.6139 its latitude matches within
        // 1e-6.
        assertEquals(28.6139, map.markers().get(0).getPosition().latitude, 1e-6);

        host.tap("iv_menu");
        Class<?>[] screens = {MyProfileActivity.class, PaymentHistory.class, DriverWalletActivity.class, LeaderBoardActivity.class,
                BatterySwappingActivity.class, CustomerMobileActivity.class, LmsTrainingVideoActivity.class, LanguageActivity.class};
        String[] codes = {"DS028", "DS440", "DS082", "DS085", "DS384", "DS448", "DS441", "DS368"};
        ListView menu = (ListView) host.find("lv_navigation");
        // For each index, the row's label must equal the text for its code and the click must
        // start the matching screen. Started intents are cleared each time, so the next read sees
        // only this click's intent.
        for (int i = 0; i < screens.length; i++) {
            // The menu's own dispatch: each screen belongs to its own job and is followed there.
            menu.performItemClick(menu.getChildAt(i), i, i);
            Intent started = shadowOf(host.app).getNextStartedActivity();
            assertEquals(text(codes[i]), ((TextView) menu.getChildAt(i).findViewById(R.id.tv_nav_text)).getText().toString());
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            shadowOf(host.app).clearNextStartedActivities();
        }

        host.tap("iv_menu");
        // This entry logs out: the dashboard finishes, the login state is cleared and the access
        // token is set to a fixed Basic value rather than emptied.
        host.tap(text("DS442"));
        at(LoginScreenActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(SplashScreenActivity.isLoggedIn(preference));
        assertEquals("Basic TmV1cm9uOk5ldXJvQDQzMjE=", preference.getStringFromPreference("ACCESS_TOKEN", ""));
    }

    @Test
    public void dutyOnAndOffGoThroughTheServerAndHandHailAsksFirst() {
        signIn(DRIVER_MOBILE);
        host.tap("tv_hand_hail");
        // Hand hail first asks with the DS447 popup, and No closes it again.
        assertNotNull(host.find(text("DS447")));
        host.tap("btnNoPopup");
        assertNull(host.find(text("DS447")));

        host.tap("sw_duty");
        // Duty on is saved in the backend, sets DRIVER_MODE to 1 and starts the location service.
        assertTrue(driver().get("onDuty").getAsBoolean());
        // Each preference read defaults to the opposite value, so a missing key would fail the
        // check.
        assertEquals(1, preference.getIntFromPreference("DRIVER_MODE", 0));
        assertNotNull(host.service(BackgroundLocationService.class));
        assertEquals(text("DS108"), ((TextView) host.find("tv_duty_status")).getText().toString());

        host.tap("sw_duty");
        // Duty off reverses all three and leaves the offline service stopped as well.
        assertFalse(driver().get("onDuty").getAsBoolean());
        assertEquals(0, preference.getIntFromPreference("DRIVER_MODE", 1));
        assertNull(host.service(BackgroundLocationService.class));
        assertNull(host.service(OfflineDriverService.class));
        assertEquals(text("DS106"), ((TextView) host.find("tv_duty_status")).getText().toString());
    }

    @Test
    public void logoutOnDutyTakesTheDriverOffDutyBeforeTheNextDriverSignsIn() {
        signIn(DRIVER_MOBILE);
        host.location(28.6139, 77.2090);
        host.tap("sw_duty");
        assertTrue(driver().get("onDuty").getAsBoolean());
        host.tap("iv_menu");
        host.tap(text("DS442"));
        at(LoginScreenActivity.class);
        // Logging out while on duty sets the driver off duty in the backend.
        assertFalse(driver().get("onDuty").getAsBoolean());

        // A second driver signs in; back then leads to the dashboard, which must show off duty
        // with no location service, so no duty state carries over.
        signIn("9876543213");
        host.back();
        at(MainActivity.class);
        assertEquals(0, preference.getIntFromPreference("DRIVER_MODE", 1));
        assertNull(host.service(BackgroundLocationService.class));
        assertEquals(text("DS106"), ((TextView) host.find("tv_duty_status")).getText().toString());
    }

    @Test
    public void pendingDocumentsSendTheDriverToUploadThem() {
        JsonObject licence = driver().getAsJsonArray("documents").get(0).getAsJsonObject();
        // Status 0 with a message on the first document makes sign-in open the upload screen
        // instead of the dashboard.
        licence.addProperty("documentStatusId", 0);
        licence.addProperty("docStatusMsg", "Licence expired, please upload the renewed one");
        signIn(DRIVER_MOBILE);
        at(UploadDocumentActivity.class);
        assertNotNull(host.find(text("DS175")));
        // The pending documents are kept in preferences as JSON that must include master id 2.
        assertTrue(preference.getStringFromPreference("DOCUMENT_UPLOAD_DATA", "").contains("\"documentMasterId\":2"));

        host.back();
        at(MainActivity.class);
        // Back on the dashboard, the document's own message shows and shared booking stays hidden.
        assertNotNull(host.find("Licence expired, please upload the renewed one"));
        assertFalse(visible("cl_shared_booking"));
    }

    @Test
    public void checkOutDecidesBetweenQrCodeAndRidesWithTheAnnouncementBanner() {
        // Gson stores a null check-out as JSON null. The dashboard then shows the driver QR title
        // and the first announcement instead of the vehicle QR.
        driver().add("checkOut", null);
        signIn(DRIVER_MOBILE);
        assertEquals("D-1001", ((TextView) host.find("tv_driver_qr_title")).getText().toString());
        assertFalse(visible("cl_shared_booking"));
        assertFalse(visible("ivVehicleQRCode"));
        assertEquals(host.backend.data.getAsJsonArray("announcements").get(0).getAsJsonObject().get("description").getAsString(),
                ((TextView) host.find("tv_announcement")).getText().toString());
        assertTrue(visible("ll_announcement_overview"));

        JsonObject checkOut = new JsonObject();
        checkOut.addProperty("daysAgo", 1);
        driver().add("checkOut", checkOut);
        // A check-out dated one day back raises the DS338 dialog on refresh.
        host.tap("tv_refresh");
        assertNotNull(host.find(text("DS338")));

        // The hub checks the vehicle out; OK on the dialog checks again.
        checkOut.addProperty("daysAgo", 0);
        host.tap(text("DS056"));
        // With a same-day check-out, OK swaps the driver QR and announcement for the vehicle QR
        // and shared booking.
        assertTrue(visible("cl_shared_booking"));
        assertTrue(visible("ivVehicleQRCode"));
        assertFalse(visible("ll_driver_qr_code"));
        assertFalse(visible("ll_announcement"));
    }

    @Test
    public void emptyCheckOutDataAndServerErrorsLeaveTheDashboardUp() {
        // Driver details answer success with an empty array and announcements answer 500, yet the
        // dashboard must still open.
        host.backend.replaced.put("erpApi/driver/filterDriverDetails", r -> Backend.Reply.json(Backend.erp(true, 200, "Success", new JsonArray())));
        host.backend.replaced.put("erpApi/announcement/getAnnouncements", r -> Backend.Reply.text(500, "down"));
        signIn(DRIVER_MOBILE);
        at(MainActivity.class);
        assertNull(host.find(text("DS021")));
        assertFalse(visible("ll_announcement_overview"));
        assertEquals(text("DS345"), host.lastToast());

        // Back from another screen the dashboard asks for the vehicle again.
        int errors = Collections.frequency(host.toasts(), text("DS345"));
        host.backend.replaced.put("erpApi/vehicle/getDriverVehicleAssignmentDetail", r -> Backend.Reply.text(500, "down"));
        host.tap("iv_menu");
        host.tap(text("DS028"));
        host.back();
        assertEquals(errors + 1, Collections.frequency(host.toasts(), text("DS345")));
    }

    @Test
    public void aDocumentCheckAnsweredAfterTheDriverLeftIsDropped() {
        JsonObject checkOut = new JsonObject();
        checkOut.addProperty("daysAgo", 1);
        driver().add("checkOut", checkOut);
        // signIn returns the screen it opened, cast here to the dashboard.
        MainActivity main = (MainActivity) signIn(DRIVER_MOBILE);
        // The document check that OK triggers will fail with 500. Its reply is only handled after
        // the dashboard has been paused, stopped and destroyed by hand, and the test passes if the
        // request is logged without anything breaking.
        host.backend.replaced.put("erpApi/common/getDocStatusList", r -> Backend.Reply.text(500, "down"));
        // OK on the check-out dialog checks the documents again; the driver leaves before the reply.
        host.find(text("DS056")).performClick();
        main.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        host.follow();
        assertTrue(host.backend.logLines().contains("POST /erpApi/common/getDocStatusList -> 500"));
    }

    @Test
    public void theMapFollowsTheDeviceOnlyWhileTheDashboardIsShown() {
        signIn(DRIVER_MOBILE);
        PlainMap map = ShadowSupportMapFragment.mapOf((SupportMapFragment) home().getChildFragmentManager().findFragmentById(R.id.map));
        host.location(28.6139, 77.2090);
        host.tap("iv_menu");
        host.tap(text("DS028"));
        at(MyProfileActivity.class);
        // A fix given while the profile screen is on top must not add a marker at 28.6129, and the
        // same fix after going back must add one.
        host.location(28.6129, 77.2295);
        // One second lets any location handling run before the marker list is read.
        host.waitSeconds(1);
        assertFalse(map.markers().stream().anyMatch(m -> m.getPosition().latitude == 28.6129));
        host.back();
        host.location(28.6129, 77.2295);
        host.waitSeconds(1);
        assertTrue(map.markers().stream().anyMatch(m -> m.getPosition().latitude == 28.6129));
    }

    @Test
    public void batteryLevelShowsInItsColour() {
        JsonObject vehicle = host.backend.find("vehicles", "vehicleNumber", "2001");
        // Levels sit on both sides of two boundaries: 34 shows red, 35 and 49 show orange, and 50
        // shows green.
        int[] levels = {34, 35, 49, 50};
        int[] colours = {R.color.battery_level_bg_red_color, R.color.battery_level_bg_orange_color,
                R.color.battery_level_bg_orange_color, R.color.battery_level_bg_green_color};
        for (int i = 0; i < levels.length; i++) {
            vehicle.addProperty("batteryStateOfCharge", levels[i]);
            // Only the first level needs a sign-in; the later ones reach the open dashboard
            // through the battery broadcast.
            if (i == 0) {
                signIn(DRIVER_MOBILE);
            } else {
                // What the battery service's update does
                host.app.sendBroadcast(new Intent("com.driverapp.batterylevel").setPackage(host.app.getPackageName()));
                host.follow();
            }
            assertEquals(levels[i] + "%", ((TextView) host.find("tv_battery_level")).getText().toString());
            // The panel background must be a ColorDrawable whose colour equals the resource colour
            // for that level.
            assertEquals(host.app.getColor(colours[i]), ((ColorDrawable) host.find("rl_battery_level").getBackground()).getColor());
        }
    }

    @Test
    public void onRouteTimeShowsForDriverTypeTwo() {
        // Driver type 2 shows the on-route panel in place of the spinner. Its 95 minutes read as
        // 01:35, since 95 is 60 plus 35.
        driver().addProperty("driverTypeId", 2);
        driver().addProperty("onRouteMinutes", 95);
        signIn(DRIVER_MOBILE);
        assertTrue(visible("rl_on_route_time"));
        assertFalse(visible("llSpinner"));
        host.tap("rl_refresh");
        assertEquals("01:35", ((TextView) host.find("tv_on_route_time")).getText().toString());

        // Fetched again on return once 30 minutes have passed, here 70
        driver().addProperty("onRouteMinutes", 130);
        // refreshTime is stored 70 minutes back in the yyyy-MM-dd HH:mm:ss form. Starting the
        // dashboard again therefore fetches anew, and 130 minutes show as 02:10.
        preference.savePreference("refreshTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 70 * 60 * 1000)));
        host.start(new Intent(host.app, MainActivity.class));
        assertEquals("02:10", ((TextView) host.find("tv_on_route_time")).getText().toString());

        // An empty reply shows no time and no crash
        host.backend.replaced.put("erpApi/ultraLight/getDriverOnRouteTime", r -> Backend.Reply.json(Backend.erp(true, 200, "Success", new JsonArray())));
        host.tap("rl_refresh");
        // For an empty array, the time falls back to 00:00 and the DS315 text stays absent.
        assertEquals("00:00", ((TextView) host.find("tv_on_route_time")).getText().toString());
        assertNull(host.find(text("DS315")));
    }

    @Test
    public void newerTextsFromTheServerReplaceThoseInTheDatabase() throws Exception {
        signIn(DRIVER_MOBILE);
        // Two seconds let the first load of texts settle before the backend's DS303 text is
        // changed.
        host.waitSeconds(2);
        Messages.change(host.backend, "staticMessages", "DS303", 1, "Check again");
        // Starting the dashboard again makes it fetch the texts and store the newer one.
        host.start(new Intent(host.app, MainActivity.class));
        // Room refuses queries on the main thread by default, so the stored texts are read on a
        // single-thread executor and the result is awaited.
        List<StaticData> stored = Executors.newSingleThreadExecutor().submit(() ->
                DatabaseClient.getInstance(host.app).getAppDatabase().languageDao().getStaticAll()).get();
        assertEquals("Check again", Constant.getMessageFromCode(stored, "DS303"));
    }

    @Test
    public void accountOnHoldOpensHelp() {
        driver().addProperty("accountOnHold", true);
        signIn(DRIVER_MOBILE);
        // An on-hold account refuses duty: the server's message shows as a toast and in a popup,
        // and the driver stays off duty.
        host.tap("sw_duty");
        String onHold = "Your account is on hold. Please contact the help desk.";
        assertEquals(onHold, host.lastToast());
        assertFalse(driver().get("onDuty").getAsBoolean());
        assertEquals(text("DS106"), ((TextView) host.find("tv_duty_status")).getText().toString());
        assertNotNull(host.find(onHold));
        // OK on that popup opens help, whose call button starts a dial intent for the help number.
        host.tap(text("DS056"));
        at(HelpActivity.class);
        assertEquals(text("DS444"), ((TextView) host.find("tv_help_message")).getText().toString());
        host.find("tv_call_help").performClick();
        Intent dial = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100100", dial.getDataString());
    }
}
