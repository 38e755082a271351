/*
 * Part of the backend stand-in (see Backend): the driver's bank accounts (driverLedgerApi/
 * driverBankAccount/...): the bank list, adding, listing, primary, deactivating, the penny-drop
 * verification (its amount written to the log as the bank statement shows it) and transfers of
 * wallet money to the verified primary account.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BankApi {

    private static final String PATH = "driverLedgerApi/driverBankAccount/";

    static void register(Backend b) {
        b.route(PATH + "getBankDetailList", req -> Backend.Reply.json(Backend.erp(true, 200, "Success", b.array("banks"))));
        b.route("driverLedgerApi/addBankAccountVideo", req ->
                Backend.Reply.json(Backend.erp(true, 200, "Success", new JsonPrimitive(b.base() + b.data.get("addBankAccountVideo").getAsString()))));
        b.route(PATH + "getDriverBankAccounts", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.array("bankAccounts")) {
                JsonObject account = e.getAsJsonObject();
                if (account.get("driverNumber").getAsString().equals(req.str("driverNumber")) && account.get("isActive").getAsInt() == 1) {
                    JsonObject bank = b.find("banks", "id", account.get("bankId"));
                    JsonObject row = account.deepCopy();
                    row.add("bankName", bank.get("bankName"));
                    row.addProperty("bankImageUrl", b.base() + bank.get("image").getAsString());
                    list.add(row);
                }
            }
            return Backend.Reply.json(Backend.erp(true, 200, list.size() == 0 ? "No bank account added yet." : "Success", list));
        });
        b.route(PATH + "saveBankAccountDetails", req -> {
            String driverNumber = req.str("driverNumber");
            String ifsc = String.valueOf(req.str("ifsc")).trim().toUpperCase();
            String number = String.valueOf(req.str("accountNumber")).trim();
            if (b.driverByNumber(driverNumber) == null || b.find("banks", "id", req.num("bankId", -1)) == null) {
                return answer(false, "Please select your bank from the list.");
            }
            if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                return answer(false, "The IFSC code is not valid.");
            }
            if (!number.matches("\\d{9,18}")) {
                return answer(false, "The account number must have 9 to 18 digits.");
            }
            boolean hasDefault = false;
            for (JsonObject account : active(b, driverNumber)) {
                if (account.get("accountNumber").getAsString().equals(number)) {
                    return answer(false, "This bank account is already added.");
                }
                hasDefault |= account.get("isDefault").getAsInt() == 1;
            }
            JsonObject account = new JsonObject();
            account.addProperty("id", WalletApi.nextId(b.array("bankAccounts")));
            account.addProperty("driverNumber", driverNumber);
            account.addProperty("bankId", req.num("bankId", -1));
            account.addProperty("accountHolderName", req.str("accountHolderName"));
            account.addProperty("mobileNumber", req.str("mobileNumber"));
            account.addProperty("ifsc", ifsc);
            account.addProperty("accountNumber", number);
            account.addProperty("isAccountVerified", 0);
            account.addProperty("isDefault", hasDefault ? 0 : 1);
            account.addProperty("isActive", 1);
            b.array("bankAccounts").add(account);
            return answer(true, "Bank account added successfully.");
        });
        b.route(PATH + "setDefaultBankAccount", req -> {
            JsonObject account = account(b, req.str("driverNumber"), req.num("id", -1));
            if (account == null) {
                return answer(false, "No such bank account.");
            }
            for (JsonObject other : active(b, req.str("driverNumber"))) {
                other.addProperty("isDefault", other == account ? 1 : 0);
            }
            return answer(true, "Primary bank account changed.");
        });
        b.route(PATH + "activeInactive", req -> {
            JsonObject account = account(b, req.str("driverNumber"), req.num("id", -1));
            if (account == null || req.num("isActive", 1) != 0) {
                return answer(false, "No such bank account.");
            }
            account.addProperty("isActive", 0);
            account.addProperty("isDefault", 0);
            return answer(true, "Bank account deactivated.");
        });
        b.route(PATH + "transferForValidation", req -> {
            JsonObject account = account(b, req.str("createdBy"), req.num("id", -1));
            if (account == null || account.get("isAccountVerified").getAsInt() == 1) {
                return answer(false, "This account can't be verified.");
            }
            String amount = "1." + (10 + b.random.nextInt(90));
            String date = Backend.now();
            account.addProperty("pennyDrop", amount);
            b.log("bank statement of account " + account.get("accountNumber").getAsString() + " (" + account.get("ifsc").getAsString()
                    + "): " + date + " ACCOUNT VERIFICATION credit INR " + amount);
            JsonObject o = Backend.erp(true, 200, "A small amount is sent to your bank account.", null);
            o.addProperty("amountTransferDate", date);
            return Backend.Reply.json(o);
        });
        b.route(PATH + "validateBankAccount", req -> {
            JsonObject account = null;
            for (JsonElement e : b.array("bankAccounts")) {
                if (e.getAsJsonObject().get("id").getAsInt() == req.num("id", -1) && e.getAsJsonObject().get("isActive").getAsInt() == 1) {
                    account = e.getAsJsonObject();
                }
            }
            BigDecimal sent = account == null || !account.has("pennyDrop") ? null : new BigDecimal(account.get("pennyDrop").getAsString());
            BigDecimal typed;
            try {
                typed = new BigDecimal(String.valueOf(req.str("amount")).trim());
            } catch (NumberFormatException e) {
                typed = null;
            }
            if (sent == null || typed == null || sent.compareTo(typed) != 0) {
                return answer(false, "The amount does not match. Please check your bank statement and try again.");
            }
            account.addProperty("isAccountVerified", 1);
            account.remove("pennyDrop");
            return answer(true, "Your bank account is verified.");
        });
        b.route(PATH + "transferToBankAccount", req -> {
            String driverNumber = req.str("driverNumber");
            JsonObject account = account(b, driverNumber, req.num("id", -1));
            int amount = req.num("amount", 0);
            if (account == null || account.get("isDefault").getAsInt() != 1 || account.get("isAccountVerified").getAsInt() != 1) {
                return answer(false, "Money can be sent only to your verified primary bank account.");
            }
            if (amount <= 0 || amount > WalletApi.balance(b, driverNumber)) {
                return answer(false, "The amount is more than your wallet balance.");
            }
            WalletApi.addEntry(b, driverNumber, "transfer", "debit", amount, "To account " + account.get("accountNumber").getAsString());
            b.log("payout INR " + amount + " to account " + account.get("accountNumber").getAsString());
            return answer(true, "₹" + amount + " is sent to your bank account.");
        });
    }

    private static Backend.Reply answer(boolean status, String message) {
        return Backend.Reply.json(Backend.erp(status, status ? 200 : 400, message, null));
    }

    private static List<JsonObject> active(Backend b, String driverNumber) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("bankAccounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("driverNumber").getAsString().equals(driverNumber) && account.get("isActive").getAsInt() == 1) {
                list.add(account);
            }
        }
        return list;
    }

    /** The driver's active account with that id, or null. */
    private static JsonObject account(Backend b, String driverNumber, int id) {
        for (JsonObject account : active(b, driverNumber)) {
            if (account.get("id").getAsInt() == id) {
                return account;
            }
        }
        return null;
    }
}
