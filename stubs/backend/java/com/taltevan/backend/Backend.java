// Backend stand-in: the app's server can't be had, so this small HTTP server answers the paths of
// retrofit/ApiInterface.java on this machine. It keeps what the app writes in memory for its run
// and reads its catalogue from stubs/backend/data.json. Start: see README ("Backend stand-in").
package com.taltevan.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class Backend {

    /** One request as the app sends it: query, urlencoded form or multipart fields, files, token. */
    public static class Req {
        public final String method;
        public final String path;
        public final String token;
        final Map<String, String> params = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();

        Req(String method, String path, String token) {
            this.method = method;
            this.path = path;
            this.token = token;
        }

        /** A field from the query, the form or a multipart text part; "" when absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler to answer with a status and message (200 envelope on HTTP level). */
    public static class Reply extends RuntimeException {
        final int status;

        public Reply(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public interface Handler {
        Object handle(Req req) throws IOException;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Upload> stored = new HashMap<>();
    private final String baseUrl;
    private final String basePath;
    private final int port;
    private HttpServer server;
    /** Every collection: the catalogue from data.json plus what the app writes. */
    public final Map<String, JsonArray> db = new HashMap<>();

    public Backend(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        URI uri = URI.create(this.baseUrl);
        this.basePath = uri.getPath();
        this.port = uri.getPort() == -1 ? 80 : uri.getPort();
        reset();
        Accounts.register(this);
        Payments.register(this);
        Home.register(this);
        Profile.register(this);
        Shop.register(this);
        Appointments.register(this);
        Subscriptions.register(this);
        Donations.register(this);
        Quiz.register(this);
    }

    /** The base URL of the app's setting (src/main/resources/api.properties, base.url). */
    public static String settingBaseUrl() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream("api.properties")) {
            properties.load(in);
        }
        return properties.getProperty("base.url");
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(settingBaseUrl());
        backend.start();
        System.out.println("Backend stand-in listening at " + backend.baseUrl);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Forgets everything written and reloads the catalogue. */
    public synchronized void reset() {
        db.clear();
        stored.clear();
        JsonObject data = new JsonParser().parse(new InputStreamReader(openData(), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            db.put(e.getKey(), e.getValue().getAsJsonArray());
        }
    }

    private static InputStream openData() {
        try {
            return Files.newInputStream(Paths.get("stubs", "backend", "data.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    // ---- store helpers ----

    public synchronized JsonArray col(String name) {
        return db.computeIfAbsent(name, k -> new JsonArray());
    }

    public synchronized JsonObject find(String collection, Predicate<JsonObject> test) {
        for (JsonElement e : col(collection)) {
            if (test.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized List<JsonObject> all(String collection, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : col(collection)) {
            if (test.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    public JsonObject byId(String collection, String id) {
        return find(collection, o -> id.equals(str(o, "_id")));
    }

    /** Adds a document with a fresh _id and createdAt. */
    public synchronized JsonObject insert(String collection, JsonObject doc) {
        doc.addProperty("_id", newId());
        doc.addProperty("createdAt", now());
        col(collection).add(doc);
        return doc;
    }

    public synchronized boolean remove(String collection, JsonObject doc) {
        return col(collection).remove(doc);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The document's _id; "" for none (a guest). */
    public static String idOf(JsonObject doc) {
        return doc == null ? "" : str(doc, "_id");
    }

    public static String newId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    /** The time in the form the backend stores dates: ISO-8601 UTC with milliseconds. */
    public static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A copy with the catalogue's relative file paths (images/..., uploads/...) made absolute. */
    public JsonElement out(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                copy.add(out(x));
            }
            return copy;
        }
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (!x.getKey().equals("password") && !x.getKey().equals("tokens")) {
                    copy.add(x.getKey(), out(x.getValue()));
                }
            }
            return copy;
        }
        if (e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("images/") || s.startsWith("uploads/")) {
                return new com.google.gson.JsonPrimitive(baseUrl + s);
            }
        }
        return e;
    }

    /** Keeps an uploaded file and gives its relative path, served under the base URL. */
    public synchronized String keep(Upload upload) {
        String name = "uploads/" + newId() + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(name, upload);
        return name;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Records a notification for the user, as the app's getNotificationList shows them. */
    public JsonObject notify(JsonObject user, String title, String message) {
        JsonObject notification = new JsonObject();
        notification.addProperty("userId", str(user, "_id"));
        notification.addProperty("notiTitle", title);
        notification.addProperty("notiMessage", message);
        return insert("notifications", notification);
    }

    // ---- likes: arrays of {"userId": ...}, as the app's like beans are objects ----

    /** True when the user (an id, "" for a guest) stands among the likes. */
    public synchronized boolean likedBy(JsonArray likes, String userId) {
        return likeOf(likes, userId) != null;
    }

    /** Likes or unlikes for the user; true when it is liked now. */
    public synchronized boolean toggleLike(JsonArray likes, String userId) {
        JsonElement like = likeOf(likes, userId);
        if (like != null) {
            likes.remove(like);
            return false;
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", userId);
        likes.add(mine);
        return true;
    }

    private static JsonElement likeOf(JsonArray likes, String userId) {
        for (JsonElement like : likes) {
            if (!userId.isEmpty() && userId.equals(str(like.getAsJsonObject(), "userId"))) {
                return like;
            }
        }
        return null;
    }

    // ---- auth ----

    /** The user whose token the request carries; status 500 (back to login) when none. */
    public JsonObject user(Req req) {
        JsonObject user = req.token.isEmpty() ? null : find("users", u -> u.has("tokens")
                && u.getAsJsonArray("tokens").contains(new com.google.gson.JsonPrimitive(req.token)));
        if (user == null) {
            throw new Reply(500, "Session expired, please log in again");
        }
        return user;
    }

    /** The user of the token, or null for a guest (empty or unknown token). */
    public JsonObject userOrGuest(Req req) {
        try {
            return user(req);
        } catch (Reply r) {
            return null;
        }
    }

    // ---- answers ----

    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("message", message);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(basePath)) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            path = path.substring(basePath.length());
            Upload file = storedFile(path);
            if (file != null) {
                send(exchange, 200, file.contentType, file.bytes);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            Req req = new Req(exchange.getRequestMethod(), path, token == null ? "" : token.trim());
            parseQuery(exchange.getRequestURI().getRawQuery(), req.params);
            parseBody(exchange, req);
            Object answer;
            try {
                answer = handler.handle(req);
            } catch (Reply r) {
                Map<String, Object> refused = new LinkedHashMap<>();
                refused.put("status", r.status);
                refused.put("message", r.getMessage());
                answer = refused;
            }
            if (answer instanceof byte[]) {
                send(exchange, 200, "text/html; charset=utf-8", (byte[]) answer);
            } else {
                JsonElement json = answer instanceof JsonElement ? (JsonElement) answer : GSON.toJsonTree(answer);
                send(exchange, 200, "application/json; charset=utf-8",
                        GSON.toJson(out(json)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** An uploaded file, or a catalogue image from the app's own placeholder drawables. */
    private synchronized Upload storedFile(String path) throws IOException {
        if (stored.containsKey(path)) {
            return stored.get(path);
        }
        if (path.startsWith("images/") && !path.contains("..")) {
            Path image = Paths.get("src", "main", "res", "drawable", path.substring("images/".length()));
            if (Files.isRegularFile(image)) {
                return new Upload(image.getFileName().toString(), "image/png", Files.readAllBytes(image));
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange exchange, Req req) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            parseMultipart(body, boundary, req);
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

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String contentType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ENGLISH).startsWith("content-type:")) {
                        contentType = line.substring("content-type:".length()).trim();
                    }
                }
                req.files.put(name, new Upload(fileName, contentType, content));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
