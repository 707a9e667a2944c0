// Stands in for the NPCI common library's PIN service (no secure pad): answers with a credential block made from the request.
package org.npci.upi.security.services;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * getCredential reads the requested credentials from the controls JSON ({"CredAllowed":[{"type","subtype",...}]}) and sends
 * through the result receiver a Bundle with "credBlocks" = JSON {subtype: {"type", "subType", "data": {"code": keyCode,
 * "ki": "20150822", "encryptedBase64String": Base64(value)}}}; the values are what a user would type, taken from
 * {@link #entries} by sub type (MPIN, NMPIN, ATMPIN, SMS, AADHAAR; others get a random token). Set
 * {@link #abort} to answer with error USER_ABORTED instead.
 */
public class CLServices {
    /** What the user "types", by credential sub type. Tests set these. */
    public static final Map<String, String> entries = new ConcurrentHashMap<>();
    public static volatile boolean abort;

    static {
        entries.put("MPIN", "1234");
        entries.put("NMPIN", "5678");
        entries.put("ATMPIN", "1234");
        entries.put("SMS", "123456");
        entries.put("AADHAAR", "123456");
    }

    private final Context context;
    private String registeredApp, registeredMobile, registeredDevice;

    private CLServices(Context context) {
        this.context = context;
    }

    /** Connects asynchronously, as the bound service would, and reports through the notifier on the main thread. */
    public static void initService(Context context, ServiceConnectionStatusNotifier notifier) {
        CLServices service = new CLServices(context.getApplicationContext() == null ? context : context.getApplicationContext());
        new Handler(Looper.getMainLooper()).post(() -> notifier.serviceConnected(service));
    }

    public String getChallenge(String type, String deviceId) {
        byte[] b = new byte[24];
        new SecureRandom().nextBytes(b);
        return type + "|" + deviceId + "|" + Base64.encodeToString(b, Base64.NO_WRAP);
    }

    public boolean registerApp(String appId, String mobileNumber, String deviceId, String hmac, String salt) {
        if (appId == null || mobileNumber == null || deviceId == null || hmac == null) return false;
        registeredApp = appId;
        registeredMobile = mobileNumber;
        registeredDevice = deviceId;
        return true;
    }

    public boolean unBindDevice(String mobileNumber, String deviceId, String referenceId) {
        boolean bound = mobileNumber != null && mobileNumber.equals(registeredMobile) && deviceId != null && deviceId.equals(registeredDevice);
        if (bound) registeredApp = null;
        return bound;
    }

    public void getCredential(String keyCode, String keyXmlPayload, String controls, String configuration, String salt, String payInfo,
                              String trust, String languagePref, CLRemoteResultReceiver receiver) {
        Bundle result = new Bundle();
        if (abort) {
            result.putString("error", "USER_ABORTED");
            receiver.send(0, result);
            return;
        }
        JsonObject blocks = new JsonObject();
        JsonElement parsed = JsonParser.parseString(controls == null ? "{}" : controls);
        JsonArray allowed = parsed.isJsonObject() && parsed.getAsJsonObject().has("CredAllowed") ? parsed.getAsJsonObject().getAsJsonArray("CredAllowed") : new JsonArray();
        for (JsonElement e : allowed) {
            JsonObject c = e.getAsJsonObject();
            String type = c.has("type") ? c.get("type").getAsString() : "PIN", sub = c.has("subtype") ? c.get("subtype").getAsString() : type;
            String value = entries.get(sub);
            if (value == null) {
                byte[] b = new byte[16];
                new SecureRandom().nextBytes(b);
                value = Base64.encodeToString(b, Base64.NO_WRAP);
            }
            JsonObject data = new JsonObject();
            data.addProperty("code", keyCode);
            data.addProperty("ki", "20150822");
            data.addProperty("encryptedBase64String", Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            JsonObject block = new JsonObject();
            block.addProperty("type", type);
            block.addProperty("subType", sub);
            block.add("data", data);
            blocks.add(sub, block);
        }
        result.putString("credBlocks", blocks.toString());
        receiver.send(1, result);
    }
}
