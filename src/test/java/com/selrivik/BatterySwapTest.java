/*
 * Drives the battery-swapping screens through the host harness inherited from AppTest. Each test
 * signs in, opens swapping from the menu, taps Join and feeds a device fix, then checks the
 * popups, queue rows and OTP digits against the stub backend's data. The helpers share one host,
 * so openBatterySwapping must run before joinAt. minutesPass advances the main looper's clock and
 * then calls host.follow. Backend replies are overridden per endpoint through
 * host.backend.replaced, which a test clears when it wants the normal handler back.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Activity.batteryswapping.BatterySwappingActivity;
import com.selrivik.Activity.batteryswapping.BatterySwappingCompletedActivity;
import com.selrivik.Activity.batteryswapping.BatterySwappingOTPActivity;
import com.selrivik.Activity.batteryswapping.BatterySwappingQueueActivity;
import com.selrivik.stubs.backend.Backend;

import org.junit.Test;

import java.time.Duration;

/**
 * Job 23: battery swapping: validation at the hub, the queue, the OTPs and the completed swap.
 */
public class BatterySwapTest extends AppTest {

    /**
     * The fix at which Join passes validation and enters the queue; the refused case uses a
     * different point instead.
     */
    private static final double HUB_LAT = 28.5355, HUB_LNG = 77.291;

    private JsonObject vehicle() {
        // The tests edit the returned record in place, for example a null VIN or a new state of
        // charge, before the app asks for it, and the app then sees those edits.
        return host.backend.find("vehicles", "vehicleNumber", "2001");
    }

    /** Signs in and opens battery swapping from the dashboard's menu. */
    private void openBatterySwapping() {
        signIn(DRIVER_MOBILE);
        host.tap("iv_menu");
        // The menu entry is found by its displayed label, which is the text for code DS384.
        host.tap(text("DS384"));
        // at() both checks which screen is in front and returns it, as the later progressdialog
        // reads show.
        at(BatterySwappingActivity.class);
    }

    /** Taps Join; the device then gets a fix at the place. */
    private void joinAt(double lat, double lng) {
        // The tap comes first so that a location request is already waiting when the fix arrives.
        host.tap("btnAddNew");
        host.location(lat, lng);
    }

    /** Time passes at the hub (the device clock moves on at once). */
    private void minutesPass(double minutes) {
        // Minutes become milliseconds: 1 minute is 60000 ms and 1.5 would be 90000, with the cast
        // dropping any fraction of a millisecond. The queue tests rely on one minute moving the
        // driver up one place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (minutes * 60000)));
        host.follow();
    }

    private String text(String id, int n) {
        // The index n counts matching views from 1: msgContant 1 is the first popup and msgContant
        // 2 would be a second one stacked on top.
        return ((TextView) host.find(id, n)).getText().toString();
    }

    @Test
    public void vehicleWithoutVinGetsItsPopup() {
        // The VIN is set to JSON null before the screen opens, so the validation finds no VIN.
        vehicle().add("vehicleVinNumber", JsonNull.INSTANCE);
        openBatterySwapping();
        joinAt(HUB_LAT, HUB_LNG);
        assertEquals("Vehicle vin number not found", text("msgContant", 1));
        // The progress dialog must already be gone when this popup shows.
        assertFalse(at(BatterySwappingActivity.class).progressdialog.isShowing());
        host.tap("btnok");
        at(MainActivity.class);
    }

    @Test
    public void joinWithoutPermissionOrConnectionFreesTheScreenAndALeftScreenSendsNothing() {
        openBatterySwapping();
        BatterySwappingActivity screen = at(BatterySwappingActivity.class);
        // With both location permissions denied, Join must return without leaving the progress
        // dialog showing.
        shadowOf(host.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.tap("btnAddNew");
        assertFalse(screen.progressdialog.isShowing());

        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // online(null) takes the device offline and returns the previous network, so it can be
        // restored below.
        NetworkInfo network = online(null);
        joinAt(HUB_LAT, HUB_LNG);
        assertFalse(screen.progressdialog.isShowing());

        online(network);
        host.tap("btnAddNew");
        // The screen finishes while its location request is still open. The fix that arrives
        // afterwards must not produce a successful validation call, and the backend log is checked
        // for that.
        screen.finish();
        host.follow();
        host.location(HUB_LAT, HUB_LNG);
        assertFalse(host.backend.logLines().contains("POST /erpApi/driver/validateBatterSwapping -> 200"));
    }

    @Test
    public void queueShowsOneErrorPopupAtATimeAndOfflineRefreshItsSnackbar() throws InterruptedException {
        openBatterySwapping();
        joinAt(HUB_LAT, HUB_LNG);
        at(BatterySwappingQueueActivity.class);
        // Every queue-status call now fails with code 409 and this message.
        host.backend.replaced.put("erpApi/driver/getBatterySwappingStatus", req -> Backend.Reply.json(Backend.erp(false, 409, "The hub is closed now.", null)));
        host.tap("refresh_btn");
        assertEquals("The hub is closed now.", text("msgContant", 1));
        // Real time passes, then follow runs whatever is pending. No second msgContant may appear,
        // so only one error popup shows at a time.
        Thread.sleep(10500);
        host.follow();
        assertNull(host.find("msgContant", 2));

        host.tap("btnok");
        host.backend.replaced.clear();
        // With the normal handler back but the device offline, refresh shows the DS012 text rather
        // than a popup.
        online(null);
        host.tap("refresh_btn");
        assertNotNull(host.find(text("DS012")));
    }

    @Test
    public void refusedValidationShowsTheServersMessage() {
        openBatterySwapping();
        // A point away from the hub is refused, and the popup carries the DS388 text.
        joinAt(28.6139, 77.2090);
        assertEquals(text("DS388"), text("msgContant", 1));
        host.tap("btnok");
        at(MainActivity.class);

        host.tap("iv_menu");
        host.tap(text("DS384"));
        // At the hub itself, a state of charge of 90 is refused with the DS387 text.
        vehicle().addProperty("batteryStateOfCharge", 90);
        joinAt(HUB_LAT, HUB_LNG);
        assertEquals(text("DS387"), text("msgContant", 1));
    }

    @Test
    public void driverJoinsTheQueueGetsTheOtpsWhenFirstAndSeesTheSwapDone() {
        openBatterySwapping();
        joinAt(HUB_LAT, HUB_LNG);
        at(BatterySwappingQueueActivity.class);
        // The driver joins third; the two rows above list the drivers ahead in order.
        assertEquals("3", text("txt_sel_queue_num", 1));
        assertEquals("Mohan Lal", text("driver_name", 1));
        assertEquals("Deepak Verma", text("driver_name", 2));

        minutesPass(1);
        host.tap("refresh_btn");
        // One minute later the head of the queue has left: 3 becomes 2, and the former second row
        // is now first.
        assertEquals("2", text("txt_sel_queue_num", 1));
        assertEquals("Deepak Verma", text("driver_name", 1));
        minutesPass(1);
        host.tap("refresh_btn");
        // At position 1 the number moves to a different view, txt_sel_queue_num_first.
        assertEquals("1", text("txt_sel_queue_num_first", 1));

        host.tap("btn_swap");
        BatterySwappingOTPActivity otps = at(BatterySwappingOTPActivity.class);
        JsonArray queue = host.backend.data.getAsJsonObject("batterySwapping").getAsJsonArray("hubs").get(0).getAsJsonObject().getAsJsonArray("queue");
        // The test takes the last entry of the first hub's queue as this driver's own.
        JsonObject mine = queue.get(queue.size() - 1).getAsJsonObject();
        // Each OTP is shown one digit per view, and the four views joined must equal the code the
        // backend stored.
        assertEquals(mine.get("otpToStartSwapping").getAsString(), text("txt_start_one", 1) + text("txt_start_two", 1) + text("txt_start_three", 1) + text("txt_start_four", 1));
        assertEquals(mine.get("otpToEndSwapping").getAsString(), text("txt_end_one", 1) + text("txt_end_two", 1) + text("txt_end_three", 1) + text("txt_end_four", 1));
        // The first press goes straight to the view and the second goes through host.tap while the
        // swap is still running. That stacks two popups, which is why msgContant 2 is read and OK
        // is tapped twice.
        otps.findViewById(R.id.btn_proceed_rl).performClick();
        host.tap("btn_proceed_rl");
        assertEquals("Your Battery Swapping is Still in Progress.", text("msgContant", 2));
        host.tap("btnok");
        host.tap("btnok");
        assertNull(host.find("msgContant"));

        // One more minute completes the swap, so proceed now opens the completed screen.
        minutesPass(1);
        host.tap("btn_proceed_rl");
        at(BatterySwappingCompletedActivity.class);
        assertNotNull(host.find(text("DS372")));
        host.tap("btn_proceed_rl");
        at(MainActivity.class);
        // Back on the dashboard, the battery reads 100% after the swap.
        assertEquals("100%", text("tv_battery_level", 1));
    }
}
