package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.selrivik.Activity.LoginScreenActivity;
import com.selrivik.Activity.SplashScreenActivity;
import com.selrivik.Activity.customertopup.CustomerOTPValidateActivity;
import com.selrivik.Activity.customertopup.CustomerTopUpActivity;
import com.selrivik.Activity.customertopup.RegisterCustomerOTPValidateActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.stubs.backend.CustomerApi;

import org.junit.Test;

/**
 * Job 11: a 401 renews the main API's access token (oauth/token), the ERP/CMS key (getToken) and
 * the top-up key, and the call goes through; a refused refresh token logs the driver out.
 */
public class TokenTest extends AppTest {

    private static final String CUSTOMER_MOBILE = CustomerTopUpTest.CUSTOMER_MOBILE;

    private long logCount(String line) {
        return host.backend.logLines().stream().filter(line::equals).count();
    }

    @Test
    public void staleTokenAndKeysAreRenewedAndTheCallsGoThrough() {
        signIn(DRIVER_MOBILE);
        String access = preference.getStringFromPreference(MyPreference.ACCESS_TOKEN, "");
        String refresh = preference.getStringFromPreference(MyPreference.REFRESH_TOKEN, "");
        long keys = logCount("POST /erpApi/common/generateAuthKey -> 200");
        host.backend.auth.expireAll();

        host.tap("iv_menu");
        host.tap(text("DS448"));
        host.type("et_mobile_number", CUSTOMER_MOBILE);
        host.tap("tv_submit_btn");
        at(RegisterCustomerOTPValidateActivity.class);
        assertEquals(1, logCount("POST /cmsApi/user/login -> 401"));
        assertEquals(keys + 1, logCount("POST /erpApi/common/generateAuthKey -> 200"));

        host.start(new Intent(host.app, CustomerOTPValidateActivity.class).putExtra("mobileNumber", CUSTOMER_MOBILE));
        host.type("et_otp", CustomerApi.lastOtp(CUSTOMER_MOBILE));
        host.tap("btn_verify");
        at(CustomerTopUpActivity.class);
        assertEquals(1, logCount("POST /oauth/token -> 200"));
        assertNotEquals(access, preference.getStringFromPreference(MyPreference.ACCESS_TOKEN, ""));
        assertNotEquals(refresh, preference.getStringFromPreference(MyPreference.REFRESH_TOKEN, ""));
        assertEquals("1001", host.backend.find("customers", "mobileNumber", CUSTOMER_MOBILE).get("promotedBy").getAsString());

        host.tap("tv_amount_one_hundred");
        host.tap("tv_submit_btn");
        host.backend.auth.expireAll();
        host.tap("tv_submit_btn");
        assertEquals(2, logCount("POST /customerwallet/common/generateAuthKey -> 200"));
        assertEquals(2, host.backend.array("customerTopUps").size());
    }

    @Test
    public void refusedRefreshTokenEndsAtLoginWithTheSessionCleared() {
        signIn(DRIVER_MOBILE);
        host.backend.auth.expireAll();
        host.backend.auth.endSessions();

        host.start(new Intent(host.app, CustomerOTPValidateActivity.class).putExtra("mobileNumber", CUSTOMER_MOBILE));
        host.type("et_otp", "1234");
        host.tap("btn_verify");
        at(LoginScreenActivity.class);
        assertEquals(1, host.activities().size());
        assertEquals(2, logCount("POST /oauth/token -> 400"));
        assertEquals("", preference.getStringFromPreference(MyPreference.REFRESH_TOKEN, "x"));
        assertEquals("", preference.getStringFromPreference(MyPreference.DRIVER_MOBILE, "x"));
        assertFalse(SplashScreenActivity.isLoggedIn(preference));
    }
}
