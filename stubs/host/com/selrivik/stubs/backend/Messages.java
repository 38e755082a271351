/*
 * Part of the backend stand-in (see Backend): the languages and the message texts, static
 * (labels, keyed DSnnn) and dynamic (server messages), in each language the data file lists.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Messages {

    static final String CREATED = "2024-01-01 00:00:00";

    static void register(Backend b) {
        b.route("erpApi/common/getLanguagesData", req ->
                Backend.Reply.json(Backend.erp(true, 200, "Success", b.array("languages"))));
        b.route("erpApi/common/getStaticMessages", req ->
                Backend.Reply.json(Backend.erp(true, 200, "Success", rows(b, "staticMessages", true, req.num("languageId", 1), null))));
        b.route("erpApi/common/getResponseMessages", req ->
                Backend.Reply.json(Backend.erp(true, 200, "Success", rows(b, "responseMessages", false, req.num("languageId", 1), null))));
        b.route("erpApi/common/getUpdatedStaticMessages", req ->
                Backend.Reply.json(Backend.erp(true, 200, "Success", rows(b, "staticMessages", true, 0, req.str("dateStr")))));
        b.route("erpApi/common/getUpdatedResponseMessages", req ->
                Backend.Reply.json(Backend.erp(true, 200, "Success", rows(b, "responseMessages", false, 0, req.str("dateStr")))));
    }

    /**
     * The rows of one table: those of languageId, or (languageId 0) of every language modified
     * after the date. Each row's id is stable: the language times 10000 plus the code's place.
     */
    static JsonArray rows(Backend b, String table, boolean isStatic, int languageId, String modifiedAfter) {
        JsonArray rows = new JsonArray();
        if (!b.data.has(table)) {
            return rows;
        }
        Map<String, JsonElement> byCode = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : b.data.getAsJsonObject(table).entrySet()) {
            byCode.put(e.getKey(), e.getValue());
        }
        List<String> codes = new ArrayList<>(byCode.keySet());
        JsonObject modified = b.data.has("modified") ? b.data.getAsJsonObject("modified") : new JsonObject();
        for (JsonElement language : b.array("languages")) {
            int lang = language.getAsJsonObject().get("languageId").getAsInt();
            if (languageId != 0 && lang != languageId) {
                continue;
            }
            for (int i = 0; i < codes.size(); i++) {
                String code = codes.get(i);
                JsonObject texts = byCode.get(code).getAsJsonObject();
                if (!texts.has(String.valueOf(lang))) {
                    continue;
                }
                String key = table + "/" + code + "/" + lang;
                String modifiedDate = modified.has(key) ? modified.get(key).getAsString() : CREATED;
                if (modifiedAfter != null && modifiedDate.compareTo(modifiedAfter) <= 0) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", lang * 10000 + i);
                row.addProperty("languageMasterId", lang);
                row.addProperty("isActive", 1);
                row.addProperty(isStatic ? "staticMessage" : "responseMessage", texts.get(String.valueOf(lang)).getAsString());
                row.addProperty(isStatic ? "staticCode" : "responseCode", code);
                row.addProperty("createdDate", CREATED);
                row.addProperty("modifiedDate", modifiedDate);
                rows.add(row);
            }
        }
        return rows;
    }

    /** Changes one text now, as an operator would on the server; the update paths then carry it. */
    public static void change(Backend b, String table, String code, int languageId, String text) {
        b.data.getAsJsonObject(table).getAsJsonObject(code).addProperty(String.valueOf(languageId), text);
        if (!b.data.has("modified")) {
            b.data.add("modified", new JsonObject());
        }
        b.data.getAsJsonObject("modified").addProperty(table + "/" + code + "/" + languageId, Backend.now());
    }
}
