/*
 * Collects a gift card recipient's name, mobile number, optional email, amount and occasion,
 * checks each field as it changes, and enables Continue only when all required inputs pass.
 * onCreate wires the CardListViewModel observers, and onViewCreated binds the views, requests the
 * occasion list and attaches the watchers and click handlers. Each text watcher recolours its
 * underline and error note, and updateContinueButton recomputes the Continue state from the
 * widgets themselves. Continue posts the chosen occasion to fetchGiftCardImages, and a templates
 * response with code BP000 carries the collected values and the returned TemplateModel to the
 * template screen. A contact put into this destination's saved state handle fills the name and
 * mobile fields.
 */
package com.bravevex.giftcard.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.giftcard.model.TemplateModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.giftcard.callback.TemplateCallback;

import giftcard.ui.GiftCardSpinnerListener;
import giftcard.ui.GiftCardToTemplateAction;

import viewmodel.CardListViewModel;
import viewmodel.TemplateResponseHandler;

import network3.RetrofitFactory;
import network3.YesPayApi;

public class GiftCardFragment extends MainNavFragment {
    /**
     * These hold the latest text of each input. amount is kept without commas, email stays null
     * until the email field is edited, and selectedOccasion starts as the placeholder that
     * updateContinueButton rejects.
     */
    public String name, mobileNumber, amount, selectedOccasion = "Select your occasion", email;
    public AutoCompleteTextView occasionSpinner;
    public EditText nameEditText, mobileEditText, amountEditText, emailEditText;
    ;
    public TextView amountNote, continueButton, emailErrorNote;
    public ImageView backButton, contactImage;
    public ArrayList<String> occasions;
    public LinearLayout amountLayout;
    public View nameUnderline, mobileUnderline, emailUnderline, amountUnderline;
    public TextView amountButton1, amountButton2, amountButton3, amountButton4;
    public LinearLayout refreshLayout;
    public TextView nameErrorNote, mobileErrorNote;
    /**
     * Shared dialog helper that the loaderStatus observer passes to Utility.toggleProgressDialog.
     */
    public DialogManager helper = DialogManager.getInstance();
    public CardListViewModel viewModel;
    public static final int ZERO = 0;
    /**
     * Matches one or more letters or spaces. An empty string never matches, which is why the name
     * watcher checks for empty text separately.
     */
    public final Pattern namePattern = Pattern.compile("[A-Za-z ]+");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same view model survives view re-creation while the
        // fragment lives.
        viewModel = new ViewModelProvider(this).get(CardListViewModel.class);

        // Each loader value goes to the progress dialog toggle; Continue sets it to 0 before its
        // request.
        viewModel.loaderStatus.observe(this, (Integer integer) -> Utility.toggleProgressDialog(helper, getActivity(), integer));

        // Registered against the fragment lifecycle, but it touches occasionSpinner, which is only
        // assigned in onViewCreated before the first fetchOccasions call.
        viewModel.occasionsResponse.observe(this, (ResponseModel responseModel) -> {
            try {
                if (responseModel.getResponseBody() != null) {
                    // Builds a fresh list for each response, so a refresh replaces the old options
                    // rather than appending. Null entries are dropped, e.g. [Birthday, null,
                    // Wedding] gives two options.
                    occasions = new ArrayList<>();
                    for (int i = 0; i < ((ArrayList<String>) responseModel.getResponseBody()).size(); i++) {

                        if (((ArrayList<String>) responseModel.getResponseBody()).get(i) != null) {

                            occasions.add(((ArrayList<String>) responseModel.getResponseBody()).get(i));
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(), R.layout.spinner_items, R.id.text_spin, occasions);
                    occasionSpinner.setAdapter(adapter);
                }
            } catch (Exception e) {
                // Reached when, for example, the body is not an ArrayList; the spinner keeps
                // whatever adapter it had before.
                e.getMessage();
            }
        });

        viewModel.templatesResponse.observe(this, (ResponseModel responseModel) -> {
            String statusMessage = responseModel.getResponseCode();
            // Only BP000 leads anywhere; any other code takes no action here and leaves the user
            // on this screen.
            if (statusMessage.equals("BP000")) {
                // Navigation arguments come from the fields the watchers maintain, not from the
                // widgets, plus the response body cast to TemplateModel.
                NavHostFragment.Companion.findNavController(this).navigate(new GiftCardToTemplateAction(name, mobileNumber,
                        email, amount, selectedOccasion, (TemplateModel) responseModel.getResponseBody()));
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_giftcard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        nameEditText = view.findViewById(R.id.beneName);
        mobileEditText = view.findViewById(R.id.beneno);
        emailEditText = view.findViewById(R.id.beneEmailId);
        backButton = view.findViewById(R.id.backbtngift);
        continueButton = view.findViewById(R.id.continueBtn);
        amountEditText = view.findViewById(R.id.giftamount);
        contactImage = view.findViewById(R.id.contact);
        amountButton1 = view.findViewById(R.id.btn_1);
        amountButton2 = view.findViewById(R.id.btn_2);
        amountButton3 = view.findViewById(R.id.btn_3);
        amountButton4 = view.findViewById(R.id.btn_4);
        // Starts disabled; only updateContinueButton turns it on.
        continueButton.setEnabled(false);
        emailErrorNote = view.findViewById(R.id.sorry_note);
        amountNote = view.findViewById(R.id.validNote);
        // The shared watcher is added before the validating watchers below, and for name and
        // mobile changes it is the only one that refreshes Continue.
        nameEditText.addTextChangedListener(textWatcher);
        mobileEditText.addTextChangedListener(textWatcher);
        mobileUnderline = view.findViewById(R.id.no_input1);
        nameUnderline = view.findViewById(R.id.no_input2);
        nameErrorNote = view.findViewById(R.id.tvNameNote);

        emailUnderline = view.findViewById(R.id.no_input4);
        amountUnderline = view.findViewById(R.id.no_input3);
        mobileErrorNote = view.findViewById(R.id.nonote);
        amountLayout = view.findViewById(R.id.paise);
        refreshLayout = view.findViewById(R.id.refresh);
        occasionSpinner = view.findViewById(R.id.spinnerOccasion);

        // Must come after occasionSpinner is bound, because the response observer sets the
        // spinner's adapter.
        viewModel.fetchOccasions(getActivity());

        // Tapping refresh repeats the same request, and the observer then rebuilds the option
        // list.
        refreshLayout.setOnClickListener(view1 -> {

            viewModel.fetchOccasions(getActivity());
        });

        // Delivers a contact placed under contactsResponse in this destination's saved state
        // handle. Observing with the view lifecycle owner stops delivery once the view is
        // destroyed.
        NavHostFragment.Companion.findNavController(this).getCurrentBackStackEntry().getSavedStateHandle().getLiveData("contactsResponse").observe(getViewLifecycleOwner(), o -> {
            ResponseSavePayee contact = (ResponseSavePayee) o;
            String temp = contact.getRegisteredBankName();
            // The pattern removes each +9 or +91, so +919876543210 becomes 9876543210. The same
            // stripping is applied to the number so the two can be compared.
            String name = temp.replaceAll("(\\+91?)", "");
            String phnum = contact.getMobileNumber().trim();
            String mobnum = phnum.replaceAll("(\\+91?)", "");
            // When the contact's name is only its number, e.g. both are +919876543210, the name
            // field is left as it is; otherwise the unstripped name is shown.
            if (!name.equals(mobnum)) {
                nameEditText.setText(contact.getRegisteredBankName());
            }
            // Spaces are removed after stripping, so a trimmed +91 98765 43210 becomes 9876543210,
            // which the mobile watcher then validates.
            mobileEditText.setText(mobnum.replaceAll(" ", ""));

        });
        continueButton.setOnClickListener(view1 -> {
            BillerData data = new BillerData();
            // The selected occasion is sent as the category of the image request.
            data.setCategory(selectedOccasion);
            FragmentActivity activity = getActivity();
            // Signals the loader before the request; setValue must run on the main thread, and
            // click handlers run there.
            viewModel.loaderStatus.setValue(0);
            // The callback wraps a handler built on this view model, which is how the response can
            // reach the observers registered in onCreate.
            TemplateResponseHandler handler = new TemplateResponseHandler(viewModel);
            // A Retrofit service is created on each tap with ConstantMethods.lastMessage, and
            // enqueue runs the call asynchronously.
            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .fetchGiftCardImages(data).enqueue(new TemplateCallback(handler));
        });

        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                mobileNumber = mobileEditText.getText().toString();
                // A valid number is exactly ten digits. Anything else, such as 98765 or
                // 98765-4321, turns the underline red and shows the note.
                if (text.matches("[0-9]+") && text.length() == 10) {
                    mobileUnderline.setBackgroundColor(getActivity().getColor(R.color.purple_500));
                    mobileErrorNote.setVisibility(View.GONE);
                } else {
                    mobileUnderline.setBackgroundColor(getActivity().getColor(R.color.redColor));
                    mobileErrorNote.setVisibility(View.VISIBLE);
                }
                // An empty field overrides the error, so a cleared field looks neutral rather than
                // invalid.
                if (text.isEmpty()) {
                    mobileUnderline.setBackgroundColor(getActivity().getColor(R.color.purple_500));
                    mobileErrorNote.setVisibility(View.GONE);
                }
            }
        });
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the field current for navigation; Continue itself reads the widget text.
                name = nameEditText.getText().toString();
                // Only letters and spaces pass: Ab Cd passes, Ab2 shows the error.
                if (namePattern.matcher(name).matches()) {
                    nameUnderline.setBackgroundColor(getActivity().getColor(R.color.purple_500));
                    nameErrorNote.setVisibility(View.GONE);
                } else {
                    nameUnderline.setBackgroundColor(getActivity().getColor(R.color.redColor));
                    nameErrorNote.setVisibility(View.VISIBLE);
                }
                // Same empty override as the mobile watcher.
                if (name.isEmpty()) {
                    nameUnderline.setBackgroundColor(getActivity().getColor(R.color.purple_500));
                    nameErrorNote.setVisibility(View.GONE);
                }
            }
        });

        backButton.setOnClickListener(v -> {
            // Returns to the previous destination without any check.
            NavHostFragment.Companion.findNavController(this).popBackStack();
        });

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformat the amount without retriggering this watcher
                amountEditText.removeTextChangedListener(this);
                // Commas from the previous formatting are removed first, so formatting restarts
                // from bare digits. For example, typing 0 after 1,000 gives 10000.
                String temp = amountEditText.getText().toString().trim().replaceAll(",", "");
                amountEditText.setText(ConstantMethods.formatAmountIndian(temp));
                // Puts the cursor after the last character once the text has been replaced.
                amountEditText.setSelection(amountEditText.getText().toString().length());
                amountEditText.addTextChangedListener(this);
                // amount holds the comma-free text, which is what is parsed and passed on.
                amount = temp;
                if (!amount.isEmpty()) {
                    double amount1 = Double.parseDouble(amount);
                    // The accepted range is 500 to 10000 inclusive. 499 or 10001 shows the note,
                    // hides the preset row and colours the underline red, and the visible note
                    // then keeps Continue disabled.
                    if (amount1 > 10000 || amount1 < 500) {
                        amountNote.setVisibility(View.VISIBLE);
                        amountLayout.setVisibility(View.GONE);
                        amountUnderline.setBackgroundColor(getActivity().getColor(R.color.redColor));
                    } else {
                        amountNote.setVisibility(View.GONE);
                        amountLayout.setVisibility(View.VISIBLE);
                        amountUnderline.setBackgroundColor(getActivity().getColor(R.color.purple_500));
                    }
                } else {
                    // Clearing the amount also clears any preset highlight, since no preset value
                    // is selected any more.
                    amountNote.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.VISIBLE);
                    amountUnderline.setBackgroundColor(getActivity().getColor(R.color.purple_500));
                    CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton1);
                    CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton4);
                    CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton3);
                    CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton2);

                    DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton1);
                    DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton2);
                    DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton3);
                    DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton4);

                }
                // Runs after the note's visibility is settled, because that note is one of the
                // Continue conditions.
                updateContinueButton();

            }

        });

        // The listener returns false, so touches still reach the field's own handling.
        emailEditText.setOnTouchListener(new TouchListener());

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                email = emailEditText.getText().toString();
                String emailInput = s.toString();


                String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{3,})$";
                emailInput.matches(emailPattern);

                // The note is cleared first and shown again only for a non-empty invalid address.
                // An empty email is therefore allowed and never blocks Continue.
                emailErrorNote.setVisibility(View.GONE);
                emailUnderline.setBackgroundColor(getActivity().getColor(R.color.purple_500));
                if (!Patterns.EMAIL_ADDRESS.matcher(s).matches() || !(s.toString().length() > 0)) {
                    if (!emailInput.isEmpty()) {
                        emailErrorNote.setVisibility(View.VISIBLE);
                        emailUnderline.setBackgroundColor(getActivity().getColor(R.color.redColor));
                    }
                } else if (Patterns.EMAIL_ADDRESS.matcher(s).matches() || (s.toString().length() > 0)) {
                    emailErrorNote.setVisibility(View.GONE);
                    emailUnderline.setBackgroundColor(getActivity().getColor(R.color.purple_500));
                }
                // Refreshes Continue because the email note's visibility is one of its conditions.
                updateContinueButton();
            }
        });

        amountButton1.setOnClickListener(view17 -> {
            String a = amountButton1.getText().toString();
            // The label must contain ₹ followed by the amount. The part after ₹ becomes the value,
            // e.g. ₹ 1000 gives 1000; without ₹, index 1 does not exist.
            String value = a.split("₹")[1].trim();
            // setText runs the amount watcher, which formats, validates and refreshes Continue
            // before the highlight below is applied.
            amountEditText.setText(value);
            // The tapped preset gets the selected background and white text, and the other three
            // are reset.
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.buttonbg, amountButton1);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton4);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton3);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton2);

            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.white, amountButton1);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton2);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton3);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton4);

        });

        // Same as the first preset, for the second button.
        amountButton2.setOnClickListener(view1 -> {
            String a = amountButton2.getText().toString();
            String value = a.split("₹")[1].trim();
            amountEditText.setText(value);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.buttonbg, amountButton2);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton1);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton3);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton4);

            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.white, amountButton2);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton3);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton1);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton4);

        });

        // Same as the first preset, for the third button.
        amountButton3.setOnClickListener(view1 -> {
            String a = amountButton3.getText().toString();
            String value = a.split("₹")[1].trim();
            amountEditText.setText(value);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.buttonbg, amountButton3);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton1);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton2);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton4);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.white, amountButton3);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton2);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton1);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton4);


        });

        // Same as the first preset, for the fourth button.
        amountButton4.setOnClickListener(view12 -> {
            String a = amountButton4.getText().toString();
            String value = a.split("₹")[1].trim();
            amountEditText.setText(value);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.buttonbg, amountButton4);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton1);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton3);
            CommonHelpers.setBackgroundDrawable(GiftCardFragment.this, R.drawable.rupeebg, amountButton2);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.white, amountButton4);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton2);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton1);
            DialogTextHelpers.setTextColorRes(GiftCardFragment.this, R.color.textcolor, amountButton3);


        });

        contactImage.setOnClickListener(view13 -> {
            NavController navController = NavHostFragment.Companion.findNavController(this);
            HashMap<String, String> args = CommonHelpers.singleEntryMap("fromScreen", "giftCard");
            Bundle bundle = new Bundle();
            // The contacts screen receives fromScreen=giftCard in its bundle.
            if (args.containsKey("fromScreen")) {
                bundle.putString("fromScreen", args.get("fromScreen"));
            }
            navController.navigate(R.id.action_giftCardFragment_to_SendMoneyToContacts, bundle, null);
        });

        // The listener receives this fragment. While selectedOccasion still equals the
        // placeholder, Continue stays disabled.
        occasionSpinner.setOnItemClickListener(new GiftCardSpinnerListener(this));

    }

    /**
     * Enabled only when mobile and name are non-empty after trimming, amount is non-empty, an
     * occasion other than the placeholder is chosen, and neither the amount note nor the email
     * note is visible. For example, an amount of 12000 keeps it disabled through the visible
     * amount note.
     */
    public final void updateContinueButton() {
        if (mobileEditText.getText().toString().trim().length() != 0 && nameEditText.getText().toString().trim().length() != 0
                && amountEditText.getText().toString().length() != 0 && !selectedOccasion.equals("Select your occasion")
                && !(amountNote.getVisibility() == View.VISIBLE) && !(emailErrorNote.getVisibility() == View.VISIBLE)) {

            continueButton.setEnabled(true);

        } else {
            continueButton.setEnabled(false);
        }

    }

    /**
     * Created by a field initializer, so it exists before onViewCreated attaches it to name and
     * mobile; its only job is to refresh Continue.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateContinueButton();
        }
    };
}
