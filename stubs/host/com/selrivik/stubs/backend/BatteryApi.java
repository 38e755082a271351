/*
 * Part of the backend stand-in (see Backend): battery swapping at a hub. It checks that a driver
 * may swap (at the hub, the vehicle's battery low), keeps each hub's queue and its swaps, and
 * makes the start and end OTPs. The hub works on the device's clock: a swap takes the hub's
 * swapSeconds, so the queue moves as the host lets time pass.
 */
package com.selrivik.stubs.backend;

import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class BatteryApi {

    private static final int WAITING = 1, SWAPPING = 2, DONE = 3;

    static void register(Backend b) {
        b.route("erpApi/driver/validateBatterSwapping", req -> validate(b, req));
        b.route("erpApi/driver/saveBatteryQue", req -> join(b, req.body.getAsJsonObject("vehicleBatterySwappingQueue")));
        b.route("erpApi/driver/getBatterySwappingStatus", req -> status(b, req.body.getAsJsonObject("vehicleBatterySwappingQueue")));
        b.route("erpApi/driver/requestBattertSwapping", req -> otps(b, req.body.getAsJsonObject("vehicleBatterySwappingQueue")));
    }

    private static JsonObject swapping(Backend b) {
        return b.data.getAsJsonObject("batterySwapping");
    }

    private static JsonObject hub(Backend b, JsonObject body) {
        for (JsonElement e : swapping(b).getAsJsonArray("hubs")) {
            if (e.getAsJsonObject().get("hubId").getAsInt() == num(body, "hubId")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int num(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Backend.Reply reply(int code, String msgCode, String message, JsonElement data) {
        JsonObject o = Backend.erp(code == 200, code, message, data);
        if (msgCode != null) {
            o.addProperty("responseMsgCode", msgCode);
        }
        return Backend.Reply.json(o);
    }

    private static synchronized Backend.Reply validate(Backend b, Backend.Req req) {
        JsonObject driver = b.driverByNumber(str(req.body, "driverNumber"));
        JsonObject hub = hub(b, req.body);
        if (driver == null || hub == null) {
            return reply(404, null, "No swapping hub is linked to this driver.", null);
        }
        double meters = distance(req.body.get("latitude").getAsDouble(), req.body.get("longitude").getAsDouble(),
                hub.get("latitude").getAsDouble(), hub.get("longitude").getAsDouble());
        if (meters > hub.get("radiusMeters").getAsDouble()) {
            return reply(409, "DS388", "Please reach the swapping hub to join the queue.", null);
        }
        JsonObject vehicle = b.find("vehicles", "vehicleVinNumber", str(req.body, "vehicleVin"));
        if (vehicle == null || !vehicle.get("vehicleNumber").getAsString().equals(str(req.body, "vehicleNumber"))) {
            return reply(404, null, "This vehicle is not assigned to you.", null);
        }
        if (vehicle.get("batteryStateOfCharge").getAsInt() >= hub.get("swapBelowLevel").getAsInt()) {
            return reply(409, "DS387", "Your battery still has enough charge.", null);
        }
        return reply(200, null, "You can join the queue.", null);
    }

    private static synchronized Backend.Reply join(Backend b, JsonObject body) {
        JsonObject driver = b.driverByNumber(str(body, "driverNumber"));
        JsonObject hub = hub(b, body);
        if (driver == null || hub == null) {
            return reply(404, null, "No swapping hub is linked to this driver.", null);
        }
        JsonObject entry = active(b, hub, body);
        if (entry != null) {
            return reply(205, null, "You are already in the queue.", queueData(hub, entry));
        }
        JsonArray queue = hub.getAsJsonArray("queue");
        int id = swapping(b).get("nextId").getAsInt();
        swapping(b).addProperty("nextId", id + 1);
        entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("requestNo", queue.size() + 1);
        entry.addProperty("driverId", driver.get("driverId").getAsInt());
        entry.addProperty("driverNumber", driver.get("driverNumber").getAsString());
        entry.addProperty("driverName", driver.get("firstName").getAsString() + " " + driver.get("lastName").getAsString());
        JsonObject vehicle = b.find("vehicles", "vehicleNumber", str(body, "vehicleNumber"));
        entry.addProperty("vehicleId", vehicle == null ? 0 : vehicle.get("vehicleId").getAsInt());
        entry.addProperty("vehicleNumber", str(body, "vehicleNumber"));
        entry.addProperty("status", WAITING);
        queue.add(entry);
        b.log("battery swap queue of hub " + hub.get("hubId") + ": driver " + entry.get("driverNumber").getAsString() + " joined as entry " + id);
        return reply(200, null, "You have joined the queue.", queueData(hub, entry));
    }

    private static synchronized Backend.Reply status(Backend b, JsonObject body) {
        JsonObject hub = hub(b, body);
        JsonObject entry = hub == null ? null : active(b, hub, body);
        if (entry == null) {
            return reply(204, null, "You are not in the battery swapping queue.", null);
        }
        return reply(200, null, "Success", queueData(hub, entry));
    }

    private static synchronized Backend.Reply otps(Backend b, JsonObject body) {
        JsonObject hub = null;
        for (JsonElement e : swapping(b).getAsJsonArray("hubs")) {
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("queue")) {
                if (q.getAsJsonObject().get("id").getAsInt() == num(body, "id")) {
                    hub = e.getAsJsonObject();
                }
            }
        }
        JsonObject entry = hub == null ? null : active(b, hub, body);
        if (entry == null) {
            return reply(204, null, "You are not in the battery swapping queue.", null);
        }
        if (sequence(hub, entry) != 1) {
            return reply(409, null, "Please wait for your turn.", null);
        }
        if (!entry.has("otpToStartSwapping")) {
            entry.addProperty("otpToStartSwapping", Integer.parseInt(b.newOtp(4)));
            entry.addProperty("otpToEndSwapping", Integer.parseInt(b.newOtp(4)));
            entry.addProperty("status", SWAPPING);
            entry.addProperty("startedAt", SystemClock.uptimeMillis());
            b.log("battery swap " + entry.get("id") + " started; OTPs " + entry.get("otpToStartSwapping") + "/" + entry.get("otpToEndSwapping"));
        }
        JsonObject data = new JsonObject();
        data.add("otpToStartSwapping", entry.get("otpToStartSwapping"));
        data.add("otpToEndSwapping", entry.get("otpToEndSwapping"));
        return reply(200, null, "Success", data);
    }

    /**
     * Lets the hub work up to now: the head's swap ends swapSeconds after it started, then the next
     * one that holds its OTPs starts; a waiting head without OTPs waits for its driver. A swapped
     * vehicle's battery is full.
     */
    private static void advance(Backend b, JsonObject hub) {
        long now = SystemClock.uptimeMillis();
        long t = now;
        long swapMs = hub.get("swapSeconds").getAsLong() * 1000;
        for (JsonElement e : hub.getAsJsonArray("queue")) {
            JsonObject q = e.getAsJsonObject();
            int status = q.get("status").getAsInt();
            if (status == DONE) {
                continue;
            }
            if (status == WAITING) {
                if (!q.has("otpToStartSwapping")) {
                    break;
                }
                q.addProperty("status", SWAPPING);
                q.addProperty("startedAt", t);
            } else if (!q.has("startedAt")) {
                q.addProperty("startedAt", now);
            }
            long end = q.get("startedAt").getAsLong() + swapMs;
            if (end > now) {
                break;
            }
            q.addProperty("status", DONE);
            JsonObject vehicle = b.find("vehicles", "vehicleNumber", q.get("vehicleNumber").getAsString());
            if (vehicle != null) {
                vehicle.addProperty("batteryStateOfCharge", 100);
            }
            t = end;
        }
    }

    /** The driver's entry still in the queue (by id, else by driver number), once the hub is up to now. */
    private static JsonObject active(Backend b, JsonObject hub, JsonObject body) {
        advance(b, hub);
        for (JsonElement e : hub.getAsJsonArray("queue")) {
            JsonObject q = e.getAsJsonObject();
            boolean mine = num(body, "id") != 0 ? q.get("id").getAsInt() == num(body, "id")
                    : q.get("driverNumber").getAsString().equals(str(body, "driverNumber"));
            if (mine && q.get("status").getAsInt() != DONE) {
                return q;
            }
        }
        return null;
    }

    private static int sequence(JsonObject hub, JsonObject entry) {
        int n = 0;
        for (JsonElement e : hub.getAsJsonArray("queue")) {
            if (e.getAsJsonObject().get("status").getAsInt() != DONE) {
                n++;
            }
            if (e == entry) {
                break;
            }
        }
        return n;
    }

    private static JsonObject queueData(JsonObject hub, JsonObject entry) {
        JsonObject self = row(hub, entry);
        for (String key : new String[]{"id", "requestNo", "driverId", "vehicleId", "status"}) {
            self.add(key, entry.get(key));
        }
        self.add("hubId", hub.get("hubId"));
        self.add("batteryVendorHubId", hub.get("batteryVendorHubId"));
        self.add("vendorId", hub.get("vendorId"));
        JsonArray others = new JsonArray();
        for (JsonElement e : hub.getAsJsonArray("queue")) {
            if (e != entry && e.getAsJsonObject().get("status").getAsInt() != DONE) {
                others.add(row(hub, e.getAsJsonObject()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("self", self);
        data.add("others", others.size() == 0 ? JsonNull.INSTANCE : others);
        return data;
    }

    private static JsonObject row(JsonObject hub, JsonObject entry) {
        JsonObject o = new JsonObject();
        o.add("driverName", entry.get("driverName"));
        o.add("driverNumber", entry.get("driverNumber"));
        o.add("vehicleNumber", entry.get("vehicleNumber"));
        o.addProperty("sequenceNo", sequence(hub, entry));
        return o;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
