/*
 * Lets the user pick a suggested UPI ID or type one and check that it is free, then either adds it
 * in place or moves to the next setup screen. onCreate gets three fragment-scoped view models and
 * registers observers. Their suggestion, availability, verify and progress results drive the same
 * views and the shared suggestions list. onViewCreated binds those views and fills the list,
 * either from an account fetch (fromScreen "upiSetting") or from the "vpaSugestions" payload
 * argument. The text watcher then checks typed input and asks for an availability check, and the
 * continue button routes by fromScreen.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.Payload;
import com.bravevex.History.model.TransCategoriesModel;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.account.link.AccountService;
import app.accountlink.callbacks.CardVerifyViewModel;
import app.accountlink.callbacks.FetchAccountCallback;
import app.navigation3.ActionUpiIdToBankSelection;
import app.upi.UpiViewModel;

import registration.viewmodel.VpaCheckViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class UpiIdFragment extends MainNavFragment {

    public EditText upiIdInput;
    public TextView continueButton;
    public TextView checkAvailabilityText;
    public LinearLayout availableLayout, unavailableLayout;
    public TextView errorText;
    public TextInputLayout upiInputLayout;
    public TextView yblText;
    public ImageView backButton;
    public CardVerifyViewModel vpaViewModel;
    /**
     * Read from the "fromScreen" argument. "upiSetting" switches to the fetch-and-add flow and
     * "CREDIT_LINE" sets isCredit for checks. A null or empty value hides the back button.
     */
    public String fromScreen;
    public VpaCheckViewModel registrationViewModel;
    public UpiViewModel teldaVoViewModel;
    /**
     * Set on every edit by the text watcher; it stays null until the user types. The "upiSetting"
     * continue path sends it trimmed and lowercased.
     */
    public String currentInput;
    public DialogManager messageHelper = DialogManager.getInstance();
    /**
     * Created in onViewCreated and handed to the adapter as its items. The observers append to it
     * only while it is empty, so a repeated response does not add the same suggestions twice.
     */
    public ArrayList<TransCategoriesModel> suggestions;
    public VpaSuggestionAdapter suggestionsAdapter;
    public RecyclerView suggestionsRecycler;
    public TextView subtitleText, titleText;
    public LinearLayout chooseUpiIdLayout, upiIdLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromScreen = getArguments().getString("fromScreen");
            if (fromScreen != null) {
                if (fromScreen.equals("upiSetting")) {
                }
            }
        }
        // ViewModelProvider(this) scopes all three view models to this fragment, so each screen
        // instance gets its own.
        registrationViewModel = new ViewModelProvider(this).get(VpaCheckViewModel.class);
        teldaVoViewModel = new ViewModelProvider(this).get(UpiViewModel.class);

        vpaViewModel = new ViewModelProvider(this).get(CardVerifyViewModel.class);
        // These observers are registered in onCreate but use views and the suggestions list that
        // are only assigned in onViewCreated. They use the fragment as lifecycle owner, so they
        // are only active while the fragment is started.
        vpaViewModel.errorMessage.observe(this, error -> {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.something_went_wrong_msg);
        });
        // Fills the list from an account fetch only when it is still empty. It preselects position
        // 0 and enables continue, because a suggestion is then already chosen. Exceptions inside
        // the block are caught so the observer does not throw.
        vpaViewModel.fetchAccountResult.observe(this, result -> {
            try {
                errorText.setVisibility(View.GONE);
                if (suggestions.size() == 0 && result != null) {
                    if (result.getVpaSuggestions() != null) {
                        for (int i = 0; i < result.getVpaSuggestions().size(); i++) {
                            TransCategoriesModel transCategoriesModel = new TransCategoriesModel(result.getVpaSuggestions().get(i), false);
                            if (fromScreen != null && fromScreen.equals("upiSetting")) {
                                suggestions.add(transCategoriesModel);
                            } else {
                                suggestions.add(transCategoriesModel);
                            }

                        }
                        // Both sides now refer to the same list, so notifyDataSetChanged redraws
                        // from what was just added.
                        suggestionsAdapter.items = suggestions;
                        suggestionsAdapter.selectedPosition = 0;
                        suggestionsAdapter.notifyDataSetChanged();
                        continueButton.setEnabled(true);
                        chooseUpiIdLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception eg) {
                eg.getMessage();
            }
        });

        // All three loading sources call the same toggle on one DialogManager instance, so
        // whichever state was emitted last decides whether the progress dialog shows.
        teldaVoViewModel.progressState.observe(this, state -> {
            Utility.toggleProgressDialog(messageHelper,getActivity(),state);
        });
        registrationViewModel.loadingState.observe(this, state -> {
            Utility.toggleProgressDialog(messageHelper,getActivity(),state);
        });
        vpaViewModel.progressVisibility.observe(this, state -> {
            Utility.toggleProgressDialog(messageHelper,getActivity(),state);
        });
        registrationViewModel.vpaResponse.observe(this, response -> {
            // Suggestion mode needs all of these: an empty list, a first jpResponse entry with a
            // payload, suggestions in that payload, and the manual entry layout not already shown.
            // Once manual entry is visible, later responses keep the screen in create-your-own
            // mode.
            if (suggestions.size() == 0 && response != null && response.getJpResponse() != null && response.getJpResponse().get(0).getPayload() != null && upiIdLayout.getVisibility() != View.VISIBLE
                    && response.getJpResponse().get(0).getPayload().getVpaSuggestions() != null) {
                for (int i = 0; i < response.getJpResponse().get(0).getPayload().getVpaSuggestions().size(); i++) {
                    TransCategoriesModel transCategoriesModel = new TransCategoriesModel(response.getJpResponse().get(0).getPayload().getVpaSuggestions().get(i), false);
                    suggestions.add(transCategoriesModel);
                }
                suggestionsAdapter.items = suggestions;
                suggestionsAdapter.selectedPosition = 0;
                suggestionsAdapter.notifyDataSetChanged();
                continueButton.setEnabled(true);
                unavailableLayout.setVisibility(View.GONE);
                subtitleText.setVisibility(View.GONE);
                chooseUpiIdLayout.setVisibility(View.VISIBLE);
                // A payload whose suggestion list is present but empty adds nothing. For example,
                // [] leaves size 0, so the chooser is hidden again and continue stays disabled.
                if (suggestions.isEmpty()) {
                    chooseUpiIdLayout.setVisibility(View.GONE);
                    continueButton.setEnabled(false);
                } else chooseUpiIdLayout.setVisibility(View.VISIBLE);
            } else {
                // Fallback: shows the create-your-own title, subtitle and input layout instead of
                // the chooser.
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(R.string.create_a_upi_id_of_your_choice_to_send_or_receive_payments_conveniently);
                chooseUpiIdLayout.setVisibility(View.GONE);
                upiIdLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.create_upi_id);
            }
        });

        registrationViewModel.vpaStatus.observe(this, result -> {
            // Status codes: 0 means the check could not give an answer, -1 means taken, 1 means
            // free, and any other value is treated as a failure. With suggestions on screen, only
            // this error text is updated.
            if (result == 0) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.something_went_wrong_msg);
            } else {
                errorText.setVisibility(View.GONE);
            }
            // The availability rows and the continue button react only in manual mode, that is,
            // while no suggestions are listed.
            if (suggestions.isEmpty()) {
                errorText.setVisibility(View.GONE);
                if (errorText.getVisibility() != View.VISIBLE) {
                    if (result == 0) {
                        // The "check availability" hint returns only when the manual input layout
                        // is actually on screen.
                        if (upiIdLayout.getVisibility() == View.VISIBLE)
                            checkAvailabilityText.setVisibility(View.VISIBLE);
                        unavailableLayout.setVisibility(View.GONE);
                        availableLayout.setVisibility(View.GONE);
                        continueButton.setEnabled(false);
                    } else {
                        checkAvailabilityText.setVisibility(View.GONE);
                        if (result == -1) {
                            availableLayout.setVisibility(View.GONE);
                            checkAvailabilityText.setVisibility(View.GONE);
                            unavailableLayout.setVisibility(View.VISIBLE);
                            continueButton.setEnabled(false);
                        } else if (result == 1) {
                            availableLayout.setVisibility(View.VISIBLE);
                            unavailableLayout.setVisibility(View.GONE);
                            checkAvailabilityText.setVisibility(View.GONE);
                            continueButton.setEnabled(true);
                        } else {
                            unavailableLayout.setVisibility(View.GONE);
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText(R.string.something_went_wrong_msg);
                            availableLayout.setVisibility(View.GONE);
                            continueButton.setEnabled(false);
                        }
                    }
                } else {
                    availableLayout.setVisibility(View.GONE);
                    unavailableLayout.setVisibility(View.GONE);
                    checkAvailabilityText.setVisibility(View.GONE);
                }
            }
        });
        teldaVoViewModel.verifyResult.observe(this, model -> {
            try {
                // Success needs both the response code YPNXT000 and a non-null VPA account list in
                // the body. Any other outcome shows the server's response message as a toast.
                if (model.getResponseCode().equals("YPNXT000")) {
                    // The cast assumes the body of a successful verify response is a UpiModel.
                    UpiModel upiModel = (UpiModel) model.getResponseBody();
                    if (upiModel.getVpaAccounts() != null) {
                        ConstantMethods.playSound(getActivity(), "threesec");
                        showSuccessDialog();
                    } else
                        Toast.makeText(getContext(), model.getResponseMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), model.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_create_upi_id, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        upiIdInput = view.findViewById(R.id.tv_upi);
        continueButton = view.findViewById(R.id.btn_continue);
        // Continue starts disabled; a preselected suggestion or an "available" status is what
        // enables it.
        continueButton.setEnabled(false);
        checkAvailabilityText = view.findViewById(R.id.tv_Check_Availability);
        availableLayout = view.findViewById(R.id.linear_available);
        unavailableLayout = view.findViewById(R.id.linear_available2);
        errorText = view.findViewById(R.id.txt_upi_error);
        upiInputLayout = view.findViewById(R.id.layout_upi_input);
        yblText = view.findViewById(R.id.ybl_text);
        backButton = view.findViewById(R.id.backBtnUpi);
        subtitleText = view.findViewById(R.id.upi_text2);
        suggestionsRecycler = view.findViewById(R.id.vpa_recycler);
        chooseUpiIdLayout = view.findViewById(R.id.linear_choose_upiid);
        upiIdLayout = view.findViewById(R.id.linear_upi_id);
        titleText = view.findViewById(R.id.upi_text1);
        yblText.setText("@yespay");
        // Captured once here and passed to every availability check the text watcher makes.
        boolean isCredit = fromScreen != null && fromScreen.equals("CREDIT_LINE");
        suggestions = new ArrayList<>();
        suggestionsAdapter = new VpaSuggestionAdapter(suggestions, new VpaSelectionListener(this));
        suggestionsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        suggestionsRecycler.setAdapter(suggestionsAdapter);
        // A back button only makes sense when another screen opened this one with a fromScreen
        // value.
        backButton.setVisibility(TextUtils.isEmpty(fromScreen) ? View.GONE : View.VISIBLE);
        boolean isTeldaVo = fromScreen != null && fromScreen.equals("upiSetting");
        if (isTeldaVo) {
            subtitleText.setTextColor(getActivity().getColor(R.color.textBlueColor));
            subtitleText.setText(R.string.select_a_secondary_upi_id_to_reduce_the_transaction_failures);
            ArrayList<String> banks = new ArrayList<>();
            // Uses the bank code of the first linked account, so this branch needs
            // MainActivity.vpaBankAccounts to hold at least one entry.
            banks.add(MainActivity.vpaBankAccounts.get(0).getAccount().getBankCode());
            FragmentActivity activity = getActivity();
            // Set before the fetch so the progressVisibility observer shows the progress dialog
            // while the accounts load.
            vpaViewModel.progressVisibility.setValue(View.VISIBLE);
            // The callback is given vpaViewModel and the activity, which ties the fetch result to
            // this fragment's view model.
            AccountService.fetchAccounts(activity, banks, "false", fromScreen, new FetchAccountCallback(vpaViewModel, activity));
        } else {
            // This branch reads arguments without a null check, so a caller that is not
            // "upiSetting" must pass a bundle. The key is read exactly as "vpaSugestions".
            Payload payload = (Payload) getArguments().getSerializable("vpaSugestions");
            boolean isSuggestionAvailable = payload != null && payload.getVpaSuggestions() != null && !payload.getVpaSuggestions().isEmpty();
            // Mirrors the vpaResponse observer: suggestions present means the chooser with the
            // first item preselected, otherwise the create-your-own layout.
            if (isSuggestionAvailable) {
                for (String suggestion : payload.getVpaSuggestions()) {
                    TransCategoriesModel transCategoriesModel = new TransCategoriesModel(suggestion, false);
                    suggestions.add(transCategoriesModel);
                }
                suggestionsAdapter.items = suggestions;
                suggestionsAdapter.selectedPosition = 0;
                suggestionsAdapter.notifyDataSetChanged();
                continueButton.setEnabled(true);
                unavailableLayout.setVisibility(View.GONE);
                subtitleText.setVisibility(View.GONE);
                chooseUpiIdLayout.setVisibility(View.VISIBLE);
            } else {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(R.string.create_a_upi_id_of_your_choice_to_send_or_receive_payments_conveniently);
                chooseUpiIdLayout.setVisibility(View.GONE);
                upiIdLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.create_upi_id);
            }
        }
        backButton.setOnClickListener(view1 -> NavHostFragment.findNavController(this).popBackStack());
        // "upiSetting" adds the typed UPI ID in place (trimmed, lowercased with Locale.ROOT);
        // "CREDIT_LINE" or known bank accounts go to bank selection, otherwise the credit card screen.
        continueButton.setOnClickListener(v -> {
            // The constant is written first so a null fromScreen simply falls through to the later
            // branches.
            if ("upiSetting".equals(fromScreen)) {
                teldaVoViewModel.addNewUpiItem(getActivity(), currentInput.trim().toLowerCase(Locale.ROOT));
            } else if ("CREDIT_LINE".equals(fromScreen) || MainActivity.vpaBankAccounts != null) {
                Utility.navigateSafely(NavHostFragment.findNavController(this), new ActionUpiIdToBankSelection(fromScreen));
            } else {
                Bundle args = new Bundle();
                args.putString("fromScreen", "");
                NavHostFragment.findNavController(this).navigate(R.id.action_UpiIdFragment_to_creditCardFragment, args, null);
            }
        });


        upiIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit leaves suggestion mode: the chooser is hidden and continue is disabled
                // until a new status arrives.
                chooseUpiIdLayout.setVisibility(View.GONE);
                continueButton.setEnabled(false);
                errorText.setVisibility(View.GONE);
                currentInput = editable.toString();
                // Accepted input has only lowercase letters, digits, '.' and '-', and at least 3
                // characters. For example, "Abc" fails on the uppercase letter and "ab" fails on
                // length; both show the error.
                if (editable.toString().matches("^[0-9a-z.-]+$") && editable.toString().length() > 2) {
                    // prev holds the last character, so input that ends in a separator is
                    // rejected.
                    String prev = editable.toString().substring(editable.length() - 1);
                    int first = editable.toString().indexOf(".");
                    int first1 = editable.toString().indexOf("-");
                    // Rejects input that starts or ends with '.' or '-'. For example, ".abc" and
                    // "abc-" show the error, while "a.bc" passes on to the check.
                    if (first == 0 || first1 == 0 || prev.equalsIgnoreCase(".") || prev.equalsIgnoreCase("-")) {
                        continueButton.setEnabled(false);
                        errorText.setVisibility(View.VISIBLE);
                        availableLayout.setVisibility(View.GONE);
                        unavailableLayout.setVisibility(View.GONE);
                        checkAvailabilityText.setVisibility(View.GONE);
                        upiInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.redColor));
                    } else {
                        availableLayout.setVisibility(View.GONE);
                        unavailableLayout.setVisibility(View.GONE);
                        continueButton.setEnabled(false);
                        errorText.setVisibility(View.GONE);
                        upiInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));
                        // A new availability check starts on every valid edit. Input is trimmed
                        // and lowercased, and the isCredit value from setup goes with it.
                        registrationViewModel.checkVpa(getActivity(), editable.toString().trim().toLowerCase(Locale.ROOT), isCredit);
                    }
                } else {
                    continueButton.setEnabled(false);
                    errorText.setVisibility(View.VISIBLE);
                    availableLayout.setVisibility(View.GONE);
                    unavailableLayout.setVisibility(View.GONE);
                    checkAvailabilityText.setVisibility(View.GONE);
                    upiInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.redColor));
                }
                // Empty input fails the pattern above, so this block undoes that error and shows a
                // neutral field with no message.
                if (editable.toString().isEmpty()) {
                    availableLayout.setVisibility(View.GONE);
                    unavailableLayout.setVisibility(View.GONE);
                    errorText.setVisibility(View.GONE);
                    checkAvailabilityText.setVisibility(View.GONE);
                    upiInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));
                }
                // Runs after the branches above: under 3 characters, the rows are hidden and
                // continue is disabled, whatever the earlier branch did.
                if (editable.toString().length() < 3) {
                    availableLayout.setVisibility(View.GONE);
                    unavailableLayout.setVisibility(View.GONE);
                    continueButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Shown after a successful verify. Touches outside the dialog do not close it, and its okay
     * button dismisses it and pops this screen off the back stack.
     */
    public final void showSuccessDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_upi_successfully);
        dialog.setCanceledOnTouchOutside(false);
        TextView okayBtn = dialog.findViewById(R.id.okay_btn);
        okayBtn.setOnClickListener(view -> {
            dialog.dismiss();
            NavHostFragment.findNavController(this).popBackStack();
        });
        dialog.show();
    }

    /** The suggestion list's listener; the adapter reads and sets this screen's state through it. */
    public static final class VpaSelectionListener implements VpaSuggestionAdapter.SelectionListener {
        /**
         * The screen whose state the adapter reads and sets through this listener.
         */
        public final UpiIdFragment fragment;

        public VpaSelectionListener(UpiIdFragment fragment) {
            this.fragment = fragment;
        }
    }
}
