/*
 * Checks how expired credentials are handled by reading the backend's request log, where each call
 * is written as a "METHOD /path -> status" line. The backend's expireAll makes the next calls fail
 * with 401. The app must then renew the matching token or key once and repeat the call. When a
 * refresh itself is refused, the call must end with one attempt, and a refused refresh token must
 * log the driver out and clear the session. Counting exact log lines shows how many times each
 * endpoint was hit.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.selrivik.Activity.LoginScreenActivity;
import com.selrivik.Activity.SplashScreenActivity;
import com.selrivik.Activity.customertopup.CustomerMobileActivity;
import com.selrivik.Activity.customertopup.CustomerTopUpActivity;
import com.selrivik.Activity.customertopup.RegisterCustomerOTPValidateActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Service.BackgroundLocationService;
import com.selrivik.stubs.backend.Backend;
import com.selrivik.stubs.backend.CustomerApi;

import org.junit.Test;

/**
 * Job 11: a 401 renews the main API's access token (oauth/token), the ERP/CMS and ledger key
 * (getToken) and the top-up key, and the call goes through; a refused refresh token logs the
 * driver out; a refused key refresh ends the call.
 */
public class TokenTest extends AppTest {

    private long logCount(String line) {
        // Counts only whole-line matches, so a path that merely contains another path is not
        // counted.
        return host.backend.logLines().stream().filter(line::equals).count();
    }

    @Test
    public void staleTokenAndKeysAreRenewedAndTheCallsGoThrough() {
        signIn(DRIVER_MOBILE);
        String access = preference.getStringFromPreference(MyPreference.ACCESS_TOKEN, "");
        String refresh = preference.getStringFromPreference(MyPreference.REFRESH_TOKEN, "");
        host.backend.auth.expireAll();

        // This single duty tap sends the ledger check, gets 401, refreshes once through
        // oauth/token and repeats the check, which then succeeds.
        host.tap("sw_duty");
        assertEquals(1, preference.getIntFromPreference(MyPreference.DRIVER_MODE, 0));
        assertEquals(1, logCount("POST /oauth/token -> 200"));
        // The refresh replaces both saved tokens, not only the access token.
        assertNotEquals(access, preference.getStringFromPreference(MyPreference.ACCESS_TOKEN, ""));
        assertNotEquals(refresh, preference.getStringFromPreference(MyPreference.REFRESH_TOKEN, ""));
        assertEquals(1, logCount("POST /driverLedgerApi/wallet/checkMarginMoneyCollection -> 401"));
        assertEquals(1, logCount("POST /driverLedgerApi/wallet/checkMarginMoneyCollection -> 200"));

        host.backend.auth.expireAll();
        host.tap("iv_menu");
        host.tap(text("DS448"));
        host.type("et_mobile_number", CustomerTopUpTest.CUSTOMER_MOBILE);
        host.tap("tv_submit_btn");
        at(RegisterCustomerOTPValidateActivity.class);
        // The customer login gets the same treatment, with one 401 and one 200.
        assertEquals(1, logCount("POST /cmsApi/user/login -> 401"));
        assertEquals(1, logCount("POST /cmsApi/user/login -> 200"));

        host.type("et_otp", CustomerApi.lastOtp(CustomerTopUpTest.CUSTOMER_MOBILE));
        host.tap("btn_verify");
        at(CustomerTopUpActivity.class);
        host.tap("tv_amount_one_hundred");
        host.tap("tv_submit_btn");
        // Expiring between the two submits makes the second one renew the top-up key as well, so
        // the key call succeeds twice and two top-ups are stored.
        host.backend.auth.expireAll();
        host.tap("tv_submit_btn");
        assertEquals(2, logCount("POST /customerwallet/common/generateAuthKey -> 200"));
        assertEquals(2, host.backend.array("customerTopUps").size());
    }

    @Test
    public void refusedKeyRefreshEndsTheCallWithOneRefresh() {
        signIn(DRIVER_MOBILE);
        host.tap("iv_menu");
        host.tap(text("DS448"));
        host.type("et_mobile_number", CustomerTopUpTest.CUSTOMER_MOBILE);
        host.backend.auth.expireAll();
        // The replaced reply refuses every key request with 401.
        host.backend.replaced.put("erpApi/common/generateAuthKey", req -> Backend.Reply.text(401, "API user refused"));
        host.tap("tv_submit_btn");
        at(CustomerMobileActivity.class);
        assertEquals("Server Issue", host.lastToast());
        // One refused key request and no second attempt: the call stops after a single refresh.
        assertEquals(1, logCount("POST /erpApi/common/generateAuthKey -> 401"));
    }

    @Test
    public void refusedRefreshTokenEndsAtLoginWithTheSessionCleared() {
        signIn(DRIVER_MOBILE);
        host.tap("sw_duty");
        assertNotNull(host.service(BackgroundLocationService.class));
        host.backend.auth.expireAll();
        // endSessions makes the refresh token itself be refused, and oauth/token answers 400.
        host.backend.auth.endSessions();

        host.tap("sw_duty");
        at(LoginScreenActivity.class);
        // The login must be the only activity left.
        assertEquals(1, host.activities().size());
        assertEquals(2, logCount("POST /oauth/token -> 400"));
        assertNull(host.service(BackgroundLocationService.class));
        // The "x" default tells a cleared empty value apart from a missing key.
        assertEquals("", preference.getStringFromPreference(MyPreference.REFRESH_TOKEN, "x"));
        assertEquals("", preference.getStringFromPreference(MyPreference.DRIVER_MOBILE, "x"));
        assertFalse(SplashScreenActivity.isLoggedIn(preference));
    }
}
