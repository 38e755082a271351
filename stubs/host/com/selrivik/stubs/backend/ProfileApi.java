/*
 * Part of the backend stand-in (see Backend): the announcements with each driver's read flag,
 * the driver's profile, the payments of the driver's rides by day, the leaderboard ranked from
 * those rides, and the driver pictures (served as files by FileStore).
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class ProfileApi {

    static void register(Backend b) {
        b.route("erpApi/announcement/saveAndUpdateAnnouncementStatus", req -> {
            JsonObject detail = req.body.getAsJsonObject("announcementStatusDetail");
            JsonObject a = detail == null ? null : b.find("announcements", "id", detail.get("announcementId").getAsInt());
            if (a == null || b.driverByNumber(detail.get("driverNumber").getAsString()) == null) {
                return Backend.Reply.json(Backend.erp(false, 404, "Announcement not found.", null));
            }
            JsonPrimitive driver = new JsonPrimitive(detail.get("driverNumber").getAsString());
            if (!a.getAsJsonArray("readBy").contains(driver)) {
                a.getAsJsonArray("readBy").add(driver);
            }
            return Backend.Reply.json(Backend.erp(true, 200, "Announcement marked as read.", null));
        });
        b.route("api/DriverAccount/DriverProfile", req -> {
            JsonObject d = req.driver;
            JsonObject p = new JsonObject();
            p.add("driverFirstName", d.get("firstName"));
            p.add("driverLastName", d.get("lastName"));
            p.add("mobileNumber", d.get("mobileNumber"));
            p.add("emailID", d.get("emailId"));
            p.add("vehicleNo", d.get("vehicleNumber"));
            for (String key : new String[]{"dob", "flat_HouseNo_Floor_Building", "colony_Street_Locality",
                    "locality_Sector_Area", "cityID", "stateID", "feedback"}) {
                p.add(key, d.get(key));
            }
            return Backend.Reply.json(Backend.legacy(false, "Act12", "Success", p));
        });
        b.route("api/DriverAccount/DriverPaymentHistory", req -> {
            String driverNumber = req.driver.get("driverNumber").getAsString();
            String day = req.query.get("StartDate");
            JsonArray rows = new JsonArray();
            double incentive = 0;
            for (JsonElement e : b.array("payments")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("driverNumber").getAsString().equals(driverNumber) && day != null && p.get("createdDate").getAsString().startsWith(day)) {
                    rows.add(p);
                    incentive += p.get("incentive").isJsonNull() ? 0 : p.get("incentive").getAsDouble();
                }
            }
            if (rows.size() == 0) {
                return Backend.Reply.json(Backend.legacy(false, "Act17", "No payments on this day.", rows));
            }
            JsonObject o = Backend.legacy(false, "Act12", "Success", rows);
            o.addProperty("totalIncentive", String.valueOf(incentive));
            return Backend.Reply.json(o);
        });
        b.route("driverLedgerApi/wallet/getLeaderDrivers", req -> {
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonElement e : b.array("drivers")) {
                JsonObject d = e.getAsJsonObject();
                int rides = 0;
                for (JsonElement p : b.array("payments")) {
                    JsonObject payment = p.getAsJsonObject();
                    if (payment.get("driverNumber").getAsString().equals(d.get("driverNumber").getAsString()) && payment.get("bookingId").getAsInt() > 0) {
                        rides++;
                    }
                }
                if (rides > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("driverNumber", d.get("driverNumber").getAsInt());
                    row.addProperty("driverName", d.get("firstName").getAsString() + " " + d.get("lastName").getAsString());
                    row.addProperty("rides", rides);
                    ranked.add(row);
                }
            }
            if (ranked.isEmpty()) {
                return Backend.Reply.json(Backend.erp(false, 204, "No rides yet.", new JsonArray()));
            }
            ranked.sort((x, y) -> y.get("rides").getAsInt() - x.get("rides").getAsInt());
            JsonArray rows = new JsonArray();
            ranked.forEach(rows::add);
            return Backend.Reply.json(Backend.erp(true, 200, "Success", rows));
        });
        b.route("erpApi/driver/getDriverPic", req -> {
            JsonObject d = b.driverByNumber(req.query.get("driverNo"));
            if (d == null || !"driver photo".equals(req.query.get("doctype")) || !d.has("profilePic")) {
                return Backend.Reply.json(Backend.erp(false, 204, "No picture found.", null));
            }
            return Backend.Reply.json(Backend.erp(true, 200, "Success", new JsonPrimitive(b.base() + d.get("profilePic").getAsString())));
        });
    }
}
