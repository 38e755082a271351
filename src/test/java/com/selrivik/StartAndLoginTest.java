/*
 * Covers everything from launch to a signed-in dashboard. A first launch asks for a language, and
 * the login then labels its views with that language's texts from the backend. Saved session data
 * skips the login. The mobile number is checked before it is sent, and the OTP step saves the
 * session's identifiers and tokens to preferences. Several tests save languageId before launching
 * so the app goes past the language choice. One test reads the static texts table from two threads
 * at once to check that the stored dates stay the same.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.selrivik.Activity.LoginOtpActivity;
import com.selrivik.Activity.LoginScreenActivity;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Activity.language.LanguageActivity;
import com.selrivik.Database.dao.LanguageDao;
import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.deliverE.Delivere_Dashboard_Activity;
import com.selrivik.stubs.backend.Login;
import com.selrivik.ultralite.activity.tutorial.TutorialActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Jobs 1 and 2: the start (languages, message texts, first-run language choice, saved session)
 * and the login by mobile number and OTP.
 */
public class StartAndLoginTest extends AppTest {

    @Test
    public void firstRunChoosesLanguageThenLoginShowsTextsFromDatabase() {
        host.launch();
        at(LanguageActivity.class);
        host.tap("btn_continue");
        // Continuing without a choice only shows this toast.
        assertEquals("Please select language", host.lastToast());

        // Languages are tapped by their shown name; choosing this one saves languageId 2.
        host.tap("हिन्दी");
        host.tap("btn_continue");
        at(LoginScreenActivity.class);
        assertEquals(2, preference.getIntFromPreference("languageId", 0));
        // The expected label comes from the backend's DS005 text under key "2", the saved language
        // id, so the check covers the lookup by language.
        String hindi = host.backend.data.getAsJsonObject("staticMessages").getAsJsonObject("DS005").get("2").getAsString();
        assertEquals(hindi, ((TextView) host.find("btnSignIn")).getText().toString());
    }

    @Test
    public void textsReadOnTwoThreadsAtOnceKeepTheirDates() throws Exception {
        preference.saveIntPreference("languageId", 1);
        host.launch();
        LanguageDao dao = DatabaseClient.getInstance(host.app).getAppDatabase().languageDao();
        ExecutorService pool = Executors.newFixedThreadPool(2);
        // The reference date comes from a first read on the pool's own thread.
        Date loaded = pool.submit(() -> dao.getStaticAll().get(0).getUpdatedDate()).get();
        Callable<Void> read = () -> {
            for (int i = 0; i < 20; i++) {
                for (StaticData row : dao.getStaticAll()) {
                    assertEquals(loaded, row.getUpdatedDate());
                }
            }
            return null;
        };
        // Two identical tasks each read the whole table 20 times, running at the same time on the
        // pool's two threads.
        List<Future<Void>> reads = pool.invokeAll(Arrays.asList(read, read));
        pool.shutdown();
        for (Future<Void> done : reads) {
            // An assertion that fails inside a task is rethrown here by get, wrapped in an
            // ExecutionException, so it fails the test.
            done.get();
        }
    }

    @Test
    public void savedSessionSkipsTheLogin() {
        signIn(DRIVER_MOBILE);
        at(MainActivity.class);
        // Leaving and launching again must reopen the dashboard from the saved session, without
        // the login.
        host.back();
        host.launch();
        at(MainActivity.class);
    }

    @Test
    public void loginRefusesShortOrUnknownNumberAndSaysWhenOffline() {
        preference.saveIntPreference("languageId", 1);
        host.launch();
        host.tap("btnSignIn");
        // An empty number is refused on the field itself with the DS003 text.
        assertEquals(text("DS003"), String.valueOf(((EditText) host.find("etMobileNo")).getError()));
        // A five-digit number gets the same field error.
        host.type("etMobileNo", "98765");
        host.tap("btnSignIn");
        assertEquals(text("DS003"), String.valueOf(((EditText) host.find("etMobileNo")).getError()));
        at(LoginScreenActivity.class);

        // A well-formed number the backend does not know stays on the login and shows a popup.
        host.type("etMobileNo", "9000000000");
        host.tap("btnSignIn");
        at(LoginScreenActivity.class);
        assertNotNull(host.find("This mobile number is not registered with us."));

        host.tap("btnYesPopup");
        // With online(null) in force, the same sign-in shows the DS012 text.
        online(null);
        host.tap("btnSignIn");
        assertNotNull(host.find(text("DS012")));
    }

    @Test
    public void otpIsCheckedResentAndSavesTheSession() {
        preference.saveIntPreference("languageId", 1);
        host.launch();
        host.type("etMobileNo", DRIVER_MOBILE);
        host.tap("btnSignIn");
        at(LoginOtpActivity.class);
        String first = Login.lastOtp(DRIVER_MOBILE);
        assertNotNull(first);

        // The wrong code is picked to differ from the real one: "4321" when the real code is
        // "1234", otherwise "1234".
        host.type("et_otp", first.equals("1234") ? "4321" : "1234");
        host.tap("btn_verify");
        at(LoginOtpActivity.class);
        assertNotNull(host.find("The OTP is not correct."));
        host.tap("btnYesPopup");

        // Resending makes the backend issue a new code, and lastOtp returns the newest one.
        host.tap("tv_resend");
        String second = Login.lastOtp(DRIVER_MOBILE);
        assertNotNull(second);
        host.type("et_otp", second);
        host.tap("btn_verify");
        at(MainActivity.class);
        // After verification the session in preferences holds the driver's number, id, vehicle,
        // type, the "0" flag, a "bearer "-prefixed access token and a non-empty refresh token.
        assertEquals("1001", preference.getStringFromPreference("driverNumber", ""));
        assertEquals(5, preference.getIntFromPreference("driverId", 0));
        assertEquals("2001", preference.getStringFromPreference("VEHICLE_NUMBER", ""));
        assertEquals(1, preference.getIntFromPreference("driverTypeId", 0));
        assertEquals("0", preference.getStringFromPreference("isDeliverE", ""));
        assertTrue(preference.getStringFromPreference("ACCESS_TOKEN", "").startsWith("bearer "));
        assertNotEquals("", preference.getStringFromPreference("REFRESH_TOKEN", ""));
    }

    @Test
    public void dashboardFollowsTheDriverType() {
        // A deliverE driver's sign-in opens the deliverE dashboard instead of MainActivity.
        signIn(DELIVER_E_MOBILE);
        at(Delivere_Dashboard_Activity.class);
    }

    @Test
    public void ultraLiteDriverSeesTheTutorialFirst() {
        signIn(ULTRA_LITE_MOBILE);
        at(TutorialActivity.class);
    }
}
