/*
 * Runs the launch screen's gatekeeping and routing. On view creation it hashes each signing
 * certificate of the installed package with SHA and compares the Base64 digest with
 * MyApplication.expectedSignature. Only on a match does it go on to root and emulator checks and
 * then to generating an attestation key. A device that fails gets a toast and the activity is
 * finished, while a passing device either routes at once through navigateToNextScreen or plays the
 * splash animation and hands over to SplashAnimatorListener. navigateToNextScreen is also the
 * success path of onActivityResult for request code 1, and a signature mismatch shows a
 * non-cancelable error dialog instead.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.security.KeyStoreException;
import android.security.keystore.StrongBoxUnavailableException;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.MyApplication;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Native;
import com.bravevex.utils.Utility;

import rootcheck.RootDetector;
import app.navigation3.SplashAnimatorListener;
import app.navigation3.StoreRedirectListener;
import app.navigation3.SplashToChooseLangArgs;
import app.navigation3.SplashToCreateProfileArgs;
import app.navigation3.SplashToEnterPasscodeArgs;
import app.navigation3.SplashToLockscreenArgs;
import registration.viewmodel.LoginViewModel;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.util.Objects;

public class SplashFragment extends MainNavFragment {
    /**
     * Found in onViewCreated, then shown and played only on the path that waits for the splash
     * animation.
     */
    public LottieAnimationView loadingAnimation;
    /**
     * Filled from the mobileno preference only on the fast path in onViewCreated.
     */
    public String mobileNumber;
    /**
     * Obtained from DialogManager.getInstance() in the constructor and passed to
     * Utility.toggleProgressDialog on each loading-state change.
     */
    public DialogManager bootState;

    /**
     * Acts only on request code 1. RESULT_OK continues to normal routing, and RESULT_CANCELED
     * either continues or wipes the saved session and opens registration. Other result codes do
     * nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    navigateToNextScreen();
                }

                if (resultCode == Activity.RESULT_CANCELED) {
                    // data may be null on a cancelled result, so both extras fall back to null.
                    String errorMessage = data != null ? data.getStringExtra("error_msg") : null;
                    String errorStatusCode = data != null ? data.getStringExtra("status_code") : null;

                    // Only these three connectivity texts count as an offline failure. For
                    // example, "Connection timed out" with a saved mobileno still proceeds as if
                    // the result were OK, while any other message, or null, takes the reset
                    // branch.
                    if (errorMessage != null && (errorMessage.contains("No internet connection") || errorMessage.contains("Unable to resolve host") || errorMessage.contains("Connection timed out"))) {
                        if (!Utility.getPrefString(getActivity(), "mobileno").isEmpty()) {
                            navigateToNextScreen();
                        } else {
                            // The counter is read before clearSavedSession and written back after
                            // it, so its value carries over the session wipe.
                            int errorCounterValue = Utility.getPrefInt(requireActivity(), "DB_SDK_ERROR_COUNTER");
                            clearSavedSession(getActivity());
                            Utility.putPrefInt(requireContext(), errorCounterValue, "DB_SDK_ERROR_COUNTER");
                            NavController navController = NavHostFragment.Companion.findNavController(SplashFragment.this);
                            Utility.navigateSafely(navController, new ActionOnlyNavDirections(R.id.action_SplashFragment_to_RegistrationFragment));
                        }
                    } else {
                        int errorCounterValue = Utility.getPrefInt(requireActivity(), "DB_SDK_ERROR_COUNTER");
                        clearSavedSession(getActivity());
                        Utility.putPrefInt(requireContext(), errorCounterValue, "DB_SDK_ERROR_COUNTER");
                        NavController navController = NavHostFragment.Companion.findNavController(SplashFragment.this);
                        Utility.navigateSafely(navController, new ActionOnlyNavDirections(R.id.action_SplashFragment_to_RegistrationFragment));
                    }
                }
            } catch (Exception e) {
                String exceptionMessage = e.getMessage();
            }
        }
    }

    public SplashFragment() {
        bootState = DialogManager.getInstance();
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Override
    public final void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        ((MainActivity) requireActivity()).applyStatusBarTheme("white");
        loadingAnimation = v.findViewById(R.id.loading_ani);
        TextView txtVersionName = v.findViewById(R.id.txtVersionName);

        // Stays false if getPackageInfo or the digest throws, because the empty catch below
        // swallows the error and the flow ends at the error dialog.
        boolean expectedSignatureVerified = false;

        Context context = requireContext();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                signature.toByteArray();
                // "SHA" names SHA-1 in the standard providers, so each digest is 20 bytes and
                // encodes to 28 Base64 characters.
                java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                // Base64.DEFAULT appends a line break, so the platform separator is stripped
                // before the case-insensitive comparison.
                String lineSeparator = System.getProperty("line.separator");
                Objects.requireNonNull(lineSeparator);
                currentSignature = currentSignature.replaceAll(lineSeparator, "");

                // The first matching certificate ends the loop, so a package with several signers
                // passes if any one of them matches.
                if (currentSignature.equalsIgnoreCase(MyApplication.expectedSignature)) {
                    expectedSignatureVerified = true;
                    break;
                }
            }
        } catch (Exception e) {

        }

        if (expectedSignatureVerified) {
            FragmentActivity activity = getActivity();

            boolean isDeviceRooted = false;
            String lastMessage = ConstantMethods.lastMessage;

            RootDetector tahoe = new RootDetector(activity);
            // The results of this first pass are discarded; the checks run again below.
            tahoe.isRooted();
            new File("/system/app/Superuser.apk").exists();
            new File("/etc/security/otacerts.zip").exists();
            ConstantMethods.isCyanogenMod(activity.getPackageManager());
            ConstantMethods.isRootedBySu();
            ConstantMethods.isEmulator();
            ConstantMethods.isRootedByWhich();
            Native.isMagiskPresentNative();

            // Any single positive check marks the device as rooted, and || stops evaluating at the
            // first true check.
            if (tahoe.isRooted() || new File("/system/app/Superuser.apk").exists()
                    || ConstantMethods.isCyanogenMod(activity.getPackageManager()) || ConstantMethods.isRootedBySu()
                    || ConstantMethods.isEmulator() || ConstantMethods.isRootedByWhich()
                    || Native.isMagiskPresentNative()) {
                isDeviceRooted = true;

            } else {
                // Key attestation runs only when every check above was negative. Each capability
                // needs both an API level and a system feature, for example StrongBox needs API 28
                // (P) plus FEATURE_STRONGBOX_KEYSTORE.
                int SDK_INT = Build.VERSION.SDK_INT;
                boolean canStrongBox = SDK_INT >= Build.VERSION_CODES.P && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
                boolean canAttest = SDK_INT >= Build.VERSION_CODES.S && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_KEYSTORE_APP_ATTEST_KEY);
                boolean canIncludeProperties = SDK_INT >= Build.VERSION_CODES.S && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_DEVICE_ID_ATTESTATION);

                // All three settings default to true, so on a fresh install every capability the
                // device supports is requested.
                SharedPreferences preferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
                boolean preferStrongBox = preferences.getBoolean("prefer_strongbox", true);
                boolean preferProperties = preferences.getBoolean("prefer_including_props", true);
                boolean preferAttestKey = preferences.getBoolean("prefer_attest_key", true);

                boolean strongBox = canStrongBox && preferStrongBox;
                boolean includeProperties = canIncludeProperties && preferProperties;

                boolean failed = false;
                try {
                    app.security.AttestationChecker.generateAttestationKey(strongBox, includeProperties, canAttest && preferAttestKey);
                } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException e) {
                    failed = true;
                } catch (ProviderException e) {
                    Throwable cause = e.getCause();
                    if ((SDK_INT >= Build.VERSION_CODES.P && e instanceof StrongBoxUnavailableException)
                            || (SDK_INT >= Build.VERSION_CODES.TIRAMISU && cause instanceof KeyStoreException)
                            || (cause != null && cause.getMessage() != null && cause.getMessage().contains("device ids"))) {
                        failed = false;
                    } else {
                        failed = true;
                    }
                }

                // After a clean root check, this flag reflects only whether key generation failed.
                isDeviceRooted = failed;
            }
            // The rejection path finishes the host activity right after the toast, so no
            // navigation is attempted.
            if (isDeviceRooted) {
                Toast.makeText(getActivity(), "App not allowed on rooted device!", Toast.LENGTH_LONG).show();
                requireActivity().finish();

            } else {
                String appVersion = Utility.getPrefString(getActivity(), "appVersion");
                String appUserStatus = Utility.getPrefString(getActivity(), "UserStatus");

                // 82 is the value written in the else branch. A stored appVersion of at least 82,
                // together with a status containing "ACTIVE", skips the animation, and
                // "SEMI_ACTIVE" also matches because of contains. A missing or lower version goes
                // through parseIntSafe and takes the animation path.
                if (82 <= Utility.parseIntSafe(appVersion) && appUserStatus.contains("ACTIVE")) {
                    mobileNumber = Utility.getPrefString(getActivity(), "mobileno");
                    navigateToNextScreen();
                } else {
                    if (getActivity() != null) {
                        // Recording 82 here means the next launch with an ACTIVE-type status takes
                        // the fast path above.
                        Utility.putPrefString(getActivity(), "appVersion", String.valueOf(82));
                    }

                    loadingAnimation.setVisibility(View.VISIBLE);
                    loadingAnimation.setAnimation(R.raw.splashscrenanimation);
                    loadingAnimation.playAnimation();
                    loadingAnimation.resumeAnimation();

                    // What happens after the animation is decided by SplashAnimatorListener, which
                    // receives this fragment.
                    loadingAnimation.addAnimatorListener(new SplashAnimatorListener(this));
                }
            }
        } else {
            // Because the dialog cannot be cancelled by back or by an outside touch, its OK button
            // is the only way out.
            FragmentActivity fragmentActiviy = requireActivity();
            final Dialog mDialog = new Dialog(fragmentActiviy);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCancelable(false);
            mDialog.setContentView(R.layout.layout_dbe1);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Raw pixels: a 1080 px wide screen gives a 1055 px dialog, and the height follows the
            // content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels - (25));
            mDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView ok = (TextView) mDialog.findViewById(R.id.btn_ok);
            TextView subTitle = (TextView) mDialog.findViewById(R.id.tv_subtitle);
            TextView title = (TextView) mDialog.findViewById(R.id.tv_title);
            subTitle.setText("Invalid application please upgrade or install from play store.");

            title.setText("Error");
            ok.setOnClickListener(new StoreRedirectListener(this, mDialog));

            mDialog.show();

        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        LoginViewModel loginViewModel = viewModelProvider.get(LoginViewModel.class);

        loginViewModel.loadingState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Updates arriving while the fragment is detached are dropped, since
                // requireActivity would throw then.
                if (getActivity() != null && isAdded()) {
                    Utility.toggleProgressDialog(bootState, requireActivity(), integer);
                }
            }
        });
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    /**
     * Navigates to the next screen based on user-specific preferences.
     * <p>
     * This method retrieves several preference values such as banner visibility, language choice,
     * permissions, login state, user status and lock screen settings. Based on these values, it navigates to
     * the appropriate screen using a `NavController`.
     */
    public final void navigateToNextScreen() {
        String isBannerSeen = Utility.getPrefString(getActivity(), "isBannerSeen");
        String userLang = Utility.getPrefString(getActivity(), "userLang");
        String isPermissionGiven = Utility.getPrefString(getActivity(), "isPermissionGiven");
        String isLogIn = Utility.getPrefString(getActivity(), "isLogIn");
        String userStatus = Utility.getPrefString(getActivity(), "UserStatus");
        String isLockScreen = Utility.getPrefString(getActivity(), "isLockScreen");

        NavController navController = NavHostFragment.Companion.findNavController(SplashFragment.this);

        // Branch order sets priority: lock screen first, then user status, then the onboarding
        // flags from the latest step back. Only the exact string "true" counts, so "TRUE" or an
        // empty value falls through. For example, isLogIn "true" with status SEMI_ACTIVE goes to
        // registration, not profile creation.
        if (isLockScreen.equals("true")) {
            Utility.navigateSafely(navController, new SplashToLockscreenArgs());
        } else if (userStatus.equals("ACTIVE")) {
            Utility.navigateSafely(navController, new SplashToEnterPasscodeArgs());
        } else if (userStatus.equals("SEMI_ACTIVE")) {
            // A SEMI_ACTIVE user restarts registration with the stored reference number set to an
            // empty string.
            Utility.putPrefString(requireContext(), "regReferenceNumber", "");
            Utility.navigateSafely(navController, new ActionOnlyNavDirections(R.id.action_SplashFragment_to_RegistrationFragment));
        } else if (isLogIn.equals("true")) {
            Utility.navigateSafely(navController, new SplashToCreateProfileArgs());
        } else if (isPermissionGiven.equals("true")) {
            UiHelpers.navigate(R.id.action_SplashFragment_to_RegistrationFragment, navController);
        } else if (isBannerSeen.equals("true")) {
            UiHelpers.navigate(R.id.action_SplashFragment_to_PermissionFragment, navController);
        } else if (!userLang.isEmpty()) {
            UiHelpers.navigate(R.id.action_SplashFragment_to_IntroPageFragment, navController);
        } else {
            Utility.navigateSafely(navController, new SplashToChooseLangArgs());
        }
    }
}
