/*
 * Part of the backend stand-in (see Backend): the tokens and keys of the four bases. It issues
 * them, lets them expire, answers 401 to a stale or missing one and refreshes only with a valid
 * refresh token.
 */
package com.selrivik.stubs.backend;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps issued credentials in hash maps and sets, with one expiry map shared by access tokens, ERP
 * keys and top-up keys, so expireAll makes them all stale by setting each time to zero; refresh
 * tokens have no expiry and end only through endSessions or by being used. A refresh removes its
 * token before issuing a new pair, so each refresh token works once. check chooses the credential
 * by path: the bearer token under api/, the top-up key under customerwallet/, and the ERP key for
 * other paths.
 */
public class Auth {

    static final long LIFETIME_MS = 60 * 60 * 1000L;
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "oauth/token", "api/DriverAccount/Login", "api/DriverAccount/DriverValidateOTP",
            "api/DriverAccount/DriverLoginResendOTP", "erpApi/common/generateAuthKey",
            "customerwallet/common/generateAuthKey"));

    private final Backend backend;
    /** access token -> driverNumber; expiry kept beside it. */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Long> expiry = new HashMap<>();
    private final Set<String> keys = new HashSet<>();
    private final Set<String> topUpKeys = new HashSet<>();

    Auth(Backend backend) {
        this.backend = backend;
    }

    synchronized void clear() {
        accessTokens.clear();
        refreshTokens.clear();
        expiry.clear();
        keys.clear();
        topUpKeys.clear();
    }

    void register() {
        backend.route("oauth/token", this::refresh);
        backend.route("erpApi/common/generateAuthKey", req -> {
            String key = issue(keys);
            JsonObject o = Backend.erp(true, 200, "Success", null);
            o.addProperty("authKey", key);
            return Backend.Reply.json(o);
        });
        backend.route("customerwallet/common/generateAuthKey", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("authKey", issue(topUpKeys));
            return Backend.Reply.json(Backend.erp(true, 200, "Success", data));
        });
    }

    /** Issues an access and a refresh token for the driver; returns {access, refresh}. */
    public synchronized String[] login(String driverNumber) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, driverNumber);
        expiry.put(access, System.currentTimeMillis() + LIFETIME_MS);
        refreshTokens.put(refresh, driverNumber);
        return new String[]{access, refresh};
    }

    private synchronized String issue(Set<String> into) {
        String key = UUID.randomUUID().toString().replace("-", "");
        into.add(key);
        expiry.put(key, System.currentTimeMillis() + LIFETIME_MS);
        return key;
    }

    private synchronized boolean valid(String token) {
        Long until = expiry.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    /** Makes every access token, ERP/wallet key and top-up key issued so far stale. */
    public synchronized void expireAll() {
        for (Map.Entry<String, Long> e : expiry.entrySet()) {
            e.setValue(0L);
        }
    }

    /** Makes every refresh token issued so far invalid: each session must log in again. */
    public synchronized void endSessions() {
        refreshTokens.clear();
    }

    private synchronized Backend.Reply refresh(Backend.Req req) {
        String refresh = req.form.get("refresh_token");
        String driverNumber = refresh == null ? null : refreshTokens.remove(refresh);
        if (!"refresh_token".equals(req.form.get("grant_type")) || driverNumber == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            return Backend.Reply.json(400, error);
        }
        String[] tokens = login(driverNumber);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", tokens[0]);
        o.addProperty("refresh_token", tokens[1]);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", LIFETIME_MS / 1000);
        return Backend.Reply.json(o);
    }

    /** Null when the request may go on, else the 401 to send. */
    synchronized Backend.Reply check(Backend.Req req) {
        if (OPEN.contains(req.path) || req.path.startsWith("files/") || req.path.startsWith("maps/")) {
            return null;
        }
        if (req.path.startsWith("api/")) {
            String header = req.header("Authorization");
            String token = header == null ? "" : header.replaceFirst("(?i)^bearer ", "").trim();
            if (!accessTokens.containsKey(token) || !valid(token)) {
                return Backend.Reply.text(401, "access token missing or stale");
            }
            req.driver = backend.driverByNumber(accessTokens.get(token));
            return null;
        }
        String key = req.header("authKey");
        Set<String> set = req.path.startsWith("customerwallet/") ? topUpKeys : keys;
        if (key == null || !set.contains(key) || !valid(key)) {
            return Backend.Reply.text(401, "authKey missing or stale");
        }
        return null;
    }
}
