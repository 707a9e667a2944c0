/*
 * Static helpers and static mutable fields shared across the app. The fields hold session flags
 * and values that any screen reads and writes directly. The helpers show alert dialogs that report
 * button presses through OverlayActionListener, parse server timestamps against a fixed list of
 * patterns, and group amounts. They also set device locale, encrypt with RSA, check for roots and
 * emulators, read assets, and filter MainActivity.vpaBankAccounts down to UPI Lite accounts.
 */
package com.bravevex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.MainActivity;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.giftVoucher.model.CheckRedemptionResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yesbank.yespaynext.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * App-wide state and small helpers shared by the screens. lastLatitude/lastLongitude hold the
 * last location, fastagMinAmount/fastagMaxAmount the FASTag min/max amount, dorvoZoAccountId the
 * UPI Lite account id, userVpa and creditLineRegistrationVpa a VPA.
 */
public final class ConstantMethods {

    public static final String TAG = "ConstantMethods";

    /** The login JWT; "" before login and after the session is cleared. */
    public static String lastMessage = "";
    public static String userVpa = "";

    /**
     * Both fields hold the same rupee sign; currencySymbol is the one the Lite screens put before
     * a balance.
     */
    public static String currencySymbol = "\u20b9";
    public static String CURRENCY_SYMBOL = "\u20b9";

    /**
     * Both stay 0.0 until a location is assigned.
     */
    public static double lastLatitude = 0.0;
    public static double lastLongitude = 0.0;

    /**
     * Starts as an empty instance rather than null.
     */
    public static CheckRedemptionResponse redemptionResponse = new CheckRedemptionResponse();
    /** Bill category name whose bills are paid as a card bill (full/minimum due), never by credit card. */
    public static String defaultPaymentMode = "Credit Card";
    public static String defaultCategory = "TALTAZO";
    public static String PRIMARY_VPA = "PRIMARY";
    /** Account types that count as credit (convenience fee applies). */
    public static List<String> creditAccountTypes = Arrays.asList("CREDIT", "CREDITLINE");
    /** Payee types for which a credit-line account is not offered (inferred). */
    public static List<String> enabledServices = Arrays.asList("self", "selfTransfer", "dorvoZo", "UPI_ATM");

    public static String creditLineRegistrationVpa = "";
    public static String selectedCategory = "";
    public static String dorvoZoEnabled = "";
    public static String creditLineVpa = "";
    public static String fastagMinAmount = "";
    public static String fastagMaxAmount = "";
    public static String dorvoZoAccountId = "";

    /**
     * Static booleans start false until code sets them.
     */
    public static boolean isAutoLiteActive;
    public static boolean isRefundPending;
    public static boolean isUsernameValid;
    /**
     * These passcode flags are combined in allChecksPassed.
     */
    public static boolean isPasscodeConfirmed;
    public static boolean isNotFallingRun;
    public static boolean isNotRisingRun;
    public static boolean isNotRepeatedDigit;
    public static boolean isLanguageChanged;
    public static boolean isTransactionLocked;
    public static boolean isMandateActive;
    public static boolean isEmulatorChecked;
    public static boolean fromShortcut;
    public static boolean overlayDetailsFetched;

    /**
     * Tried in this order, and the first pattern that parses wins. DateFormat.parse ignores text
     * after the part it matched, so a shorter pattern placed earlier would accept a longer
     * timestamp and drop its millis or offset. The most specific patterns therefore come first.
     */
    private static final String[] SERVER_DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /**
     * The private constructor stops instances; every member is static.
     */
    private ConstantMethods() {
    }

    // ---- dialogs ----

    /**
     * OK calls listener.onItemSelected(requestCode); a non-empty cancel label adds a button that
     * calls listener.onItemRemoved(requestCode). The message may hold simple HTML.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String okText,
                                         String cancelText, int requestCode, OverlayActionListener listener) {
        // With a null or finishing activity nothing is shown and the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // This Html.fromHtml overload, with a flags argument, exists from API level 24.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(Html.fromHtml(message == null ? "" : message, Html.FROM_HTML_MODE_LEGACY))
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(okText) ? activity.getString(android.R.string.ok) : okText,
                        (dialog, which) -> {
                            dialog.dismiss();
                            if (listener != null) listener.onItemSelected(requestCode);
                        });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                dialog.dismiss();
                if (listener != null) listener.onItemRemoved(requestCode);
            });
        }
        builder.show();
    }

    public static void showAlertDialog(Activity activity, String title, String message, String okText,
                                       String cancelText, int requestCode, OverlayActionListener listener) {
        // Same behavior as showConfirmDialog, with the same arguments.
        showConfirmDialog(activity, title, message, okText, cancelText, requestCode, listener);
    }

    /** closeScreen "true" finishes the activity when the dialog is dismissed. */
    public static void showErrorDialog(Activity activity, String message, String closeScreen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // equalsIgnoreCase is called on the literal, so a null closeScreen simply
                    // leaves the activity open.
                    if ("true".equalsIgnoreCase(closeScreen)) activity.finish();
                })
                .show();
    }

    public static void showExitDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit the app?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showToast(Context context, String message) {
        // A null context or an empty message shows nothing.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    // ---- dates and amounts ----

    /**
     * Reformats a date to outPattern. An empty inPattern means a server timestamp
     * (ISO-8601 with or without offset/millis, or yyyy-MM-dd). Unparsable input is returned as is;
     * null gives "".
     */
    public static String formatDate(String date, String outPattern, String inPattern) {
        if (date == null || date.isEmpty()) {
            return "";
        }
        // Example: inPattern "dd/MM/yyyy" with input that does not match returns the input
        // unchanged, not "".
        Date parsed = TextUtils.isEmpty(inPattern) ? parseServerDate(date) : parse(date, inPattern);
        return parsed == null ? date : new SimpleDateFormat(outPattern, Locale.ENGLISH).format(parsed);
    }

    /** "5 minutes ago", "Yesterday", ... relative to now. */
    public static String formatRelativeDate(String date) {
        Date parsed = date == null ? null : parseServerDate(date);
        if (parsed == null) {
            // Null gives "", and an unparsable string is returned as it is.
            return date == null ? "" : date;
        }
        // With minute resolution, spans shorter than a minute are not shown in seconds.
        return DateUtils.getRelativeTimeSpanString(parsed.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static boolean isOlderThan5Minutes(String timestamp) {
        // 5 × 60 × 1000 = 300,000 ms.
        return isOlderThan(timestamp, 5L * 60 * 1000);
    }

    public static boolean isOlderThan48Hours(String timestamp) {
        // 48 × 60 × 60 × 1000 = 172,800,000 ms; the L suffix keeps the product a long.
        return isOlderThan(timestamp, 48L * 60 * 60 * 1000);
    }

    private static boolean isOlderThan(String timestamp, long millis) {
        Date parsed = timestamp == null ? null : parseServerDate(timestamp);
        // Null, unparsable and future timestamps all give false.
        return parsed != null && System.currentTimeMillis() - parsed.getTime() > millis;
    }

    private static Date parseServerDate(String date) {
        for (String pattern : SERVER_DATE_PATTERNS) {
            Date parsed = parse(date, pattern);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    private static Date parse(String date, String pattern) {
        try {
            // A fresh SimpleDateFormat is built per call because the class keeps parse state and
            // is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year.
            format.setLenient(false);
            return format.parse(date.trim());
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Indian digit grouping: "1234567.5" gives "12,34,567.50", "1000" gives "1,000". */
    public static String formatAmountIndian(String amount) {
        if (amount == null) {
            return "";
        }
        // Everything but digits and dots is removed, so "₹1,234.5" becomes "1234.5". A minus sign
        // is removed as well. "1.2.3" fails to parse and the original text is returned.
        String cleaned = amount.replaceAll("[^0-9.]", "");
        if (cleaned.isEmpty()) {
            return amount;
        }
        double value;
        try {
            value = Double.parseDouble(cleaned);
        } catch (NumberFormatException e) {
            return amount;
        }
        // Whole values get no decimals and others get exactly two: 1000 gives "1000" and 1234567.5
        // gives "1234567.50".
        String plain = new DecimalFormat(value % 1 == 0 ? "0" : "0.00").format(value);
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        String fraction = dot < 0 ? "" : plain.substring(dot);
        // Up to three whole digits need no comma: "999.50" is returned as is.
        if (whole.length() <= 3) {
            return whole + fraction;
        }
        String last3 = whole.substring(whole.length() - 3);
        String rest = whole.substring(0, whole.length() - 3);
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < rest.length(); i++) {
            // A comma goes before a digit when the number of digits from it to the end of rest is
            // even, which gives groups of two. Trace for rest "1234": commas only before "3", so
            // "12,34", then ",567".
            if (i > 0 && (rest.length() - i) % 2 == 0) {
                grouped.append(',');
            }
            grouped.append(rest.charAt(i));
        }
        return grouped + "," + last3 + fraction;
    }

    /** Western grouping with up to two decimals: "1234.5" gives "1,234.5". */
    public static String formatAmount(String amount) {
        try {
            // A null amount throws NullPointerException and an empty one NumberFormatException;
            // both are caught, and they give "" and "" respectively. "1000.50" gives "1,000.5",
            // because trailing zeros are dropped.
            return new DecimalFormat("#,##0.##").format(Double.parseDouble(amount.replaceAll("[^0-9.]", "")));
        } catch (RuntimeException e) {
            return amount == null ? "" : amount;
        }
    }

    /** "john DOE" gives "John Doe". */
    public static String toTitleCase(String text) {
        if (text == null || text.isEmpty()) {
            return text == null ? "" : text;
        }
        StringBuilder out = new StringBuilder(text.length());
        boolean start = true;
        for (char c : text.toCharArray()) {
            // Only whitespace starts a new word, so "mc-donald" becomes "Mc-donald".
            if (Character.isWhitespace(c)) {
                start = true;
                out.append(c);
            } else {
                out.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
                start = false;
            }
        }
        return out.toString();
    }

    // ---- device, locale, crypto ----

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from Settings becomes "", so callers never get null.
        return id == null ? "" : id;
    }

    public static String getDeviceId(Context context) {
        // Returns the same value as getAndroidId.
        return getAndroidId(context);
    }

    /** "eng" selects English; any other value is taken as a language code ("hi"). */
    public static void setAppLocale(Activity activity, String language) {
        if (activity == null || language == null) {
            return;
        }
        // Only "eng" is mapped, to "en"; any other value is used as the language code as given.
        Locale locale = new Locale("eng".equalsIgnoreCase(language) ? "en" : language);
        // Locale.setDefault changes the default locale for the whole process, so it affects later
        // locale-dependent formatting too, such as the DecimalFormat calls here, and not just this
        // activity.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * RSA/ECB/PKCS1Padding with the server public key (R.string.publicRsaKey, Base64 X.509), the
     * same key and transform as network3.EncryptionInterceptor; result in standard Base64. Returns
     * "" when encryption fails.
     */
    public static String encryptWithRsa(Context context, String plainText) {
        try {
            String publicKey = context.getResources().getString(R.string.publicRsaKey);
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey.trim())));
            // With PKCS#1 v1.5 padding, the plaintext can be at most the key size in bytes minus
            // 11. For a 2048-bit key that is 245 bytes; longer text throws and this method returns
            // "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Any failure, including a null context or null text, gives "".
            return "";
        }
    }

    public static String encrypt(Context context, String plainText) {
        return encryptWithRsa(context, plainText);
    }

    // ---- integrity checks ----

    public static boolean isEmulator() {
        // String.valueOf turns a null Build field into "null", so the checks below never
        // dereference null.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE);
        // A single matching marker is enough to report an emulator.
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"))
                || "google_sdk".equals(product) || product.contains("sdk_gphone") || product.contains("emulator")
                || product.contains("simulator") || product.contains("vbox86p")
                || hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86");
    }

    /** An su binary on one of the usual paths. */
    public static boolean isRootedBySu() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                "/data/local/su", "/su/bin/su", "/system/xbin/daemonsu"};
        for (String path : paths) {
            // The first existing path returns true; the remaining paths are not checked.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** `which su` prints a path. */
    public static boolean isRootedByWhich() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any output line counts as found. No output, or an exec failure such as a missing
            // which command, gives false.
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                // Run in finally, so the child process is destroyed on both the found and the
                // failed path.
                process.destroy();
            }
        }
    }

    /** A CyanogenMod/LineageOS build: its platform feature, or ro.modversion / ro.cm.version set. */
    public static boolean isCyanogenMod(PackageManager packageManager) {
        if (packageManager != null && (packageManager.hasSystemFeature("com.cyanogenmod.android")
                || packageManager.hasSystemFeature("org.lineageos.android"))) {
            return true;
        }
        String modVersion = systemProperty("ro.modversion");
        // systemProperty returns "" rather than null, so toLowerCase and isEmpty cannot fail here.
        return modVersion.toLowerCase(Locale.ROOT).contains("cyanogen") || !systemProperty("ro.cm.version").isEmpty();
    }

    private static String systemProperty(String key) {
        try {
            // A reflective call, because SystemProperties is hidden from the public SDK; any
            // failure gives "".
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The five new-passcode checks (name, match, no rising run, no repeat, no falling run). */
    public static boolean allChecksPassed() {
        // All five flags must be true. Each starts false, so the result stays false until every
        // check has set its flag.
        return isUsernameValid && isPasscodeConfirmed && isNotRisingRun && isNotRepeatedDigit && isNotFallingRun;
    }

    // ---- misc ----

    /** Plays the raw sound of that name ("onesec", "twosec", "threesec") if the app has it. */
    public static void playSound(Context context, String name) {
        if (context == null || name == null) {
            return;
        }
        // getIdentifier returns 0 when the app has no raw resource of that name, so unknown names
        // play nothing.
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, id);
        if (player != null) {
            // Releasing on completion frees the player when playback ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    /** The text of an asset file, or "" if it cannot be read. */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            StringBuilder text = new StringBuilder();
            // readLine drops line endings, and '\n' is added after each line, so the text always
            // ends in a newline even if the file did not.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
            return text.toString();
        } catch (Exception e) {
            // A missing or unreadable asset gives "".
            return "";
        }
    }

    /** The bill categories from the asset "billCategories.json" (a JSON array); empty if absent. */
    public static List<BillersCatList> loadBillCategories(Context context) {
        String json = readAssetFile(context, "billCategories.json");
        // An empty or whitespace-only file yields an empty list without calling Gson.
        if (json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            // The TypeToken carries the generic element type, so Gson builds BillersCatList
            // objects. Malformed JSON throws a RuntimeException, caught below; a JSON null gives
            // null, replaced by an empty list.
            List<BillersCatList> list = new Gson().fromJson(json, new TypeToken<ArrayList<BillersCatList>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** The loaded accounts that have UPI Lite linked. */
    public static ArrayList<VpaBankAccount> getDorvoZoAccounts() {
        ArrayList<VpaBankAccount> result = new ArrayList<>();
        // A null account list gives an empty result, never null.
        if (MainActivity.vpaBankAccounts == null) {
            return result;
        }
        for (VpaBankAccount account : MainActivity.vpaBankAccounts) {
            // Null entries and entries without account details are skipped. dorvoZoLinked must
            // equal "YES" in any case, and a null value does not match. Matching accounts keep
            // their original order.
            if (account != null && account.getAccount() != null
                    && "YES".equalsIgnoreCase(account.getAccount().getDorvoZoLinked())) {
                result.add(account);
            }
        }
        return result;
    }

    /** The transaction was refunded and the refund succeeded. */
    public static boolean isRefundSuccessful(ResponseSendMoney transaction) {
        // A null transaction or a null refund status gives false.
        return transaction != null && "SUCCESS".equalsIgnoreCase(transaction.getRefundStatus());
    }
}
