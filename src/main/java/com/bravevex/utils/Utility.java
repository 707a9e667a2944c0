/*
 * Static helpers for a UPI payments app's screens: plain and encrypted preference storage (Gson
 * JSON for account and banner lists), number, date and amount parsing and formatting,
 * transaction-status checks, account filtering and ordering, navigation, and dialog and toast
 * display. Several account helpers read the shared static MainActivity.vpaBankAccounts list, and
 * ensureDefaultAccount and sortAccountsForPayee change isDefault on the account objects they are
 * given, so callers see each other's changes. Most failures become defaults such as null, "", 0,
 * false or "DEFAULT" instead of exceptions, so callers must check for those values.
 */
package com.bravevex.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.security.crypto.EncryptedSharedPreferences;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody;
import com.bravevex.SendMoney.UpiPayAmount.model.FeatureTagLimit;
import com.bravevex.SendMoney.UpiPayAmount.model.FeatureTagModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;

import viewutils.ViewFinder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utility {

    public static network3.AppConstants cachedConfig;

    /**
     * Maps full state and union-territory names to two-letter codes for getLocationAddress. The
     * lookup there uses getOrDefault, which is exact and case-sensitive, so a key must match the
     * geocoder's admin-area spelling; otherwise the raw name passes through and is cut to its
     * first two letters.
     */
    public static final Map<String, String> stateCodes = new HashMap<String, String>() {{
        // States
        put("Andhra Pradesh", "AP");
        put("Arunachal Pradesh", "AR");
        put("Assam", "AS");
        put("Bihar", "BR");
        put("Chhattisgarh", "CG");
        put("Goa", "GA");
        put("Gujarat", "GJ");
        put("Haryana", "HR");
        put("Himachal Pradesh", "HP");
        put("Jharkhand", "JH");
        put("Karnataka", "KA");
        put("Kerala", "KL");
        put("Madhya Pradesh", "MP");
        put("Maharashtra", "MH");
        put("Manipur", "MN");
        put("Meghalaya", "ML");
        put("Mizoram", "MZ");
        put("Nagaland", "NL");
        put("Odisha", "OR");
        put("Punjab", "PB");
        put("Rajasthan", "RJ");
        put("Sikkim", "SK");
        put("Tamil Nadu", "TN");
        put("Telangana", "TG");
        put("Tripura", "TR");
        put("Uttar Pradesh", "UP");
        put("Uttarakhand", "UK");
        put("West Bengal", "WB");

        // Union Territories
        put("Andaman and Nicobar Islands", "AN");
        put("Chandigarh", "CH");
        put("Dadra and Nagar Haveli and Daman and Diu", "DN");
        put("Delhi", "DL");
        put("Jammu and Kashmir", "JK");
        put("Ladakh", "LA");
        put("Lakshadweep", "LD");
        put("Puducherry", "PY");
    }};


    /**
     * Opens or creates the encrypted preferences file "encrypted_prefs" with a master key made
     * from MasterKeys' AES256-GCM spec. Key names are encrypted deterministically with AES256-SIV,
     * so the same key name always finds its entry, and values are encrypted with AES256-GCM.
     * Returns null when key or file setup throws, so every caller must null-check, as
     * saveBankAccounts and getSavedBankAccounts do.
     */
    public static EncryptedSharedPreferences getEncryptedPrefs(Context context) {

        EncryptedSharedPreferences sharedPreferences = null;

        try {


            sharedPreferences = (EncryptedSharedPreferences)
                    EncryptedSharedPreferences.create(
                            "encrypted_prefs",
                            androidx.security.crypto.MasterKeys.getOrCreate(androidx.security.crypto.MasterKeys.AES256_GCM_SPEC), // master key alias
                            context,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    );

        } catch (GeneralSecurityException e) {
            // Security and I/O errors are absorbed here; sharedPreferences stays null, and that
            // null is the only failure signal the caller gets.
            e.getMessage();
        } catch (IOException e) {
            e.getMessage();
        }

        return sharedPreferences;
    }


    /**
     * Serializes the whole list to one JSON string and overwrites any earlier list under
     * "saved_bank_account_list"; nothing is written when encrypted storage can't be opened.
     */
    public static void saveBankAccounts(ArrayList<VpaBankAccount> accounts, Context context) {
        String json = new Gson().toJson(accounts);

        EncryptedSharedPreferences sharedPreferences = getEncryptedPrefs(context);

        if (sharedPreferences == null) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("saved_bank_account_list", json);
        editor.apply();
    }

    /**
     * Reverse of saveBankAccounts; returns null both when encrypted storage is unavailable and
     * when nothing was saved, and returns an empty list only if an empty list was saved.
     */
    public static ArrayList<VpaBankAccount> getSavedBankAccounts(Context context) {
        EncryptedSharedPreferences sharedPreferences = getEncryptedPrefs(context);
        if (sharedPreferences == null) return null;
        String json = sharedPreferences.getString("saved_bank_account_list", null);

        if (json != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures ArrayList<VpaBankAccount>, so Gson builds
            // VpaBankAccount elements instead of generic maps.
            Type type = new TypeToken<ArrayList<VpaBankAccount>>() {
            }.getType();
            return gson.fromJson(json, type);
        }

        return null;
    }

    /**
     * Reads a JSON banner list from the app's plain private preferences file, not the encrypted
     * one, under "BANNER_RESPONSE_KEY"; returns null when that key was never written.
     */
    public static ArrayList<ResponseBody> getBannerResponse(FragmentActivity requireActivity) {
        SharedPreferences sharedPreferences = requireActivity.getSharedPreferences("YesPlus", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("BANNER_RESPONSE_KEY", null);
        ArrayList<ResponseBody> bannerList = null;
        if (json != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ResponseBody>>() {
            }.getType();
            bannerList = gson.fromJson(json, type);
        }
        return bannerList;
    }

    /**
     * The plain setters and getters below all use the same private preferences file; a null
     * context makes a setter do nothing.
     */
    public static void putPrefInt(Context context, int value, String key) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("YesPlus", Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static void putPrefString(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("YesPlus", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Returns "" both for a null context and for an absent key, so a stored empty string can't be
     * told apart from a missing one.
     */
    public static String getPrefString(Context context, String key) {
        String value = "";
        if (context != null) {
            SharedPreferences sharedPreference = context.getSharedPreferences("YesPlus", Context.MODE_PRIVATE);
            value = sharedPreference.getString(key, "");
        }
        return value;
    }

    /**
     * Returns 0 for a null context or an absent key, which can't be told apart from a stored 0.
     */
    public static int getPrefInt(Context context, String key) {
        int value = 0;

        if (context != null) {
            SharedPreferences sharedPreference = context.getSharedPreferences("YesPlus", Context.MODE_PRIVATE);
            value = sharedPreference.getInt(key, 0);
        }

        return value;
    }

    /**
     * Removes every character that is not an ASCII digit, so "+91 98-76" becomes "919876"; the
     * pattern is compiled again on each call.
     */
    public static String digitsOnly(String s) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(s);
        return matcher.replaceAll(""); // Return the text containing only numbers
    }

    /**
     * Builds an id from a 17-digit timestamp (year through milliseconds), then the device's
     * Android id, then 10 characters drawn with SecureRandom from digits and lower-case letters;
     * the total length is 27 plus the Android id's length.
     */
    public static String generateTransactionId(Context context) {
        // formatCurrentDate uses Locale.ENGLISH, so the timestamp digits are ASCII whatever the
        // device language.
        String prefix = formatCurrentDate("yyyyMMddHHmmssSSS") + ConstantMethods.getAndroidId(context);
        String ALPHA_NUM = "0123456789abcdefghijklmnopqrstuvwxyz";
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(10);
        for (int i = 0; i < 10; i++) {
            // nextInt(36) matches ALPHA_NUM's length, giving indices 0 to 35, so every character
            // can be picked with equal chance.
            builder.append(ALPHA_NUM.charAt(random.nextInt(36)));
        }
        String refNo = prefix + builder.toString();
        return refNo;
    }

    /**
     * Reverse lookup: returns the key (a fragment or activity class name) whose screen-name value
     * equals screenName ignoring case, or null when none does. The map is rebuilt on every call.
     */
    public static String findFragmentByScreenName(String screenName) {
        Map<String, String> fragmentMap = new HashMap<>();

        fragmentMap.put("ChooseLangFragment", "Language");
        fragmentMap.put("IntroPageFragment", "Banners");
        fragmentMap.put("RegistrationFragment", "MobileNumberEntry");
        fragmentMap.put("CreateProfileFragment", "CreateProfile");
        fragmentMap.put("BiometricFragment", "EnableBiometric");
        fragmentMap.put("SecuredGuidelinesFragment", "SUG");
        fragmentMap.put("UpiIdFragment", "CreateUPI");
        fragmentMap.put("UpiRegistrationFragment", "LinkBankAccount");
        fragmentMap.put("BankSelectionFragment", "ChooseBank");
        fragmentMap.put("LinkBankFragment", "SelectBankAccount");
        fragmentMap.put("LinkedAccountFragment", "LinkedAccounts");
        fragmentMap.put("VerifyCardFragment", "EnterCardDetails");
        fragmentMap.put("RegistrationSuccessfulFragment", "RegistrationSuccessful");

        fragmentMap.put("EnterPasscodeFragment", "Login");
        fragmentMap.put("SplashFragment", "Splash");
        fragmentMap.put("BaseFragment", "Base");
        fragmentMap.put("HomePageFragment", "Home");
        fragmentMap.put("SetUpiPinFragment", "UPIPinSetSuccessful");
        fragmentMap.put("DefaultAccountFragment", "MyAccount");
        fragmentMap.put("UpiQrMainFragment", "MyUPIQRCode");
        fragmentMap.put("UpiPaymentFragment", "SendMoney");
        fragmentMap.put("PayUpiFragment", "PayerUPI");
        fragmentMap.put("TransactionListFragment", "TransactionList");
        fragmentMap.put("TransactionDetailsFragment", "TransactionDetail");
        fragmentMap.put("SendMoneyToContacts", "PayContactToList");
        fragmentMap.put("AddNewBankFragment", "AddNewBank");
        fragmentMap.put("ScanQrFragment", "ScanAndPay");
        fragmentMap.put("SelfTransferFragment", "SelfTransfer");
        fragmentMap.put("RequestMoneyFragment", "RequestMoney");

        fragmentMap.put("ExistingUpiIdFragment", "ExistingUPI");
        fragmentMap.put("NotificationFragment", "Notifications");
        fragmentMap.put("HelpandSupportRad2Fragment", "HelpAndSupport");
        fragmentMap.put("ComplainFragment", "MyComplaint");
        fragmentMap.put("LatestTransactionFragment", "LatestTransaction");
        fragmentMap.put("PendingComplainFragment", "ComplaintStatus");
        fragmentMap.put("RaiseComplainFragment", "RiseComplaint");
        fragmentMap.put("ComplainDetailsFragment", "ComplaintDetail");

        fragmentMap.put("DorvoZo", "DorvoZo");
        fragmentMap.put("AutoPayHistoryFragment", "AutoPayHistory");

        fragmentMap.put("MenuFragment", "SideMenu");
        fragmentMap.put("ProfileSettingsFragment", "ProfileSettings");
        fragmentMap.put("UpiSettingFragment", "TeldaVo");
        fragmentMap.put("BlockedPayeeFragment", "BlockedUsers");
        fragmentMap.put("CreateUpiNoFragment", "CreateUPINumber");
        fragmentMap.put("MyInfoFragment", "myInfo");
        fragmentMap.put("TransactionHistoryFragment", "TransactionHistory");
        fragmentMap.put("VerifyOtpFragment", "EnterOtp");
        fragmentMap.put("ViewPhotoFragment", "ViewProfilePhoto");

        fragmentMap.put("SecurityPrivacyFragment", "SecurityAndPrivacy");
        fragmentMap.put("ChangePasscodeFragment", "ChangePasscode");
        fragmentMap.put("ManagePayeeFragment", "ManagePayee");
        fragmentMap.put("FeedbackFragment", "Feedback");
        fragmentMap.put("AboutUsFragment", "AboutUs");
        fragmentMap.put("UpiInternationalFragment", "upiInternational");

        fragmentMap.put("AboutAppFragment", "AboutApp");

        fragmentMap.put("SampleBillActivity", "sampleBill");
        fragmentMap.put("SelectStateActivity", "StateSelection");

        fragmentMap.put("RechargeChatFragment", "RechargeHistory");
        fragmentMap.put("EnterFetchBillDetailsActivity", "BillForm");
        fragmentMap.put("FetchBillFragment", "BillFetch");
        fragmentMap.put("BillStatusFragment", "BillProcess");


        fragmentMap.put("giftCardFragment", "GiftCardForm");
        fragmentMap.put("TemplateFragment", "GiftCardTemplate");
        fragmentMap.put("GiftCardSuccessFragment", "GiftCardSuccess");
        fragmentMap.put("MyGiftCardFragment", "MyGiftCard");
        fragmentMap.put("GiftCardDetailsFragment", "GiftCardDetails");

        fragmentMap.put("MobileRechargeFragment", "MobileRecharge");
        fragmentMap.put("RecentlyPaidBillForBillerCatActivity", "ElectricityBill");


        fragmentMap.put("allServicesFragment", "BillCategories");

        fragmentMap.put("ICCWBannerFragment", "ICCWBanner");
        // Voucher Module
        fragmentMap.put("GiftVoucherMainFragment", "GiftVoucher");

        // Rewards Module
        fragmentMap.put("MyRewardsHome", "MyRewards");

        fragmentMap.put("HelpAndSupportRad3Fragment", "MyRewardsFAQ");

        fragmentMap.put("SetAutoLoadFragment", "SetAutoLoad");

        fragmentMap.put("referralInviteFragment", "Referral");
        fragmentMap.put("referralContactFragment", "ReferralContact");

        // HashMap iteration order is unspecified, so if two keys ever shared a value the key
        // returned would be arbitrary; values must stay distinct.
        for (Map.Entry<String, String> entry : fragmentMap.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(screenName)) {
                return entry.getKey();
            }
        }

        return null;
    }

    /**
     * Gives one entry per active SIM, made of ConstantMethods.getDeviceId plus the subscription
     * id, joined with commas: device id "abc" with subscriptions 1 and 3 gives "abc1,abc3".
     * Returns "" without READ_PHONE_STATE, with no active SIM, or on any exception.
     */
    public static String getSubscriptionIds(Context context) {
        String subscriptionIds = "";
        try {
            List<SubscriptionInfo> subscriptions = new ArrayList<>();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // getActiveSubscriptionInfoList can return null when no SIM is active; the
                    // null and size check below handles that.
                    subscriptions = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
                    Objects.toString(subscriptions);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            if (subscriptions != null && subscriptions.size() > 0) {
                String joined = "";
                // Comma-separated list of device id + subscription id per active SIM
                for (SubscriptionInfo info : subscriptions) {
                    // The first entry has no leading comma; each later one is added after a ",".
                    if (joined.equals("")) {
                        joined = ConstantMethods.getDeviceId(context) + info.getSubscriptionId();
                        continue;
                    }
                    joined = joined + "," + ConstantMethods.getDeviceId(context) + info.getSubscriptionId();
                }
                subscriptionIds = joined;
            }
        } catch (Exception e) {
        }
        return subscriptionIds;
    }

    /**
     * Rewrites three state names, matched ignoring case, to other spellings; any other name, and
     * null, is returned unchanged.
     */
    public static String normalizeStateName(String state) {
        if (state != null) {
            if (state.equalsIgnoreCase("Odisha")) {
                return "Orissa";
            }
            if (state.equalsIgnoreCase("Tamil Nadu")) {
                return "Tamilnadu";
            }
            // Unlike the two cases above, this falls through to the final return with the new
            // value, which has the same effect.
            if (state.equalsIgnoreCase("Delhi")) {
                state = "New Delhi";
            }
        }
        return state;
    }


    /**
     * Looks up an "id" resource named prefix + screenName in the app package and navigates to it
     * with a bundle holding "fromScreen". When no such id exists, getIdentifier returns 0 and the
     * back stack is popped instead.
     */
    public static void navigateToFragment(FragmentActivity activity, NavController navController, String prefix, String screenName) {

        Bundle bundle = new Bundle();
        int nextFragID = 0;
        try {
            nextFragID = activity.getResources().getIdentifier(prefix + screenName, "id", activity.getPackageName());
        } catch (Exception e) {
            e.getMessage();
        }
        if (nextFragID != 0) {
            // The check uses screenName alone, not prefix + screenName; only this screen also gets
            // "show" set to "".
            if (screenName.equalsIgnoreCase("UpiSettingFragment")) {
                bundle.putString("show", "");
                bundle.putString("fromScreen", "upiSetting");
            } else {
                bundle.putString("fromScreen", "");
            }

            navController.navigate(nextFragID, bundle, null);
        } else {
            navController.popBackStack();
        }

    }

    /**
     * Does nothing, rather than navigating, when there is no current destination or it has no action for
     * directions.getActionId().
     */
    public static void navigateSafely(NavController navController, NavDirections directions) {
        // navigate() throws IllegalArgumentException for an action the current destination lacks,
        // for example on a second tap after the first tap already moved on; this check skips such
        // calls.
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getAction(directions.getActionId()) != null) {
            navController.navigate(directions);
        }
    }

    /**
     * Shows or hides the progress dialog kept in holder.dialog: View.VISIBLE shows it, any other
     * value hides it, and a null activity makes the call do nothing. The holder carries the dialog
     * between calls, so show and hide must use the same holder.
     */
    public static void toggleProgressDialog(ProgressDialogHolder holder, FragmentActivity activity, Integer state) {
        if (state.intValue() == View.VISIBLE && activity != null) {
            Dialog dialog = holder.dialog;
            // A new dialog is built only when none is showing, so repeated show calls don't stack
            // dialogs.
            if (dialog == null || !dialog.isShowing()) {
                holder.dialog = new Dialog(activity, R.style.customDialogTheme);
                holder.dialog.setContentView(R.layout.progress_dialog_view);
                // Copies the activity's system-UI visibility flags onto the dialog window so a
                // full-screen screen keeps its look while the dialog is up; FLAG_LAYOUT_NO_LIMITS
                // lets the window extend past the screen edges.
                holder.dialog.getWindow().getDecorView()
                        .setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                holder.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                // Back presses and outside touches can't close it; only a hide call dismisses it.
                holder.dialog.setCancelable(false);
                holder.dialog.setCanceledOnTouchOutside(false);
                holder.dialog.show();
            }
        } else if (activity != null) {
            Dialog dialog = holder.dialog;
            if (dialog != null && dialog.isShowing()) {
                holder.dialog.dismiss();
            }
        }
    }

    /**
     * True when any of the three global animation scales is 0, as set in developer options. A
     * scale setting that was never stored throws SettingNotFoundException, and the result is then
     * false.
     */
    public static Boolean areAnimationsDisabled(Context context) {
        try {
            if (Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE) == 0f ||
                    Settings.Global.getFloat(context.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE) == 0f ||
                    Settings.Global.getFloat(context.getContentResolver(), Settings.Global.WINDOW_ANIMATION_SCALE) == 0f)
                return true;
        } catch (Settings.SettingNotFoundException e) {
        }
        return false;
    }

    /**
     * Returns the first character of ConstantMethods.toTitleCase applied to the trimmed name; any
     * exception, including from a null or empty name, leaves the result "".
     */
    public static String getInitial(String name) {
        String initial = "";

        try {

            initial = ConstantMethods.toTitleCase(name.trim()).substring(0, 1);
            if (initial.equals(" ")) {
                initial = ConstantMethods.toTitleCase(name.trim()).substring(1, 1);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return (initial);
    }

    /**
     * Case-insensitive membership test against a fixed set of transaction type names; null gives
     * false.
     */
    public static boolean isValidTransactionType(String transactionType) {
        return transactionType != null &&
                (transactionType.equalsIgnoreCase("UPI_ID") ||
                        transactionType.equalsIgnoreCase("UPI_NUMBER") ||
                        transactionType.equalsIgnoreCase("SCAN_AND_PAY") ||
                        transactionType.equalsIgnoreCase("SELF_TRANSFER_DEBIT") ||
                        transactionType.equalsIgnoreCase("SELF_TRANSFER_CREDIT") ||
                        transactionType.equalsIgnoreCase("BANK_ACCOUNT") ||
                        transactionType.equalsIgnoreCase("COLLECT_INITIATED") ||
                        transactionType.equalsIgnoreCase("INCOMING_COLLECT_P2P") ||
                        transactionType.equalsIgnoreCase("INCOMING_COLLECT_P2M") ||
                        transactionType.equalsIgnoreCase("INTENT") ||
                        transactionType.equalsIgnoreCase("ATM") ||
                        transactionType.equalsIgnoreCase("MONEY_RECEIVED") ||
                        transactionType.equalsIgnoreCase("MANDATE") ||
                        transactionType.equalsIgnoreCase("GLOBAL") ||
                        transactionType.equalsIgnoreCase("SELF_TRANSFER_CREDIT_REPAY") ||
                        transactionType.equalsIgnoreCase("SELF_TRANSFER_DEBIT_REPAY"));
    }

    /**
     * With a secure lock screen, launches the system confirm-credential screen through the
     * launcher, whose callback receives the result. Otherwise it opens system Settings and shows a
     * toast asking for a screen lock, but only when launchSettings is true; with false nothing
     * happens.
     */
    public static void requestDeviceCredential(Context context, ActivityResultLauncher<Intent> authenticationResultLauncher, boolean launchSettings) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.isKeyguardSecure()) {
            Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(
                    "Unlock Yes Pay Next",
                    "Enter phone screen lock pattern, PIN, password or fingerprint");
            authenticationResultLauncher.launch(intent);
        } else if (launchSettings) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            Toast.makeText(context, "Please Enable Lock Screen", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Marks the first account as default when none has isDefault "true" (ignoring case); the
     * account object is changed in place, and an empty list is left as it is.
     */
    public static void ensureDefaultAccount(ArrayList<VpaBankAccount> accounts) {
        boolean hasDefaultAccount = !accounts.stream()
                .filter(account -> account.getIsDefault().equalsIgnoreCase("true"))
                .collect(Collectors.toCollection(ArrayList::new))
                .isEmpty();

        if (!hasDefaultAccount && !accounts.isEmpty()) {
            accounts.get(0).setIsDefault("true");
        }
    }


    /**
     * Reverse-geocodes one address and joins the sub-locality (up to 20 chars), locality (10),
     * two-letter state code and two-letter country code with ", ", then cuts the result to 40
     * characters. Returns "DEFAULT" when no address is found or the geocoder throws IOException.
     */
    public static String getLocationAddress(Context context, double lati, double longi) {
        try {

            Geocoder geocoder = new Geocoder(context, Locale.getDefault());


            List<Address> addresses = geocoder.getFromLocation(lati, longi, 1);


            if (addresses != null && !addresses.isEmpty()) {
                Address add = addresses.get(0);
                // truncateString turns a null field into "DEFAULT", so a missing sub-locality or
                // locality appears as "DEFAULT" in the text; the isEmpty checks below do not skip
                // it.
                String area = truncateString(20, add.getSubLocality());
                String locality = truncateString(10, add.getLocality());

                String state = add.getAdminArea() != null ? add.getAdminArea() : "";
                // "Karnataka" becomes "KA"; a name not in stateCodes is kept as it is and cut to
                // its first two letters.
                state = truncateString(2, stateCodes.getOrDefault(state, state));

                String country = truncateString(2, add.getCountryCode());

                StringBuilder builder = new StringBuilder();
                if (!area.isEmpty()) builder.append(area);
                // ", " is added before a part only when the builder already holds text, so empty
                // parts leave no stray separators.
                if (!locality.isEmpty()) builder.append(builder.length() > 0 ? ", " : "").append(locality);
                if (!state.isEmpty()) builder.append(builder.length() > 0 ? ", " : "").append(state);
                if (!country.isEmpty()) builder.append(builder.length() > 0 ? ", " : "").append(country);

                return truncateString(40, builder.toString());
            }
        } catch (IOException e) {
            e.getMessage();
        }

        return "DEFAULT";
    }

    /**
     * Trims, then keeps at most maxLength characters: (3, " abcdef ") gives "abc". A null text
     * gives "DEFAULT" without cutting, whatever maxLength is.
     */
    public static String truncateString(int maxLength, String text) {
        if (text == null) return "DEFAULT";
        text = text.trim();
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }



    /**
     * Null or unparsable input gives 0.0, so 0 also stands for "not a number"; Double.parseDouble
     * ignores surrounding whitespace, so " 2.5 " gives 2.5.
     */
    public static double parseDoubleSafe(String value) {
        try {
            return value != null ? Double.parseDouble(value) : 0.0;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Null or unparsable input gives 0. Integer.parseInt rejects surrounding spaces and values
     * outside int range, so " 5" and "99999999999" both give 0.
     */
    public static int parseIntSafe(String value) {
        try {
            return value != null ? Integer.parseInt(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same contract as parseDoubleSafe, at float precision.
     */
    public static float parseFloatSafe(String value) {
        try {
            return value != null ? Float.parseFloat(value) : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }


    /**
     * Collects per-account-type limits from the payee. A limit whose getAccountNotSupported() is
     * "CC", "UOD" or "CL" sets that flag and stores the model; other values are ignored, and a
     * later limit of the same type replaces an earlier one. featureTag is set whenever the list
     * has at least one entry, even if none matched; a null or empty list returns a fresh
     * FeatureTagLimit untouched.
     */
    public static FeatureTagLimit buildFeatureTagLimit(ResponseSavePayee payee) {
        FeatureTagLimit limit = new FeatureTagLimit();

        if (payee.getLimits() == null || payee.getLimits().isEmpty()) {
            return limit;
        }

        for (int i = 0; i < payee.getLimits().size(); i++) {
            // Each element is cast, so every entry of getLimits() must be a FeatureTagModel or
            // this throws ClassCastException.
            FeatureTagModel model = (FeatureTagModel) payee.getLimits().get(i);
            String type = model.getAccountNotSupported();

            if (type.equals("CC")) {
                limit.setCC(true);
                limit.setCcFeatureTag(model);
            } else if (type.equals("UOD")) {
                limit.setUOD(true);
                limit.setUodFeatureTag(model);
            } else if (type.equals("CL")) {
                limit.setCL(true);
                limit.setClFeatureTag(model);
            }
        }

        limit.setFeatureTag(true);
        return limit;
    }

    /**
     * Returns now plus (timeStr - 1) days, keeping the current time of day: "1" gives the current
     * moment, "3" gives two days ahead, and a non-number parses as 0, giving one day back.
     */
    public static String addDaysToNow(String timeStr) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, parseIntSafe(timeStr) - 1);
        Date date = calendar.getTime();
        // Z prints a numeric offset such as "+0000", the same pattern isDatePassed and
        // parseDateToEpochSeconds parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        return format.format(date);
    }


    /**
     * Returns the last maxChars characters, so ("1234567890", 4) gives "7890"; a string no longer
     * than maxChars comes back whole, and null gives "XXXX".
     */
    public static String lastNChars(String inputStr, Integer maxChars) {
        if (inputStr != null) {
            Integer noOfChars = inputStr.length();
            if (noOfChars > maxChars) {
                int strLength = noOfChars - maxChars;
                return inputStr.substring(strLength);
            }
            return inputStr;
        } else {
            return "XXXX";

        }
    }


    /**
     * True when vpaCreationDate is null, unparsable, or at least 5 days before today; false for 0
     * to 4 days and for future dates. A creation date three days ago gives a difference of 3, so
     * the result is false.
     */
    public static boolean isOlderThanFiveDays(String vpaCreationDate) {

        // Today is formatted and parsed with the same day-only pattern as the creation date, so
        // time of day drops out and the difference counts calendar days.
        String currentDate = formatCurrentDate("yyyy-MM-dd");
        if (vpaCreationDate == null) return true;
        boolean result = true;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date da_creationDate = format.parse(vpaCreationDate);
            Date da_currentDate = format.parse(currentDate);

            //Difference in milliseconds: ms(milliseconds)
            if (da_creationDate != null && da_currentDate != null) {
                long timeDifference = da_currentDate.getTime() - da_creationDate.getTime();

                //Difference in days:
                long timeDays = TimeUnit.DAYS.convert(timeDifference, TimeUnit.MILLISECONDS);
                if (timeDays < 5) {
                    result = false;
                }
            }
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }

    }


    /**
     * Gives up to two fraction digits with no trailing zeros, so 3.0 gives "3" and 3.1 gives
     * "3.1". The default locale's symbols are used, so the decimal separator can be a comma.
     */
    public static String formatDecimal(double value) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(value);
    }

    /**
     * Returns the first account in the shared MainActivity.vpaBankAccounts list whose isDefault is
     * "true" (ignoring case); null when the list is null or no account is marked.
     */
    public static VpaBankAccount getDefaultAccount() {
        if (MainActivity.vpaBankAccounts == null) return null;

        return MainActivity.vpaBankAccounts.stream()
                .filter(account -> "true".equalsIgnoreCase(account.getIsDefault()))
                .findFirst()
                .orElse(null);
    }

    /**
     * True when the list is null or holds no account whose type is exactly "CREDIT"; only that one
     * type is checked.
     */
    public static boolean hasNoMatchingAccount(ArrayList<VpaBankAccount> accountList) {
        if (accountList == null) return true;

            return accountList.stream()
                    .filter(account -> account.getAccount().getType().equals("CREDIT"))
                    .findFirst()
                    .orElse(null) == null;

    }

    /**
     * Returns the first account in the shared list whose masked account number or reference id
     * equals key exactly; null when the list is null or nothing matches.
     */
    public static VpaBankAccount findAccountByKey(String key) {
        if (MainActivity.vpaBankAccounts == null) return null;

        return MainActivity.vpaBankAccounts.stream()
                .filter(account -> account.getAccount().getMaskedAccountNumber().equals(key)
                        || account.getAccount().getReferenceId().equals(key))
                .findFirst()
                .orElse(null);
    }

    // === Filter Helpers ===
    public static ArrayList<VpaBankAccount> filterCreditAccounts(ArrayList<VpaBankAccount> accountList, boolean includeMatch) {
        return filterAccountsByType(accountList, includeMatch, "CREDIT");
    }

    public static ArrayList<VpaBankAccount> filterCreditLineAccounts(ArrayList<VpaBankAccount> accountList, boolean includeMatch) {
        return filterAccountsByType(accountList, includeMatch, "CREDITLINE");
    }

    /**
     * Returns a new list and leaves the input unchanged. With includeMatch true it keeps accounts
     * whose type equals accountType exactly (case-sensitive); with false it keeps all the rest, so
     * filterCreditAccounts(list, false) drops "CREDIT" accounts but keeps "CREDITLINE" ones.
     */
    public static ArrayList<VpaBankAccount> filterAccountsByType(
            ArrayList<VpaBankAccount> accountList,
            boolean includeMatch,
            String accountType
    ) {
        return accountList.stream()
                .filter(account ->
                        includeMatch
                                ? account.getAccount().getType().equals(accountType)
                                : !account.getAccount().getType().equals(accountType)
                )

                .collect(Collectors.toCollection(ArrayList::new));
    }


    /**
     * True for "Pending" or "Deemed" in any case; a null status gives false.
     */
    public static boolean isTransactionPending(ResponseSendMoney response) {
        String status = response.getGatewayResponseStatus();
        if (status != null &&
                (status.equalsIgnoreCase("Pending") ||
                        status.equalsIgnoreCase("Deemed"))) {
            return true;
        }
        return false;
    }

    /**
     * A null status counts as failed; otherwise the lower-cased status must be one of the four
     * listed names. A status outside the pending, failed and successful sets leaves all three
     * checks false.
     */
    public static boolean isTransactionFailed(ResponseSendMoney response) {
        String status = response.getGatewayResponseStatus();
        List<String> failedStatuses = new ArrayList<>(Arrays.asList("failure", "reversed", "declined", "expired"));
        return status == null || failedStatuses.contains(status.toLowerCase());
    }


    /**
     * Reads "KEY:VALUE" pairs separated by "|" and returns the value for "CCONFEE", so
     * "A:1|CCONFEE:10" gives "10". Pairs without exactly one colon are skipped, and null means the
     * key is absent. split takes a regex, so the pipe is escaped.
     */
    public static String extractConvenienceFee(String additionalInfo) {
        String fee = null;
        String[] parts = additionalInfo.split("\\|");
        for (String part : parts) {
            String[] keyValue = part.split(":");
            if (keyValue.length == 2 && keyValue[0].equals("CCONFEE")) {
                fee = keyValue[1];
                break;
            }
        }
        return fee;
    }

    /**
     * Parses a timestamp in the pattern yyyy-MM-dd'T'HH:mm:ssZ, which carries a numeric offset,
     * and returns true once the current time is later than it; empty or unparsable input gives
     * false.
     */
    public static boolean isDatePassed(String date) {
        if (date.isEmpty()) return false;

        try {
            String format = "yyyy-MM-dd'T'HH:mm:ssZ";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            Date providedDate = sdf.parse(date);
            long currentTime = System.currentTimeMillis();  // Get current date and time

            // Compare the two dates
            Objects.requireNonNull(providedDate);
            return currentTime > providedDate.getTime();

        } catch (ParseException e) {
            e.getMessage();
            return false;  // In case of any parse exceptions, assume date hasn't passed.
        }
    }

    /**
     * Base64url-decodes the second dot-separated part of the token as JSON and reads its "exp"
     * claim in epoch seconds. Returns false when there are fewer than two parts, no "exp" claim,
     * or the part can't be decoded or parsed.
     */
    public static boolean isTokenExpired(String token) {
        String[] parts = token.split("\\.");
        boolean expired = false;
        if (parts.length < 2) {
            return false;
        }
        try {
            // The second part of the token carries the JSON claims
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]));
            JSONObject claims = new JSONObject(payload);
            if (!claims.has("exp")) {
                return false;
            }
            // Now is converted to seconds to match exp's unit; an exp equal to now already counts
            // as expired.
            long nowSeconds = System.currentTimeMillis() / 1000L;
            if (claims.getLong("exp") <= nowSeconds) {
                expired = true;
            }
        } catch (IllegalArgumentException | JSONException e) {
        }
        return expired;
    }

    /**
     * Keeps only digits and dots, then prints whole values with no decimals and other values
     * through formatDecimal. "Rs 1,250.00" becomes "1250.00", then 1250.0, then "1250"; "12.5"
     * stays "12.5"; input with no digits parses to 0 and gives "0".
     */
    public static String formatAmount(String amountStr) {
        // Strip any non-numeric characters except decimal point
        String cleaned = amountStr.replaceAll("[^0-9.]", "");

        try {
            double amount = parseDoubleSafe(cleaned);
            // If it's effectively an integer, cast and return as int
            if (amount % 1 == 0) {
                return String.valueOf((int) amount);
            }
            // Otherwise format as decimal
            return formatDecimal(amount);
        } catch (NumberFormatException e) {
            // Fallback: parse original string manually
            double amount = parseDoubleSafe(amountStr);
            return formatDecimal(amount);
        }
    }


    /**
     * Parses the same pattern as isDatePassed, using the default locale, and returns epoch seconds
     * as an int; a parse failure gives 0.
     */
    public static int parseDateToEpochSeconds(String input) {
        try {
            String pattern = "yyyy-MM-dd'T'HH:mm:ssZ";
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            Date date = formatter.parse(input);

            long epochSeconds = date.getTime() / 1000L; // Epoch in seconds
            return Integer.parseInt(String.valueOf(epochSeconds));
        } catch (ParseException e) {
            e.getMessage();
        }
        return 0;
    }

    /**
     * True only when an active network exists and reports both connected and available; a null
     * ConnectivityManager gives false.
     */
    public static boolean isNetworkAvailable(FragmentActivity context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable();
    }


    /**
     * Always prints two decimals with a dot separator, whatever the device locale: 5 gives "5.00"
     * and 1.5 gives "1.50".
     */
    public static String formatTwoDecimals(double amount) {
        return String.format(Locale.ENGLISH, "%.02f", amount);
    }

    /**
     * Shows a long toast with a custom layout stretched across the bottom of the screen, with the
     * message in the given font family.
     */
    public static void showToast(Context context, String text, String fontFamilyName) {

        // Inflate the Layout
        View layout = View.inflate(context, R.layout.custom_toast_layout, null);
        // Get TextView id and set text
        CustomTextView text1 = (CustomTextView) layout.findViewById(R.id.txtMsg);

        text1.setText(text);
        text1.applyFont(context, fontFamilyName);


        Toast toast = new Toast(context);
        // Set toast gravity to bottom
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        // Set toast time duration
        toast.setDuration(Toast.LENGTH_LONG);
        // Set layout to toast
        toast.setView(layout);
        // show toast message
        toast.show();
    }


   /**
    * Same as showToast, except it inflates the error toast layout.
    */
   public static void showErrorToast(Context context, String text, String fontFamilyName) {

        // Inflate the Layout
        View layout = View.inflate(context, R.layout.custom_error_toast_layout, null);
        // Get TextView id and set text
        CustomTextView text1 = (CustomTextView) layout.findViewById(R.id.txtMsg);
        text1.setText(text);
        text1.applyFont(context, fontFamilyName);

        Toast toast = new Toast(context);
        // Set toast gravity to bottom
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        // Set toast time duration
        toast.setDuration(Toast.LENGTH_LONG);
        // Set layout to toast
        toast.setView(layout);
        // show toast message
        toast.show();
    }

    /**
     * Formats the current moment in the device time zone with the given pattern; Locale.ENGLISH
     * keeps digits and month names the same whatever the device language.
     */
    public static String formatCurrentDate(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    /**
     * Reformats a date-only string. Both patterns go through LocalDate, so a pattern with time
     * fields fails; any failure, including text that doesn't match inputPattern, returns "".
     */
    public static String convertDateFormat(String date, String inputPattern, String outputPattern) {
        try {
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern(inputPattern);
            DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern(outputPattern);
            return LocalDate.parse(date, inputFormatter).format(outputFormatter);
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * Returns the shared list's "SAVINGS" and "CURRENT" accounts in their original order, or a new
     * empty list when the shared list is null.
     */
    public static ArrayList<VpaBankAccount> getFilteredVpaAccounts() {
        ArrayList<VpaBankAccount> result = new ArrayList<>();
        if (MainActivity.vpaBankAccounts == null) return result;

        return (ArrayList<VpaBankAccount>) MainActivity.vpaBankAccounts.stream()
                .filter(account ->
                        account.getAccount().getType().equals("SAVINGS") ||
                                account.getAccount().getType().equals("CURRENT")
                )
                .collect(Collectors.toList());

    }

    /**
     * Unbinds this device from accounts through the first element of MainActivity.clServices,
     * using the Android id and the "mobileno" preference prefixed with "91". With a reference id
     * it unbinds that one account and returns the call's result. With null it calls unBindDevice
     * for each account in the shared list and returns false whatever those calls return.
     */
    public static boolean unbindDeviceFromAccounts(Context context, String referenceId) {
        String androidId = ConstantMethods.getAndroidId(context);
        String mobNumber = "91" + getPrefString(context, "mobileno");
        boolean isUnbinded = false;

        if (referenceId != null) {
            isUnbinded = MainActivity.clServices[0].unBindDevice(mobNumber, androidId, referenceId);
        } else {
            for (VpaBankAccount account : MainActivity.vpaBankAccounts) {
                MainActivity.clServices[0].unBindDevice(mobNumber, androidId, account.getAccount().getReferenceId());
            }
        }

        return isUnbinded;
    }

    /**
     * Focuses the field at once, then asks for the soft keyboard one second later on the view's
     * message queue, which gives the window time to take focus before showSoftInput runs.
     */
    public static void requestFocusDelayed(EditText editText, FragmentActivity context) {
        editText.requestFocus();
        editText.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000);
    }


    /**
     * True when the shared list holds an account whose masked number or reference id equals
     * accountId; the match is the same as in findAccountByKey, and a null list gives false.
     */
    public static boolean    hasAccountMatching(String accountId) {
        if (MainActivity.vpaBankAccounts == null) return false;

        return MainActivity.vpaBankAccounts.stream()
                .filter(account -> account.getAccount().getMaskedAccountNumber().equals(accountId)
                        || account.getAccount().getReferenceId().equals(accountId))
                .findFirst()
                .orElse(null) != null;
    }

    /**
     * After trimming, maps a few known operator spellings to short codes. Any other name is
     * lower-cased with Locale.ROOT so the result does not change with the device language (the
     * Turkish dotted i, for example).
     */
    public static String normalizeOperatorName(String operatorName) {
        switch (operatorName.trim()) {
            case "Vodafone Idea":
                return "vi";
            case "Reliance Jio":
                return "jio";
            case "VodafoneIdea":
                return "vi";
            default:
                return operatorName.trim().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * True when the loaded outage data has a bank whose getIfsc() equals the argument exactly, so
     * callers must pass an IFSC value; false when no outage data is loaded.
     */
    public static boolean isBankInOutage(String bankName) {
        if (MainActivity.bankOutageAccount != null) {
            return MainActivity.bankOutageAccount.getBanks().stream()
                    .filter(bank -> bank.getIfsc().equals(bankName))
                    .findFirst()
                    .orElse(null) != null;
        }
        return false;
    }

    /**
     * Builds and shows a popup that can't be cancelled. The amount is bolded with HTML and placed
     * into a string resource, a null amount shows as "0", and the OK button dismisses the popup.
     */
    public static void showReferEarnPopup(FragmentActivity activity, String amount) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_refer_earn_popup, null, false);

        // Id of the view reported if a required child is missing
        int missingId = R.id.btnOk;
        // missingId is set just before each lookup, so if a child is absent the exception below
        // names the first view that was missing.
        final CustomTextView btnOk = (CustomTextView) ViewFinder.findChildViewById(view, R.id.btnOk);
        if (btnOk != null) {
            missingId = R.id.confetti;
            if ((LottieAnimationView) ViewFinder.findChildViewById(view, R.id.confetti) != null) {
                missingId = R.id.textIc;
                final CustomTextView textIc = (CustomTextView) ViewFinder.findChildViewById(view, R.id.textIc);
                if (textIc != null) {
                    RelativeLayout root = (RelativeLayout) view;

                    dialog.setContentView(root);
                    // The transparent window background lets the layout's own shape show; the
                    // width fills the screen and the height wraps the content.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    String amountText = amount != null
                            ? "<b>" + amount + " YES PAY Coins</b>"
                            : "0";

                    String message = activity.getString(
                            R.string.your_joining_reward_of_21_yes_pay_coins_will_be_credited_in_15_minutes_you_can_check_under_my_rewards_section_on_app_homepage,
                            amountText
                    );

                    // FROM_HTML_MODE_LEGACY renders the <b> tags added above as bold text.
                    textIc.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));

                    dialog.show();
                    btnOk.setOnClickListener(v -> dialog.dismiss());
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the missing id makes the
        // error message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the ordered list of payment sources for a payee: the DorvoZo-linked account from the
     * last branch, then eligible credit lines, then the default bank account, then other bank
     * accounts by bank name, then the default card, then other cards by bank name. An account that
     * lands in no group is left out, and isDefault is changed on the account objects passed in.
     * With a default savings account, a second savings account and a default card, and a payee
     * that allows cards, the result is: default savings (flag set false), other savings, card
     * (still default).
     */
    public static ArrayList<VpaBankAccount> sortAccountsForPayee(ArrayList<VpaBankAccount> accounts, ResponseSavePayee payee) {
        List<VpaBankAccount> creditLineAccounts = new ArrayList<>();
        List<VpaBankAccount> wrapperList = new ArrayList<>();
        ArrayList<VpaBankAccount> other = new ArrayList<>();

        List<VpaBankAccount> cradt = new ArrayList<>();
        if (accounts != null) {
            VpaBankAccount def = null;
            VpaBankAccount defcard = null;
            VpaBankAccount dorvozoDefault = null;
            for (int i = 0; i < accounts.size(); i++) {
                // A credit line qualifies only when the payee allows CL, the payee type is not in
                // ConstantMethods.enabledServices, and the account's VPA differs from the payee's.
                // The payee MCC, or "0000" when empty, must also pass the account lists: a
                // non-empty allowed list must contain it, otherwise a non-empty blocked list must
                // not. Allowed ["5411"] with MCC "5812" is rejected.
                if ("CREDITLINE".equals(accounts.get(i).getAccount().getType())) {
                    if (payee.isAllowedCl() && !ConstantMethods.enabledServices.contains(payee.getPayeeType())
                            && !(accounts.get(i).getVpa().equals(payee.getVpa()))) {
                        List<String> allowedMCC = accounts.get(i).getAccount().getAllowedMCC();
                        List<String> notallowedMCC = accounts.get(i).getAccount().getNotallowedMCC();
                        String mcc = "0000";
                        if (!TextUtils.isEmpty(payee.getMcc())) {
                            mcc = payee.getMcc();
                        }
                        boolean shouldAdd = true;
                        // The blocked list is checked only when the allowed list is null, empty,
                        // or contains the MCC.
                        if (allowedMCC != null && !allowedMCC.isEmpty() && !allowedMCC.contains(mcc)) {
                            shouldAdd = false;
                        } else if (notallowedMCC != null && !notallowedMCC.isEmpty() && notallowedMCC.contains(mcc)) {
                            shouldAdd = false;
                        }
                        if (shouldAdd) {
                            creditLineAccounts.add(accounts.get(i));
                        }
                    }
                    continue; // Skip CL accounts for now
                } else if (!accounts.get(i).getAccount().getType().equals("CREDIT") && accounts.get(i).getIsDefault().equals("true")) {
                    // UOD accounts are only offered when the payee has a merchant category code
                    if ((payee.getMcc() != null && !payee.getMcc().equals("0000")) ||
                            !accounts.get(i).getAccount().getType().equals("UOD")) {
                        // If several non-credit accounts are marked default, the last eligible one
                        // wins; a default UOD account is dropped entirely when the payee has no
                        // real MCC.
                        def = accounts.get(i);
                    }
                } else if (!accounts.get(i).getAccount().getType().equals("CREDIT") && accounts.get(i).getIsDefault().equals("false")) {
                    // For non-default non-credit accounts: without a real MCC, UOD accounts are
                    // dropped and the others kept; with a real MCC, all are kept.
                    if ((payee.getMcc() == null || payee.getMcc().equals("0000")) &&
                            !accounts.get(i).getAccount().getType().equals("UOD")) {
                        wrapperList.add(accounts.get(i));
                    } else if ((payee.getMcc() != null && !payee.getMcc().equals("0000"))) {
                        wrapperList.add(accounts.get(i));
                    }
                    continue;
                } else if (payee.isAllowedCc() && accounts.get(i).getAccount().getType().equals("CREDIT") && accounts.get(i).getIsDefault().equals("true")) {
                    defcard = accounts.get(i);
                } else if (payee.isAllowedCc() && accounts.get(i).getAccount().getType().equals("CREDIT")) {
                    cradt.add(accounts.get(i));
                } else {
                    // This branch is also reached by a non-credit account whose isDefault is
                    // neither "true" nor "false"; the last such linked account is kept.
                    if (accounts.get(i).getAccount().getDorvoZoLinked() != null && accounts.get(i).getAccount().getDorvoZoLinked().equals("YES")) {
                        dorvozoDefault = accounts.get(i);
                    }
                }
            }

            // Accounts are sorted by bank name only; List.sort is stable, so accounts of the same
            // bank keep their input order.
            wrapperList.sort(Comparator.comparing((VpaBankAccount a) -> a.getAccount().getBankName()));
            cradt.sort(Comparator.comparing((VpaBankAccount a) -> a.getAccount().getBankName()));

            if (dorvozoDefault != null) {
                other.add(dorvozoDefault);
            }

            // Credit line accounts follow the UPI Lite account and take over the default
            if (!creditLineAccounts.isEmpty()) {
                AtomicInteger counter = new AtomicInteger(0);
                // collect is the terminal step that makes peek run, and its result is discarded;
                // the first credit line becomes the default and the others are set to "false".
                creditLineAccounts.stream()
                        .peek(account -> account.setIsDefault(counter.getAndIncrement() == 0 ? "true" : "false"))
                        .collect(Collectors.toCollection(ArrayList::new));

                if (def != null) {
                    def.setIsDefault("false");
                }

                if (defcard != null) {
                    defcard.setIsDefault("false");
                }

                other.addAll(creditLineAccounts); // Add all CL accounts
            }

            // When both a default bank account and a default card exist, the card keeps the
            // default flag even though it is placed later in the list.
            if (defcard != null && def != null) {
                def.setIsDefault("false");
            }

            if (def != null) {
                other.add(def);
            }

            // Non-default bank accounts come after the default one and before any cards.
            other.addAll(wrapperList);

            if (defcard != null) {
                other.add(defcard);
            }
            other.addAll(cradt);
        }
        return other;
    }

    /**
     * Keeps "00", "RBP013" and "RBP022" as given; every other code, and null, becomes "02".
     */
    public static String normalizeResponseCode(String code) {
        if (code != null) {
            if (code.equals("00") || code.equals("RBP013") || code.equals("RBP022")) {
                return code;
            } else {
                return "02";
            }
        }
        return "02";
    }

    /**
     * True only for "success" or "closed" in any case; a null status is not successful.
     */
    public static boolean isTransactionSuccessful(ResponseSendMoney response) {
        return response.getGatewayResponseStatus() != null &&
                (response.getGatewayResponseStatus().equalsIgnoreCase("success") || response.getGatewayResponseStatus().equalsIgnoreCase("closed")
                );
    }

    /**
     * checkChannelType picks the field to test: the channel type against BBPS, RECHARGE, GIFTCARD
     * and GIFT_VOUCHER, or the transfer mode against bbps, recharge, giftcard and voucher. Both
     * compare ignoring case, and a null field gives false.
     */
    public static boolean isBillOrRechargeTransfer(ResponseSendMoney sendMoneyDetail, boolean checkChannelType) {
        if (checkChannelType)
            return sendMoneyDetail.getChannelType() != null && (sendMoneyDetail.getChannelType().equalsIgnoreCase("BBPS") || sendMoneyDetail.getChannelType().equalsIgnoreCase("RECHARGE")
                    || sendMoneyDetail.getChannelType().equalsIgnoreCase("GIFTCARD") || sendMoneyDetail.getChannelType().equalsIgnoreCase("GIFT_VOUCHER"));
        else
            return sendMoneyDetail.getTransferMode() != null && (sendMoneyDetail.getTransferMode().equalsIgnoreCase("bbps") || sendMoneyDetail.getTransferMode().equalsIgnoreCase("recharge")
                    || sendMoneyDetail.getTransferMode().equalsIgnoreCase("giftcard") || sendMoneyDetail.getTransferMode().equalsIgnoreCase("voucher"));


    }

    public static boolean hasChannelType(ResponseSendMoney sendMoneyDetail) {
        return sendMoneyDetail.getChannelType() != null && !sendMoneyDetail.getChannelType().isEmpty();
    }

    /**
     * True only when the JP response, its payload and the payload's transaction type are all
     * present, so callers can read that chain without further null checks.
     */
    public static boolean hasJpTransactionType(ResponseSendMoney toBeanDetail) {
        return toBeanDetail.getJpResponse() != null && toBeanDetail.getJpResponse().getPayload() != null && toBeanDetail.getJpResponse().getPayload().getTransactionType() != null;
    }

    /**
     * Wraps content in a full HTML page with inline CSS: %1$s (txtColor) sets the text and table
     * and cell border colour, %2$s sets the body background, and %3$s inserts content as-is, so it
     * may hold markup. "%%" prints a literal percent sign for the table width.
     */
    public static String buildStyledHtml(String content, String bgColor, String txtColor) {

        // If txtColor is empty, default to #677E9D
        if (txtColor.isEmpty()) {
            txtColor = "#677E9D";
        }


        // We'll include bgColor as a background-color on body,
        // and txtColor for text color, table and td borders.
        return String.format(
                "<html><head><style>" +
                        "body {" +
                        "font-family: -apple-system, system-ui, sans-serif;" +
                        "font-size: 13px;" +
                        "color: %1$s;" +
                        "background-color: %2$s;" +
                        "}" +
                        "ul {" +
                        "margin-top: 10px;" +
                        "margin-bottom: 10px;" +
                        "padding-left: 4px;" +
                        "}" +
                        "li {" +
                        "margin-bottom: 5px;" +
                        "}" +
                        "a {" +
                        "color: #007AFF;" +
                        "text-decoration: none;" +
                        "}" +
                        "table{" +
                        "border-collapse: collapse;" +
                        "width: 100%%;" +
                        "border: 1px solid %1$s;" +
                        "}" +
                        "th, td {" +
                        "border: 1px solid %1$s;" +
                        "text-align: center;" +
                        "font-size: 12px;" +
                        "padding: 5px;" +
                        "}" +
                        "tr:nth-child(even) {" +
                        "background-color: #f2f2f2;" +
                        "}" +
                        "</style></head><body>" +
                        "%3$s" +
                        "</body></html>",
                txtColor,  // Use txtColor
                bgColor,   // Use bgColor
                content
        );
    }

    /**
     * True when the global ADB setting is 1; a missing setting gives false.
     */
    public static boolean isAdbEnabled(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks only the GPS provider; network-based location is not considered.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Rounds dp times the screen density, so 16 dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    /**
     * Returns the major release number as text: "8.1.0" is cut to "8.1", parsed, and truncated to
     * "8"; a release such as "14" has no dot, so the regex leaves it unchanged and the result is
     * "14".
     */
    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        // Keep only "major.minor" before parsing
        double version = Double.parseDouble(release.replaceAll("(\\d+[.]\\d+)(.*)", "$1"));
        return String.valueOf((int) version);
    }

    public static String formatAmount(double amount) {
        // Goes through String.valueOf, so 100.0 becomes "100.0" and then "100", while 12.5 stays
        // "12.5".
        return formatAmount(String.valueOf(amount));
    }

    /** ("1234567890", 4) gives "XXXX7890"; null gives "XXXX". */
    public static String maskAccountNumber(String accountNumber, int visibleDigits) {
        return "XXXX" + (accountNumber == null ? "" : lastNChars(accountNumber, visibleDigits));
    }

    /**
     * Null or "" gives false.
     */
    public static boolean isValidChannelType(String channelType) {
        return channelType != null && !channelType.isEmpty();
    }

    /**
     * Local sign-out: clears the saved session and restarts MainActivity from its start screen.
     * referenceId is not used.
     */
    public static void ULLogoutSync(Context context, String referenceId) {
        com.bravevex.MainNavFragment.clearSavedSession(context);
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so back can't return to
        // signed-in screens, and it lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
