/*
 * Security and privacy screen that keeps its biometric, screen-lock and location switches in step
 * with stored flags, system state and server replies, and shows the deregistration dialogs.
 * onCreate reads two flags from preferences, gets two view models scoped to this fragment and
 * observes their loader, merchant, deregistration, biometric and registration streams.
 * onViewCreated binds the views and attaches listener objects that receive this fragment. onResume
 * re-reads location state and either hides the biometric card or starts a biometric check.
 * bioKeyType is shared state: it must be set before registerBiometric, whose reply the
 * registerResponse observer routes by that same field.
 */
package com.bravevex.profilesettings.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.biometric.model.BioRequest;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.DeregisterModel;
import com.bravevex.profilesettings.model.LinkedMerchantModel;
import com.bravevex.profilesettings.model.MerchantModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.imagepicker.click.DialogDismissClickListener;
import app.imagepicker.click.FragmentLinkSpan;
import app.imagepicker.click.SecurityDeleteClickListener;
import app.imagepicker.click.SecurityDismissClickListener;
import app.imagepicker.click.SecurityPrivacyClickListener;
import app.imagepicker.click.SecurityPrivacyClickListener2;
import app.imagepicker.click.SecurityPrivacyDialogClickListener;
import app.imagepicker.click.SecurityPrivacyDisableClickListener;
import app.imagepicker.click.SecurityPrivacyDismissClickListener;
import app.imagepicker.click.SecurityPrivacyToggleClickListener;
import app.listener.brand.ClickDispatcher;
import observers.PasscodeObserver;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;

import security.SecurityViewModel;

import profile.viewmodel.ProfileSettingsViewModel;

public class SecurityPrivacyFragment extends MainNavFragment {
    /**
     * Compared against requestCode in onRequestPermissionsResult; results for any other code are
     * ignored there.
     */
    private static final int permissionCode = 1;
    public ProfileSettingsViewModel profileViewModel;
    public MaterialCardView changePasscodeCard, biometricCard, signOutCard;
    public Switch biometricSwitch, screenLockSwitch, locationSwitch;
    /**
     * bioKeyType stays null until set. Only "SCREEN_LOCK" sends a registration reply to the
     * screen-lock switch; any other value, including null, sends it to the biometric switch. The
     * two flags hold preference strings and become "true" on successful registration.
     */
    public String bioKeyType, isBioEnabled, isScreenLockEnabled;
    /**
     * Latest biometric state from securityViewModel.biometricResult ("Not Enrolled", ...). It stays
     * empty until that emits.
     */
    public String upiId = "";
    public LinearLayout optionsIcon;
    public boolean locationEnabled = false;
    /**
     * Holds the dialog most recently built by showDeregisterDialog; each call replaces it.
     */
    public Dialog deregisterDialog;

    public DialogManager utils=DialogManager.getInstance();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status 405 is posted through a fresh MainNavFragment only when the fragment is recreated
        // from saved state, not on first creation. Setup then continues as usual.
        if (null != savedInstanceState) {
            new MainNavFragment().postStatusHandler(405, getActivity());
        }

        // Read once per fragment instance. The registerResponse observer later updates each field
        // together with its preference, so the two stay equal.
        isBioEnabled= Utility.getPrefString(requireActivity(), "isBioSuccess");
        isScreenLockEnabled= Utility.getPrefString(requireActivity(), "SCREEN_LOCK_ENABLED");

        securityViewModel = new ViewModelProvider(this).get(SecurityViewModel.class);
        profileViewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);

        // These observers use this fragment as lifecycle owner. They are removed when this
        // fragment is destroyed.
        securityViewModel.progressState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visibility) {
                // This observer and the profile loader observer below both hand their values to
                // the same toggleProgressDialog call with the same DialogManager.
                Utility.toggleProgressDialog(utils, getActivity(), visibility);
            }
        });

        profileViewModel.loaderVisibility.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visibility) {
                Utility.toggleProgressDialog(utils, getActivity(), visibility);
            }
        });
        profileViewModel.merchantLiveData.observe(this, new Observer<MerchantModel>() {
            @Override
            public void onChanged(MerchantModel responseModel) {
                // An empty list opens the sheet with an empty state and a null list, which hides
                // the merchant message. One or more merchants pass "dataAvailable" and the list,
                // which shows it.
                if (responseModel.getMerchants().size() == 0) {
                    showDeregisterDialog(SecurityPrivacyFragment.this, "", null);
                } else {
                    showDeregisterDialog(SecurityPrivacyFragment.this, "dataAvailable", responseModel.getMerchants());
                }
            }
        });


        profileViewModel.deregisterLiveData.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                // equals is exact, so only this code, in this case, takes the success branch;
                // every other code goes to the error branch.
                if (responseModel.getResponseCode().equals("YPNXT000")) {
                    // Accounts, the static vpaBankAccounts and the saved session are cleared
                    // before the dialog is built, so they are gone even if okay is never tapped.
                    Utility.unbindDeviceFromAccounts(requireActivity(), null);
                    MainActivity.vpaBankAccounts = null;
                    clearSavedSession(getActivity());
                    Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The lookups come after showDialog, which is given the layout; a dialog
                    // without content views would find nothing.
                    DialogTextHelpers.showDialog(0,dialog.getWindow(), dialog, R.layout.layout_upi_successfully, false);
                    TextView success_text=(TextView) dialog.findViewById(R.id.success_text);
                    TextView manage_upi_text=(TextView) dialog.findViewById(R.id.manage_upi_text);
                    TextView okay_btn=(TextView) dialog.findViewById(R.id.okay_btn);
                    success_text.setText(getString(R.string.profile_deregistered_successfully));
                    manage_upi_text.setText(getString(R.string.you_have_deregistered_your_profile_from_YES_Pay_Next_Your_linked_bank_accounts_and_UPI_ID_have_been_removed_from_YES_Pay_Next_));
                    okay_btn.setOnClickListener(new SecurityPrivacyDismissClickListener(SecurityPrivacyFragment.this, dialog));
                } else {
                    // The cast requires a DeregisterModel body on every non-success reply; any
                    // other type throws ClassCastException.
                    DeregisterModel deregisterModel = (DeregisterModel) responseModel.getResponseBody();

                    Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogTextHelpers.showDialog(0,dialog.getWindow(), dialog, R.layout.layout_upi_successfully, false);
                    ImageView success_img=(ImageView) dialog.findViewById(R.id.success_img);
                    TextView success_text=(TextView) dialog.findViewById(R.id.success_text);
                    TextView manage_upi_text=(TextView) dialog.findViewById(R.id.manage_upi_text);
                    TextView okay_btn=(TextView) dialog.findViewById(R.id.okay_btn);
                    // The success layout is reused with the error image swapped in.
                    success_img.setImageResource(R.drawable.error1);
                    // TextUtils.isEmpty covers null as well as "", so a missing status or message
                    // leaves the layout's default text in place.
                    if(!TextUtils.isEmpty(deregisterModel.getStatus()))
                        success_text.setText(deregisterModel.getStatus());
                    if(!TextUtils.isEmpty(deregisterModel.getResponseMessage()))
                        manage_upi_text.setText(deregisterModel.getResponseMessage());
                    okay_btn.setOnClickListener(new DialogDismissClickListener(dialog));
                }
            }
        });

        // the biometric state startBiometricCheck gives (ClickDispatcher 21 reads "Not Enrolled" from it)
        securityViewModel.biometricResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String upi_id) {
                // Each emission overwrites the last; only the latest state is kept.
                upiId = upi_id;
            }
        });

        securityViewModel.registerResponse.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                // A null reply leaves both switches and preferences untouched.
                if (responseModel != null) {
                    // Example: with bioKeyType "SCREEN_LOCK", a SUCCESS reply sets
                    // isScreenLockEnabled, SCREEN_LOCK_ENABLED and the screen-lock switch. With
                    // bioKeyType null, the same reply updates isBioEnabled, isBioSuccess and the
                    // biometric switch instead.
                    if (responseModel.getResponseStatus().equals("SUCCESS")) {
                        if (bioKeyType != null && bioKeyType.equals("SCREEN_LOCK"))
                        {
                            isScreenLockEnabled="true";
                            Utility.putPrefString(requireContext(), "SCREEN_LOCK_ENABLED", "true");
                            screenLockSwitch.setChecked(true);
                            Utility.showToast(requireContext(), getResources().getString(R.string.screen_lock_is_enabled_successfully), getResources().getString(R.string.roboto_normal));
                        }
                        else
                        {
                            isBioEnabled="true";
                            Utility.putPrefString(getActivity(), "isBioSuccess", "true");
                            biometricSwitch.setChecked(true);
                            Utility.showToast(requireContext(), getResources().getString(R.string.biometric_login_is_enabled_successfully), getResources().getString(R.string.roboto_normal));
                        }
                    } else {
                        // On any status other than SUCCESS, the switch picked by the same
                        // bioKeyType rule is turned back off, and preferences are left as they
                        // were.
                        if (bioKeyType != null && bioKeyType.equals("SCREEN_LOCK"))
                            screenLockSwitch.setChecked(false);
                        else
                            biometricSwitch.setChecked(false);
                    }
                }
            }
        });

        profileViewModel.passcodeLiveData.observe(this, new PasscodeObserver(1));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.layout_security_privacy, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        boolean fineLocAccepted = false;

        if (requestCode == permissionCode) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before the first entry is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // grantResults[0] covers only the first permission asked for, so fine location is
                // checked directly before the granted toast.
                fineLocAccepted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (fineLocAccepted) {
                    Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();


                }
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // This check runs again on each resume, so changes made in system settings while away show
        // up. The switch is on only when the GPS or network provider is on and both coarse and
        // fine permissions are granted. For example, GPS on with fine location denied turns it
        // off.
        if (isLocationEnabled() && ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))) {
            locationSwitch.setChecked(true);
            locationEnabled = true;
        } else {
            locationEnabled = false;
            locationSwitch.setChecked(false);
        }
        // In screen-lock-only mode the biometric card is hidden and no biometric check starts.
        // Otherwise the card is shown and the check runs on every resume.
        if(securityViewModel.isScreenLockOnly()) {
            biometricCard.setVisibility(View.GONE);
        }else {
            biometricCard.setVisibility(View.VISIBLE);
            securityViewModel.startBiometricCheck();
        }
    }

    /**
     * Rebuilt from scratch on each showDeregisterDialog call.
     */
    public String merchantNames = "";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These ids must exist in layout_security_privacy. A missing one leaves a null field, and
        // the setChecked or setOnClickListener calls below would throw.
        changePasscodeCard = view.findViewById(R.id.cvChangePasscode);
        biometricSwitch = view.findViewById(R.id.switch1);
        screenLockSwitch = view.findViewById(R.id.screenLockSwitch);
        locationSwitch = view.findViewById(R.id.locationSwitch);
        optionsIcon = view.findViewById(R.id.options_icon1);
        ImageView backButton=view.findViewById(R.id.security_back_btn);
        RelativeLayout rlBioSwitch=view.findViewById(R.id.rlBioSwitch);
        RelativeLayout rlScreenLockSwitch=view.findViewById(R.id.rlScreenLockSwitch);
        RelativeLayout rlLocationSwitch=view.findViewById(R.id.rlLocationSwitch);
        biometricCard = view.findViewById(R.id.cvBiometric);
        signOutCard = view.findViewById(R.id.cvSignOut);






        // Sets the initial switch state and locationEnabled with the same location test that
        // onResume repeats.
        if (isLocationEnabled() && ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))) {
            locationSwitch.setChecked(true);
            locationEnabled = true;
            profileViewModel.deregisterUser(requireActivity());
        } else {
            locationSwitch.setChecked(false);
            locationEnabled = false;
            profileViewModel.deregisterUser(requireActivity());
        }

        // isBioEnabled and isScreenLockEnabled must be non-null here. "true" in any letter case
        // checks a switch; any other value leaves it unchecked.
        biometricSwitch.setChecked(isBioEnabled.equalsIgnoreCase("true"));
        screenLockSwitch.setChecked(isScreenLockEnabled.equalsIgnoreCase("true"));


        // Listener classes receive this fragment plus an index; the same class is reused for two
        // rows with index 0 and 1.
        changePasscodeCard.setOnClickListener(new SecurityPrivacyClickListener(this, 0));
        optionsIcon.setOnClickListener(new SecurityPrivacyClickListener2(this, 0));
        backButton.setOnClickListener(new SecurityPrivacyDialogClickListener(this, 0));
        rlBioSwitch.setOnClickListener(new ClickDispatcher(this, 21));
        rlScreenLockSwitch.setOnClickListener(new SecurityPrivacyClickListener(this, 1));
        rlLocationSwitch.setOnClickListener(new SecurityPrivacyClickListener2(this, 1));
        signOutCard.setOnClickListener(new SecurityPrivacyDialogClickListener(this, 1));
    }

    public SecurityViewModel securityViewModel;

    /**
     * Static, so the fragment is passed in. The new dialog is stored in fragment.deregisterDialog,
     * replacing any earlier one, and shows as a full-width sheet at the bottom of the screen that
     * an outside touch does not dismiss.
     */
    public static void showDeregisterDialog(SecurityPrivacyFragment fragment, String dataState, ArrayList<LinkedMerchantModel> merchants) {
        fragment.deregisterDialog = new Dialog(fragment.requireContext());
        fragment.deregisterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fragment.deregisterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fragment.deregisterDialog.setContentView(R.layout.deregister_popup);
        fragment.deregisterDialog.setCanceledOnTouchOutside(false);
        fragment.deregisterDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = fragment.deregisterDialog.getWindow().getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        fragment.deregisterDialog.getWindow().setAttributes(wlp);
        // setContentView above has already installed the layout, so the lookups below find their
        // views. The dialog is already on screen when its texts and listeners are filled in.
        fragment.deregisterDialog.show();

        TextView txtMsg = fragment.deregisterDialog.findViewById(R.id.textviewDel3);
        TextView txtNo = fragment.deregisterDialog.findViewById(R.id.btnNo);
        TextView txtYes = fragment.deregisterDialog.findViewById(R.id.btnYes);

        // Reset first, so names from an earlier dialog are not appended to.
        fragment.merchantNames = "";
        if (merchants != null)
        {
            for (LinkedMerchantModel merchantModel : merchants)
            {
                // A name equal to the last merchant's name gets no separator. Example: A, B, C
                // gives "A, B, C". With a duplicate, A, B, A gives "AB, A", because the first A
                // also matches the last name.
                if (merchantModel.getMerchantName().equals(merchants.get(merchants.size()-1).getMerchantName()))
                    fragment.merchantNames += merchantModel.getMerchantName();
                else
                    fragment.merchantNames += merchantModel.getMerchantName()+", ";
            }
        }

        // The span runs from character 51 to the end of msg, so msg must be at least 51 characters
        // long or setSpan throws.
        FragmentLinkSpan fragmentLinkSpan = new FragmentLinkSpan(fragment,txtMsg);
        // LinkMovementMethod lets the clickable span receive taps, and the transparent highlight
        // keeps a tap from tinting the text.
        txtMsg.setMovementMethod(LinkMovementMethod.getInstance());
        txtMsg.setHighlightColor(Color.TRANSPARENT);
        // Only "dataAvailable" shows the message; any other state, such as "", hides it. dataState
        // must not be null.
        if (dataState.equals("dataAvailable")) {
            String msg = fragment.getResources().getString(R.string.upi_id_s_on_below_merchants_will_also_get_deleted_swiggy_zomato_dream_11_eatfit_dunzo_blinkist) +" "+ fragment.merchantNames;
            final SpannableString string = new SpannableString(msg);
            string.setSpan(fragmentLinkSpan,51,msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtMsg.setVisibility(View.VISIBLE);
            txtMsg.setText(string, TextView.BufferType.SPANNABLE);
        } else
            txtMsg.setVisibility(View.GONE);

        txtNo.setOnClickListener(new SecurityDismissClickListener(fragment));
        txtYes.setOnClickListener(new SecurityDeleteClickListener(fragment));
    }

    /**
     * Confirms turning off biometric login (isBioLogin true) or screen lock (false). The flag
     * picks the title and is passed to both listeners.
     */
    public void showDisableConfirmDialog(final boolean isBioLogin) {
        final Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTextHelpers.showDialog(0,dialog.getWindow(), dialog, R.layout.layout_exitscreen, false);
        TextView tvDelete = dialog.findViewById(R.id.tv_title);
        TextView txtYes = dialog.findViewById(R.id.btn_yes);
        TextView txtNo = dialog.findViewById(R.id.btn_no);
        if (isBioLogin)
            tvDelete.setText(getString(R.string.are_you_sure_you_want_to_disable_biometric));
        else
            tvDelete.setText(getString(R.string.are_you_sure_you_want_to_disable_screen_lock));
        // Button ids and labels are crossed: btn_yes shows the cancel text and gets the toggle
        // listener, and btn_no shows the yes text and gets the disable listener.
        txtYes.setText(getString(R.string.cancel));
        txtNo.setText(getString(R.string.yes));
        txtYes.setOnClickListener(new SecurityPrivacyToggleClickListener(this, isBioLogin, dialog));
        txtNo.setOnClickListener(new SecurityPrivacyDisableClickListener(this, isBioLogin, dialog));
    }

    /**
     * Generates a 2048-bit RSA key pair and keeps the private key in encrypted preferences under
     * privateKeyRsa. It then sends the public key with device details to
     * securityViewModel.registerBiometric, and the reply returns through the registerResponse
     * observer in onCreate.
     */
    public void registerBiometric() {
        String tag = ConstantMethods.TAG;
        KeyPair keyPair = null;
        String pubKey = "";
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(2048);
            keyPair = kpg.generateKeyPair();
        } catch (Exception e) {
            e.getMessage();
        }
        byte[] rsaPublicKeyBytes = keyPair.getPublic().getEncoded();
        // Base64.DEFAULT wraps its output with line breaks, so both key strings contain newline
        // characters.
        pubKey = new String(android.util.Base64.encode(rsaPublicKeyBytes, android.util.Base64.DEFAULT));

        byte[] rsaPrivateBytes = keyPair.getPrivate().getEncoded();
        String pvtKey = new String(android.util.Base64.encode(rsaPrivateBytes, android.util.Base64.DEFAULT));
        SharedPreferences sharedPreference = Utility.getEncryptedPrefs(getActivity());
        // apply() writes to disk in the background, while the in-memory preferences change at
        // once.
        sharedPreference.edit().putString("privateKeyRsa", pvtKey).apply();

        BioRequest request = new BioRequest();
        String currenttimestamp = String.valueOf(System.currentTimeMillis());
        String mobNum = Utility.getPrefString(getActivity(), "mobileno");
        String deviceID = Utility.getPrefString(getActivity(),"deviceToken");

        request.setMobile(mobNum);
        request.setPublicKey(pubKey);
        request.setDeviceToken(deviceID);
        request.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
        request.setCurrentTimeStamp(currenttimestamp);
        request.setSimId(Utility.getSubscriptionIds(getActivity()));
        request.setOsVersion(Utility.getAndroidVersion());
        // The request carries bioKeyType as it is now. The registerResponse observer reads the
        // same field later, so the field must not change before the reply arrives.
        request.setBioKeyType(bioKeyType);
        Gson gson = new Gson();
        String mensagem = gson.toJson(request);
        securityViewModel.registerBiometric(request,getActivity());
      }

    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * fragment is created, as registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onDeRegister);

    /**
     * The screen-lock switch's confirm-credential result: a confirmed screen lock registers the key
     * as SCREEN_LOCK (registerResponse then turns the switch on); a cancel does nothing.
     */
    private void onDeRegister(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Set before registerBiometric, so both the request and the later registerResponse
            // branch see SCREEN_LOCK.
            bioKeyType = "SCREEN_LOCK";
            registerBiometric();
        }
    }
}
