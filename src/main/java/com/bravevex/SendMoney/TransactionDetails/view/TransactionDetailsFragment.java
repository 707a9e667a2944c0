/*
 * Builds the receipt screen from a detail view model picked by the mode argument, then keeps it in
 * step with that model through LiveData observers. onCreate picks and restores that model and the
 * other view models. onViewCreated finds the views, wires each button to a method or listener
 * class, registers the observers and binds once. Later replies, such as a status refresh, a
 * verified payee or a coupon rule, come back through those observers, and a new transaction value
 * rebinds the whole view. The mandate dialogs read shared fields such as selectedAutoPayButton and
 * the autoPay dates.
 */
package com.bravevex.SendMoney.TransactionDetails.view;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.banner.model.ConfirmationBannerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.coupon.model.CouponRuleRequest;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.ProgressDialogHolder;
import com.bravevex.utils.Utility;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.accountlink.callbacks.CardVerifyViewModel;
import app.payee.viewmodel.PayeeViewModel;
import app.transaction.detail.BillPaymentItem;
import app.transaction.detail.CollectRequestDetail;
import app.transaction.detail.DorvoZoDetail;
import app.transaction.detail.GiftCardBillItem;
import app.transaction.detail.LiteAutoloadMandateItem;
import app.transaction.detail.MandateDetailItem;
import app.transaction.detail.MandateQrItem;
import app.transaction.detail.OverdraftPayeeDetail;
import app.transaction.detail.ScanPayItem;
import app.transaction.detail.SendMoneyItem;
import app.transaction.detail.TransactionDetailsViewModel;
import app.transactiondetails.listeners.AmountFieldWatcher;
import app.transactiondetails.listeners.AmountInputWatcher;
import app.transactiondetails.listeners.BannerResponseObserver;
import app.transactiondetails.listeners.CopyUtrClickListener;
import app.transactiondetails.listeners.DatePickerClickListener;
import app.transactiondetails.listeners.DateSubmitListener;
import app.transactiondetails.listeners.DetailsResponseObserver;
import app.transactiondetails.listeners.DismissAndShowListener;
import app.transactiondetails.listeners.DismissDialogListener;
import app.transactiondetails.listeners.DorvoZoConsentObserver;
import app.transactiondetails.listeners.HideViewRunnable;
import app.transactiondetails.listeners.PayeeResponseObserver;
import app.transactiondetails.listeners.PaymentDialogClickListener;
import app.transactiondetails.listeners.RaiseComplainDirections;
import app.transactiondetails.listeners.ReviewPromptListener;
import app.transactiondetails.listeners.TransactionAccountCallback;
import app.transactiondetails.listeners.TransactionDetailsClickListener;
import app.transactiondetails.listeners.TransactionDetailsToUpiPayAmountArgs;
import app.transactiondetails.listeners.VpaAccountPredicate;
import dorvozo.DorvoZoViewModel;
import eltetix.CouponViewModel;
import network3.RetrofitFactory;
import network3.YesPayApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.PaymentViewModel;

/**
 * The receipt of one transaction or mandate: status, amount, parties, UTR (copy), share and download
 * of the receipt, pay again, raise a complaint, and for mandates pause, resume, modify and revoke.
 * The mode argument picks the detail view model that decides what is shown.
 */
public class TransactionDetailsFragment extends MainNavFragment {
    public static final int DEFAULT_CODE = 0;

    /**
     * Set once in onCreate to the mode-specific subclass. Every bind and action reads transDetails
     * from it, and the transactionLiveData observer replaces that value when fresh details arrive.
     */
    public TransactionDetailsViewModel transactionViewModel;
    public CouponViewModel couponViewModel;
    public PayeeViewModel payeeViewModel;
    public PaymentViewModel faqHandler;
    public DorvoZoViewModel dorvoZoHandler;
    public CardVerifyViewModel walletViewModel;
    public ReviewManager reviewManager;
    /**
     * loadTransactionDetails passes this to toggleProgressDialog with 0 before the call and with 8
     * in both callbacks, so success and failure make the same closing call.
     */
    public ProgressDialogHolder utilsHelper = new ProgressDialogHolder();
    public ConfirmationBannerResponse bannerResponse;
    public View bannerCardView;
    public ImageView bannerImage;
    public TextView utrText;
    public TextView utrLabel;
    public ImageView convenienceFeeInfoIcon;
    public TextView mandateMsgText;
    /**
     * The details_layout view. writeScreenshot draws only this view, so anything outside it is
     * left out of the saved receipt.
     */
    public View rootView;
    // "download" saves the receipt once storage access is granted; anything else shares it.
    public String pendingAction = "share";
    public String transferType = "";
    /**
     * autoPayStartDate and autoPayEndDate hold the yyyy-MM-dd pause range. The one-month option
     * fills them when confirm is pressed, while the custom option sends whatever they hold at that
     * moment.
     */
    public String autoPayStartDate;
    public String autoPayEndDate;
    public Dialog pauseAutoPayDialog;
    /**
     * Empty means no pause option has been chosen yet; the confirm button acts only once this
     * reads "oneMonth" or "custom".
     */
    public String selectedAutoPayButton = "";
    /**
     * Registered in a field initializer because AndroidX requires activity-result launchers to be
     * registered before the fragment is started. The result goes to ReviewPromptListener, which
     * requestScreenshot also calls directly on newer Android.
     */
    public final ActivityResultLauncher<String> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ReviewPromptListener(this));

    /**
     * The confirm button of the modify dialog is enabled once the amount (after the rupee sign) is a
     * positive number and the date or the amount differs from the mandate's current values.
     */
    public static boolean isAmountValid(TransactionDetailsFragment fragment, String dateText, String amountText,
                                        String currentDate, String currentAmount) {
        // Removes the rupee sign and outer spaces so "₹250" and "250" parse alike; currentAmount
        // is stripped the same way on the last line.
        String amount = amountText.replace("\u20b9", "").trim();
        double value = Utility.parseDoubleSafe(amount);
        // A zero or negative amount keeps confirm disabled whatever the date says.
        if (value <= 0) {
            return false;
        }
        // Otherwise confirm is enabled when the date text differs or the amount differs as a
        // number. With the date unchanged and a current ₹500, typing ₹500.00 gives false because
        // 500.0 equals 500.0, while ₹450 gives true. The date is compared as text, so it must use
        // the same pattern as currentDate.
        return !dateText.equals(currentDate) || value != Utility.parseDoubleSafe(currentAmount.replace("\u20b9", "").trim());
    }

    /** One option of the pause dialog; the custom option also receives the picked range. */
    public static final class PickerCallback {
        public final TransactionDetailsFragment fragment;
        public final String selectedButton;
        /**
         * Locale.ENGLISH keeps the month abbreviation the same in every device language. Each
         * callback owns its formatters, so no SimpleDateFormat instance is shared.
         */
        public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        public final SimpleDateFormat autoPayDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        public PickerCallback(TransactionDetailsFragment fragment, String selectedButton) {
            this.fragment = fragment;
            this.selectedButton = selectedButton;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing argument bundle or mode yields null, which detailModelFor maps to the
        // send-money item.
        String mode = getArguments() != null ? getArguments().getString("mode") : null;
        // ViewModelProvider keys the model by its class, so the same subclass instance comes back
        // after a configuration change; it is then used only through the base type.
        transactionViewModel = (TransactionDetailsViewModel) new ViewModelProvider(this).get(detailModelFor(mode));
        // Runs before transDetails is read at the end of this method, so that read sees whatever
        // restoreState filled in from the arguments.
        transactionViewModel.restoreState(getArguments(), requireActivity());
        couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        payeeViewModel = new ViewModelProvider(this).get(PayeeViewModel.class);
        faqHandler = new ViewModelProvider(this).get(PaymentViewModel.class);
        dorvoZoHandler = new ViewModelProvider(this).get(DorvoZoViewModel.class);
        walletViewModel = new ViewModelProvider(this).get(CardVerifyViewModel.class);
        reviewManager = ReviewManagerFactory.create(requireActivity());
        ResponseSendMoney details = transactionViewModel.transDetails;
        // Falls back to an empty string when there are no details or no payee type, so comparisons
        // on transferType need no null check.
        transferType = details != null && details.getPayeeType() != null ? details.getPayeeType() : "";
    }

    /** The detail view model for a mode; modes no item is made for get the send-money item. */
    public static Class<? extends TransactionDetailsViewModel> detailModelFor(String mode) {
        if (mode == null) {
            return SendMoneyItem.class;
        }
        if (mode.startsWith("liteAutoload")) {
            return LiteAutoloadMandateItem.class;
        }
        // Tested before the plain "mandate" prefix, which would also match these. For example,
        // "mandateQrPay" returns MandateQrItem, while "mandateHistory" falls through to
        // MandateDetailItem.
        if (mode.startsWith("mandateQr") || mode.startsWith("mandateIntent")) {
            return MandateQrItem.class;
        }
        if (mode.startsWith("mandate")) {
            return MandateDetailItem.class;
        }
        // Gift-card modes are tested before the wider "bbps" prefix for the same reason;
        // "giftCardInvoice" is matched exactly because it lacks that prefix.
        if (mode.startsWith("bbpsGiftCard") || mode.equals("giftCardInvoice")) {
            return GiftCardBillItem.class;
        }
        // recharges have no fetched bill: the base item shows their mobile number
        if (mode.startsWith("bbps")) {
            return BillPaymentItem.class;
        }
        if (mode.startsWith("dorvoZo")) {
            return DorvoZoDetail.class;
        }
        if (mode.equals("payCollectRequest") || mode.equals("requestMoney")) {
            return CollectRequestDetail.class;
        }
        if (mode.startsWith("scan")) {
            return ScanPayItem.class;
        }
        if (mode.equals("UPI_OD")) {
            return OverdraftPayeeDetail.class;
        }
        // Any mode not matched above, for example "wallet", falls back to the send-money item, as
        // a null mode does.
        return SendMoneyItem.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_transaction_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.details_layout);
        utrText = view.findViewById(R.id.utrNo);
        utrLabel = view.findViewById(R.id.utrText);
        convenienceFeeInfoIcon = view.findViewById(R.id.icConvenienceFeeInfo);
        mandateMsgText = view.findViewById(R.id.tv_mandate_msg);
        bannerCardView = view.findViewById(R.id.banner_card);
        bannerImage = view.findViewById(R.id.banner_image);

        view.findViewById(R.id.back_btn_details).setOnClickListener(v -> navigateAfterAction());
        view.findViewById(R.id.btn_done_details).setOnClickListener(v -> onDone());
        // One listener class serves both the copy icon and the fee info icon, told apart by the
        // second argument; TransactionDetailsClickListener below works the same way.
        view.findViewById(R.id.utrCopy).setOnClickListener(new CopyUtrClickListener(this, 0));
        convenienceFeeInfoIcon.setOnClickListener(new CopyUtrClickListener(this, 1));
        bannerCardView.setOnClickListener(new TransactionDetailsClickListener(this, 1));
        view.findViewById(R.id.tv_top_up_lite).setOnClickListener(new TransactionDetailsClickListener(this, 0));
        view.findViewById(R.id.tv_refresh_status).setOnClickListener(v -> loadTransactionDetails(true));
        // Share and download differ only in the pendingAction they set before the shared
        // permission path.
        view.findViewById(R.id.btn_share_status).setOnClickListener(v -> requestScreenshot("share"));
        view.findViewById(R.id.btn_download_receipt).setOnClickListener(v -> requestScreenshot("download"));
        view.findViewById(R.id.pay_again).setOnClickListener(v -> payAgain());
        // Passes transDetails and its channel type, so transDetails must be non-null when this is
        // tapped.
        view.findViewById(R.id.tran_raise_complain).setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(new RaiseComplainDirections(transactionViewModel.transDetails, transactionViewModel.transDetails.getChannelType())));
        view.findViewById(R.id.btn_check_balance).setOnClickListener(v -> checkBalance());
        view.findViewById(R.id.btn_pause_autopay).setOnClickListener(v -> showPauseDialog());
        view.findViewById(R.id.btn_resume_autopay).setOnClickListener(v -> showConfirmDialog(true));
        view.findViewById(R.id.btn_revoke_autopay).setOnClickListener(v -> showConfirmDialog(false));
        view.findViewById(R.id.btn_modify_autopay).setOnClickListener(v -> showModifyDialog());

        // Every observer is tied to the view's lifecycle, so it stops when the view is destroyed
        // and is registered again when onViewCreated runs for a new view.
        couponViewModel.getConfirmationBannerResult().observe(getViewLifecycleOwner(), new BannerResponseObserver(this, 0));
        couponViewModel.getLoadingState().observe(getViewLifecycleOwner(), new BannerResponseObserver(this, 1));
        couponViewModel.getCouponRuleResult().observe(getViewLifecycleOwner(), new DetailsResponseObserver(this, 0));
        // Any coupon error, whatever its text, leaves the screen; the message itself is not shown
        // here.
        couponViewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> navigateAfterAction());
        faqHandler.helpSupportResult.observe(getViewLifecycleOwner(), new DetailsResponseObserver(this, 1));
        faqHandler.progressState.observe(getViewLifecycleOwner(), new DetailsResponseObserver(this, 2));
        payeeViewModel.progressStatus.observe(getViewLifecycleOwner(), new PayeeResponseObserver(this, 0));
        // Null results are skipped. A fresh PayeeResponseObserver with code 1 handles each
        // non-null verify reply, which is how payAgain continues.
        payeeViewModel.verifyResult.observe(getViewLifecycleOwner(), model -> {
            if (model != null) {
                new PayeeResponseObserver(this, 1).onChanged(model);
            }
        });
        dorvoZoHandler.dorvoZoConsent.observe(getViewLifecycleOwner(), new DorvoZoConsentObserver(this, 0));
        dorvoZoHandler.loaderVisibility.observe(getViewLifecycleOwner(), new BannerResponseObserver(this, 2));
        walletViewModel.balanceResult.observe(getViewLifecycleOwner(), balance -> {
            if (balance != null) {
                Toast.makeText(getActivity(), ConstantMethods.currencySymbol + balance.getBalance(), Toast.LENGTH_LONG).show();
            }
        });
        transactionViewModel.buttonVisibility.observe(getViewLifecycleOwner(), new PayeeResponseObserver(this, 0));
        transactionViewModel.messageLiveData.observe(getViewLifecycleOwner(), message -> {
            if (!TextUtils.isEmpty(message)) {
                mandateMsgText.setText(message);
                mandateMsgText.setVisibility(View.VISIBLE);
                // HideViewRunnable is posted to the main looper to run 3000 ms later; an empty or
                // null message shows nothing and posts nothing.
                new Handler(Looper.getMainLooper()).postDelayed(new HideViewRunnable(this), 3000);
            }
        });
        transactionViewModel.transactionLiveData.observe(getViewLifecycleOwner(), details -> {
            if (details != null) {
                // transDetails is replaced before bindDetails because bindDetails reads the model,
                // not the emitted value. This is how a refreshed status from
                // loadTransactionDetails reaches the screen.
                transactionViewModel.transDetails = details;
                bindDetails(view);
            }
        });
        transactionViewModel.titleLiveData.observe(getViewLifecycleOwner(), error -> {
            if (!TextUtils.isEmpty(error)) {
                ConstantMethods.showConfirmDialog(requireActivity(), getString(R.string.error), error, getString(R.string.okay), "", 0, null);
            }
        });

        bindDetails(view);
        // The confirmation banner is fetched only for successful transactions, using the amount
        // text; BannerResponseObserver code 0 receives the reply.
        if (transactionViewModel.isSuccessfulTransaction()) {
            couponViewModel.fetchConfirmationBanner(requireActivity(), transactionViewModel.getAmountText());
        }
    }

    /**
     * Fills the amounts, parties, status and action buttons from the model. transDetails must be
     * non-null, since getMandateStatus and getRemarks are called on it directly.
     */
    public void bindDetails(View view) {
        TransactionDetailsViewModel vm = transactionViewModel;
        ResponseSendMoney details = vm.transDetails;
        ((TextView) view.findViewById(R.id.tv_amount)).setText(ConstantMethods.currencySymbol + vm.getAmountText());
        ((TextView) view.findViewById(R.id.tv_payee_name)).setText(vm.getPaymentTitle() + vm.getPayeeName());
        ((TextView) view.findViewById(R.id.tv_payee_vpa)).setText(vm.getPayeeContact());
        ((TextView) view.findViewById(R.id.tv_txn_date)).setText(vm.getTransactionTimestampText());
        ((TextView) view.findViewById(R.id.tv_payer_bank)).setText(vm.getPayerBankName() + " " + vm.getPayerAccountLastDigits());
        TextView statusText = view.findViewById(R.id.status_text);
        // Successful wins over failed, and anything that is neither is shown as pending.
        if (vm.isSuccessfulTransaction()) {
            statusText.setText(R.string.successful);
        } else if (vm.isFailedTransaction()) {
            statusText.setText(R.string.failed);
        } else {
            statusText.setText(R.string.pending);
        }
        // A mandate status, when present, replaces the text just set, so a mandate reading
        // "PAUSED" shows that string instead of Successful.
        if (details.getMandateStatus() != null) {
            statusText.setText(details.getMandateStatus());
        }
        // The UTR (gateway reference) when there is one, otherwise the transaction id.
        if (!TextUtils.isEmpty(vm.getGatewayReferenceId())) {
            utrLabel.setText("UTR");
            utrText.setText(vm.getGatewayReferenceId());
        } else {
            utrLabel.setText(R.string.transaction_id);
            utrText.setText(vm.getGatewayTransactionId());
        }
        TextView remark = view.findViewById(R.id.remarkStatus);
        remark.setText(details.getRemarks());
        // TextUtils.isEmpty is true for null as well as for empty text, so a transaction without
        // remarks hides the row.
        remark.setVisibility(TextUtils.isEmpty(details.getRemarks()) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.convenience_fee)).setText(vm.getConvenienceFeeText());
        view.findViewById(R.id.convenienceLayout).setVisibility(vm.getConvenienceFeeVisibility());

        // A mode counts as a mandate when it starts with "mandate" or "liteAutoload", the same
        // prefixes that pick the mandate items in detailModelFor; a null mode never does.
        boolean mandate = vm.mode != null && (vm.mode.startsWith("mandate") || vm.mode.startsWith("liteAutoload"));
        boolean paused = "PAUSED".equals(details.getMandateStatus());
        boolean closed = "REVOKED".equals(details.getMandateStatus());
        // Actions show only for a mandate that is not REVOKED; for every other status
        // getAutopayVisibility decides the final value.
        view.findViewById(R.id.mandate_actions_layout).setVisibility(mandate && !closed ? vm.getAutopayVisibility() : View.GONE);
        TextView pause = view.findViewById(R.id.btn_pause_autopay);
        pause.setText(vm.getPauseAutopayLabel(requireActivity()));
        // Pause and resume are never both visible: a PAUSED status shows resume, and any other
        // status, or none, shows pause.
        pause.setVisibility(paused ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.btn_resume_autopay).setVisibility(paused ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_top_up_lite).setVisibility(vm.mode != null && vm.mode.startsWith("dorvoZo") ? View.VISIBLE : View.GONE);
        // Pay again needs a payee VPA because payAgain sends it for verification; mandates never
        // get this button.
        view.findViewById(R.id.pay_again).setVisibility(!mandate && details.getPayeeVpa() != null ? View.VISIBLE : View.GONE);
        // For non-mandates, a complaint is offered whenever the payment is not successful, and
        // refresh only while it is pending.
        view.findViewById(R.id.tran_raise_complain).setVisibility(!mandate && !vm.isSuccessfulTransaction() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_refresh_status).setVisibility(!mandate && vm.isPendingTransaction() ? View.VISIBLE : View.GONE);
    }

    /** Asks the server for the current status of this transaction and shows it. */
    public void loadTransactionDetails(boolean showProgress) {
        if (showProgress) {
            Utility.toggleProgressDialog(utilsHelper, requireActivity(), 0);
        }
        // A Retrofit client is built on every call, and the whole transDetails object is passed as
        // the request argument.
        RetrofitFactory.createRetrofit(requireActivity(), ConstantMethods.lastMessage).create(YesPayApi.class)
                .getTransactionStatus(transactionViewModel.transDetails).enqueue(new Callback<ResponseModel<ResponseSendMoney>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
                        // Uses getActivity rather than requireActivity because the fragment may be
                        // detached by the time the reply arrives, and requireActivity would then
                        // throw.
                        Utility.toggleProgressDialog(utilsHelper, getActivity(), 8);
                        ResponseModel<ResponseSendMoney> model = response.body();
                        // Success needs code YPNXT000 and a body. The body goes into
                        // transactionLiveData, so its observer rebinds the screen.
                        if (model != null && "YPNXT000".equals(model.getResponseCode()) && model.getResponseBody() != null) {
                            transactionViewModel.transactionLiveData.setValue(model.getResponseBody());
                        } else if (model != null && getActivity() != null) {
                            Toast.makeText(getActivity(), model.getResponseMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
                        Utility.toggleProgressDialog(utilsHelper, getActivity(), 8);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /** Done: a successful payment first asks for the coupon rule (its reply decides what follows). */
    public void onDone() {
        String txnId = transactionViewModel.transDetails.getGatewayTransactionId();
        // Only successful transactions with a gateway id and a mode not starting with "mandate"
        // fetch coupon rules. A null mode counts as non-mandate, and a liteAutoload mode is not
        // excluded here.
        if (transactionViewModel.isSuccessfulTransaction() && txnId != null
                && (transactionViewModel.mode == null || !transactionViewModel.mode.startsWith("mandate"))) {
            // Nothing navigates here: the rule reply reaches DetailsResponseObserver code 0, and
            // an error reaches the errorMessage observer, which leaves the screen.
            couponViewModel.fetchCouponRules(requireActivity(), new CouponRuleRequest(txnId, true));
        } else {
            navigateAfterAction();
        }
    }

    /** Back to the home page; when it is not on the back stack, one step back. */
    public void navigateAfterAction() {
        // Stops once the fragment is detached, where looking up its NavController would throw.
        if (!isAdded()) {
            return;
        }
        // popBackStack with inclusive false stops on HomePageFragment and keeps it. It returns
        // false when that destination is not on the stack, and only then is just the current
        // screen popped.
        if (!NavHostFragment.findNavController(this).popBackStack(R.id.HomePageFragment, false)) {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    public void showGetCouponsDialog(boolean showReview) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close this dialog, which leaves closing it to the
        // button listeners.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_get_coupons);
        // A colour of 0 is fully transparent, so the layout's own background shows instead of the
        // default window frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // True when the transfer mode contains "UPI_LITE", as in "UPI_LITE_PAY"; a null transfer
        // mode gives false. The claim listener receives this flag.
        boolean dorvoZo = transactionViewModel.transDetails.getTransferMode() != null
                && transactionViewModel.transDetails.getTransferMode().contains("UPI_LITE");
        dialog.findViewById(R.id.claim_cta).setOnClickListener(
                new com.bravevex.HelpAndSupport.view.MultiActionClickListener(this, dialog, dorvoZo, 4));
        dialog.findViewById(R.id.cancelCTA).setOnClickListener(
                new com.bravevex.HelpAndSupport.view.ClickDispatchListener2(this, dialog, showReview, 2));
        dialog.show();
    }

    /** Pay again: the payee is verified first; PayeeResponseObserver then opens the amount screen. */
    public void payAgain() {
        ResponseSendMoney details = transactionViewModel.transDetails;
        RequestVerifyVpa request = new RequestVerifyVpa();
        request.setVpa(details.getPayeeVpa());
        request.setSimId(Utility.getSubscriptionIds(getActivity()));
        request.setDeviceId(ConstantMethods.getAndroidId(requireActivity()));
        // Every pay-again is verified as a UPI payee with autosave "false", whatever the original
        // payee type was; only the VPA comes from the receipt.
        request.setAutosave("false");
        request.setPayeeType("UPI");
        payeeViewModel.verifyVpa(requireActivity(), request);
    }

    public void navigateToPay(String payeeType) {
        // Stamps the payee type onto savePayeeResponse, which must already be filled, so the
        // amount screen gets it both inside that object and as a separate argument.
        transactionViewModel.savePayeeResponse.setPayeeType(payeeType);
        NavHostFragment.findNavController(this).navigate(
                new TransactionDetailsToUpiPayAmountArgs(transactionViewModel.savePayeeResponse, payeeType));
    }

    /** Balance of the account this payment was made from, after the UPI PIN. */
    public void checkBalance() {
        // The account list lives on MainActivity; while it is null, the tap does nothing and shows
        // nothing.
        if (MainActivity.vpaBankAccounts == null) {
            return;
        }
        // The first account that VpaAccountPredicate accepts is used; if none matches, the method
        // returns silently below.
        VpaBankAccount account = (VpaBankAccount) MainActivity.vpaBankAccounts.stream()
                .filter(new VpaAccountPredicate(this, 0)).findFirst().orElse(null);
        if (account == null) {
            return;
        }
        try {
            // The balance flow runs inside the common library with the "FORMAT3" and "reqBalEnq"
            // values; TransactionAccountCallback receives the outcome together with the chosen
            // account.
            NpciCLFunctions.getInstance(null).startTransaction(requireActivity(), account, null, "FORMAT3", "reqBalEnq",
                    null, new TransactionAccountCallback(this, account));
        } catch (IllegalStateException e) {
            Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
        }
    }

    public void requestScreenshot(String action) {
        // Recorded before any permission prompt, because the result can arrive later and the
        // action is chosen from this field at that point.
        pendingAction = action;
        // From Android 10 MediaStore writes need no storage permission.
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and above, the grant handler runs at once with TRUE, exactly as if the
            // permission had been granted.
            new ReviewPromptListener(this).onActivityResult(Boolean.TRUE);
        } else {
            storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /** The receipt as a PNG in the gallery; null when it could not be written. */
    public Uri writeScreenshot() {
        View view = rootView;
        // Each side is at least 1 pixel because createBitmap throws on a zero size, which a view
        // not yet laid out would give; such a view is saved as a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ContentValues values = new ContentValues();
        // The current time in milliseconds makes each file name new, so every save adds a gallery
        // entry instead of replacing one.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "receipt_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the media store does not create the row, and the caller then
        // gets null.
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream on every path, and any exception while opening or
        // writing gives null. The quality value 100 has no effect for PNG, which is lossless.
        try (OutputStream out = requireActivity().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return null;
        }
        return uri;
    }

    public void saveScreenshot() {
        Uri uri = writeScreenshot();
        Toast.makeText(getActivity(), uri != null ? "Receipt saved" : getString(R.string.something_went_wrong_msg), Toast.LENGTH_LONG).show();
    }

    public void shareScreenshot() {
        Uri uri = writeScreenshot();
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the media store URI without its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /** Pause options: one month from today, or a picked range. */
    public void showPauseDialog() {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_pause_autopay);
        pauseAutoPayDialog = dialog;
        // Cleared on each open so that a choice made in an earlier dialog does not carry over.
        selectedAutoPayButton = "";
        PickerCallback oneMonth = new PickerCallback(this, "oneMonth");
        PickerCallback custom = new PickerCallback(this, "custom");
        dialog.findViewById(R.id.tv_pause_one_month).setOnClickListener(new MandateRestartClickListener(oneMonth));
        // The range picker is built once per dialog. Its positive button goes to the custom
        // callback, and DatePickerClickListener shows it on tap.
        MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().build();
        picker.addOnPositiveButtonClickListener(new DateRangeSelectedListener(custom));
        dialog.findViewById(R.id.tv_pause_custom).setOnClickListener(new DatePickerClickListener(this, picker));
        dialog.findViewById(R.id.btn_pause_cancel).setOnClickListener(new DismissDialogListener(dialog));
        dialog.findViewById(R.id.btn_pause_confirm).setOnClickListener(v -> {
            // One month is measured from now with Calendar.add, which clamps the day: the 31st of
            // a month followed by a 30-day month ends on the 30th. Both dates are formatted as
            // yyyy-MM-dd.
            if (selectedAutoPayButton.equals("oneMonth")) {
                Calendar end = Calendar.getInstance();
                end.add(Calendar.MONTH, 1);
                autoPayStartDate = oneMonth.autoPayDateFormat.format(Calendar.getInstance().getTime());
                autoPayEndDate = oneMonth.autoPayDateFormat.format(end.getTime());
            } else if (!selectedAutoPayButton.equals("custom")) {
                return;
            }
            // For the custom option, the date fields keep whatever range was set before confirm.
            // The dialog closes before pause is called.
            dialog.dismiss();
            transactionViewModel.pause(requireActivity(), autoPayStartDate, autoPayEndDate);
        });
        dialog.show();
    }

    /** Confirms resume (true) or revoke (false). */
    public void showConfirmDialog(boolean resume) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (resume) {
            dialog.setContentView(R.layout.activate_autopay_popup);
            dialog.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(dialog));
            dialog.findViewById(R.id.confirm).setOnClickListener(new DismissAndShowListener(this, dialog));
        } else {
            dialog.setContentView(R.layout.delete_popup);
            dialog.findViewById(R.id.btn_no).setOnClickListener(new DismissDialogListener(dialog));
            dialog.findViewById(R.id.btn_yes).setOnClickListener(new PaymentDialogClickListener(this, dialog));
        }
        dialog.show();
    }

    /** New validity end (dd/MM/yyyy) and amount (after the rupee sign). */
    public void showModifyDialog() {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_modify_autopay);
        TextView dateView = dialog.findViewById(R.id.tv_validity_date);
        EditText amountInput = dialog.findViewById(R.id.et_mandate_amount);
        TextView confirm = dialog.findViewById(R.id.btn_modify_confirm);
        // The date uses dd/MM/yyyy, the same pattern the picker writes below, so an untouched date
        // equals currentDate in isAmountValid.
        String currentDate = ConstantMethods.formatDate(transactionViewModel.transDetails.getValidityEnd(), "dd/MM/yyyy", "");
        // The rupee sign prefix matches what isAmountValid strips, so the prefilled text parses
        // back to the current amount.
        String currentAmount = "\u20b9" + transactionViewModel.getAmountText();
        dateView.setText(currentDate);
        amountInput.setText(currentAmount);
        // Starts disabled, so the unchanged values cannot be submitted until a watcher re-checks
        // the fields.
        confirm.setEnabled(false);
        // Each field has a watcher holding the original values, so editing either one re-evaluates
        // the button.
        amountInput.addTextChangedListener(new AmountInputWatcher(this, amountInput, dateView, currentDate, currentAmount, confirm));
        dateView.addTextChangedListener(new AmountFieldWatcher(this, amountInput, currentDate, currentAmount, confirm));
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().build();
        // Writing the picked date into dateView fires its watcher, so a new date alone can enable
        // confirm.
        picker.addOnPositiveButtonClickListener(selection ->
                dateView.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(selection)));
        dateView.setOnClickListener(new DatePickerClickListener(this, picker));
        dialog.findViewById(R.id.btn_modify_cancel).setOnClickListener(new DismissDialogListener(dialog));
        confirm.setOnClickListener(new DateSubmitListener(this, dialog, amountInput, dateView));
        dialog.show();
    }
}
