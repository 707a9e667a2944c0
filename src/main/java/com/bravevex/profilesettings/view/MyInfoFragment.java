/*
 * Shows and edits the signed-in user's profile: photo, name, e-mail, date of birth, gender chip
 * and state of residence. onCreate creates the ProfileSettingsViewModel, asks it for the stored
 * profile and observes its replies. The settings reply is re-posted into per-field LiveData that
 * onViewCreated binds to the screen widgets, so onCreate must run first. Edits go through bottom
 * dialogs and pickers and mark unsaved changes, and the submit button sends one
 * ProfileSettingModel built from what the screen shows. Photo uploads go out as a multipart file
 * from the picker result, and MainActivity.loginPasscodeResponse holds the photo URL that is
 * shared outside this screen.
 */
package com.bravevex.profilesettings.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.LocationList;
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver;
import com.bravevex.HelpAndSupport.view.MyInfoDateClickListener;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bravevex.Billpayments.ElectricityBills.view.DialogDismissListener;

import network3.RetrofitFactory;
import network3.YesPayApi;

import network.callbacks.ProfileInfoCallback;
import network.callbacks.ProfileInfoCallback;
import network.callbacks.ProfileSettingCallback;

import app.imagepicker.click.CameraOptionClickListener;
import app.imagepicker.click.CancelDialogListener;
import app.imagepicker.click.DialogCloseClickListener;
import app.imagepicker.click.DismissOnClickListener;
import app.imagepicker.click.DismissPopupListener;
import app.imagepicker.click.EmailTextWatcher;
import app.imagepicker.click.EmailValidationWatcher;
import app.imagepicker.click.GalleryOptionClickListener;
import app.imagepicker.click.LocationListAdapter;
import app.imagepicker.click.MyInfoCancelClickListener;
import app.imagepicker.click.MyInfoChipObserver;
import app.imagepicker.click.MyInfoConfirmClickListener;
import app.imagepicker.click.MyInfoDateObserver;
import app.imagepicker.click.MyInfoFragmentObserver;
import app.imagepicker.click.MyInfoStateCallback;
import app.imagepicker.click.MyInfoTextObserver;
import app.imagepicker.click.MyInfoTouchListener;
import app.imagepicker.click.MyInfoToVerifyOtpArgs;
import app.imagepicker.click.NavigateBackListener;
import app.imagepicker.click.SaveEmailListener;
import app.imagepicker.click.SaveNameListener;
import app.imagepicker.click.SearchTextWatcher;

import profile.viewmodel.ProfileInfoErrorCallback;
import profile.viewmodel.ProfileInfoErrorCallback;
import profile.viewmodel.ProfileSettingErrorCallback;
import profile.viewmodel.ProfileSettingsViewModel;

/**
 * The listener and observer classes wired below all receive this fragment, and its fields are
 * public; view fields stay null until onViewCreated binds them, and the dialog fields stay null
 * until their dialog opens.
 */
public class MyInfoFragment extends MainNavFragment {
    /**
     * Used as the chip loop's start index, as the loader value 0 (View.VISIBLE) passed to
     * toggleProgressDialog, and as the int argument handed to several observers.
     */
    public static final int DEFAULT_ZERO = 0;
    public ImageView avatarImageView;

    /**
     * Holds the confirm button of whichever name or e-mail dialog opened last; each show method
     * overwrites it.
     */
    public TextView confirmButton;

    public ImageView closeDialogImageView;

    public CustomEdittext stateSearchEdit;

    public CustomTextView userNameView;
    public CustomTextView clientEmailView;
    public CustomTextView stateOfResidenceView;
    public CustomTextView noResultView;

    public ImageView searchImageView;
    public RecyclerView stateListView;
    /**
     * A new dialog is created on every state tap; onStateSelected dismisses it, so that method
     * needs a state dialog to have been opened first.
     */
    public Dialog stateDialog;
    public ProfileSettingsViewModel profileViewModel;
    /**
     * Tag string of the checked gender chip, or null when none is checked; the submit handler
     * sends it as is.
     */
    public String gender;
    /**
     * Set from the settings reply and from onStateSelected; it stays empty until one of them runs.
     */
    public String stateId = "";
    public String profilePhotoUrl = "";
    /**
     * Not assigned in this class; whatever value it holds is sent with the OTP token when
     * navigating to verification.
     */
    public String pendingToken;
    public ChipGroup chipGroup;
    public CustomTextView birthDateView;
    public CustomTextView phoneNumberView;
    public CustomTextView avatarNameView;
        public CustomTextView submitButton;
    /**
     * Last profile taken from profileUpdateLiveData; the photo-upload observer writes the new
     * photo into it, so that observer expects this profile to have arrived first.
     */
    public ProfileSettingModel profileSettingModel;
    public ImageView backButton;
    public ArrayList<LocationList> locations = new ArrayList<>();
    public LocationListAdapter locationAdapter;
    /**
     * Shared DialogManager instance behind every loader toggle on this screen.
     */
    public DialogManager progressHelper = DialogManager.getInstance();
    /**
     * Chosen birth date in epoch milliseconds; 0 means none, and the submit handler then sends an
     * empty date.
     */
    public long dateOfBirthMillis = 0L;
    /**
     * Matches 1 to 60 ASCII letters or spaces and nothing else: "Ab Cd" matches, while "Ab-Cd", a
     * 61-character name or an empty string do not.
     */
    public Pattern namePattern = Pattern.compile("^[A-Za-z ]{1,60}$");
    public ImageView editProfilePicButton;
    /**
     * Read by the chip listener: a chip change posts to blockedLiveData only while this is true.
     */
    public boolean dataLoaded = false;
    /**
     * Set true by the submit handler; the settings observer shows the saved toast, stores the name
     * and disables submit only while it is true.
     */
    public boolean isSaving = false;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_myinfo, container, false);
        return view;
    }
    /**
     * Reuses the add-email layout for the name by replacing its header, note, title and warning
     * texts with name wording. The dialog's confirm button replaces fragment.confirmButton, and
     * the text watcher, close icon and save listener each get this dialog's views.
     */
    public static void showNameDialog(MyInfoFragment fragment) {
        Dialog nameDialog = new Dialog(fragment.getActivity());
        nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-width dialog anchored to the bottom of the screen
        WindowManager.LayoutParams params = UiHelpers.setDialogSize(CommonHelpers.showDialog(0, nameDialog.getWindow(), nameDialog, R.layout.layout_add_email, false),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, nameDialog);
        params.gravity = Gravity.BOTTOM;
        ImageView closeDialogImageView = (ImageView) DialogTextHelpers.showAndFind(nameDialog, params, R.id.X_email);
        EditText nameEditText = nameDialog.findViewById(R.id.insert_email);
        fragment.confirmButton = nameDialog.findViewById(R.id.confirm_btn);
        TextView sorryNote = nameDialog.findViewById(R.id.sorry_note);
        TextView addEmailText = nameDialog.findViewById(R.id.add_email_text);
        TextView emailNote = nameDialog.findViewById(R.id.email_note);
        TextView emailHeaderText = nameDialog.findViewById(R.id.email_address);
        emailHeaderText.setText(R.string.name);
        emailNote.setText(R.string.please_enter_your_full_name_henceforth_we_would_like_to_address_you_using_this_name);
        addEmailText.setText(R.string.edit_name);
        sorryNote.setText(R.string.special_character_not_allowed);
        // Confirm starts disabled whatever name is prefilled; nothing else in this method enables
        // it.
        fragment.confirmButton.setText(fragment.getResources().getString(R.string.confirm));
        fragment.confirmButton.setEnabled(false);
        nameEditText.setHint(R.string.name);
        // An empty on-screen name leaves the field blank so that its hint shows.
        if (!fragment.userNameView.getText().toString().isEmpty()) {
            nameEditText.setText(fragment.userNameView.getText().toString());
        }
        nameEditText.addTextChangedListener(new EmailValidationWatcher(fragment, nameEditText, sorryNote));
        closeDialogImageView.setOnClickListener(new DismissOnClickListener(nameDialog));
        fragment.confirmButton.setOnClickListener(new SaveNameListener(nameDialog, nameEditText, fragment));
    }

    /**
     * Opens the same bottom layout for the e-mail address. The action picks the wording: "add" in
     * any letter case gives the add title with Confirm, and anything else gives the edit title
     * with the update text. The field is prefilled with the e-mail on screen, and that text
     * decides whether confirm starts enabled.
     */
    public static void showEmailDialog(MyInfoFragment fragment, String action) {
        Dialog emailDialog = new Dialog(fragment.getActivity());
        emailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = UiHelpers.setDialogSize(CommonHelpers.showDialog(0, emailDialog.getWindow(), emailDialog, R.layout.layout_add_email, false),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, emailDialog);
        params.gravity = Gravity.BOTTOM;
        ImageView closeDialogImageView = (ImageView) DialogTextHelpers.showAndFind(emailDialog, params, R.id.X_email);
        EditText emailEditText = emailDialog.findViewById(R.id.insert_email);
        fragment.confirmButton = emailDialog.findViewById(R.id.confirm_btn);
        TextView sorryNote = emailDialog.findViewById(R.id.sorry_note);
        TextView addEmailText = emailDialog.findViewById(R.id.add_email_text);

        if (!fragment.clientEmailView.getText().toString().isEmpty()) {
            emailEditText.setText(fragment.clientEmailView.getText().toString());
        }
        if (action.equalsIgnoreCase("add")) {
            addEmailText.setText(fragment.getResources().getString(R.string.add_email_id));
            fragment.confirmButton.setText(fragment.getResources().getString(R.string.confirm));
        } else {
            addEmailText.setText(fragment.getResources().getString(R.string.edit_email_id));
            fragment.confirmButton.setText(fragment.getResources().getString(R.string.update_email_id));
        }

        // Confirm starts enabled only when the pre-filled text matches the email pattern and UiHelpers.isTextEmpty
        // returns false. An empty field fails the pattern, so adding starts with confirm disabled.
        boolean isEmailValid = Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches();
        if (!(isEmailValid && !UiHelpers.isTextEmpty(emailEditText))) {
            fragment.confirmButton.setEnabled(false);
        } else {
            fragment.confirmButton.setEnabled(true);
        }
        emailEditText.setHint(R.string.email_address);
        // The save listener gets the dialog and the field, while the close icon's listener gets
        // only the dialog.
        emailEditText.addTextChangedListener(new EmailTextWatcher(fragment, sorryNote));
        closeDialogImageView.setOnClickListener(new CancelDialogListener(emailDialog));
        fragment.confirmButton.setOnClickListener(new SaveEmailListener(emailDialog, emailEditText, fragment));
    }

    /**
     * An enabled submit button is the only unsaved-changes signal here. When it is enabled a
     * bottom exit prompt appears; otherwise the screen pops straight off the navigation back
     * stack.
     */
    @Override
    public void navigateBack() {
        boolean isChange = submitButton.isEnabled();
        if (isChange) {
            Dialog exitDialog = new Dialog(getActivity());
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = UiHelpers.setDialogSize(CommonHelpers.showDialog(0, exitDialog.getWindow(), exitDialog, R.layout.exit_popup, false),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, exitDialog);
            lp.gravity = Gravity.BOTTOM;
            TextView cancel = (TextView) DialogTextHelpers.showAndFind(exitDialog, lp, R.id.btn_no);
            TextView confirm = exitDialog.findViewById(R.id.btn_yes);
            // Yes leaves without saving; No stays on the screen.
            confirm.setOnClickListener(new NavigateBackListener(this, exitDialog));
            cancel.setOnClickListener(new DismissOnClickListener(exitDialog));
        } else {
            NavController nav = NavHostFragment.Companion.findNavController(this);
            nav.popBackStack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for an "otpStatus" result in this screen's own back stack entry saved state; any
        // value, whatever it is, shows the e-mail-updated toast.
        NavController nav = NavHostFragment.Companion.findNavController(this);
        nav.getCurrentBackStackEntry().getSavedStateHandle().getLiveData("otpStatus").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                String otpStatus = String.valueOf(o);
                Utility.showToast(getContext(), getString(R.string.email_id_updated_successfully), getString(R.string.roboto_normal));
            }
        });
        // The view model is scoped to this fragment, so it survives configuration changes but not
        // removal of the fragment.
        profileViewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);
        // Load and save both go through updateProfileSettings; this load sets only userInfo true,
        // while the submit handler sets userInfo false and fills the edited fields.
        ProfileSettingModel getModel = new ProfileSettingModel();
        getModel.setUserInfo(true);
        profileViewModel.updateProfileSettings(getActivity(), getModel);

        // Reply to the photo upload: it shows the uploaded toast and, when a photo URL came back,
        // copies it to the shared login response and into the held model's original photo. That
        // second write needs profileSettingModel to have been set by profileUpdateLiveData.
        profileViewModel.profileLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ProfileSettingModel profileSettingModel = (ProfileSettingModel) o;
                Utility.showToast(getContext(), getString(R.string.profile_photo_uploaded_successfully), getString(R.string.roboto_normal));
                if (profileSettingModel.getProfilePhoto() != null) {
                    MainActivity.loginPasscodeResponse.setProfilePhoto(profileSettingModel.getProfilePhoto());
                    MyInfoFragment.this.profileSettingModel.setOriginalPhoto(profileSettingModel.getProfilePhoto());
                }
            }
        });

        // Fills the header from the profile: it replaces the held model, loads the photo with
        // Glide using the default drawable as the error image, and copies the URL into the shared
        // login response when one exists. A null e-mail becomes an empty string, so a later tap on
        // the e-mail text opens the dialog in add mode.
        profileViewModel.profileUpdateLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ProfileSettingModel profileModel = (ProfileSettingModel) o;
                if (profileModel != null) {           
                    profileSettingModel = profileModel;
                    String profileResponse = profileModel.getOriginalPhoto();
                    if (profileModel.getProfilePhoto() != null) {
                        profilePhotoUrl = profileModel.getProfilePhoto();
                        Glide.with(getActivity())
                                .load(profilePhotoUrl)
                                .error(R.drawable.profile_pic_new)
                                .into(avatarImageView);
                        ResponseLoginPasscode loginResponse = MainActivity.loginPasscodeResponse;
                        if (loginResponse != null) {
                            loginResponse.setProfilePhoto(profilePhotoUrl);
                        }
                    }
                    avatarNameView.setText(profileModel.getName());
                    phoneNumberView.setText(profileModel.getMobile());
                    String emailValue="";
                    if (profileModel.getEmail() !=null) {
                        emailValue = profileModel.getEmail();
                    }

                    clientEmailView.setText(emailValue);
                }
            }
        });
        // Loads a single-space path, which names no image, so Glide shows the default error
        // drawable; the shared login response's photo is cleared to an empty string.
        profileViewModel.profileDeleteLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ProfileSettingModel profileModel = (ProfileSettingModel) o;
                Glide.with(getActivity())
                        .load(" ")
                        .error(R.drawable.profile_pic_new)
                        .into(avatarImageView);
                Utility.showToast(getContext(), getString(R.string.profile_photo_deleted_successfully), getString(R.string.roboto_normal));
                MainActivity.loginPasscodeResponse.setProfilePhoto("");
            }
        });
        // A reply here navigates to verification, carrying its OTP token and pendingToken as the
        // navigation arguments.
        profileViewModel.profileSaveLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ProfileSettingModel saveModel = (ProfileSettingModel) o;
                String otpToken = saveModel.getOtpToken();
                NavController navigateOtp = NavHostFragment.Companion.findNavController(MyInfoFragment.this);
                navigateOtp.navigate(new MyInfoToVerifyOtpArgs(otpToken, pendingToken) );
            }
        });

        // Every error message from the view model is shown as a long toast.
        profileViewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                String message = (String) o;
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
        ProgressDialog pDialog = new ProgressDialog(getActivity());
        // Values are View visibility constants as this class uses them: 0 (View.VISIBLE) shows the
        // shared progress dialog and View.GONE hides it.
        profileViewModel.loaderVisibility.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                int visibility = (int) o;
                Utility.toggleProgressDialog(progressHelper, getActivity(), visibility);
            }
        });
        // Handles the settings reply for both the first load and a save. Only after a submit
        // (isSaving) does it show the saved toast, store the displayed name under the "UserName"
        // preference and disable submit, which clears the state that navigateBack checks. In every
        // case it records the state id and re-posts name, birth date, gender and state to the
        // per-field LiveData.
        profileViewModel.settingsLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ProfileSettingModel saveModel = (ProfileSettingModel) o;
                if(isSaving) {
                    Utility.showToast(getContext(), getString(R.string.change_saved_successfully), getString(R.string.roboto_normal));
                    String userName  = userNameView.getText().toString();
                    Utility.putPrefString(getActivity(), "UserName", userName);
                    submitButton.setEnabled(false);
                }
                stateId = saveModel.getStateOfResidence();
                ProfileSettingsViewModel pfmodel = MyInfoFragment.this.profileViewModel;
                // postValue delivers later on the main thread, so the widgets bound to these
                // LiveData update after this callback returns.
                pfmodel.messageLiveData.postValue(saveModel.getName());
                pfmodel.titleLiveData.postValue(saveModel.getDateOfBirth());
                pfmodel.errorLiveData.postValue(saveModel.getGender());
                pfmodel.statusLiveData.postValue(saveModel.getStateOfResidence());
            }
        });
    }
    /**
     * Binds the views, starts the profile fetch, connects the per-field LiveData to their
     * observers and wires every edit control. It reads profileViewModel, so it relies on onCreate
     * having created it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        avatarNameView = view.findViewById(R.id.avatar_name);
        phoneNumberView = view.findViewById(R.id.phn_no);
        TextView addEmailTextView = view.findViewById(R.id.add_email_text);
        backButton = view.findViewById(R.id.back_btnn);
        editProfilePicButton = view.findViewById(R.id.edit_pro_pic);
        avatarImageView = view.findViewById(R.id.avatar);
        userNameView = view.findViewById(R.id.userName_tv);
        clientEmailView = view.findViewById(R.id.client_email_text);
        birthDateView = view.findViewById(R.id.tv_birth_date);
        stateOfResidenceView = view.findViewById(R.id.tv_state_value);
        chipGroup = view.findViewById(com.jalvibex.library.R.id.chip_group);
        submitButton = view.findViewById(R.id.submit);
        ProfileSettingsViewModel viewModel = profileViewModel;
        FragmentActivity activity = getActivity();
        // Shows the loader (0 is View.VISIBLE) before the profile request below is queued.
        viewModel.loaderVisibility.setValue(0);
        // The profile details go to profileUpdateLiveData (held model, photo, name, mobile, e-mail);
        // profileLiveData is the photo upload's reply.
        ProfileSettingErrorCallback profileInfoListener = new ProfileSettingErrorCallback(viewModel, activity);
        // enqueue returns at once, so the Glide call below always runs before any reply is
        // handled.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getProfilePhoto().enqueue(new ProfileSettingCallback(profileInfoListener));
        // Until the reply arrives, the avatar shows the photo cached in the shared login response,
        // or the default drawable if that load fails.
        Glide.with(requireActivity())
                .load(MainActivity.loginPasscodeResponse.getProfilePhoto())
                .error(R.drawable.profile_pic_new)
                .into(avatarImageView);
        // Each per-field LiveData gets an observer holding this fragment; the same observer
        // classes are reused with different int arguments for different LiveData.
        profileViewModel.messageLiveData.observe(getViewLifecycleOwner(), new MyInfoFragmentObserver(this, DEFAULT_ZERO));
        // The date observer gets the yyyy-MM-dd pattern, which the submit handler also uses for
        // the saved date, along with the dd/MM/yyyy pattern; both follow the device's default
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat uiDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        profileViewModel.titleLiveData.observe(getViewLifecycleOwner(), new MyInfoDateObserver(this, dateFormat, uiDateFormat));
        profileViewModel.statusLiveData.observe(getViewLifecycleOwner(), new MyInfoTextObserver(this, DEFAULT_ZERO));
        profileViewModel.errorLiveData.observe(getViewLifecycleOwner(), new MyInfoChipObserver(this, DEFAULT_ZERO));
        profileViewModel.loadingLiveData.observe(getViewLifecycleOwner(), new MyInfoFragmentObserver(this, 1));
        profileViewModel.successLiveData.observe(getViewLifecycleOwner(), new ResultObserver(this, 28));
        profileViewModel.blockedLiveData.observe(getViewLifecycleOwner(), new MyInfoTextObserver(this, 1));
        profileViewModel.updatedLiveData.observe(getViewLifecycleOwner(), new MyInfoChipObserver(this, 1));
        // The photo menu is a bottom dialog with camera, view, gallery and delete rows; each row's
        // listener receives this fragment and the menu dialog, while the close icon's listener
        // gets only the dialog.
        editProfilePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams params = UiHelpers.setDialogSize(CommonHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.layout_edit_profile_photo, false), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog);
                params.gravity = Gravity.BOTTOM;
                ImageView closeDialogImageView = (ImageView) DialogTextHelpers.showAndFind(dialog, params, R.id.X_profile_pic);
                LinearLayout clickPhotoLayout = dialog.findViewById(R.id.click_photo);
                LinearLayout viewPhotoLayout = dialog.findViewById(R.id.view_photo);
                LinearLayout chooseGallery = dialog.findViewById(R.id.choose_photo);
                LinearLayout deletePhotoLayout = dialog.findViewById(R.id.delete_photo);
                closeDialogImageView.setOnClickListener(new DialogCloseClickListener(dialog));
                clickPhotoLayout.setOnClickListener(new CameraOptionClickListener(MyInfoFragment.this, dialog));
                deletePhotoLayout.setOnClickListener(new MyInfoConfirmClickListener(MyInfoFragment.this, dialog));
                chooseGallery.setOnClickListener(new GalleryOptionClickListener(MyInfoFragment.this, dialog));
                viewPhotoLayout.setOnClickListener(new MyInfoCancelClickListener(MyInfoFragment.this, dialog));
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });
        // The name dialog opens whether or not a name is shown; the dialog leaves its field blank
        // when the name is empty.
        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userNameView.getText().toString().isEmpty()) {
                    MyInfoFragment.showNameDialog(MyInfoFragment.this);
                } else {
                    MyInfoFragment.showNameDialog(MyInfoFragment.this);
                }
            }
        });
        // Empty e-mail text, including a null e-mail from the profile, opens the dialog in add
        // mode, and any other text opens it in edit mode.
        clientEmailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clientEmailView.getText().toString().isEmpty()) {
                    MyInfoFragment.showEmailDialog(MyInfoFragment.this, "add");
                } else {
                    MyInfoFragment.showEmailDialog(MyInfoFragment.this, "edit");
                }
            }
        });
        birthDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(requireContext(), R.style.DialogTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_calender);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
                // The variable holds now minus one day, which becomes the newest selectable date,
                // so today and future dates cannot be picked; the oldest selectable date is now
                // minus 100 years.
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DAY_OF_YEAR, -1);
                datePicker.setMaxDate(tomorrow.getTimeInMillis());
                Calendar maxAge = Calendar.getInstance();
                maxAge.add(Calendar.YEAR, -100);
                datePicker.setMinDate(maxAge.getTimeInMillis());
                TextView btnOk = (TextView) dialog.findViewById(R.id.ok_cl);
                TextView btnCancel = (TextView) dialog.findViewById(R.id.cancel_cl);
                btnCancel.setOnClickListener(new DialogDismissListener(dialog, 2));
                // OK hands the picker and the dialog to the date listener, and cancel gets a
                // dismiss listener for the same dialog.
                btnOk.setOnClickListener(new MyInfoDateClickListener(MyInfoFragment.this, datePicker, dialog, 4));
                dialog.show();
            }
        });
        // Opens a bottom sheet that touches outside cannot close, looks up its views, shows the
        // loader and requests the state list.
        stateOfResidenceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDialog = new Dialog(getActivity());
                stateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                stateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                stateDialog.setContentView(R.layout.layout_add_state);
                stateDialog.setCanceledOnTouchOutside(false);
                stateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = stateDialog.getWindow().getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                stateDialog.getWindow().setAttributes(wlp);
                stateDialog.show();
                stateListView = stateDialog.findViewById(R.id.rcystatelist);
                noResultView = stateDialog.findViewById(R.id.txtNoresultFound);
                closeDialogImageView = stateDialog.findViewById(R.id.X_dialog);
                stateSearchEdit = stateDialog.findViewById(R.id.edtsearch);
                searchImageView = stateDialog.findViewById(R.id.imgsearch);
                ProgressDialog progressDialog = new ProgressDialog(getActivity());
                Utility.toggleProgressDialog(progressHelper, getActivity(), DEFAULT_ZERO);
                try {
                    JsonObject request = new JsonObject();
                    request.addProperty("requestBody", "");
                    // The request body carries a single requestBody property, and the callback
                    // receives this fragment.
                    RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class).getStateName(request).enqueue(new MyInfoStateCallback(MyInfoFragment.this));
                } catch (Exception e) {
                    String msg = e.getMessage();
                    Utility.toggleProgressDialog(progressHelper, getActivity(), View.GONE);
                }
                // The search watcher and close listener act on the fields set just above; every
                // tap replaces those fields with the new dialog's views.
                stateSearchEdit.addTextChangedListener(new SearchTextWatcher(MyInfoFragment.this));
                closeDialogImageView.setOnClickListener(new DismissPopupListener(MyInfoFragment.this));
            }
        });
      
        // Every chip in the group gets the same touch listener holding this fragment; the cast
        // means every child of the group must be a Chip.
        for (int i = DEFAULT_ZERO; i < chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) chipGroup.getChildAt(i);
            chip.setOnTouchListener(new MyInfoTouchListener(this));
        }
        chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull ChipGroup group, int checkedId) {
                // The checked chip's tag is the gender the save sends (none checked: View.NO_ID); a
                // chip the user touched makes it an unsaved change.
                Chip checked = group.findViewById(checkedId);
                gender = checked == null ? null : (String) checked.getTag();
                if (dataLoaded) {
                    profileViewModel.blockedLiveData.setValue(true);
                }
            }
        });

        // Builds a fresh model from what the screen shows: userInfo false, the name and state
        // texts (an absent text becomes empty), the chip gender and the birth date. For example,
        // with dateOfBirthMillis at 0 the date goes out as an empty string; with a chosen date it
        // is formatted yyyy-MM-dd in the device's default time zone.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileSettingModel saveModel = new ProfileSettingModel();
                saveModel.setUserInfo(false);
                saveModel.setName(userNameView.getText() !=null ? userNameView.getText().toString() : "");
                saveModel.setGender(gender);
                saveModel.setStateOfResidence(stateOfResidenceView.getText()!= null ? stateOfResidenceView.getText().toString() : "");
                if (dateOfBirthMillis > 0L) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(dateOfBirthMillis);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String formattedDate = dateFormat.format(cal.getTime());
                    saveModel.setDateOfBirth(formattedDate);
                } else {
                    saveModel.setDateOfBirth("");
                }
                // Set before the request is sent, so that the settings observer treats the reply,
                // however soon it arrives, as a save.
                isSaving = true;
                profileViewModel.updateProfileSettings(getActivity(), saveModel);
            }
        });
        
    }
    /**
     * Hides the loader first. Then, for RESULT_OK with any request code, it shows the returned
     * image and uploads it. A null intent or URI clears the avatar through setImageURI(null) and
     * uploads nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utility.toggleProgressDialog(progressHelper, getActivity(), View.GONE);
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data != null ? data.getData() : null;
            avatarImageView.setImageURI(selectedImage);
            if (selectedImage != null) {
                // The file is built from the URI's path component and sent as the multipart part
                // "file" under its own file name, typed multipart/form-data.
                String filePath = selectedImage.getPath();
                File imgFile = new File(filePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", imgFile.getName(), requestFile);
                ProfileSettingsViewModel viewModel = profileViewModel;
                FragmentActivity activity = getActivity();
                // Shows the loader before the upload is queued.
                viewModel.loaderVisibility.setValue(0);
                ProfileInfoErrorCallback uploadListener = new ProfileInfoErrorCallback(viewModel, activity);
                RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).uploadProfilePhoto(body).enqueue(new ProfileInfoCallback(uploadListener));

            }
        }
    }

    /**
     * Called with the picked state: it stores the state's id, closes the dialog, shows the name
     * through statusLiveData, posts blockedLiveData and enables submit, so navigateBack will ask
     * before leaving. stateDialog must already hold the state dialog, or the dismiss call throws
     * on null.
     */
    public void onStateSelected(LocationList location) {
        stateId = location.getId();
        stateDialog.dismiss();
        String stateName = location.getStateName();
        ProfileSettingsViewModel viewModel = profileViewModel;
        viewModel.statusLiveData.setValue(stateName);
        viewModel.blockedLiveData.setValue(true);
        submitButton.setEnabled(true);
    }
}
