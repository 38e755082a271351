/*
 * Part of the backend stand-in (see Backend): live tracking. TrackDriverLocationNew keeps the
 * last position (with its route progress) that the on-duty driver's phone reports.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;

public class TrackingApi {

    static void register(Backend b) {
        b.route("api/DriverAccount/TrackDriverLocationNew", req -> {
            JsonObject driver = req.driver;
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(req.query.get("Latitude"));
                lng = Double.parseDouble(req.query.get("Longitude"));
            } catch (NullPointerException | NumberFormatException e) {
                lat = lng = Double.NaN;
            }
            if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) {
                return reply(driver, true, "Trk3", "Latitude and Longitude must be a valid position.");
            }
            if (!driver.get("onDuty").getAsBoolean()) {
                return reply(driver, true, "Trk2", "You are off duty, so your location is not tracked.");
            }
            JsonObject last = new JsonObject();
            for (Map.Entry<String, String> e : req.query.entrySet()) {
                last.addProperty(e.getKey(), e.getValue());
            }
            last.addProperty("Latitude", lat);
            last.addProperty("Longitude", lng);
            last.addProperty("receivedAt", Backend.now());
            driver.add("lastLocation", last);
            b.log("driver " + driver.get("driverNumber").getAsString() + " at " + lat + ", " + lng);
            return reply(driver, false, "Trk1", "Location saved.");
        });
    }

    private static Backend.Reply reply(JsonObject driver, boolean hasError, String code, String message) {
        JsonObject o = Backend.legacy(hasError, code, message, null);
        o.add("driverid", driver.get("driverId"));
        o.add("mobileNumber", driver.get("mobileNumber"));
        return Backend.Reply.json(o);
    }
}
