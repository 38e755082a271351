/*
 * Part of the backend stand-in (see Backend): driver login by mobile number and OTP. The OTP is
 * made here and written to the log in place of the SMS.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Login {

    /** mobile number -> the OTP last sent to it. */
    private static final Map<String, String> otps = new HashMap<>();

    static void register(Backend b) {
        b.route("api/DriverAccount/Login", req -> {
            String mobile = req.str("MobileNumber");
            JsonObject driver = mobile == null ? null : b.driverByMobile(mobile);
            if (driver == null) {
                return Backend.Reply.json(legacyLogin(true, "Act08", "This mobile number is not registered with us.", mobile));
            }
            sendOtp(b, mobile);
            return Backend.Reply.json(legacyLogin(false, "Act07", "OTP sent to your mobile number.", mobile));
        });
        b.route("api/DriverAccount/DriverLoginResendOTP", req -> {
            String mobile = req.query.get("MobileNumber");
            if (mobile == null || b.driverByMobile(mobile) == null) {
                return Backend.Reply.json(Backend.legacy(true, "Act08", "This mobile number is not registered with us.", null));
            }
            sendOtp(b, mobile);
            return Backend.Reply.json(Backend.legacy(false, "Act07", "OTP sent again to your mobile number.", null));
        });
        b.route("api/DriverAccount/DriverValidateOTP", req -> {
            String mobile = req.str("MobileNumber");
            String otp = req.str("otp");
            JsonObject driver = mobile == null ? null : b.driverByMobile(mobile);
            String expected;
            synchronized (otps) {
                expected = mobile == null ? null : otps.get(mobile);
            }
            if (driver == null || expected == null || !expected.equals(otp)) {
                return Backend.Reply.json(Backend.legacy(true, "Act13", "The OTP is not correct.", null));
            }
            synchronized (otps) {
                otps.remove(mobile);
            }
            String[] tokens = b.auth.login(driver.get("driverNumber").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("access_token", tokens[0]);
            data.addProperty("refresh_token", tokens[1]);
            for (String key : new String[]{"driverNumber", "driverId", "mobileNumber", "emailId", "vehicleNumber",
                    "driverTypeId", "driverTypeRole", "servicesCityId", "hubId", "profilePic", "isDeliverE"}) {
                data.add(key, driver.get(key));
            }
            data.addProperty("driverName", driver.get("firstName").getAsString() + " " + driver.get("lastName").getAsString());
            if (driver.has("profilePic") && !driver.get("profilePic").getAsString().startsWith("http")) {
                data.addProperty("profilePic", b.base() + driver.get("profilePic").getAsString());
            }
            return Backend.Reply.json(Backend.legacy(false, "Act12", "Login successful.", data));
        });
    }

    private static JsonObject legacyLogin(boolean hasError, String code, String message, String mobile) {
        JsonObject o = Backend.legacy(hasError, code, message, null);
        o.addProperty("mobileNumber", mobile);
        return o;
    }

    static void sendOtp(Backend b, String mobile) {
        String otp = b.newOtp(4);
        synchronized (otps) {
            otps.put(mobile, otp);
        }
        b.log("OTP for " + mobile + ": " + otp);
    }

    /** The OTP last sent to the number, as the driver reads it from the SMS (here, the log). */
    public static String lastOtp(String mobile) {
        synchronized (otps) {
            return otps.get(mobile);
        }
    }

    static void clear() {
        synchronized (otps) {
            otps.clear();
        }
    }
}
