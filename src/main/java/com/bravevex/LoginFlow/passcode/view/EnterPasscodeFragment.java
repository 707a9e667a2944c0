/*
 * Runs the passcode login screen, which has six single-digit boxes, a confirm button, a
 * forgot-passcode link, a show/hide toggle and biometric or device-credential unlock. Confirm
 * encrypts the typed passcode and sends it with device and location data. A biometric or
 * screen-lock success instead calls requestChallenge, and the challengeResult observer decrypts
 * the returned challenge with a stored RSA key and sends it back with similar data. The
 * loginPasscodeResult observer stores session values and picks the next screen from the reply's
 * status, code and flags. Observers are registered in onCreate, views are bound in onViewCreated,
 * and the biometric prompt is rebuilt in each onResume.
 */
package com.bravevex.LoginFlow.passcode.view;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.security.crypto.EncryptedSharedPreferences;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.model.RequestChallenge;
import com.bravevex.LoginFlow.passcode.model.RequestPasscode;
import com.bravevex.LoginFlow.passcode.model.RequestVerifyChallenge;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyChallenge;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.GenerateSmsOtpRequest;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.passcode.listeners.EnterPasscodeBackspaceListener1;
import app.passcode.listeners.EnterPasscodeBackspaceListener2;
import app.passcode.listeners.EnterPasscodeBackspaceListener3;
import app.passcode.listeners.EnterPasscodeBackspaceListener4;
import app.passcode.listeners.EnterPasscodeBackspaceListener5;
import app.passcode.listeners.EnterPasscodeToBankSelectionArgs;
import passcodeflow.EnterPasscodeToSmsOtpArgs;
import app.passcode.listeners.EnterPasscodeToUpdateArgs;
import app.passcode.listeners.LocationFetchCompleteListener;
import app.passcode.listeners.PasscodeDoneActionListener;
import app.passcode.listeners.PasscodeFieldFocusListener;
import app.passcode.listeners.PasscodeFieldTouchListener;
import app.passcode.listeners.PinFieldWatcher;

import app.passcode.listeners.EnterPasscodeToVerifyOtpArgs;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse;

import network.callbacks.LoginPasscodeCallback;
import repository.PasscodeCallback;
import repository.ChallengeCallback;

import androidx.activity.result.contract.ActivityResultContracts;

import passcode.callbacks.ChallengeResponseCallback;
import passcode.callbacks.LoginPasscodeResponseCallback;
import passcode.callbacks.PasscodeResponseCallback;
import passcode.callbacks.SmsOtpViewModel;

import network3.RetrofitFactory;
import network3.YesPayApi;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import security.SecurityViewModel;


/**
 * The onCreate observers use the fragment lifecycle, so LiveData delivers to them only once the
 * fragment is started, after onViewCreated has bound the boxes and underlines they touch.
 */
public class EnterPasscodeFragment extends MainNavFragment {

    /**
     * Holds "no" while the digits are masked and "yes" while they are shown; the eye click applies
     * the current value first and then flips it.
     */
    public String passcodeVisibility = "no";
    /**
     * Scoped to the activity, so the biometric result it holds is shared with other fragments of
     * the same activity, unlike passcodeViewModel, which is scoped to this fragment.
     */
    public SecurityViewModel biometricViewModel;
    public BiometricPrompt biometricPrompt;
    /**
     * Set by the challengeResult observer, and read again when a YPNXT02 reply on the challenge
     * path hands the challenge to the SMS OTP screen.
     */
    public String decryptedChallenge;
    /**
     * Last status from biometricResult. It is empty until the first value arrives, and the
     * biometric button compares it with "Not Enrolled".
     */
    public String biometricStatus = "";
    /**
     * Keeps onResume from adding another biometricResult observer each time the fragment resumes,
     * since that observer lives until the fragment is destroyed.
     */
    private boolean biometricResultObserved = false;
    public SmsOtpViewModel passcodeViewModel;
    public TextView tv_forgot_passcode, tv_error_msg, greeting, userName, confirmButton;
    public EditText edit_number, edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6;
    public View view_line1, view_line2, view_line3, view_line4, view_line5, view_line6;
    public ImageView img_eye;
    public LinearLayout screenLock_layout;
    public LinearLayout biometric_layout;
    /**
     * Passed to Utility.toggleProgressDialog by the loading observer in onCreate.
     */
    public DialogManager dialogManager = DialogManager.getInstance();
    public static final int defaultIndex = 0;
    /**
     * Reset to false when the view is created, and recomputed on each successful login reply that
     * flags a non-mandatory update.
     */
    public boolean doItLaterExpired = false;
    /**
     * Read from prefs in onViewCreated, where an empty value sends the user to registration. It is
     * sent as regRefNo in both the passcode request and the verify-challenge request.
     */
    public String regReferenceNumber;
    public FusedLocationProviderClient mFusedLocationClient;
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location lastLocation = locationResult.getLastLocation();
            lastLocation.getLatitude();
            lastLocation.getLongitude();
        }
    };

    /**
     * Set to "BIOMETRIC" or "SCREEN_LOCK" just before requestChallenge, then copied into the
     * verify-challenge request. The passcode request from the confirm button does not carry it.
     */
    public String lastLoginVia;

    /**
     * Registered in the field initialiser because the Activity Result API needs registration
     * before the fragment is created. Each device-credential result goes to onScreenLockResult.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onScreenLockResult);

    /**
     * Creates both view models and registers four observers: loading state, login reply, challenge
     * reply and SMS OTP reply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The loading and login observers use this fragment as lifecycle owner; they still check
        // getActivity() and isAdded() before touching the activity.
        super.onCreate(savedInstanceState);

        Utility.getPrefString(requireActivity(), "fcm_token"); // FirebaseMessageReceiver.getToken: the cached FCM token
        // getActivity() must be non-null here; ViewModelProvider with the activity shares
        // SecurityViewModel across the activity, while the fragment-scoped SmsOtpViewModel keeps
        // loading state and replies local to this screen.
        biometricViewModel = new ViewModelProvider(getActivity()).get(SecurityViewModel.class);
        passcodeViewModel = new ViewModelProvider(this).get(SmsOtpViewModel.class);
        // visible is a View visibility value; each request in this class sets it to View.VISIBLE
        // just before enqueueing its call.
        passcodeViewModel.loadingState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visible) {
                if (getActivity() != null && isAdded())
                    Utility.toggleProgressDialog(dialogManager, getActivity(), visible);
            }
        });
        // Handles every login reply in this order: blocked user, SUCCESS, YP47 lock, YPNXT909
        // update, YPNXT02 SMS OTP, and then any other code as an inline error.
        passcodeViewModel.loginPasscodeResult.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                String responseStatus = "";
                String responseCode = "";
                ResponseLoginPasscode responseBody = null;
                // An exception anywhere in this handler, for example a null status, body or
                // lockedPeriod, lands in the catch below. The user then sees the generic error
                // dialog when the fragment is still attached.
                try {
                    if (responseModel != null) {
                        // These are raw pref strings, and below they only count as empty or set,
                        // so any stored value, even "false", skips the biometric setup screen.
                        String isBioSuccess = Utility.getPrefString(getActivity(), "isBioSuccess");
                        String screenLockSuccess = Utility.getPrefString(getActivity(), "SCREEN_LOCK_ENABLED");
                        responseStatus = responseModel.getResponseStatus();
                        responseCode = responseModel.getResponseCode();
                        // The cast assumes a login body; a body of another type throws here and
                        // ends in the generic dialog through the catch.
                        responseBody = (ResponseLoginPasscode) responseModel.getResponseBody();
                        // Published before any check, so a blocked or failed reply with a body
                        // also replaces the previous value.
                        MainActivity.loginPasscodeResponse = responseBody;
                        // A null body counts as not blocked and goes on to the status checks.
                        boolean isUserBlocked = responseBody != null && responseBody.getBlocked();
                        if (isUserBlocked) {
                            NavHostFragment.findNavController(EnterPasscodeFragment.this).navigate(R.id.action_global_RegistrationFragment);
                        } else {
                            if (responseStatus.equals("SUCCESS")) {
                                String vpa = responseBody.getVpa();
                                String jwt = responseBody.getJwt();
                                String userCode = responseBody.getUserId();
                                // The JWT goes into ConstantMethods.lastMessage. Every request in
                                // this class passes that field to RetrofitFactory.createRetrofit.
                                ConstantMethods.userVpa = vpa;
                                // A null jwt here simply leaves lastMessage null for the next
                                // request.
                                ConstantMethods.lastMessage = jwt;
                                ConstantMethods.isTransactionLocked = false;
                                ConstantMethods.isLanguageChanged = false;
                                // LOGIN_COUNTER runs from 1 to 99 and wraps: a stored 5 becomes 6,
                                // and a stored 99 is reset to 0 and then becomes 1.
                                int counter = Utility.getPrefInt(requireContext(), "LOGIN_COUNTER");
                                if (counter == 99) {
                                    counter = 0;
                                }
                                counter++;
                                Utility.putPrefInt(requireContext(), counter, "LOGIN_COUNTER");

                                String sugConsent = responseBody.getSugConsent();
                                String userStatus = responseBody.getUserState();
                                // Email is stored only when the reply has one, so a reply without
                                // it keeps the address saved earlier.
                                if (responseBody.getEmail() != null) {
                                    String email = responseBody.getEmail();
                                    Utility.putPrefString(requireContext(), "emailID", email);
                                }
                                // The boolean is saved as the text "true" or "false".
                                String isUpiLinked = responseBody.isUpiLinked() ? "true" : "false";
                                Utility.putPrefString(requireContext(), "isUpiLinked", isUpiLinked);
                                // A saved user name is kept, and only an empty saved name is
                                // filled from the reply; onViewCreated uses it for the greeting.
                                String mName = Utility.getPrefString(getActivity(), "UserName");
                                if (mName.equals("")) {
                                    String name = responseBody.getName();

                                    Utility.putPrefString(getActivity(), "UserName", name);
                                }
                                Utility.putPrefString(getActivity(), "UserStatus", userStatus);

                                // sugConsent is saved under isSecuredGuidelines and also picks the
                                // route below.
                                Utility.putPrefString(getActivity(), "isSecuredGuidelines", sugConsent);
                                NavController navController = NavHostFragment.findNavController(EnterPasscodeFragment.this);
                                // Both branches end in the same routing. The non-mandatory-update
                                // branch first checks whether the do-it-later window has run out,
                                // and if so it shows the update screen instead.
                                if (responseBody.isNonMandatoryUpdate()) {
                                    String expiryDateString = Utility.getPrefString(requireActivity(), "DO_IT_LATER_EXPIRY_DATE_TIME");
                                    // No saved expiry counts as expired, so a first non-mandatory
                                    // update goes to the update screen with mandatory false, and
                                    // no other route is taken for this reply.
                                    if (expiryDateString.isEmpty()) {
                                        doItLaterExpired = true;
                                    } else {
                                        doItLaterExpired = Utility.isDatePassed(expiryDateString);

                                    }
                                    if (doItLaterExpired) {
                                        Utility.navigateSafely(NavHostFragment.findNavController(EnterPasscodeFragment.this), new EnterPasscodeToUpdateArgs(false));
                                    } else {
                                        // Routing: if neither biometric nor screen lock is
                                        // recorded, go to biometric setup. Otherwise ACTIVE goes
                                        // home; with sugConsent "true", INACTIVE goes to bank
                                        // selection and any other state to UPI registration;
                                        // without consent the user goes to the secured-guidelines
                                        // screen.
                                        if (isBioSuccess.isEmpty() && screenLockSuccess.isEmpty()) {
                                            // The map always holds the key, so the bundle always
                                            // carries an empty fromScreen.
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("fromScreen", "");
                                            Bundle bundle = new Bundle();
                                            if (map.containsKey("fromScreen")) {
                                                bundle.putString("fromScreen", (String) map.get("fromScreen"));
                                            }
                                            navController.navigate(R.id.action_EnterPasscodeFragment_to_BiometricFragment, bundle, null);
                                        } else {
                                            // userStatus is not null-checked; a null state throws
                                            // here and the catch shows the generic dialog.
                                            if (userStatus.equals("ACTIVE")) {
                                                navController.navigate(R.id.action_EnterPasscodeFragment_to_HomePageFragment, new Bundle(), null);
                                            } else {
                                                // Any value other than "true", null included, counts
                                                // as no consent.
                                                if (sugConsent != null && sugConsent.equals("true")) {
                                                    if (userStatus.equals("INACTIVE")) {
                                                        navController.navigate(new EnterPasscodeToBankSelectionArgs());
                                                    } else {
                                                        navController.navigate(R.id.action_EnterPasscodeFragment_to_UpiRegistrationFragment, new Bundle(), null);
                                                    }
                                                } else {
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    map.put("fromScreen", "");
                                                    Bundle bundle = new Bundle();
                                                    if (map.containsKey("fromScreen")) {
                                                        bundle.putString("fromScreen", (String) map.get("fromScreen"));
                                                    }
                                                    navController.navigate(R.id.action_EnterPasscodeFragment_to_SecuredGuidelinesFragment, bundle, null);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Same routing as the do-it-later branch above, reached when
                                    // the reply flags no non-mandatory update.
                                    if (isBioSuccess.isEmpty() && screenLockSuccess.isEmpty()) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("fromScreen", "");
                                        Bundle bundle = new Bundle();
                                        if (map.containsKey("fromScreen")) {
                                            bundle.putString("fromScreen", (String) map.get("fromScreen"));
                                        }
                                        navController.navigate(R.id.action_EnterPasscodeFragment_to_BiometricFragment, bundle, null);
                                    } else {
                                        if (userStatus.equals("ACTIVE")) {
                                            navController.navigate(R.id.action_EnterPasscodeFragment_to_HomePageFragment, new Bundle(), null);
                                        } else {
                                            if (sugConsent != null && sugConsent.equals("true")) {
                                                if (userStatus.equals("INACTIVE")) {
                                                    navController.navigate(new EnterPasscodeToBankSelectionArgs());
                                                } else {
                                                    navController.navigate(R.id.action_EnterPasscodeFragment_to_UpiRegistrationFragment, new Bundle(), null);
                                                }
                                            } else {
                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put("fromScreen", "");
                                                Bundle bundle = new Bundle();
                                                if (map.containsKey("fromScreen")) {
                                                    bundle.putString("fromScreen", (String) map.get("fromScreen"));
                                                }
                                                navController.navigate(R.id.action_EnterPasscodeFragment_to_SecuredGuidelinesFragment, bundle, null);
                                            }
                                        }

                                    }
                                }
                            } else if (responseCode.equals("YP47")) {
                                // Account locked. The lockscreen needs lockedPeriod. A null value
                                // throws here and the outer catch shows the generic error, so no
                                // navigation happens.
                                NavController navController = NavHostFragment.findNavController(EnterPasscodeFragment.this);
                                String lockedPeriod = responseBody.getLockedPeriod();
                                HashMap<String, Object> map = new HashMap<>();
                                if (lockedPeriod == null) {
                                    throw new IllegalArgumentException("Argument \"lockedPeriod\" is marked as non-null but was passed a null value.");
                                }
                                map.put("lockedPeriod", lockedPeriod);
                                Bundle bundle = new Bundle();
                                if (map.containsKey("lockedPeriod")) {
                                    bundle.putString("lockedPeriod", (String) map.get("lockedPeriod"));
                                }
                                navController.navigate(R.id.action_EnterPasscodeFragment_to_LockscreenFragment, bundle, null);
                            } else {
                                // Only a mandatory update acts. A YPNXT909 reply without that flag
                                // leaves the screen as it is and shows no message.
                                if (responseCode.equals("YPNXT909")) {

                                    if (responseBody.isMandatoryUpdate()) {
                                        // Clearing the stored expiry makes the next
                                        // non-mandatory-update login treat the do-it-later window
                                        // as expired.
                                        Utility.putPrefString(requireContext(), "DO_IT_LATER_EXPIRY_DATE_TIME", "");
                                        NavController navController = NavHostFragment.findNavController(EnterPasscodeFragment.this);
                                        boolean isMandatoryUpdate = responseBody.isMandatoryUpdate();
                                        Utility.navigateSafely(navController, new EnterPasscodeToUpdateArgs(isMandatoryUpdate));
                                    }
                                } else {
                                    // The SMS OTP screen gets the mobile number and either the six
                                    // digits on the passcode path or the decrypted challenge
                                    // otherwise; whichever is not used is passed as an empty
                                    // string.
                                    if (responseCode.equals("YPNXT02")) {
                                        String mobile = Utility.getPrefString(getActivity(), "mobileno");
                                        String passcode = "";
                                        String challenge = "";
                                        // The marker "LOGIN_FROM_PASSCODE" in
                                        // passcodeViewModel.mobileNumber selects the passcode path
                                        // and any other value the challenge path; a null
                                        // mobileNumber throws and reaches the catch.
                                        if (passcodeViewModel.mobileNumber.equals("LOGIN_FROM_PASSCODE")) {
                                            passcode = edit_box1.getText().toString() + edit_box2.getText().toString() + edit_box3.getText().toString() + edit_box4.getText().toString() + edit_box5.getText().toString() + edit_box6.getText().toString();
                                        } else {
                                            challenge = decryptedChallenge;
                                        }
                                        // Clearing has to come after the digits are read above, or
                                        // the SMS OTP screen would get an empty passcode.
                                        clearPasscodeFields(EnterPasscodeFragment.this);
                                        NavHostFragment.findNavController(EnterPasscodeFragment.this).navigate(new EnterPasscodeToSmsOtpArgs(mobile, passcode, challenge));
                                    } else {
                                        // Any other code shows the server message inline and keeps
                                        // the user on this screen. Only YPNXT01 also empties the
                                        // boxes, so the user types again from box 1.
                                        tv_error_msg.setText("" + responseModel.getResponseMessage());
                                        tv_error_msg.setVisibility(View.VISIBLE);
                                        if (responseCode.equals("YPNXT01")) {
                                            clearPasscodeFields(EnterPasscodeFragment.this);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // getActivity() is used directly; if the fragment is detached this throws,
                        // and the catch then skips the dialog because isAdded is false.
                        showMessageDialog(getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    if (getActivity() != null && isAdded()) {
                        showMessageDialog(getString(R.string.something_went_wrong_msg), getString(R.string.something_went_wrong_title));
                    }
                }
            }
        });
        // Handles a challenge reply by decrypting the server challenge and sending it back with
        // device, SIM, OS and location data in place of a passcode. A null model or a null body
        // sends nothing, and this handler does not change the loading state.
        passcodeViewModel.challengeResult.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                if (responseModel != null) {
                    String responseStatus = responseModel.getResponseStatus();
                    String responseCode = responseModel.getResponseCode();
                    if (responseModel.getResponseBody() != null) {
                        ResponseBodyChallenge responseBody = (ResponseBodyChallenge) responseModel.getResponseBody();
                        String encryptedChallenge = responseBody.getEncryptedChallenge();
                        // Nothing is sent while the fragment is detached, since every following
                        // step needs the activity.
                        if (getActivity() != null) {
                            EncryptedSharedPreferences encryptedSharedPreferences = Utility.getEncryptedPrefs(getActivity());
                            String decrypted = "";
                            // The key is stored in encrypted prefs as Base64 of a PKCS#8 encoding;
                            // a missing entry yields "" and the decryption below fails.
                            String privateKeyString = encryptedSharedPreferences.getString("privateKeyRsa", "");
                            String jwtToken = ConstantMethods.lastMessage;
                            // Decrypt the server challenge with the stored RSA private key
                            try {
                                // Any failure while parsing the key or decrypting is caught, so
                                // decrypted stays "" and the request below still goes out with an
                                // empty challenge.
                                PrivateKey privateKey = KeyFactory.getInstance("RSA")
                                        .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKeyString.trim().getBytes(), Base64.DEFAULT)));
                                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                                byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedChallenge, Base64.DEFAULT));
                                decrypted = new String(decryptedBytes);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            // Kept in the field so that a later YPNXT02 reply can pass it to the
                            // SMS OTP screen.
                            decryptedChallenge = decrypted;

                            String challenge = decryptedChallenge;
                            // Milliseconds since the epoch, sent as a decimal string.
                            String timeStamp = String.valueOf(System.currentTimeMillis());
                            String mobile = Utility.getPrefString(getActivity(), "mobileno");
                            String digit1 = edit_box1.getText().toString();
                            String digit2 = edit_box2.getText().toString();
                            String digit3 = edit_box3.getText().toString();
                            String digit4 = edit_box4.getText().toString();
                            String digit5 = edit_box5.getText().toString();
                            String digit6 = edit_box6.getText().toString();
                            String deviceToken = Utility.getPrefString(getActivity(), "deviceToken");
                            RequestVerifyChallenge requestBody = new RequestVerifyChallenge();
                            requestBody.setMobile(mobile);
                            requestBody.setChallenge(challenge);
                            requestBody.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                            requestBody.setCurrentTimeStamp(timeStamp);
                            requestBody.setSimId(Utility.getSubscriptionIds(getActivity()));
                            requestBody.setRegRefNo(regReferenceNumber);
                            requestBody.setOsVersion(Utility.getAndroidVersion());
                            requestBody.setOs("Android");
                            // requireArguments throws if the fragment was opened without
                            // arguments; a bundle without isCheckedUser gives false.
                            requestBody.setCheckedUser(requireArguments().getBoolean("isCheckedUser"));
                            // Location is sent only when GPS is on and fine location is granted.
                            // ConstantMethods.lastLatitude and lastLongitude are sent as latitude
                            // and longitude. If both are 0.0, the strings "0.000000" are sent, but
                            // the address lookup still runs with zeros.
                            if (Utility.isGpsEnabled(requireContext()) && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                if (ConstantMethods.lastLatitude == 0.0 && ConstantMethods.lastLongitude == 0.0) {
                                    String latitude = "0.000000";
                                    String longitude = "0.000000";
                                    requestBody.setLatitude(latitude);
                                    requestBody.setLongitude(longitude);
                                } else {
                                    requestBody.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                                    requestBody.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
                                }
                                String address = Utility.getLocationAddress(requireContext(), ConstantMethods.lastLatitude, ConstantMethods.lastLongitude);
                                requestBody.setLocation(address);
                            } else {
                                // Without GPS or the fine-location grant, zeros and the location
                                // text "DEFAULT" are sent.
                                String latitude = "0.000000";
                                String longitude = "0.000000";
                                requestBody.setLatitude(latitude);
                                requestBody.setLongitude(longitude);
                                requestBody.setLocation("DEFAULT");
                            }
                            // Set by the biometric or screen-lock success handler just before the
                            // challenge was requested.
                            requestBody.setLastLoginVia(lastLoginVia);

                            SmsOtpViewModel viewModel = passcodeViewModel;
                            FragmentActivity activity = getActivity();
                            // loadingState is raised before enqueueing so the loading observer can
                            // toggle the progress dialog while the call runs; the callback is
                            // built on the same view model.
                            viewModel.loadingState.setValue(View.VISIBLE);
                            LoginPasscodeResponseCallback responseCallback = new LoginPasscodeResponseCallback(viewModel);
                            // The token passed is ConstantMethods.lastMessage, which this class
                            // sets from the JWT of a successful login reply.
                            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                                    .getMpin(requestBody).enqueue(new LoginPasscodeCallback(responseCallback));
                        }
                    }
                }
            }
        });
        // Forgot-passcode OTP replies go to onSmsOtpResult.
        passcodeViewModel.smsOtpResult.observe(this, this::onSmsOtpResult);
    }

    /**
     * Device-credential result: success logs in through the challenge, as a biometric match does;
     * a cancel leaves the passcode boxes and the screen-lock button.
     */
    public void onScreenLockResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // lastLoginVia must be set before requestChallenge, because the challenge observer
            // later copies it into the verify request.
            lastLoginVia = "SCREEN_LOCK";
            requestChallenge();
        }
    }

    /**
     * SMS OTP reply for a forgotten passcode: YPNXT81 opens OTP verification; YPNXT56 and YPNXT32
     * show the lock period; a null reply shows the generic error.
     */
    public void onSmsOtpResult(ResponseModel<GenerateSmsOtpResponse> r) {
        if (r == null) {
            ConstantMethods.showConfirmDialog(getActivity(), getString(R.string.something_went_wrong_title),
                    getString(R.string.something_went_wrong_msg), requireActivity().getString(R.string.okay), "", 101, null);
            return;
        }
        // The body is read only in the two matched branches; any other response code is ignored
        // and shows no message.
        GenerateSmsOtpResponse body = r.getResponseBody();
        if (ServerResponseCode.YPNXT81.toString().equals(r.getResponseCode())) {
            Utility.navigateSafely(NavHostFragment.findNavController(this),
                    new EnterPasscodeToVerifyOtpArgs(body.getOtpToken(), body.getOtpId(), body.getResendTime()));
        } else if (ServerResponseCode.YPNXT56.toString().equals(r.getResponseCode())
                || ServerResponseCode.YPNXT32.toString().equals(r.getResponseCode())) {
            // "1" takes the singular unit; any other value, null included, the plural.
            String hours = "1".equals(body.getAccountLockMins()) ? "1 " + getString(R.string.hour)
                    : body.getAccountLockMins() + " " + getString(R.string.hours);
            // YPNXT56 picks the limit-exceeded text and YPNXT32 the wrong-attempts text. Both take
            // the hours string as a format argument; for example, accountLockMins "3" gives "3 "
            // followed by the plural hours string.
            int msg = ServerResponseCode.YPNXT56.toString().equals(r.getResponseCode())
                    ? R.string.otp_limit_exceed_msg : R.string.otp_limit_exceed_msg_multiple_wrong_attempt;
            ConstantMethods.showConfirmDialog(getActivity(), getString(R.string.otp_limit_exceed_title),
                    getString(msg, hours), requireActivity().getString(R.string.okay), "", 101, null);
        }
    }

    /**
     * Static and given the fragment explicitly. The fragment's view must be bound and the fragment
     * attached, since requireContext throws otherwise. Only box 1 is re-enabled and focused; boxes
     * 2 to 6 keep whatever enabled state they had.
     */
    public static void clearPasscodeFields(EnterPasscodeFragment fragment) {
        fragment.edit_box1.setText("");
        fragment.edit_box2.setText("");
        fragment.edit_box3.setText("");
        fragment.edit_box4.setText("");
        fragment.edit_box5.setText("");
        fragment.edit_box6.setText("");
        // Each underline goes back to viewColor so no box looks filled.
        fragment.view_line1.setBackgroundColor(fragment.requireContext().getColor(R.color.viewColor));
        fragment.view_line2.setBackgroundColor(fragment.requireContext().getColor(R.color.viewColor));
        fragment.view_line3.setBackgroundColor(fragment.requireContext().getColor(R.color.viewColor));
        fragment.view_line4.setBackgroundColor(fragment.requireContext().getColor(R.color.viewColor));
        fragment.view_line5.setBackgroundColor(fragment.requireContext().getColor(R.color.viewColor));
        fragment.view_line6.setBackgroundColor(fragment.requireContext().getColor(R.color.viewColor));
        fragment.edit_box1.setEnabled(true);
        fragment.edit_box1.requestFocus();
    }


    /**
     * Only inflates the layout; all view binding and listener setup happens in onViewCreated.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_enter_passcode, container, false);

    }


    /**
     * Only the first grant result is checked. For code 1001 that is READ_SMS, so READ_SMS denied
     * with RECEIVE_SMS granted does nothing here, and any denial of the first permission is
     * ignored for both codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            switch (requestCode) {
                // Location request: with both coarse and fine granted and the GPS or network
                // provider on, the last known location is fetched and passed to
                // LocationFetchCompleteListener. With both providers off nothing happens, and with
                // either permission missing the same pair is requested again under code 44.
                case 44: {
                    boolean locationGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    if (locationGranted) {
                        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            // mFusedLocationClient is set in onViewCreated, so this path assumes
                            // the view has been created.
                            mFusedLocationClient.getLastLocation().addOnCompleteListener(new LocationFetchCompleteListener(EnterPasscodeFragment.this));
                        }
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 44);
                    }
                    break;
                }
                case 1001: {
                    // Forgot-passcode SMS permission granted: requests the FORGOT_PASSCODE OTP for
                    // the stored mobile number, as the link does when permission is already
                    // present.
                    GenerateSmsOtpRequest generateSmsOtpRequest = new GenerateSmsOtpRequest(Utility.getPrefString(getActivity(), "mobileno"), "FORGOT_PASSCODE");
                    passcodeViewModel.requestSmsOtp(getActivity(), generateSmsOtpRequest);
                    break;
                }

            }
        }
    }

    /**
     * A new BiometricPrompt is built on every resume, bound to this fragment and called back on
     * the main thread. The biometric observer reads the field when it fires, so it always uses the
     * newest prompt.
     */
    @Override
    public void onResume() {
        super.onResume();
        Executor mainExecutor = ContextCompat.getMainExecutor(getActivity());
        biometricPrompt = new BiometricPrompt(EnterPasscodeFragment.this, mainExecutor, new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // An error, including a user cancel, shows the biometric button so the user can
                // retry by tapping it.
                biometric_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                // BIOMETRIC is recorded for the verify request before the challenge is asked for.
                lastLoginVia = "BIOMETRIC";
                requestChallenge();
            }

            // A biometric that is read but not matched leaves the prompt open for another try, so
            // nothing is done here.
            @Override
            public void onAuthenticationFailed() {
            }
        });
        if (biometricResultObserved) {
            return;
        }
        biometricResultObserved = true;
        // Bound to the fragment lifecycle, not the view, so it survives view re-creation; the flag
        // above keeps it to one registration.
        biometricViewModel.biometricResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                biometricStatus = status;
                // Only BIOMETRIC_SUCCESS opens the prompt; any other status is just stored for the
                // biometric button.
                if (status.equals("BIOMETRIC_SUCCESS") && getActivity() != null && isAdded()) {

                    if (!Utility.isAdbEnabled(requireContext())) {
                        // Display the BiometricPrompt if biometric success
                        biometricViewModel.authenticate(biometricPrompt);
                    }

                }

            }
        });
    }


    /**
     * Binds the views, sets the initial box state, and picks how the user unlocks: biometric,
     * device credential, or typing into box 1.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        // Reset so that a re-created view starts without an earlier update decision.
        doItLaterExpired = false;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        regReferenceNumber = Utility.getPrefString(getActivity(), "regReferenceNumber");
        // Navigating to registration does not end this method; the rest of the setup still runs on
        // the current view.
        if (regReferenceNumber.equals("")) {
            NavHostFragment.findNavController(EnterPasscodeFragment.this).navigate(R.id.action_global_RegistrationFragment);
        }

        tv_forgot_passcode = view.findViewById(R.id.tv_forgot_pass);
        tv_error_msg = view.findViewById(R.id.tv_error_msg);
        edit_number = view.findViewById(R.id.edit_number);
        edit_box1 = view.findViewById(R.id.edit_box1);
        edit_box2 = view.findViewById(R.id.edit_box2);
        edit_box3 = view.findViewById(R.id.edit_box3);
        edit_box4 = view.findViewById(R.id.edit_box4);
        edit_box5 = view.findViewById(R.id.edit_box5);
        edit_box6 = view.findViewById(R.id.edit_box6);
        view_line1 = view.findViewById(R.id.view_line1);
        view_line2 = view.findViewById(R.id.view_line2);
        view_line3 = view.findViewById(R.id.view_line3);
        view_line4 = view.findViewById(R.id.view_line4);
        view_line5 = view.findViewById(R.id.view_line5);
        view_line6 = view.findViewById(R.id.view_line6);
        // Box 1 gets touch and focus handling, while boxes 2 to 6 each get their own key listener
        // instead.
        edit_box1.setOnTouchListener(new PasscodeFieldTouchListener(EnterPasscodeFragment.this));
        edit_box1.setOnFocusChangeListener(new PasscodeFieldFocusListener(EnterPasscodeFragment.this));
        edit_box2.setOnKeyListener(new EnterPasscodeBackspaceListener1(EnterPasscodeFragment.this));
        edit_box3.setOnKeyListener(new EnterPasscodeBackspaceListener2(EnterPasscodeFragment.this));
        edit_box4.setOnKeyListener(new EnterPasscodeBackspaceListener3(EnterPasscodeFragment.this));
        edit_box5.setOnKeyListener(new EnterPasscodeBackspaceListener4(EnterPasscodeFragment.this));
        edit_box6.setOnKeyListener(new EnterPasscodeBackspaceListener5(EnterPasscodeFragment.this));
        confirmButton = view.findViewById(R.id.tv_confirm);
        // Starts disabled; every PinFieldWatcher is given this button together with all six boxes
        // and underlines.
        confirmButton.setEnabled(false);
        img_eye = view.findViewById(R.id.img_enter_passcode_eye);

        // Shared arrays, so every watcher sees the same six boxes and six underlines in the same
        // order.
        EditText[] pinBoxArray = {edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6};
        View[] viewArray = {view_line1, view_line2, view_line3, view_line4, view_line5, view_line6};
        edit_box1.addTextChangedListener(new PinFieldWatcher(edit_box1, pinBoxArray, getActivity(), viewArray, confirmButton));
        edit_box2.addTextChangedListener(new PinFieldWatcher(edit_box2, pinBoxArray, getActivity(), viewArray, confirmButton));
        edit_box3.addTextChangedListener(new PinFieldWatcher(edit_box3, pinBoxArray, getActivity(), viewArray, confirmButton));
        edit_box4.addTextChangedListener(new PinFieldWatcher(edit_box4, pinBoxArray, getActivity(), viewArray, confirmButton));
        edit_box5.addTextChangedListener(new PinFieldWatcher(edit_box5, pinBoxArray, getActivity(), viewArray, confirmButton));
        edit_box6.addTextChangedListener(new PinFieldWatcher(edit_box6, pinBoxArray, getActivity(), viewArray, confirmButton));
        // Only box 1 accepts input at first. clearPasscodeFields and the eye toggle also treat box
        // 1 as the entry point.
        edit_box2.setEnabled(false);
        edit_box3.setEnabled(false);
        edit_box4.setEnabled(false);
        edit_box5.setEnabled(false);
        edit_box6.setEnabled(false);
        edit_box1.setCursorVisible(false);
        edit_box2.setCursorVisible(false);
        edit_box3.setCursorVisible(false);
        edit_box4.setCursorVisible(false);
        edit_box5.setCursorVisible(false);
        edit_box6.setCursorVisible(false);
        screenLock_layout = view.findViewById(R.id.screenLock_layout);
        biometric_layout = view.findViewById(R.id.biometric_layout);
        greeting = view.findViewById(R.id.greeting_text);
        userName = view.findViewById(R.id.username);
        // A saved name gives the personal greeting and "name!"; an empty one gives the plain
        // greeting and a single space as the name.
        String name = Utility.getPrefString(getActivity(), "UserName");
        if (name.equals("")) {
            greeting.setText(getResources().getString(R.string.Welcome_Back));
            userName.setText(" ");
        } else {
            greeting.setText(getResources().getString(R.string.Welcome_Back_name));
            userName.setText(name + "!");
        }
        // The mobile-number field is hidden on this screen.
        edit_number.setVisibility(View.GONE);


        // Here each pref must equal "true", ignoring case, whereas the login observer only checks
        // for empty. Screen lock also needs KeyguardManager to report a secure device.
        boolean isBioSuccess = Utility.getPrefString(requireContext(), "isBioSuccess").equalsIgnoreCase("true");
        KeyguardManager keyguardManager = (KeyguardManager) requireContext().getSystemService(Context.KEYGUARD_SERVICE);
        boolean isDeviceSecure = keyguardManager.isDeviceSecure();
        boolean screenLockSuccess = isDeviceSecure && Utility.getPrefString(requireContext(), "SCREEN_LOCK_ENABLED").equalsIgnoreCase("true");

        // Biometric takes priority over screen lock; a later BIOMETRIC_SUCCESS on biometricResult,
        // observed in onResume, is what opens the prompt.
        if (isBioSuccess) {
            biometricViewModel.startBiometricCheck();
        } else if (screenLockSuccess) {
            // The screen-lock button is shown even when ADB stops the automatic request, so the
            // user can still start it by hand.
            screenLock_layout.setVisibility(View.VISIBLE);

            if (!Utility.isAdbEnabled(requireContext())) {
                // The automatic request passes false, while the button's click listener below
                // passes true.
                Utility.requestDeviceCredential(
                        requireContext(),
                        activityLauncher,
                        false
                );
            }
        } else {
            // With neither unlock method set up, box 1 gets focus after a delay, unless ADB is
            // enabled.
            if (!Utility.isAdbEnabled(requireContext())) {
                Utility.requestFocusDelayed(edit_box1, getActivity());
            }
        }

        edit_box6.setOnEditorActionListener(new PasscodeDoneActionListener(EnterPasscodeFragment.this));
        // Tapping the button asks for the device credential again, and that result also arrives in
        // onScreenLockResult.
        screenLock_layout.setOnClickListener(v -> Utility.requestDeviceCredential(requireContext(), activityLauncher, true));
        biometric_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Not Enrolled" opens system settings with a toast asking to enroll a
                // fingerprint; any other status, empty included, opens the prompt while the
                // fragment is attached.
                if (biometricStatus.equals("Not Enrolled")) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                    Toast.makeText(getActivity(), "Please Enroll Fingerprint", Toast.LENGTH_LONG).show();
                } else {
                    if (getActivity() != null && isAdded()) {
                        biometricViewModel.authenticate(biometricPrompt);
                    }
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the connectivity dialog is shown and nothing is sent.
                boolean isAvailable = Utility.isNetworkAvailable(getActivity());
                if (isAvailable) {
                    String timeStamp = String.valueOf(System.currentTimeMillis());

                    String mobile = Utility.getPrefString(getActivity(), "mobileno");
                    String digit1 = edit_box1.getText().toString();
                    String digit2 = edit_box2.getText().toString();
                    String digit3 = edit_box3.getText().toString();
                    String digit4 = edit_box4.getText().toString();
                    String digit5 = edit_box5.getText().toString();
                    String digit6 = edit_box6.getText().toString();
                    // Digits are joined in box order; for example, boxes holding 4, 8, 1, 5, 9, 2
                    // give "481592", and this string is encrypted with
                    // ConstantMethods.encryptWithRsa before it goes into the request.
                    String passcode = digit1 + digit2 + digit3 + digit4 + digit5 + digit6;
                    String deviceToken = Utility.getPrefString(getActivity(), "deviceToken");
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;

                    RequestPasscode requestBody = new RequestPasscode();
                    requestBody.setMobile(mobile);
                    String encryptedPasscode = ConstantMethods.encryptWithRsa(getActivity(), passcode);
                    requestBody.setPasscode(encryptedPasscode);
                    requestBody.setDeviceToken(deviceToken);
                    requestBody.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                    requestBody.setSimId(Utility.getSubscriptionIds(getActivity()));
                    requestBody.setCurrentTimeStamp(timeStamp);
                    requestBody.setManufacturer(manufacturer);
                    requestBody.setModel(model);
                    requestBody.setOs("Android");
                    // Build.VERSION.CODENAME is "REL" on release builds; the OS version itself
                    // goes in osVersion.
                    requestBody.setVersion(Build.VERSION.CODENAME);
                    requestBody.setRegRefNo(regReferenceNumber);
                    requestBody.setOsVersion(Utility.getAndroidVersion());
                    requestBody.setCheckedUser(requireArguments().getBoolean("isCheckedUser"));
                    // Same location rule as the verify-challenge request in onCreate: real
                    // coordinates and address only with GPS on and fine location granted,
                    // otherwise zeros and "DEFAULT".
                    if (Utility.isGpsEnabled(requireContext()) && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (ConstantMethods.lastLatitude == 0.0 && ConstantMethods.lastLongitude == 0.0) {
                            String latitude = "0.000000";
                            String longitude = "0.000000";
                            requestBody.setLatitude(latitude);
                            requestBody.setLongitude(longitude);
                        } else {
                            requestBody.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                            requestBody.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
                        }
                        String address = Utility.getLocationAddress(requireContext(), ConstantMethods.lastLatitude, ConstantMethods.lastLongitude);
                        requestBody.setLocation(address);
                    } else {
                        String latitude = "0.000000";
                        String longitude = "0.000000";
                        requestBody.setLatitude(latitude);
                        requestBody.setLongitude(longitude);
                        requestBody.setLocation("DEFAULT");
                    }

                    Gson gson = new Gson();
                    String json = gson.toJson(requestBody);

                    SmsOtpViewModel viewModel = passcodeViewModel;
                    FragmentActivity activity = getActivity();
                    // The loading state is raised first, then loginPin is enqueued with the
                    // current lastMessage token and a callback built on the same view model.
                    viewModel.loadingState.setValue(View.VISIBLE);
                    PasscodeResponseCallback responseCallback = new PasscodeResponseCallback(viewModel);
                    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                            .loginPin(requestBody).enqueue(new PasscodeCallback(responseCallback));

                } else {
                    String message = getActivity().getString(R.string.connectivity_issue_msg);
                    String title = getActivity().getString(R.string.connectivity_issue_title);
                    showActivityDialog(getActivity(), message, title);
                }
            }
        });
        tv_forgot_passcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SMS permissions are requested only when both are missing. With either one
                // granted the OTP is requested at once, for example with READ_SMS granted and
                // RECEIVE_SMS denied.
                int permissionStatus = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_SMS);
                int readMessages = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECEIVE_SMS);
                if (permissionStatus != PackageManager.PERMISSION_GRANTED && readMessages != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1001 matches the SMS case in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, 1001);
                } else {
                    GenerateSmsOtpRequest generateSmsOtpRequest = new GenerateSmsOtpRequest(Utility.getPrefString(getActivity(), "mobileno"), "FORGOT_PASSCODE");
                    passcodeViewModel.requestSmsOtp(getActivity(), generateSmsOtpRequest);
                }

            }
        });
        img_eye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The current value is applied before the flip: "no" unmasks the digits, shows
                // eyeimage and becomes "yes"; "yes" masks them, shows ic_hide and becomes "no".
                if (passcodeVisibility.equals("no")) {
                    applyPasscodeVisibility(passcodeVisibility);
                    passcodeVisibility = "yes";
                } else {
                    applyPasscodeVisibility(passcodeVisibility);
                    passcodeVisibility = "no";
                }
                StringBuilder passcodeBuilder = new StringBuilder();
                passcodeBuilder.append(edit_box1.getText().toString());
                passcodeBuilder.append(edit_box2.getText().toString());
                passcodeBuilder.append(edit_box3.getText().toString());
                passcodeBuilder.append(edit_box4.getText().toString());
                passcodeBuilder.append(edit_box5.getText().toString());
                passcodeBuilder.append(edit_box6.getText().toString());
                String passcode = passcodeBuilder.toString();
                // Focus moves to the next empty box. A typed length n from 0 to 5 focuses box n+1
                // and disables the boxes after it; for example, "48" focuses box 3 and disables
                // boxes 4 to 6. At length 6 focus stays put. This assumes boxes fill in order with
                // one digit each.
                int length = passcode.length();
                if (length == 0) {
                    edit_box1.requestFocus();
                    edit_box2.clearFocus();
                    edit_box3.clearFocus();
                    edit_box4.clearFocus();
                    edit_box5.clearFocus();
                    edit_box6.clearFocus();
                    edit_box2.setEnabled(false);
                    edit_box3.setEnabled(false);
                    edit_box4.setEnabled(false);
                    edit_box5.setEnabled(false);
                    edit_box6.setEnabled(false);
                } else if (length == 1) {
                    edit_box2.requestFocus();
                    edit_box3.setEnabled(false);
                    edit_box4.setEnabled(false);
                    edit_box5.setEnabled(false);
                    edit_box6.setEnabled(false);
                } else if (length == 2) {
                    edit_box3.requestFocus();
                    edit_box4.setEnabled(false);
                    edit_box5.setEnabled(false);
                    edit_box6.setEnabled(false);
                } else if (length == 3) {
                    edit_box4.requestFocus();
                    edit_box5.setEnabled(false);
                    edit_box6.setEnabled(false);
                } else if (length == 4) {
                    edit_box5.requestFocus();
                    edit_box6.setEnabled(false);
                } else if (length == 5) {
                    edit_box6.requestFocus();
                }

            }

            // Member of the anonymous click listener, always called with the value held before the
            // flip.
            public void applyPasscodeVisibility(String visibility) {

                if (visibility.equals("no")) {

                    // HideReturnsTransformationMethod shows each digit as typed; the icon then
                    // changes to eyeimage.
                    edit_box1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // align the cursor
                    edit_box1.setSelection(edit_box1.getText().toString().length());
                    edit_box2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // align the cursor
                    edit_box2.setSelection(edit_box2.getText().toString().length());
                    edit_box3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // align the cursor
                    edit_box3.setSelection(edit_box3.getText().toString().length());
                    edit_box4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // align the cursor
                    edit_box4.setSelection(edit_box4.getText().toString().length());
                    edit_box5.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // align the cursor
                    edit_box5.setSelection(edit_box5.getText().toString().length());
                    edit_box6.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // align the cursor
                    edit_box6.setSelection(edit_box6.getText().toString().length());
                    img_eye.setImageDrawable(getResources().getDrawable(R.drawable.eyeimage));

                } else {

                    // PasswordTransformationMethod masks each digit again, and the icon changes to
                    // ic_hide.
                    edit_box1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // align the cursor
                    edit_box1.setSelection(edit_box1.getText().toString().length());
                    edit_box2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // align the cursor
                    edit_box2.setSelection(edit_box2.getText().toString().length());
                    edit_box3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // align the cursor
                    edit_box3.setSelection(edit_box3.getText().toString().length());
                    edit_box4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // align the cursor
                    edit_box4.setSelection(edit_box4.getText().toString().length());
                    edit_box5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // align the cursor
                    edit_box5.setSelection(edit_box5.getText().toString().length());
                    edit_box6.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // align the cursor
                    edit_box6.setSelection(edit_box6.getText().toString().length());
                    img_eye.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide));

                }

            }
        });


    }

    /**
     * First step of biometric and screen-lock login. It posts the mobile number, device id,
     * timestamp and SIM ids to getChallenge, with a callback built on passcodeViewModel, whose
     * challengeResult observer answers the challenge. When offline, only the connectivity dialog
     * is shown.
     */
    public void requestChallenge() {
        boolean isAvailable = Utility.isNetworkAvailable(getActivity());
        if (isAvailable) {
            RequestChallenge requestBody = new RequestChallenge();
            String timeStamp = String.valueOf(System.currentTimeMillis());

            String mobile = Utility.getPrefString(getActivity(), "mobileno");

            requestBody.setMobile(mobile);
            requestBody.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
            requestBody.setCurrentTimeStamp(timeStamp);
            requestBody.setSimId(Utility.getSubscriptionIds(getActivity()));
            SmsOtpViewModel viewModel = passcodeViewModel;
            FragmentActivity activity = getActivity();
            viewModel.loadingState.setValue(View.VISIBLE);
            ChallengeResponseCallback responseCallback = new ChallengeResponseCallback(viewModel);
            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .getChallenge(requestBody).enqueue(new ChallengeCallback(responseCallback));
        } else {
            String message = getActivity().getString(R.string.connectivity_issue_msg);
            String title = getActivity().getString(R.string.connectivity_issue_title);
            showActivityDialog(getActivity(), message, title);
        }
    }


    /**
     * Blocking info dialog built on the given activity. It is not cancelable, so back and outside
     * taps are ignored and only the OK button, through DialogDismissListener, closes it.
     */
    public void showActivityDialog(Activity activity, String popupMessage, String title) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the screen width less 25 pixels, for example 1080 becomes 1055, and the
        // height wraps the content.
        int width = (int) getResources().getDisplayMetrics().widthPixels - 25;//fill only default device width
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);//set layout
        TextView ok_button = dialog.findViewById(R.id.btn_ok);
        TextView subtitle = dialog.findViewById(R.id.tv_subtitle);
        TextView tv_dialog_title = dialog.findViewById(R.id.tv_title);
        subtitle.setText(popupMessage);
        tv_dialog_title.setText(title);
        ok_button.setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();

    }

    /**
     * Same dialog as showActivityDialog, but built on getActivity() and closed by
     * ErrorDialogDismissListener; the login observer uses it for null replies and caught errors.
     */
    public void showMessageDialog(String popupMessage, String title) {
        // getActivity() must be non-null here; the login observer's catch checks isAdded before
        // calling.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) getResources().getDisplayMetrics().widthPixels - 25;//fill only default device width
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);//set layout
        TextView ok_button = dialog.findViewById(R.id.btn_ok);
        TextView subtitle = dialog.findViewById(R.id.tv_subtitle);
        TextView title_dailog = dialog.findViewById(R.id.tv_title);
        subtitle.setText(popupMessage);
        title_dailog.setText(title);
        ok_button.setOnClickListener(new ErrorDialogDismissListener(dialog));
        dialog.show();

    }


}
