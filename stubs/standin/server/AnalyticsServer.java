// Stands in for the analytics SDK's server (JalvibexService / AmazonService): sessions, issues, bundle uploads, feedback messages.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.AppState.o;

/**
 * Routes by path words, so the SDK's service interface may name them as it likes (suggested: POST api/session/create,
 * POST api/issue/create, PUT upload/{id} (the endpoint the issue reply names), POST api/feedback/messages,
 * GET api/feedback/messages, POST api/feedback/messages/read). Replies: {"ok": true, "result": ..., "error": null}.
 * An app token in {@link #rejectedAppTokens} gets error code 14019 (the SDK's kill switch).
 */
public final class AnalyticsServer extends StandInHttp {
    public static final int DEFAULT_PORT = 18083;
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>(), issues = new ConcurrentHashMap<>();
    /** Upload id to {size, md5 (Base64), contentMd5, files: {zip entry name: its text}}. */
    public final Map<String, JsonObject> uploads = new ConcurrentHashMap<>();
    public final List<JsonObject> messages = new ArrayList<>();
    public final List<String> rejectedAppTokens = new ArrayList<>();

    public static AnalyticsServer startDefault() {
        AnalyticsServer s = new AnalyticsServer();
        try {
            s.start(DEFAULT_PORT);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    @Override
    protected void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().toLowerCase(java.util.Locale.ROOT), method = ex.getRequestMethod();
        byte[] raw = readAll(ex.getRequestBody());
        if (path.contains("upload")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            JsonObject u = o("size", raw.length, "md5", Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(raw)),
                    "contentMd5", ex.getRequestHeaders().getFirst("Content-MD5"));
            u.add("files", zipEntries(raw));
            record(ex, u);
            if (!issues.containsKey(id)) {
                reply(ex, 404, "");
                return;
            }
            uploads.put(id, u);
            issues.get(id).addProperty("uploaded", true);
            reply(ex, 200, "");
            return;
        }
        JsonObject body = parseObject(new String(raw, StandardCharsets.UTF_8));
        for (Map.Entry<String, com.google.gson.JsonElement> q : queryObject(ex.getRequestURI().getRawQuery()).entrySet()) body.add("query." + q.getKey(), q.getValue());
        record(ex, body);
        Object result;
        if (path.contains("session")) {
            String app = body.has("app_token") ? body.get("app_token").getAsString() : null;
            if (app == null || rejectedAppTokens.contains(app)) {
                reply(ex, 200, o("ok", false, "error", o("code", 14019, "message", "Invalid app token")).toString());
                return;
            }
            String token = UUID.randomUUID().toString();
            sessions.put(token, body);
            result = o("access_token", token, "session_token", token, "app_token", app);
        } else if (path.contains("issue")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            issues.put(id, body);
            String host = ex.getRequestHeaders().getFirst("Host");
            result = o("id", id, "endpoint", "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/upload/" + id);
        } else if (path.contains("feedback") && path.contains("read")) {
            synchronized (messages) {
                for (JsonObject m : messages) if (body.has("ids") && body.get("ids").toString().contains(m.get("_id").getAsString())) m.addProperty("status", "Read");
            }
            result = new JsonObject();
        } else if (path.contains("feedback") && method.equals("POST")) {
            JsonObject sent = body.has("message") && body.get("message").isJsonObject() ? body.getAsJsonObject("message") : new JsonObject();
            JsonObject m = o("_id", UUID.randomUUID().toString(), "text", sent.get("text"), "type", "User", "status", "Unread",
                    "received_on", System.currentTimeMillis());
            if (body.has("user")) m.add("created_by", body.get("user"));
            synchronized (messages) {
                messages.add(m);
            }
            result = m;
        } else if (path.contains("feedback")) {
            // A page, newest first: at most "limit" messages received before "before" or after "since" (ISO-8601 times).
            long before = body.has("query.before") ? Instant.parse(body.get("query.before").getAsString()).toEpochMilli() : Long.MAX_VALUE;
            long since = body.has("query.since") ? Instant.parse(body.get("query.since").getAsString()).toEpochMilli() : Long.MIN_VALUE;
            int limit = body.has("query.limit") ? body.get("query.limit").getAsInt() : Integer.MAX_VALUE;
            JsonArray a = new JsonArray();
            synchronized (messages) {
                for (int i = messages.size() - 1; i >= 0 && a.size() < limit; i--) {
                    long on = messages.get(i).get("received_on").getAsLong();
                    if (on < before && on > since) a.add(messages.get(i));
                }
            }
            result = o("messages", a);
        } else {
            reply(ex, 404, "");
            return;
        }
        JsonObject out = o("ok", true, "result", result);
        out.add("error", null);
        reply(ex, 200, out.toString());
    }

    /** The entries of an uploaded zip bundle, name to text (empty when the upload is no zip). */
    static JsonObject zipEntries(byte[] raw) throws java.io.IOException {
        JsonObject files = new JsonObject();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(raw))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) files.addProperty(e.getName(), new String(readAll(zip), StandardCharsets.UTF_8));
        }
        return files;
    }
}
