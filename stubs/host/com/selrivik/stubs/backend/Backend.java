/*
 * Stand-in for the app's servers (all four bases: the main API, the ERP/CMS API, the driver
 * ledger (wallet) API and the customer-wallet top-up API), which can't be reached from here.
 * One HTTP server on 127.0.0.1 keeps the state in memory, seeded from stubs/data/backend.json,
 * and does the work of each path the app calls. Each area of paths is a class beside this one
 * that registers its routes.
 */
package com.selrivik.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class Backend {

    /** Handles one path. */
    public interface Route {
        Reply handle(Req req) throws Exception;
    }

    /** One request as the routes see it. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public byte[] raw = new byte[0];
        public String contentType = "";
        public Map<String, List<String>> headers;
        /** The driver the main API's bearer token belongs to (null on the other bases). */
        public JsonObject driver;

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int num(String key, int fallback) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
                return fallback;
            }
            return (int) Double.parseDouble(e.getAsString());
        }
    }

    /** One answer. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(JsonElement json) {
            return json(200, json);
        }

        public static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static Backend instance;

    private final HttpServer server;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** Routes a test puts in place of a path's own (an error reply, an empty list), until the next reset. */
    public final Map<String, Route> replaced = new java.util.concurrent.ConcurrentHashMap<>();
    private final File dataFile;
    public final Random random = new Random();
    public final Auth auth = new Auth(this);
    /** The in-memory state: a working copy of the seed file. */
    public JsonObject data;
    private final List<String> log = new ArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    private Backend(File dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        auth.register();
        Messages.register(this);
        Login.register(this);
        WalletApi.register(this);
        DeliverEApi.register(this);
        BatteryApi.register(this);
        LmsApi.register(this);
        UltraLiteApi.register(this);
        ProfileApi.register(this);
        DashApi.register(this);
        RideApi.register(this);
        TrackingApi.register(this);
        CustomerApi.register(this);
        // Keeps idle connections longer than OkHttp's pool (5 min), as the app's GETs reuse them unchecked.
        System.setProperty("sun.net.httpserver.idleInterval", "600");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.setProperty("selrivik.backend", base());
        log("listening on " + base());
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend(new File(System.getProperty("backend.data", "stubs/data/backend.json")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public static Backend get() {
        return start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Puts the state back to the seed: data, tokens, OTPs and the log. */
    public synchronized void reset() {
        try {
            data = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend data " + dataFile.getAbsolutePath(), e);
        }
        auth.clear();
        Login.clear();
        replaced.clear();
        synchronized (log) {
            log.clear();
        }
    }

    public File dataDir() {
        return dataFile.getAbsoluteFile().getParentFile();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[backend] " + line);
    }

    /** The lines logged since the last reset, oldest first. */
    public List<String> logLines() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The requests being answered now. */
    public int inFlight() {
        return inFlight.get();
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        Req req = new Req();
        try {
            req.method = exchange.getRequestMethod();
            req.path = exchange.getRequestURI().getPath().replaceAll("^/+", "").trim();
            req.headers = exchange.getRequestHeaders();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            parsePairs(rawQuery, req.query);
            req.raw = readAll(exchange.getRequestBody());
            String ct = exchange.getRequestHeaders().getFirst("Content-Type");
            req.contentType = ct == null ? "" : ct;
            String text = new String(req.raw, StandardCharsets.UTF_8);
            if (req.contentType.contains("x-www-form-urlencoded")) {
                parsePairs(text, req.form);
            } else if (req.contentType.contains("json") && !text.trim().isEmpty()) {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) {
                    req.body = parsed.getAsJsonObject();
                }
            }
            Route route = req.path.startsWith("files/") ? r -> FileStore.serve(this, r.path) : replaced.getOrDefault(req.path, routes.get(req.path));
            if (route == null) {
                reply = Reply.text(404, "no such path: " + req.path);
            } else {
                Reply denied = auth.check(req);
                reply = denied != null ? denied : route.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            reply = Reply.text(500, String.valueOf(e));
        }
        log(req.method + " /" + req.path + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parsePairs(String text, Map<String, String> into) throws IOException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    // ---- shared helpers for the areas ----

    /** The reply of the erpApi/cmsApi/driverLedgerApi family. */
    public static JsonObject erp(boolean status, int responseCode, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("responseCode", responseCode);
        o.addProperty("responseMessage", message);
        o.add("responseMsgCode", null);
        o.add("data", data);
        return o;
    }

    /** The reply of the legacy api/DriverAccount family. */
    public static JsonObject legacy(boolean hasError, String messageCode, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("haserror", hasError);
        o.addProperty("messageCode", messageCode);
        o.add("responseMsgCode", null);
        o.add("data", data);
        return o;
    }

    public JsonArray array(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The first element of array key whose field equals value (compared as text), or null. */
    public JsonObject find(String key, String field, Object value) {
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public JsonObject driverByNumber(Object driverNumber) {
        return find("drivers", "driverNumber", driverNumber);
    }

    public JsonObject driverByMobile(String mobile) {
        return find("drivers", "mobileNumber", mobile);
    }

    public String newOtp(int digits) {
        StringBuilder otp = new StringBuilder();
        otp.append(1 + random.nextInt(9));
        while (otp.length() < digits) {
            otp.append(random.nextInt(10));
        }
        return otp.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
