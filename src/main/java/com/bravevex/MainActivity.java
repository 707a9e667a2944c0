/*
 * Hosts the app's main screen: it publishes launcher shortcuts, pins the font scale, starts
 * install-referrer and location lookups, and routes launches from notifications, shortcuts and
 * deep links to the right fragment. Public static fields keep state for the whole process and
 * outlive any single instance of the activity. The token flow runs through
 * navigateToTokenActivity, which starts the token activity with request code 1; onActivityResult
 * then stores the device token, or reports the error and may send the user back to registration.
 * Permission prompts for phone state and SMS are chained through requestPermissionsFor,
 * onRequestPermissionsResult and two dialogs. onResume rechecks the pending token, session expiry
 * and USB debugging each time the screen returns.
 */
package com.bravevex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.android.installreferrer.api.InstallReferrerClient;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.LoginFlow.passcode.view.EnterPasscodeFragment;
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody;
import com.bravevex.OnBoardingFlow.homepage.model.BankOutageAccount;
import com.bravevex.OnBoardingFlow.registration.view.UpiRegistrationFragment;
import com.bravevex.OnBoardingFlow.sug.view.SecuredGuidelinesFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.giftVoucher.model.FetchBrandResponse;
import com.bravevex.giftVoucher.model.FetchCategoryResponse;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.OverlayActionListener;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import mumayank.com.airlocationlibrary.AirLocation;

import org.npci.upi.security.services.CLServices;

import registration.viewmodel.LoginViewModel;

/**
 * Implements OverlayActionListener and passes itself to ConstantMethods.showConfirmDialog, so the
 * confirm dialog's choice comes back through onItemSelected.
 */
public class MainActivity extends AppCompatActivity implements OverlayActionListener {

    public static ArrayList<String> stringList = new ArrayList<>();
    public static FetchBrandResponse brandResponse = null;
    public static FetchCategoryResponse categoryResponse = null;
    /**
     * One-slot array: the array reference is final, but its single element can be set or replaced
     * later.
     */
    public static final CLServices[] clServices = {null};

    public static ArrayList<ResponseBody> bannerResponses = null;
    public static ResponseLoginPasscode loginPasscodeResponse = null;
    public static BankOutageAccount bankOutageAccount = null;
    /**
     * Set to true in navigateToTokenActivity just before the token activity starts; nothing in
     * this class sets it back to false.
     */
    public static Boolean tokenRequested = false;
    public static String template = "";
    /**
     * Unlike the other launch values, this is an instance field. It keeps "" unless the launch
     * intent has extras, and becomes null when the extras lack "fromScreen".
     */
    public String fromScreen = "";
    /**
     * payload, template, shortcutKey and screenName are static, so a launch without extras keeps
     * the values from an earlier launch in the same process.
     */
    public static String payload = "";
    public static String shortcutKey = "";
    public static String screenName = "";
    /**
     * Created in onCreate; onActivityResult uses it to report token errors, so it depends on
     * onCreate having run first.
     */
    public LoginViewModel viewModel;
    /**
     * Stays null when the referral flag is already stored, because it is only built when that flag
     * is false.
     */
    public InstallReferrerClient referralChecker;
    /**
     * Read and cleared by onResume, which starts the token flow at most once each time this is set
     * to true.
     */
    public static boolean tokenPending = false;
    public static ArrayList<ResponseBody> bannerList = null;
    public static ArrayList<VpaBankAccount> vpaBankAccounts;
    public AirLocation airLocation;
    /**
     * Holds the decor view's system UI flags as they were right after setContentView.
     */
    public int systemUiVisibility = 0;

    /**
     * The location helper is built in the constructor, before onCreate, so onCreate and the
     * permission callbacks can call start() on it. LocationCallback2 copies each fix into
     * ConstantMethods.lastLatitude and lastLongitude.
     */
    public MainActivity() {
        this.airLocation = new AirLocation(this, new LocationCallback2(), true, 0L, "");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Captured once here, before any theme is applied, so applyStatusBarTheme has the starting
        // flags to return to.
        systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        //logic for short key feature
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

        //scan and pay
        ShortcutInfo shortcut1 = new ShortcutInfo.Builder(getApplicationContext(), "compose1")
                .setRank(0)
                .setShortLabel(getString(R.string.scan_amp_pay))
                .setLongLabel(getString(R.string.scan_amp_pay))
                .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_scan_pay_shortcut))
                .setIntent(new Intent(getApplicationContext(), MainActivity.class).putExtra("shortcut_key", "SCAN_AND_PAY").setAction(Intent.ACTION_VIEW)).build();

        //recharge
        ShortcutInfo shortcut2 = new ShortcutInfo.Builder(getApplicationContext(), "compose2")
                .setRank(1)
                .setShortLabel(getString(R.string.mobile_rech))
                .setLongLabel(getString(R.string.mobile_recharge))
                .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_mobile_recharge_shortcut))
                .setIntent(new Intent(getApplicationContext(), MainActivity.class).putExtra("shortcut_key", "mobileRecharge").setAction(Intent.ACTION_VIEW)).build();

        //pay to mobile number
        ShortcutInfo shortcut3 = new ShortcutInfo.Builder(getApplicationContext(), "compose3")
                .setRank(2)
                .setShortLabel(getString(R.string.pay_mobile))
                .setLongLabel(getString(R.string.pay_mobile_number))
                .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_pay_mobile_number_shortcut))
                .setIntent(new Intent(getApplicationContext(), MainActivity.class).putExtra("shortcut_key", "payMobileNo").setAction(Intent.ACTION_VIEW)).build();

        //transaction history
        ShortcutInfo shortcut4 = new ShortcutInfo.Builder(getApplicationContext(), "compose4")
                .setRank(3)
                .setShortLabel(getString(R.string.txn_history))
                .setLongLabel(getString(R.string.txn_history))
                .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_txn_history_shortcut))
                .setIntent(new Intent(getApplicationContext(), MainActivity.class).putExtra("shortcut_key", "txnHistory").setAction(Intent.ACTION_VIEW)).build();

        // Each shortcut reopens this activity with ACTION_VIEW and a "shortcut_key" extra, which
        // onCreate copies into shortcutKey. Ranks 0 to 3 fix their order in the launcher list.
        // They are published only on API level 30 (R) or later, and setDynamicShortcuts replaces
        // any dynamic shortcuts set before instead of adding to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            shortcutManager.setDynamicShortcuts(Arrays.asList(shortcut1, shortcut2, shortcut3, shortcut4));
        }



        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = (float) 1;//0.85 small size, 1 normal size, 1,15 big etc

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // With fontScale 1, scaledDensity equals density (for example 2.75 and 2.75), so sp text
        // is sized like dp and ignores the user's system font size. The adjusted configuration and
        // metrics are then pushed to the base context's resources.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);


        SharedPreferences sharedPreferences = getSharedPreferences("YesPlus", Context.MODE_PRIVATE);
        // The flag defaults to false, so the install-referrer connection starts on every launch
        // until true is stored under IS_REFERRAL_CHECKED. InstallReferrerListener is given this
        // activity to report back to.
        boolean referrerAdded = sharedPreferences.getBoolean("IS_REFERRAL_CHECKED", false);
        if (!referrerAdded) {
            referralChecker = InstallReferrerClient.newBuilder(this).build();
            referralChecker.startConnection(new InstallReferrerListener(this));
        }

        com.google.firebase.FirebaseApp.initializeApp(this);

        // An unidentified Firebase component (b7.b_2, no served library) was started here with a(): left out.

        if (getIntent().getExtras() != null) {
            // Bundle.getString returns null for a missing key, so each of these may become null;
            // the check below on fromScreen allows for that.
            fromScreen = getIntent().getExtras().getString("fromScreen");
            payload = getIntent().getExtras().getString("payload");
            template = getIntent().getExtras().getString("template");
            shortcutKey = getIntent().getExtras().getString("shortcut_key");
            screenName = getIntent().getExtras().getString("screenName");
        }

        // A launch from a notification first records NotificationStatus as "active", then picks a
        // screen. It shows the passcode screen when this process holds no login passcode response;
        // otherwise it chooses by the stored UserStatus and isSecuredGuidelines.
        if (fromScreen != null && fromScreen.equals("notification_channel")) {

            String userActiveStatus = Utility.getPrefString(getApplicationContext(), "UserStatus");
            String isSecuredGuidelines = Utility.getPrefString(getApplicationContext(), "isSecuredGuidelines");

            Utility.putPrefString(getApplicationContext(), "NotificationStatus", "active");

            // loginPasscodeResponse is static and stays null until something in the process sets
            // it. While it is null, the passcode fragment replaces whatever R.id.container holds.
            if (MainActivity.loginPasscodeResponse == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = CommonHelpers.beginTransaction(fragmentManager, fragmentManager);
                transaction.replace(R.id.container, new EnterPasscodeFragment(), "");
                transaction.commit();
            } else {

                // userActiveStatus must be non-null here, since equals is called on it. An ACTIVE
                // user is taken back to HomePageFragment by popping the nav back stack while
                // keeping that destination (inclusive is false). Nothing is popped when the first
                // child fragment's id already matches it.
                if (userActiveStatus.equals("ACTIVE")) {
                    Fragment fragment = (Fragment) getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getFragments().get(0);
                    if (fragment.getId() != R.id.HomePageFragment) {
                        NavHostFragment.Companion.findNavController(fragment).popBackStack(R.id.HomePageFragment, false);
                    }

                } else if (isSecuredGuidelines != null && isSecuredGuidelines.equals("true")) {
                    // A user who is not ACTIVE but has isSecuredGuidelines stored as "true" goes
                    // to UPI registration.
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = CommonHelpers.beginTransaction(fragmentManager, fragmentManager);
                    transaction.replace(R.id.container, new UpiRegistrationFragment(), "");
                    transaction.commit();
                } else {
                    // Any other isSecuredGuidelines value, null included, shows the secured
                    // guidelines screen first.
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = CommonHelpers.beginTransaction(fragmentManager, fragmentManager);
                    transaction.replace(R.id.container, new SecuredGuidelinesFragment(), "");
                    transaction.commit();
                }
            }

        } else {
            // For a launch that is not from a notification, a URI on the intent is saved as
            // DeepLinkUri and the activity restarts itself in a cleared task. The new intent
            // carries no data, so the new instance skips this branch instead of looping. finish()
            // does not return, so the location check below still runs for this instance.
            Uri data = this.getIntent().getData();
            if (data != null) {
                String deepLinkUriString = data.toString();
                Utility.putPrefString(getApplicationContext(), "DeepLinkUri", deepLinkUriString);
                Intent i = new Intent(this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
                finish();
            }
        }

        // Location updates start only when GPS is on and fine location is granted. Otherwise the
        // shared coordinates are set to 0.0, so a fix from earlier in the process is not kept.
        if (Utility.isGpsEnabled(this) && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            airLocation.start();

        } else {
            ConstantMethods.lastLatitude = 0.0;
            ConstantMethods.lastLongitude = 0.0;
        }

    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_main show.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Any exception in this block is caught and ignored, which also skips every check after
        // it. For example, a missing host fragment in the expiry step means the USB debugging
        // check does not run on this resume.
        try {
            String userActiveStatus = Utility.getPrefString(this, "UserStatus");
            String regRefNo = Utility.getPrefString(this, "regReferenceNumber");
            String binding = Utility.getPrefString(this, "binding");

            boolean networkAvailable = Utility.isNetworkAvailable(this);
            boolean mobileNo = Utility.getPrefString(this, "mobileno").equals("");

            // The token flow runs only when a token is pending, a mobile number is stored, binding
            // is "true" and the network is up. tokenPending is cleared in both branches, so a
            // failed check is not retried on the next resume unless something sets the flag again.
            if (tokenPending && !Utility.getPrefString(this, "mobileno").equals("") && binding.equals("true") &&
                    Utility.isNetworkAvailable(this)) {
                tokenPending = false;
                navigateToTokenActivity();
            } else {
                tokenPending = false;
            }
            String lastMessage = ConstantMethods.lastMessage;
            // A non-empty lastMessage that Utility.isTokenExpired accepts sends the user to the
            // passcode screen through the global action. Clearing lastMessage afterwards stops the
            // same message from triggering again on the next resume.
            if (lastMessage != null && !lastMessage.isEmpty() && Utility.isTokenExpired(ConstantMethods.lastMessage)) {
                Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
                // requireNonNull turns a missing host into a NullPointerException, which the
                // surrounding catch ignores.
                Objects.requireNonNull(hostFragment);
                Fragment fragment = (Fragment) hostFragment.getChildFragmentManager().getFragments().get(0);
                NavHostFragment.Companion.findNavController(fragment).navigate(R.id.action_global_EnterPasscodeFragment, null, null);
                ConstantMethods.lastMessage = "";
            }
            // The warning is shown only when none exists yet or the earlier one is no longer
            // showing, so repeated resumes with USB debugging on do not stack dialogs.
            if (Utility.isAdbEnabled(this)){
                if (dialog==null || !dialog.isShowing()){
                    showUsbDebugWarning(MainActivity.this);
                }
            }
        } catch (Exception ex) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try{
            // request for phone state, SMS and location together
            if (requestCode == 102) {

                // Results are read by position as phone state, SMS and location, so the request
                // sent with code 102 must list exactly these three in that order. A shorter array
                // throws ArrayIndexOutOfBoundsException, which the catch below ignores.
                int phonePermissionsResult = grantResults[0];
                int smsPermissionsResult = grantResults[1];
                int locationPermissionsResult = grantResults[2];

                // The checks run in order and stop at the first match: a denied phone permission
                // wins over SMS, and location is looked at only when both are granted. Granted
                // location starts updates without navigating, while denied location goes on to
                // registration.
                if (phonePermissionsResult == PackageManager.PERMISSION_DENIED) {
                    // shouldShowRequestPermissionRationale is true after a plain denial, so
                    // "first" lets the dialog ask again. It is false after a denial the system
                    // will not prompt for again, so "second" makes the dialog open the app
                    // settings instead.
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                        //user deny for this time
                        showPhonePermissionDialog(MainActivity.this, "first");
                    } else {
                        //permission denied forever
                        showPhonePermissionDialog(MainActivity.this, "second");
                    }
                } else if (smsPermissionsResult == PackageManager.PERMISSION_DENIED) {

                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
                        //user deny for this time
                        showSmsPermissionDialog(MainActivity.this, "first");
                    } else {
                        showSmsPermissionDialog(MainActivity.this, "second");

                    }

                } else if (locationPermissionsResult == PackageManager.PERMISSION_GRANTED) {
                    airLocation.start();
                } else {
                    navigateToRegistration();
                }

            // phone state permission request
            } else if (requestCode == 103) {

                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                        //user deny for this time
                        //show dialog again
                        showPhonePermissionDialog(MainActivity.this, "first");


                    } else {
                        //permission denied forever
                        showPhonePermissionDialog(MainActivity.this, "second");

                    }
                } else {
                    // After phone state is granted, the SMS dialog follows only if SMS was denied
                    // earlier in a way that still allows asking again; otherwise nothing more
                    // happens here.
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
                        showSmsPermissionDialog(MainActivity.this, "first");
                    }

                }
            // SMS permission request
            } else if (requestCode == 104) {

                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
                        //user deny for this time
                        //show dialog again
                        showSmsPermissionDialog(MainActivity.this, "first");
                    } else {
                        //permission denied forever
                        showSmsPermissionDialog(MainActivity.this, "second");

                    }
                } else {
                    // Mirror of the phone-state case: after SMS is granted, the phone dialog is
                    // offered only when phone state can still be asked for after an earlier
                    // denial.
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                        showPhonePermissionDialog(MainActivity.this, "first");
                    }

                }
            // location permission request
            }  else if (requestCode == 1243) {
                airLocation.start();
            }
        } catch (Exception ex) {
            String exception = ex.getMessage();
        }



    }

    /**
     * Static so the permission dialogs can call it with the activity. When phone state and SMS are
     * both already granted, it goes straight to registration. Otherwise it asks only for the named
     * permission: "phone" uses code 103, and any other string requests SEND_SMS with code 104.
     * Example: with phone granted, SMS not granted and type "phone", the request still goes out
     * with code 103. Its result comes back granted, and the 103 handler then offers the SMS dialog
     * if asking is still allowed.
     */
    public static void requestPermissionsFor(MainActivity activity, String permissionType) {
        int phoneStatePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        int smsPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS);
        if (phoneStatePermission == PackageManager.PERMISSION_GRANTED && smsPermission == PackageManager.PERMISSION_GRANTED) {
            activity.navigateToRegistration();
        } else if (permissionType.equals("phone")) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 103);
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, 104);
        }
    }


    /**
     * Stores isPermissionGiven as "true" before navigating, so the flag is saved even if the
     * navigation then throws. The nav controller comes from the first child of the host in
     * R.id.main_content, which must have at least one fragment or get(0) throws.
     */
    public void navigateToRegistration() {
        Utility.putPrefString(this, "isPermissionGiven", "true");
        Fragment fragment = ((Fragment) getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getFragments().get(0));
        NavHostFragment.findNavController(fragment).navigate(R.id.action_global_RegistrationFragment, null, null);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

           // Results with request code 5 are passed on to each child fragment of the primary
           // navigation fragment, with the same code, result and data.
           if (requestCode == 5) {

                @SuppressLint("RestrictedApi") List<Fragment> fragments = getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }

            }  if (requestCode == 1) {
                // Request code 1 is the token activity started by navigateToTokenActivity. A null
                // data intent is swapped for an empty one, so the getStringExtra calls below
                // return null instead of throwing.
                if (data == null) {
                    data = new Intent();
                }
                String errorMessage = data.getStringExtra("error_msg");
                String statusCode = data.getStringExtra("status_code");
                String exceptionMessage = "";
                String retryCounter = "";
                // On success the device token is stored. A retry count above 1 is still reported,
                // with code -2 and a blank message, while counts of 0 or 1 report nothing.
                // Example: retryCounter "3" gives retryCount 3 and one report.
                if (resultCode == Activity.RESULT_OK) {
                    String deviceToken = data.getStringExtra("device_token");
                    retryCounter = data.getStringExtra("retryCounter");
                    statusCode = data.getStringExtra("status_code");
                    String sdkVersion = data.getStringExtra("db_sdk_version");
                    Utility.putPrefString(this, "deviceToken", deviceToken);
                    int retryCount = Utility.parseIntSafe(retryCounter);
                    if (retryCount>1){
                        viewModel.reportError(statusCode," ",-2,TextUtils.isEmpty(sdkVersion)?"":sdkVersion,retryCount,this);
                    }
                }
                // On cancel the error is always reported with code -1. The message is errorMessage
                // with exceptionMessage appended directly when that is non-empty, so "Timeout" and
                // "IO" give "TimeoutIO". The SDK version falls back to "".
                if (resultCode == Activity.RESULT_CANCELED) {

                    errorMessage = data.getStringExtra("error_msg");
                    statusCode = data.getStringExtra("status_code");
                    exceptionMessage = data.getStringExtra("exception_msg");
                    retryCounter = data.getStringExtra("retryCounter");
                    String sdkVersion = data.getStringExtra("db_sdk_version");
                    viewModel.reportError(statusCode, errorMessage+(TextUtils.isEmpty(exceptionMessage)?"":exceptionMessage),-1, !TextUtils.isEmpty(sdkVersion)?sdkVersion:"",Utility.parseIntSafe(retryCounter),this);
                    // Status DB009 or DB008, or no stored mobile number, clears the saved session
                    // and sends the user to registration. DB006 instead opens a confirm dialog
                    // with type 1001, and onItemSelected finishes the activity for that type.
                    // Other codes only get the report above.
                    if ("DB009".equals(statusCode) || "DB008".equals(statusCode)
                            || Utility.getPrefString(this, "mobileno").isEmpty()) {

                        Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
                        Objects.requireNonNull(hostFragment);
                        Fragment fragment = (Fragment) hostFragment.getChildFragmentManager().getFragments().get(0);
                        MainNavFragment.clearSavedSession(this);
                        NavHostFragment.Companion.findNavController(fragment).navigate(R.id.action_global_RegistrationFragment, null, null);

                    } else if ("DB006".equals(statusCode)) {
                        ConstantMethods.showConfirmDialog(MainActivity.this, getString(R.string.mobile_no_is_blocked_title), getString(R.string.mobile_no_is_blocked_msg), getString(R.string.okay), "", 1001, this);

                    }
                }

            }

        } catch (Exception e) {
            String exception = e.getMessage();

        }


    }

    /**
     * Back goes to the first child fragment of the nav host when it implements NavigationHandler,
     * and that fragment's navigateBack replaces the default handling entirely. Any other fragment
     * gets the default back behaviour.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        // get the current fragment
        NavigationHandler navigationHandler=null;
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
        Fragment userFragment = (Fragment)currentFragment.getChildFragmentManager().getFragments().get(0);
        if (userFragment instanceof NavigationHandler){
            navigationHandler = (NavigationHandler)userFragment;
            navigationHandler.navigateBack();


        }else {
            super.onBackPressed();
        }

    }

    /** Opens the screen the directions name, from the current destination of the main nav host. */
    public void handleNewRequest(NavDirections directions) {
        // The host is cast to NavHostFragment, so R.id.main_content must hold one.
        Utility.navigateSafely(((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_content)).getNavController(), directions);
    }

    /**
     * This method is used to apply status bar theme color according to screen
     *
     * @param screenTheme pass the color which you want to set
     *
     */
    public void applyStatusBarTheme(String screenTheme) {
        // Theme names are compared ignoring case. Each named colour except black sets light status bar icons
        // and clears FLAG_LAYOUT_NO_LIMITS. Unmatched names restore the flags captured in onCreate
        // with the default colour.
        Window window = getWindow();
        // screenTheme must not be null, because equalsIgnoreCase is called on it.
        if (screenTheme.equalsIgnoreCase("white")) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons that stay readable on a light
            // bar colour. Setting it also replaces every other system UI flag on the decor view.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (screenTheme.equalsIgnoreCase("black")) {
            // A visibility of 0 drops the light flag, which gives light icons on the black bar.
            window.getDecorView().setSystemUiVisibility(0);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (screenTheme.equalsIgnoreCase("lightBlue")) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#F2FAFE"));
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (screenTheme.equalsIgnoreCase("skyBlue")) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#E2F6FF"));
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (screenTheme.equalsIgnoreCase("transparent")) {
            // Transparent only adds FLAG_LAYOUT_NO_LIMITS, so the window lays out under the status
            // bar. The bar colour and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS stay as the previous call
            // left them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#53a2c7"));
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Builds the token request from the stored mobile number and registration reference, plus a
     * fresh partner reference from Utility.generateTransactionId. The SDK key, encryption key and
     * service name come from string resources. tokenRequested is set before the launch, and the
     * result arrives in onActivityResult under request code 1.
     */
    public void navigateToTokenActivity() {

        String mobileNo = Utility.getPrefString(this, "mobileno");
        String regRefNo = Utility.getPrefString(this, "regReferenceNumber");
        String PartnerReferenceNumber = Utility.generateTransactionId(this) ;


        Intent getTokenintent=new Intent(this, GetTokenActivity.class);
        getTokenintent.putExtra("regReferenceNumber",regRefNo);
        getTokenintent.putExtra("key",getResources().getString(R.string.sdkPartnerKey));
        getTokenintent.putExtra("encryptionkey",getResources().getString(R.string.sdkEncryptionKey));
        getTokenintent.putExtra("PartnerReferenceNumber",PartnerReferenceNumber);
        getTokenintent.putExtra("mobileNumber",mobileNo);
        // Passed as the string "false", not as a boolean extra.
        getTokenintent.putExtra("showProgressDialog","false");
        getTokenintent.putExtra("servicename", getResources().getString(R.string.sdkServiceName));
        tokenRequested = true;
        startActivityForResult(getTokenintent, 1);

        getResources().getString(R.string.sdkPartnerKey);
        getResources().getString(R.string.sdkEncryptionKey);
        getResources().getString(R.string.sdkServiceName);

    }


    /**
     * The dialog cannot be cancelled, so back or an outside tap cannot dismiss it and the user
     * must press one of its two buttons. Exit dismisses it and finishes the activity. Allow with
     * "first" asks again through requestPermissionsFor, which goes straight to registration if
     * both permissions are already held. With any other state, Allow opens this app's details page
     * in system settings, where a permission denied for good can still be turned on.
     */
    public void showPhonePermissionDialog(final Activity activity, final String permState) {
        android.app.Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_phone_permision);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView allow = dialog.findViewById(R.id.btn_allow);
        TextView exit = dialog.findViewById(R.id.btn_exit);
        exit.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        allow.setOnClickListener(view -> {
            if (permState.equals("first")) {
                requestPermissionsFor(this,"phone");
                dialog.dismiss();

            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Works the same way as showPhonePermissionDialog, but uses the SMS layout, and Allow with
     * "first" requests SEND_SMS under code 104.
     */
    public void showSmsPermissionDialog(final Activity activity, final String permState) {
        android.app.Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_sms_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView allow = dialog.findViewById(R.id.btn_allow);
        TextView exit = dialog.findViewById(R.id.btn_exit);
        exit.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        allow.setOnClickListener(view -> {
            if (permState.equals("first")) {
                requestPermissionsFor(this,"sms");
                dialog.dismiss();

            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a title and message in layout_dbe1, the same layout showUsbDebugWarning uses, sized to
     * the screen width minus 25 pixels. The dialog is held only in a local variable, so it never
     * affects the dialog field that onResume checks; OK just dismisses it.
     */
    public void showInfoDialog(final Activity activity, String screenMessage, String screenTitle) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        int width = getResources().getDisplayMetrics().widthPixels - 25;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView ok = dialog.findViewById(R.id.btn_ok);
        TextView subtitle = dialog.findViewById(R.id.tv_subtitle);
        TextView title = dialog.findViewById(R.id.tv_title);
        subtitle.setText(screenMessage);
        title.setText(screenTitle);
        ok.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }
    /**
     * Holds the latest USB debugging warning only; onResume reads it so that no second warning
     * appears while this one is on screen.
     */
    public Dialog dialog;
    /**
     * Replaces the dialog field with a new warning built on layout_dbe1 and makes btn_cancel
     * visible as the Disable button. Close app dismisses the warning and finishes the activity.
     * Disable opens developer settings but leaves the warning up, and since it cannot be cancelled
     * it stays until Close app is pressed or the activity goes away.
     */
    public  void showUsbDebugWarning(final Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        int width = activity.getResources().getDisplayMetrics().widthPixels - 25;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView ok = dialog.findViewById(R.id.btn_ok);
        TextView subtitle = dialog.findViewById(R.id.tv_subtitle);
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView disable = dialog.findViewById(R.id.btn_cancel);
        title.setText("USB Debugging Enabled!");
        subtitle.setText("To ensure the security, we recommend turning off the USB debugging on your device.");
        disable.setText("Disable");
        ok.setText("Close app");
        disable.setVisibility(View.VISIBLE);
        ok.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        // opens the developer options so that USB debugging can be turned off
        disable.setOnClickListener(view -> startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)));
        dialog.show();
    }



    /**
     * Type 1001 is the code given to the DB006 confirm dialog in onActivityResult and closes the
     * activity; other types do nothing.
     */
    @Override
    public void onItemSelected(int type) {
        if(type == 1001){
            finish();
        }
    }

    /**
     * No action is taken for any type.
     */
    @Override
    public void onItemRemoved(int type) {

    }

}
