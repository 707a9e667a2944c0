// Stands in for the app server's user services: registration, passcode and biometric login, bank accounts, UPI PIN, VPAs, profile, home.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;

import static standin.server.AppState.o;

final class AccountRoutes {
    private AccountRoutes() {
    }

    /** YPNXT81: OTP sent (the screens move to OTP entry, and a resend restarts its countdown, on this code). */
    static AppServer.Raw otpSent(String token, AppState.SmsOtp sent, String requestType) {
        return new AppServer.Raw(AppServer.envelope("YPNXT81", "SUCCESS", "OTP sent", o("otpToken", token, "otpId", sent.otpId,
                "resendTime", "30", "otpLength", sent.otp.length(), "requestType", requestType, "mobile", sent.mobile)));
    }

    static void add(AppServer s) {
        AppState st = s.state;
        // registration and device binding
        AppServer.Handler checkUser = r -> {
            String m = r.s("mobile", "mobileNumber");
            if (m == null) throw new AppServer.Fail("YPNXT03", "Mobile number required");
            if (r.device != null) st.deviceToMobile.put(r.device, m);
            AppState.User u = st.user(m);
            if (u != null && r.s("deviceToken") != null) u.deviceToken = r.s("deviceToken");
            return o("userExists", u != null && u.passcode != null, "userName", u == null ? null : u.name);
        };
        s.add("register/check-user", checkUser);
        s.add("initiate-binding", checkUser);
        s.add("dbsdk-binding-errors", r -> {
            AppState.User u = r.u;
            if (u != null) u.bindingErrors.add(r.b.deepCopy());
            return o("userExists", u != null, "userName", u == null ? null : u.name);
        });
        s.add("register/user-details", r -> {
            String m = r.s("mobile", "mobileNumber");
            if (m == null && r.device != null) m = st.deviceToMobile.get(r.device);
            if (m == null) throw new AppServer.Fail("YPNXT03", "Mobile number required");
            AppState.User u = st.users.computeIfAbsent(m, AppState.User::new);
            u.name = r.s("name");
            u.passcode = AppServer.clear(r.s("passcode"));
            u.deviceToken = r.s("deviceToken");
            if (u.referralCode == null) u.referralCode = "REF" + m.substring(Math.max(0, m.length() - 6));
            if (r.device != null) {
                u.devices.add(r.device);
                st.deviceToMobile.put(r.device, m);
            }
            return s.loginBody(u, r.device);
        });
        s.add("login", r -> login(s, r, AppServer.clear(r.s("passcode"))));
        s.add("login/fetch-challenge", r -> {
            AppState.User u = r.user();
            if (u.bioPublicKey == null) throw new AppServer.Fail("YPNXT04", "Biometric not registered");
            u.challenge = UUID.randomUUID().toString();
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(u.bioPublicKey))));
            return o("encryptedChallenge", Base64.getEncoder().encodeToString(rsa.doFinal(u.challenge.getBytes(StandardCharsets.UTF_8))));
        });
        s.add("login/verify-challenge", r -> {
            AppState.User u = r.user();
            if (u.challenge == null || !u.challenge.equals(r.s("challenge"))) throw new AppServer.Fail("YPNXT01", "Verification failed");
            u.challenge = null;
            return login(s, r, u.passcode);
        });
        AppServer.Handler setPasscode = r -> {
            AppState.User u = r.user();
            String old = AppServer.clear(r.s("oldPasscode"));
            String next = AppServer.clear(r.s("passcode"));
            // the change-passcode screen's check of the current passcode alone is refused with an HTTP error (its callback reads only that)
            if (old != null && !old.isEmpty() && !old.equals(u.passcode))
                throw new AppServer.Fail("YPNXT05", "Old passcode is incorrect", next == null || next.isEmpty() ? 400 : 200);
            if (next != null && !next.isEmpty()) u.passcode = next; // an old passcode alone is only checked
            u.wrongPasscodes = 0;
            u.lockedUntil = 0;
            return s.loginBody(u, r.device);
        };
        s.add("v2/forgot-passcode", setPasscode);
        s.add("reset-passcode", setPasscode);
        s.add("change/passcode", setPasscode);
        s.add("bio-public-key", r -> {
            r.user().bioPublicKey = r.s("publicKey");
            r.user().biometric = true;
            return o("status", "SUCCESS", "bioKeyType", r.s("bioKeyType"));
        });
        s.add("disable-bio-key", r -> {
            r.user().bioPublicKey = null;
            r.user().biometric = false;
            return "Biometric disabled";
        });
        s.add("unblock", r -> {
            for (JsonObject p : r.user().payees) if (r.s("payeeVpa") != null && r.s("payeeVpa").equalsIgnoreCase(AppServer.str(p, "vpa"))) p.addProperty("blocked", "N"); // blocked payees' unblock
            r.user().wrongPasscodes = 0;
            r.user().lockedUntil = 0;
            return profile(r.user());
        });
        s.add("generate-sms-otp", r -> {
            // a new mobile (onboarding) has no user yet: the OTP is kept by its token and mobile
            String mobile = r.s("mobile") != null ? r.s("mobile") : r.u == null ? null : r.u.mobile;
            if (mobile == null) throw new AppServer.Fail("YPNXT03", "Mobile number required");
            String token = s.id("OTK");
            return otpSent(token, st.sendSmsOtp(token, mobile), r.s("requestType", "purpose"));
        });
        s.add("resend-sms-otp", r -> {
            String token = String.valueOf(r.s("otpToken"));
            AppState.SmsOtp old = st.smsOtps.get(token), sent;
            if (old == null) throw new AppServer.Fail("YPNXT67", "Invalid OTP request");
            do { // a new OTP under a new OTP ID, so that the SMS of the old one is told apart
                st.smsOtps.remove(token);
                sent = st.sendSmsOtp(token, old.mobile);
            } while (sent.otpId.equals(old.otpId));
            return otpSent(token, sent, r.s("requestType", "purpose"));
        });
        s.add("validate-sms-otp", r -> {
            AppState.SmsOtp sent = st.smsOtps.get(String.valueOf(r.s("otpToken")));
            if (sent == null || !sent.otp.equals(r.s("otp"))) throw new AppServer.Fail("YPNXT67", "Invalid OTP");
            st.smsOtps.remove(r.s("otpToken"));
            if (r.device != null) st.deviceToMobile.put(r.device, sent.mobile);
            AppState.User u = st.user(sent.mobile);
            JsonObject b = o("mobile", sent.mobile, "userExists", u != null && u.passcode != null);
            if (u != null) {
                if (r.device != null) u.devices.add(r.device);
                b = s.loginBody(u, r.device);
            }
            b.addProperty("status", "SUCCESS");
            // YPNXT80: OTP verified (the OTP screen goes on only on this code)
            return new AppServer.Raw(AppServer.envelope("YPNXT80", "SUCCESS", "OTP verified", b));
        });
        s.add("validate/otp", r -> {
            AppState.User u = r.user();
            if (u.smsOtp == null || !u.smsOtp.equals(r.s("otp"))) throw new AppServer.Fail("YPNXT67", "Invalid OTP");
            u.smsOtp = null;
            applyProfile(u, r.b);
            u.profile.addProperty("emailVerified", true); // the OTP went to the new e-mail
            return profile(u);
        });
        s.add("deregister", r -> {
            AppState.User u = r.user();
            st.users.remove(u.mobile);
            st.deviceToMobile.values().removeIf(u.mobile::equals);
            st.vpaToMobile.values().removeIf(u.mobile::equals);
            st.accounts.values().removeIf(a -> u.mobile.equals(a.owner));
            return o("status", "SUCCESS", "customerMobileNumber", u.mobile);
        });
        s.add("sign-out", r -> "Signed out");
        s.add("languages", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.cat("languages")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("en_name", AppServer.str(l, "language"));
                out.add(l);
            }
            return new AppServer.Raw(AppServer.envelope("YPNXT000", "SUCCESS", "Success", out));
        });
        s.add("update-check", r -> o("isMandatoryUpdate", st.mandatoryUpdate, "isNonMandatoryUpdate", st.optionalUpdate));
        // UPI onboarding
        s.add("sug-consent", r -> {
            AppState.User u = r.user();
            u.sugConsent = String.valueOf(r.s("sugConsent") == null || Boolean.parseBoolean(r.s("sugConsent")) || "Y".equals(r.s("sugConsent")));
            if ("SEMI_ACTIVE".equals(u.state) && u.vpa != null) u.state = "INACTIVE";
            JsonArray linked = s.vpaAccounts(u);
            return linked.size() == 0 ? null : linked; // no body: nothing linked yet, UPI registration comes next
        });
        AppServer.Handler validateVpa = r -> {
            String vpa = lower(r.s("customerVpa", "vpa"));
            AppState.User u = r.u;
            if (vpa == null && u != null && u.vpa != null) return o("vpa", u.vpa);
            if (vpa == null) {
                // no UPI ID yet: YPNXT07 with suggestions to choose from (the ID is taken when accounts are linked)
                JsonArray sugg = new JsonArray();
                if (u != null) sugg.add(u.mobile + st.vpaSuffix);
                AppServer.Fail f = new AppServer.Fail("YPNXT07", "Choose a UPI ID");
                JsonArray jp = new JsonArray();
                jp.add(o("payload", o("vpaSuggestions", sugg)));
                f.body = o("jpResponse", jp);
                throw f;
            }
            if (!vpa.matches("[a-z0-9.\\-_]{3,}@[a-z]+")) throw new AppServer.Fail("YPNXT06", "Invalid UPI ID");
            String owner = st.vpaToMobile.get(vpa);
            if (owner != null && (u == null || !owner.equals(u.mobile))) throw new AppServer.Fail("YPNXT07", "UPI ID already taken");
            return o("vpa", vpa);
        };
        s.add("validate-vpa", validateVpa);
        s.add("banklist", r -> {
            String q = r.s("bankName", "name", "searchText");
            return s.filter("banks", "~name", q);
        });
        s.add("fetch-accounts", r -> {
            AppState.User u = r.user();
            JsonArray found = new JsonArray();
            JsonElement codes = r.b.get("codes");
            if (codes != null && codes.isJsonArray()) for (JsonElement c : codes.getAsJsonArray()) found.add(discover(s, u, c.getAsString(), r.s("accountType")));
            JsonArray sugg = new JsonArray();
            String base = u.name == null ? u.mobile : u.name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
            sugg.add(u.mobile + st.vpaSuffix);
            sugg.add(base + st.vpaSuffix);
            return o("accounts", found, "failedItem", new JsonArray(), "failedSearch", new JsonArray(), "vpaSuggestions", sugg);
        });
        s.add("add-account", r -> {
            AppState.User u = r.user();
            if (r.s("vpa") != null && u.vpa == null) setVpa(st, u, lower(r.s("vpa")));
            if (u.vpa == null) setVpa(st, u, u.mobile + st.vpaSuffix);
            JsonElement list = r.b.get("accounts");
            JsonArray failed = new JsonArray();
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                AppState.Account acc = st.accounts.get(AppServer.str(a, "bankAccountUniqueId"));
                if (acc == null || !u.mobile.equals(acc.owner)) {
                    failed.add(a);
                    continue;
                }
                acc.linked = true;
                boolean def = "true".equals(AppServer.str(a, "setAsDefaultBank")) || s.linked(u).size() == 1;
                if (def) for (AppState.Account o2 : s.linked(u)) o2.isDefault = o2 == acc;
            }
            if (!s.linked(u).isEmpty()) u.state = "ACTIVE";
            JsonObject out = o("accountList", s.vpaAccounts(u), "selectedType", r.s("accountType"), "failedItem", failed, "failedSearch", new JsonArray());
            return out;
        });
        s.add("fetch-customer-info", r -> s.vpaAccounts(r.user()));
        s.add("delete-account", r -> {
            AppState.Account a = s.account(r);
            a.linked = false;
            a.isDefault = false;
            java.util.List<AppState.Account> rest = s.linked(r.user());
            if (!rest.isEmpty() && rest.stream().noneMatch(x -> x.isDefault)) rest.get(0).isDefault = true;
            return s.vpaAccounts(r.user());
        });
        s.add("NPCI-PublicKeys", r -> o("merchantId", "STANDIN", "merchantChannelId", "APP",
                "npciKey", Base64.getEncoder().encodeToString(StandInKeys.PUBLIC_X509.getBytes(StandardCharsets.UTF_8))));
        s.add("npci-token", r -> {
            if (r.u != null) r.u.npciChallenge = r.s("challengeToken");
            byte[] t = new byte[32];
            new java.security.SecureRandom().nextBytes(t);
            return o("npciToken", Base64.getEncoder().encodeToString(t));
        });
        s.add("generate-otp", r -> {
            AppState.Account a = s.account(r);
            String card = r.s("card");
            if (card != null && !card.isEmpty() && !card.matches("\\d{6}")) throw new AppServer.Fail("XN", "No card details found");
            a.otp = st.bankOtp;
            return o("bankAccountUniqueId", a.id(), "maskedAccountNumber", AppServer.str(a.info, "maskedAccountNumber"), "bankCode", AppServer.str(a.info, "bankCode"),
                    "otpLength", String.valueOf(st.bankOtp.length()), "mpinLength", "4", "atmPinLength", "4", "customerMobileNumber", r.user().mobile,
                    "customerVpa", r.user().vpa, "gatewayResponseStatus", "SUCCESS", "gatewayResponseCode", "00", "gatewayTransactionId", s.id("OTP"),
                    // which credentials the PIN pad asks for next: Aadhaar OTP (FORMAT3) or the account's card format
                    "mobRegFormat", r.s("aadhaarNo") != null && !r.s("aadhaarNo").isEmpty() ? "FORMAT3" : AppServer.str(a.info, "mobRegFormat"));
        });
        AppServer.Handler setMpin = r -> {
            AppState.Account a = s.account(r);
            java.util.Map<String, String> c = AppServer.creds(r.s("credBlock"));
            if (r.path.endsWith("change-mpin")) {
                s.checkPin(a, r.s("credBlock"), "MPIN");
                if (c.get("NMPIN") == null) throw new AppServer.Fail("YPNXT12", "New UPI PIN missing");
                a.pin = c.get("NMPIN");
            } else {
                if (a.otp == null || !a.otp.equals(c.getOrDefault("SMS", c.get("OTP")))) throw new AppServer.Fail("ZR", "Invalid OTP");
                if (c.get("MPIN") == null) throw new AppServer.Fail("YPNXT12", "UPI PIN missing");
                a.pin = c.get("MPIN");
                a.otp = null;
                a.wrongPins = 0;
            }
            return o("bankAccountUniqueId", a.id(), "status", "SUCCESS", "gatewayResponseStatus", "SUCCESS", "gatewayResponseCode", "00",
                    "gatewayResponseMessage", "UPI PIN set", "accounts", s.vpaAccounts(r.user()));
        };
        s.add("reset-mpin", setMpin);
        s.add("change-mpin", setMpin);
        s.add("check-balance", r -> {
            AppState.Account a = s.account(r);
            s.checkPin(a, r.s("credBlock"), "MPIN");
            return o("balance", a.balance.setScale(2).toPlainString(), "bankAccountUniqueId", a.id(), "bankCode", AppServer.str(a.info, "bankCode"),
                    "maskedAccountNumber", AppServer.str(a.info, "maskedAccountNumber"));
        });
        s.add("upi/international/activation", r -> {
            AppState.Account a = s.account(r);
            s.checkPin(a, r.s("credBlock"), "MPIN");
            a.international = !"DEACTIVATE".equalsIgnoreCase(r.s("action", "requestType", "status"));
            return o("bankAccountUniqueId", a.id(), "status", a.international ? "ACTIVE" : "INACTIVE", "startDate", r.s("startDate"), "endDate", r.s("endDate"),
                    "gatewayResponseStatus", "SUCCESS", "gatewayResponseCode", "00");
        });
        s.add("aadhar-lock", r -> {
            // the app sends only the account and reads whether its Aadhaar OTP route is locked
            AppState.Account a = s.account(r);
            boolean locked = a.aadhaarLocked && System.currentTimeMillis() < a.aadhaarLockedAt + 86_400_000L;
            return o("isLocked", locked, "aadhaarBlockedAt", locked ? new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                    .format(new java.util.Date(a.aadhaarLockedAt)) : null, "bankAccountUniqueId", a.id());
        });
        // VPAs and UPI numbers
        s.add("upi-settings", r -> upiModel(s, r.user()));
        AppServer.Handler addVpa = r -> {
            AppState.User u = r.user();
            String vpa = lower(r.s("newVpa", "vpa"));
            String owner = vpa == null ? null : st.vpaToMobile.get(vpa);
            if (vpa == null || (owner != null && !owner.equals(u.mobile))) throw new AppServer.Fail("YPNXT07", "UPI ID already taken");
            String action = String.valueOf(r.s("action")).toUpperCase(Locale.ROOT);
            if (action.contains("DELETE") || action.contains("REMOVE")) {
                u.vpas.remove(vpa);
                st.vpaToMobile.remove(vpa);
                if (vpa.equals(u.vpa)) u.vpa = u.vpas.isEmpty() ? null : u.vpas.get(0);
            } else if (r.s("vpaStatus") != null) {
                if ("ACTIVE".equalsIgnoreCase(r.s("vpaStatus"))) u.disabled.remove(vpa);
                else u.disabled.add(vpa);
            } else if (action.contains("PRIMARY") || action.contains("DEFAULT") || r.path.endsWith("update-vpa")) {
                setVpa(st, u, vpa);
                u.vpa = vpa;
            } else {
                setVpa(st, u, vpa);
                u.disabled.remove(vpa); // adding an own disabled UPI ID again enables it
            }
            return upiModel(s, u);
        };
        s.add("add-vpa", addVpa);
        s.add("update-vpa", addVpa);
        s.add("upi-consent", r -> {
            r.user().upiConsent = !"false".equals(r.s("upiConsent"));
            return upiModel(s, r.user());
        });
        s.add("upi-number-available2", r -> {
            String n = r.s("upiNumber", "vpa", "newVpa");
            String owner = n == null ? null : st.vpaToMobile.get(lower(n.contains("@") ? n : n + st.vpaSuffix));
            JsonObject m = upiModel(s, r.user());
            // porting a number already mapped to this user (MM18) moves it from the UPI ID that holds it
            boolean port = "PORT".equalsIgnoreCase(r.s("action")) && owner != null && owner.equals(r.user().mobile);
            if (owner != null && !port) { // the mapper's answer: the number is taken (MM17) or mapped to this user already (MM18)
                String code = owner.equals(r.user().mobile) ? "MM18" : "MM17";
                m.addProperty("gatewayResponseCode", code);
                m.addProperty("gatewayResponseStatus", "FAILURE");
                AppServer.Fail f = new AppServer.Fail(code, code.equals("MM18") ? "This number is mapped to your other UPI ID. Continue to move it here" : "UPI number not available");
                f.body = m;
                throw f;
            }
            m.addProperty("gatewayResponseCode", "00");
            m.addProperty("gatewayResponseStatus", "SUCCESS");
            if (port) m.addProperty("existingVpa", lower(n.contains("@") ? n : n + st.vpaSuffix));
            return m;
        });
        AppServer.Handler upiNumber = r -> {
            AppState.User u = r.user();
            String n = r.s("upiNumber", "newVpa", "vpa");
            if (n == null) n = u.mobile;
            if (n.contains("@")) n = n.substring(0, n.indexOf('@'));
            String vpa = n + st.vpaSuffix;
            String owner = st.vpaToMobile.get(vpa);
            if (owner != null && !owner.equals(u.mobile)) throw new AppServer.Fail("YPNXT07", "UPI number already taken");
            if ("DISABLE".equalsIgnoreCase(r.s("action"))) u.disabled.add(n);
            else if ("REACTIVATE".equalsIgnoreCase(r.s("action")) && !u.deletedUpiNumbers.remove(n)) u.disabled.remove(n);
            else if ("CHANGE_VPA".equalsIgnoreCase(r.s("action"))) u.upiNumberVpa = lower(r.s("vpa"));
            else if ("DELETE".equalsIgnoreCase(r.s("action"))) {
                st.vpaToMobile.remove(vpa);
                u.vpas.remove(vpa);
                u.upiNumber = null;
                u.upiNumberVpa = null;
                u.deletedUpiNumbers.add(n);
                u.upiNumberDeletedOn.put(n, java.time.LocalDate.now().toString());
            } else { // create, port or reclaim (REACTIVATE of a deleted number)
                u.upiNumber = n;
                setVpa(st, u, vpa);
            }
            return upiModel(s, u);
        };
        s.add("create-upi-number", upiNumber);
        s.add("update-upi-number", upiNumber);
        // profile
        // a new e-mail (my info, sent to profile) waits for the OTP sent to it (validate/otp); other fields apply at once
        AppServer.Handler profileSave = r -> {
            AppState.User u = r.user();
            if (r.s("email") != null && !r.s("email").equals(u.email) && r.s("otp") == null) {
                u.smsOtp = st.newOtp(); // sent to the new e-mail
                u.profile.add("pending", r.b.deepCopy());
                JsonObject p = profile(u);
                p.addProperty("otpToken", s.id("OTK"));
                return p;
            }
            applyProfile(u, r.b);
            return profile(u);
        };
        s.add("profile", profileSave);
        s.add("profile/update", profileSave);
        s.add("profile/photo", r -> {
            r.user().profilePhoto = "http://127.0.0.1/photos/" + r.user().mobile + "/" + r.s("part");
            return profile(r.user());
        });
        s.add("GET profile/photo", r -> profile(r.user()));
        s.add("delete/photo", r -> {
            r.user().profilePhoto = null;
            return profile(r.user());
        });
        s.add("my-location", r -> "Location recorded");
        s.add("feedback", r -> {
            r.user().feedback.add(r.b.deepCopy());
            return "Thank you for your feedback";
        });
        s.add("fetch-linked-merchants", r -> o("merchants", new JsonArray()));
        s.add("save-fcm-token", r -> {
            if (r.u != null) r.u.fcmToken = r.s("fcmToken", "token");
            return o("status", "SUCCESS", "message", "Token saved");
        });
        s.add("fcm-token-exception", r -> "Recorded");
        // home
        s.add("banners", r -> {
            // bannerType is a list of types (["APP_INFO"]) or one type
            JsonElement types = r.b.has("bannerType") ? r.b.get("bannerType") : r.q.get("type");
            if (types == null || !types.isJsonArray()) return new AppServer.Raw(rawList(s.filter("banners", "bannerType", r.s("bannerType", "type"))));
            JsonArray out = new JsonArray();
            for (JsonElement t : types.getAsJsonArray()) out.addAll(s.filter("banners", "bannerType", t.getAsString()));
            return new AppServer.Raw(rawList(out));
        });
        s.add("banner-template", r -> firstOr(s.filter("banners", "bannerId", r.s("bannerId", "id"))));
        s.add("banner-activity", r -> firstOr(s.filter("banners", "bannerId", r.s("bannerId", "id"))));
        s.add("confirmation-banner", r -> firstOr(s.filter("banners", "bannerType", "CONFIRMATION")));
        s.add("get-overlay-screen-details", r -> firstOr(s.filter("banners", "bannerType", "OVERLAY")));
        s.add("check-outage", r -> o("banks", s.cat("outages")));
        s.add("get-parameters", r -> AppServer.parameters());
        s.add("notifications", r -> {
            // the app asks for one kind: "incoming_request" and "home" (collects and mandates still pending),
            // "message_center" (everything else)
            AppState.User u = r.user();
            String kind = r.s("notificationType");
            JsonArray all = AppServer.arr(u.notifications), shown = new JsonArray();
            int collect = 0, mandate = 0, unread = 0;
            for (JsonElement e : all) {
                JsonObject n = e.getAsJsonObject();
                String type = String.valueOf(AppServer.str(n, "notificationType")).toLowerCase();
                boolean request = type.equals("collect_request") || type.contains("mandate");
                JsonObject p = n.has("payload") && n.get("payload").isJsonObject() ? n.getAsJsonObject("payload") : new JsonObject();
                boolean pending = request && (!p.has("status") || "PENDING".equalsIgnoreCase(AppServer.str(p, "status")));
                if (type.equals("collect_request")) collect++;
                if (type.contains("mandate")) mandate++;
                if ("false".equals(AppServer.str(n, "isRead"))) unread++;
                if (kind == null || ("incoming_request".equals(kind) && pending) || ("home".equals(kind) && pending)
                        || ("message_center".equals(kind) && !request)) shown.add(n);
            }
            return o("responses", AppServer.page(shown, r.s("pageNumber", "page"), r.s("pageSize", "size")),
                    "allNotificationCount", o("collectRequestCount", collect, "mandateCount", mandate, "totalCount", unread));
        });
        s.add("PUT notifications", r -> {
            String id = r.s("notificatioId", "notificationId", "id");
            synchronized (r.user().notifications) {
                for (JsonObject n : r.user().notifications) if (id == null || id.equals(AppServer.str(n, "notificatioId"))) n.addProperty("isRead", "true");
            }
            return o("status", "SUCCESS");
        });
    }

    static Object login(AppServer s, AppServer.Req r, String passcode) {
        AppState st = s.state;
        AppState.User u = r.user();
        if (u.lockedUntil > System.currentTimeMillis()) {
            throw new LockFail(s, u);
        }
        if (u.passcode == null || !u.passcode.equals(passcode)) {
            if (++u.wrongPasscodes >= st.maxPasscodeAttempts) {
                u.lockedUntil = System.currentTimeMillis() + st.lockSeconds * 1000L;
                throw new LockFail(s, u);
            }
            throw new AppServer.Fail("YPNXT01", "Incorrect passcode. " + (st.maxPasscodeAttempts - u.wrongPasscodes) + " attempt(s) left");
        }
        u.wrongPasscodes = 0;
        if (r.device != null && !u.devices.isEmpty() && !u.devices.contains(r.device)) {
            u.smsOtp = st.newOtp();
            throw new AppServer.Fail("YPNXT02", "Verify the OTP sent to your mobile");
        }
        if (r.device != null) u.devices.add(r.device);
        if (st.mandatoryUpdate) {
            AppServer.Fail update = new AppServer.Fail("YPNXT909", "Update required");
            update.body = o("mandatoryUpdate", true); // the app reads the kind of update from the body
            throw update;
        }
        return s.loginBody(u, r.device);
    }

    /** Locked account: code YP47 with lockedPeriod (seconds) in the body. */
    static final class LockFail extends AppServer.Fail {
        LockFail(AppServer s, AppState.User u) {
            super("YP47", "Account locked");
            body = o("lockedPeriod", String.valueOf(Math.max(1, (u.lockedUntil - System.currentTimeMillis()) / 1000)));
        }
    }

    static String lower(String v) {
        return v == null ? null : v.trim().toLowerCase(Locale.ROOT);
    }

    static void setVpa(AppState st, AppState.User u, String vpa) {
        if (vpa == null) return;
        st.vpaToMobile.put(vpa, u.mobile);
        if (!u.vpas.contains(vpa)) u.vpas.add(vpa);
        if (u.vpa == null) u.vpa = vpa;
    }

    /** The account a bank holds for this user; made on first discovery, stable afterwards. */
    static JsonObject discover(AppServer s, AppState.User u, String code, String type) {
        for (AppState.Account a : s.state.accounts.values())
            if (u.mobile.equals(a.owner) && code.equals(AppServer.str(a.info, "bankCode")) && (type == null ? "SAVINGS" : type).equals(AppServer.str(a.info, "type"))) {
                JsonObject info = a.info.deepCopy();
                info.addProperty("mpinSet", a.pin != null ? "true" : "false");
                return info;
            }
        JsonArray banks = s.filter("banks", "code", code);
        String bankName = banks.size() > 0 ? AppServer.str(banks.get(0).getAsJsonObject(), "name") : code;
        String versions = banks.size() > 0 ? AppServer.str(banks.get(0).getAsJsonObject(), "versionsSupportedCSV") : null; // UPI Lite banks name them
        String number = String.format(Locale.US, "%012d", Math.abs((u.mobile + code).hashCode()) % 1_000_000_000_000L);
        String id = s.id(code + "AC");
        JsonObject info = o("bankAccountUniqueId", id, "maskedAccountNumber", "XXXXXXXX" + number.substring(8), "ifsc", code + "0000001",
                "bankCode", code, "code", code, "bankName", bankName, "name", u.name, "type", type == null ? "SAVINGS" : type, "accSubType", "SAVINGS",
                "mpinLength", "4", "otpLength", s.state.bankOtp.length() + "", "atmPinLength", "4", "mobRegFormat", "FORMAT1", "referenceId", s.id("REF"),
                "aadhaarEnabled", "true", "isAadhaarNumberAvailable", "true", "mpinSet", "false", "versionsSupportedCSV", versions);
        AppState.Account a = new AppState.Account(info, u.mobile, new BigDecimal(s.state.startingBalance));
        s.state.accounts.put(id, a);
        return info.deepCopy();
    }

    static JsonObject upiModel(AppServer s, AppState.User u) {
        JsonArray vpas = new JsonArray(), nums = new JsonArray();
        for (String v : u.vpas) {
            vpas.add(o("vpa", v, "isPrimary", v.equals(u.vpa), "vpaCategory", "DEFAULT", "status", u.disabled.contains(v) ? "INACTIVE" : "ACTIVE", "ypnxtUserId", u.mobile, "createdDate", AppServer.now()));
            if (u.upiNumber != null && v.startsWith(u.upiNumber + "@"))
                nums.add(o("upiNumber", u.upiNumber, "vpa", v, "linkedWithVpa", u.upiNumberVpa != null ? u.upiNumberVpa : u.vpa,
                        "upiNumberStatus", u.disabled.contains(u.upiNumber) ? "DISABLED" : "ACTIVE", "ypnxtUserId", u.mobile));
        }
        JsonArray deleted = new JsonArray();
        for (String n : u.deletedUpiNumbers) deleted.add(o("upiNumber", n, "linkedWithVpa", u.vpa, "upiNumberStatus", "DELETED",
                "upiNumberStatusUpdatedAt", u.upiNumberDeletedOn.get(n), "ypnxtUserId", u.mobile));
        return o("userName", u.name, "upiConsent", u.upiConsent, "vpaAccounts", vpas, "upiAccounts", nums, "deletedUpiAccounts", deleted,
                "vpa", u.vpa, "status", "SUCCESS", "customerMobileNumber", u.mobile, "gatewayResponseStatus", "SUCCESS", "gatewayResponseCode", "00");
    }

    static JsonObject profile(AppState.User u) {
        JsonObject p = u.profile.deepCopy();
        p.remove("pending");
        p.addProperty("name", u.name);
        p.addProperty("email", u.email);
        p.addProperty("mobile", u.mobile);
        p.addProperty("vpa", u.vpa);
        p.addProperty("profilePhoto", u.profilePhoto);
        return p;
    }

    static void applyProfile(AppState.User u, JsonObject b) {
        JsonObject src = u.profile.has("pending") && b.has("otp") ? u.profile.getAsJsonObject("pending") : b;
        for (String k : new String[]{"nickName", "dateOfBirth", "gender", "stateOfResidence", "langKey", "emailVerified"})
            if (src.has(k)) u.profile.add(k, src.get(k));
        if (src.has("name") && !src.get("name").isJsonNull()) u.name = src.get("name").getAsString();
        if (src.has("email") && !src.get("email").isJsonNull()) u.email = src.get("email").getAsString();
        u.profile.remove("pending");
    }

    static JsonObject rawList(JsonArray a) {
        JsonObject o = AppServer.envelope("YPNXT000", "SUCCESS", "Success", a);
        return o;
    }

    static JsonElement firstOr(JsonArray a) {
        return a.size() > 0 ? a.get(0) : new JsonObject();
    }
}
