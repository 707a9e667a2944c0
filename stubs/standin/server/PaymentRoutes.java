// Stands in for the app server's payment services: payees, send money, history, collect requests, mandates, UPI Lite, FASTag, complaints.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Base64;
import java.util.Locale;

import static standin.server.AppState.o;

final class PaymentRoutes {
    private PaymentRoutes() {
    }

    static void add(AppServer s) {
        AppState st = s.state;
        // payees
        AppServer.Handler verify = r -> {
            String vpa = AccountRoutes.lower(r.s("vpa", "payeeVpa", "customerVpa"));
            if (vpa == null || !vpa.matches("[a-z0-9.\\-_]+@[a-z0-9.]+")) throw new AppServer.Fail("YPNXT06", "Invalid UPI ID");
            AppState.User owner = st.user(st.vpaToMobile.get(vpa));
            if (owner == null && vpa.endsWith("@mapper.npci")) { // the NPCI mapper: a mobile or UPI number names its user's primary UPI ID
                String number = vpa.substring(0, vpa.indexOf('@'));
                owner = st.user(st.vpaToMobile.getOrDefault(number + st.vpaSuffix, number));
                if (owner == null || owner.vpa == null) throw new AppServer.Fail("YPNXT06", "UPI number not found");
                vpa = owner.vpa;
            }
            JsonObject tag = fastag(r.u, vpa);
            // An address under any handle other than this server's own suffix passes without a
            // lookup, and its part before '@' becomes the payee name. A real UPI verify-VPA
            // resolves the address through the network and rejects unknown ones.
            if (owner == null && tag == null && vpa.endsWith(st.vpaSuffix)) throw new AppServer.Fail("YPNXT06", "UPI ID not found");
            // a payee id only for a payee this user has saved (or saves now): the app sends a new one to be named and saved
            JsonObject saved = r.u == null ? null : saved(r.u, vpa);
            // an account at another bank (account@IFSC.ifsc.npci) has no holder's name here: the name the user saved it under, if any
            String name = owner != null ? owner.name : tag != null ? "FASTag " + AppServer.str(tag, "vehicleNumber")
                    : vpa.endsWith(".ifsc.npci") ? (saved == null ? null : AppServer.str(saved, "registeredBankName")) : vpa.substring(0, vpa.indexOf('@'));
            JsonObject p = o("vpa", vpa, "payeeName", name, "registeredBankName", name, "payeeType", r.s("payeeType") == null ? "VPA" : r.s("payeeType"),
                    "status", "ACTIVE", "isMerchant", "false", "ypnxtUserId", owner == null ? null : owner.mobile,
                    "payeeId", saved != null ? AppServer.str(saved, "payeeId") : "true".equals(r.s("autosave")) && r.u != null ? s.id("P") : null,
                    "blocked", saved != null ? blocked(saved) : null, "nickName", saved != null ? AppServer.str(saved, "nickName") : null);
            if (vpa.endsWith(".ifsc.npci")) { // a bank account's address: account@IFSC.ifsc.npci, at the bank it was saved with
                p.addProperty("accountNumber", vpa.substring(0, vpa.indexOf('@')));
                p.addProperty("ifsc", vpa.substring(vpa.indexOf('@') + 1, vpa.indexOf(".ifsc.npci")).toUpperCase(Locale.ROOT));
                if (saved != null) for (String k : new String[]{"bankName", "bankCode"}) if (AppServer.str(saved, k) != null) p.addProperty(k, AppServer.str(saved, k));
            }
            if ("true".equals(r.s("autosave")) && r.u != null) save(r.u, p);
            return p;
        };
        s.add("verify-vpa", verify);
        s.add("payee", r -> {
            JsonObject p = r.b.deepCopy();
            p.remove("deviceId");
            p.remove("simId");
            if (!p.has("payeeId")) p.addProperty("payeeId", s.id("P"));
            // a FASTag payee (its vehicle as account number) is paid at its tag's recharge VPA
            if ("TALTAZO".equalsIgnoreCase(AppServer.str(p, "payeeType")) && AppServer.str(p, "vpa") == null && AppServer.str(p, "accountNumber") != null)
                p.addProperty("vpa", rechargeVpa(AppServer.str(p, "accountNumber")));
            // a bank-account payee's VPA is account@IFSC.ifsc.npci
            String vpa = AppServer.str(p, "vpa");
            if (vpa != null && vpa.toLowerCase(Locale.ROOT).endsWith(".ifsc.npci") && vpa.contains("@")) {
                p.addProperty("accountNumber", vpa.substring(0, vpa.indexOf('@')));
                p.addProperty("payeeAccountNo", vpa.substring(0, vpa.indexOf('@')));
                p.addProperty("ifsc", vpa.substring(vpa.indexOf('@') + 1, vpa.toLowerCase(Locale.ROOT).indexOf(".ifsc.npci")).toUpperCase(Locale.ROOT));
            }
            save(r.user(), p);
            return p;
        });
        s.add("get-payee", r -> {
            JsonArray out = new JsonArray();
            String type = r.s("payeeType", "type"), q = r.s("searchText", "payeeName", "search");
            JsonElement block = r.b == null ? null : r.b.get("shouldBlock");
            for (JsonElement e : AppServer.arr(r.user().payees)) {
                JsonObject p = e.getAsJsonObject();
                // blocked payees are the ones recent-payee/block marked "Y"
                if (block != null && block.isJsonPrimitive() && block.getAsBoolean() != "true".equals(blocked(p))) continue;
                if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(AppServer.str(p, "payeeType"))) continue;
                if (q != null && !q.isEmpty() && !String.valueOf(AppServer.str(p, "payeeName")).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
                if (p.has("blocked")) p.addProperty("blocked", blocked(p));
                out.add(p);
            }
            return out;
        });
        s.add("payee-delete", r -> {
            String id = r.s("payeeId", "vpa");
            String type = null;
            synchronized (r.user().payees) {
                for (JsonObject p : r.user().payees) if (id != null && (id.equals(AppServer.str(p, "payeeId")) || id.equals(AppServer.str(p, "vpa")))) type = AppServer.str(p, "payeeType");
                r.user().payees.removeIf(p -> id != null && (id.equals(AppServer.str(p, "payeeId")) || id.equals(AppServer.str(p, "vpa"))));
            }
            // the payees left of the deleted one's kind (the screen lists one kind: bank accounts)
            JsonArray left = new JsonArray();
            for (JsonElement e : AppServer.arr(r.user().payees))
                if (type == null || type.equalsIgnoreCase(AppServer.str(e.getAsJsonObject(), "payeeType"))) left.add(e);
            return left;
        });
        AppServer.Handler recentPayee = r -> {
            JsonObject p = payee(s, r.user(), r.s("upi", "vpa"));
            if (r.path.endsWith("addNickName")) p.addProperty("nickName", r.s("nickname"));
            if (r.path.endsWith("pin")) p.addProperty("pinStatus", r.s("pinUnpin"));
            if (r.path.endsWith("block")) p.addProperty("blocked", r.s("blockUnblock"));
            if (r.path.endsWith("delete-profile-photo")) p.remove("profilePhotoUrl");
            // The photo URL is built only from the request's "part" value, and no image is stored
            // or served at it. A real upload keeps the image.
            if (r.path.endsWith("update-profile-photo")) p.addProperty("profilePhotoUrl", "http://127.0.0.1/photos/payee/" + r.s("part"));
            return "Updated";
        };
        for (String k : new String[]{"recent-payee/addNickName", "recent-payee/pin", "recent-payee/block", "recent-payee/delete-profile-photo",
                "recent-payee/update-profile-photo"})
            s.add(k, recentPayee);
        s.add("recent-transactors", r -> {
            JsonArray out = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement e : s.history(r)) {
                JsonObject t = e.getAsJsonObject();
                boolean credit = "CREDIT".equals(AppServer.str(t, "transactionType"));
                String other = credit ? AppServer.str(t, "payerVpa") : AppServer.str(t, "payeeVpa");
                if (other == null || !seen.add(other)) continue;
                // one transactor a counterparty (RecentTransactors' rows): who, and what the user saved about them (pin, block, nickname, photo)
                JsonObject saved = saved(r.user(), other);
                String name = credit ? AppServer.str(t, "payerName") : AppServer.str(t, "payeeName");
                AppState.User owner = st.user(st.vpaToMobile.get(other.toLowerCase(Locale.ROOT)));
                if (name == null && owner != null) name = owner.name;
                JsonObject row = o("transactorId", other, "vpa", other, "registeredBankName", name != null ? name : other,
                        "payeeType", saved != null && AppServer.str(saved, "payeeType") != null ? AppServer.str(saved, "payeeType") : "VPA", "mcc", AppServer.str(t, "mcc"),
                        "lastPaid", AppServer.str(t, "createdDate"), "pinStatus", saved != null && AppServer.str(saved, "pinStatus") != null ? AppServer.str(saved, "pinStatus") : "N");
                if (saved != null) for (String k : new String[]{"nickName", "profilePhotoUrl", "accountNumber", "bankName", "bankCode", "mobileNumber"})
                    if (AppServer.str(saved, k) != null) row.addProperty(k, AppServer.str(saved, k));
                if (saved != null && saved.has("blocked")) row.addProperty("blocked", blocked(saved));
                out.add(row);
            }
            return o("recentTransactors", out);
        });
        s.add("get-ifsc", r -> s.filter("branches", "~bankName", r.s("bankName"), "~branchName", r.s("branchName"), "pin", r.s("pin")));
        s.add("upi-handles", r -> o("handles", s.cat("handles")));
        s.add("scan-vpa", r -> {
            // the server's reading of a scanned upi:// text: the payee and the QR's parameters (a "mandate" host is a mandate QR)
            String text = r.s("scanResult", "qrString", "vpa", "url");
            java.util.Map<String, String> q = new java.util.HashMap<>();
            String host = "";
            if (text != null && text.contains("?")) {
                String head = text.substring(0, text.indexOf('?'));
                host = head.substring(head.indexOf("://") + 1).replace("/", "");
                for (String kv : text.substring(text.indexOf('?') + 1).split("&"))
                    if (kv.indexOf('=') > 0) q.put(kv.substring(0, kv.indexOf('=')).toLowerCase(Locale.ROOT),
                            java.net.URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
            String vpa = q.getOrDefault("pa", text != null && text.contains("@") && !text.contains("?") ? text : null);
            if (vpa == null || !vpa.contains("@")) throw new AppServer.Fail("YPNXT06", "Sorry, we are unable to recognize this QR code");
            String name = q.getOrDefault("pn", vpa.substring(0, vpa.indexOf('@')));
            JsonObject scan = o("payeeName", name, "amount", q.get("am"), "mam", q.get("mam"), "remark", q.get("tn"), "mcc", q.get("mc"), "mode", q.get("mode"),
                    "initiationMode", q.get("mode"), "purpose", q.get("purpose"), "transactionReference", q.get("tr"), "validityStart", q.get("validitystart"),
                    "validityEnd", q.get("validityend"), "recurrencePattern", q.get("recur"), "recurrenceValue", q.get("recurvalue"), "recurrenceRule", q.get("recurtype"),
                    "amountRule", q.get("amrule"), "urlType", "mandate".equalsIgnoreCase(host) ? "mandate" : r.s("urlType"), "requestScanQr", r.b.deepCopy(),
                    "enTips", q.containsKey("mc") && !"mandate".equalsIgnoreCase(host) ? "Y" : "N"); // a merchant's pay QR (it has a merchant code) takes a tip
            // the payee's per-transaction limit is the QR payment limit the login's parameters give
            return o("scanResult", scan, "vpa", o("vpa", vpa, "payeeName", name, "registeredBankName", name, "payeeType", "scan",
                    "perTxnLimit", AppServer.str(AppServer.parameters(), "MAX_PER_TXN_AMT_ALLOWED_QR_REQUEST")));
        });
        // send money and history
        // v1/send-money: ServiceRoutes (the channel decides what a payment creates)
        s.add("v1/transaction-status", r -> AppServer.view(s.findTxn(r), r.user().mobile));
        AppServer.Handler hist = r -> {
            JsonArray h = s.history(r);
            if (h.size() == 0) throw new AppServer.Fail("YPNXT55", "No transactions found");
            // the list tells each row's side: DEBIT or CREDIT for this user
            for (JsonElement e : h)
                if (!e.getAsJsonObject().has("transactionSubType")) e.getAsJsonObject().addProperty("transactionSubType", AppServer.str(e.getAsJsonObject(), "transactionType"));
            return h;
        };
        s.add("v1/transaction/history", hist);
        s.add("search-transtion-history", hist);
        s.add("transaction/pdf", r -> {
            StringBuilder sb = new StringBuilder("Statement " + r.user().mobile + "\n");
            for (JsonElement e : s.history(r)) {
                JsonObject t = e.getAsJsonObject();
                sb.append(AppServer.str(t, "transactionDate")).append(' ').append(AppServer.str(t, "transactionType")).append(' ')
                        .append(AppServer.str(t, "amount")).append(' ').append(AppServer.str(t, "payeeVpa")).append('\n');
            }
            return o("pdfLink", Base64.getEncoder().encodeToString(pdf(sb.toString())), "description", "statement.pdf");
        });
        // collect requests
        s.add("request-money", r -> {
            AppState.User u = r.user();
            String payerVpa = AccountRoutes.lower(r.s("payerVpa", "vpa", "payeeVpa"));
            AppState.User payer = st.user(st.vpaToMobile.get(payerVpa));
            String upiId = s.id("COL");
            // a payer who has blocked the requester never gets the request: it is declined at once
            boolean refused = payer != null && "true".equals(blocked(saved(payer, u.vpa)));
            // the request is valid to the end of the day the requester picked (the app sends it as yyyy-MM-dd)
            String expiry = AppServer.day(r.s("expiry", "date")) == null ? null : AppServer.day(r.s("expiry", "date")) + "T23:59:59";
            JsonObject t = o("upiRequestId", upiId, "gatewayTransactionId", s.id("GTX"), "payeeVpa", u.vpa, "payeeName", u.name, "payerVpa", payerVpa,
                    "amount", r.s("amount"), "remarks", r.s("remarks", "note"), "transactionType", "COLLECT", "type", "COLLECT", "gatewayResponseStatus", refused ? "DECLINED" : "PENDING",
                    "transactionTimestamp", AppServer.now(), "createdDate", AppServer.now(), "expiry", expiry, "_payer", payer == null ? null : payer.mobile,
                    "_payee", u.mobile);
            synchronized (st.transactions) {
                st.transactions.add(t);
            }
            // the app's incoming list reads "collect_request" and the payee's registered name
            if (payer != null && !refused) s.notify(payer, "collect_request", u.name + " requested Rs." + r.s("amount"), o("upiRequestId", upiId,
                    "payee", o("vpa", u.vpa, "payeeName", u.name, "registeredBankName", u.name, "isMerchantVerified", "false"),
                    "payerVpa", payerVpa, "amount", r.s("amount"), "remarks", r.s("remarks", "note"), "status", "PENDING", "transactionType", "COLLECT", "expiry", expiry));
            return AppServer.view(t, u.mobile);
        });
        s.add("transaction-collect", r -> {
            JsonObject c = s.findTxn(r);
            if (!"PENDING".equals(AppServer.str(c, "gatewayResponseStatus"))) throw new AppServer.Fail("YPNXT10", "Request already processed");
            String action = String.valueOf(r.s("requestType", "collectType")).toUpperCase(Locale.ROOT);
            if (action.contains("DECLINE") || action.contains("REJECT") || action.contains("BLOCK") || action.contains("SPAM")) {
                c.addProperty("gatewayResponseStatus", "DECLINED");
                // declined with a block: the requester stays blocked for this user (as recent-payee/block marks a payee)
                if (action.contains("BLOCK")) payee(s, r.user(), r.s("payeeVpa") != null ? r.s("payeeVpa") : AppServer.str(c, "payeeVpa")).addProperty("blocked", "Y");
            } else {
                r.b.addProperty("payeeVpa", AppServer.str(c, "payeeVpa"));
                r.b.addProperty("amount", AppServer.str(c, "amount"));
                JsonObject t = s.transfer(r, "COLLECT");
                c.addProperty("gatewayResponseStatus", "SUCCESS");
                c.addProperty("refId", AppServer.str(t, "transactionId"));
            }
            markNotification(r.user(), AppServer.str(c, "upiRequestId"), AppServer.str(c, "gatewayResponseStatus"));
            return AppServer.view(c, r.user().mobile);
        });
        // mandates
        s.add("mandate/create", r -> {
            AppState.User u = r.user();
            AppState.Account a = s.account(r);
            s.checkPin(a, r.s("credBlock"), "MPIN");
            JsonObject m = r.b.deepCopy();
            m.remove("credBlock");
            m.addProperty("mandateId", s.id("M"));
            m.addProperty("umn", s.id("UMN") + st.vpaSuffix);
            m.addProperty("orgMandateId", AppServer.str(m, "mandateId"));
            m.addProperty("mandateStatus", "ONGOING"); // a running mandate, as the app names it
            m.addProperty("payerVpa", u.vpa);
            m.addProperty("role", "PAYER");
            m.addProperty("gatewayResponseStatus", "SUCCESS");
            m.addProperty("createdDate", AppServer.now());
            m.addProperty("ypnxtUserId", u.mobile);
            // what the autopay list reads: the kind (a UPI Lite auto top-up carries its top-up amount) and the payee's verified name
            String kind = AppServer.str(m, "transactionType");
            if (!m.has("mandateType")) m.addProperty("mandateType", "LITE_MANDATE".equals(kind) || "LITE_TOPUP".equals(kind) ? kind : "RECURRING");
            if (!m.has("payeeVerifiedName")) {
                AppState.User payee = st.user(st.vpaToMobile.get(String.valueOf(AppServer.str(m, "payeeVpa")).toLowerCase(Locale.ROOT)));
                String name = payee != null ? payee.name : AppServer.str(m, "recipientName") != null ? AppServer.str(m, "recipientName") : AppServer.str(m, "mandateName");
                m.addProperty("payeeVerifiedName", name != null ? name : AppServer.str(m, "payeeVpa"));
            }
            if (!m.has("refUrl")) m.addProperty("refUrl", ""); // the mandate's reference link: none made here
            synchronized (u.mandates) {
                u.mandates.add(m);
            }
            return m;
        });
        s.add("mandate/list", r -> {
            JsonArray out = new JsonArray();
            String status = r.s("mandateStatus", "status"), kind = r.s("kind");
            for (JsonElement e : AppServer.arr(r.user().mandates)) {
                String ms = AppServer.str(e.getAsJsonObject(), "mandateStatus");
                // the autopay tabs ask by kind: active (running or paused) or inactive (the rest)
                boolean active = "ONGOING".equalsIgnoreCase(ms) || "PAUSED".equalsIgnoreCase(ms);
                if (kind != null && !kind.isEmpty() && "active".equalsIgnoreCase(kind) != active) continue;
                if (status == null || status.isEmpty() || status.equalsIgnoreCase(ms)) out.add(e);
            }
            return o("mandatesDtos", out);
        });
        AppServer.Handler mandateChange = r -> {
            JsonObject m = mandate(r);
            String type = String.valueOf(r.s("requestType")).toUpperCase(Locale.ROOT);
            if (r.s("credBlock") != null) s.checkPin(s.account(r), r.s("credBlock"), "MPIN");
            if (r.path.endsWith("pause")) {
                m.addProperty("mandateStatus", type.contains("UNPAUSE") || type.contains("RESUME") ? "ONGOING" : "PAUSED");
                m.addProperty("pauseStart", r.s("pauseStart"));
                m.addProperty("pauseEnd", r.s("pauseEnd"));
            } else if (type.contains("REVOKE")) m.addProperty("mandateStatus", "REVOKED");
            else {
                if (r.s("amount") != null) m.addProperty("amount", r.s("amount"));
                if (r.s("validityEnd") != null) m.addProperty("validityEnd", r.s("validityEnd"));
            }
            m.addProperty("gatewayResponseStatus", "SUCCESS");
            return m;
        };
        s.add("mandate/update", mandateChange);
        s.add("mandate/pause", mandateChange);
        s.add("isapprove-mandate", r -> {
            JsonObject m = mandate(r);
            String type = String.valueOf(r.s("requestType")).toUpperCase(Locale.ROOT);
            if (type.contains("DECLINE") || type.contains("REJECT")) m.addProperty("mandateStatus", "DECLINED");
            else {
                s.checkPin(s.account(r), r.s("credBlock"), "MPIN");
                m.addProperty("bankAccountUniqueId", s.account(r).id()); // the account that pays the mandate
                m.addProperty("mandateStatus", "ONGOING");
                m.addProperty("mandateApprovedAt", AppServer.now());
            }
            markNotification(r.user(), AppServer.str(m, "upiRequestId"), AppServer.str(m, "mandateStatus"));
            return m;
        });
        // UPI Lite
        s.add("check-lite-consent", r -> {
            AppState.User u = r.user();
            String liteAccount = null;
            for (AppState.Account a : s.linked(u)) if (a.info.has("dorvoZoLrn")) liteAccount = a.id();
            return o("dorvoZoConsent", u.liteActive ? "YES" : "NO", "dorvoZoEnabled", u.liteActive ? "YES" : "NO", "bankAccountUniqueId", liteAccount,
                    "autoLiteActive", liteMandate(u) != null, "balance", u.liteBalance.toPlainString());
        });
        s.add("upi-lite-register", r -> {
            AppState.User u = r.user();
            AppState.Account a = s.account(r);
            // the account's UPI Lite reference (LRN); the UPI PIN comes with the first top-up
            if (r.s("credBlock") != null) s.checkPin(a, r.s("credBlock"), "MPIN");
            u.liteActive = true;
            String lrn = s.id("LRN");
            a.info.addProperty("dorvoZoLinked", "YES");
            a.info.addProperty("dorvoZoLrn", lrn);
            return o("status", "SUCCESS", "lrn", lrn, "balance", u.liteBalance.toPlainString());
        });
        s.add("upi-lite-sync", r -> o("amount", r.user().liteBalance.toPlainString(), "gatewayResponseStatus", "SUCCESS", "utilizedAmount", "0.00"));
        s.add("update-upi-lite-balance", r -> {
            AppState.User u = r.user();
            if (r.s("amount") != null) u.liteBalance = u.liteBalance.add(new BigDecimal(r.s("amount")));
            return o("balance", u.liteBalance.toPlainString(), "status", "SUCCESS");
        });
        s.add("zero-balance-disablement", r -> {
            AppState.User u = r.user();
            AppState.Account a = s.account(r);
            a.balance = a.balance.add(u.liteBalance);
            u.liteBalance = BigDecimal.ZERO;
            u.liteActive = false;
            for (AppState.Account l : s.linked(u)) {
                l.info.remove("dorvoZoLinked");
                l.info.remove("dorvoZoLrn");
            }
            return o("gatewayResponseStatus", "SUCCESS", "amount", "0.00");
        });
        s.add("fetch-lite-mandate", r -> {
            JsonObject m = liteMandate(r.user());
            if (m == null) throw new AppServer.Fail("YPNXT50", "No auto load is set up for UPI Lite");
            return m.deepCopy();
        });
        s.add("execute-mandate", r -> {
            AppState.User u = r.user();
            AppState.Account a = s.account(r);
            JsonObject m = mandate(r);
            BigDecimal amt = new BigDecimal(r.s("amount") == null ? "0" : r.s("amount"));
            if (a.balance.compareTo(amt) < 0) throw new AppServer.Fail("Z9", "Insufficient funds");
            a.balance = a.balance.subtract(amt);
            u.liteBalance = u.liteBalance.add(amt);
            // a one-time top-up's mandate is used up by its execution
            if ("ONETIME".equalsIgnoreCase(AppServer.str(m, "recurrencePattern"))) m.addProperty("mandateStatus", "COMPLETED");
            return o("gatewayResponseStatus", "SUCCESS", "amount", amt.toPlainString(), "autoLoadAmount", AppServer.str(m, "autoTopUpAmount"), "lastExecutionAmt", amt.toPlainString());
        });
        s.add("update-lite-mandate", r -> {
            JsonObject m = mandate(r);
            for (String k : new String[]{"amount", "threshold", "autoTopUpAmount", "mandateStatus"}) if (r.s(k) != null) m.addProperty(k, r.s(k));
            return m;
        });
        // FASTag
        // the user's FASTag account (TaltazoListResponse): one consumer holding the user's tags, none before the first tag
        s.add("user-fastags", r -> {
            AppState.User u = r.user();
            JsonArray tags = new JsonArray(), consumers = new JsonArray();
            for (JsonElement e : AppServer.arr(u.fastags)) {
                JsonObject t = e.getAsJsonObject();
                tags.add(o("vehicleNo", AppServer.str(t, "vehicleNumber"), "vrn", AppServer.str(t, "vehicleNumber"), "tagId", AppServer.str(t, "tagId"),
                        "currentStatus", AppServer.str(t, "status")));
            }
            if (tags.size() > 0) consumers.add(o("consumerName", u.name, "accountNumber", "FT" + u.mobile, "partnerConsumerId", "PC" + u.mobile,
                    "currentBalance", AppServer.str(u.fastags.get(0), "balance"),
                    "limitAccountId", "LA" + u.mobile, "vrn", AppServer.str(tags.get(0).getAsJsonObject(), "vrn"), "m2Pfastags", tags));
            return o("consumerList", consumers);
        });
        s.add("fastags-details", r -> {
            String vehicle = r.s("vehicleNumber", "vehicleNo");
            JsonArray out = new JsonArray();
            for (JsonElement e : AppServer.arr(r.user().fastags))
                if (vehicle == null || vehicle.equalsIgnoreCase(AppServer.str(e.getAsJsonObject(), "vehicleNumber"))) out.add(e);
            if (out.size() == 0 && vehicle != null) {
                JsonObject tag = o("vehicleNumber", vehicle, "tagId", s.id("TAG"), "balance", "0.00", "status", "ACTIVE");
                r.user().fastags.add(tag);
                out.add(tag);
            }
            return out;
        });
        s.add("taltazo-balance", r -> {
            String key = r.s("tagId", "vehicleNumber", "vehicleNo", "fastTagId");
            if (key == null || key.isEmpty()) throw new AppServer.Fail("FT003", "Invalid vehicle number");
            JsonObject tag = null;
            for (JsonElement e : AppServer.arr(r.user().fastags)) {
                JsonObject t = e.getAsJsonObject();
                if (key.equalsIgnoreCase(AppServer.str(t, "tagId")) || key.equalsIgnoreCase(AppServer.str(t, "vehicleNumber"))) tag = t;
            }
            if (tag == null) {
                tag = o("vehicleNumber", key.toUpperCase(java.util.Locale.ROOT), "tagId", s.id("TAG"), "balance", "0.00", "status", "ACTIVE");
                r.user().fastags.add(tag);
            }
            String vehicle = AppServer.str(tag, "vehicleNumber");
            return o("balance", AppServer.str(tag, "balance"), "vehicleNumber", vehicle, "availableBalance", AppServer.str(tag, "balance"),
                    "currentBalance", AppServer.str(tag, "balance"), "registrationNumber", vehicle, "registrationType", r.s("type") == null ? "VRN" : r.s("type"),
                    "customerName", r.user().name, "tagCurrentStatus", "ACTIVE".equals(AppServer.str(tag, "status")) ? "NO_EXCEPTION" : AppServer.str(tag, "status"),
                    "vpa", rechargeVpa(vehicle), "minAmt", "100", "maxAmt", "10000");
        });
        s.add("fastags-transactions", r -> {
            r.b.addProperty("channelType", "TALTAZO");
            JsonArray h = s.history(r);
            // the tag's statement: each recharge the user paid is money added to the tag, in the issuer's shape the app asks
            // for (by vehicle: M2C on "type" and "time"; by limit account: TALTAZO_LOAD on "accountEntryType" and createdDate)
            boolean byVehicle = r.s("registrationNumber") != null && !r.s("registrationNumber").isEmpty();
            for (JsonElement e : h) {
                JsonObject t = e.getAsJsonObject();
                t.addProperty(byVehicle ? "type" : "accountEntryType", "CREDIT");
                t.addProperty("transactionType", byVehicle ? "M2C" : "TALTAZO_LOAD");
                if (!t.has("time")) t.addProperty("time", AppServer.str(t, "createdDate"));
            }
            return h;
        });
        // complaints
        s.add("complaint-reason", r -> s.cat("complaintReasons"));
        AppServer.Handler raise = r -> {
            JsonObject c = r.b.deepCopy();
            // the complaint shows the transaction it is raised on (payee, amount, time): its fields fill what the request left empty
            try {
                JsonObject t = AppServer.view(s.findTxn(r), r.user().mobile);
                for (String k : t.keySet())
                    if (!c.has(k) || c.get(k).isJsonNull() || (c.get(k).isJsonPrimitive() && c.get(k).getAsString().isEmpty())) c.add(k, t.get(k));
                s.findTxn(r).addProperty("isComplaintRaised", true); // and the transaction has a complaint raised against it
            } catch (AppServer.Fail notFound) {
                // a complaint on an unknown transaction keeps the request's fields
            }
            // the amount and the reason as the complaint screens read them (transactionAmount, complaintReason)
            c.addProperty("transactionAmount", AppServer.str(c, "amount"));
            for (JsonElement e : s.filter("complaintReasons", "reasonId", r.s("reasonId") == null ? "-" : r.s("reasonId")))
                c.addProperty("complaintReason", AppServer.str(e.getAsJsonObject(), "reason"));
            c.addProperty("refId", s.id("CMP"));
            // the complaint's number as the details screen reads it: crn for UPI, complaintId for bill and recharge complaints
            c.addProperty("crn", AppServer.str(c, "refId"));
            c.addProperty("complaintId", AppServer.str(c, "refId"));
            c.addProperty("gatewayResponseStatus", "PENDING");
            c.addProperty("complaintTimestamp", AppServer.now());
            c.addProperty("type", r.path.contains("bbps") ? "BBPS" : r.path.contains("recharge") ? "RECHARGE" : "UPI");
            synchronized (r.user().complaints) {
                r.user().complaints.add(c);
            }
            return c;
        };
        s.add("complaint-raise", raise);
        s.add("bbps-complaint-raise", raise);
        s.add("recharge-complaint-raise", raise);
        // the pending tab asks for type PENDING, the closed tab for CLOSED
        s.add("complaints", r -> AppServer.arr(r.user().complaints.stream().filter(c -> r.s("type") == null
                || "PENDING".equalsIgnoreCase(r.s("type")) == "PENDING".equals(AppServer.str(c, "gatewayResponseStatus"))).collect(java.util.stream.Collectors.toList())));
        AppServer.Handler status = r -> {
            String id = r.s("refId", "complaintId", "crn", "upiRequestId");
            for (JsonObject c : r.user().complaints) if (id != null && (id.equals(AppServer.str(c, "refId")) || id.equals(AppServer.str(c, "upiRequestId")))) return c;
            throw new AppServer.Fail("YPNXT50", "Complaint not found");
        };
        s.add("complaint-status", status);
        s.add("bbps-complaint-status", status);
        s.add("recharge-complaint-status", status);
    }

    static void save(AppState.User u, JsonObject p) {
        synchronized (u.payees) {
            u.payees.removeIf(x -> p.has("vpa") && AppServer.str(p, "vpa") != null && AppServer.str(p, "vpa").equalsIgnoreCase(AppServer.str(x, "vpa"))
                    || p.has("accountNumber") && AppServer.str(p, "accountNumber") != null && AppServer.str(p, "accountNumber").equals(AppServer.str(x, "accountNumber")));
            u.payees.add(p);
        }
    }

    /** The user's FASTag whose recharge VPA (as taltazo-balance names it) this is, or null. */
    static JsonObject fastag(AppState.User u, String vpa) {
        if (u == null) return null;
        synchronized (u.fastags) {
            for (JsonObject t : u.fastags) if (vpa.equalsIgnoreCase(rechargeVpa(AppServer.str(t, "vehicleNumber")))) return t;
        }
        return null;
    }

    /** The VPA that recharges the FASTag of the vehicle. */
    static String rechargeVpa(String vehicle) {
        return "netc." + String.valueOf(vehicle).toLowerCase(Locale.ROOT) + "@yespay";
    }

    /** A saved payee's block as the app reads it: "true" or "false" (recent-payee/block keeps the request's "Y" or "N"). */
    static String blocked(JsonObject payee) {
        String b = payee == null ? null : AppServer.str(payee, "blocked");
        return String.valueOf("Y".equalsIgnoreCase(b) || "true".equalsIgnoreCase(b));
    }

    /** The payee the user saved under the VPA, or null. */
    static JsonObject saved(AppState.User u, String vpa) {
        synchronized (u.payees) {
            for (JsonObject p : u.payees) if (vpa != null && vpa.equalsIgnoreCase(AppServer.str(p, "vpa"))) return p;
        }
        return null;
    }

    static JsonObject payee(AppServer s, AppState.User u, String vpa) {
        synchronized (u.payees) {
            if (saved(u, vpa) != null) return saved(u, vpa);
            JsonObject p = o("vpa", vpa, "payeeId", s.id("P"), "payeeType", "VPA");
            u.payees.add(p);
            return p;
        }
    }

    /** The user's running (or paused) UPI Lite auto-load mandate, or null. */
    static JsonObject liteMandate(AppState.User u) {
        synchronized (u.mandates) {
            for (JsonObject m : u.mandates)
                if ("LITE_MANDATE".equals(AppServer.str(m, "mandateType")) && ("ONGOING".equals(AppServer.str(m, "mandateStatus")) || "PAUSED".equals(AppServer.str(m, "mandateStatus"))))
                    return m;
        }
        return null;
    }

    static JsonObject mandate(AppServer.Req r) {
        String id = r.s("orgMandateId", "mandateId", "mandateRequestId", "upiRequestId", "umn");
        synchronized (r.user().mandates) {
            for (JsonObject m : r.user().mandates)
                for (String k : new String[]{"orgMandateId", "mandateId", "upiRequestId", "umn"})
                    if (id != null && id.equals(AppServer.str(m, k))) return m;
        }
        throw new AppServer.Fail("YPNXT50", "Mandate not found");
    }

    static void markNotification(AppState.User u, String upiRequestId, String status) {
        synchronized (u.notifications) {
            for (JsonObject n : u.notifications) {
                JsonObject p = n.has("payload") && n.get("payload").isJsonObject() ? n.getAsJsonObject("payload") : null;
                if (p != null && upiRequestId != null && upiRequestId.equals(AppServer.str(p, "upiRequestId"))) {
                    p.addProperty("status", status);
                    n.addProperty("isRead", "true");
                }
            }
        }
    }

    /** A one-page PDF holding the text, one line per row. */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 10 Tf 40 800 Td 12 TL\n");
        for (String line : text.split("\n")) content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        content.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) pdf.append(String.format(Locale.US, "%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
