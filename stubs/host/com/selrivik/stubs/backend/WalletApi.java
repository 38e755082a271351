/*
 * Part of the backend stand-in (see Backend): the driver ledger (wallet entries, top-up orders,
 * transfers to the bank), the driver's bank accounts with their penny-drop check, the penalty
 * photos and the app's published version.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WalletApi {

    /** Ledger type -> {message code, enum master id}. */
    private static final Object[][] TYPES = {
            {"ride", "WL01", 11}, {"rent", "WL02", 12}, {"penalty", "WL03", 13}, {"deduction", "WL04", 14},
            {"topup", "WL05", 27}, {"transfer", "WL06", 21}};

    static void register(Backend b) {
        b.route("aggregatorApi/common/getAppDetail", req -> {
            JsonArray apps = new JsonArray();
            for (String id : String.valueOf(req.str("appIds")).split(",")) {
                JsonObject app = b.find("appDetails", "appId", id.trim());
                if (app != null) {
                    apps.add(app);
                }
            }
            JsonObject o = Backend.erp(true, 200, "Success", apps);
            o.addProperty("responseCode", "200");
            return Backend.Reply.json(o);
        });
        b.route("driverLedgerApi/wallet/getDriverWalletData", req -> wallet(b, req));
        b.route("driverLedgerApi/wallet/initiateDriverTopup", req -> {
            int amount = req.num("amount", 0);
            if (b.driverByNumber(req.str("driverNumber")) == null || amount <= 0) {
                return Backend.Reply.json(Backend.erp(false, 400, "Invalid top-up request.", null));
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", nextId(b.array("topupOrders")));
            order.addProperty("orderId", "order_" + Long.toHexString(System.nanoTime()));
            order.addProperty("driverNumber", req.str("driverNumber"));
            order.addProperty("amount", amount);
            order.addProperty("paid", false);
            b.array("topupOrders").add(order);
            JsonObject o = Backend.erp(true, 200, "Order created.", null);
            o.add("id", order.get("id"));
            o.add("orderId", order.get("orderId"));
            return Backend.Reply.json(o);
        });
        b.route("driverLedgerApi/wallet/verifyDriverTopup", req -> {
            JsonObject order = b.find("topupOrders", "id", req.num("id", -1));
            String paymentId = req.str("pgtxnid");
            if (order == null || order.get("amount").getAsInt() != req.num("amount", -1)) {
                return Backend.Reply.json(Backend.erp(false, 404, "No such top-up order.", null));
            }
            if (paymentId == null || paymentId.isEmpty()) {
                return Backend.Reply.json(Backend.erp(false, 402, "Payment not received for this order.", null));
            }
            if (order.get("paid").getAsBoolean()) {
                return Backend.Reply.json(Backend.erp(false, 409, "This payment is already credited.", null));
            }
            order.addProperty("paid", true);
            order.addProperty("paymentId", paymentId);
            order.addProperty("transactionTypeEnumId", req.num("transactionTypeEnumId", 0));
            addEntry(b, order.get("driverNumber").getAsString(), "topup", "credit", order.get("amount").getAsInt(), "Payment " + paymentId);
            return Backend.Reply.json(Backend.erp(true, 200, "Payment received. Your wallet is credited.", null));
        });
        b.route("erpApi/common/getUploadedFileUrl", req -> {
            JsonObject entry = b.find("walletLedger", "id", req.str("penaltyId"));
            JsonArray files = new JsonArray();
            if (entry != null && entry.get("driverNumber").getAsString().equals(req.str("imageForNumber")) && entry.has("images")) {
                for (JsonElement image : entry.getAsJsonArray("images")) {
                    JsonObject file = new JsonObject();
                    file.addProperty("file", b.base() + image.getAsString());
                    files.add(file);
                }
            }
            return Backend.Reply.json(files.size() == 0 ? Backend.erp(false, 204, "No photos for this entry.", null)
                    : Backend.erp(true, 200, "Success", files));
        });
        BankApi.register(b);
    }

    private static Backend.Reply wallet(Backend b, Backend.Req req) throws ParseException {
        String driverNumber = req.str("driverNumber");
        JsonObject driver = b.driverByNumber(driverNumber);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (!String.valueOf(req.str("fromDate")).matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return Backend.Reply.json(Backend.erp(false, 400, "The date is not valid.", null));
        }
        Date from = day.parse(req.str("fromDate"));
        Date to = day.parse(req.str("toDate"));
        int opening = 0, credit = 0, debit = 0, count = 0;
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.array("walletLedger")) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.get("driverNumber").getAsString().equals(driverNumber)) {
                continue;
            }
            count++;
            Date date = day.parse(date(entry));
            int signed = signed(entry);
            if (date.before(from)) {
                opening += signed;
            } else if (!date.after(to)) {
                credit += Math.max(signed, 0);
                debit += Math.max(-signed, 0);
                rows.add(row(b, driver, entry));
            }
        }
        if (driver == null || count == 0) {
            return Backend.Reply.json(Backend.erp(false, 204, "No wallet entries.", new JsonArray()));
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("totalCreditAmount", credit);
        balance.addProperty("totalDebitAmount", debit);
        balance.addProperty("balanceAmt", Math.abs(opening));
        balance.addProperty("balanceEntryType", opening < 0 ? "debit" : "credit");
        balance.addProperty("balanceEntryTypeId", opening < 0 ? "6" : "5");
        balance.addProperty("isLoanTaken", 0);
        balance.addProperty("securityAmount", 0);
        JsonObject o = Backend.erp(true, 200, "Success", rows);
        o.add("balanceAmountsData", balance);
        return Backend.Reply.json(o);
    }

    private static JsonObject row(Backend b, JsonObject driver, JsonObject entry) {
        String type = entry.get("type").getAsString();
        Object[] kind = kind(type);
        boolean isCredit = "credit".equals(entry.get("creditOrDebit").getAsString());
        JsonObject row = new JsonObject();
        row.add("id", entry.get("id"));
        row.add("driverId", driver.get("driverId"));
        row.addProperty("vehicleNumber", Integer.parseInt(driver.get("vehicleNumber").getAsString()));
        row.addProperty("driverNumber", Integer.parseInt(driver.get("driverNumber").getAsString()));
        row.addProperty("reasonMasterId", 0);
        row.addProperty("enumMasterId", (Integer) kind[2]);
        row.add("amount", entry.get("amount"));
        row.addProperty("entryTypeId", isCredit ? 5 : 6);
        row.addProperty("createdDate", date(entry) + " " + entry.get("time").getAsString());
        row.add("reason", entry.get("reason"));
        row.add("remarksForPenalty", entry.get("remarksForPenalty"));
        row.addProperty("paymentType", type);
        row.addProperty("creditOrDebit", isCredit ? "credit" : "debit");
        row.add("paymentTypeHindi", b.data.getAsJsonObject("responseMessages").getAsJsonObject((String) kind[1]).get("2"));
        row.addProperty("creditOrDebitHindi", isCredit ? "जमा" : "नामे");
        row.addProperty("transactionTime", entry.get("time").getAsString());
        row.add("remarks", entry.get("remarks"));
        row.addProperty("responseMsgCode", (String) kind[1]);
        row.add("arrivalTime", null);
        row.add("departureTime", null);
        return row;
    }

    private static Object[] kind(String type) {
        for (Object[] kind : TYPES) {
            if (kind[0].equals(type)) {
                return kind;
            }
        }
        throw new IllegalArgumentException("ledger type " + type);
    }

    /** The entry's day: its date, or (seed entries) the day daysAgo before today. */
    private static String date(JsonObject entry) {
        if (entry.has("date")) {
            return entry.get("date").getAsString();
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -entry.get("daysAgo").getAsInt());
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static int signed(JsonObject entry) {
        int amount = entry.get("amount").getAsInt();
        return "credit".equals(entry.get("creditOrDebit").getAsString()) ? amount : -amount;
    }

    /** The driver's wallet balance now. */
    static int balance(Backend b, String driverNumber) {
        int balance = 0;
        for (JsonElement e : b.array("walletLedger")) {
            if (e.getAsJsonObject().get("driverNumber").getAsString().equals(driverNumber)) {
                balance += signed(e.getAsJsonObject());
            }
        }
        return balance;
    }

    /** Writes a ledger entry dated now. */
    static void addEntry(Backend b, String driverNumber, String type, String creditOrDebit, int amount, String remarks) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId(b.array("walletLedger")));
        entry.addProperty("driverNumber", driverNumber);
        entry.addProperty("date", Backend.today());
        entry.addProperty("time", Backend.now().substring(11));
        entry.addProperty("type", type);
        entry.addProperty("creditOrDebit", creditOrDebit);
        entry.addProperty("amount", amount);
        entry.addProperty("remarks", remarks);
        b.array("walletLedger").add(entry);
        b.log("ledger " + driverNumber + ": " + type + " " + creditOrDebit + " " + amount + ", balance " + balance(b, driverNumber));
    }

    static int nextId(JsonArray array) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }
}
