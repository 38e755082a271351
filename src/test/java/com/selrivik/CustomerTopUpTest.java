/*
 * Walks a driver through customer top-up against the stub backend. The mobile number is checked
 * first; a known customer gets an OTP, while an unknown one is registered and then gets an OTP.
 * The verified customer reaches the top-up screen, where an amount is chosen and added to the
 * wallet. CustomerApi.lastOtp reads the code the backend sent, so a test can type both a wrong
 * code and the right one. openCustomerMobile is static and takes the test instance, so any AppTest
 * can call it; it signs in and opens the mobile-number screen, and must run before any typing.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Activity.customertopup.CustomerMobileActivity;
import com.selrivik.Activity.customertopup.CustomerOTPValidateActivity;
import com.selrivik.Activity.customertopup.CustomerRegistrationActivity;
import com.selrivik.Activity.customertopup.CustomerTopUpActivity;
import com.selrivik.Activity.customertopup.RegisterCustomerOTPValidateActivity;
import com.selrivik.stubs.backend.CustomerApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Job 24: the customer looked up (or registered) by mobile number, the OTP, then the top-up of
 * the customer's wallet.
 */
public class CustomerTopUpTest extends AppTest {

    /**
     * A customer the backend already knows. Numbers it lacks, such as the one in the registration
     * test, go to registration instead.
     */
    static final String CUSTOMER_MOBILE = "9123456780";

    /** Logs in and opens the customer top-up from the dashboard's menu. */
    static void openCustomerMobile(AppTest test) {
        test.signIn(DRIVER_MOBILE);
        test.host.tap("iv_menu");
        test.host.tap(test.text("DS448"));
        test.at(CustomerMobileActivity.class);
    }

    private JsonObject customer(String mobile) {
        // The backend's customer record by mobile number, read after a flow to check stored fields
        // such as the wallet balance.
        return host.backend.find("customers", "mobileNumber", mobile);
    }

    @Test
    public void knownCustomerGetsAnOtpAndIsToppedUp() {
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openCustomerMobile(this);
        host.type("et_mobile_number", "91234");
        host.tap("tv_submit_btn");
        // A five-digit number is refused on the field itself, with the Hindi error text as its
        // error.
        assertEquals("कृपया सही मोबाइल नंबर भरें", String.valueOf(((TextView) host.find("et_mobile_number")).getError()));

        // Offline, submit shows the DS012 toast; once the saved network is restored, the same
        // number goes through to the OTP screen.
        NetworkInfo network = online(null);
        host.type("et_mobile_number", CUSTOMER_MOBILE);
        host.tap("tv_submit_btn");
        assertEquals(text("DS012"), host.lastToast());
        online(network);
        host.tap("tv_submit_btn");
        at(RegisterCustomerOTPValidateActivity.class);
        String otp = CustomerApi.lastOtp(CUSTOMER_MOBILE);
        // The wrong code always differs from the real one: 4321 when the real OTP is 1234,
        // otherwise 1234.
        host.type("et_otp", otp.equals("1234") ? "4321" : "1234");
        host.tap("btn_verify");
        assertEquals("The OTP is not correct.", host.lastToast());
        host.type("et_otp", otp);
        host.tap("btn_verify");
        at(CustomerTopUpActivity.class);
        assertEquals("Asha Verma", ((TextView) host.find("tv_customer_name")).getText().toString());
        ShadowLocationManager locations = shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE));
        // The listener count is taken just before opening the customer image, which must remove
        // exactly one location listener.
        int listeners = locations.getLocationUpdateListeners().size();
        host.tap("img_view_customer_image");
        assertEquals(listeners - 1, locations.getLocationUpdateListeners().size());
        host.back();

        host.location(28.61, 77.21);
        // A fix is given but no amount is chosen yet, so submit shows the DS330 toast.
        host.tap("tv_submit_btn");
        assertEquals(text("DS330"), host.lastToast());
        host.tap("tv_amount_fifty_hundred");
        host.tap("tv_amount_four_hundred");
        // Choosing 400 after 50 must deselect 50, seen as its text turning grey2.
        assertEquals(host.app.getColor(R.color.grey2_color), ((TextView) host.find("tv_amount_fifty_hundred")).getCurrentTextColor());
        host.tap("tv_submit_btn");
        assertEquals(View.VISIBLE, host.find("ll_success").getVisibility());
        assertEquals("\u20b9 400", ((TextView) host.find("tv_amount")).getText().toString());
        // The wallet rose by 400 only, not 450, so just the last choice is paid.
        assertEquals(550, customer(CUSTOMER_MOBILE).get("walletBalance").getAsInt());
        JsonObject topUp = host.backend.array("customerTopUps").get(0).getAsJsonObject();
        // The top-up record stores the driver's number and the fix's latitude, both read back as
        // strings.
        assertEquals("1001", topUp.get("driverNo").getAsString());
        assertEquals("28.61", topUp.get("lat").getAsString());

        host.tap("tv_home_btn");
        at(MainActivity.class);
    }

    /** The promoter's OTP screen (opened only by CustomerMobileActivity's unused sendOtp). */
    @Test
    public void promoterOtpSavesTheCustomerAsTheDriversThenOpensTheTopUp() {
        openCustomerMobile(this);
        host.type("et_mobile_number", CUSTOMER_MOBILE);
        // The submit makes the backend send an OTP, which the directly started promoter screen
        // then verifies.
        host.tap("tv_submit_btn");
        String otp = CustomerApi.lastOtp(CUSTOMER_MOBILE);
        host.start(new Intent(host.app, CustomerOTPValidateActivity.class).putExtra("mobileNumber", CUSTOMER_MOBILE));
        host.type("et_otp", otp.equals("1234") ? "4321" : "1234");
        host.tap("btn_verify");
        assertEquals("The OTP is not correct.", host.lastToast());
        host.type("et_otp", otp);
        host.tap("btn_verify");
        at(CustomerTopUpActivity.class);
        // Verifying on this screen also records driver 1001 as the customer's promoter.
        assertEquals("1001", customer(CUSTOMER_MOBILE).get("promotedBy").getAsString());
        assertEquals("Asha Verma", ((TextView) host.find("tv_customer_name")).getText().toString());
    }

    @Test
    public void unknownNumberRegistersTheCustomerThenTheSameWay() {
        openCustomerMobile(this);
        host.type("et_mobile_number", "9000000001");
        host.tap("tv_submit_btn");
        // A number the backend lacks opens registration.
        at(CustomerRegistrationActivity.class);
        host.tap("tv_submit_btn");
        // Submitting with no name puts the DS451 text on the name field as its error.
        assertEquals(text("DS451"), String.valueOf(((TextView) host.find("et_customer_name")).getError()));
        host.type("et_customer_name", "Meena Devi");
        host.tap("tv_submit_btn");
        at(RegisterCustomerOTPValidateActivity.class);
        // Registration has already stored the driver as the one who opened the wallet, before any
        // OTP is checked.
        assertEquals("1001", customer("9000000001").get("walletOpenedBy").getAsString());

        host.type("et_otp", CustomerApi.lastOtp("9000000001"));
        host.tap("btn_verify");
        at(CustomerTopUpActivity.class);
        assertEquals("Meena Devi", ((TextView) host.find("tv_customer_name")).getText().toString());
        host.tap("tv_amount_fifty_hundred");
        host.tap("tv_submit_btn");
        // A balance of 50 after a 50 top-up shows the new wallet held nothing before.
        assertEquals(50, customer("9000000001").get("walletBalance").getAsInt());
        assertTrue(host.find("tv_home_btn").isShown());
    }
}
