/*
 * Shows banks for the user to pick, adapting its texts, buttons and request to a fromScreen
 * argument. onCreate reads the arguments and ties the view model's LiveData to two adapters and
 * the Next button. Those observers use the fragment's lifecycle and are only active from STARTED
 * onward, by which time onViewCreated has created the adapters and views. onViewCreated sends the
 * bank-list request with an account type chosen from fromScreen, builds the top-bank grid and the
 * full vertical list, and routes taps in both through toggleBankSelection. Search text drives the
 * view model's filter, and Next passes the checked banks to AccountService.fetchAccounts.
 */
package com.bravevex.OnBoardingFlow.bankselection.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.MergedScreenObserver;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.link.AccountService;
import app.account.link.BankListCallback;
import app.bank.model.BankFieldExtractor;
import app.bank.model.FetchAccountErrorCallback;
import app.bank.model.BankSelectionViewModel;
import app.bank.model.FetchAccountCallback;
import bankselection.BankSelectionTouchListener;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.OnBoardingFlow.bankselection.model.RequestBankList;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;
import network3.RetrofitFactory;
import network3.YesPayApi;
import viewutils.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class BankSelectionFragment extends MainNavFragment {
    public RelativeLayout searchLayout;
    public static final int DEFAULT_INDEX = 0;
    public EditText searchEdit;
    public NestedScrollView scrollView;
    public TextView headingText, selectText, nextButton, bankText;
    /**
     * The three-column grid of banks that are currently selected, fed by the selectedBanks
     * observer.
     */
    public BankListAdapter2 topBanksAdapter;
    public RecyclerView banksRecycler, secondBanksRecycler, approachRecycler;
    public Dialog approachDialog;
    /**
     * The full, searchable vertical list, fed by the filteredBanks observer.
     */
    public BankListAdapter bankAdapter;
    public bankselection.BankListAdapter approachAdapter;
    public ImageView backButton;
    public BankSelectionViewModel viewModel;
    public DialogManager appHelper = DialogManager.getInstance();
    /**
     * Starts as "" but is overwritten by getString in onCreate, which can return null when the key
     * is absent; this is why most checks below test for null first.
     */
    public String fromScreen = "";
    public ResponseSavePayee savePayee;

    /**
     * From addBankAccountEmpty, back pops to HomePageFragment and keeps it (inclusive false); any
     * other screen pops a single entry.
     */
    @Override
    public final void navigateBack() {
        if (fromScreen != null && fromScreen.equals("addBankAccountEmpty")) {
            NavHostFragment.Companion.findNavController(this).popBackStack(R.id.HomePageFragment, false);
        } else {
            NavHostFragment.Companion.findNavController(this).popBackStack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fromScreen = getArguments().getString("fromScreen");
            savePayee = (ResponseSavePayee) getArguments().getSerializable("responseSavePayee");
        }

        // The view model is scoped to this fragment, so its lists and selection last as long as
        // this fragment does.
        viewModel = new ViewModelProvider(this).get(BankSelectionViewModel.class);

        viewModel.filteredBanks.observe(this, banks -> {
            // The full list (search matches by name) replaces the lower list; Next follows the checks.
            bankAdapter.bankList = banks;
            bankAdapter.notifyDataSetChanged();
            updateNextButton();
        });

        viewModel.progressVisibility.observe(this, state -> Utility.toggleProgressDialog(appHelper, getActivity(), state));

        viewModel.visibility.observe(this, new MergedScreenObserver(this, 9));

        // Selected banks replace the top grid's list, and the Next button state is re-evaluated
        // after each change.
        viewModel.selectedBanks.observe(this, new Observer<ArrayList<BankResponse>>() {
            @Override
            public void onChanged(ArrayList<BankResponse> filteredBanks) {
                topBanksAdapter.banks = filteredBanks;
                topBanksAdapter.notifyDataSetChanged();
                updateNextButton();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_choose_bank, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the text fires afterTextChanged, which resets the query to "" and reapplies the
        // filter, so each resume shows the unfiltered list.
        searchEdit.setText("");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host activity to be MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        activity.applyStatusBarTheme("white");
        searchLayout = view.findViewById(R.id.relative_search);
        searchEdit = view.findViewById(R.id.edt_search);
        scrollView = view.findViewById(R.id.nested_scroll_main);
        nextButton = view.findViewById(R.id.btn_next);
        // Next starts disabled and is only enabled by updateNextButton once a bank-list result
        // exists and a bank is checked.
        nextButton.setEnabled(false);
        banksRecycler = view.findViewById(R.id.recycle_banks);
        secondBanksRecycler = view.findViewById(R.id.recycle_bank2);
        headingText = view.findViewById(R.id.chooseBank_heading);
        backButton = view.findViewById(R.id.backBtnChoose);
        bankText = view.findViewById(R.id.bankText);
        selectText = view.findViewById(R.id.select3);
        TextView topbanktext = view.findViewById(R.id.topbanktext);

        // In the add-bank-account modes a tap on a bank navigates instead of selecting, so Next
        // and the selection hint are hidden and back is shown.
        if ((fromScreen != null) && (fromScreen.equals("addBankAccount") || fromScreen.equals("addBankAccountEmpty"))) {
            nextButton.setVisibility(View.GONE);
            selectText.setVisibility(View.GONE);
            bankText.setText(R.string.select_recipient_bank);
            headingText.setText(R.string.choose_bank_heading);
            headingText.setTextColor(getActivity().getColor(R.color.textBlueColor));
            backButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            headingText.setText(R.string.select_banks_associated_with_your_registered_mobile_number_to_pay_money_directly_from_bank_maximum_3_banks_can_be_selected);
        }

        // Later blocks can override the heading set above; for example creditCard replaces the
        // default heading from the else branch with the credit-card text.
        if (fromScreen != null && (fromScreen.equals("payAmount") || fromScreen.contains("mandate") || fromScreen.equals("selfTransfer") || fromScreen.equals("addBank") || fromScreen.equals("dorvoZo") || fromScreen.equals("noBankFound") || fromScreen.equals("UPI_CC") || fromScreen.equalsIgnoreCase("UPI_OD") || fromScreen.equals("CREDIT_LINE"))) {
            backButton.setVisibility(View.VISIBLE);
        }

        if (fromScreen != null && fromScreen.equals("creditCard")) {
            headingText.setText(R.string.select_banks_associated_with_your_credit_card_for_making_payments_maximum_3_banks_can_be_selected);
            selectText.setVisibility(View.GONE);
        }

        // Setting up the heading and text view
        if (fromScreen != null && fromScreen.equals("CREDIT_LINE")) {
            // Example: if the first string is 40 characters long, the know_more text starts at
            // index 41, just after the space, and endIndex is 41 plus its length; indexOf takes
            // the first occurrence in the whole string.
            String fullText = getString(R.string.select_a_banks_to_link_your_credit_line_for_upi_merchant_payments) + " " + getString(R.string.know_more);
            String knowMore = getString(R.string.know_more);

            int startIndex = fullText.indexOf(knowMore);
            int endIndex = startIndex + knowMore.length();

            // If the text is not found, the heading keeps the default set in the else branch
            // above.
            if (startIndex != -1) {
                SpannableString spannableString = new SpannableString(fullText);
                // Tapping the span opens the bottom popup in its "why your bank is not listed"
                // form.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Handle click action for "know more"
                        showErrorPopup(true);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // no underline
                        ds.setColor(requireContext().getColor(R.color.purple_500)); // Set color
                        // Set font style
                        Typeface typeface = Typeface.create("Arial", Typeface.BOLD);
                        ds.setTypeface(typeface);
                    }
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Set the modified text with clickable part
                headingText.setText(spannableString);
                // Set up the click event
                headingText.setMovementMethod(LinkMovementMethod.getInstance());
            }
            selectText.setVisibility(View.GONE);
        }

        if (fromScreen != null && fromScreen.equals("dorvoZo")) {
            headingText.setText(R.string.select_banks_associated_with_your_registered_mobile_number_to_pay_money_directly_from_bank);
        }

        if (fromScreen != null && (fromScreen.equals("AddCreditCard") || fromScreen.equals("payAmountCreditCard") || fromScreen.contains("homePage"))) {
            headingText.setText(R.string.select_banks_associated_with_your_credit_card_for_making_payments_maximum_3_banks_can_be_selected);
            selectText.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
        if (fromScreen != null && fromScreen.equals("UPI_ATM")) {
            backButton.setVisibility(View.VISIBLE);
            headingText.setText(R.string.select_banks_associated_with_your_registered_mobile_number_to_withdraw_cash_using_UPI_ATM_feature_maximum_3_banks_can_be_selected);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

        // The first matching branch wins: "mandate" must match exactly, while other mandate
        // variants other than mandateSBMD, and a null fromScreen, fall through to SAVINGS.
        RequestBankList requestBankList = new RequestBankList();
        if (fromScreen != null && fromScreen.equals("mandate")) {
            requestBankList.setAccType("MANDATE");
        } else if (fromScreen != null && fromScreen.equalsIgnoreCase("mandateSBMD")) {
            requestBankList.setAccType("SBMD");
        } else if (fromScreen != null && (fromScreen.equals("creditCard") || fromScreen.equals("AddCreditCard") || fromScreen.equals("payAmountCreditCard") || fromScreen.equals("SBMDCreditCard") || fromScreen.contains("homePage"))) {
            requestBankList.setAccType("CREDIT");
        } else if (fromScreen != null && fromScreen.equals("dorvoZo")) {
            requestBankList.setAccType("LITE");
        } else if (fromScreen != null && fromScreen.equals("UPI_ATM")) {
            requestBankList.setAccType("ICCW");
        } else if (fromScreen != null && fromScreen.equals("CREDIT_LINE")) {
            requestBankList.setAccType("UPICL");
        } else {
            requestBankList.setAccType("SAVINGS");
        }
        FragmentActivity fragmentActivity = getActivity();
        // The progress dialog is shown before the request is sent; the view model's
        // progressVisibility observer drives it.
        viewModel.progressVisibility.setValue(View.VISIBLE);
        FetchAccountErrorCallback responseHandler = new FetchAccountErrorCallback(viewModel, fragmentActivity);
        // The response arrives asynchronously through BankListCallback into
        // FetchAccountErrorCallback, which holds the view model and the activity.
        RetrofitFactory.createRetrofit(fragmentActivity, ConstantMethods.lastMessage).create(YesPayApi.class).getBankList(requestBankList).enqueue(new BankListCallback(responseHandler));

        BankListAdapter2.BankSelectionListener bankSelectionListener = new BankListAdapter2.BankSelectionListener() {
            @Override
            public void updateSelectedBanks(int position, Integer value) {
                // a credit line allows a single bank, otherwise up to three
                viewModel.toggleBankSelection(fromScreen != null && fromScreen.equals("CREDIT_LINE") ? 1 : 3, value);
            }
        };
        // Both adapters start with this same empty list instance; the two observers later replace
        // each adapter's list separately.
        ArrayList<BankResponse> banks = new ArrayList<>();
        topBanksAdapter = new BankListAdapter2(banks, getActivity(), bankSelectionListener, fromScreen, this);
        banksRecycler.setLayoutManager(new GridLayoutManager(banksRecycler.getContext(), 3));
        // Nested scrolling is off so the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        banksRecycler.setNestedScrollingEnabled(false);
        banksRecycler.setAdapter(topBanksAdapter);

        BankListAdapter.BankClickCallback clickCallback = new BankListAdapter.BankClickCallback() {
            @Override
            public void updateSelectedBanks(int position, Integer value) {
                // a credit line allows a single bank, otherwise up to three
                viewModel.toggleBankSelection(fromScreen != null && fromScreen.equals("CREDIT_LINE") ? 1 : 3, value);
            }
        };
        // This callback is the same as the grid's, so a tap in either list toggles the same
        // selection under the same limit.
        bankAdapter = new BankListAdapter(banks, getActivity(), clickCallback, fromScreen, this);

        secondBanksRecycler.setLayoutManager(new LinearLayoutManager(secondBanksRecycler.getContext(), LinearLayoutManager.VERTICAL, false));
        secondBanksRecycler.setNestedScrollingEnabled(true);
        secondBanksRecycler.setAdapter(bankAdapter);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // Sets the view model's visibility value, which the MergedScreenObserver
                // registered in onCreate receives.
                viewModel.visibility.setValue(View.VISIBLE);
                // Each checked bank is mapped through BankFieldExtractor, and the resulting list
                // is what fetchAccounts receives.
                List list = viewModel.getCheckedBanks().stream().map(new BankFieldExtractor(0)).collect(Collectors.toList());
                FetchAccountCallback fetchAccountCallback = new FetchAccountCallback(viewModel, activity);
                // The accounts result arrives asynchronously through FetchAccountCallback, which
                // holds the view model and the activity.
                AccountService.fetchAccounts(activity, list, "", fromScreen, fetchAccountCallback);
            }
        });

        searchEdit.setOnTouchListener(new BankSelectionTouchListener(this));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is stored on the view model before the filter is reapplied; the new
                // list comes back through the filteredBanks observer.
                viewModel.searchQuery = s.toString();
                viewModel.applySearchFilter();

            }
        });
    }

    /**
     * Opens a full-screen dialog that the user cannot cancel, listing validBanks through the
     * adapter from the bankselection package; the dialog and adapter are kept in fields.
     */
    public final void showApproachDialog(ArrayList<BankResponse> validBanks) {

        FragmentActivity activity = getActivity();
        approachDialog = new Dialog(activity);
        approachDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        approachDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        approachDialog.setContentView(R.layout.layout_bank_approach);
        approachDialog.setCancelable(false);
        approachDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        approachDialog.show();

        approachRecycler = approachDialog.findViewById(R.id.approachBank);
        approachAdapter = new bankselection.BankListAdapter(validBanks, getActivity(), fromScreen);
        approachRecycler.setLayoutManager(new LinearLayoutManager(approachRecycler.getContext(), LinearLayoutManager.VERTICAL, false));
        approachRecycler.setAdapter(approachAdapter);
    }

    // Method to set the next button state
    public final void updateNextButton() {
        // Leaves the button as it is while viewModel.bankListResult.getValue() returns null. Otherwise it
        // enables the button only when one or more banks are checked.
        if (viewModel.bankListResult.getValue() != null) {
            long checkedBanksCount = viewModel.getCheckedBanks().stream().count(); // Check if at least one bank is selected
            nextButton.setEnabled(checkedBanksCount > 0);
        }
    }

    /**
     * Shows a bottom-anchored popup built from popup_error. The four child views are looked up in
     * order, and missingId tracks the one being looked up, so the exception names the first view
     * that is missing. For example, if btnOkay exists but icError does not, the message names
     * icError. With the flag false, the layout's own title, subtitle and icon are left as they
     * are.
     */
    public final void showErrorPopup(boolean isMadnateNotSupported) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = LayoutInflater.from(requireActivity()).inflate(R.layout.popup_error, null, false);
        int missingId = R.id.btnOkay;
        View btnOkay = (CustomTextView) ViewFinder.findChildViewById(root, R.id.btnOkay);
        if (btnOkay != null) {
            missingId = R.id.icError;
            ImageView icError = (ImageView) ViewFinder.findChildViewById(root, R.id.icError);
            if (icError != null) {
                missingId = R.id.tvSubTitle;
                TextView tvSubTitle = (CustomTextView) ViewFinder.findChildViewById(root, R.id.tvSubTitle);
                if (tvSubTitle != null) {
                    missingId = R.id.tvTitle;
                    TextView tvTitle = (CustomTextView) ViewFinder.findChildViewById(root, R.id.tvTitle);
                    if (tvTitle != null) {
                        // The cast requires the root of popup_error to be a LinearLayout.
                        dialog.setContentView((LinearLayout) root);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // Set dialog gravity to bottom
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        params.gravity = Gravity.BOTTOM;
                        dialog.getWindow().setAttributes(params);

                        dialog.show();

                        // With the flag set, the icon is hidden and the title and subtitle explain
                        // that an unlisted bank does not support the feature.
                        if (isMadnateNotSupported) {
                            icError.setVisibility(View.GONE);
                            tvTitle.setText(getString(R.string.why_your_bank_is_not_listed));
                            tvTitle.setTextColor(requireContext().getColor(R.color.textcolor));
                            tvSubTitle.setText(getString(R.string.if_your_bank_isn_t_listed_it_means_they_don_t_currently_support_this_feature_please_reach_out_to_your_bank_for_more_information));
                        }
                        btnOkay.setOnClickListener(v -> dialog.dismiss());
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
