// Stands in for the device-binding SDK's server (app/network/ApiService): get-token, de-register, check-sms-status, outward-sms-initiation.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static standin.server.AppState.o;

/**
 * Request: {"iv": Base64(16 bytes), "key": partner key, "serviceName", "body": Base64(AES/GCM/NoPadding, 128-bit tag, key =
 * Base64-decoded encryption key, that iv, of the JSON)} as SecurityUtils.encrypt makes it; replies are plain
 * {"result": {"api_status": "00" | error, ...}, "pagination": null, "exception": null}.
 */
public final class BindingServer extends StandInHttp {
    public static final int DEFAULT_PORT = 18082;
    /** Partner key to Base64 AES key; the default pair is R.string.sdkPartnerKey / sdkEncryptionKey. */
    public final Map<String, String> partnerKeys = new ConcurrentHashMap<>();
    /** mobile|deviceId to {deviceToken, yppReferenceNumber, smsSent, registrationReferenceNumber}. */
    public final Map<String, JsonObject> bindings = new ConcurrentHashMap<>();
    /** partnerReferenceNumber of an outward-SMS initiation to its binding key; check-sms-status sends only that number. */
    public final Map<String, String> references = new ConcurrentHashMap<>();
    /** Virtual number the app is told to send its binding SMS to. */
    public String virtualMobileNumber = "919000000001";

    public BindingServer() {
        partnerKeys.put("STANDIN001", "EHS56aYQQsBzKwWOSycyTsReAKhzt4YsSREPNzSGDfw=");
    }

    public static BindingServer startDefault() {
        BindingServer s = new BindingServer();
        try {
            s.start(DEFAULT_PORT);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    @Override
    protected void handle(HttpExchange ex) throws Exception {
        JsonObject env = parseObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String aesKey = env.has("key") ? partnerKeys.get(env.get("key").getAsString()) : null;
        JsonObject body;
        if (aesKey == null) {
            record(ex, env);
            reply(ex, 200, result(o("api_status", "DB117", "api_status_message", "Invalid partner key")));
            return;
        }
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(aesKey), "AES"),
                    new GCMParameterSpec(128, Base64.getDecoder().decode(env.get("iv").getAsString())));
            body = parseObject(new String(c.doFinal(Base64.getDecoder().decode(env.get("body").getAsString())), StandardCharsets.UTF_8));
        } catch (Exception e) {
            record(ex, env);
            reply(ex, 200, result(o("api_status", "DB117", "api_status_message", "Unable to decrypt request")));
            return;
        }
        record(ex, body);
        String path = ex.getRequestURI().getPath();
        String mobile = str(body, "mobileNumber") != null ? str(body, "mobileNumber") : str(body, "requestedMobileNumber");
        String device = str(body, "deviceId"), ref = str(body, "partnerReferenceNumber");
        String key = mobile == null && device == null && ref != null && references.containsKey(ref) ? references.get(ref) : mobile + "|" + device;
        JsonObject b = bindings.computeIfAbsent(key, k -> o("mobileNumber", mobile, "deviceId", device));
        JsonObject r;
        if (!b.has("mobileNumber") || !b.has("deviceId")) {
            bindings.remove(key);
            r = o("api_status", "DB101", "api_status_message", "Mobile number and device id are required");
        } else if (path.endsWith("outward-sms-initiation")) {
            String token = UUID.randomUUID().toString().replace("-", "");
            b.addProperty("smsToken", token);
            b.addProperty("simId", str(body, "simId"));
            if (ref != null) references.put(ref, key);
            r = o("api_status", "00", "api_status_message", "SMS initiated", "token", token, "smsContent", "BIND " + token,
                    "smsStatusCheckFreq", "2", "outwardSmsWaitTime", "30", "virtualMobileNumber", virtualMobileNumber, "registration_status", "INITIATED");
        } else if (path.endsWith("check-sms-status")) {
            // A binding counts as confirmed once this server has issued an SMS token, or once the
            // app reports the SMS as sent. No SMS is ever received at the virtual number here,
            // whereas real SMS-based device binding waits for the message to arrive before
            // confirming.
            boolean sent = "true".equals(str(body, "isSmsSent")) || "true".equals(str(body, "isMsgSent")) || b.has("smsToken");
            if (sent && !b.has("registrationReferenceNumber")) b.addProperty("registrationReferenceNumber", "RRN" + System.nanoTime());
            r = o("api_status", "00", "api_status_message", sent ? "SMS received" : "SMS pending", "status", sent ? "SUCCESS" : "PENDING",
                    "registration_reference_number", sent ? str(b, "registrationReferenceNumber") : null);
        } else if (path.endsWith("get-token")) {
            String reg = str(body, "registrationReferenceNumber");
            if (reg != null && !reg.equals(str(b, "registrationReferenceNumber"))) {
                r = o("api_status", "DB109", "api_status_message", "Registration reference does not match");
            } else {
                if (!b.has("deviceToken")) {
                    b.addProperty("deviceToken", UUID.randomUUID().toString());
                    b.addProperty("yppReferenceNumber", "YPP" + System.nanoTime());
                }
                r = o("api_status", "00", "api_status_message", "Token issued", "deviceToken", str(b, "deviceToken"), "yppReferenceNumber", str(b, "yppReferenceNumber"));
            }
        } else if (path.endsWith("de-register")) {
            bindings.remove(key);
            r = o("api_status", "00", "api_status_message", "De Registration Successful");
        } else {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        reply(ex, 200, result(r));
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static String result(JsonObject r) {
        JsonObject o = new JsonObject();
        o.add("result", r);
        o.add("pagination", null);
        o.add("exception", null);
        return o.toString();
    }
}
