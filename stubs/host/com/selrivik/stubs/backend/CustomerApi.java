/*
 * Part of the backend stand-in (see Backend): the customers whose wallets drivers top up. Lookup
 * and registration with OTP (CMS and promoter paths), the customer's wallet and the top-ups.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CustomerApi {

    static void register(Backend b) {
        b.route("cmsApi/user/login", req -> {
            JsonObject customer = b.find("customers", "mobileNumber", req.str("mobileNumber"));
            if (customer == null) {
                return Backend.Reply.json(Backend.erp(false, 204, "Customer not registered.", null));
            }
            sendOtp(b, customer);
            return Backend.Reply.json(Backend.erp(true, 200, "OTP sent to the customer.", null));
        });
        b.route("cmsApi/user/registration", req -> {
            String mobile = req.str("mobileNumber");
            String name = req.str("name");
            if (mobile == null || !mobile.matches("\\d{10}") || name == null || name.trim().isEmpty()) {
                return Backend.Reply.json(Backend.erp(false, 400, "Mobile number and name are required.", null));
            }
            if (b.find("customers", "mobileNumber", mobile) != null) {
                return Backend.Reply.json(Backend.erp(false, 409, "Customer already registered.", null));
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("userId", String.valueOf(7001 + b.array("customers").size()));
            customer.addProperty("name", name.trim());
            customer.addProperty("mobileNumber", mobile);
            customer.addProperty("passengerImage", "");
            b.array("customers").add(customer);
            sendOtp(b, customer);
            return Backend.Reply.json(Backend.erp(true, 200, "Customer registered.", userId(customer)));
        });
        b.route("cmsApi/user/verifyOtp", req -> {
            JsonObject customer = b.find("customers", "mobileNumber", req.str("mobileNumber"));
            if (customer == null || !customer.has("otp") || !customer.get("otp").getAsString().equals(req.str("otp"))) {
                return Backend.Reply.json(Backend.erp(false, 400, "The OTP is not correct.", null));
            }
            customer.addProperty("loggedIn", true);
            return Backend.Reply.json(Backend.erp(true, 200, "OTP verified.", userDetail(b, customer)));
        });
        b.route("cmsApi/user/getUserDetailIfLogin", req -> {
            JsonObject customer = b.find("customers", "userId", req.str("userId"));
            if (customer == null || !customer.has("loggedIn") || !customer.get("otp").getAsString().equals(req.str("otp"))) {
                return Backend.Reply.json(Backend.erp(false, 401, "Customer is not logged in.", null));
            }
            return Backend.Reply.json(Backend.erp(true, 200, "Success", userDetail(b, customer)));
        });
        b.route("api/Promoter/VerifyCustomerAndSendOTP", req -> {
            JsonObject customer = b.find("customers", "mobileNumber", req.str("mobileNumber"));
            JsonObject o = Backend.legacy(customer == null, customer == null ? "SO02" : "SO01",
                    customer == null ? "Customer not registered." : "OTP sent to the customer.", null);
            o.addProperty("code", o.get("messageCode").getAsString());
            if (customer != null) {
                sendOtp(b, customer);
            }
            return Backend.Reply.json(o);
        });
        b.route("api/Promoter/ValidateCustomerOTP", req -> {
            JsonObject customer = b.find("customers", "mobileNumber", req.str("mobileNumber"));
            if (customer == null || !customer.has("otp") || !customer.get("otp").getAsString().equals(req.str("otp"))) {
                return Backend.Reply.json(Backend.legacy(true, "CO02", "The OTP is not correct.", null));
            }
            customer.addProperty("loggedIn", true);
            return Backend.Reply.json(Backend.legacy(false, "CO01", "OTP verified.", userId(customer)));
        });
        b.route("api/Promoter/SaveCustomerDetails", req -> {
            JsonObject customer = b.find("customers", "userId", req.str("userId"));
            if (customer == null || !customer.has("loggedIn")) {
                return Backend.Reply.json(Backend.legacy(true, "CS02", "Customer not verified.", null));
            }
            customer.add("promotedBy", req.driver.get("driverNumber"));
            b.log("customer " + customer.get("userId").getAsString() + " promoted by driver " + req.driver.get("driverNumber").getAsString());
            return Backend.Reply.json(Backend.legacy(false, "CS01", "Customer details saved.", userId(customer)));
        });
        b.route("customerwallet/loyalty/registration", req -> {
            JsonObject r = request(req);
            JsonObject customer = b.find("customers", "userId", str(r, "userId"));
            if (customer == null) {
                return Backend.Reply.json(Backend.erp(false, 404, "Customer not found.", null));
            }
            if (!customer.has("walletBalance")) {
                customer.addProperty("walletBalance", 0);
                customer.addProperty("walletOpenedBy", str(r, "driverNo"));
            }
            return Backend.Reply.json(Backend.erp(true, 200, "Wallet ready.", userId(customer)));
        });
        b.route("customerwallet/wallet/customerTopUpByDriver", req -> {
            JsonObject r = request(req);
            JsonObject customer = b.find("customers", "userId", str(r, "userId"));
            int amount = r.has("amount") ? (int) Double.parseDouble(r.get("amount").getAsString()) : 0;
            if (customer == null || !customer.has("walletBalance")) {
                return Backend.Reply.json(Backend.erp(false, 404, "The customer has no wallet.", null));
            }
            if (amount <= 0 || b.driverByNumber(str(r, "driverNo")) == null) {
                return Backend.Reply.json(Backend.erp(false, 400, "Invalid amount or driver.", null));
            }
            int balance = customer.get("walletBalance").getAsInt() + amount;
            customer.addProperty("walletBalance", balance);
            JsonObject topUp = new JsonObject();
            for (String key : new String[]{"userId", "amount", "driverNo", "hubId", "lat", "lng"}) {
                topUp.add(key, r.get(key));
            }
            topUp.addProperty("createdDate", Backend.now());
            b.array("customerTopUps").add(topUp);
            b.log("customer " + str(r, "userId") + " topped up by " + amount + " by driver " + str(r, "driverNo") + ", balance " + balance);
            JsonObject data = new JsonObject();
            data.addProperty("walletBalance", balance);
            return Backend.Reply.json(Backend.erp(true, 200, "Top-up successful.", data));
        });
    }

    private static void sendOtp(Backend b, JsonObject customer) {
        String otp = b.newOtp(4);
        customer.addProperty("otp", otp);
        customer.remove("loggedIn");
        b.log("OTP for " + customer.get("mobileNumber").getAsString() + ": " + otp);
    }

    /** The OTP last sent to the customer's number, as the customer reads it from the SMS (the log). */
    public static String lastOtp(String mobile) {
        JsonObject customer = Backend.get().find("customers", "mobileNumber", mobile);
        return customer == null || !customer.has("otp") ? null : customer.get("otp").getAsString();
    }

    private static JsonObject userId(JsonObject customer) {
        JsonObject data = new JsonObject();
        data.add("userId", customer.get("userId"));
        return data;
    }

    private static JsonObject userDetail(Backend b, JsonObject customer) {
        JsonObject detail = new JsonObject();
        detail.add("userId", customer.get("userId"));
        detail.add("Name", customer.get("name"));
        detail.add("MobileNumber", customer.get("mobileNumber"));
        String image = customer.get("passengerImage").getAsString();
        detail.addProperty("passengerImage", image.isEmpty() ? "" : b.base() + image);
        JsonObject data = userId(customer);
        data.add("userDetail", detail);
        return data;
    }

    /** The top-up base wraps its fields in "commonRequest". */
    private static JsonObject request(Backend.Req req) {
        return req.body.has("commonRequest") ? req.body.getAsJsonObject("commonRequest") : req.body;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
