/*
 * Part of the backend stand-in (see Backend): training (LMS). It lists the videos of a driver's
 * type as pending or completed, serves each video's quiz, stores the answers a driver submits and
 * scores them against the video's pass mark.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class LmsApi {

    static void register(Backend b) {
        b.route("erpApi/driver/getLmsVideoList", req -> videos(b, req));
        b.route("erpApi/common/getLmsQuestions", req -> questions(b, req));
        b.route("erpApi/driver/saveLmsResponse", req -> save(b, req));
        b.route("erpApi/driver/getLmsDriverScore", req -> score(b, req));
    }

    private static JsonObject lms(Backend b) {
        return b.data.getAsJsonObject("lms");
    }

    /** The driver's result for a video (created empty when asked to). */
    private static JsonObject result(Backend b, String driverNumber, String videoId, boolean create) {
        JsonArray results = lms(b).getAsJsonArray("results");
        for (JsonElement e : results) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("driverNumber").getAsString().equals(driverNumber) && r.get("videoId").getAsString().equals(videoId)) {
                return r;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject r = new JsonObject();
        r.addProperty("driverNumber", driverNumber);
        r.addProperty("videoId", videoId);
        results.add(r);
        return r;
    }

    private static Backend.Reply videos(Backend b, Backend.Req req) {
        JsonObject driver = b.driverByNumber(req.str("driverNumber"));
        boolean passed = req.num("isPass", 0) == 1;
        JsonArray list = new JsonArray();
        for (JsonElement e : lms(b).getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (driver == null || !v.getAsJsonArray("driverTypeIds").contains(driver.get("driverTypeId"))) {
                continue;
            }
            JsonObject r = result(b, req.str("driverNumber"), v.get("id").getAsString(), false);
            boolean done = r != null && r.has("passed") && r.get("passed").getAsBoolean();
            if (done != passed) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "imageUrl"}) {
                item.add(key, v.get(key));
            }
            item.addProperty("description", b.base() + v.get("file").getAsString());
            item.add("scorePercentage", r == null ? null : r.get("scorePercentage"));
            // Pending videos are watched in order: only the first one is open.
            item.addProperty("isDisabled", !passed && list.size() > 0);
            list.add(item);
        }
        if (list.size() == 0) {
            String message = passed ? "You have not completed any training video yet." : "No training videos are pending for you.";
            return Backend.Reply.json(Backend.erp(true, 204, message, null));
        }
        return Backend.Reply.json(Backend.erp(true, 200, "Success", list));
    }

    private static JsonObject video(Backend b, String id) {
        for (JsonElement e : lms(b).getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Backend.Reply questions(Backend b, Backend.Req req) {
        JsonObject v = video(b, req.str("statusMasterId"));
        JsonArray data = new JsonArray();
        for (JsonElement q : v == null ? new JsonArray() : v.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject().deepCopy();
            for (JsonElement o : question.getAsJsonArray("lmsQuestionOptions")) {
                o.getAsJsonObject().remove("correct");
            }
            data.add(question);
        }
        return Backend.Reply.json(Backend.erp(v != null, 200, "Success", data));
    }

    /** Stores the chosen options under each video they belong to. */
    private static Backend.Reply save(Backend b, Backend.Req req) {
        Set<String> chosen = new HashSet<>();
        for (JsonElement e : req.body.getAsJsonArray("driverResponse")) {
            chosen.add(e.getAsJsonObject().get("lmsQuestionOptionsId").getAsString());
        }
        for (JsonElement e : lms(b).getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonArray answers = new JsonArray();
            for (JsonElement q : v.getAsJsonArray("questions")) {
                for (JsonElement o : q.getAsJsonObject().getAsJsonArray("lmsQuestionOptions")) {
                    if (chosen.contains(o.getAsJsonObject().get("id").getAsString())) {
                        answers.add(o.getAsJsonObject().get("id"));
                    }
                }
            }
            if (answers.size() > 0) {
                result(b, req.str("driverId"), v.get("id").getAsString(), true).add("answers", answers);
            }
        }
        return Backend.Reply.json(Backend.erp(true, 200, "Your answers are saved.", null));
    }

    /** A question counts when exactly its correct options were chosen. */
    private static Backend.Reply score(Backend b, Backend.Req req) {
        JsonObject v = video(b, req.str("statusMasterId"));
        if (v == null) {
            return Backend.Reply.json(Backend.erp(false, 404, "No such video.", null));
        }
        JsonObject r = result(b, req.str("driverId"), v.get("id").getAsString(), true);
        JsonArray answers = r.has("answers") ? r.getAsJsonArray("answers") : new JsonArray();
        int right = 0;
        JsonArray questions = v.getAsJsonArray("questions");
        for (JsonElement q : questions) {
            boolean ok = true;
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("lmsQuestionOptions")) {
                JsonObject option = o.getAsJsonObject();
                ok &= option.get("correct").getAsBoolean() == answers.contains(option.get("id"));
            }
            right += ok ? 1 : 0;
        }
        int percent = Math.round(100f * right / questions.size());
        boolean pass = percent >= v.get("passPercentage").getAsInt();
        r.addProperty("scorePercentage", String.valueOf(percent));
        r.addProperty("passed", pass || r.has("passed") && r.get("passed").getAsBoolean());
        r.remove("answers");
        b.log("LMS score of driver " + req.str("driverId") + " for video " + v.get("id").getAsString() + ": " + percent + "%");
        JsonObject data = new JsonObject();
        data.addProperty("isPass", pass ? "1" : "0");
        data.addProperty("scorePercentage", String.valueOf(percent));
        return Backend.Reply.json(Backend.erp(true, 200, "Success", data));
    }
}
