// Stands in for the app server's database: users, devices, linked accounts, payees, transactions and the master data the server serves.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AppState {
    /** One bank account known to the server; {@code info} is its UserBankAccount JSON. */
    public static final class Account {
        public final JsonObject info;
        public String owner, pin;
        public BigDecimal balance;
        public boolean linked, isDefault, international, aadhaarLocked;
        public int wrongPins;
        public String otp;
        /** When the bank locked the account's Aadhaar OTP route (epoch ms); the lock lifts 24 h later. */
        public long aadhaarLockedAt;

        Account(JsonObject info, String owner, BigDecimal balance) {
            this.info = info;
            this.owner = owner;
            this.balance = balance;
        }

        public String id() {
            return info.get("bankAccountUniqueId").getAsString();
        }
    }

    public static final class User {
        public final String mobile;
        public String name, passcode, bioPublicKey, vpa, email, profilePhoto, fcmToken, state = "SEMI_ACTIVE", sugConsent = "false";
        public String referralCode, upiNumber, deviceToken;
        /** The UPI ID the UPI number is linked with (null: the primary one), and the numbers the user deleted (reclaimable), with the day of each deletion (yyyy-MM-dd). */
        public String upiNumberVpa;
        public final List<String> deletedUpiNumbers = new ArrayList<>();
        public final Map<String, String> upiNumberDeletedOn = new LinkedHashMap<>();
        public boolean upiConsent, biometric, liteActive;
        public BigDecimal liteBalance = BigDecimal.ZERO;
        public int wrongPasscodes, rewardPoints;
        public long lockedUntil;
        public final Set<String> devices = new HashSet<>();
        public final List<String> vpas = new ArrayList<>();
        public final List<JsonObject> payees = new ArrayList<>(), notifications = new ArrayList<>(), mandates = new ArrayList<>(),
                complaints = new ArrayList<>(), vouchers = new ArrayList<>(), giftCards = new ArrayList<>(), coupons = new ArrayList<>(),
                rewards = new ArrayList<>(), referrals = new ArrayList<>(), feedback = new ArrayList<>(), recharges = new ArrayList<>(),
                fastags = new ArrayList<>(), bindingErrors = new ArrayList<>();
        public final Set<String> wishlist = new HashSet<>();
        /** UPI IDs and UPI numbers the user has disabled. */
        public final Set<String> disabled = new HashSet<>();
        public final JsonObject profile = new JsonObject();
        String challenge, smsOtp, npciChallenge;

        User(String mobile) {
            this.mobile = mobile;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, String> deviceToMobile = new ConcurrentHashMap<>(), vpaToMobile = new ConcurrentHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** All transactions (ResponseSendMoney JSON, plus "_payer"/"_payee" mobiles). */
    public final List<JsonObject> transactions = new ArrayList<>();
    /** Generated bills by biller id + customer key. */
    public final Map<String, JsonObject> bills = new ConcurrentHashMap<>();
    /** Master data by name: banks, billerCategories, billers, states, cities, operators, plans, brands, voucherCategories,
     *  giftCardCategories, coupons, couponCategories, complaintReasons, banners, languages, branches, outages, handles. Tests may change it. */
    public final Map<String, JsonArray> catalog = new LinkedHashMap<>();
    /** One SMS OTP the server sent: to which mobile (a user or not yet), with the OTP ID its text names. */
    public static final class SmsOtp {
        public final String mobile, otpId;
        public String otp;

        SmsOtp(String mobile, String otpId) {
            this.mobile = mobile;
            this.otpId = otpId;
        }
    }

    /** SMS OTPs by the otpToken their reply gave; the last SMS the server sent to each mobile, as the phone receives it. */
    public final Map<String, SmsOtp> smsOtps = new ConcurrentHashMap<>();
    public final Map<String, String> smsSent = new ConcurrentHashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    /** Settings the server applies: the bank's OTP for a UPI PIN (the NPCI stand-in's SMS entry), starting balance of a new account, passcode attempts, version gates. */
    public String bankOtp = "123456", vpaSuffix = "@yespay", startingBalance = "10000.00";
    /** The latest SMS or e-mail OTP the server made (a new one per request). */
    public volatile String otp;
    public int maxPasscodeAttempts = 3, lockSeconds = 300, jwtSeconds = 900;
    public boolean mandatoryUpdate, optionalUpdate;

    AppState() {
        seed();
    }

    /** A new six-digit OTP, kept as the latest one. */
    public String newOtp() {
        otp = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1_000_000));
        return otp;
    }

    /** Sends (keeps) a new OTP for the mobile under the token: the SMS text carries the OTP and its OTP ID. */
    public SmsOtp sendSmsOtp(String token, String mobile) {
        SmsOtp sent = smsOtps.computeIfAbsent(token, t -> new SmsOtp(mobile, String.format(java.util.Locale.ROOT, "%04d", random.nextInt(10_000))));
        sent.otp = newOtp();
        smsSent.put(sent.mobile, "Your OTP is " + sent.otp + ". OTP ID - " + sent.otpId + ". Do not share it with anyone.");
        return sent;
    }

    public User user(String mobile) {
        return mobile == null ? null : users.get(mobile);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    private JsonArray list(String name, JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        catalog.put(name, a);
        return a;
    }

    /** Reference data a fresh server holds; everything per user is made by requests. */
    private void seed() {
        // a bank that offers UPI Lite names the UPI spec versions it supports (Lite 2.24, its top-up 2.98, mandates 2.1/2.7/2.17)
        list("banks", o("name", "Yes Bank", "code", "YESB", "rank", 1, "versionsSupportedCSV", "2.0,2.1,2.7,2.17,2.24,2.98"), o("name", "State Bank of India", "code", "SBIN", "rank", 2),
                o("name", "HDFC Bank", "code", "HDFC", "rank", 3), o("name", "ICICI Bank", "code", "ICIC", "rank", 4));
        list("handles", o("handle", "@yespay"), o("handle", "@yesb"));
        list("languages", o("langKey", "eng", "language", "English", "local_name", "English"), o("langKey", "hi", "language", "Hindi", "local_name", "हिंदी"));
        list("banners");
        list("outages");
        list("billerCategories", o("id", 1, "categoryName", "Electricity", "categoryAlias", "Electricity", "categoryType", "BILL"),
                o("id", 2, "categoryName", "Mobile Prepaid", "categoryAlias", "Mobile Recharge", "categoryType", "RECHARGE"),
                o("id", 3, "categoryName", "DTH", "categoryAlias", "DTH", "categoryType", "BILL"), o("id", 4, "categoryName", "TaltaZo", "categoryAlias", "FASTag", "categoryType", "BILL"));
        list("billers", o("id", 101, "billerId", "ELEC00001", "blrId", "ELEC00001", "yppAlias", "City Power", "billerName", "City Power", "billerCategoryListId", 1,
                        "stateName", "Maharashtra", "cityName", "Mumbai", "fetchRequirement", "MANDATORY", "customerParams", "Consumer Number"),
                o("id", 102, "billerId", "ELEC00002", "blrId", "ELEC00002", "yppAlias", "State Grid", "billerName", "State Grid", "billerCategoryListId", 1,
                        "stateName", "Karnataka", "cityName", "Bengaluru", "fetchRequirement", "MANDATORY", "customerParams", "Account Number"),
                o("id", 103, "billerId", "DTH000001", "blrId", "DTH000001", "yppAlias", "Sky DTH", "billerName", "Sky DTH", "billerCategoryListId", 3,
                        "fetchRequirement", "NOT_SUPPORTED", "validationRequirement", "MANDATORY", "customerParams", "Subscriber Id"),
                o("id", 105, "billerId", "DTH000002", "blrId", "DTH000002", "yppAlias", "Urban Cable", "billerName", "Urban Cable", "billerCategoryListId", 3,
                        "stateName", "Karnataka", "cityName", "Bengaluru", "fetchRequirement", "NOT_SUPPORTED", "validationRequirement", "MANDATORY", "customerParams", "Subscriber Id"),
                o("id", 104, "billerId", "FAST00001", "blrId", "FAST00001", "yppAlias", "Contoso Lending", "billerName", "Contoso Finance", "billerCategoryListId", 4,
                        "fetchRequirement", "MANDATORY", "customerParams", "Vehicle Number"));
        list("states", o("stateName", "Karnataka", "stateCode", "KA"), o("stateName", "Maharashtra", "stateCode", "MH"));
        list("cities", o("id", "11", "cityName", "Bengaluru", "stateName", "Karnataka"), o("id", "21", "cityName", "Mumbai", "stateName", "Maharashtra"),
                o("id", "22", "cityName", "Pune", "stateName", "Maharashtra"));
        list("operators", o("id", 1, "opCode", 1, "operatorName", "Airtel", "circle", "Mumbai", "mobDigits", "98"), o("id", 2, "opCode", 2, "operatorName", "Jio", "circle", "Karnataka", "mobDigits", "70"),
                o("id", 3, "opCode", 1, "operatorName", "Airtel", "circle", "Karnataka", "mobDigits", "99"));
        list("plans", o("planId", "P1", "opCode", 1, "planAmt", "199", "planValidity", "28", "planDesc", "1.5GB/day, unlimited calls", "planType", "Popular"),
                o("planId", "P2", "opCode", 1, "planAmt", "719", "planValidity", "84", "planDesc", "2GB/day, unlimited calls", "planType", "Popular"),
                o("planId", "P3", "opCode", 2, "planAmt", "239", "planValidity", "28", "planDesc", "1.5GB/day", "planType", "Data"));
        list("voucherCategories", o("category", "Shopping"), o("category", "Food"));
        list("brands", o("id", 1, "brandId", "B1", "brandName", "ShopMart", "category", "Shopping", "denominations", "[100,500,1000]", "serviceProviderDiscount", "2"),
                o("id", 2, "brandId", "B2", "brandName", "Foodie", "category", "Food", "denominations", "[200,500]", "serviceProviderDiscount", "5"));
        list("giftCardCategories", o("category", "Birthday"), o("category", "Thank You"));
        list("couponCategories", o("categoryId", "C1", "categoryName", "Food"), o("categoryId", "C2", "categoryName", "Travel"));
        list("coupons", o("couponId", "CP1", "couponCode", "EAT50", "categoryId", "C1", "title", "50 off on food", "points", 100),
                o("couponId", "CP2", "couponCode", "FLY200", "categoryId", "C2", "title", "200 off on flights", "points", 300));
        list("complaintReasons", o("reasonId", "1", "reason", "Amount debited but not credited"), o("reasonId", "2", "reason", "Transaction pending for long"));
        list("branches", o("bankName", "Yes Bank", "branchName", "Fort", "pin", "400001", "ifscCode", "YESB0000001", "branchAddress", "Fort, Mumbai"),
                o("bankName", "State Bank of India", "branchName", "MG Road", "pin", "560001", "ifscCode", "SBIN0000813", "branchAddress", "MG Road, Bengaluru"));
    }
}
