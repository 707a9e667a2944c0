/*
 * Drives the amount-entry screen for several payment flows. It reads a "mode" argument, picks a
 * matching payment view model (a BaseAmountFragment subtype scoped to the activity or, for request
 * money, to this fragment), and binds the payee, amount, note, tip, foreign-currency and date
 * widgets to it. User edits reach the model through text watchers, and the model answers through
 * LiveData observers that toggle loaders, show errors, relabel the pay button and navigate to
 * result screens. When an account reports a linked UPI Lite registration, a sync registration is
 * also sent as the view is created. The static helpers and interface callbacks let helper classes
 * and the child bank-selection graph drive the same views.
 */
package com.bravevex.SendMoney.UpiPayAmount.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.giftVoucher.view.SelectionCallback;
import com.bravevex.giftVoucher.view.AmountAdapter;
import com.bravevex.dorvoZo.model.RequestLiteRegister;
import com.bravevex.utils.ApiHandle;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.OverlayActionListener;
import com.bravevex.utils.SendMoneyResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.callbacks.PaymentApi;
import app.accountlink.callbacks.CardVerifyViewModel;
import dorvozo.DorvoZoViewModel;
import app.listener.brand.ClickDispatcher;
import app.listener.brand.ViewClickListener;
import app.click.PayBankFragmentArgs;
import app.click.LoaderPageFragment;
import app.click.MultiActionClickListener;
import app.click.DialogClickListener;
import app.click.DismissClickListener;
import app.click.BankAccountEnabledObserver;
import app.click.StringTextObserver;
import app.click.AmountTextObserver;
import app.click.ErrorVisibilityObserver;
import app.click.TopUpModeObserver;
import app.click.ActionUpiPayAmountToBankSelectionArgs;
import app.click.ActionUpiPayAmountToBillStatusArgs;
import app.click.ActionUpiPayAmountToCreditCardArgs;
import app.click.ActionUpiPayToTransactionDetails;
import app.payment.flow.BaseAmountFragment;
import app.payment.flow.BillPaymentFragment;
import app.payment.flow.BillerAmountFragment;
import app.payment.flow.CollectRequestAmountFragment;
import app.payment.flow.CollectRequestFragment;
import app.payment.flow.GenerateQrAmountFragment;
import app.payment.flow.PayeePaymentFlow;
import app.payment.flow.RequestMoneyAmountFragment;
import app.payment.flow.ScanResultAmountFragment;
import app.payment.flow.ScanResultPayFlow;
import app.payment.flow.DorvoZoTopUpFragment;

/**
 * Implements PayBankFragment.PayBankComm for the child bank-selection graph, SelectionCallback for
 * the preset amount and tip chips, and OverlayActionListener for confirm-dialog results. Most view
 * fields are public so the static helpers and the separate observer and listener classes, which
 * are constructed with this fragment, can reach them.
 */
public class UpiPayAmountFragment extends MainNavFragment implements PayBankFragment.PayBankComm, SelectionCallback, OverlayActionListener {
    /**
     * Request codes passed to ConstantMethods.showConfirmDialog. onItemSelected maps 101 to
     * popping back to the home page and 102 to popping one screen. Code 0 is used with a null
     * listener, so no callback is expected for it.
     */
    private static final int REQUEST_CODE_NONE = 0;
    private static final int REQUEST_CODE_UPI_OVERLAY = 101;
    private static final int REQUEST_CODE_ERROR_DISPLAY = 102;
    public TextView changePlanButton;
    public RecyclerView amountRecycler;
    public AmountAdapter amountAdapter;
    public ArrayList amountChoices;
    public Dialog calendarDialog;
    public DatePicker datePicker;
    public TextView dataTextView;
    public TextView validityTextView;
    public RelativeLayout dataDetailsBar;
    public LinearLayout verifiedLayout;
    public LinearLayout validLayout;
    public LinearLayout calendarArrowLayout;
    public TextView dateView;
    public FrameLayout childFragmentContainer;
    public NavHostFragment childNavHost;
    /**
     * Chosen in onViewCreated from the mode. Every watcher, observer and callback below reads it,
     * so it must be assigned, and must have read its arguments, before any of them can run.
     */
    public BaseAmountFragment payViewModel;
    public RelativeLayout enterAmountLayout;
    public TextView addTipView;
    public EditText tipEditText;
    public TextView tipAddedIcon;
    public EditText amountEditText;
    public TextView requestMoneyTextView;
    public TextView payeeMessageView;
    public LinearLayout recurMandateNoteLayout;
    public ImageView simIconView;
    public TextView firstLetterView;
    public TextView receiverIdText;
    public TextView receiverNameView;
    public EditText dollarEditText, internationalAmountEditText;
    public TextView qrInfoView;
    public TextView errorTextView;
    public EditText noteEditText;
    public TextView amountInWordsView;
    public ImageView rupeeInternationalIcon, internationalLogoView, conversionIconView;
    public CheckBox internationalCheckBox;
    /**
     * Holds the send result for the "Initial Top up" flow while the accounts are refetched. The
     * vpaAccounts observer in onCreate then passes it to navigateAfterSend.
     */
    public ResponseSendMoney sendMoneyResponse;
    public TextView submitButton;
    public RelativeLayout dollarLayout, internationalLayout, requestNowButtonLayout, errorLayout;
    public TextView conversionNumberView, markupNumberView, currencyIconView;
    public TextView receiverIdView;
    public ImageView billImageView;
    public ImageView operatorImageView;
    public ImageView payImageView;
    public LinearLayout internationalTermsLayout;
    public TextView qrTextView;

    public TextView addBankAccountButton;
    /**
     * The names and types are crossed: accountViewModel holds the DorvoZoViewModel, while
     * dorvoZoViewModel holds the CardVerifyViewModel whose fetchAccounts result feeds the
     * vpaAccounts observer.
     */
    public DorvoZoViewModel accountViewModel;
    public CardVerifyViewModel dorvoZoViewModel;
    /**
     * Set to true only by the "top_up_aborted" status, so the next account refresh calls
     * navigateBack instead of opening transaction details. The vpaAccounts observer resets it
     * after each emission.
     */
    public boolean returnToHomeOnPaymentDone = false;
    /**
     * Stays null when the fragment has no arguments. The submit handler rewrites
     * "dorvoZoTopUpAgain" to "dorvoZoTopUp", so checks made after a tap see the regular top-up
     * value.
     */
    public String mode = null;
    public DialogManager permissionHelper = DialogManager.getInstance();
    public String payeeDisplayName;
    public ImageView extraImageView;

    /**
     * Only seeds amountChoices. Views and view models are set up later, in onCreate and
     * onViewCreated.
     */
    public UpiPayAmountFragment() {
        amountChoices = new ArrayList(Arrays.asList("10", "20", "50", "Custom"));

    }

    /**
     * Opens the transaction-details destination with the send result, the payee, the biller and a
     * mode tag. It reads fragment.payViewModel and fragment.mode, so it needs an initialised
     * fragment. It is called from the sendMoneyResult observer and, for the "Initial Top up" flow,
     * after the account list is refreshed. Both string checks ignore case, so a channel type of
     * "atm" also takes the first branch.
     */
    public static void navigateAfterSend(UpiPayAmountFragment fragment, ResponseSendMoney sendMoneyResponse, BillerResponse billerResponse) {
        // An ATM channel takes priority, and only this path passes a null payee. A UPI Lite debit
        // uses the "dorvoZoSM" mode; everything else passes the screen's mode.
        if (sendMoneyResponse.getChannelType() != null && sendMoneyResponse.getChannelType().equalsIgnoreCase("ATM")) {
            // Unlike the other two branches, this one calls navigate directly rather than going
            // through Utility.navigateSafely.
            NavHostFragment.Companion.findNavController(fragment).navigate(new ActionUpiPayToTransactionDetails(sendMoneyResponse, null, billerResponse, "UPI_ATM"));
        } else if (sendMoneyResponse.getTransferMode() != null
                && sendMoneyResponse.getTransferMode().equalsIgnoreCase("UPI_LITE")
                && sendMoneyResponse.getWalletTxnType() != null
                && sendMoneyResponse.getWalletTxnType().equalsIgnoreCase("DEBIT")) {
            Utility.navigateSafely(NavHostFragment.Companion.findNavController(fragment), new ActionUpiPayToTransactionDetails(sendMoneyResponse, fragment.payViewModel.payee, billerResponse, "dorvoZoSM"));
        } else {
            Utility.navigateSafely(NavHostFragment.Companion.findNavController(fragment), new ActionUpiPayToTransactionDetails(sendMoneyResponse, fragment.payViewModel.payee, billerResponse, fragment.mode));
        }
    }

    /** Shows or hides (View constants) the views a UPI Lite top-up does not use: tip, note and payee details. */
    public static void setViewsVisibility(UpiPayAmountFragment fragment, int visibility) {
        fragment.addTipView.setVisibility(visibility);
        fragment.noteEditText.setVisibility(visibility);
        fragment.receiverIdText.setVisibility(visibility);
        fragment.payeeMessageView.setVisibility(visibility);
    }

    /**
     * Toggles a full-screen LoaderPageFragment tagged "PayLoader" in the child fragment manager.
     * Both commits allow state loss, so a call made after the state is saved does not throw. The
     * isAdded check skips work when the fragment is detached. Any exception is caught and ignored,
     * and the screen then carries on without the loader change.
     */
    public static void showPayLoader(UpiPayAmountFragment fragment, Integer it) {
        try {
            if (fragment.isAdded()) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                // A value of 0 equals View.VISIBLE and adds the loader into
                // R.id.fullscreen_loader. Any other value, such as View.GONE from the loaderState
                // observer, removes the fragment that has the tag.
                if (it == 0) {
                    fragmentTransaction.add(R.id.fullscreen_loader, new LoaderPageFragment(), "PayLoader");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    fragmentTransaction.remove(fragment.getChildFragmentManager().findFragmentByTag("PayLoader"));
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    /**
     * Keeps only digits and dots, then takes the first run of digits with an optional fractional
     * part. For example, "₹1,234.50" becomes "1234.50" and returns 1234.5, and "Rs. 50" becomes
     * ".50" and the pattern finds "50". Text with no digits returns 0.
     */
    public static double parseAmountText(TextView textView) {
        String text = textView.getText().toString();
        text = text.replaceAll("[^0-9.]", "");
        String amount = text;
        Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
        Matcher matcher = pattern.matcher(amount);
        if (matcher.find()) {
            return Utility.parseDoubleSafe(matcher.group());
        }

        return 0;
    }

    /**
     * Rebuilds the amount field as scan amount plus tip, adding the convenience fee only when the
     * selected account type is in ConstantMethods.creditAccountTypes. For example, a scan amount
     * of 100, a tip badge reading 10 and a fee of 5 give 115 on a credit account and 110
     * otherwise. It needs a current scanResult value and a selected account. Setting the text
     * fires the amount watcher, which pushes the new text into payViewModel.setAmount.
     */
    public final void updateTotalAmount() {
        double scanResultAmount = Utility.parseDoubleSafe(payViewModel.scanResult.getValue().getScanResult().getAmount());
        double convenienceFeeValue = Utility.parseDoubleSafe(payViewModel.convenienceFee);
        double tipValue = parseAmountText(tipAddedIcon);
        boolean isCredit = ConstantMethods.creditAccountTypes.contains(payViewModel.selectedAccount.getAccount().getType());
        double amount = scanResultAmount + tipValue;
        if (isCredit) {
            amount += convenienceFeeValue;
        }

        String formattedAmount = ConstantMethods.formatAmountIndian(Utility.formatAmount((String.valueOf(amount))));
        amountEditText.setText(formattedAmount);
        // Puts the cursor after the last character so further typing appends.
        amountEditText.setSelection(amountEditText.getText().length());

    }

    /**
     * Both view models here are scoped to this fragment, and their observers use the fragment as
     * lifecycle owner. They therefore keep listening across view recreation until the fragment
     * itself is destroyed, unlike the view-owned observers in onViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dorvoZoViewModel = new ViewModelProvider(this).get(CardVerifyViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(DorvoZoViewModel.class);
        // Progress changes from account fetching show or hide the shared progress dialog held by
        // permissionHelper.
        dorvoZoViewModel.progressVisibility.observe(this, it -> Utility.toggleProgressDialog(permissionHelper, getActivity(), it));

        // On a non-null account list, it persists the accounts, records today's date, replaces the
        // static MainActivity list and then either opens transaction details with a short sound or
        // goes back, depending on returnToHomeOnPaymentDone.
        dorvoZoViewModel.vpaAccounts.observe(this, jsonElement -> {
            if (jsonElement != null) {
                ArrayList<VpaBankAccount> sendMoneyApiResponse = jsonElement;
                Utility.saveBankAccounts(sendMoneyApiResponse, requireActivity());
                // The last fetch day is stored in yyyy-MM-dd form under "last_fetchApi_call_date".
                String current_Date = Utility.formatCurrentDate("yyyy-MM-dd");
                Utility.putPrefString(requireActivity(), "last_fetchApi_call_date", current_Date);
                MainActivity.vpaBankAccounts = sendMoneyApiResponse;
                if (!returnToHomeOnPaymentDone) {
                    ConstantMethods.playSound(getActivity(), "onesec");
                    // Uses the sendMoneyResponse field saved by the sendMoneyResult observer for
                    // the "Initial Top up" flow.
                    navigateAfterSend(UpiPayAmountFragment.this, sendMoneyResponse, payViewModel.getBillerResponse());
                } else {
                    navigateBack();
                }
            }
            // Reset after every emission, including a null one, so a flag set by one abort affects
            // only the next fetch result.
            returnToHomeOnPaymentDone = false;
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pay_amount, container, false);
    }

    /**
     * Wires the screen in a fixed order. It picks the view model from the mode and lets it read
     * the arguments, looks up the views, optionally hosts the bank-selection child graph, syncs
     * UPI Lite, attaches the input listeners, fills in the payee and amount fields, and then
     * registers the LiveData observers and click handlers. readArguments must run before anything
     * reads payViewModel.payee.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The mode arrives as a Serializable and is cast to String. It stays null when there
            // is no bundle, and a null mode selects the default PayeePaymentFlow below.
            mode = (String) bundle.getSerializable("mode");
        }

        // Modes are matched by substring in this order, and the first match wins.
        // "dorvoZoTopUpAgain" lands in the first branch, "bbpsGiftCard" in the bbps branch, and
        // "mandateQr..." modes never match the case-sensitive "QR". When reordering, check which
        // modes contain several of these substrings.
        if (mode != null && mode.contains("dorvoZoTopUp")) {
            // An activity-scoped model returns the same instance on every visit while the activity
            // lives, so values such as the amount and the remark can carry over between visits.
            // navigateBack clears them for that reason.
            payViewModel = new ViewModelProvider(requireActivity()).get(DorvoZoTopUpFragment.class);
        } else if (mode != null && mode.contains("bbps")) {
            payViewModel = new ViewModelProvider(requireActivity()).get(BillPaymentFragment.class);
        } else if (mode != null && mode.contains("mobileRecharge")) {
            payViewModel = new ViewModelProvider(requireActivity()).get(BillerAmountFragment.class);
        } else if (mode != null && mode.contains("QR")) {
            payViewModel = new ViewModelProvider(requireActivity()).get(GenerateQrAmountFragment.class);
        } else if (mode != null && mode.contains("requestMoney")) {
            // Only requestMoney gets a view model from a provider owned by this fragment. Every
            // other flow obtains its model through ViewModelProvider with the activity.
            payViewModel = new ViewModelProvider(this).get(RequestMoneyAmountFragment.class);
        } else if (mode != null && mode.contains("scan")) {
            payViewModel = new ViewModelProvider(requireActivity()).get(ScanResultPayFlow.class);
        } else if (mode != null && mode.contains("payCollectRequest")) {
            payViewModel = new ViewModelProvider(requireActivity()).get(CollectRequestFragment.class);
        } else if (mode != null && mode.contains("mandateScreen")) {
            payViewModel = new ViewModelProvider(requireActivity()).get(CollectRequestAmountFragment.class);
        } else if (mode != null && (mode.contains("mandateQr") || mode.contains("mandateIntent") || mode.contains("mandateQrSBMD") || mode.contains("mandateIntentSBMD"))) {
            payViewModel = new ViewModelProvider(requireActivity()).get(ScanResultAmountFragment.class);
        } else {
            // Any mode that matches none of the substrings above, such as "UPI_ATM", and a null
            // mode, land here.
            payViewModel = new ViewModelProvider(requireActivity()).get(PayeePaymentFlow.class);
        }
        // Loads the payee, collect requests and other flow data from the arguments into the model.
        // The later reads of payViewModel.payee depend on this call.
        payViewModel.readArguments(getArguments(), getActivity());
        submitButton = view.findViewById(R.id.requestNow_btn);
        addBankAccountButton = view.findViewById(R.id.addbankaccount);
        // The pay button starts disabled until something later enables it again, such as
        // showErrorCode or the double-tap timer in the submit handler.
        submitButton.setEnabled(false);
        submitButton.setText(R.string.pay_now);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        simIconView = view.findViewById(R.id.sim_icon);
        firstLetterView = view.findViewById(R.id.first_name_letter);
        receiverNameView = view.findViewById(R.id.reciverName);
        receiverIdText = view.findViewById(R.id.reciver_id);
        noteEditText = view.findViewById(R.id.add_note_text);
        amountInWordsView = view.findViewById(R.id.amount_in_words);
        TextView checkBalanceText = view.findViewById(R.id.check_balance_text);
        amountEditText = view.findViewById(R.id.enter_amount);
        TextView balanceTextView = view.findViewById(R.id.balanceAmount);
        ImageView rupeeIcon = view.findViewById(R.id.rupee_icon);
        RadioButton upiRadioButton = view.findViewById(R.id.upi_radioBtn);
        verifiedLayout = view.findViewById(R.id.verify_layout);
        validLayout = view.findViewById(R.id.valid_layout);
        calendarArrowLayout = view.findViewById(R.id.down_arrow);
        dateView = view.findViewById(R.id.cal_date);
        LinearLayout payLayout = view.findViewById(R.id.liner_pay_layout);
        requestNowButtonLayout = view.findViewById(R.id.req_now_btn_layout);
        errorLayout = view.findViewById(R.id.error_layout_rq);
        qrInfoView = view.findViewById(R.id.qr_txt);
        payeeMessageView = view.findViewById(R.id.tv_msg_frm_payee);
        recurMandateNoteLayout = view.findViewById(R.id.recur_mandate_note);
        enterAmountLayout = view.findViewById(R.id.relative_enter_amount);
        billImageView = view.findViewById(R.id.bharat_billImg);
        operatorImageView = view.findViewById(R.id.operatorimg);
        errorTextView = view.findViewById(R.id.error_text_pay);
        payImageView = view.findViewById(R.id.pay_img);
        childFragmentContainer = view.findViewById(R.id.child_fragment_container);
        dollarLayout = view.findViewById(R.id.dollar_layout);
        internationalLayout = view.findViewById(R.id.international_layout);
        dollarEditText = view.findViewById(R.id.enter_dollar);
        internationalAmountEditText = view.findViewById(R.id.enter_amount_international);
        conversionNumberView = view.findViewById(R.id.conversion_number);
        markupNumberView = view.findViewById(R.id.markup_number);
        internationalTermsLayout = view.findViewById(R.id.linear_international_tc);
        internationalLogoView = view.findViewById(R.id.iv_international_logo);
        internationalCheckBox = view.findViewById(R.id.check_box_pay_international);
        currencyIconView = view.findViewById(R.id.currency_icon);
        conversionIconView = view.findViewById(R.id.icon_conversion);
        rupeeInternationalIcon = view.findViewById(R.id.rupee_icon_international);
        dataDetailsBar = view.findViewById(R.id.data_details_bar);
        dataTextView = view.findViewById(R.id.data_Tv);
        validityTextView = view.findViewById(R.id.validity_Tv);
        changePlanButton = view.findViewById(R.id.change_plan_btn);
        requestMoneyTextView = view.findViewById(R.id.reqMoney);
        addTipView = view.findViewById(R.id.add_tip);
        tipAddedIcon = view.findViewById(R.id.ic_tipAdded);
        amountRecycler = view.findViewById(R.id.recycler_amount);
        // When the model shows the pay-bank section, the child NavHostFragment is given
        // upipaynavigation_graph, with the payee, the collect requests and the mode as start
        // arguments. Otherwise the container is hidden and childNavHost stays null, and
        // openCalendarNav depends on it being set.
        if (payViewModel.showsPayBankSection()) {
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("ResponseSavePayee", payViewModel.payee);
            bundle2.putSerializable("CollectRequestList", payViewModel.collectRequests);
            bundle2.putString("mode", mode);

            PayBankFragmentArgs.fromBundle(bundle2);
            childNavHost = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.child_fragment_container_view);
            NavGraph graph = childNavHost.getNavController().getNavInflater().inflate(R.navigation.upipaynavigation_graph);
            childNavHost.getNavController().setGraph(graph, bundle2);
        } else {
            childFragmentContainer.setVisibility(View.GONE);
        }
        boolean dorvoZoLinked = false;
        // The static account list is null until accounts have been loaded, and in that case no
        // sync is sent.
        if (MainActivity.vpaBankAccounts != null) {
            VpaBankAccount dorvoZoAccount = MainActivity.vpaBankAccounts.stream()
                    .filter(it -> it.getAccount().getType().equalsIgnoreCase("DORVOZO"))
                    .findFirst()
                    .orElse(null);

            // UPI Lite registration is synced only when an account of type DORVOZO reports
            // dorvoZoLinked as "yes", in any case.
            if (dorvoZoAccount != null && dorvoZoAccount.getAccount().getDorvoZoLinked() != null) {
                dorvoZoLinked = dorvoZoAccount.getAccount().getDorvoZoLinked().equalsIgnoreCase("yes");
            }
        }
        if (dorvoZoLinked) {
            FragmentActivity activity = requireActivity();
            // The UUID's 36-character text form, minus its four hyphens, gives 32 hex characters
            // that are appended to the tidPrefix string resource.
            String upiNxtRequestId = activity.getResources().getString(R.string.tidPrefix) + UUID.randomUUID().toString().replace("-", "");
            RequestLiteRegister liteRegister = new RequestLiteRegister();
            liteRegister.setUpiRequestId(upiNxtRequestId);
            ArrayList<VpaBankAccount> dorvoZoAccounts = ConstantMethods.getDorvoZoAccounts();
            String androidId = ConstantMethods.getAndroidId(activity);
            // The string "91" is prepended to the mobileno preference before it is handed to the
            // callback.
            String selectedNumber = "91" + Utility.getPrefString(activity, "mobileno");
            String referenceId;
            // The LRN and the reference id come from the first account returned by
            // getDorvoZoAccounts. With no accounts, the LRN is left unset and the reference id is
            // an empty string.
            if (dorvoZoAccounts.size() > 0) {
                liteRegister.setLrn(dorvoZoAccounts.get(0).getAccount().getDorvoZoLrn());
                referenceId = dorvoZoAccounts.get(0).getAccount().getReferenceId();
            } else {
                referenceId = "";
            }
            liteRegister.setNote("General");
            // The "sync" registration runs on each view creation while the account stays linked,
            // and SendMoneyResponseCallback receives the number, the Android ID and the reference
            // id.
            PaymentApi.registerLite(activity, liteRegister, "sync", new SendMoneyResponseCallback(activity, selectedNumber, androidId, referenceId));

        }
        noteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Apostrophes are not allowed in the note
                if (editable.toString().contains("'")) {
                    // setText re-enters afterTextChanged with the apostrophe-free text, and that
                    // second pass stores the remark. The return stops this pass from also storing
                    // it. For example, typing "it's" leaves "its" in the field and in the model.
                    noteEditText.setText(editable.toString().replaceAll("'", ""));
                    noteEditText.setSelection(noteEditText.getText().toString().length());
                    return;
                }
                payViewModel.remark = editable.toString();
                // Lets the model re-evaluate its state with the new remark.
                payViewModel.refresh();
            }

        });

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The hint is reset before each change so that an emptied field shows "0".
                amountEditText.setHint("0");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String amount = amountEditText.getText().toString();

                // Drops a leading zero from two-character input such as "05"
                if (amount.length() == 2) {
                    // split drops trailing empty strings. "05" gives ["", "5"] and sends "5". "0."
                    // gives ["", "."] and is kept, so a decimal can be typed. "50" gives ["5"] and
                    // "00" gives [], and both stay unchanged. Only the value sent to the model is
                    // trimmed, and the field still shows "05".
                    String[] result = amount.split("0");
                    if (result.length > 1 && !result[1].equals(".")) {
                        amount = result[1];
                    }
                }

                payViewModel.setAmount(amount);

                if (amount.length() == 0) {
                    amountEditText.setHint("0");
                }
            }
        });


        // Converts the foreign amount into the local field as amount × fxRate plus markup percent
        // of that product, rounded to two decimals. For example, 10 at a rate of 83 with a markup
        // of 2 gives 830 + 16.6 = 846.6. Setting that text fires the international watcher, which
        // forwards it to setAmount for FX transactions.
        dollarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    // The converted field, the rupee icon and the conversion icon are shown or
                    // hidden here only when no base amount is preset. When an amount is preset,
                    // they are already visible and the inputs are disabled.
                    if (!payViewModel.hasBaseAmount()) {
                        dollarEditText.setHint("");
                        internationalAmountEditText.setVisibility(View.VISIBLE);
                        rupeeInternationalIcon.setVisibility(View.VISIBLE);
                        conversionIconView.setVisibility(View.VISIBLE);
                    }
                    double amount = Utility.parseDoubleSafe(editable.toString());
                    double convertedAmount = amount * payViewModel.getFxRate();
                    double amount2 = amount * payViewModel.getFxRate();
                    double roundedAmount = (amount2 * payViewModel.getMarkup()) / 100 + convertedAmount;
                    // Math.round on amount × 100, divided by 100.0, keeps cents, and string
                    // concatenation of the double drops trailing zeros, so 846.60 shows as
                    // "846.6".
                    internationalAmountEditText.setText("" + Math.round(roundedAmount * 100.0) / 100.0);
                    // Keeps the raw typed text, not the parsed number.
                    payViewModel.dollarAmount = editable.toString();
                } else {
                    if (!payViewModel.hasBaseAmount()) {
                        dollarEditText.setHint("Enter Amount");
                        internationalAmountEditText.setVisibility(View.GONE);
                        rupeeInternationalIcon.setVisibility(View.GONE);
                        conversionIconView.setVisibility(View.GONE);
                    }
                    // Clearing the foreign amount also clears the converted field, and through its
                    // watcher the FX amount becomes empty.
                    internationalAmountEditText.setText("");
                }
            }
        });
        internationalAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String amount = internationalAmountEditText.getText().toString();
                // Only FX transactions take the amount from this field. Other flows take it from
                // the main amount watcher.
                if (payViewModel.isFxTransaction()) payViewModel.setAmount(amount);
            }
        });
        internationalCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Stores whether the international terms are accepted, then refreshes so the model can
            // re-evaluate.
            payViewModel.internationalChecked = isChecked;
            payViewModel.refresh();
        });
        // Pops back one destination.
        changePlanButton.setOnClickListener(it -> {
            NavHostFragment.Companion.findNavController(this).popBackStack();
        });

        // Prefers a non-empty nickname and falls back to the registered bank name. When both are
        // null or empty, the name and the initial views keep their layout text.
        if (payViewModel.payee.getNickName() != null && !payViewModel.payee.getNickName().isEmpty()) {
            payeeDisplayName = payViewModel.payee.getNickName();
        } else {
            payeeDisplayName = payViewModel.payee.getRegisteredBankName();
        }
        if (payeeDisplayName != null && !payeeDisplayName.equals("")) {
            // Request money shows "Requesting" before the name. Top-up, QR and collect-request
            // modes show the bare name. Other modes show "Paying" before the name, or add " Cash
            // Withdrawal" after it for a UPI_ATM payee.
            if (mode != null && mode.contains("requestMoney")) {
                receiverNameView.setText(getString(R.string.requesting) + " " + payeeDisplayName);
            } else if (mode != null && (mode.contains("dorvoZoTopUp") || mode.contains("QR") || mode.contains("payCollectRequest"))) {
                receiverNameView.setText("" + payeeDisplayName);
            } else {
                if (payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().equals("UPI_ATM")) {
                    receiverNameView.setText(payeeDisplayName + " Cash Withdrawal");
                } else {
                    receiverNameView.setText(getString(R.string.paying) + " " + payeeDisplayName);
                }
            }
            // Locale.ROOT keeps the upper-casing independent of the device language.
            firstLetterView.setText(payeeDisplayName.substring(0, 1).toUpperCase(Locale.ROOT));
        }


        // The secondary line depends on the payee type. bankAccount and selfTransfer show the bank
        // name with the last four account digits after "-", or after " Overdraft Account -" for an
        // overdraft self-transfer. UPI_OD uses the overdraft form, contact shows the mobile
        // number, a type containing "bbps" shows the first bbps parameter, and anything else shows
        // the VPA. For example, account "1234567890" gives "-7890", and numbers of four characters
        // or fewer are shown whole. The "bbps" test is case-sensitive, while the others ignore
        // case.
        receiverIdText.setText((payViewModel.payee.getPayeeType() != null && (payViewModel.payee.getPayeeType().equalsIgnoreCase("bankAccount") || payViewModel.payee.getPayeeType().equalsIgnoreCase("selfTransfer"))) ? (payViewModel.payee.isOverdraftSelfTransfer() ? payViewModel.payee.getBankName() + " Overdraft Account -" + (payViewModel.payee.getAccountNumber().length() > 4 ? payViewModel.payee.getAccountNumber().substring(payViewModel.payee.getAccountNumber().length() - 4, payViewModel.payee.getAccountNumber().length()) : payViewModel.payee.getAccountNumber()) : payViewModel.payee.getBankName() + "-" + (payViewModel.payee.getAccountNumber().length() > 4 ? payViewModel.payee.getAccountNumber().substring(payViewModel.payee.getAccountNumber().length() - 4, payViewModel.payee.getAccountNumber().length()) : payViewModel.payee.getAccountNumber())) : payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().equalsIgnoreCase("UPI_OD") ? payViewModel.payee.getBankName() + " Overdraft Account -" + (payViewModel.payee.getAccountNumber().length() > 4 ? payViewModel.payee.getAccountNumber().substring(payViewModel.payee.getAccountNumber().length() - 4, payViewModel.payee.getAccountNumber().length()) : payViewModel.payee.getAccountNumber()) : payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().equalsIgnoreCase("contact") ? payViewModel.payee.getMobileNumber() : payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().contains("bbps") ? payViewModel.payee.getBbpsFirstParamValue() : payViewModel.payee.getVpa());
        // The verified badge shows only when isMerchantVerified equals "true", ignoring case.
        verifiedLayout.setVisibility(payViewModel.payee.getIsMerchantVerified() != null && payViewModel.payee.getIsMerchantVerified().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
        // Setting the text fires the amount watcher, so the model also receives the default
        // amount. The field is locked when the model already has an amount, and focus is requested
        // only when it stays editable.
        amountEditText.setText(payViewModel.getDefaultAmount());
        amountEditText.setEnabled(!payViewModel.hasAmount());
        if (!payViewModel.hasAmount()) {
            Utility.requestFocusDelayed(amountEditText, requireActivity());
        }
        // Taps on these two views are handled by dispatcher classes that receive this fragment and
        // an action number.
        enterAmountLayout.setOnClickListener(new ClickDispatcher(this, 10));
        addTipView.setOnClickListener(new app.accounts.ClickDispatcher(this, 8));

        // This setText fires the note watcher, which writes the remark back to the model and
        // refreshes it. The field is locked when the model supplies a fixed remark.
        noteEditText.setText(payViewModel.getRemarkText());
        noteEditText.setEnabled(!payViewModel.hasRemark());
        submitButton.setText(payViewModel.getPayButtonText(getActivity()));

        payeeMessageView.setText(payViewModel.getPayeeMessage());
        recurMandateNoteLayout.setVisibility(View.GONE);

        payeeMessageView.setVisibility(payViewModel.getPayeeMessageVisibility());
        // Gift-card and gift-voucher bill modes always hide the bill image, whatever the model
        // reports.
        billImageView.setVisibility(!mode.contains("bbpsGiftCard") && !mode.contains("bbpsGiftVoucher") ? payViewModel.getBillImageVisibility() : View.GONE);
        dataDetailsBar.setVisibility(payViewModel.getDataBarVisibility());
        noteEditText.setVisibility(payViewModel.getNoteVisibility());
        operatorImageView.setVisibility(payViewModel.getOperatorVisibility());

        simIconView.setVisibility(payViewModel.getSimIconVisibility());
        // The data and validity labels are always filled. Whether they appear depends on the data
        // bar's visibility.
        dataTextView.setText("Data " + payViewModel.payee.getData());
        validityTextView.setText("Validity " + payViewModel.payee.getPlanValidity());
        firstLetterView.setVisibility(payViewModel.getFirstLetterVisibility());
        requestMoneyTextView.setVisibility(payViewModel.getRequestMoneyVisibility());
        int size = firstLetterView.getWidth();
        // Gives the initial letter an oval background in a random opaque colour, so the colour
        // changes each time the view is created.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(size, size);
        Random random = new Random();
        drawable.setColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));// Background color
        firstLetterView.setBackground(drawable);

        // Only a mode equal to "mobileRecharge", ignoring case, loads an operator logo. The image
        // path is built from a fixed base, the normalised operator name and ".png", and the
        // default SIM logo is shown while loading and on error.
        if (mode.equalsIgnoreCase("mobileRecharge")) {

            String fromDevices = "https://cdn.example/Network+provider+logo/Network+provider+logo/";
            String icon = Utility.normalizeOperatorName(payViewModel.payee.getRegisteredBankName());
            String url = fromDevices + icon + ".png";
            RequestBuilder a = (RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(url).placeholder(R.drawable.defaultsimlogo)).error(R.drawable.defaultsimlogo);
            a.into(operatorImageView);
        }
        // Only a mode equal to "bbps", and not longer bbps modes, uses the biller icon. The icon
        // replaces the SIM and letter views only when its URL is non-empty.
        if (mode.equalsIgnoreCase("bbps")) {
            String icon = payViewModel.billerResponse.getBlrIconURL();
            if (icon != null && !icon.isEmpty()) {
                operatorImageView.setVisibility(View.VISIBLE);
                simIconView.setVisibility(View.GONE);
                firstLetterView.setVisibility(View.GONE);
                Glide.with(getActivity()).load(icon).into(operatorImageView);
            }
        }
        // For icons, a UPI_ATM payee wins over a UPI Lite top-up, which wins over a TaltaZo
        // recharge. Only the TaltaZo case also replaces the receiver name.
        if (payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().equals("UPI_ATM")) {
            operatorImageView.setImageResource(R.drawable.iccw_img);
            operatorImageView.setVisibility(View.VISIBLE);
            firstLetterView.setVisibility(View.GONE);
        } else if (mode.contains("dorvoZoTopUp")) {
            operatorImageView.setImageResource(R.drawable.ic_upi_lite);
            receiverIdText.setVisibility(View.GONE);
        } else if (payViewModel.payee != null && payViewModel.payee.isYesBankTaltaZoRecharge()) {
            operatorImageView.setImageResource(R.drawable.yb_taltazo);
            operatorImageView.setVisibility(View.VISIBLE);
            firstLetterView.setVisibility(View.GONE);
            receiverNameView.setText(getString(R.string.taltaZo_Recharge));
        }

        // These observer classes receive this fragment and update its public views when the
        // model's values change.
        payViewModel.bankAccountEnabled.observe(getViewLifecycleOwner(), new BankAccountEnabledObserver(this));
        payViewModel.textValue.observe(getViewLifecycleOwner(), new StringTextObserver(this));
        payViewModel.amountText.observe(getViewLifecycleOwner(), new AmountTextObserver(this));
        // The default date is the day after today in "dd MMM yyyy" form, using the default locale.
        // If formatting throws, the date text is empty, and the model's selectedDate is set from
        // whatever is displayed.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        String tomorrowDate;
        try {
            tomorrowDate = new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime());
        } catch (Exception e) {
            e.getMessage();
            tomorrowDate = "";
        }
        dateView.setText(tomorrowDate);
        qrInfoView.setText(payViewModel.getQrInfo(getActivity()));
        payViewModel.selectedDate = dateView.getText().toString();
        payViewModel.refresh();
        // The date section appears only for the request-money model.
        validLayout.setVisibility(payViewModel instanceof RequestMoneyAmountFragment ? View.VISIBLE : View.GONE);
        // FX transactions swap the normal amount row for the foreign-currency rows. The converted
        // field and its icons start visible only when a base amount is preset. Otherwise the
        // dollar watcher shows them once typing begins.
        enterAmountLayout.setVisibility(payViewModel.isFxTransaction() ? View.GONE : View.VISIBLE);
        dollarLayout.setVisibility(payViewModel.isFxTransaction() ? View.VISIBLE : View.GONE);
        internationalLayout.setVisibility(payViewModel.isFxTransaction() ? View.VISIBLE : View.GONE);
        internationalTermsLayout.setVisibility(payViewModel.isFxTransaction() ? View.VISIBLE : View.GONE);
        internationalLogoView.setVisibility(payViewModel.isFxTransaction() ? View.VISIBLE : View.GONE);
        internationalAmountEditText.setVisibility(payViewModel.hasBaseAmount() ? View.VISIBLE : View.GONE);
        rupeeInternationalIcon.setVisibility(payViewModel.hasBaseAmount() ? View.VISIBLE : View.GONE);
        conversionIconView.setVisibility(payViewModel.hasBaseAmount() ? View.VISIBLE : View.GONE);
        currencyIconView.setText(payViewModel.getBaseCurrency());
        // This setText fires the dollar watcher, which computes a converted amount. The next line
        // then overwrites it with the model's own converted amount, so the order of these two
        // calls decides what is shown.
        dollarEditText.setText(payViewModel.getBaseAmount());
        internationalAmountEditText.setText(payViewModel.getConvertedAmount());
        conversionNumberView.setText(payViewModel.getFxRateLabel());
        markupNumberView.setText(payViewModel.getMarkupLabel());
        dollarEditText.setEnabled(!payViewModel.hasBaseAmount());
        internationalAmountEditText.setEnabled(!payViewModel.hasBaseAmount());
        dollarEditText.setHint(!payViewModel.hasBaseAmount() ? "Enter Amount" : "");

        payViewModel.amountError.observe(getViewLifecycleOwner(), new ErrorVisibilityObserver(this));
        amountRecycler.setVisibility(payViewModel.getAmountChoicesVisibility());
        List<String> choices;
        // The preset chips are 500, 700 and 1000 for an "Initial Top up" payee, and 200, 500 and
        // 1000 otherwise.
        if (payViewModel.payee.getNickName() != null && payViewModel.payee.getNickName().equalsIgnoreCase("Initial Top up")) {
            choices = new ArrayList<>(Arrays.asList("500", "700", "1000"));
        } else {
            choices = new ArrayList<>(Arrays.asList("200", "500", "1000"));
        }
        amountAdapter = new AmountAdapter(choices, this, 2, 0, 0, R.color.textcolor);
        amountRecycler.setAdapter(amountAdapter);
        // When the chips are visible and the payee has no initial amount, the first chip is
        // selected at once. onSelected then fills the amount field with 500 or 200.
        if (payViewModel.getAmountChoicesVisibility() == View.VISIBLE && TextUtils.isEmpty(payViewModel.payee.getInitialAmount())) {
            this.onSelected(0, choices.get(0));
        }

        NavController navController = NavHostFragment.Companion.findNavController(this);
        // Listens for a "mode" value in this destination's SavedStateHandle, so a screen that
        // returns a result under that key reaches TopUpModeObserver.
        navController.getCurrentBackStackEntry().getSavedStateHandle().getLiveData("mode").observe(getViewLifecycleOwner(), new TopUpModeObserver(this));
        // Each tap builds a new date dialog. Dates run from 24 hours after now up to the
        // configured number of days ahead minus one day. MAX_DAYS_REQUEST_ALLOWED comes from the
        // login response, and the limit is 45 when that response or its parameters are missing.
        // With 45, the last selectable day is 44 days ahead.
        calendarArrowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                calendarDialog = new Dialog(getActivity(), R.style.DialogTheme);
                calendarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                calendarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                calendarDialog.setContentView(R.layout.layout_calender);
                datePicker = calendarDialog.findViewById(R.id.datePicker1);
                calendarDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                datePicker.setVisibility(View.VISIBLE);
                long now = System.currentTimeMillis();
                // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day, which fits in an int before it is
                // widened.
                long tomorrow = now + (24 * 60 * 60 * 1000);
                datePicker.setMinDate(tomorrow);
                Calendar max = (Calendar) Calendar.getInstance().clone();
                int maxAllowed = (MainActivity.loginPasscodeResponse != null && MainActivity.loginPasscodeResponse.getParameters() != null) ? Utility.parseIntSafe(MainActivity.loginPasscodeResponse.getParameters().getMax_DAYS_REQUEST_ALLOWED()) : 45;
                max.add(Calendar.DAY_OF_MONTH, maxAllowed);
                datePicker.setMaxDate(max.getTimeInMillis() - (24 * 60 * 60 * 1000));
                TextView ok = calendarDialog.findViewById(R.id.ok_cl);
                TextView cancel = calendarDialog.findViewById(R.id.cancel_cl);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        calendarDialog.dismiss();
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DatePicker months start at zero, hence the + 1. The pieces are not
                        // zero-padded, so a date in March may read "<year>-3-7" before formatDate
                        // reformats it for display.
                        String selectedDate = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                        String formattedDate = ConstantMethods.formatDate(selectedDate, "dd MMM yyyy", "yyyy-MM-dd");
                        dateView.setText(formattedDate);
                        // Stores the displayed text, the same way the default date was stored, and
                        // refreshes the model.
                        payViewModel.selectedDate = dateView.getText().toString();
                        payViewModel.refresh();
                        calendarDialog.dismiss();
                    }
                });

                calendarDialog.show();
            }
        });

        // Taps on the date text go through ViewClickListener with action 9.
        dateView.setOnClickListener(new ViewClickListener(this, 9));

        // Payment needs an active SIM. Without READ_PHONE_STATE, or if the lookup throws, the list
        // stays empty and the tap stops at the "No sim found" message. With a fee on a credit
        // account, a confirmation sheet is shown first. Otherwise the model proceeds straight
        // away.
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Context context = requireContext();

                List<SubscriptionInfo> subscriptionInfos = new ArrayList<>();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        subscriptionInfos = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
                        Objects.toString(subscriptionInfos);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                if (subscriptionInfos == null || subscriptionInfos.isEmpty()) {
                    Snackbar.make(v, "No sim found", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // The fee sheet applies only when a convenience fee is set and the selected
                // account type is in creditAccountTypes, the same rule updateTotalAmount uses.
                if (payViewModel.convenienceFee != null && !TextUtils.isEmpty(payViewModel.convenienceFee) && ConstantMethods.creditAccountTypes.contains(payViewModel.selectedAccount.getAccount().getType())) {
                    Dialog dialog = new Dialog(requireContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.billsummery_convenience_popup);
                    // Non-cancelable, so the back key and outside touches do not dismiss it.
                    dialog.setCancelable(false);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.BOTTOM;
                    dialog.show();
                    // Attributes are copied from the window and applied after show, so the sheet
                    // spans the width and sits at the bottom.
                    window.setAttributes(layoutParams);
                    TextView amount = dialog.findViewById(R.id.amount);
                    TextView tip1_Text = dialog.findViewById(R.id.tipAmount);
                    TextView convenienceFee = dialog.findViewById(R.id.convenience_fee);
                    TextView totalAmount = dialog.findViewById(R.id.total_payable_amount);
                    ImageView cancelPopupImageView = dialog.findViewById(R.id.cancel_btn);
                    RelativeLayout tipAmountLayout = dialog.findViewById(R.id.tip1_layout);
                    View icInfo = dialog.findViewById(R.id.icInfo);
                    TextView payNow = dialog.findViewById(R.id.pay_now);
                    amount.setText((ConstantMethods.currencySymbol + ConstantMethods.formatAmountIndian(Utility.formatAmount(payViewModel.scanResult.getValue().getScanResult().getAmount()))));
                    convenienceFee.setText((ConstantMethods.currencySymbol + ConstantMethods.formatAmountIndian(payViewModel.convenienceFee)));

                    icInfo.setOnClickListener(new MultiActionClickListener(0, UpiPayAmountFragment.this, icInfo));
                    // The total is recomputed from the formatted sheet texts, because
                    // parseAmountText strips the currency symbol and the grouping commas. For
                    // example, amount text of 1,000.00 and fee text of 10.00 give 1010.
                    double amountValue = parseAmountText(amount);
                    double feeValue = parseAmountText(convenienceFee);
                    double totalValue = amountValue + feeValue;
                    // The tip is added only while the tip badge is visible.
                    if (tipAddedIcon.getVisibility() == View.VISIBLE) {
                        double tipValue = parseAmountText(tipEditText);
                        tipAmountLayout.setVisibility(View.VISIBLE);
                        tip1_Text.setText((ConstantMethods.currencySymbol + ConstantMethods.formatAmountIndian(tipEditText.getText().toString())));
                        totalValue += tipValue;
                    }
                    totalAmount.setText("\u20b9" + ConstantMethods.formatAmountIndian(Utility.formatAmount(String.valueOf(totalValue))));
                    // Pay-now is handled by DialogClickListener, which receives this fragment and
                    // the dialog. The close image is handled by DismissClickListener.
                    payNow.setOnClickListener(new DialogClickListener(UpiPayAmountFragment.this, dialog, 0));
                    cancelPopupImageView.setOnClickListener(new DismissClickListener(dialog, 0));
                } else {
                    // A repeated top-up proceeds as a regular top-up
                    if ("dorvoZoTopUpAgain".equals(mode)) {
                        mode = "dorvoZoTopUp";
                    }

                    // Blocks double taps for two seconds
                    submitButton.setEnabled(false);
                    // The handler re-enables the button after 2000 ms whatever the outcome.
                    // Results return through the observers registered below.
                    new Handler().postDelayed(() -> {
                        submitButton.setEnabled(true);
                    }, 2000L);
                    payViewModel.onProceed(getActivity(), UpiPayAmountFragment.this);
                }
            }
        });
        // The button has two roles. While its text equals the "okay" string it pops back, and
        // otherwise it opens bank selection with "noBankFound". showBottomButton sets the text
        // that decides which role applies.
        addBankAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (addBankAccountButton.getText().equals(getString(R.string.okay))) {
                    NavHostFragment.Companion.findNavController(UpiPayAmountFragment.this).popBackStack();
                } else {
                    NavHostFragment.Companion.findNavController(UpiPayAmountFragment.this).navigate(new ActionUpiPayAmountToBankSelectionArgs("noBankFound"));
                }


            }
        });

        // Models that use showsLoader get the full-screen child loader, added for 0 and removed
        // for any other value. Other models use the progress dialog.
        payViewModel.progressVisibility.observe(getViewLifecycleOwner(), it -> {
            if (payViewModel.showsLoader()) {
                showPayLoader(UpiPayAmountFragment.this, it);
            } else {
                Utility.toggleProgressDialog(permissionHelper, getActivity(), it);
            }
        });
        // For loader models, the full-screen loader is removed and the dialog follows loaderState.
        payViewModel.loaderState.observe(getViewLifecycleOwner(), loaderState -> {
            if (payViewModel.showsLoader()) {
                showPayLoader(UpiPayAmountFragment.this, View.GONE);
                Utility.toggleProgressDialog(permissionHelper, getActivity(), loaderState);
            }
        });
        payViewModel.electricityResult.observe(getViewLifecycleOwner(), new com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler(this, 10));

        // "Initial_top_up_aborted" unbinds the device using the selected account's reference id,
        // and tries again with null if that fails. "top_up_aborted" sets the return flag and
        // refetches accounts, so the vpaAccounts observer then goes back. "toHomePage" pops to
        // home and keeps it. An API failure shows a dialog whose code 101 leads home. A UPI_ATM
        // payee gets an error dialog without a listener, and any other message is shown as a
        // toast.
        payViewModel.statusMessage.observe(getViewLifecycleOwner(), message -> {
            if (message.equals("Initial_top_up_aborted")) {
                boolean unbindSuccess = Utility.unbindDeviceFromAccounts(requireActivity(), payViewModel.selectedAccount.getAccount().getReferenceId());
                if (!unbindSuccess) {
                    Utility.unbindDeviceFromAccounts(requireActivity(), null);
                }
            } else if (message.equals("top_up_aborted")) {
                returnToHomeOnPaymentDone = true;
                dorvoZoViewModel.fetchAccounts(getActivity());
            } else if (message.equals("toHomePage")) {
                NavHostFragment.Companion.findNavController(UpiPayAmountFragment.this).popBackStack(R.id.HomePageFragment, false);
            } else if (message.equals(ApiHandle.API_FAILURE.toString())) {
                ConstantMethods.showConfirmDialog(requireActivity(),
                        requireActivity().getString(R.string.Oopss_We_are_facing_some_issue_Please_check_after_sometime),
                        "",
                        requireActivity().getString(R.string.okay),
                        "",
                        REQUEST_CODE_UPI_OVERLAY,
                        UpiPayAmountFragment.this);
            } else if (payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().equals("UPI_ATM")) {
                ConstantMethods.showConfirmDialog(getActivity(), requireActivity().getString(R.string.error), message, requireActivity().getString(R.string.okay), "", REQUEST_CODE_NONE, null);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });

        // Copies the scanned per-transaction limit and verification into the payee and redraws the
        // name, the initial, the VPA and the note. The convenience fee is taken from the split
        // data and formatted, or set to "" when the split data gives none. The tip button is shown
        // when enTips is "Y", ignoring case, and is never hidden here. Any exception is dropped,
        // which can leave the fields partly updated.
        payViewModel.scanResult.observe(getViewLifecycleOwner(), scanResult -> {
            try {
                ResponseScanQr scanResponse = scanResult;

                ResponseSavePayee result = scanResponse.getVpa();
                ScanResult scan = scanResponse.getScanResult();
                payViewModel.payee.setPerTxnLimit(result.getPerTxnLimit());
                payViewModel.payee.setIsMerchantVerified(result.getIsMerchantVerified());
                verifiedLayout.setVisibility(payViewModel.payee.getIsMerchantVerified() != null && payViewModel.payee.getIsMerchantVerified().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
                receiverNameView.setText(getString(R.string.paying) + " " + result.getRegisteredBankName());
                firstLetterView.setText(result.getRegisteredBankName().substring(0, 1).toUpperCase(Locale.ROOT));
                receiverIdText.setText(result.getVpa());
                noteEditText.setText(payViewModel.getRemarkText());
                noteEditText.setEnabled(!payViewModel.hasRemark());
                String amount = null;
                if (scan.getSplit() != null) {
                    amount = Utility.extractConvenienceFee(scan.getSplit());
                }
                if (!TextUtils.isEmpty(amount)) {
                    payViewModel.convenienceFee = Utility.formatAmount(amount);
                } else {
                    payViewModel.convenienceFee = "";
                }
                if (!TextUtils.isEmpty(scan.getEnTips()) && scan.getEnTips().equalsIgnoreCase("Y")) {

                    addTipView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        });
        payViewModel.errorMessage.observe(getViewLifecycleOwner(), errorMessage -> {
            if (errorMessage != null) {
                // Code 102 makes onItemSelected pop one screen after the dialog.
                ConstantMethods.showConfirmDialog(getActivity(), requireActivity().getString(R.string.error), errorMessage, requireActivity().getString(R.string.okay), "", REQUEST_CODE_ERROR_DISPLAY, UpiPayAmountFragment.this);
            }
        });

        // The progress indicator is hidden first for every code. ZM, Z8, Z7, M16 and Z9 label the
        // button "okay" for a UPI_ATM payee and "retry" otherwise. Z6, U30 and U16-959 use "okay".
        // JPFP uses "withdraw cash" when the mode is exactly "UPI_ATM", "okay" for a UPI_ATM
        // payee, and "pay now" otherwise. showErrorCode then decides whether the button is
        // enabled. JPCL shows the error area, and all other codes are ignored.
        payViewModel.resultCode.observe(getViewLifecycleOwner(), it -> {
            payViewModel.progressVisibility.setValue(View.GONE);
            if (it.equals("ZM") || it.equals("Z6") || it.equals("Z9") || it.equals("Z8") || it.equals("Z7") || it.equals("JPFP") || it.equals("U30") || it.equals("M16") || it.equals("U16-959")) {
                if (it.equals("ZM") || it.equals("Z8") || it.equals("Z7") || it.equals("M16") || it.equals("Z9")) {
                    if (payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().contains("UPI_ATM")) {
                        payViewModel.showError(getString(R.string.okay));
                    } else {
                        payViewModel.showError(getString(R.string.retry));
                    }
                } else if (it.equals("Z6") || it.equals("U30") || it.equals("U16-959")) {
                    payViewModel.showError(getString(R.string.okay));
                } else {
                    if (mode.equals("UPI_ATM")) {
                        payViewModel.showError(getString(R.string.withdraw_cash));
                    } else {
                        if (payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().contains("UPI_ATM")) {
                            payViewModel.showError(getString(R.string.okay));
                        } else {
                            payViewModel.showError(getString(R.string.pay_now));

                        }
                    }
                }

                showErrorCode(it);

            } else if (it.equals("JPCL")) {
                ViewGroup.LayoutParams params = requestNowButtonLayout.getLayoutParams();
                // 150 dp is converted to pixels using the display density, so a density of 3.0
                // gives 450 px.
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                requestNowButtonLayout.setLayoutParams(params);
                errorLayout.setVisibility(View.VISIBLE);
                payViewModel.showError("Done");
            }

        });
        // For an "Initial Top up" payee, the result is stored and the accounts are refetched, so
        // navigation waits until the account list has been refreshed and saved. Other payees go
        // straight to transaction details.
        payViewModel.sendMoneyResult.observe(getViewLifecycleOwner(), sendMoneyResponse -> {
            if (payViewModel.payee != null && payViewModel.payee.getNickName() != null && payViewModel.payee.getNickName().equalsIgnoreCase("Initial Top up")) {
                this.sendMoneyResponse = sendMoneyResponse;
                dorvoZoViewModel.fetchAccounts(getActivity());
            } else {
                navigateAfterSend(UpiPayAmountFragment.this, sendMoneyResponse, payViewModel.getBillerResponse());

            }
        });

        payViewModel.requestSendMoneyResult.observe(getViewLifecycleOwner(), requestSendMoneyResponse -> {
            BillerResponse billerResponse = payViewModel.getBillerResponse();
            NavController controller = NavHostFragment.Companion.findNavController(UpiPayAmountFragment.this);
            // Opens the bill-status destination with the biller, the response and the current
            // mode.
            Utility.navigateSafely(controller, new ActionUpiPayAmountToBillStatusArgs(billerResponse, requestSendMoneyResponse, mode));
        });

        if (payViewModel instanceof GenerateQrAmountFragment) {
            // Registered only for the QR-generation model, and navigates to the QR screen with
            // fromScreen set to "QR".
            payViewModel.qrRequest.observe(getViewLifecycleOwner(), requestGenerateQrResponse -> {
                NavController navController12 = NavHostFragment.Companion.findNavController(UpiPayAmountFragment.this);
                Map<String, String> args = new HashMap<String, String>();
                args.put("fromScreen", "QR");
                Bundle bundle12 = new Bundle();
                if (args.containsKey("fromScreen")) {
                    String data = args.get("fromScreen");
                    bundle12.putString("fromScreen", data);

                }
                navController12.navigate(R.id.action_UpiPayAmountFragment_to_upiQrMainFragment, bundle12, null);

            });
        }
        payViewModel.buttonText.observe(getViewLifecycleOwner(), text -> submitButton.setText(text));

        // Opens the pending-info destination with the pending result under the "pending" key.
        payViewModel.pendingResult.observe(getViewLifecycleOwner(), it -> {
            NavController navController12 = NavHostFragment.Companion.findNavController(UpiPayAmountFragment.this);
            Bundle bundle12 = new Bundle();
            bundle12.putSerializable("pending", it);
            navController12.navigate(R.id.pending_info_main, bundle12, null);
        });

        // These observer classes receive this fragment together with an action number.
        payViewModel.resultEvent.observe(getViewLifecycleOwner(), new androidx.camera.camera2.internal.MergedScreenObserver(this, 14));
        payViewModel.fragmentResult.observe(getViewLifecycleOwner(), new com.bravevex.Billpayments.ElectricityBills.view.FragmentResultObserver(this, 11));

        view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same exit path as other back navigation, which also clears the model's
                // amount and remark.
                navigateBack();
            }
        });
        // The pay image's bottom margin is 204 dp for most modes and 121 dp for modes containing
        // "requestMoney" or "QR".
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) payImageView.getLayoutParams();
        if (!mode.contains("requestMoney") && !mode.contains("QR")) {
            params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 204, requireContext().getResources().getDisplayMetrics());
        } else {
            params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 121, requireContext().getResources().getDisplayMetrics());
        }

    }

    /**
     * Called from the child bank section. The checks run in order: an account type of "dorvoZo",
     * ignoring case, opens bank selection with that type. Otherwise a UPI_ATM payee opens bank
     * selection with "UPI_ATM", and a payee type containing "mandateSBMD" opens it with that
     * value. Anything else opens the credit-card destination with the account type.
     */
    @Override
    public void openAccountMode(String accountType) {
        NavController navController = NavHostFragment.Companion.findNavController(this);
        if (accountType.equalsIgnoreCase("dorvoZo")) {

            Utility.navigateSafely(navController, new ActionUpiPayAmountToBankSelectionArgs(accountType));
        } else if (payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().contains("UPI_ATM")) {
            Utility.navigateSafely(navController, new ActionUpiPayAmountToBankSelectionArgs("UPI_ATM"));
        } else if (payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().contains("mandateSBMD")) {
            Utility.navigateSafely(navController, new ActionUpiPayAmountToBankSelectionArgs("mandateSBMD"));
        } else {
            Utility.navigateSafely(navController, new ActionUpiPayAmountToCreditCardArgs(accountType));
        }
    }

    /**
     * A null label becomes "". The label is passed to payViewModel.showError, the same call the
     * result-code handler uses with labels such as "retry" or "okay".
     */
    @Override
    public void setButtonLabel(String label) {
        if (label == null) label = "";
        payViewModel.showError(label);
    }

    /**
     * Clears MainActivity.stringList and the model's amount and remark before leaving, so an
     * activity-scoped model does not bring stale input to the next visit. The exit then depends on
     * the mode. The intent modes, matched exactly and ignoring case, finish the activity with
     * RESULT_OK and an empty "response" extra. Top-up modes return to the activation or auto-load
     * screen, or open UPI Lite history. Other flows pop back through the stack.
     */
    @Override
    public void navigateBack() {
        MainActivity.stringList = new ArrayList<>();
        payViewModel.setAmount("");
        payViewModel.remark = "";
        payViewModel.refresh();
        if (mode.equalsIgnoreCase("scanIntent") || mode.equalsIgnoreCase("mandateIntent") || mode.equalsIgnoreCase("mandateIntentSBMD")) {
            Intent intent = new Intent();
            intent.putExtra("response", "");
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (mode.contains("dorvoZoTopUp")) {
            boolean accountActivateFlow = false;
            boolean autoloadsuccess = false;
            // When isAutoLiteActive is set, both pops are skipped and UPI Lite history always opens.
            // Otherwise history opens only if neither the activation nor the auto-load screen is
            // on the back stack.
            if (!ConstantMethods.isAutoLiteActive) {
                accountActivateFlow = NavHostFragment.Companion.findNavController(this).popBackStack(R.id.activateDorvoZoFragment, false);
                autoloadsuccess = NavHostFragment.Companion.findNavController(this).popBackStack(R.id.setAutoLoadFragment, false);

            }
            if (!accountActivateFlow && !autoloadsuccess) {
                NavHostFragment.Companion.findNavController(this).navigate(R.id.action_UpiPayAmountFragment_to_DorvoZoHistoryFragment, null, null);
            }

        } else if (payViewModel.payee.isTransactionListEmpty()) {
            // Both pops run in sequence, so the second looks at the stack left by the first. Home
            // is the fallback only when neither target was found.
            boolean poppedToUpiPayment = NavHostFragment.Companion.findNavController(this).popBackStack(R.id.upiPaymentFragment, false);
            boolean poppedToUpiMobile = NavHostFragment.Companion.findNavController(this).popBackStack(R.id.upiMobileFragment, false);
            if (!poppedToUpiPayment && !poppedToUpiMobile) {
                NavHostFragment.Companion.findNavController(this).popBackStack(R.id.HomePageFragment, false);
            }

        } else {
            // Tries the scan screen and then the send-money screen, and falls back to a single pop
            // when neither is on the stack.
            boolean qrScanScreen = NavHostFragment.Companion.findNavController(this).popBackStack(R.id.ScanQrFragment, false);
            boolean b1 = NavHostFragment.Companion.findNavController(this).popBackStack(R.id.SendMoneyFragment, false);
            if (!qrScanScreen && !b1) {
                NavHostFragment.Companion.findNavController(this).popBackStack();
            }

        }
    }

    /**
     * When it is 0, the secondary button is shown with the given text and the pay button is
     * hidden. Any other value reverses this. The text matters because the secondary button's click
     * handler compares it with the "okay" string.
     */
    @Override
    public void showBottomButton(String text, Integer it) {
        if (it == 0) {
            if (text.equals(getString(R.string.okay))) {
                addBankAccountButton.setText(getString(R.string.okay));
            } else {
                addBankAccountButton.setText(text);
            }
            addBankAccountButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        } else {
            addBankAccountButton.setText(text);
            addBankAccountButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setSelectedAccount(VpaBankAccount selectedAccount) {
        // The selected account drives the credit-fee checks in the submit handler and
        // updateTotalAmount, and the reference id used when a top-up is aborted.
        payViewModel.selectedAccount = selectedAccount;
    }

    /**
     * Callback from confirm dialogs. The isAdded checks skip navigation when the dialog outlives
     * the fragment.
     */
    @Override
    public void onItemSelected(int requestCode) {
        if (requestCode == REQUEST_CODE_UPI_OVERLAY && isAdded()) {
            NavHostFragment.Companion.findNavController(UpiPayAmountFragment.this).popBackStack(R.id.HomePageFragment, false);

        } else if (requestCode == REQUEST_CODE_ERROR_DISPLAY && isAdded()) {
            NavHostFragment.Companion.findNavController(UpiPayAmountFragment.this).popBackStack();

        }
    }

    /**
     * value selects the chip group, 0 for amount and 1 for tip, and position carries the chip
     * text. Amount chips have "₹" removed and Indian grouping applied, and setting the field fires
     * the amount watcher. A "Custom" tip chip clears the tip field, and other tip chips keep only
     * digits and dots, so "₹20" becomes "20".
     */
    @Override
    public void onSelected(int value, String position) {
        if (value == 0) {
            amountEditText.setText(ConstantMethods.formatAmountIndian((position.replace("\u20b9", ""))));
            amountEditText.setSelection(amountEditText.getText().toString().length());

        } else if (value == 1) {
            if (position.equalsIgnoreCase("Custom")) {
                tipEditText.getText().clear();
            } else {
                tipEditText.setText(position.replaceAll("[^0-9.]", ""));
                tipEditText.setSelection(tipEditText.getText().length());
            }
        }
    }

    @Override
    public void onItemRemoved(int position) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Intentionally saves no instance state
    }

    /**
     * Refreshes the model, then resets the child container to wrap_content so it is measured again
     * for its new content.
     */
    @Override
    public void refreshList() {
        ViewGroup.LayoutParams layoutParams = childFragmentContainer.getLayoutParams();
        payViewModel.refresh();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        childFragmentContainer.setLayoutParams(layoutParams);

    }

    /**
     * Enables the pay button only for the listed codes. currentSetting is true when the payee is
     * not UPI_ATM and has no initial amount. In that case JPFP leaves the button disabled, and
     * otherwise JPFP enables it. For example, JPFP on a UPI_ATM payee enables the button, while
     * JPFP on a plain payee with no initial amount disables it. Any other code, JPCL included,
     * disables it.
     */
    @Override
    public void showErrorCode(String errorCode) {
        ViewGroup.LayoutParams layoutParams = childFragmentContainer.getLayoutParams();
        boolean currentSetting = !(payViewModel.payee.getPayeeType() != null && payViewModel.payee.getPayeeType().equals("UPI_ATM")) && TextUtils.isEmpty(payViewModel.payee.getInitialAmount());
        submitButton.setEnabled(currentSetting
                ? errorCode.equals("Z6") || errorCode.equals("ZM") || errorCode.equals("Z8") || errorCode.equals("Z7") || errorCode.equals("U30") || errorCode.equals("Z9") || errorCode.equals("M16") || errorCode.equals("U16-959")
                : errorCode.equals("Z6") || errorCode.equals("ZM") || errorCode.equals("Z7") || errorCode.equals("Z8") || errorCode.equals("Z9") || errorCode.equals("JPFP") || errorCode.equals("U30") || errorCode.equals("M16") || errorCode.equals("U16-959"));
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        childFragmentContainer.setLayoutParams(layoutParams);

    }

    /**
     * Sets the child graph again with a fresh bundle of payee, collect requests and mode, which
     * restarts child navigation at its start destination. It relies on childNavHost, which is set
     * only when the model shows the pay-bank section.
     */
    public final void openCalendarNav() {
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("ResponseSavePayee", payViewModel.payee);
        bundle3.putSerializable("CollectRequestList", payViewModel.collectRequests);
        bundle3.putString("mode", mode);

        PayBankFragmentArgs.fromBundle(bundle3);
        NavController navController = childNavHost.getNavController();
        navController.setGraph(navController.getNavInflater().inflate(R.navigation.upipaynavigation_graph), bundle3);
    }

}
