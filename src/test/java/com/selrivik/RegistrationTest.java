/*
 * Exercises ultra-lite registration: the driver form reached from the login screen and its
 * validation, the vehicle form with document photos, and the pending-documents upload. Results are
 * read from the stub backend's driverLeads array and from driver 1003's vehicle and document rows.
 * Every completed upload is checked for status 40. host.picture supplies the camera's photo; while
 * it is unset, the camera step leaves the document as it was. Date fields are set either by
 * accepting the dialog's default or by calling its date-set listener directly.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrivik.Activity.LoginScreenActivity;
import com.selrivik.ultralite.activity.dashboard.MainActivity_Ultra_Lite;
import com.selrivik.ultralite.activity.registration.DriverInformationActivity;
import com.selrivik.ultralite.activity.registration.VehicleInformactionActivity;
import com.selrivik.ultralite.activity.uploadDocument.UploadDocumentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Job 26: new-driver registration from the login screen, the vehicle form with its document
 * photos, and the upload of pending documents.
 */
public class RegistrationTest extends AppTest {

    /**
     * Typed on the login screen and expected back as the lead's first contact number.
     */
    private static final String NEW_MOBILE = "9811122233";

    private void openRegistration() {
        host.type("etMobileNo", NEW_MOBILE);
        host.tap("tv_register_here");
        // Registration opens with the number already typed, and the form's mobile field is then
        // disabled.
        at(DriverInformationActivity.class);
    }

    private void fillValidDetails() {
        host.type("et_first_name", "Mohan");
        host.type("et_last_name", "Lal");
        host.type("et_license_number", "DL0420190001234");
        host.type("et_aadhar_number", "123456789012");
        host.type("et_address_one", "12 Main Road");
        host.type("et_pin_code", "110092");
        host.tap("et_dob");
        // Accepts the dialog's default date; the first test shows the birth-date default is
        // exactly 18 years back.
        host.tap("OK");
        host.tap("et_license_expiry_date");
        host.tap("OK");
        host.tap("sp_locality");
        host.tap("Dwarka");
        host.tap("sp_state");
        // Both spinner choices reach the lead as numeric ids.
        host.tap("Delhi");
    }

    /** The date the user sets in the date dialog that the field opens. */
    private void pickDate(String field, int year, int month, int day) {
        host.tap(field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Fires the dialog's listener as if the user set the date; month is zero-based, so 0 is
        // January.
        shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(), year, month, day);
        dialog.dismiss();
    }

    private File picture() throws Exception {
        File file = File.createTempFile("document", ".png");
        // A 60×40 all-black RGB PNG in a temp file, which gives the upload a nonzero size.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private void signInUltraLite() {
        // Marks the tutorial as read before sign-in, after which the test expects the ultra-lite
        // dashboard.
        preference.saveIntPreference("driverTutorialReadStatus", 1);
        signIn(ULTRA_LITE_MOBILE);
        at(MainActivity_Ultra_Lite.class);
    }

    private JsonObject document(int documentMasterId) {
        // Linear search of driver 1003's documents; it returns null when the id is absent, so
        // chained get calls would throw.
        for (JsonElement e : host.backend.driverByNumber("1003").getAsJsonArray("documents")) {
            if (e.getAsJsonObject().get("documentMasterId").getAsInt() == documentMasterId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void firstDialogOkReturnsToLoginAndValidDetailsRegisterTheDriver() {
        preference.saveIntPreference("languageId", 1);
        host.launch();
        openRegistration();
        // Yes on the first dialog returns to login without registering.
        host.tap("btnYesPopup");
        at(LoginScreenActivity.class);

        host.back();
        host.launch();
        openRegistration();
        host.tap("btnNoPopup");
        assertFalse(host.find("et_mobile_number").isEnabled());
        fillValidDetails();
        host.tap("submit_btn");

        JsonObject lead = host.backend.array("driverLeads").get(0).getAsJsonObject();
        assertEquals(NEW_MOBILE, lead.get("driverContact1").getAsString());
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        // The accepted default birth date is today minus 18 years, formatted yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(adult.getTime()), lead.get("dob").getAsString());
        assertEquals(3, lead.get("locality").getAsInt());
        assertEquals(46, lead.get("permanentCity").getAsInt());
        assertNotNull(host.find("tv_message"));
    }

    @Test
    public void emptyFieldsUnderageAndExpiredLicenceShowTheirMessages() {
        preference.saveIntPreference("languageId", 1);
        host.launch();
        openRegistration();
        host.tap("btnNoPopup");
        host.type("et_aadhar_number", "1234");
        host.tap("submit_btn");
        // A short Aadhaar number shows the form error and an error on that field, and nothing is
        // sent.
        assertEquals(View.VISIBLE, host.find("tv_form_error").getVisibility());
        assertEquals("कृपया सही आधार नंबर भरें", String.valueOf(((EditText) host.find("et_aadhar_number")).getError()));
        assertEquals(0, host.backend.array("driverLeads").size());

        fillValidDetails();
        Calendar now = Calendar.getInstance();
        // A birth date of 1 January seventeen years ago is under 18.
        pickDate("et_dob", now.get(Calendar.YEAR) - 17, 0, 1);
        host.tap("submit_btn");
        assertEquals("The driver must be at least 18 years old.", host.lastToast());

        pickDate("et_dob", 1990, 4, 20);
        // A licence that expired on 1 January last year has already passed.
        pickDate("et_license_expiry_date", now.get(Calendar.YEAR) - 1, 0, 1);
        host.tap("submit_btn");
        assertEquals("The driving licence has expired.", host.lastToast());
        assertEquals(0, host.backend.array("driverLeads").size());
    }

    @Test
    public void vehicleFormWithDocumentPhotosSavesTheVehicle() throws Exception {
        signInUltraLite();
        host.picture = picture();
        host.tap("btn_vehicle_information");
        at(VehicleInformactionActivity.class);
        host.tap("submit_btn");
        // Submitting the empty form gives DS247.
        assertEquals(text("DS247"), host.lastToast());

        host.type("et_rc_number", "DL1ER2003");
        host.type("et_insurance_number", "INS98765432");
        host.tap("et_insurance_date");
        assertTrue("a due date ahead can be chosen",
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate() > System.currentTimeMillis());
        host.tap("OK");
        host.tap("sp_who_is_vehicle_owner");
        host.tap("Self");
        host.tap("img_upload");
        host.tap(text("DS501"));
        host.tap("img_upload");
        host.tap(text("DS502"));
        host.tap("submit_btn");

        at(MainActivity_Ultra_Lite.class);
        JsonObject vehicle = host.backend.driverByNumber("1003").getAsJsonObject("vehicleInformation");
        assertEquals("DL1ER2003", vehicle.get("permanentNumber").getAsString());
        // Owner Self is stored as ownership 1.
        assertEquals(1, vehicle.get("vehicleOwnerShip").getAsInt());
        for (int id : new int[]{9, 10}) {
            assertEquals(40, document(id).get("documentStatusId").getAsInt());
            // Both photos reached the server with data: status 40 and a positive size.
            assertTrue(document(id).get("fileSize").getAsInt() > 0);
        }
    }

    @Test
    public void documentScreensOpenWithNoStoredDocuments() {
        preference.saveIntPreference("languageId", 1);
        host.launch();
        // Opened without signing in, so no documents are stored.
        host.start(new Intent(host.app, VehicleInformactionActivity.class));
        at(VehicleInformactionActivity.class);
        host.back();
        host.start(new Intent(host.app, UploadDocumentActivity.class));
        // Without documents, the upload screen toasts DS395 and the app ends at login.
        assertEquals(text("DS395"), host.lastToast());
        at(LoginScreenActivity.class);
    }

    @Test
    public void aPhotoShowsOnlyOnItsOwnRowOfALongList() throws Exception {
        // Six vehicle documents: each photo rebinds the rows on holders that moved one row up.
        for (int id = 11; id <= 14; id++) {
            // Copies of document 10 with new ids 11 to 14, which with 9 and 10 make six vehicle
            // documents.
            JsonObject extra = document(10).deepCopy();
            extra.addProperty("documentMasterId", id);
            host.backend.driverByNumber("1003").getAsJsonArray("documents").add(extra);
        }
        signInUltraLite();
        host.picture = picture();
        host.tap("btn_vehicle_information");
        for (int photo = 0; photo < 2; photo++) {
            // Both photos go to row 2; after the first, the next document has moved into that row.
            host.tap("img_upload", 2);
            host.tap(text("DS501"));
        }
        int prompts = 0;
        // Counts indexed upload prompts until a lookup returns null: six rows minus the two
        // photographed leaves 4.
        while (host.find("img_upload", prompts + 1) != null) {
            prompts++;
        }
        assertEquals(4, prompts);
    }

    @Test
    public void pendingDocumentsUploadOneByOneAndLeaveTheList() throws Exception {
        signInUltraLite();
        host.tap("btn_upload_documents");
        at(UploadDocumentActivity.class);
        assertNotNull(host.find(text("DS174")));
        assertNotNull(host.find(text("DS179")));

        host.tap("img_upload");
        host.tap(text("DS501"));
        assertNotNull("a cancelled camera keeps the row", host.find(text("DS174")));
        // The status stays 0 on the server.
        assertEquals(0, document(1).get("documentStatusId").getAsInt());

        host.picture = picture();
        host.tap("img_upload");
        host.tap(text("DS501"));
        // A set picture uploads document 1 at status 40, and its row leaves the list.
        assertNull(host.find(text("DS174")));
        assertEquals(40, document(1).get("documentStatusId").getAsInt());
        // Three pending documents remain after the first; each is sent through the camera icon and
        // DS502.
        for (int left = 3; left > 0; left--) {
            host.tap("img_camera");
            host.tap(text("DS502"));
        }

        at(MainActivity_Ultra_Lite.class);
        // With nothing pending, the dashboard drops its upload button.
        assertNull(host.find("btn_upload_documents"));
        for (int id : new int[]{1, 5, 9, 10}) {
            assertEquals(40, document(id).get("documentStatusId").getAsInt());
        }
    }
}
