/*
 * Follows an ultra-lite driver from the tutorial to the ultra-lite dashboard, where the duty
 * button switches the driver's duty status on the backend and opens or closes a vehicle
 * check-in/out record. A second test changes the driver's documents first and expects duty-on to
 * be refused and the upload screen to open. Each step is checked on the backend record for driver
 * 1003, on the saved preferences and on the screen text.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrivik.ultralite.activity.dashboard.MainActivity_Ultra_Lite;
import com.selrivik.ultralite.activity.tutorial.TutorialActivity;
import com.selrivik.ultralite.activity.uploadDocument.UploadDocumentActivity;

import org.junit.Test;

/**
 * Job 27: the ultra-lite tutorial, then the ultra-lite dashboard with its duty on and off.
 */
public class UltraLiteTest extends AppTest {

    private JsonObject driver() {
        return host.backend.driverByNumber("1003");
    }

    private String shown(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void tutorialEndsInTheDashboardWhereDutyGoesOnAndOff() {
        signIn(ULTRA_LITE_MOBILE);
        at(TutorialActivity.class);
        // The first tutorial page shows the DS103 and DS104 texts.
        assertTrue(host.screenText().contains(text("DS103")));
        assertTrue(host.screenText().contains(text("DS104")));
        // Three taps reach the last page, where the button reads get_started; a fourth tap leaves
        // for the dashboard and saves the read flag as 1.
        for (int page = 0; page < 3; page++) {
            host.tap("rl_next");
        }
        assertTrue(host.screenText().contains(text("DS110")));
        assertEquals(host.app.getString(R.string.get_started), shown("tv_next_btn"));
        host.tap("rl_next");
        at(MainActivity_Ultra_Lite.class);
        assertEquals(1, preference.getIntFromPreference("driverTutorialReadStatus", 0));
        assertEquals(text("DS106"), shown("tv_duty_status"));

        host.tap("btn_duty");
        assertEquals(1, driver().get("dutyStatus").getAsInt());
        // Duty-on opens a record for vehicle 2003 with checkInTime still null.
        JsonObject checkOut = host.backend.array("vehicleCheckInOut").get(0).getAsJsonObject();
        assertEquals("2003", checkOut.get("vehicleNumber").getAsString());
        assertTrue(checkOut.get("checkInTime").isJsonNull());
        assertEquals(text("DS108"), shown("tv_duty_status"));

        host.tap("btn_duty");
        assertEquals(0, driver().get("dutyStatus").getAsInt());
        // Duty-off fills checkInTime in that same record, and the -1 default shows that
        // DRIVER_MODE was actually saved as 0.
        assertTrue(checkOut.get("checkInTime").isJsonPrimitive());
        assertEquals(0, preference.getIntFromPreference("DRIVER_MODE", -1));

        host.back();
        // With the read flag saved, launching again goes straight to the dashboard.
        host.launch();
        at(MainActivity_Ultra_Lite.class);
    }

    @Test
    public void dutyOnWithoutAnApprovedAadhaarSendsToTheUpload() {
        for (JsonElement e : driver().getAsJsonArray("documents")) {
            // Documents with master id 4 get status 42, which the app must not accept.
            if (e.getAsJsonObject().get("documentMasterId").getAsInt() == 4) {
                e.getAsJsonObject().addProperty("documentStatusId", 42);
            }
        }
        // Saving the read flag first makes the sign-in skip the tutorial.
        preference.saveIntPreference("driverTutorialReadStatus", 1);
        signIn(ULTRA_LITE_MOBILE);
        host.tap("btn_duty");

        assertEquals("Your licence and Aadhaar must be uploaded first.", host.lastToast());
        at(UploadDocumentActivity.class);
        assertNotNull(host.find(text("DS178")));
        // The refused duty-on writes no check-in/out record and leaves DRIVER_MODE at 0.
        assertEquals(0, host.backend.array("vehicleCheckInOut").size());
        assertEquals(0, preference.getIntFromPreference("DRIVER_MODE", 0));
    }
}
