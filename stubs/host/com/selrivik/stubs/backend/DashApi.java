/*
 * Part of the backend stand-in (see Backend): the dashboard's paths. Duty on and off (with the
 * on-route time it adds up), the vehicle check-out (at the hub, or from the app: UltraLiteApi),
 * the assigned vehicle and its battery, announcements with their read flags, and the margin money.
 * The documents' status is UltraLiteApi's getDocStatusList.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DashApi {

    static final String ON_HOLD = "Your account is on hold. Please contact the help desk.";

    static void register(Backend b) {
        b.route("api/DriverAccount/DriveMarkLoginLogout", req -> {
            JsonObject driver = req.driver;
            String mode = req.query.get("Mode");
            if (!"1".equals(mode) && !"0".equals(mode)) {
                return Backend.Reply.json(Backend.legacy(true, "Log3", "Mode must be 1 (on duty) or 0 (off duty).", null));
            }
            boolean onDuty = "1".equals(mode);
            if (onDuty && driver.get("accountOnHold").getAsBoolean()) {
                return Backend.Reply.json(Backend.legacy(true, "Log4", ON_HOLD, null));
            }
            if (!onDuty && has(driver, "dutyOnSince")) {
                long minutes = (System.currentTimeMillis() - driver.get("dutyOnSince").getAsLong()) / 60000;
                driver.addProperty("onRouteMinutes", (has(driver, "onRouteMinutes") ? driver.get("onRouteMinutes").getAsInt() : 0) + minutes);
                driver.add("dutyOnSince", JsonNull.INSTANCE);
            } else if (onDuty && !has(driver, "dutyOnSince")) {
                driver.addProperty("dutyOnSince", System.currentTimeMillis());
            }
            driver.addProperty("onDuty", onDuty);
            b.log("driver " + driver.get("driverNumber").getAsString() + (onDuty ? " on duty" : " off duty"));
            JsonObject o = Backend.legacy(false, onDuty ? "Log1" : "Log2", onDuty ? "You are on duty now." : "You are off duty now.", null);
            o.add("mobileNumber", driver.get("mobileNumber"));
            return Backend.Reply.json(o);
        });
        b.route("erpApi/driver/filterDriverDetails", req -> {
            JsonObject driver = b.driverByNumber(req.str("driverNumber"));
            if (driver == null) {
                return Backend.Reply.json(Backend.erp(false, 204, "Driver not found.", new JsonArray()));
            }
            JsonObject row = new JsonObject();
            row.add("driverNumber", driver.get("driverNumber"));
            row.add("hubId", driver.get("hubId"));
            JsonObject checkOut = has(driver, "checkOut") ? driver.getAsJsonObject("checkOut") : null;
            String checkOutDate = checkOut == null ? null
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis() - checkOut.get("daysAgo").getAsLong() * 86400000L) + " 08:30:00";
            // A vehicle the driver checked out from the app and has not checked in yet
            for (JsonElement e : b.array("vehicleCheckInOut")) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("driverNumber").equals(driver.get("driverNumber")) && entry.get("checkInTime").isJsonNull()) {
                    checkOutDate = entry.get("checkOutTime").getAsString();
                }
            }
            row.add("checkOutDate", checkOutDate == null ? JsonNull.INSTANCE : Backend.GSON.toJsonTree(checkOutDate));
            row.add("otp", checkOut == null ? JsonNull.INSTANCE : checkOut.get("otp"));
            row.add("isRemoteCheckout", checkOut == null ? JsonNull.INSTANCE : checkOut.get("isRemoteCheckout"));
            JsonArray rows = new JsonArray();
            rows.add(row);
            return Backend.Reply.json(Backend.erp(true, 200, "Success", rows));
        });
        b.route("erpApi/vehicle/getDriverVehicleAssignmentDetail", req -> {
            JsonObject driver = b.driverByNumber(req.str("driverNumber"));
            JsonObject vehicle = driver == null ? null : b.find("vehicles", "vehicleNumber", driver.get("vehicleNumber").getAsString());
            JsonArray rows = new JsonArray();
            if (vehicle == null) {
                return Backend.Reply.json(Backend.erp(false, 204, "No vehicle is assigned to you.", rows));
            }
            JsonObject row = new JsonObject();
            row.add("driverNumber", driver.get("driverNumber"));
            row.addProperty("driverType", driver.get("driverTypeId").getAsString());
            row.add("vehicleNumber", vehicle.get("vehicleNumber"));
            row.addProperty("vehicleType", vehicle.get("vehicleType").getAsString());
            row.add("vehicleVinNumber", vehicle.get("vehicleVinNumber"));
            row.add("batteryVendorId", vehicle.get("batteryVendorId"));
            rows.add(row);
            return Backend.Reply.json(Backend.erp(true, 200, "Success", rows));
        });
        b.route("erpApi/vehicle/getBatteryLiveLocation", req -> {
            JsonObject iot = req.body.has("iotRequest") ? req.body.getAsJsonObject("iotRequest") : new JsonObject();
            JsonObject vehicle = iot.has("vehicleVinNumber") ? b.find("vehicles", "vehicleVinNumber", iot.get("vehicleVinNumber").getAsString()) : null;
            if (vehicle == null || !iot.has("batteryVendorId") || !vehicle.get("batteryVendorId").equals(iot.get("batteryVendorId"))) {
                return Backend.Reply.json(Backend.erp(false, 204, "No battery data for this vehicle.", new JsonObject()));
            }
            JsonObject data = new JsonObject();
            data.add("batteryStateOfCharge", vehicle.get("batteryStateOfCharge"));
            return Backend.Reply.json(Backend.erp(true, 200, "Success", data));
        });
        b.route("erpApi/announcement/getAnnouncements", req -> {
            String driverNumber = req.str("driverNumber");
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.array("announcements")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", a.get("id"));
                row.add("description", a.get("description"));
                row.add("createdDate", a.get("createdDate"));
                row.addProperty("isRead", a.getAsJsonArray("readBy").contains(Backend.GSON.toJsonTree(driverNumber)) ? 1 : 0);
                rows.add(row);
            }
            return Backend.Reply.json(Backend.erp(true, 200, "Success", rows));
        });
        b.route("erpApi/ultraLight/getDriverOnRouteTime", req -> {
            JsonObject driver = b.driverByNumber(req.str("driverNumber"));
            long minutes = driver == null || !has(driver, "onRouteMinutes") ? 0 : driver.get("onRouteMinutes").getAsLong();
            if (driver != null && has(driver, "dutyOnSince")) {
                minutes += (System.currentTimeMillis() - driver.get("dutyOnSince").getAsLong()) / 60000;
            }
            if (minutes == 0) {
                return Backend.Reply.json(Backend.erp(false, 204, "No on-route time found for today.", new JsonArray()));
            }
            JsonObject row = new JsonObject();
            row.addProperty("onRouteTime", String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60));
            JsonArray rows = new JsonArray();
            rows.add(row);
            return Backend.Reply.json(Backend.erp(true, 200, "Success", rows));
        });
        b.route("driverLedgerApi/wallet/checkMarginMoneyCollection", req -> {
            JsonObject driver = b.driverByNumber(req.str("driverNumber"));
            JsonObject row = new JsonObject();
            JsonArray rows = new JsonArray();
            rows.add(row);
            if (driver == null || driver.get("accountOnHold").getAsBoolean()) {
                return Backend.Reply.json(Backend.erp(false, 410, ON_HOLD, new JsonArray()));
            }
            int due = has(driver, "marginMoneyDue") ? driver.get("marginMoneyDue").getAsInt() : 0;
            if (due > 0) {
                row.addProperty("marginMoney", due);
                return Backend.Reply.json(Backend.erp(false, 409, "Please pay the margin money of Rs " + due + " from your wallet.", rows));
            }
            row.addProperty("marginMoneyPaid", 1);
            return Backend.Reply.json(Backend.erp(true, 200, "Success", rows));
        });
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }
}
