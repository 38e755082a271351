/*
 * Drives the bank screens as a signed-in driver and checks both the screen and the backend's
 * bankAccounts records, such as their isDefault, isActive and isAccountVerified flags. Each test
 * starts from the fresh host that AppTest boots. Result dialogs are dismissed by tapping the DS056
 * text.
 */
package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrivik.Activity.BankTransfer.AddBankAccount;
import com.selrivik.Activity.BankTransfer.AllBankAccount;
import com.selrivik.Activity.BankTransfer.TransferAmountActivty;
import com.selrivik.Activity.BankTransfer.VerifyBankAccount;
import com.selrivik.Activity.driverwallet.DriverWalletActivity;
import com.selrivik.stubs.backend.Backend;

import org.junit.Test;

/**
 * Jobs 18 to 21: the driver's bank accounts (list, primary, deactivate), adding one, verifying
 * one by the amount credited, and transferring wallet money to the bank.
 */
public class BankTest extends AppTest {

    /**
     * Backend path whose handler the verification test swaps for a single fixed reply.
     */
    private static final String VALIDATE = "driverLedgerApi/driverBankAccount/validateBankAccount";

    /**
     * Signs in, opens the side menu, picks the DS082 entry, then taps the transfer action.
     */
    private TransferAmountActivty openTransfer() {
        signIn(DRIVER_MOBILE);
        host.tap("iv_menu");
        host.tap(text("DS082"));
        host.tap("tv_amount_transfer");
        return at(TransferAmountActivty.class);
    }

    private AllBankAccount openAccounts() {
        openTransfer();
        host.tap("rr_bank");
        return at(AllBankAccount.class);
    }

    /**
     * Reads the backend's live record, so assertions see the changes the app's calls made.
     */
    private JsonObject account(int id) {
        return host.backend.find("bankAccounts", "id", id);
    }

    @Test
    public void accountsListMakePrimaryAndDeactivate() {
        openAccounts();
        assertNotNull(host.find("State Bank of India"));
        assertNotNull(host.find("HDFC Bank"));
        // In the seed only account 1 is primary, so row 2 carries no primary label.
        assertNull(host.find("tv_primary", 2));

        host.tap("iv_more", 1);
        // The primary account's menu lacks the DS217 option that is used below to deactivate.
        assertNull(host.find(text("DS217")));
        host.tap("iv_more", 2);
        host.tap(text("DS218"));
        assertNotNull(host.find(text("DS220")));
        host.tap("btn_yes");
        host.tap(text("DS056"));
        // The primary flag moves rather than duplicates: account 2 becomes 1 and account 1 becomes
        // 0.
        assertEquals(1, account(2).get("isDefault").getAsInt());
        assertEquals(0, account(1).get("isDefault").getAsInt());

        host.tap("iv_more", 2);
        host.tap(text("DS217"));
        host.tap("btn_yes");
        assertNotNull(host.find(text("DS230")));
        host.tap(text("DS056"));
        assertEquals(0, account(2).get("isActive").getAsInt());
        assertNull(host.find("HDFC Bank"));
        // Once the primary account is deactivated, no row shows the primary label.
        assertNull(host.find("tv_primary"));
    }

    @Test
    public void addAccountChecksItsFieldsThenSavesIt() {
        openAccounts();
        host.tap("iv_addBankAccount");
        at(AddBankAccount.class);
        // Checks run in field order: an empty form fails at DS200, a bank name alone at DS201, an
        // unconfirmed number at DS205 and a mismatched one at DS206.
        host.tap("btn_continoue");
        assertEquals(text("DS200"), host.lastToast());
        host.type("at_bank_name", "ICICI Bank");
        host.tap("btn_continoue");
        assertEquals(text("DS201"), host.lastToast());
        host.type("et_ifsc", "ICIC0000789");
        host.type("et_personName", "Ravi Kumar");
        host.type("et_tv_BankNumber", "123456789012");
        host.tap("btn_continoue");
        assertEquals(text("DS205"), host.lastToast());
        host.type("et_tv_ReBankNumber", "123456789013");
        host.tap("btn_continoue");
        assertEquals(text("DS206"), host.lastToast());
        // A mismatch clears the account number, so it is typed again below.
        assertEquals("", ((TextView) host.find("et_tv_BankNumber")).getText().toString());

        host.type("et_ifsc", "ICIC789");
        host.type("et_tv_BankNumber", "123456789012");
        host.type("et_tv_ReBankNumber", "123456789012");
        host.tap("btn_continoue");
        // The seven-character IFSC is refused in a dialog, and closing the dialog leaves the form
        // open.
        assertNotNull(host.find("The IFSC code is not valid."));
        host.tap(text("DS056"));
        at(AddBankAccount.class);

        host.type("et_ifsc", "ICIC0000789");
        host.tap("btn_continoue");
        assertNotNull(host.find("Bank account added successfully."));
        host.tap(text("DS056"));
        at(AllBankAccount.class);
        assertNotNull(host.find("ICICI Bank"));
        assertNotNull(host.find("123456789012"));
    }

    @Test
    public void verificationSendsAnAmountAndOnlyThatAmountVerifies() {
        openAccounts();
        host.tap("btn_verifyAccount");
        at(VerifyBankAccount.class);
        // The amount the backend credited is stored on the record, and its log line pairs that
        // amount with the account number.
        String sent = account(2).get("pennyDrop").getAsString();
        assertTrue(host.backend.logLines().stream().anyMatch(l -> l.contains("50100234567890") && l.contains("INR " + sent)));
        assertNotNull(host.find("ll_wait"));

        // Advances 15 seconds, past the wait, before entering an amount.
        host.waitSeconds(15);
        host.type("et_amount", "0.50");
        host.tap("btn_home");
        assertNotNull(host.find("The amount does not match. Please check your bank statement and try again."));
        host.tap(text("DS056"));
        at(VerifyBankAccount.class);
        assertEquals(0, account(2).get("isAccountVerified").getAsInt());

        // A 204 with an empty body; the screen must survive it and stay on verification. Clearing
        // afterwards restores the normal handler.
        host.backend.replaced.put(VALIDATE, req -> new Backend.Reply(204, "application/json", new byte[0]));
        host.tap("btn_home");
        host.tap(text("DS056"));
        at(VerifyBankAccount.class);
        host.backend.replaced.clear();

        host.type("et_amount", sent);
        host.tap("btn_home");
        host.tap(text("DS056"));
        at(AllBankAccount.class);
        // Only the exact credited amount verifies, and the verify button then disappears from the
        // list.
        assertEquals(1, account(2).get("isAccountVerified").getAsInt());
        assertNull(host.find("btn_verifyAccount"));
    }

    @Test
    public void transferMovesWalletMoneyUpToTheBalance() {
        // The seeded wallet balance, 1550, arrives as the "amount" extra.
        assertEquals(1550, openTransfer().getIntent().getIntExtra("amount", 0));
        assertEquals("State Bank of India", ((TextView) host.find("tv_bankName")).getText().toString());
        host.type("et_amount", "100");
        host.tap("btn_submit");
        // The app refuses 100 with DS224, and it refuses 5000, which exceeds the 1550 balance,
        // with a dialog.
        assertEquals(text("DS224"), host.lastToast());
        host.type("et_amount", "5000");
        host.tap("btn_submit");
        assertNotNull(host.find("The amount is more than your wallet balance."));
        host.tap(text("DS056"));
        at(TransferAmountActivty.class);

        host.type("et_amount", "300");
        host.tap("btn_submit");
        host.tap(text("DS056"));
        at(DriverWalletActivity.class);
        assertNotNull(host.find("Transfer to bank"));
        // 1550 − 300 leaves 1250. The debit total of 650 is the 300 plus 350 of debits already in
        // the seed.
        assertEquals("₹ 650", ((TextView) host.find("tv_debit_total")).getText().toString());
        assertEquals("₹ 1250", ((TextView) host.find("tv_today_balance_value")).getText().toString());
    }

    @Test
    public void transferNeedsAVerifiedPrimaryAccount() {
        // Moving the primary flag to account 2, the unverified one, before sign-in makes the
        // transfer screen refuse with DS226 and send the driver to the accounts list.
        account(1).addProperty("isDefault", 0);
        account(2).addProperty("isDefault", 1);
        openTransfer();
        assertNotNull(host.find(text("DS226")));
        host.tap(text("DS056"));
        at(AllBankAccount.class);
    }
}
