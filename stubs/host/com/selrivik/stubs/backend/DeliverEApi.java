/*
 * Part of the backend stand-in (see Backend): the deliverE driver's day. The trip to the client
 * hub (seed "clientTrips": the client, its hub's place and the trip's status 0..4), which moves on
 * one status per confirmation and only while the driver's vehicle check-out is today's; arriving
 * counts only inside the hub. And the daily availability roster ("driverAvailability"), one row
 * per driver and day, whose confirmation the driver saves.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeliverEApi {

    static final String NO_CHECK_OUT = "You have no vehicle check-out for today. Please check out your vehicle at the hub.";

    static void register(Backend b) {
        b.route("erpApi/driver/getDriverCurrentTripDetail", req -> {
            JsonObject driver = b.driverByNumber(req.str("driverNumber"));
            JsonObject trip = trip(b, driver);
            if (trip == null) {
                return noTrip(b, driver);
            }
            return Backend.Reply.json(Backend.erp(true, 200, "Success", tripData(driver, trip)));
        });
        b.route("erpApi/driver/saveTripDetail", req -> {
            JsonObject detail = req.body.has("tripDetail") ? req.body.getAsJsonObject("tripDetail") : new JsonObject();
            JsonObject driver = detail.has("driverNumber") ? b.driverByNumber(detail.get("driverNumber").getAsString()) : null;
            JsonObject trip = trip(b, driver);
            if (trip == null) {
                return noTrip(b, driver);
            }
            if (!detail.has("checkInId") || detail.get("checkInId").getAsInt() != trip.get("checkInId").getAsInt()) {
                return Backend.Reply.json(Backend.erp(false, 404, "This trip is not yours.", tripData(driver, trip)));
            }
            int status = trip.get("tripStatusId").getAsInt();
            // Statuses 0 and 2 wait for the driver to reach the client hub, 1 and 3 to leave it.
            if ((status == 0 || status == 2) && !inside(trip, dbl(detail, "driverLat"), dbl(detail, "driverLng"))) {
                return Backend.Reply.json(Backend.erp(false, 406, "You are not at the client hub yet.", tripData(driver, trip)));
            }
            if (status < 4) {
                trip.addProperty("tripStatusId", status + 1);
                if (status == 0) {
                    trip.addProperty("reportedAt", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
                }
                b.log("trip " + trip.get("checkInId") + " of driver " + driver.get("driverNumber").getAsString() + ": status " + (status + 1));
            }
            return Backend.Reply.json(Backend.erp(true, 200, "Trip status saved.", tripData(driver, trip)));
        });
        b.route("erpApi/driver/validateDriverClientHubLocation", req -> {
            JsonObject driver = b.driverByNumber(req.str("driverNumber"));
            JsonObject trip = trip(b, driver);
            if (trip == null) {
                return noTrip(b, driver);
            }
            JsonObject data = new JsonObject();
            data.add("clientName", trip.get("clientName"));
            data.add("clientHubLocationName", trip.get("clientHubLocationName"));
            data.add("clientHubLat", trip.get("latitude"));
            data.add("clientHubLng", trip.get("longitude"));
            data.addProperty("isDriverInside", inside(trip, dbl(req.body, "driverLat"), dbl(req.body, "driverLng")) ? 1 : 0);
            return Backend.Reply.json(Backend.erp(true, 200, "Success", data));
        });
        b.route("erpApi/driver/getDriverAvailablityDetails", req -> {
            JsonObject driver = b.driverByNumber(req.str("driverNumber"));
            if (driver == null) {
                return Backend.Reply.json(Backend.erp(false, 204, "Driver not found.", new JsonArray()));
            }
            String date = req.str("dateStr") == null ? Backend.today() : req.str("dateStr");
            JsonObject row = null;
            for (JsonElement e : b.array("driverAvailability")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("driverNumber").equals(driver.get("driverNumber")) && r.get("date").getAsString().equals(date)) {
                    row = r;
                }
            }
            JsonObject trip = b.find("clientTrips", "driverNumber", driver.get("driverNumber").getAsString());
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", 8001 + b.array("driverAvailability").size());
                row.add("driverNumber", driver.get("driverNumber"));
                row.addProperty("date", date);
                // Rostered for the day: a driver with a client and an account not on hold
                row.addProperty("isAvailable", trip != null && !driver.get("accountOnHold").getAsBoolean() ? 1 : 0);
                row.add("isAvailabilityConfirmed", JsonNull.INSTANCE);
                b.array("driverAvailability").add(row);
            }
            JsonObject out = row.deepCopy();
            out.addProperty("isOutsideHub", trip != null && inside(trip, dbl(req.body, "latitude"), dbl(req.body, "longitude")) ? 0 : 1);
            JsonArray rows = new JsonArray();
            rows.add(out);
            return Backend.Reply.json(Backend.erp(true, 200, "Success", rows));
        });
        b.route("erpApi/driver/updateDriverAvailablity", req -> {
            JsonObject master = req.body.has("driverAvailablityMaster") ? req.body.getAsJsonObject("driverAvailablityMaster") : new JsonObject();
            JsonObject row = master.has("id") ? b.find("driverAvailability", "id", master.get("id").getAsInt()) : null;
            if (row == null || !master.has("driverNumber") || !row.get("driverNumber").getAsString().equals(master.get("driverNumber").getAsString())) {
                return Backend.Reply.json(Backend.erp(false, 204, "No availability found for this day.", null));
            }
            int confirmed = master.has("isAvailabilityConfirmed") ? master.get("isAvailabilityConfirmed").getAsInt() : -1;
            if (confirmed != 0 && confirmed != 1) {
                return Backend.Reply.json(Backend.erp(false, 400, "Availability must be 1 (yes) or 0 (no).", null));
            }
            row.addProperty("isAvailabilityConfirmed", confirmed);
            row.add("confirmationFromApp", master.get("confirmationFromApp"));
            b.log("availability of driver " + row.get("driverNumber").getAsString() + " on " + row.get("date").getAsString() + ": " + confirmed);
            return Backend.Reply.json(Backend.erp(true, 200, "Availability saved.", row));
        });
    }

    /** The driver's client trip while the vehicle check-out is today's, else null. */
    private static JsonObject trip(Backend b, JsonObject driver) {
        return driver != null && checkedOutToday(b, driver) ? b.find("clientTrips", "driverNumber", driver.get("driverNumber").getAsString()) : null;
    }

    /** 205 (the app checks the documents and the check-out again) without today's check-out. */
    private static Backend.Reply noTrip(Backend b, JsonObject driver) {
        return Backend.Reply.json(driver != null && checkedOutToday(b, driver)
                ? Backend.erp(false, 204, "No client trip for you today.", null) : Backend.erp(false, 205, NO_CHECK_OUT, null));
    }

    /** As filterDriverDetails counts it: the hub's check-out, or an open one from the app. */
    private static boolean checkedOutToday(Backend b, JsonObject driver) {
        JsonElement checkOut = driver.get("checkOut");
        boolean today = checkOut != null && !checkOut.isJsonNull() && checkOut.getAsJsonObject().get("daysAgo").getAsInt() == 0;
        for (JsonElement e : b.array("vehicleCheckInOut")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("driverNumber").equals(driver.get("driverNumber")) && entry.get("checkInTime").isJsonNull()) {
                today = entry.get("checkOutTime").getAsString().startsWith(Backend.today());
            }
        }
        return today;
    }

    private static JsonObject tripData(JsonObject driver, JsonObject trip) {
        JsonObject data = new JsonObject();
        data.add("checkInId", trip.get("checkInId"));
        data.add("tripStatusId", trip.get("tripStatusId"));
        data.addProperty("driverName", driver.get("firstName").getAsString() + " " + driver.get("lastName").getAsString());
        data.addProperty("reportingTimeMsg", trip.get("reportingTime").getAsString()
                + (trip.has("reportedAt") ? ", reported at " + trip.get("reportedAt").getAsString() : ""));
        data.add("clientName", trip.get("clientName"));
        data.add("clientHubLocationName", trip.get("clientHubLocationName"));
        return data;
    }

    private static double dbl(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    /** Whether the point is within the client hub's radius. */
    private static boolean inside(JsonObject trip, double lat, double lng) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(trip.get("latitude").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(trip.get("longitude").getAsDouble() - lng);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h)) <= trip.get("radiusMeters").getAsDouble();
    }
}
