package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrivik.Activity.ViewImageActivity;
import com.selrivik.Activity.driverwallet.DriverWalletActivity;
import com.selrivik.Activity.penalty.ViewPenaltyActivity;
import com.selrivik.stubs.shadows.ShadowCheckout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 15, 16 and 17: the wallet ledger of a day and the app-version gate, the top-up through
 * the payment gateway, and a penalty's detail with its photos.
 */
public class WalletTest extends AppTest {

    /**
     * Signs in as the test driver and opens the wallet through the side-menu entry whose text is
     * the DS082 string.
     */
    private DriverWalletActivity openWallet() {
        signIn(DRIVER_MOBILE);
        host.tap("iv_menu");
        host.tap(text("DS082"));
        return at(DriverWalletActivity.class);
    }

    /**
     * host.find gives null for a view that is not visible, so the cast and getText then throw
     * instead of returning text.
     */
    private String shown(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void walletShowsTheBalanceAndTheEntriesOfTheChosenDay() {
        openWallet();
        assertEquals("₹ 1380", shown("tv_available_balance"));
        assertEquals("₹ 520", shown("tv_credit_total"));
        assertEquals("₹ 350", shown("tv_debit_total"));
        // The four figures agree with each other: 1380 + 520 − 350 = 1550.
        assertEquals("₹ 1550", shown("tv_today_balance_value"));
        assertEquals(text("DS311"), shown("today_balance_type"));
        assertNotNull(host.find("Penalty"));
        assertNotNull(host.find("Vehicle rent"));
        // The right arrow is absent on the day shown first and appears once a day back is chosen.
        assertNull(host.find("img_view_arrow_right"));

        // A left-arrow tap moves one day back: the credits drop to 380, a ride earning row appears
        // and the penalty row is gone.
        host.tap("img_view_arrow_left");
        assertEquals("₹ 380", shown("tv_credit_total"));
        assertNotNull(host.find("Ride earning"));
        assertNull(host.find("Penalty"));
        assertNotNull(host.find("img_view_arrow_right"));

        // A second step back gives the DS070 toast, an available balance of 1000 and no entry row
        // at all.
        host.tap("img_view_arrow_left");
        assertEquals(text("DS070"), host.lastToast());
        assertEquals("₹ 1000", shown("tv_available_balance"));
        assertNull(host.find("tv_payment_type"));
    }

    @Test
    public void bengaliAsTheLanguageStillLoadsTheLedger() {
        signIn(DRIVER_MOBILE);
        // The language id 3 is saved after sign-in but before the wallet opens, so the wallet's
        // requests are made with it.
        preference.saveIntPreference("languageId", 3);
        host.tap("iv_menu");
        host.tap(text("DS082"));
        assertEquals("₹ 1380", shown("tv_available_balance"));
        assertNotNull(host.find("Penalty"));
    }

    @Test
    public void aRaisedServerVersionWithForceUpdateBlocksTheWallet() {
        // The app record with appId 17 is edited before the wallet first opens; version 3.3.0
        // without forced update shows no update dialog.
        JsonObject app = host.backend.find("appDetails", "appId", "17");
        app.addProperty("version", "3.3.0");
        app.addProperty("isForceUpdate", false);
        openWallet();
        assertNull(host.find("New version available"));

        // Forced update is then turned on with version 3.3 and the wallet is opened again; the
        // dialog shows, and the back key leaves it showing.
        app.addProperty("isForceUpdate", true);
        app.addProperty("version", "3.3");
        host.back();
        host.tap("iv_menu");
        host.tap(text("DS082"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(host.find("New version available"));
        host.back();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void topUpChecksTheAmountAndCreditsOnlyAPaidOrder() {
        // Vehicle type 25 and a margin money due of 200 are set on the driver's records before the
        // wallet is opened.
        host.backend.find("vehicles", "vehicleNumber", "2001").addProperty("vehicleType", 25);
        host.backend.driverByNumber("1001").addProperty("marginMoneyDue", 200);
        openWallet();
        // An empty amount and then 0 are each refused with their own toast, DS335 and DS336.
        host.tap("tv_amount_pay_to_smart_e");
        assertEquals(text("DS335"), host.lastToast());
        host.type("et_amount_pay_to_smart_e", "0");
        host.tap("tv_amount_pay_to_smart_e");
        assertEquals(text("DS336"), host.lastToast());

        // The ledger size before the first top-up lets the test show that an order left unpaid
        // adds no ledger entry.
        int entries = host.backend.array("walletLedger").size();
        host.type("et_amount_pay_to_smart_e", "500");
        host.tap("tv_amount_pay_to_smart_e");
        assertEquals(text("DS334"), host.lastToast());
        assertEquals(1, host.backend.array("topupOrders").size());
        assertEquals(entries, host.backend.array("walletLedger").size());

        // ShadowCheckout reports the next checkout as paid with this payment id, so the second
        // order is the one credited.
        ShadowCheckout.answerNextPaid("pay_test0001");
        host.type("et_amount_pay_to_smart_e", "500");
        host.tap("tv_amount_pay_to_smart_e");
        assertEquals("Payment received. Your wallet is credited.", host.lastToast());
        // The second stored order, index 1, carries transaction type 38.
        assertEquals(38, host.backend.array("topupOrders").get(1).getAsJsonObject().get("transactionTypeEnumId").getAsInt());
        // Stepping a day back and forward again reloads the day, now with the top-up: 520 + 500 =
        // 1020 and 1550 + 500 = 2050.
        host.tap("img_view_arrow_left");
        host.tap("img_view_arrow_right");
        assertEquals("₹ 1020", shown("tv_credit_total"));
        assertEquals("₹ 2050", shown("tv_today_balance_value"));
        assertNotNull(host.find("Wallet top-up"));
    }

    @Test
    public void penaltyRowOpensItsDetailAndAPhotoOpensFullScreen() {
        openWallet();
        // The info icon of the penalty row opens that penalty's detail screen.
        host.tap("img_view_penalty_info");
        at(ViewPenaltyActivity.class);
        assertEquals("#4", shown("tv_id"));
        assertEquals("Vehicle returned late to the hub", shown("tv_reason"));
        assertEquals("Returned at 23:10; due at 22:00.", shown("tv_remark"));
        // Penalty 4 has a second picture slot shown and no third one.
        assertNotNull(host.find("fl_picture_two"));
        assertNull(host.find("fl_picture_three"));

        host.tap("img_view_picture_two");
        ViewImageActivity image = at(ViewImageActivity.class);
        // The full-screen viewer gets the picture's address under docUrl, built from the backend's
        // base address.
        assertEquals(host.backend.base() + "files/penalty-4-2.png", image.getIntent().getStringExtra("docUrl"));
    }
}
