// Stands in for the app server's bill-pay, recharge, voucher, gift-card, rewards, coupon, referral and help services.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Locale;

import static standin.server.AppState.o;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void add(AppServer s) {
        AppState st = s.state;
        // payments for services: the channel decides what the payment creates
        s.add("v1/send-money", r -> {
            String channel = r.s("channelType") == null ? "UPI" : r.s("channelType").toUpperCase(Locale.ROOT);
            JsonObject bd = r.b.has("billerData") && r.b.get("billerData").isJsonObject() ? r.b.getAsJsonObject("billerData") : new JsonObject();
            AppState.User u = r.user();
            // coins applied to the payment (their value came off the intent's amount) are spent with it
            int coins = bd.has("loyaltyPointsToBeRedeemed") ? (int) Double.parseDouble(AppServer.str(bd, "loyaltyPointsToBeRedeemed")) : 0;
            if (coins > u.rewardPoints) throw new AppServer.Fail("YPNXT_REWARDS", "Not enough points");
            boolean service = channel.matches("BBPS|RECHARGE|GIFT_VOUCHER|GIFTCARD");
            JsonObject t;
            try {
                t = s.transfer(r, channel);
            } catch (AppServer.Fail f) {
                // the bank declines a service payment (a UPI code: Z9 no funds, ZM wrong UPI PIN): the status screen takes BP061 with the
                // payment as failed; nothing is moved or kept
                if (!service || !f.code.startsWith("Z")) throw f;
                AppState.Account from = s.account(r);
                JsonObject payee = r.b.has("payee") && r.b.get("payee").isJsonObject() ? r.b.getAsJsonObject("payee") : new JsonObject();
                return new AppServer.Raw(AppServer.envelope("BP061", "FAILURE", f.getMessage(), o("upiRequestId", r.s("upiRequestId"),
                        "gatewayTransactionId", s.id("GTX"), "gatewayResponseStatus", "FAILURE", "gatewayResponseCode", f.code, "gatewayResponseMessage", f.getMessage(),
                        "payeeVpa", r.s("payeeVpa") != null ? r.s("payeeVpa") : AppServer.str(payee, "vpa"), "payeeName", r.s("payeeName"), "payerVpa", u.vpa,
                        "amount", r.s("amount"), "transactionType", "DEBIT", "channelType", channel, "payerBank", from.info.get("bankName").getAsString(),
                        "payerMaskedAccountNumber", from.info.get("maskedAccountNumber").getAsString(), "transactionTimestamp", AppServer.now(), "billerRequestData", bd.toString())));
            }
            u.rewardPoints -= coins;
            switch (channel) {
                case "BBPS":
                    // the fetched bill of this biller whose customer parameters hold the paid consumer number
                    String consumer = bd.has("billDetails") && bd.get("billDetails").isJsonObject() ? AppServer.str(bd.getAsJsonObject("billDetails"), "consumerNumber") : null;
                    for (JsonObject bill : st.bills.values())
                        if (consumer != null && String.valueOf(AppServer.str(bd, "billerId")).equals(AppServer.str(bill, "billerId"))
                                && String.valueOf(AppServer.str(bill, "customerParams")).contains("\"" + consumer + "\"")) bill.addProperty("status", "PAID");
                    t.addProperty("blrId", AppServer.str(bd, "billerId"));
                    break;
                case "RECHARGE":
                    u.recharges.add(0, recharge(t, bd, new BigDecimal(AppServer.str(t, "amount")).add(new BigDecimal(bd.has("rewardsAmount") ? AppServer.str(bd, "rewardsAmount") : "0")).toPlainString()));
                    break;
                case "GIFT_VOUCHER":
                    u.vouchers.add(0, voucher(s, t, u.mobile, bd));
                    break;
                case "GIFTCARD":
                    // the card as the app reads it (MyGiftCardModel): 16 digits, expiry MM/YY, the design picked (billerData.imageId)
                    String imageId = AppServer.str(bd, "imageId");
                    u.giftCards.add(0, o("giftCardUserId", s.id("GCU"), "entityId", s.id("ENT"), "kitNumber", s.id("KIT"), "validationNumber", s.id("VAL"),
                            "cardNumber", String.format("6077%012d", System.nanoTime() % 1_000_000_000_000L), "cardType", "GIFT", "cardExpiry", "12/29",
                            "cvv", String.valueOf(100 + (int) (Math.random() * 900)), "giftCardStatus", "ACTIVE", "balance", AppServer.str(t, "amount"),
                            "beneficiaryName", AppServer.str(bd, "beneficiaryName"), "imageId", imageId, "imageCategory", AppServer.str(bd, "occasionType"),
                            "imageUrl", design(s, imageId), "imageBackgroundColorCode", "#FFFFFF", "imageTextColorCode", "#000000",
                            "transactions", AppServer.arr(java.util.List.of(o("txn_type", "CREDIT", "txn_date", AppServer.now(), "txn_description", "Card issued",
                                    "txn_amount", AppServer.str(t, "amount"), "previous_balance", "0.00", "updated_balance", AppServer.str(t, "amount"))))));
                    break;
                default:
            }
            // the billerData a payment for a service carries, kept as sent, and as the receipts read it (billerRequestData, the JSON text)
            if (r.b.has("billerData")) synchronized (st.transactions) {
                st.transactions.get(st.transactions.size() - 1).add("billerData", bd);
                st.transactions.get(st.transactions.size() - 1).addProperty("billerRequestData", bd.toString());
            }
            JsonObject view = AppServer.view(t, u.mobile);
            // the app's bill status screen takes BP000S as "accepted" and then polls bill-status
            return !service ? view : new AppServer.Raw(AppServer.envelope("BP000S", "SUCCESS", "Success", view));
        });
        // bill pay
        // each mobile operator is a prepaid biller of the Mobile Prepaid category (2): its externalId is the operator's code
        for (JsonElement e : unique(s.cat("operators"), "operatorName")) {
            JsonObject op = e.getAsJsonObject();
            String id = String.format("MOBP%05d", op.get("opCode").getAsInt()), name = AppServer.str(op, "operatorName") + " Prepaid";
            s.cat("billers").add(o("id", 200 + op.get("opCode").getAsInt(), "billerId", id, "blrId", id, "yppAlias", name, "billerName", name, "billerCategoryListId", 2,
                    "externalId", AppServer.str(op, "opCode"), "fetchRequirement", "MANDATORY", "customerParams", "Mobile Number"));
        }
        // each biller carries its category's name and its input parameters as the app reads them (BBPS customer params: a JSON array text)
        for (JsonElement e : s.cat("billers")) {
            JsonObject b = e.getAsJsonObject();
            for (JsonElement c : s.filter("billerCategories", "id", AppServer.str(b, "billerCategoryListId")))
                b.addProperty("blrCategoryName", AppServer.str(c.getAsJsonObject(), "categoryName"));
            if (!b.has("blrCustomerParams")) {
                JsonArray params = new JsonArray();
                params.add(o("paramName", AppServer.str(b, "customerParams"), "dataType", "NUMERIC", "optional", "false", "minLength", "6", "maxLength", "12", "regex", "^[0-9]{6,12}$"));
                b.addProperty("blrCustomerParams", params.toString());
            }
            b.addProperty("blrName", AppServer.str(b, "billerName"));
            b.addProperty("supportValidationApi", AppServer.str(b, "validationRequirement") == null ? "NOT_SUPPORTED" : AppServer.str(b, "validationRequirement"));
            b.addProperty("blrAcceptsAdhoc", false);
        }
        s.add("biller-category-lists", r -> wrapCategories(s));
        AppServer.Handler billers = r -> {
            JsonArray all = s.filter("billers", "billerCategoryListId", r.s("billerCategoryListId.equals"), "stateName", r.s("stateName.equals"),
                    "cityName", r.s("cityName.equals"), "~yppAlias", r.s("yppAlias.contains"));
            int size = r.s("size") == null ? Math.max(all.size(), 1) : Integer.parseInt(r.s("size"));
            r.replyHeaders.put("totalCount", String.valueOf(all.size()));
            // its sample bill, served here (sample-bill)
            for (JsonElement e : all)
                e.getAsJsonObject().addProperty("sampleBillURL", "http://127.0.0.1:" + s.port() + "/services/bbps/bbps/app/sample-bill?billerId=" + AppServer.str(e.getAsJsonObject(), "billerId"));
            r.replyHeaders.put("totalPageCount", String.valueOf((all.size() + size - 1) / size));
            return AppServer.page(all, r.s("page"), r.s("size"));
        };
        s.add("bbps-billers", billers);
        // a biller's sample bill: a PNG page under a band in a colour taken from the biller's id
        s.add("sample-bill", r -> {
            if (s.filter("billers", "billerId", r.s("billerId")).size() == 0) throw new AppServer.Fail("YPNXT50", "Biller not found");
            return png(120, 160, y -> y < 20 ? r.s("billerId").hashCode() & 0xFFFFFF : 0xFFFFFF);
        });
        s.add("taltazo-top-billers", r -> s.filter("billers", "billerCategoryListId", "4"));
        // the user's paid bills of a category as RecentPaidResponse: the biller (bbpsBiller), the consumer number paid (uniqueBillValue), when,
        // and the customer parameters it was paid with (billDetails: the text of the payment's billerData.customerDetails, which the row's tap reads)
        s.add("recently-paid-bill", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.history(r)) {
                JsonObject t = e.getAsJsonObject();
                JsonObject bd = t.has("billerData") && t.get("billerData").isJsonObject() ? t.getAsJsonObject("billerData") : new JsonObject();
                if (!"BBPS".equals(AppServer.str(t, "channelType")) || AppServer.str(bd, "billerId") == null) continue;
                JsonArray biller = s.filter("billers", "billerId", AppServer.str(bd, "billerId"), "billerCategoryListId", r.s("billerCategoryListId.equals"));
                JsonObject bill = bd.has("billDetails") && bd.get("billDetails").isJsonObject() ? bd.getAsJsonObject("billDetails") : new JsonObject();
                if (biller.size() > 0) out.add(o("refId", AppServer.str(t, "transactionId"), "responseCode", "000", "responseReason", "Successful",
                        "bbpsBiller", biller.get(0), "uniqueBillValue", AppServer.str(bill, "consumerNumber"), "billDate", AppServer.str(t, "transactionDate"),
                        "billDetails", bd.has("customerDetails") ? bd.get("customerDetails").toString() : null));
            }
            return out;
        });
        for (JsonElement e : s.cat("states")) e.getAsJsonObject().addProperty("id", AppServer.str(e.getAsJsonObject(), "stateCode")); // LocationList.id
        s.add("state-masters", r -> s.cat("states"));
        s.add("city-masters", r -> s.filter("cities", "stateName", r.s("stateName.equals")));
        // a payment intent for a bill, recharge, voucher or card: the order the UPI payment then pays to the service's collection VPA
        s.add("register-intent", r -> {
            if (r.s("amount") == null || new BigDecimal(r.s("amount").replace(",", "")).signum() <= 0) throw new AppServer.Fail("BP020", "Invalid amount");
            String service = r.s("serviceName") == null ? "bbps" : r.s("serviceName");
            // the value of the coins the user applies (rewardsAmount) comes off what the UPI payment pays
            String due = r.s("rewardsAmount") == null || r.s("rewardsAmount").isEmpty() ? r.s("amount")
                    : new BigDecimal(r.s("amount").replace(",", "")).subtract(new BigDecimal(r.s("rewardsAmount"))).toPlainString();
            return o("orderId", s.id("ORD"), "intentId", s.id("INT"), "status", "SUCCESS", "responseCode", "BP000", "amount", due,
                    "sellerIdentifier", service, "expiryDate", AppServer.now(), "sellerInfo", o("vpa", service.toLowerCase(Locale.ROOT) + "@yesb", "mcc", "4900"));
        });
        s.add("fetch", r -> {
            String biller = r.s("billerId", "blrId"), params = r.s("customerParams", "consumerNumber");
            if (biller == null || s.filter("billers", "billerId", biller).size() == 0) throw new AppServer.Fail("YPNXT50", "Biller not found");
            String key = biller + "|" + params;
            JsonObject bill = st.bills.computeIfAbsent(key, k -> o("billerId", biller, "customerParams", params, "billNumber", s.id("BILL"),
                    "amount", new BigDecimal(100 + Math.abs(k.hashCode()) % 4900).setScale(2).toPlainString(), "billDate", AppServer.now(), "dueDate", AppServer.now(),
                    "customerName", r.u == null ? null : r.u.name, "status", "UNPAID"));
            // the BBPS fetch answer: respCode 1 with the biller's response, or 0 with the reason in errorList
            if ("PAID".equals(AppServer.str(bill, "status")))
                return o("respCode", "0", "response", o("responseCode", "001", "errorList", AppServer.arr(java.util.List.of(o("errorCd", "BFR004", "errorDtl", "No bill due")))));
            JsonObject shown = bill.deepCopy();
            shown.add("billAmountSection", o("payableAmount", AppServer.str(bill, "amount")));
            return o("respCode", "1", "response", o("responseCode", "000", "responseReason", "Successful", "refId", s.id("REF"), "billerResponse", shown,
                    "additionalInfo", new JsonArray(), "billDetails", new JsonArray()));
        });
        s.add("bill-validation", bp(r -> o("gatewayResponseStatus", "SUCCESS", "payeeName", r.s("customerName"), "blrId", r.s("billerId", "blrId"))));
        AppServer.Handler billStatus = bp(r -> AppServer.view(s.findTxn(r), r.user().mobile));
        s.add("bill-status", billStatus);
        s.add("bbpstxn-status", billStatus);
        // the user named by the token may pay a biller again when the account is active: the billers of the bills the user has paid
        s.add("cobank/cobapp/qrupay-user/check-ppi-user", r -> {
            if (!"ACTIVE".equals(r.user().state)) throw new AppServer.Fail("YPNXT50", "Transactions are disabled for this user");
            JsonArray paid = new JsonArray();
            for (JsonElement e : s.history(r)) {
                JsonObject bd = e.getAsJsonObject().has("billerData") && e.getAsJsonObject().get("billerData").isJsonObject() ? e.getAsJsonObject().getAsJsonObject("billerData") : new JsonObject();
                if ("BBPS".equals(AppServer.str(e.getAsJsonObject(), "channelType"))) paid.addAll(s.filter("billers", "billerId", String.valueOf(AppServer.str(bd, "billerId"))));
            }
            return unique(paid, "billerId");
        });
        // recharge: operators carry the code and circle names the app reads (OperatorListModule)
        for (JsonElement e : s.cat("operators")) {
            JsonObject op = e.getAsJsonObject();
            op.addProperty("operatorCode", AppServer.str(op, "opCode"));
            op.addProperty("circleName", AppServer.str(op, "circle"));
            op.addProperty("circleCode", AppServer.str(op, "circle").substring(0, 2).toUpperCase(Locale.ROOT));
        }
        s.add("unique-mobile-operator-names", r -> unique(s.cat("operators"), "operatorName"));
        s.add("mobile-operator/unique-circles", r -> s.filter("operators", "opCode", r.s("opCode")));
        s.add("mobile-operator", r -> {
            String digits = r.s("mobDigits.equals", "mobileNumber", "mobile");
            if (digits != null && digits.length() > 2) digits = digits.substring(0, 2);
            JsonArray a = s.filter("operators", "mobDigits", digits);
            if (r.q.has("mobDigits.equals")) {
                // the bill category screen asks by prefix: the prepaid billers in the order its own list keeps them (sorted by alias;
                // it picks the biller at the index where externalId equals the first one's operatorCode), each with this prefix's operator
                java.util.List<JsonObject> prepaid = new java.util.ArrayList<>();
                for (JsonElement e : s.filter("billers", "billerCategoryListId", "2")) prepaid.add(e.getAsJsonObject());
                prepaid.sort(java.util.Comparator.comparing(b -> AppServer.str(b, "yppAlias")));
                for (JsonObject b : prepaid) b.addProperty("operatorCode", a.size() > 0 ? AppServer.str(a.get(0).getAsJsonObject(), "opCode") : "");
                return a.size() > 0 ? AppServer.arr(prepaid) : new JsonArray();
            }
            return a.size() > 0 ? a.get(0) : new JsonObject();
        });
        // an operator's plans grouped by type (PlanDetailsModule.planCategories, Plan's snake-case fields)
        s.add("customer-recharge-plans", r -> {
            java.util.Map<String, JsonArray> byType = new java.util.LinkedHashMap<>();
            for (JsonElement e : s.filter("plans", "opCode", r.s("operator", "opCode", "operatorCode"))) {
                JsonObject p = e.getAsJsonObject();
                byType.computeIfAbsent(AppServer.str(p, "planType"), k -> new JsonArray()).add(o("plan_id", AppServer.str(p, "planId"), "plan_amt", AppServer.str(p, "planAmt"),
                        "plan_desc", AppServer.str(p, "planDesc"), "plan_validity", AppServer.str(p, "planValidity"), "data", AppServer.str(p, "planDesc"), "show_flag", "Y"));
            }
            JsonArray cats = new JsonArray();
            byType.forEach((k, v) -> cats.add(o("category", k, "plans", v)));
            return o("planCategories", cats);
        });
        // the user's recharges, newest first: of one number when mobileNumber names it, a page of pageSize from pageNo (from 0)
        s.add("recent-recharges", r -> {
            JsonArray mine = new JsonArray();
            for (JsonObject x : r.user().recharges) if (r.s("mobileNumber") == null || r.s("mobileNumber").equals(AppServer.str(x, "mobile"))) mine.add(x);
            return o("recharges", AppServer.page(mine, r.s("pageNo"), r.s("pageSize")));
        });
        // a plan is valid when the operator offers that amount; the app takes BP000 as valid
        s.add("validate-recharge-plan-new", bp(r -> {
            JsonArray p = s.filter("plans", "opCode", r.s("opCode", "operatorCode"), "planAmt", r.s("amt", "amount", "planAmt"));
            if (p.size() == 0) throw new AppServer.Fail("BP051", "Invalid recharge plan");
            return o("valid", true, "planAmt", AppServer.str(p.get(0).getAsJsonObject(), "planAmt"));
        }));
        // vouchers
        // vouchers: categories and brands as the app reads them (VoucherCategoryModel, BrandListModel); the wishlist heart comes from the user's wishlist
        int n = 0;
        for (JsonElement e : s.cat("voucherCategories")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("id", String.valueOf(++n));
            c.addProperty("categoryName", AppServer.str(c, "category"));
            c.addProperty("categoryIcon", AppServer.str(c, "category").toLowerCase(Locale.ROOT));
        }
        for (JsonElement e : s.cat("brands")) {
            JsonObject b = e.getAsJsonObject();
            for (JsonElement c : s.filter("voucherCategories", "category", AppServer.str(b, "category"))) b.addProperty("brandVoucherCategoriesId", AppServer.str(c.getAsJsonObject(), "id"));
            b.addProperty("brandProductCode", AppServer.str(b, "brandId"));
            b.addProperty("brandVoucherCatelogueId", AppServer.str(b, "id"));
            b.add("denominationList", com.google.gson.JsonParser.parseString(AppServer.str(b, "denominations")));
        }
        s.add("brand-voucher-categories", bp(r -> o("categories", s.cat("voucherCategories"))));
        s.add("brand-voucher-catalogue", bp(r -> {
            String category = "TopBrands".equalsIgnoreCase(r.s("category")) ? null : r.s("category");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.filter("brands", "brandVoucherCategoriesId", category, "~brandName", r.s("brandId"))) {
                e.getAsJsonObject().addProperty("isWishlisted", r.user().wishlist.contains(AppServer.str(e.getAsJsonObject(), "id")));
                out.add(e);
            }
            return o("brands", out);
        }));
        s.add("my-vouchers", bp(r -> o("vouchers", AppServer.arr(r.user().vouchers))));
        s.add("voucher-wishlist", bp(r -> o("brands", wish(s, r.user()))));
        // The app sends one brand id as voucherCategoryMappingId (or a list as ids) and actionName
        // ADD or DELETE; DELETE with no id clears the wishlist.
        s.add("update-voucher-wishlist", bp(r -> {
            java.util.Set<String> ids = new java.util.HashSet<>();
            if (r.s("voucherCategoryMappingId") != null) ids.add(r.s("voucherCategoryMappingId"));
            JsonElement many = r.b.get("ids");
            if (many != null && many.isJsonArray()) for (JsonElement e : many.getAsJsonArray()) ids.add(e.getAsString());
            if ("ADD".equalsIgnoreCase(r.s("actionName"))) r.user().wishlist.addAll(ids);
            else if (ids.isEmpty()) r.user().wishlist.clear();
            else r.user().wishlist.removeAll(ids);
            return o("brands", wish(s, r.user()));
        }));
        s.add("wishlist-mapping", bp(r -> {
            JsonArray ids = new JsonArray();
            for (String id : r.user().wishlist) if (id.matches("\\d+")) ids.add(Long.parseLong(id));
            return o("ids", ids);
        }));
        // the voucher bought with this payment is sent again to the e-mail it was bought for
        s.add("send-gv-email", bp(r -> {
            for (JsonObject v : r.user().vouchers)
                if (String.valueOf(AppServer.str(v, "gatewayTransactionId")).equals(r.s("gatewayTransactionId")))
                    return "Voucher sent to " + AppServer.str(com.google.gson.JsonParser.parseString(AppServer.str(v, "billerRequestData")).getAsJsonObject(), "beneficiaryEmail");
            throw new AppServer.Fail("BP050", "Voucher not found");
        }));
        // gift cards
        s.add("fetch-giftcard-categories", bp(r -> {
            JsonArray names = new JsonArray();
            for (JsonElement e : unique(s.cat("giftCardCategories"), "category")) names.add(AppServer.str(e.getAsJsonObject(), "category"));
            return names;
        }));
        // two card designs an occasion (TemplateModel.imageList)
        s.add("fetch-giftcard-images", bp(r -> {
            JsonArray images = new JsonArray();
            for (JsonElement e : s.filter("giftCardCategories", "category", r.s("category")))
                for (int i = 1; i <= 2; i++) {
                    String c = AppServer.str(e.getAsJsonObject(), "category");
                    images.add(o("imageId", c.replace(' ', '_') + i, "imageName", c + " " + i, "imageUrl", design(s, c.replace(' ', '_') + i),
                            "imageBankgroundColorCode", "#FFFFFF", "imageTextColorCode", "#000000", "businessName", "Yes Pay", "cardType", "GIFT"));
                }
            if (images.size() == 0) throw new AppServer.Fail("BP050", "No designs for this occasion");
            return o("imageList", images);
        }));
        // a design's placeholder (fetch-giftcard-images): one solid colour taken from its id (an occasion's designs differ in colour)
        s.add("giftcard-design", r -> {
            if (s.filter("giftCardCategories", "category", String.valueOf(r.s("imageId")).replaceAll("\\d+$", "").replace('_', ' ')).size() == 0)
                throw new AppServer.Fail("BP050", "Design not found");
            return png(320, 48, y -> new int[]{0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00}[Math.floorMod(r.s("imageId").hashCode(), 4)]);
        });
        s.add("fetch-all-giftcards", bp(r -> o("myGiftCards", AppServer.arr(r.user().giftCards))));
        // one card's details, balance, CVV (asked with the card's expiry, YYMM) or status change: editFlag L locks (again: unlocks), B blocks for good
        AppServer.Handler card = bp(r -> {
            JsonObject c = giftCard(r);
            String status = AppServer.str(c, "giftCardStatus");
            if (r.path.endsWith("cvv") && !String.valueOf(r.s("expiry")).equals(AppServer.str(c, "cardExpiry").replaceAll("(\\d\\d)/(\\d\\d)", "$2$1")))
                throw new AppServer.Fail("BP050", "Invalid card expiry");
            if (r.path.endsWith("block") && "BLOCKED".equals(status)) throw new AppServer.Fail("BP050", "Card is blocked");
            if (r.path.endsWith("block")) c.addProperty("giftCardStatus", "B".equals(r.s("editFlag")) ? "BLOCKED" : "LOCKED".equals(status) ? "ACTIVE" : "LOCKED");
            JsonObject out = c.deepCopy();
            out.remove("transactions");
            if (!r.path.endsWith("cvv")) out.remove("cvv");
            return out;
        });
        s.add("giftcard-details", card);
        s.add("giftcard-balance", card);
        s.add("giftcard-block", card);
        s.add("giftcard-cvv", card);
        s.add("giftcard-transactions", bp(r -> o("txnList", giftCard(r).get("transactions"), "purchaserName", r.user().name,
                "pagination", o("totalRecords", giftCard(r).getAsJsonArray("transactions").size(), "currentPage", 0, "perPage", 10))));
        // rewards, coupons, referrals
        // rewards: a payment earns a point per Rs. 100 (AppServer.transfer); the history lists those payments, newest first (not those paid with coins)
        s.add("rewards-points", r -> o("totalRewardsPoint", String.valueOf(r.user().rewardPoints), "totalCouponsEarned", String.valueOf(r.user().coupons.size()),
                "totalCashbackEarned", "0"));
        s.add("rewards-history", r -> {
            JsonArray out = new JsonArray();
            String from = r.s("startDate"), to = r.s("endDate");
            synchronized (st.transactions) {
                for (int i = st.transactions.size() - 1; i >= 0; i--) {
                    JsonObject t = st.transactions.get(i);
                    int pts = new BigDecimal(AppServer.str(t, "amount")).intValue() / 100;
                    String day = AppServer.str(t, "transactionTimestamp").substring(0, 10);
                    if (pts == 0 || "REWARDS".equals(AppServer.str(t, "transferMode")) || !r.user().mobile.equals(AppServer.str(t, "_payer")) || (from != null && !from.isEmpty() && day.compareTo(from) < 0)
                            || (to != null && !to.isEmpty() && day.compareTo(to) > 0)) continue;
                    out.add(o("rewardsPoint", String.valueOf(pts), "payeeName", AppServer.str(t, "payeeName"), "txnTimeStamp", AppServer.str(t, "transactionTimestamp"),
                            "txnType", AppServer.str(t, "channelType"), "txnAmount", AppServer.str(t, "amount")));
                }
            }
            return o("myRewards", AppServer.page(out, r.s("pageNo"), r.s("pageSize")));
        });
        s.add("yespay-coin-details", r -> o("coins", r.user().rewardPoints, "earnUpTo", "50"));
        s.add("reward-point-redemption", r -> {
            AppState.User u = r.user();
            int pts = (int) Double.parseDouble(r.s("loyaltyPointsToBeRedeemed", "amount") == null ? "0" : r.s("loyaltyPointsToBeRedeemed", "amount"));
            if (pts <= 0 || pts > u.rewardPoints) throw new AppServer.Fail("YPNXT_REWARDS", "Not enough points");
            u.rewardPoints -= pts;
            JsonObject red = o("refId", s.id("RDM"), "amount", String.valueOf(pts), "gatewayResponseStatus", "SUCCESS", "createdDate", AppServer.now());
            u.rewards.add(0, red);
            // the payment the coins made in full (no bank leg), kept as the status poll (bill-status, by gatewayTransactionId) and the history read it
            JsonObject t = o("transactionId", s.id("T"), "upiRequestId", r.s("upiRequestId"), "gatewayTransactionId", s.id("GTX"), "gatewayResponseStatus", "SUCCESS",
                    "gatewayResponseCode", "00", "gatewayResponseMessage", "Transaction successful", "payeeName", r.s("payeeName"), "payerVpa", u.vpa,
                    "amount", new BigDecimal(r.s("amount") == null ? "0" : r.s("amount").replace(",", "")).setScale(2).toPlainString(), "remarks", r.s("remarks"),
                    "transactionType", "DEBIT", "transferMode", "REWARDS", "channelType", r.s("channelType"), "refId", AppServer.str(red, "refId"),
                    "transactionTimestamp", AppServer.now(), "createdDate", AppServer.now(), "transactionDate", AppServer.now(), "type", "SEND", "_payer", u.mobile);
            if (r.b.has("billerData")) {
                t.add("billerData", r.b.get("billerData"));
                t.addProperty("billerRequestData", r.b.get("billerData").toString()); // as the receipts read it
                if ("GIFT_VOUCHER".equalsIgnoreCase(r.s("channelType"))) u.vouchers.add(0, voucher(s, t, u.mobile, r.b.getAsJsonObject("billerData")));
                // a recharge paid in coins is kept as one paid by UPI: the biller's reference numbers, and the user's recharges (its amount is the plan's)
                if ("RECHARGE".equalsIgnoreCase(r.s("channelType"))) u.recharges.add(0, recharge(s.billerResponse(t), r.b.getAsJsonObject("billerData"), AppServer.str(t, "amount")));
            }
            synchronized (st.transactions) {
                st.transactions.add(t);
            }
            return new AppServer.Raw(AppServer.envelope("BP000S", "SUCCESS", "Success", AppServer.view(t, u.mobile)));
        });
        s.add("redemption-status", r -> {
            String id = r.s("redemptionId", "refId");
            for (JsonObject x : r.user().rewards) if (id != null && id.equals(AppServer.str(x, "refId"))) return x;
            throw new AppServer.Fail("YPNXT50", "Redemption not found");
        });
        // coins a payment may use: up to a tenth of the amount, one coin a rupee (CheckRedemptionResponse)
        s.add("check-reward-redemption", r -> o("rewardPointApplicable", r.user().rewardPoints > 0, "availableCoins", String.valueOf(r.user().rewardPoints),
                "conversionRatio", "1", "maxCoins", String.valueOf(r.user().rewardPoints)));
        // coupons: categories and coupons as the app reads them (CouponCategoryModel, ChooseCouponModel); claiming one spends its points
        for (JsonElement e : s.cat("couponCategories")) e.getAsJsonObject().addProperty("id", AppServer.str(e.getAsJsonObject(), "categoryId"));
        for (JsonElement e : s.cat("coupons")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("brandName", AppServer.str(c, "title"));
            c.addProperty("couponsDetails", AppServer.str(c, "title"));
            c.addProperty("amount", AppServer.str(c, "points"));
            c.addProperty("couponExpiry", "2027-12-31T23:59:59+0530"); // as the app parses it (Utility.isDatePassed)
            c.addProperty("code", AppServer.str(c, "couponCode"));
        }
        s.add("coupons-categories", r -> s.cat("couponCategories"));
        s.add("coupons-list", r -> s.filter("coupons", "categoryId", r.s("categoryId")));
        // after a payment (CouponRuleResponse): coupons are offered when the payment succeeded and there are coupons to claim; no store
        // review is asked for here (no Play store on this host)
        s.add("coupons-rule", r -> o("couponsPopup", "SUCCESS".equals(AppServer.str(s.findTxn(r), "gatewayResponseStatus")) && s.cat("coupons").size() > 0,
                "storeReviewPopup", false));
        s.add("user-coupons", r -> AppServer.arr(r.user().coupons));
        s.add("claim-coupon", r -> {
            AppState.User u = r.user();
            JsonArray c = s.filter("coupons", "couponId", r.s("voucherId", "couponId"));
            if (c.size() == 0) throw new AppServer.Fail("YPNXT50", "Coupon not found");
            int pts = c.get(0).getAsJsonObject().get("points").getAsInt();
            if (pts > u.rewardPoints) throw new AppServer.Fail("YPNXT_REWARDS", "Not enough points");
            u.rewardPoints -= pts;
            JsonObject claimed = c.get(0).getAsJsonObject().deepCopy();
            claimed.addProperty("claimedAt", AppServer.now());
            u.coupons.add(claimed);
            return o("code", AppServer.str(claimed, "couponCode"), "validity", AppServer.str(claimed, "couponExpiry"), "voucher_code_id", s.id("VC"));
        });
        // referrals: each invite lives 48 hours; a referee's first payment (credit-referral-reward) completes it and credits the referrer
        s.add("referral-details", r -> {
            JsonArray list = new JsonArray();
            int coins = 0;
            for (JsonObject x : r.user().referrals) {
                String status = AppServer.str(x, "status");
                if ("Completed".equals(status)) coins += x.get("referrerYesPayCoins").getAsInt();
                if (r.s("referStatus") == null || r.s("referStatus").isEmpty() || r.s("referStatus").equalsIgnoreCase(status)) list.add(x.deepCopy());
            }
            return o("referrals", AppServer.page(list, r.s("page"), r.s("size")), "referralCoins", String.valueOf(coins), "expiryHours", "48",
                    "referralCode", r.user().referralCode);
        });
        s.add("referral-invite", r -> {
            String mobile = r.s("refereeMobileNumber");
            if (mobile == null || !mobile.matches("\\d{10}")) throw new AppServer.Fail("YPNXT50", "Invalid mobile number");
            if (st.user(mobile) != null) throw new AppServer.Fail("YPNXT96", "Already a user");
            JsonObject inv = o("refereeMobileNumber", mobile, "refereeName", r.s("refereeName"), "status", "Invited", "referrerYesPayCoins", "100",
                    "createdDate", java.time.OffsetDateTime.now().withNano(0).toString());
            r.user().referrals.add(0, inv);
            return o("refereeMobileNumber", mobile, "referrerUniqueCode", r.user().referralCode, "expiryHours", "48", "referCoins", "100", "refereeYesPayCoins", "50",
                    "expiryTimeStamp", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new java.util.Date(System.currentTimeMillis() + 48 * 3600_000L)));
        });
        s.add("credit-referral-reward", r -> {
            AppState.User me = r.user();
            for (AppState.User u : st.users.values())
                for (JsonObject x : u.referrals)
                    if (me.mobile.equals(AppServer.str(x, "refereeMobileNumber")) && "Invited".equals(AppServer.str(x, "status"))) {
                        x.addProperty("status", "Completed");
                        u.rewardPoints += x.get("referrerYesPayCoins").getAsInt();
                        me.rewardPoints += 50;
                        return o("refereeMobileNumber", me.mobile, "referrerUniqueCode", u.referralCode, "refereeYesPayCoins", "50", "referCoins", AppServer.str(x, "referrerYesPayCoins"));
                    }
            throw new AppServer.Fail("YPNXT50", "No referral to reward");
        });
        // complaint reasons as the raise-complaint screen reads them (ComplainModel: description, adjustment code and flag)
        for (JsonElement e : s.cat("complaintReasons")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("description", AppServer.str(c, "reason"));
            c.addProperty("adjCode", "U0" + AppServer.str(c, "reasonId"));
            c.addProperty("adjFlag", "PBRB");
        }
        // help: the FAQ grouped by category; the first questions are the top ones
        JsonArray faq = new JsonArray();
        for (String[] q : new String[][]{{"Payments", "Money got debited but the payment failed?", "It comes back to your account within 48 hours."},
                {"Payments", "What is the daily UPI limit?", "Rs. 1,00,000 a day."}, {"Bill payments", "When is my bill payment confirmed?", "Billers confirm within 24 hours."},
                {"Refer and earn", "When do I get my referral coins?", "Once your friend completes the first merchant payment."},
                {"Yes Pay Coins", "How do I earn coins?", "A coin for every Rs. 100 you pay."}})
            faq.add(o("category", q[0], "question", q[1], "answer", q[2]));
        st.catalog.putIfAbsent("faq", faq);
        s.add("help-support", r -> {
            JsonArray questions = s.cat("faq"), categories = new JsonArray(), top = new JsonArray();
            for (JsonElement e : unique(questions, "category")) categories.add(o("category", AppServer.str(e.getAsJsonObject(), "category")));
            for (int i = 0; i < Math.min(3, questions.size()); i++) top.add(questions.get(i));
            return o("categories", categories, "questions", questions, "top_questions", top);
        });
    }

    static JsonElement wrapCategories(AppServer s) {
        JsonArray out = new JsonArray();
        for (String type : new String[]{"RECHARGE", "BILL"}) out.add(o("categoryType", type, "categories", s.filter("billerCategories", "categoryType", type)));
        return out;
    }

    static JsonArray unique(JsonArray a, String field) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : a) if (seen.add(AppServer.str(e.getAsJsonObject(), field))) out.add(e);
        return out;
    }

    /**
     * The voucher paid by {@code t} as my-vouchers lists it (a ResponseSendMoney): the payment, its brand (billerData.blrId is the
     * brand's id) and the billerData it was bought with, as text.
     */
    static JsonObject voucher(AppServer s, JsonObject t, String mobile, JsonObject bd) {
        JsonObject v = AppServer.view(t, mobile);
        for (JsonElement b : s.filter("brands", "id", AppServer.str(bd, "blrId")))
            for (String f : new String[]{"brandName", "iconLink", "serviceProviderDiscount"}) v.addProperty(f, AppServer.str(b.getAsJsonObject(), f));
        v.addProperty("billerRequestData", bd.toString());
        v.addProperty("voucherCode", s.id("GV"));
        return v;
    }

    /** The recharge paid by {@code t} as the recharge screen's recent list reads it (RecentMobileRechargeModule): billDetails is the app's rcDetails, code|operator|mobile|circle|circle code. */
    static JsonObject recharge(JsonObject t, JsonObject bd, String amount) {
        return o("billDetails", AppServer.str(bd, "rcDetails"), "name", AppServer.str(bd, "beneficiaryName"), "mobile", AppServer.str(bd, "beneficiaryMobile"), "amount", amount,
                "transactionStatus", "SUCCESS", "gatewayTransactionId", AppServer.str(t, "gatewayTransactionId"), "refId", AppServer.str(t, "transactionId"), "createdDate", AppServer.now());
    }

    /** The bill-pay service's routes (bills, vouchers, gift cards) answer success with BP000, not YPNXT000. */
    static AppServer.Handler bp(AppServer.Handler h) {
        return r -> {
            Object res = h.run(r);
            return res instanceof AppServer.Raw ? res : new AppServer.Raw(AppServer.envelope("BP000", "SUCCESS", "Success", res));
        };
    }

    /** A PNG of w x h pixels, each row y in the colour rgb gives it. */
    static byte[] png(int w, int h, java.util.function.IntUnaryOperator rgb) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb.applyAsInt(y));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String design(AppServer s, String imageId) {
        return "http://127.0.0.1:" + s.port() + "/services/bbps/bbps/app/giftcard-design?imageId=" + imageId;
    }

    static JsonArray wish(AppServer s, AppState.User u) {
        JsonArray out = new JsonArray();
        for (JsonElement b : s.cat("brands")) if (u.wishlist.contains(AppServer.str(b.getAsJsonObject(), "id"))) out.add(b);
        return out;
    }

    static JsonObject giftCard(AppServer.Req r) {
        String id = r.s("giftCardUserId");
        for (JsonObject c : r.user().giftCards) if (id != null && id.equals(AppServer.str(c, "giftCardUserId")) && String.valueOf(r.s("entityId")).equals(AppServer.str(c, "entityId"))) return c;
        throw new AppServer.Fail("YPNXT50", "Gift card not found");
    }
}
