package com.selrivik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selrivik.Database.MyPreference;
import com.selrivik.stubs.Host;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: a fresh install on the host, against the backend stand-in reset to
 * its seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * signIn reads the OTP the backend last issued to the number, so each number must be one the
     * backend sends an OTP to.
     */
    public static final String DRIVER_MOBILE = "9876543210";
    public static final String DELIVER_E_MOBILE = "9876543211";
    public static final String ULTRA_LITE_MOBILE = "9876543212";

    protected Host host;
    protected MyPreference preference;

    /**
     * Runs before every test, so each test starts on a fresh host and fresh preferences.
     */
    @Before
    public void bootHost() {
        host = Host.boot();
        preference = new MyPreference(host.app);
    }

    /** The English text the server holds for a static code. */
    protected String text(String code) {
        // Key "1" is the languageId that signIn saves, so this text matches what the screens show
        // afterwards.
        return host.backend.data.getAsJsonObject("staticMessages").getAsJsonObject(code).get("1").getAsString();
    }

    /** Starts the app with English chosen and logs in with the number through the OTP screen. */
    protected Activity signIn(String mobile) {
        // Saved before launch so the first screen already reads English.
        preference.saveIntPreference("languageId", 1);
        host.launch();
        host.type("etMobileNo", mobile);
        host.tap("btnSignIn");
        // Reads the code the backend just issued, so no fixed OTP is needed.
        host.type("et_otp", com.selrivik.stubs.backend.Login.lastOtp(mobile));
        host.tap("btn_verify");
        return host.current();
    }

    /** The device's network from now on (null: none); returns the one before. */
    protected NetworkInfo online(NetworkInfo network) {
        ConnectivityManager manager = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = manager.getActiveNetworkInfo();
        // Returning the previous network lets a test restore it afterwards.
        shadowOf(manager).setActiveNetworkInfo(network);
        return before;
    }

    protected <T extends Activity> T at(Class<T> cls) {
        Activity current = host.current();
        // On failure the message also lists the current screen's text.
        assertTrue("expected " + cls.getSimpleName() + " but at " + (current == null ? null : current.getClass().getSimpleName())
                + "\n" + host.screenText(), cls.isInstance(current));
        return cls.cast(current);
    }
}
