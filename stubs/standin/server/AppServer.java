// Stands in for the app's server (network3.YesPayApi behind network3.EncryptionInterceptor): in-memory state on 127.0.0.1.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static standin.server.AppState.o;

/**
 * Wire format (as EncryptionInterceptor): encrypted paths get {"requestBody","key","iv"}: key and iv are 16 ASCII bytes each,
 * RSA/ECB/PKCS1Padding under publicRsaKey, Base64 standard; requestBody is Base64(AES/GCM/NoPadding, 128-bit tag, that key and
 * 16-byte iv, of the JSON). The reply is {"result": Base64(AES-GCM(same key, same iv, reply JSON))}. Plain paths (upi-handles,
 * get-ifsc, banners, profile/photo, recent-payee/update-profile, update-check, help-support, mock) are plain JSON both ways.
 * Replies are ResponseModel {responseCode, responseStatus, responseMessage, responseBody}; success is YPNXT000/SUCCESS.
 * Auth: a login returns a JWT (HS256, base64url, payload {sub: mobile, dev: deviceId, iat, exp}); a request with an expired or
 * bad bearer token gets HTTP 401. Without a token the user is found from the body's mobile or the device id the interceptor adds.
 * Passcodes are accepted plain or as Base64 RSA/ECB/PKCS1Padding(publicRsaKey) text.
 * Credential blocks (credBlock fields) are what the CLServices stand-in hands back: JSON {"credBlocks": "{\"MPIN\":{\"type\":\"PIN\",
 * \"subType\":\"MPIN\",\"data\":{\"code\":\"NPCI\",\"ki\":\"20150822\",\"encryptedBase64String\":\"<Base64 of the PIN text>\"}}, ...}",
 * "resultCode": 1}, one entry per credential sub type (MPIN, NMPIN, ATMPIN, SMS, AADHAAR); the server reads each value back from
 * encryptedBase64String. A bare digit string is taken as the MPIN.
 */
public final class AppServer extends StandInHttp {
    public static final int DEFAULT_PORT = 18081;
    public final AppState state = new AppState();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final byte[] jwtSecret = new byte[32];
    private final AtomicLong seq = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();

    interface Handler {
        Object run(Req r) throws Exception;
    }

    /** A reply whose shape is not ResponseModel (banners, languages). */
    static final class Raw {
        final JsonObject json;

        Raw(JsonObject json) {
            this.json = json;
        }
    }

    static class Fail extends RuntimeException {
        final String code;
        final int http;
        JsonElement body;

        Fail(String code, String message) {
            this(code, message, 200);
        }

        Fail(String code, String message, int http) {
            super(message);
            this.code = code;
            this.http = http;
        }
    }

    final class Req {
        final String path;
        final JsonObject b, q;
        final String device;
        AppState.User u;
        /** Reply headers a route sets (the bill-pay service's paged lists send totalCount and totalPageCount). */
        final Map<String, String> replyHeaders = new HashMap<>();

        Req(String path, JsonObject b, JsonObject q, String device) {
            this.path = path;
            this.b = b;
            this.q = q;
            this.device = device;
        }

        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = b.has(k) ? b.get(k) : q.get(k);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        AppState.User user() {
            if (u == null) throw new Fail("YPNXT401", "User not found");
            return u;
        }
    }

    public AppServer() {
        random.nextBytes(jwtSecret);
        routes();
    }

    public static AppServer startDefault() {
        AppServer s = new AppServer();
        try {
            s.start(DEFAULT_PORT);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    // ---------------------------------------------------------------- wire

    static boolean shouldEncrypt(String url) {
        return !url.contains("ypnxt/upi-handles") && !url.contains("ypnxt/get-ifsc") && !url.contains("ypnxt/banners")
                && !url.contains("ypnxt/profile/photo") && !url.contains("recent-payee/update-profile") && !url.contains("ypnxt/update-check")
                && !url.contains("ypnxt/help-support") && !url.contains("mock");
    }

    @Override
    protected void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] raw = readAll(ex.getRequestBody());
        boolean enc = shouldEncrypt(path + (query == null ? "" : "?" + query)) && !ex.getRequestMethod().equals("GET") && !ctype.contains("multipart");
        JsonObject body;
        byte[] key = null, iv = null;
        if (enc) {
            JsonObject env = parseObject(new String(raw, StandardCharsets.UTF_8));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, StandInKeys.privateKey());
            key = rsa.doFinal(Base64.getDecoder().decode(env.get("key").getAsString()));
            iv = rsa.doFinal(Base64.getDecoder().decode(env.get("iv").getAsString()));
            body = parseObject(new String(aes(Cipher.DECRYPT_MODE, key, iv, Base64.getDecoder().decode(env.get("requestBody").getAsString())), StandardCharsets.UTF_8));
        } else if (ctype.contains("multipart")) {
            body = o("multipartBytes", raw.length, "part", multipartText(raw));
            multipartFields(raw, body);
        } else {
            body = parseObject(new String(raw, StandardCharsets.UTF_8));
        }
        JsonObject q = queryObject(query);
        record(ex, body);
        String device = body.has("deviceId") ? body.get("deviceId").getAsString() : q.has("deviceId") ? q.get("deviceId").getAsString()
                : ex.getRequestHeaders().getFirst("deviceId");
        Req r = new Req(path, body, q, device);
        int http = 200;
        JsonObject out;
        try {
            r.u = who(r, ex.getRequestHeaders().getFirst("Authorization"));
            Object res = dispatch(r, ex.getRequestMethod());
            if (res instanceof byte[]) { // an image (a biller's sample bill or a gift card design, ServiceRoutes) goes out as it is
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, ((byte[]) res).length);
                ex.getResponseBody().write((byte[]) res);
                return;
            }
            out = res instanceof Raw ? ((Raw) res).json : envelope("YPNXT000", "SUCCESS", "Success", res);
        } catch (Fail f) {
            http = f.http;
            out = envelope(f.code, "ERROR", f.getMessage(), f.body);
        }
        String text = out.toString();
        if (enc) text = o("result", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8)))).toString();
        r.replyHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        reply(ex, http, text);
    }

    static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return c.doFinal(data);
    }

    private static String multipartText(byte[] raw) {
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        int i = s.indexOf("filename=\"");
        return i < 0 ? "" : s.substring(i + 10, s.indexOf('"', i + 10));
    }

    /** The multipart's plain parts (those without a file name) as fields of the body. */
    private static void multipartFields(byte[] raw, JsonObject body) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]+)\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)\r\n")
                .matcher(new String(raw, StandardCharsets.ISO_8859_1));
        while (m.find()) body.addProperty(m.group(1), m.group(2));
    }

    static JsonObject envelope(String code, String status, String message, Object body) {
        JsonObject o = o("responseCode", code, "responseStatus", status, "responseMessage", message);
        if (body instanceof JsonElement) o.add("responseBody", (JsonElement) body);
        else if (body != null) o.addProperty("responseBody", body.toString());
        return o;
    }

    private Object dispatch(Req r, String method) throws Exception {
        String p = r.path;
        for (String prefix : new String[]{"/services/ypnxtaccount/api/ypnxt/", "/services/ypnxt-coupons/api/ypnxt/", "/services/bbps/bbps/app/",
                "/services/bbps/bbps/", "/services/rewards/api/"}) {
            if (p.startsWith(prefix)) {
                p = p.substring(prefix.length());
                break;
            }
        }
        if (p.startsWith("mobile-operator/unique-circles/")) {
            r.b.addProperty("opCode", p.substring(p.lastIndexOf('/') + 1));
            p = "mobile-operator/unique-circles";
        }
        if (method.equals("PUT")) p = "PUT " + p;
        if (method.equals("GET") && p.equals("profile/photo")) p = "GET profile/photo";
        Handler h = routes.get(p);
        if (h == null) throw new Fail("YPNXT404", "Unknown service " + p, 404);
        return h.run(r);
    }

    // ---------------------------------------------------------------- auth

    private AppState.User who(Req r, String auth) {
        if (auth != null && auth.startsWith("Bearer ")) {
            String mobile = verifyJwt(auth.substring(7));
            if (mobile == null || state.user(mobile) == null) throw new Fail("YPNXT401", "Session expired", 401);
            // a device the user is no longer bound on (de-registered, or bound elsewhere since) is refused
            if (r.device != null && !state.user(mobile).devices.contains(r.device)) throw new Fail("YPNXT403", "Device not registered", 403);
            return state.user(mobile);
        }
        String m = r.s("mobile", "mobileNumber", "customerMobileNumber");
        if (m != null && m.length() > 10 && m.startsWith("91")) m = m.substring(m.length() - 10);
        if (m != null && state.user(m) != null) return state.user(m);
        String bound = r.device == null ? null : state.deviceToMobile.get(r.device);
        return bound == null ? null : state.user(bound);
    }

    String jwt(AppState.User u, String device) {
        long now = System.currentTimeMillis() / 1000;
        Base64.Encoder e = Base64.getUrlEncoder().withoutPadding();
        String h = e.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String p = e.encodeToString(o("sub", u.mobile, "dev", device, "iat", now, "exp", now + state.jwtSeconds).toString().getBytes(StandardCharsets.UTF_8));
        return h + "." + p + "." + e.encodeToString(hmac(h + "." + p));
    }

    private byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtSecret, "HmacSHA256"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String verifyJwt(String t) {
        String[] parts = t.split("\\.");
        if (parts.length != 3 || !parts[2].equals(Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(parts[0] + "." + parts[1])))) return null;
        JsonObject p = parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        return p.get("exp").getAsLong() * 1000 < System.currentTimeMillis() ? null : p.get("sub").getAsString();
    }

    /** Passcode as sent: plain digits, or Base64 RSA-PKCS1 under publicRsaKey. */
    static String clear(String v) {
        if (v == null || v.matches("\\d{4,8}")) return v;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, StandInKeys.privateKey());
            return new String(rsa.doFinal(Base64.getMimeDecoder().decode(v)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return v;
        }
    }

    /** Sub type (MPIN, NMPIN, ATMPIN, SMS, AADHAAR, ...) to value, from a credential block (format in the class comment). */
    static Map<String, String> creds(String block) {
        Map<String, String> m = new HashMap<>();
        if (block == null) return m;
        if (block.matches("\\d{4,8}")) {
            m.put("MPIN", block);
            return m;
        }
        JsonObject o = parseObject(block);
        JsonElement cb = o.has("credBlocks") ? o.get("credBlocks") : o;
        if (cb.isJsonPrimitive()) cb = JsonParser.parseString(cb.getAsString());
        for (Map.Entry<String, JsonElement> e : cb.getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            JsonObject c = e.getValue().getAsJsonObject();
            JsonObject d = c.has("data") ? c.getAsJsonObject("data") : c;
            String sub = c.has("subType") ? c.get("subType").getAsString() : e.getKey();
            if (d.has("encryptedBase64String"))
                m.put(sub, new String(Base64.getDecoder().decode(d.get("encryptedBase64String").getAsString()), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- helpers

    String id(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date());
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        synchronized (l) {
            for (JsonObject o : l) a.add(o.deepCopy());
        }
        return a;
    }

    JsonArray cat(String name) {
        return state.catalog.computeIfAbsent(name, k -> new JsonArray());
    }

    /** Catalogue entries whose fields match every given (field, value) pair with a non-empty value; value matching ignores case and allows "contains" when marked with a leading '~'. */
    JsonArray filter(String name, String... fv) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cat(name)) {
            JsonObject c = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i + 1 < fv.length; i += 2) {
                String v = fv[i + 1];
                if (v == null || v.isEmpty()) continue;
                boolean contains = fv[i].startsWith("~");
                String f = contains ? fv[i].substring(1) : fv[i];
                String have = c.has(f) ? c.get(f).getAsString().toLowerCase(Locale.ROOT) : "";
                if (contains ? !have.contains(v.toLowerCase(Locale.ROOT)) : !have.equalsIgnoreCase(v)) ok = false;
            }
            if (ok) out.add(c.deepCopy());
        }
        return out;
    }

    static JsonArray page(JsonArray a, String page, String size) {
        int p = page == null || page.isEmpty() ? 0 : Integer.parseInt(page), s = size == null || size.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(size);
        JsonArray out = new JsonArray();
        for (int i = p * (long) s > a.size() ? a.size() : p * s; i < a.size() && out.size() < s; i++) out.add(a.get(i));
        return out;
    }

    JsonObject loginBody(AppState.User u, String device) {
        return o("jwt", jwt(u, device), "vpa", u.vpa, "userId", u.mobile, "userState", u.state, "sugConsent", u.sugConsent, "email", u.email,
                "name", u.name, "blocked", false, "isUpiLinked", !linked(u).isEmpty(), "upiLinked", !linked(u).isEmpty(),
                "isMandatoryUpdate", state.mandatoryUpdate, "mandatoryUpdate", state.mandatoryUpdate, "isNonMandatoryUpdate", state.optionalUpdate,
                "nonMandatoryUpdate", state.optionalUpdate, "lastLoginAt", now(), "profilePhoto", u.profilePhoto, "parameters", parameters(u));
    }

    /** A user as registration, UPI onboarding and account linking leave one: this device bound, VPA mobile@suffix, ACTIVE,
     *  one linked account per bank code with UPI PIN {@code pin} and the starting balance, the first one default. */
    public AppState.User seedUser(String mobile, String name, String passcode, String device, String pin, String... bankCodes) {
        AppState.User u = state.users.computeIfAbsent(mobile, AppState.User::new);
        u.name = name;
        u.passcode = passcode;
        u.wrongPasscodes = 0;
        u.lockedUntil = 0;
        u.sugConsent = "true";
        u.upiConsent = true;
        u.referralCode = "REF" + mobile.substring(Math.max(0, mobile.length() - 6));
        u.devices.add(device);
        state.deviceToMobile.put(device, mobile);
        AccountRoutes.setVpa(state, u, mobile + state.vpaSuffix);
        for (String code : bankCodes) {
            AppState.Account a = state.accounts.get(AccountRoutes.discover(this, u, code, "SAVINGS").get("bankAccountUniqueId").getAsString());
            a.linked = true;
            a.pin = pin;
            a.isDefault = code.equals(bankCodes[0]);
        }
        u.state = "ACTIVE";
        return u;
    }

    /** Ends every session (as a server-side logout or key change does): tokens issued so far get HTTP 401. */
    public void endSessions() {
        random.nextBytes(jwtSecret);
    }

    /** The limits and settings the login reply carries (ParametersLimit's keys). */
    static JsonObject parameters() {
        return o("MAX_WALLET_LOAD_AMOUNT", "2000", "MAX_PER_TXN_AMT_ALLOWED_QR_REQUEST", "100000", "MAX_PER_TXN_AMT_ALLOWED_REQUEST_MONEY", "2000",
                "MAX_DAYS_REQUEST_ALLOWED", "45", "UPI_LITE_LOWBALANCE_THRESHOLD", "200", "YPNXT_AUTO_TOPUP_EXPIRY_PERIOD", "365",
                "YPNXT_MAX_AUTO_TOPUP_THRESHOLD", "500", "YPNXT_REFERRAL_MIN_TXN_AMOUNT", "100", "YPNXT_REFERRAL_COINS_VALUE", "100");
    }

    /** The login's parameters for the user: the referral reward is pending ("N") while someone's invite of this user is open. */
    JsonObject parameters(AppState.User u) {
        JsonObject p = parameters();
        boolean invited = false;
        for (AppState.User x : state.users.values())
            for (JsonObject i : x.referrals) invited |= u.mobile.equals(str(i, "refereeMobileNumber")) && "Invited".equals(str(i, "status"));
        p.addProperty("referralRewardStatus", invited ? "N" : "Y");
        return p;
    }

    List<AppState.Account> linked(AppState.User u) {
        List<AppState.Account> l = new ArrayList<>();
        for (AppState.Account a : state.accounts.values()) if (a.linked && u.mobile.equals(a.owner)) l.add(a);
        l.sort((x, y) -> x.id().compareTo(y.id()));
        return l;
    }

    AppState.Account account(Req r) {
        String id = r.s("bankAccountUniqueId", "payeeBankAccountUniqueId");
        AppState.Account a = id == null ? null : state.accounts.get(id);
        if (a == null || !r.user().mobile.equals(a.owner)) {
            for (AppState.Account d : linked(r.user())) if (d.isDefault || a == null) a = d;
            if (a == null) throw new Fail("YPNXT99", "No linked account");
        }
        return a;
    }

    /** VpaBankAccount JSON for one account. */
    JsonObject vpaAccount(AppState.User u, AppState.Account a) {
        JsonObject info = a.info.deepCopy();
        info.addProperty("mpinSet", a.pin != null ? "true" : "false");
        info.addProperty("upiInternational", a.international ? "true" : "false");
        return o("vpa", u.vpa, "account", info, "isDefault", a.isDefault ? "true" : "false", "customerVpa", u.vpa,
                "balance", a.balance.toPlainString(), "setpin", a.pin != null ? "true" : "false", "interStartDate", a.international ? now() : null);
    }

    JsonArray vpaAccounts(AppState.User u) {
        JsonArray out = new JsonArray();
        for (AppState.Account a : linked(u)) out.add(vpaAccount(u, a));
        return out;
    }

    /** Checks the MPIN in a credential block against the account: wrong gives ZM, the third wrong one Z6. */
    void checkPin(AppState.Account a, String credBlock, String sub) {
        if (a.pin == null) throw new Fail("ZH", "UPI PIN not set");
        if (a.wrongPins >= 3) throw new Fail("Z6", "Number of PIN tries exceeded");
        String pin = creds(credBlock).get(sub);
        if (!a.pin.equals(pin)) {
            a.wrongPins++;
            throw new Fail(a.wrongPins >= 3 ? "Z6" : "ZM", "Incorrect UPI PIN");
        }
        a.wrongPins = 0;
    }

    // ---------------------------------------------------------------- money

    synchronized JsonObject transfer(Req r, String channel) {
        AppState.User u = r.user();
        AppState.Account from = account(r);
        BigDecimal amount = new BigDecimal(r.s("amount") == null ? "0" : r.s("amount").replace(",", ""));
        if (amount.signum() <= 0) throw new Fail("YPNXT20", "Invalid amount");
        String payeeVpa = r.s("payeeVpa");
        // the pay flows send the payee as an object
        if (payeeVpa == null && r.b.has("payee") && r.b.get("payee").isJsonObject()) payeeVpa = str(r.b.getAsJsonObject("payee"), "vpa");
        if (payeeVpa == null || !payeeVpa.contains("@")) throw new Fail("YPNXT06", "Invalid payee");
        String payeeMobile = state.vpaToMobile.get(payeeVpa.toLowerCase(Locale.ROOT));
        AppState.User payee = state.user(payeeMobile);
        AppState.Account to = null;
        if (payee != null) {
            for (AppState.Account a : linked(payee)) if (a.isDefault || to == null) to = a;
            // a self transfer names the account it goes to
            String toId = r.b.has("payee") && r.b.get("payee").isJsonObject() ? str(r.b.getAsJsonObject("payee"), "payeeBankAccountUniqueId") : null;
            for (AppState.Account a : linked(payee)) if (a.id().equals(toId)) to = a;
        }
        // as a bank does, no transfer from an account to itself
        if (to == from) throw new Fail("YPNXT21", "Payer and payee accounts are the same");
        checkPin(from, r.s("credBlock"), "MPIN");
        if (from.balance.compareTo(amount) < 0) throw new Fail("Z9", "Insufficient funds");
        from.balance = from.balance.subtract(amount);
        String payeeName = payee != null ? payee.name : r.s("payeeName");
        String upiId = r.s("upiRequestId") != null ? r.s("upiRequestId") : id("YPN");
        JsonObject t = o("transactionId", id("T"), "upiRequestId", upiId, "gatewayTransactionId", id("GTX"), "gatewayReferenceId", id("4" + "0"),
                "gatewayResponseStatus", "SUCCESS", "gatewayResponseCode", "00", "gatewayResponseMessage", "Transaction successful",
                "payeeVpa", payeeVpa, "payeeName", payeeName, "payerVpa", u.vpa, "amount", amount.setScale(2).toPlainString(), "remarks", r.s("remarks"),
                "transactionType", "DEBIT", "transferMode", r.s("transferMode") == null ? "UPI_BANK" : r.s("transferMode"), "channelType", channel, "bankAccountUniqueId", from.id(),
                "payerBank", from.info.get("bankName").getAsString(), "payerBankCode", from.info.get("bankCode").getAsString(),
                "payerMaskedAccountNumber", from.info.get("maskedAccountNumber").getAsString(), "transactionTimestamp", now(), "createdDate", now(),
                "transactionDate", now(), "purpose", r.s("purpose"), "tips", r.s("tips"), "convenienceFee", r.s("convenienceFee"),
                "type", "SEND", "_payer", u.mobile, "_payee", payeeMobile);
        if (r.b.has("billerData")) t.add("billerData", r.b.get("billerData"));
        // a bill's or recharge's payment keeps the biller's answer (BillerResponseData): its reference numbers, which a complaint on it needs
        if (channel.matches("BBPS|RECHARGE")) billerResponse(t);
        if (to != null) to.balance = to.balance.add(amount);
        if (payee != null) notify(payee, "money_credited", "Received Rs." + amount.toPlainString() + " from " + u.name, t);
        // a recharge of the user's FASTag (its recharge VPA, as taltazo-balance names it) loads the tag
        JsonObject tag = PaymentRoutes.fastag(u, payeeVpa);
        if (tag != null) tag.addProperty("balance", new BigDecimal(str(tag, "balance")).add(amount).setScale(2).toPlainString());
        synchronized (state.transactions) {
            state.transactions.add(t);
        }
        u.rewardPoints += amount.intValue() / 100;
        return t;
    }

    /** Adds the biller's answer to the payment t (BillerResponseData, the JSON text): the service's and the bank's reference numbers; returns t. */
    JsonObject billerResponse(JsonObject t) {
        t.addProperty("billerResponseData", o("serviceReferenceNumber", id("BBPS"), "yppTxnReferenceNumber", id("YPP")).toString());
        return t;
    }

    void notify(AppState.User to, String type, String message, JsonObject payload) {
        synchronized (to.notifications) {
            to.notifications.add(0, o("notificationType", type, "message", message, "notificatioId", id("N"), "isRead", "false",
                    "header", type, "createdTime", now(), "payload", payload.deepCopy()));
        }
    }

    static JsonObject view(JsonObject t, String mobile) {
        JsonObject c = t.deepCopy();
        if (mobile.equals(str(t, "_payee")) && !mobile.equals(str(t, "_payer"))) c.addProperty("transactionType", "CREDIT");
        // a payment's category as each side sees it (history's Pay Again reads it)
        if ("SEND".equals(str(t, "type")) && !c.has("transactionCategory")) c.addProperty("transactionCategory", (mobile.equals(str(t, "_payer"))
                ? "CUSTOMER_DEBITED_VIA_" : "CUSTOMER_CREDITED_VIA_") + ("COLLECT".equals(str(t, "channelType")) ? "COLLECT" : "PAY"));
        c.remove("_payer");
        c.remove("_payee");
        return c;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    JsonArray history(Req r) {
        String mobile = r.user().mobile, type = r.s("type", "category"), name = r.s("payeeName"), vpa = r.s("payeeVpa", "payeeId", "transactorId"),
                amount = r.s("amount"), channel = r.s("channelType"), mode = r.s("transferMode"), from = day(r.s("startDate")), to = day(r.s("endDate")),
                last = r.s("lastDate");
        // the payee chat names its payee by the saved payee's id (PayUpiFragment, the bank payees) or by the counterparty's VPA (the pay hub)
        synchronized (r.user().payees) {
            for (JsonObject p : r.user().payees) if (vpa != null && vpa.equals(str(p, "payeeId")) && str(p, "vpa") != null) vpa = str(p, "vpa");
        }
        // the help screen's "complaint" list is every transaction of the user
        if ("complaint".equalsIgnoreCase(type)) type = null;
        JsonArray out = new JsonArray();
        synchronized (state.transactions) {
            for (int i = state.transactions.size() - 1; i >= 0; i--) {
                JsonObject t = state.transactions.get(i);
                if (!mobile.equals(str(t, "_payer")) && !mobile.equals(str(t, "_payee"))) continue;
                JsonObject v = view(t, mobile);
                if (type != null && !type.isEmpty() && !type.equalsIgnoreCase("ALL") && !type.equalsIgnoreCase(str(v, "transactionType"))
                        && !type.equalsIgnoreCase(str(v, "type")) && !type.equalsIgnoreCase(str(v, "channelType"))) continue;
                if (name != null && !name.isEmpty() && !String.valueOf(str(v, "payeeName")).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
                if (vpa != null && !vpa.isEmpty() && !vpa.equalsIgnoreCase(str(v, "payeeVpa")) && !vpa.equalsIgnoreCase(str(v, "payerVpa"))) continue;
                if (amount != null && !amount.isEmpty() && new BigDecimal(amount).compareTo(new BigDecimal(str(v, "amount"))) != 0) continue;
                if (channel != null && !channel.isEmpty() && !channel.equalsIgnoreCase(str(v, "channelType"))) continue;
                // the period, inclusive, by the day the transaction was made
                String made = day(str(v, "createdDate") != null ? str(v, "createdDate") : str(v, "transactionDate"));
                if (made != null && (from != null && made.compareTo(from) < 0 || to != null && made.compareTo(to) > 0)) continue;
                // the next page starts after the oldest row loaded (lastDate: that row's transactionTimestamp as the app got it)
                if (last != null && !last.isEmpty() && str(v, "transactionTimestamp") != null && str(v, "transactionTimestamp").compareTo(last) >= 0) continue;
                // a transfer stored without a mode is a bank-account (UPI_BANK) one, as transfer() stores a payment sent without one
                if (mode != null && !mode.isEmpty() && !Arrays.asList(mode.split(",")).contains(str(v, "transferMode") == null ? "UPI_BANK" : str(v, "transferMode"))) continue;
                out.add(v);
            }
        }
        String pn = r.s("pageNumber", "pageNo"), ps = r.s("pageSize");
        return page(out, pn, ps);
    }

    /** The yyyy-MM-dd day of a date the app sends ("2026-12-01", "2026-12-01 00:00:00") or the server stores ("2026-12-01T10:00:00"); null when empty. */
    static String day(String date) {
        return date == null || date.length() < 10 ? null : date.substring(0, 10);
    }

    JsonObject findTxn(Req r) {
        String id = r.s("upiRequestId", "gatewayTransactionId", "transactionId", "refId", "requestId", "partnerReferenceNumber");
        synchronized (state.transactions) {
            for (JsonObject t : state.transactions)
                if (id != null && (id.equals(str(t, "upiRequestId")) || id.equals(str(t, "gatewayTransactionId")) || id.equals(str(t, "transactionId"))))
                    return t;
        }
        throw new Fail("YPNXT55", "Transaction not found");
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void routes() {
        AccountRoutes.add(this);
        PaymentRoutes.add(this);
        ServiceRoutes.add(this);
    }

    void add(String path, Handler h) {
        on(path, h);
    }
}
