/*
 * Part of the backend stand-in (see Backend): new-driver registration (localities, states and
 * cities, the registration lead), the driver's and vehicle's documents (status lists, uploaded
 * files), the vehicle's details, and the ultra-lite driver's vehicle check-out/in and duty mark.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UltraLiteApi {

    static final int PENDING = 0, IN_PROGRESS = 40, APPROVED = 41, REJECTED = 42;
    /** The documents a driver needs approved before checking a vehicle out: licence and Aadhaar. */
    static final int[] DUTY_DOCUMENTS = {2, 4};

    static void register(Backend b) {
        b.route("erpApi/common/getLocality", req -> Backend.Reply.json(Backend.erp(true, 200, "Success", b.array("localities"))));
        b.route("erpApi/common/getStateCity", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.array("states")) {
                JsonObject state = e.getAsJsonObject();
                if (req.body.has("stateId")) {
                    if (state.get("stateId").getAsInt() == req.num("stateId", -1)) {
                        rows = state.getAsJsonArray("cities");
                    }
                } else if (req.num("countryId", -1) == state.get("countryId").getAsInt()) {
                    JsonObject row = new JsonObject();
                    row.add("stateId", state.get("stateId"));
                    row.add("stateName", state.get("stateName"));
                    rows.add(row);
                }
            }
            return Backend.Reply.json(Backend.erp(true, 200, "Success", rows));
        });
        b.route("erpApi/driver/driverRegistration", req -> register(b, req));
        b.route("erpApi/common/getStatusList", req -> {
            JsonElement list = b.data.getAsJsonObject("statusLists").get(String.valueOf(req.str("statusType")));
            return Backend.Reply.json(list == null ? Backend.erp(false, 404, "No such status type.", new JsonArray())
                    : Backend.erp(true, 200, "Success", list));
        });
        b.route("erpApi/common/getDocStatusList", req -> {
            JsonObject driver = b.driverByNumber(req.num("driverNumber", -1));
            return Backend.Reply.json(driver == null ? Backend.erp(false, 404, "Driver not found.", null)
                    : Backend.erp(true, 200, "Success", documents(driver)));
        });
        b.route("erpApi/common/uploadFileToBucket", req -> upload(b, req));
        b.route("erpApi/vehicle/saveVehicle", req -> {
            JsonObject driver = b.driverByNumber(req.str("driverNumber"));
            JsonObject vehicle = req.body.getAsJsonObject("vehicleMasterModel");
            if (driver == null || vehicle == null) {
                return Backend.Reply.json(Backend.erp(false, 404, "Driver not found.", null));
            }
            vehicle.addProperty("vehicleTypeId", req.num("vehicleTypeId", 0));
            driver.add("vehicleInformation", vehicle);
            b.log("vehicle of driver " + req.str("driverNumber") + " saved: RC " + vehicle.get("permanentNumber").getAsString());
            return Backend.Reply.json(Backend.erp(true, 200, "Vehicle saved.", null));
        });
        b.route("erpApi/ultraLight/saveUpdateVehicleCheckInOut", req -> checkOutOrIn(b, req));
        b.route("cmsApi/driver/markDutyOnOff", req -> {
            JsonObject driver = b.driverByNumber(req.num("driverNumber", -1));
            if (driver == null) {
                return Backend.Reply.json(Backend.erp(false, 404, "Driver not found.", null));
            }
            driver.addProperty("dutyStatus", req.num("dutyStatus", 0));
            b.log("driver " + req.str("driverNumber") + " duty " + (req.num("dutyStatus", 0) == 1 ? "on" : "off"));
            return Backend.Reply.json(Backend.erp(true, 200, req.num("dutyStatus", 0) == 1 ? "Duty on." : "Duty off.", null));
        });
    }

    /** A new driver's details become a lead that waits for verification. */
    private static Backend.Reply register(Backend b, Backend.Req req) throws ParseException {
        String message = refusal(b, req);
        if (message != null) {
            return Backend.Reply.json(Backend.erp(false, 400, message, null));
        }
        JsonObject lead = req.body.deepCopy();
        lead.addProperty("leadId", b.array("driverLeads").size() + 1);
        lead.addProperty("status", "Pending verification");
        lead.addProperty("createdDate", Backend.now());
        b.array("driverLeads").add(lead);
        b.log("registration lead " + lead.get("leadId") + " for " + req.str("driverContact1"));
        return Backend.Reply.json(Backend.erp(true, 200, "Registration received.", null));
    }

    /** Why the registration is refused, or null. */
    private static String refusal(Backend b, Backend.Req req) throws ParseException {
        for (String key : new String[]{"firstName", "lastName", "driverContact1", "dob", "licenseNumber", "licenseExpiryDate",
                "aadharNumber", "permanentAddress1", "permanentPinCode"}) {
            if (req.str(key) == null || req.str(key).trim().isEmpty()) {
                return "Please fill in all the details.";
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        if (format.parse(req.str("dob")).after(adult.getTime())) {
            return "The driver must be at least 18 years old.";
        } else if (!format.parse(req.str("licenseExpiryDate")).after(format.parse(Backend.today()))) {
            return "The driving licence has expired.";
        } else if (b.driverByMobile(req.str("driverContact1")) != null || b.find("driverLeads", "driverContact1", req.str("driverContact1")) != null) {
            return "This mobile number is already registered.";
        }
        return null;
    }

    /** The document lists as the app reads them: driver documents (ids up to 8) and vehicle documents. */
    static JsonObject documents(JsonObject driver) {
        JsonObject data = new JsonObject();
        JsonArray driverDocs = new JsonArray(), vehicleDocs = new JsonArray();
        for (JsonElement e : docs(driver)) {
            (e.getAsJsonObject().get("documentMasterId").getAsInt() <= 8 ? driverDocs : vehicleDocs).add(e);
        }
        data.add("driverDocList", driverDocs);
        data.add("vehicleDocList", vehicleDocs);
        return data;
    }

    /** Stores an uploaded document photo with its driver (or the driver of the vehicle) and puts it under review. */
    private static Backend.Reply upload(Backend b, Backend.Req req) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = "--" + req.contentType.replaceFirst(".*boundary=", "");
        String raw = new String(req.raw, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (end > 0 && name.find()) {
                parts.put(name.group(1), part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        String imageFor = text(parts, "imageFor"), number = text(parts, "imageForNumber");
        JsonObject driver = "vehicle".equals(imageFor) ? b.find("drivers", "vehicleNumber", number) : b.driverByNumber(number);
        JsonObject document = driver == null ? null : find(docs(driver), text(parts, "documentMasterId"));
        byte[] file = parts.get("multipartFile");
        if (document == null || file == null || file.length == 0) {
            return Backend.Reply.json(Backend.erp(false, 404, "No such document to upload.", null));
        }
        document.addProperty("documentStatusId", IN_PROGRESS);
        document.addProperty("documentStatus", "In Progress");
        document.addProperty("filePath", "uploads/" + imageFor + "-" + number + "-" + document.get("documentMasterId") + ".jpg");
        document.addProperty("fileSize", file.length);
        if (!b.data.has("uploadedFiles")) {
            b.data.add("uploadedFiles", new JsonObject());
        }
        b.data.getAsJsonObject("uploadedFiles").addProperty(document.get("filePath").getAsString(), Base64.getEncoder().encodeToString(file));
        b.log("document " + document.get("documentMasterId") + " of " + imageFor + " " + number + " uploaded (" + file.length + " bytes)");
        return Backend.Reply.json(Backend.erp(true, 200, "Document uploaded successfully.", null));
    }

    private static JsonArray docs(JsonObject driver) {
        return driver.has("documents") ? driver.getAsJsonArray("documents") : new JsonArray();
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8).trim() : "";
    }

    private static JsonObject find(JsonArray documents, String documentMasterId) {
        for (JsonElement e : documents) {
            if (e.getAsJsonObject().get("documentMasterId").getAsString().equals(documentMasterId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Checks the driver's vehicle out (isCheckOut 1) or back in. Checking out needs the licence
     * and Aadhaar approved; a missing or rejected one is answered with the document lists.
     */
    private static Backend.Reply checkOutOrIn(Backend b, Backend.Req req) {
        JsonObject driver = b.driverByNumber(req.num("driverNumber", -1));
        if (driver == null) {
            return Backend.Reply.json(Backend.erp(false, 404, "Driver not found.", null));
        }
        boolean checkOut = req.num("isCheckOut", 0) == 1;
        JsonObject open = null;
        for (JsonElement e : b.array("vehicleCheckInOut")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("driverNumber").getAsString().equals(driver.get("driverNumber").getAsString()) && entry.get("checkInTime").isJsonNull()) {
                open = entry;
            }
        }
        if (checkOut) {
            for (int id : DUTY_DOCUMENTS) {
                JsonObject document = find(docs(driver), String.valueOf(id));
                int status = document == null ? PENDING : document.get("documentStatusId").getAsInt();
                if (status == PENDING || status == REJECTED) {
                    return Backend.Reply.json(Backend.erp(false, 409, "Your licence and Aadhaar must be uploaded first.", documents(driver)));
                } else if (status != APPROVED) {
                    return Backend.Reply.json(Backend.erp(false, 409, "Your documents are being checked. Please try again later.", null));
                }
            }
            if (open != null) {
                return Backend.Reply.json(Backend.erp(false, 409, "Please check the vehicle in first.", null));
            }
            open = new JsonObject();
            open.addProperty("checkInId", b.array("vehicleCheckInOut").size() + 1);
            open.add("driverNumber", driver.get("driverNumber"));
            open.addProperty("vehicleNumber", req.str("vehicleNumber"));
            open.addProperty("checkOutSource", req.num("checkOutSource", 0));
            open.addProperty("checkOutTime", Backend.now());
            open.add("checkInTime", null);
            b.array("vehicleCheckInOut").add(open);
        } else if (open == null) {
            return Backend.Reply.json(Backend.erp(false, 409, "No vehicle is checked out.", null));
        } else {
            open.addProperty("checkInTime", Backend.now());
        }
        b.log("vehicle " + open.get("vehicleNumber").getAsString() + (checkOut ? " checked out" : " checked in") + " by driver " + driver.get("driverNumber").getAsString());
        return Backend.Reply.json(Backend.erp(true, 200, checkOut ? "Vehicle checked out." : "Vehicle checked in.", null));
    }
}
