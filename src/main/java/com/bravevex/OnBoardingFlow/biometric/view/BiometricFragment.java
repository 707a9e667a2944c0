/*
 * Onboarding screen that registers the device for biometric or screen-lock sign-in, or lets the
 * user skip it. onCreate builds the fragment-scoped SecurityViewModel and observes progress and
 * skip results, while onViewCreated binds the views and then onResume wires the click listeners,
 * the BiometricPrompt and the hardware-check and registration observers. A successful biometric
 * prompt or device-credential activity sets authType and calls registerBiometric, which makes an
 * RSA key pair, keeps the private half in encrypted preferences and sends the public half through
 * the view model. Every outcome then routes by the stored UserStatus and isSecuredGuidelines
 * preferences, and by fromScreen when the user is ACTIVE.
 */
package com.bravevex.OnBoardingFlow.biometric.view;

import androidx.core.content.ContextCompat;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.CommonHelpers;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;



import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.biometric.model.BioRequest;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.LocaleHelper;
import com.bravevex.utils.Utility;

import solvolia.BiometricToBankSelectionDirections;

import androidx.activity.result.contract.ActivityResultContracts;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.concurrent.Executor;

import security.SecurityViewModel;

public class BiometricFragment extends MainNavFragment {

    /**
     * Created in onCreate; onResume and onViewCreated dereference it, so they rely on onCreate
     * having run first.
     */
    public SecurityViewModel viewModel;

    public TextView enableScreenLockButton, enableBiometricButton, laterText, screenLockText, skipText;
    /**
     * Read from the arguments; "profile_setting" makes a finished registration or skip pop back
     * instead of navigating forward. It can become null when the argument is absent, which is why
     * each use checks for null first.
     */
    public String fromScreen = "";
    public DialogManager errorHandler = DialogManager.getInstance();
    public static final int DEFAULT_CODE = 0;
    /**
     * Last value from biometricResult. Until the first value arrives it is empty, so the biometric
     * button goes straight to authentication.
     */
    public String enrollmentStatus = "";
    public Resources resources;
    /**
     * "BIOMETRIC" or "SCREEN_LOCK", set immediately before registerBiometric. It is sent as
     * bioKeyType and later read back to choose which preference flag a SUCCESS sets.
     */
    public String authType;
    public ImageView biometricImage;

    public ActivityResultLauncher<Intent> activityLauncher;

    {
        // Registering in the instance initializer happens during construction, before the
        // lifecycle states in which registerForActivityResult is no longer allowed.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A confirmed screen lock registers the key as SCREEN_LOCK; a cancel does nothing.
                    if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                        authType = "SCREEN_LOCK";
                        registerBiometric();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromScreen = getArguments().getString("fromScreen");
        }

        // Scoping to this fragment keeps the same view model, and its LiveData, across view
        // recreation.
        viewModel = new ViewModelProvider(this).get(SecurityViewModel.class);
        ProgressDialog progressDialog = new ProgressDialog(requireActivity());
        // Forwards each progress state to the shared DialogManager.
        viewModel.progressState.observe(this, integer -> {
            Utility.toggleProgressDialog(errorHandler, requireActivity(), integer);
        });

        // Observed with the fragment as owner rather than the view lifecycle, because the view
        // does not exist yet in onCreate; this registers once per fragment instance.
        viewModel.skipResponse.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                // A skip clears both flags, so neither biometric nor screen lock counts as enabled
                // whatever the response says.
                Utility.putPrefString(requireActivity(), "isBioSuccess", "false");
                Utility.putPrefString(requireActivity(), "SCREEN_LOCK_ENABLED", "false");
                String isSecuredGuidelines = Utility.getPrefString(requireActivity(), "isSecuredGuidelines");
                String userstatus = Utility.getPrefString(requireActivity(), "UserStatus");
                // ACTIVE users return to home or to profile settings. Others go to bank selection
                // when INACTIVE, or to UPI registration otherwise, once the guidelines are seen;
                // if not seen, they go to the guidelines first.
                if (userstatus.equals("ACTIVE")) {
                    if (fromScreen != null && fromScreen.equalsIgnoreCase("profile_setting")) {
                        // The result is written to the previous entry's SavedStateHandle before
                        // popping, because after the pop getPreviousBackStackEntry would refer to
                        // a different entry.
                        NavHostFragment.Companion.findNavController(BiometricFragment.this).getPreviousBackStackEntry().getSavedStateHandle().set("bioEnable", "false");
                        NavHostFragment.Companion.findNavController(BiometricFragment.this).popBackStack();
                    } else {
                        DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(BiometricFragment.this), R.id.action_BiometricFragment_to_HomePageFragment, null);
                    }
                } else {
                    if (isSecuredGuidelines.equals("true")) {
                        if (userstatus.equals("INACTIVE")) {
                            NavHostFragment.Companion.findNavController(BiometricFragment.this).navigate(new BiometricToBankSelectionDirections());
                        } else {
                            DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(BiometricFragment.this), R.id.action_BiometricFragment_to_UpiRegistrationFragment, null);
                        }
                    } else {
                        NavController controller = NavHostFragment.Companion.findNavController(BiometricFragment.this);
                        HashMap map = CommonHelpers.singleEntryMap("fromScreen", "");
                        Bundle bundle = new Bundle();
                        if (map.containsKey("fromScreen")) {
                            bundle.putString("fromScreen", (String) map.get("fromScreen"));
                        }
                        controller.navigate(R.id.action_BiometricFragment_to_SecuredGuidelinesFragment, bundle, null);
                    }
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the view; the container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.layout_biometric_registration, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hardware check runs only when biometrics are offered, so screen-lock-only mode never
        // receives the no-hardware redirect.
        if (!viewModel.isScreenLockOnly()) {
            viewModel.startBiometricCheck();
        }
        // The main executor delivers prompt callbacks on the UI thread, where registerBiometric
        // calls requireActivity and the view model.
        Executor executor = ContextCompat.getMainExecutor(requireActivity());
        // A new prompt is built on each resume, and the biometric button listener below captures
        // this instance.
        BiometricPrompt biometricPrompt = new BiometricPrompt(requireActivity(), executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {

                try {
                    authType = "BIOMETRIC";
                    registerBiometric();
                } catch (Exception e) {
                    Toast.makeText(requireActivity(), "Registration failed, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAuthenticationFailed() {
            }
        });

        enableBiometricButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Not Enrolled" opens the general settings screen; when the user comes back,
                // onResume runs the hardware check again.
                if (enrollmentStatus.equals("Not Enrolled")) {
                    Intent intentfnghr = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intentfnghr);
                    Toast.makeText(requireActivity(), "Please Enroll Fingerprint", Toast.LENGTH_LONG).show();
                } else {
                    viewModel.authenticate(biometricPrompt);
                }
            }
        });

        // Skip reuses the later listener. That listener is assigned on the next line, but
        // performClick only runs at click time, so it is already in place.
        skipText.setOnClickListener(v -> laterText.performClick());
        laterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through skipResponse, observed in onCreate.
                viewModel.skipBiometric(requireActivity());

            }
        });


        // onResume can run many times under the same view lifecycle owner. Removing first stops
        // observers from piling up, which would otherwise run the same navigation more than once.
        viewModel.biometricResult.removeObservers(getViewLifecycleOwner());
        viewModel.biometricResult.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                enrollmentStatus = s;
                // Without hardware the screen is passed over and no flags change. ACTIVE users go
                // home even when they came from profile settings, and others go to UPI
                // registration rather than bank selection, unlike a skip.
                if (enrollmentStatus.equals("BIOMETRIC_ERROR_NO_HARDWARE")) {
                    String isSecuredGuidelines = Utility.getPrefString(requireActivity(), "isSecuredGuidelines");
                    String userstatus = Utility.getPrefString(requireActivity(), "UserStatus");
                    if (userstatus.equals("ACTIVE")) {
                        DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(BiometricFragment.this), R.id.action_BiometricFragment_to_HomePageFragment, null);
                    } else {
                        if (isSecuredGuidelines.equals("true")) {

                            DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(BiometricFragment.this), R.id.action_BiometricFragment_to_UpiRegistrationFragment, null);
                        } else {
                            NavController controller = NavHostFragment.Companion.findNavController(BiometricFragment.this);
                            HashMap map = CommonHelpers.singleEntryMap("fromScreen", "");
                            Bundle bundle = new Bundle();
                            if (map.containsKey("fromScreen")) {
                                bundle.putString("fromScreen", (String) map.get("fromScreen"));
                            }
                            controller.navigate(R.id.action_BiometricFragment_to_SecuredGuidelinesFragment, bundle, null);
                        }
                    }
                }

            }
        });

        // Removed before re-observing for the same reason as biometricResult above.
        viewModel.registerResponse.removeObservers(getViewLifecycleOwner());
        viewModel.registerResponse.observe(getViewLifecycleOwner(), new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                if (responseModel != null) {
                    try {
                        // Only SUCCESS moves on. Any other status, or an exception such as a null
                        // status, is swallowed and keeps the user here.
                        if (responseModel.getResponseStatus().equals("SUCCESS")) {
                            // Each type sets only its own flag, so a screen-lock success leaves
                            // isBioSuccess untouched, and the other way round.
                            if (authType != null && authType.equals("SCREEN_LOCK")) {
                                Utility.putPrefString(requireContext(), "SCREEN_LOCK_ENABLED", "true");
                            } else {
                                Utility.putPrefString(requireActivity(), "isBioSuccess", "true");
                            }


                            String isSecuredGuidelines = Utility.getPrefString(requireActivity(), "isSecuredGuidelines");
                            String userstatus = Utility.getPrefString(requireActivity(), "UserStatus");
                            if (userstatus.equals("ACTIVE")) {
                                // Unlike a skip, this pop does not set bioEnable on the previous
                                // entry.
                                if (fromScreen != null && fromScreen.equalsIgnoreCase("profile_setting")) {
                                    NavHostFragment.Companion.findNavController(BiometricFragment.this).popBackStack();
                                } else {
                                    NavHostFragment.Companion.findNavController(BiometricFragment.this).navigate(R.id.action_BiometricFragment_to_HomePageFragment, new Bundle(), null);
                                }
                            } else {
                                if (isSecuredGuidelines.equals("true")) {
                                    NavHostFragment.Companion.findNavController(BiometricFragment.this).navigate(R.id.action_BiometricFragment_to_UpiRegistrationFragment, new Bundle(), null);
                                } else {
                                    NavController controller = NavHostFragment.Companion.findNavController(BiometricFragment.this);
                                    // The map always holds the key, so the guidelines screen
                                    // always receives fromScreen as an empty string.
                                    HashMap map = new HashMap<>();
                                    map.put("fromScreen", "");
                                    Bundle bundle = new Bundle();
                                    if (map.containsKey("fromScreen")) {
                                        bundle.putString("fromScreen", (String) map.get("fromScreen"));
                                    }
                                    controller.navigate(R.id.action_BiometricFragment_to_SecuredGuidelinesFragment, bundle, null);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            }
        });
    }

    /**
     * Each call makes a fresh 2048-bit RSA pair and overwrites the stored private key before the
     * request is sent. authType must already be set, and both callers set it first.
     */
    public void registerBiometric() {
        String msg = ConstantMethods.lastMessage;
        KeyPair myKeyPair = null;
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(2048);
            KeyPair kp = kpg.generateKeyPair();
            myKeyPair = kp;
        } catch (Exception e) {
            msg = e.getMessage();
        }
        // The public key encodes as X.509 SubjectPublicKeyInfo, typically 294 bytes for 2048 bits.
        // That becomes 392 Base64 characters, and Base64.DEFAULT breaks them into lines of 76 with
        // a trailing newline.
        byte[] publicKeyBytes = myKeyPair.getPublic().getEncoded();
        String publicKeyStr = new String(Base64.encode(publicKeyBytes, Base64.DEFAULT));
        // The private key is PKCS#8-encoded, and this Base64 text is what later code can read back
        // under "privateKeyRsa".
        byte[] privateKeyBytes = myKeyPair.getPrivate().getEncoded();
        String privateKeyStr = new String(Base64.encode(privateKeyBytes, Base64.DEFAULT));

        SharedPreferences.Editor editor = Utility.getEncryptedPrefs(requireActivity()).edit();
        editor.putString("privateKeyRsa", privateKeyStr);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();

        BioRequest bioRequest = new BioRequest();
        // Epoch milliseconds give a 13-digit string for present-day clocks.
        String currentTimeStamp = String.valueOf(System.currentTimeMillis());
        String mobileStr = Utility.getPrefString(requireActivity(), "mobileno");
        String deviceTokenStr = Utility.getPrefString(requireActivity(), "deviceToken");
        bioRequest.setMobile(mobileStr);
        bioRequest.setPublicKey(publicKeyStr);
        bioRequest.setDeviceToken(deviceTokenStr);
        bioRequest.setDeviceId(ConstantMethods.getAndroidId(requireActivity()));
        bioRequest.setCurrentTimeStamp(currentTimeStamp);
        bioRequest.setSimId(Utility.getSubscriptionIds(requireActivity()));
        bioRequest.setOsVersion(Utility.getAndroidVersion());
        bioRequest.setBioKeyType(authType);
        Gson gson = new Gson();
        gson.toJson(bioRequest);
        // The server outcome arrives through registerResponse, observed in onResume.
        viewModel.registerBiometric(bioRequest, requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).applyStatusBarTheme("white");

        enableScreenLockButton = view.findViewById(R.id.tv_enable_screenlock);
        skipText = view.findViewById(R.id.tvSkip);
        enableBiometricButton = view.findViewById(R.id.tv_enable_biometric);
        laterText = view.findViewById(R.id.tv_later);
        screenLockText = view.findViewById(R.id.screenlocktext);
        biometricImage = view.findViewById(R.id.biopassimg);

        TextView txtSecure = view.findViewById(R.id.secureText);
        TextView secondText = view.findViewById(R.id.secondSecureText);

        // For "hi", only the biometric and later labels are reloaded from the Hindi resources; the
        // other texts keep the default locale.
        String language = Utility.getPrefString(requireActivity(), "userLang");

        if (language.equals("hi")) {
            Context context = LocaleHelper.setLocale(requireActivity(), "hi");
            resources = context.getResources();
            enableBiometricButton.setText(resources.getString(R.string.enable_biometric));
            laterText.setText(resources.getString(R.string.later));

        }


        // Screen-lock-only mode hides the biometric button and the skip link, shows later and the
        // second caption, and gives the screen-lock button the primary style.
        if (viewModel.isScreenLockOnly()) {
            screenLockText.setText(getString(R.string.use_your_screen_lock));
            biometricImage.setImageResource(R.drawable.ic_screenpattern_img);
            skipText.setVisibility(View.GONE);
            txtSecure.setVisibility(View.INVISIBLE);
            secondText.setVisibility(View.VISIBLE);
            enableBiometricButton.setVisibility(View.GONE);
            laterText.setVisibility(View.VISIBLE);
            enableScreenLockButton.setBackgroundResource(R.drawable.enable_upi_button);
            enableScreenLockButton.setTextColor(ContextCompat.getColor(enableScreenLockButton.getContext(), R.color.white));
        }

        // The device-credential result comes back through activityLauncher, and only RESULT_OK
        // registers the key as SCREEN_LOCK.
        enableScreenLockButton.setOnClickListener(v -> Utility.requestDeviceCredential(requireContext(), activityLauncher, true));
    }


}
