/*
 * Verifies the user's current passcode before a passcode change, and offers an SMS OTP path for a
 * forgotten passcode. Six EditTexts are filled one after another. The next button joins them,
 * encrypts the result with ConstantMethods.encrypt and sends it through
 * ProfileSettingsViewModel.loginWithPasscode; any value then posted on passcodeLiveData navigates
 * on with the plain passcode. The forgot link asks SmsOtpViewModel for an OTP, whose result goes
 * to a FragmentResponseHandler. Observers are registered in onCreate, before onViewCreated wires
 * the clicks that trigger them, and enteredPasscode carries the typed value from the click
 * handlers to the navigation observer.
 */
package com.bravevex.profilesettings.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler;
import com.bravevex.LoginFlow.passcode.model.RequestPasscode;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.GenerateSmsOtpRequest;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import passcode.callbacks.SmsOtpViewModel;

import app.imagepicker.click.ChangePasscodeToCreateProfileArgs;
import app.imagepicker.click.OtpDigitTextWatcher;
import app.imagepicker.click.PasscodeBox2KeyListener;
import app.imagepicker.click.PasscodeBox3KeyListener;
import app.imagepicker.click.PasscodeBox4KeyListener;
import app.imagepicker.click.PasscodeBox5KeyListener;
import app.imagepicker.click.PasscodeBox6KeyListener;
import app.imagepicker.click.PasscodeFocusListener;
import app.imagepicker.click.PasscodeTouchListener;

import profile.viewmodel.ProfileSettingsViewModel;

public class ChangePasscodeFragment extends MainNavFragment {
    /**
     * Each box holds one character, and the boxes are read in order 1 to 6. Boxes 2 to 6 start
     * disabled in onViewCreated, so at first only box 1 takes input.
     */
    public EditText passcodeBox1, passcodeBox2, passcodeBox3, passcodeBox4, passcodeBox5, passcodeBox6;
    /**
     * Underline views beneath the boxes, passed in the same order as the boxes to every
     * OtpDigitTextWatcher.
     */
    public View lineView1, lineView2, lineView3, lineView4, lineView5, lineView6;
    public TextView nextButton;
    public TextView forgotPasscodeText;
    public ImageView eyeIcon;
    /**
     * Eye toggle state: "no" while the boxes are masked and "yes" while they show plain text; only
     * these two strings are ever assigned.
     */
    public String passcodeVisible = "no";
    public ImageView backButton;
    /**
     * Plain, unencrypted join of the six boxes, rewritten by both the next click and the eye
     * click. The passcodeLiveData observer forwards whatever value it holds at that moment.
     */
    public String enteredPasscode;
    public SmsOtpViewModel otpViewModel;
    public static final int DEFAULT_FLAG = 0;

    public ProfileSettingsViewModel viewModel;

    /**
     * Single DialogManager from getInstance, shared by both loader observers so either view
     * model's loading state drives the same dialog.
     */
    public DialogManager loadingIndicator;

    public ChangePasscodeFragment()
    {
        this.loadingIndicator = DialogManager.getInstance();
    }
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment through ViewModelProvider(this), so they
        // outlive a configuration change but not the fragment.
        viewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);
        otpViewModel = new ViewModelProvider(this).get(SmsOtpViewModel.class);
        // Any emission navigates. The ResponseModel is cast but its content is not checked, so
        // this screen stays only while the view model posts nothing here.
        viewModel.passcodeLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                ResponseModel responseModel = (ResponseModel) obj;
                // The navigation argument is the plain passcode typed here, not the encrypted form
                // sent to the view model.
                NavHostFragment.Companion.findNavController(ChangePasscodeFragment.this).navigate(new ChangePasscodeToCreateProfileArgs(enteredPasscode));
            }
        });
        // Each posted error is cast to String and shown as a long toast.
        viewModel.errorMessage.observe(this, new Observer(){
            @Override
            public void onChanged(@Nullable Object obj) {

                String str = (String) obj;
                Toast.makeText(getActivity(), str,  Toast.LENGTH_LONG).show();
            }
        });
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        // The Integer posted by the view model is handed unchanged to toggleProgressDialog,
        // together with the shared loadingIndicator.
        viewModel.loaderVisibility.observe(this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object obj) {
                        Utility.toggleProgressDialog(loadingIndicator,getActivity(), (Integer) obj);
                    }
                }
        );
        // OTP requests drive the same dialog, so a forgot-passcode request shows the same loader
        // as the passcode check.
        otpViewModel.loadingState.observe(this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object obj) {
                        Utility.toggleProgressDialog(loadingIndicator,getActivity(), (Integer) obj);
                    }
                }
        );

        // Observe SMS OTP result
        otpViewModel.smsOtpResult.observe(this,new FragmentResponseHandler(this,22));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. All view lookups and listeners are set in onViewCreated, which
        // runs after this returns.
        return inflater.inflate(R.layout.layout_changepasscode, container, false);
    }

    /**
     * The lint suppression covers the OnTouchListener set on box 1 below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = view.findViewById(R.id.tv_next1);
        backButton = view.findViewById(R.id.passback_btn);
        
        passcodeBox1 = view.findViewById(R.id.edit_box21);
        passcodeBox2 = view.findViewById(R.id.edit_box22);
        passcodeBox3 = view.findViewById(R.id.edit_box33);
        passcodeBox4 = view.findViewById(R.id.edit_box44);
        passcodeBox5 = view.findViewById(R.id.edit_box55);
        passcodeBox6 = view.findViewById(R.id.edit_box66);
        
        lineView1 =  view.findViewById(R.id.view_line11);
        lineView2 =  view.findViewById(R.id.view_line22);
        lineView3 =  view.findViewById(R.id.view_line33);
        lineView4 =  view.findViewById(R.id.view_line44);
        lineView5 =  view.findViewById(R.id.view_line55);
        lineView6 =  view.findViewById(R.id.view_line66);


        TextView passErrorText = view.findViewById(R.id.error_pass1);
        forgotPasscodeText = view.findViewById(R.id.tv_forgot_pass1);
        
        // Next starts disabled, and nothing in this class enables it directly; the button is
        // handed to each OtpDigitTextWatcher below.
        nextButton.setEnabled(false);
        // Only box 1 gets touch and focus listeners. Boxes 2 to 6 each get their own key listener
        // class, and box 1 has no key listener.
        passcodeBox1.setOnTouchListener(new PasscodeTouchListener(this));

        passcodeBox1.setOnFocusChangeListener(new PasscodeFocusListener(this));
        
        passcodeBox2.setOnKeyListener(new PasscodeBox2KeyListener(this));

        passcodeBox3.setOnKeyListener(new PasscodeBox3KeyListener(this));
        
        passcodeBox4.setOnKeyListener(new PasscodeBox4KeyListener(this));

        passcodeBox5.setOnKeyListener(new PasscodeBox5KeyListener(this));

        passcodeBox6.setOnKeyListener(new PasscodeBox6KeyListener(this));
        
        eyeIcon = view.findViewById(R.id.img_enter_passcode_eye1);

        // Both arrays run in box order, index 0 for box 1 to index 5 for box 6. Each watcher
        // receives both full arrays plus its own box, so the two arrays must stay aligned.
        EditText[] passcodeBoxes = {passcodeBox1, passcodeBox2, passcodeBox3, passcodeBox4, passcodeBox5, passcodeBox6};
        View[] lineViews = {lineView1, lineView2, lineView3, lineView4, lineView5, lineView6};
        
        // Boxes 2 to 6 are disabled so input starts at box 1. The eye click restores this state
        // for the boxes after the first empty position.
        passcodeBox2.setEnabled(false);
        passcodeBox3.setEnabled(false);
        passcodeBox4.setEnabled(false);
        passcodeBox5.setEnabled(false);
        passcodeBox6.setEnabled(false);
        
        // Cursors are hidden in every box, though the eye toggle still moves each cursor to the
        // end.
        passcodeBox1.setCursorVisible(false);
        passcodeBox2.setCursorVisible(false);
        passcodeBox3.setCursorVisible(false);
        passcodeBox4.setCursorVisible(false);
        passcodeBox5.setCursorVisible(false);
        passcodeBox6.setCursorVisible(false);
        
        // Attach a TextWatcher to each passcode box
        passcodeBox1.addTextChangedListener(new OtpDigitTextWatcher(passcodeBox1, passcodeBoxes, this.getActivity(), lineViews, nextButton));
        passcodeBox2.addTextChangedListener(new OtpDigitTextWatcher(passcodeBox2, passcodeBoxes, this.getActivity(), lineViews, nextButton));
        passcodeBox3.addTextChangedListener(new OtpDigitTextWatcher(passcodeBox3, passcodeBoxes, this.getActivity(), lineViews, nextButton));
        passcodeBox4.addTextChangedListener(new OtpDigitTextWatcher(passcodeBox4, passcodeBoxes, this.getActivity(), lineViews, nextButton));
        passcodeBox5.addTextChangedListener(new OtpDigitTextWatcher(passcodeBox5, passcodeBoxes, this.getActivity(), lineViews, nextButton));
        passcodeBox6.addTextChangedListener(new OtpDigitTextWatcher(passcodeBox6, passcodeBoxes, this.getActivity(), lineViews, nextButton));

        forgotPasscodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the mobile number saved under the preference key "mobileno" and tags the
                // request "FORGOT_PASSCODE". The outcome arrives through the smsOtpResult observer
                // set in onCreate, and loading through otpViewModel.loadingState.
                GenerateSmsOtpRequest request = new GenerateSmsOtpRequest(Utility.getPrefString(requireActivity(), "mobileno"),"FORGOT_PASSCODE");
                otpViewModel.requestSmsOtp(requireActivity(), request);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen by popping the navigation back stack; nothing typed is kept.
                NavHostFragment.Companion.findNavController(ChangePasscodeFragment.this).popBackStack();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the first Editable into a String, so the other Editables
                // are appended as text. Boxes holding 4, 8, 1, 5, 9 and 2 give "481592", and an
                // empty box adds nothing.
                enteredPasscode = String.valueOf(passcodeBox1.getText()) + passcodeBox2.getText() + passcodeBox3.getText() +
                        passcodeBox4.getText() + passcodeBox5.getText() + passcodeBox6.getText();
                RequestPasscode request = new RequestPasscode();

                // Only the encrypted passcode goes into the request, as the old passcode;
                // enteredPasscode keeps the plain value for the navigation argument.
                request.setOldPasscode(ConstantMethods.encrypt(getActivity(),enteredPasscode));
                // Results come back through passcodeLiveData, errorMessage and loaderVisibility,
                // all observed in onCreate.
                viewModel.loginWithPasscode(getActivity(),request);
            }
        });
        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setPasscodeVisibility receives the state before the flip. "no" reveals the text
                // and then the flag becomes "yes"; "yes" masks it again and the flag returns to
                // "no".
                if(passcodeVisible.equals("no"))
                {
                    setPasscodeVisibility(passcodeVisible);
                    passcodeVisible = "yes";
                }
                else
                {
                    setPasscodeVisibility(passcodeVisible);
                    passcodeVisible = "no";
                }
                // The length of the joined text equals the number of filled boxes only while each
                // box holds one character and the boxes fill from box 1 onward. That length
                // decides where focus goes back after the toggle.
                enteredPasscode = String.valueOf(passcodeBox1.getText())+ passcodeBox2.getText()+ passcodeBox3.getText()+
                        passcodeBox4.getText()+ passcodeBox5.getText()+ passcodeBox6.getText();
                
                // A length n from 0 to 5 focuses box n+1 and disables every box after it; for
                // example, length 2 focuses box 3 and disables boxes 4 to 6. Length 0 also clears
                // focus from boxes 2 to 6. Length 6 or more matches no branch, so focus stays
                // where it was.
                if(enteredPasscode.length()==0)
                    {
                    passcodeBox1.requestFocus();
                    passcodeBox2.clearFocus();
                    passcodeBox3.clearFocus();
                    passcodeBox4.clearFocus();
                    passcodeBox5.clearFocus();
                    passcodeBox6.clearFocus();
                    passcodeBox2.setEnabled(false);
                    passcodeBox3.setEnabled(false);
                    passcodeBox4.setEnabled(false);
                    passcodeBox5.setEnabled(false);
                    passcodeBox6.setEnabled(false);
                }
                else if (enteredPasscode.length()==1)
                {
                    passcodeBox2.requestFocus();
                    passcodeBox3.setEnabled(false);
                    passcodeBox4.setEnabled(false);
                    passcodeBox5.setEnabled(false);
                    passcodeBox6.setEnabled(false);
                }
                else if (enteredPasscode.length()==2)
                {
                    passcodeBox3.requestFocus();
                    passcodeBox4.setEnabled(false);
                    passcodeBox5.setEnabled(false);
                    passcodeBox6.setEnabled(false);
                }
                else if (enteredPasscode.length()==3)
                {
                    passcodeBox4.requestFocus();
                    passcodeBox5.setEnabled(false);
                    passcodeBox6.setEnabled(false);
                }
                else if (enteredPasscode.length()==4)
                {
                    passcodeBox5.requestFocus();
                    passcodeBox6.setEnabled(false);
                }
                else if (enteredPasscode.length()==5)
                {
                    passcodeBox6.requestFocus();
                }
            }

            // "no" switches all six boxes to HideReturnsTransformationMethod, which shows the
            // characters, and sets the eyeimage icon. Any other value applies
            // PasswordTransformationMethod to mask them and sets the ic_hide icon. Each box's
            // cursor is moved back to the end after its transformation is replaced.
            private void setPasscodeVisibility(String passcodeVisible) {
                if(passcodeVisible.equals("no"))
                {    
                    passcodeBox1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox1);
                    
                    passcodeBox2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox2);

                    passcodeBox3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox3);

                    passcodeBox4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox4);

                    passcodeBox5.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox5);

                    passcodeBox6.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox6);
                    
                    eyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.eyeimage));
                }
                else
                {
                    passcodeBox1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox1);

                    passcodeBox2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox2);

                    passcodeBox3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox3);

                    passcodeBox4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox4);

                    passcodeBox5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox5);

                    passcodeBox6.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    androidx.activity.CommonHelpers.moveCursorToEnd(passcodeBox6);

                    eyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide));
                }
            }
        });
        
    }
}
