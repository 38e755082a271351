/*
 * Part of the backend stand-in (see Backend): rides. Shared-ride seats (list, accept, reject,
 * end), solo rides (the request offered to a driver on duty, accept or reject, start with the
 * passenger's OTP, cancel, end with the fare), hand-hail bookings, and the directions service
 * (a route computed between two points). A ride that ends adds a cash payment to "payments".
 * The server's push messages wait under "pushes" until the host delivers them to the device
 * (takePushes): bookings not yet announced, requests to offer, and ride updates.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RideApi {

    static final int SEATS = 4;
    /** Shared rides: rideStatus 1 waits for the driver, 2 is on board, 4 completed, 5 rejected. */
    static final int PENDING = 1;
    static final int ON_BOARD = 2;
    /** A city speed for the directions' durations, in metres a second (20 km/h). */
    static final double SPEED = 20000 / 3600.0;

    static void register(Backend b) {
        b.route("cmsApi/booking/getDriverBooking", req -> {
            String driverNumber = req.body.getAsJsonObject("bookingMaster").get("driverErpNumber").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.array("sharedBookings")) {
                JsonObject s = e.getAsJsonObject();
                int status = s.get("rideStatus").getAsInt();
                if (s.get("driverNumber").getAsString().equals(driverNumber) && (status == PENDING || status == ON_BOARD)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "rideStatus", "passengerName", "passengerMobile", "source", "startLat"}) {
                        row.add(key, s.get(key));
                    }
                    row.addProperty("bookingTypeId", 2);
                    row.addProperty("isMinBalSharedRide", 0);
                    rows.add(row);
                }
            }
            return Backend.Reply.json(Backend.erp(true, 200, "Success", rows));
        });
        b.route("cmsApi/booking/saveOrUpdateBooking", req -> {
            JsonObject master = req.body.getAsJsonObject("bookingMaster");
            JsonObject s = master == null ? null : b.find("sharedBookings", "id", master.get("id").getAsInt());
            int isUpdate = req.num("isUpdate", 0);
            if (s == null) {
                return Backend.Reply.json(Backend.erp(false, 404, "Booking not found.", null));
            }
            int status = s.get("rideStatus").getAsInt();
            if ((isUpdate == 3 || isUpdate == 2) && status == PENDING) {
                if (isUpdate == 3 && onBoard(b, s.get("driverNumber").getAsString()) >= SEATS) {
                    return Backend.Reply.json(Backend.erp(false, 409, "All seats of your vehicle are taken.", null));
                }
                s.addProperty("rideStatus", isUpdate == 3 ? ON_BOARD : 5);
                s.add("startLat", master.get("startLat"));
                s.add("startLng", master.get("startLng"));
                b.log("shared booking " + s.get("id") + (isUpdate == 3 ? " accepted" : " rejected"));
                return Backend.Reply.json(Backend.erp(true, 200, isUpdate == 3 ? "Booking accepted." : "Booking rejected.", null));
            }
            if (isUpdate == 4 && status == ON_BOARD && s.get("driverNumber").getAsString().equals(master.get("driverNumber").getAsString())) {
                double[] end = {master.get("endLat").getAsDouble(), master.get("endLng").getAsDouble()};
                String fare = complete(b, s, s.get("id").getAsInt(), s.get("passengerName").getAsString(), s.get("startLat").getAsDouble(), s.get("startLng").getAsDouble(), end);
                s.addProperty("rideStatus", 4);
                return Backend.Reply.json(Backend.erp(true, 200, "Ride ended. Collect Rs " + fare + " from " + s.get("passengerName").getAsString() + ".", null));
            }
            return Backend.Reply.json(Backend.erp(false, 409, "This booking can't be changed now.", null));
        });
        b.route("api/PassengerAccount/HandHailRequestBooking", req -> {
            String driverNumber = req.driver.get("driverNumber").getAsString();
            String refusal = !req.driver.get("onDuty").getAsBoolean() ? "Turn your duty on to book a hand-hail ride."
                    : onBoard(b, driverNumber) >= SEATS ? "All seats of your vehicle are taken." : null;
            JsonObject o = Backend.legacy(refusal != null, refusal != null ? "BKR09" : "BKR03", refusal != null ? refusal : "Hand-hail ride booked.", null);
            o.addProperty("userid", 0);
            if (refusal != null) {
                o.addProperty("bookingID", 0);
                return Backend.Reply.json(o);
            }
            int id = 1;
            for (JsonElement e : b.array("sharedBookings")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            String place = req.str("PickupPoint");
            JsonObject s = new JsonObject();
            s.addProperty("id", id);
            s.addProperty("driverNumber", driverNumber);
            s.addProperty("rideStatus", ON_BOARD);
            s.addProperty("passengerName", "Walk-in passenger");
            s.add("passengerMobile", JsonNull.INSTANCE);
            s.addProperty("source", place == null || place.isEmpty() ? req.str("Latitude") + "," + req.str("Longitude") : place);
            s.add("startLat", req.body.get("Latitude"));
            s.add("startLng", req.body.get("Longitude"));
            s.addProperty("routeId", req.num("RouteID", 0));
            s.addProperty("announced", false);
            b.array("sharedBookings").add(s);
            b.log("hand-hail booking " + id + " for driver " + driverNumber);
            o.addProperty("bookingID", id);
            return Backend.Reply.json(o);
        });
        b.route("api/DriverAccount/AcceptRejectDriver", req -> {
            JsonObject r = solo(b, req, "offered");
            if (r == null || r.get("tracklogId").getAsInt() != req.num("TracklogID", 0)) {
                return Backend.Reply.json(Backend.legacy(true, "BKR05", "This ride request is no longer available.", null));
            }
            if (req.num("Accept", 0) != 1) {
                r.addProperty("status", "rejected");
                return Backend.Reply.json(Backend.legacy(false, "BKR04", "Ride request rejected.", null));
            }
            r.addProperty("status", "assigned");
            r.addProperty("otp", b.newOtp(4));
            // The passenger's app shows the OTP; here the log does.
            b.log("OTP for " + r.get("passengerMobile").getAsString() + ": " + r.get("otp").getAsString());
            queue(b, r, rideUpdate(r, "BKR01", "Ride assigned. Please go to the pickup point.", 1));
            return Backend.Reply.json(Backend.legacy(false, "BKR01", "Ride accepted. Please go to the pickup point.", null));
        });
        b.route("api/PassengerAccount/PassengerBookingConfirmRequest", req -> {
            JsonObject r = solo(b, req, "assigned");
            JsonObject o = new JsonObject();
            o.addProperty("bookingID", req.num("BookingID", 0));
            o.addProperty("haserror", true);
            if (r == null || r.get("userId").getAsInt() != req.num("UserId", 0)) {
                o.addProperty("messageCode", "BKR08");
                o.addProperty("message", "This ride can't be started.");
            } else if (!r.get("otp").getAsString().equals(req.str("OTP"))) {
                o.addProperty("messageCode", "BKR07");
                o.addProperty("message", "The OTP is not correct. Please ask the passenger for it again.");
            } else {
                r.addProperty("status", "started");
                queue(b, r, rideUpdate(r, "BKR06", "Ride started.", 3));
                o.addProperty("haserror", false);
                o.addProperty("messageCode", "BKR06");
                o.addProperty("message", "Ride started.");
            }
            return Backend.Reply.json(o);
        });
        b.route("api/DriverAccount/DriverCancelBookingRequestForRide", req -> {
            JsonObject r = solo(b, req, "assigned");
            if (r == null) {
                return Backend.Reply.json(new JsonPrimitive("No such ride to cancel."));
            }
            r.addProperty("status", "cancelled");
            b.log("solo booking " + r.get("bookingId") + " cancelled by the driver");
            return Backend.Reply.json(new JsonPrimitive("Booking cancelled."));
        });
        b.route("api/DriverAccount/PassengerBookingEndRequest", req -> {
            JsonObject r = solo(b, req, "started");
            if (r == null || !req.body.has("Latitude") || !req.body.has("Longitude")) {
                return Backend.Reply.json(Backend.legacy(true, "BKR11", "This ride is not in progress.", null));
            }
            double[] end = {req.body.get("Latitude").getAsDouble(), req.body.get("Longitude").getAsDouble()};
            double[] from = {r.get("pickupLat").getAsDouble(), r.get("pickupLng").getAsDouble()};
            String fare = complete(b, r, r.get("bookingId").getAsInt(), r.get("passengerName").getAsString(), from[0], from[1], end);
            r.addProperty("status", "completed");
            JsonObject data = new JsonObject();
            data.add("bookingID", r.get("bookingId"));
            data.addProperty("rideType", 1);
            data.addProperty("finalFareamount", fare);
            data.addProperty("travelDistance", Math.round(metres(route(from[0], from[1], end[0], end[1]))) / 1000.0);
            data.add("pickUpPoint", r.get("pickupName"));
            data.add("droffPoint", r.get("dropName"));
            data.add("pMobileNumber", r.get("passengerMobile"));
            data.addProperty("sourceLatitude", String.valueOf(from[0]));
            data.addProperty("sourceLongitude", String.valueOf(from[1]));
            data.addProperty("finalLatitude", String.valueOf(end[0]));
            data.addProperty("finalLongitude", String.valueOf(end[1]));
            return Backend.Reply.json(Backend.legacy(false, "BKR10", "Ride completed.", data));
        });
        // Google's Directions service needs an API key, turns address text into coordinates and
        // follows roads, and can return several routes. This stub reads only origin and
        // destination, ignores the key and every other parameter, and always answers with one
        // made-up route.
        b.route("maps/api/directions/json", req -> {
            JsonObject answer = new JsonObject();
            JsonArray routes = new JsonArray();
            answer.add("routes", routes);
            double[] from;
            double[] to;
            try {
                // Only "lat,lng" text parses here. An address or place name, which Google would
                // look up, throws instead and gets INVALID_REQUEST. A missing origin or
                // destination throws too, which also gives INVALID_REQUEST.
                from = point(req.query.get("origin"));
                to = point(req.query.get("destination"));
            } catch (RuntimeException e) {
                answer.addProperty("status", "INVALID_REQUEST");
                return Backend.Reply.json(answer);
            }
            // The real service follows the road network. This path is always the same three
            // points, an L along the start's latitude and then the end's longitude, so distances
            // differ from real driving distances.
            double[][] points = route(from[0], from[1], to[0], to[1]);
            long metres = Math.round(metres(points));
            // The duration uses a fixed 20 km/h, with no road speeds or traffic as Google's
            // durations have. For example, 5000 m gives 900 seconds, shown as "15 mins".
            long seconds = Math.round(metres / SPEED);
            // Google's legs include a steps array with turn-by-turn details. This leg has no
            // steps.
            JsonObject leg = new JsonObject();
            leg.add("distance", textValue(String.format(Locale.US, "%.1f km", metres / 1000.0), metres));
            leg.add("duration", textValue(Math.max(1, Math.round(seconds / 60.0)) + " mins", seconds));
            // The addresses echo the query text back. Google returns formatted addresses looked up
            // from the points.
            leg.addProperty("start_address", req.query.get("origin"));
            leg.addProperty("end_address", req.query.get("destination"));
            leg.add("start_location", latLng(from));
            leg.add("end_location", latLng(to));
            JsonArray legs = new JsonArray();
            legs.add(leg);
            JsonObject polyline = new JsonObject();
            polyline.addProperty("points", encode(points));
            JsonObject route = new JsonObject();
            route.add("legs", legs);
            route.add("overview_polyline", polyline);
            routes.add(route);
            answer.addProperty("status", "OK");
            return Backend.Reply.json(answer);
        });
    }

    /**
     * The push messages the server has for the device of that driver, oldest first, as data pairs
     * (notification.title and notification.body form the notification part). Taking them announces
     * shared bookings not yet announced and offers waiting solo requests to a driver on duty.
     */
    public static synchronized List<Map<String, String>> takePushes(Backend b, String driverNumber) {
        JsonObject driver = b.driverByNumber(driverNumber);
        for (JsonElement e : b.array("sharedBookings")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("driverNumber").getAsString().equals(driverNumber) && !s.get("announced").getAsBoolean()) {
                s.addProperty("announced", true);
                JsonObject update = new JsonObject();
                update.add("id", s.get("id"));
                update.addProperty("rideStatus", 1);
                update.add("passengerName", s.get("passengerName"));
                update.addProperty("responseMessage", "New shared ride booking.");
                update.add("responseMsgCode", JsonNull.INSTANCE);
                Map<String, String> m = new LinkedHashMap<>();
                m.put("isAlert", "0");
                m.put("msgCode", Base64.getEncoder().encodeToString(update.toString().getBytes(StandardCharsets.UTF_8)));
                m.put("notification.title", "New shared ride");
                m.put("notification.body", s.get("passengerName").getAsString() + " has a seat from " + s.get("source").getAsString() + ".");
                queue(b, s, m);
            }
        }
        for (JsonElement e : b.array("soloBookings")) {
            JsonObject r = e.getAsJsonObject();
            if (driver != null && driver.get("onDuty").getAsBoolean() && r.get("driverNumber").getAsString().equals(driverNumber)
                    && r.get("status").getAsString().equals("requested")) {
                r.addProperty("status", "offered");
                r.addProperty("bookingTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .format(new Date(System.currentTimeMillis() - r.get("requestedMinutesAgo").getAsLong() * 60000)));
                JsonObject body = new JsonObject();
                body.addProperty("message", "New ride request from " + r.get("passengerName").getAsString() + ".");
                body.addProperty("MessageCode", "DRC02");
                body.addProperty("DriverConfirmationDatetime", new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US).format(new Date()));
                body.add("MobileNumber", r.get("passengerMobile"));
                body.add("BookingID", r.get("bookingId"));
                body.add("TracklogID", r.get("tracklogId"));
                body.add("PassengerName", r.get("passengerName"));
                body.add("PickupLocationName", r.get("pickupName"));
                body.add("DropoffLocationName", r.get("dropName"));
                queue(b, r, body);
            }
        }
        List<Map<String, String>> messages = new ArrayList<>();
        JsonArray pushes = b.array("pushes");
        for (int i = 0; i < pushes.size(); i++) {
            JsonObject p = pushes.get(i).getAsJsonObject();
            if (p.get("driverNumber").getAsString().equals(driverNumber)) {
                Map<String, String> m = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> pair : p.getAsJsonObject("data").entrySet()) {
                    m.put(pair.getKey(), pair.getValue().getAsString());
                }
                messages.add(m);
                pushes.remove(i--);
            }
        }
        return messages;
    }

    /** Queues a push for the booking's driver: data pairs, or a solo-ride body sent as "body". */
    private static void queue(Backend b, JsonObject booking, Object message) {
        JsonObject data = new JsonObject();
        if (message instanceof Map) {
            for (Map.Entry<?, ?> pair : ((Map<?, ?>) message).entrySet()) {
                data.addProperty((String) pair.getKey(), (String) pair.getValue());
            }
        } else {
            data.addProperty("body", message.toString());
        }
        JsonObject push = new JsonObject();
        push.add("driverNumber", booking.get("driverNumber"));
        push.add("data", data);
        b.array("pushes").add(push);
        b.log("push for driver " + booking.get("driverNumber").getAsString() + ": " + data);
    }

    /** The body of a solo-ride update: the passenger, the trip, and Data[0] with its Status. */
    private static JsonObject rideUpdate(JsonObject r, String code, String message, int status) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("MessageCode", code);
        body.add("PickupLocationName", r.get("pickupName"));
        body.add("DropoffLocationName", r.get("dropName"));
        body.add("PMobileNumber", r.get("passengerMobile"));
        body.add("PassengerName", r.get("passengerName"));
        body.addProperty("BookingType", 1);
        JsonObject ride = new JsonObject();
        ride.add("UserID", r.get("userId"));
        ride.addProperty("Status", status);
        ride.add("BookingID", r.get("bookingId"));
        ride.add("BookingTime", r.get("bookingTime"));
        ride.add("Latitude", r.get("pickupLat"));
        ride.add("Longitude", r.get("pickupLng"));
        ride.add("DropoffLatitude", r.get("dropLat"));
        ride.add("DropoffLongitude", r.get("dropLng"));
        JsonArray rides = new JsonArray();
        rides.add(ride);
        body.add("Data", rides);
        return body;
    }

    /** The request's solo booking when it is the signed-in driver's and in that state, else null. */
    private static JsonObject solo(Backend b, Backend.Req req, String status) {
        JsonObject r = b.find("soloBookings", "bookingId", req.num("BookingID", 0));
        boolean ours = r != null && r.get("driverNumber").equals(req.driver.get("driverNumber")) && r.get("status").getAsString().equals(status);
        return ours ? r : null;
    }

    private static int onBoard(Backend b, String driverNumber) {
        int n = 0;
        for (JsonElement e : b.array("sharedBookings")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("driverNumber").getAsString().equals(driverNumber) && s.get("rideStatus").getAsInt() == ON_BOARD) {
                n++;
            }
        }
        return n;
    }

    /** Ends a ride: its fare by the route's length, paid in cash, added to the driver's payments. */
    private static String complete(Backend b, JsonObject booking, int bookingId, String passenger, double fromLat, double fromLng, double[] end) {
        JsonObject rule = b.data.getAsJsonObject("rideFare");
        double km = metres(route(fromLat, fromLng, end[0], end[1])) / 1000;
        String fare = String.format(Locale.US, "%.2f", rule.get("baseFare").getAsDouble() + rule.get("perKm").getAsDouble() * km);
        JsonObject driver = b.driverByNumber(booking.get("driverNumber").getAsString());
        int transactionId = 9001;
        for (JsonElement e : b.array("payments")) {
            transactionId = Math.max(transactionId, e.getAsJsonObject().get("transactionId").getAsInt() + 1);
        }
        JsonObject p = new JsonObject();
        p.add("driverNumber", booking.get("driverNumber"));
        p.addProperty("createdDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        p.addProperty("finalAmt", fare);
        p.addProperty("incentive", "0");
        p.addProperty("bookingId", bookingId);
        p.addProperty("paymentMethod", 1);
        p.addProperty("transactionId", transactionId);
        p.addProperty("transRefID", "TR" + transactionId);
        p.addProperty("transMsg", "Success");
        p.add("userID", booking.has("userId") ? booking.get("userId") : new JsonPrimitive(0));
        p.addProperty("userName", passenger);
        p.addProperty("vehicleID", driver.get("vehicleNumber").getAsInt());
        p.add("vehicleNumber", driver.get("vehicleNumber"));
        b.array("payments").add(p);
        b.log("booking " + bookingId + " ended: " + String.format(Locale.US, "%.3f", km) + " km, fare Rs " + fare);
        return fare;
    }

    // ---- the route between two points: along the start's latitude, then the end's longitude ----

    static double[][] route(double lat1, double lng1, double lat2, double lng2) {
        return new double[][]{{lat1, lng1}, {lat1, lng2}, {lat2, lng2}};
    }

    static double metres(double[][] points) {
        double sum = 0;
        for (int i = 1; i < points.length; i++) {
            double p1 = Math.toRadians(points[i - 1][0]);
            double p2 = Math.toRadians(points[i][0]);
            double dp = p2 - p1;
            double dl = Math.toRadians(points[i][1] - points[i - 1][1]);
            double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            sum += 2 * 6371000 * Math.asin(Math.sqrt(a));
        }
        return sum;
    }

    /** Google's encoded polyline: deltas of 1e-5 degrees, five bits a character. */
    static String encode(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static double[] point(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }
}
