/*
 * Lists the user's transactions page by page and, for a chosen one, fetches its current status and
 * opens a bottom dialog from which a complaint can be raised. Pages arrive through LiveData on a
 * fragment-scoped view model; each page is appended to one shared list whose month headers are
 * recomputed, and scrolling asks for the next page keyed by the last loaded item's timestamp.
 * fetchTransactionStatus stores its arguments in fields and calls either the biller status API or
 * the view model, and a success code on either result LiveData opens showTransactionDialog, which
 * reads the stored channel type. A static in-flight flag is cleared by the result and error
 * observers, the dialog close button and dialog cancel. A saved-state value set by the complaint
 * screen re-runs the last status fetch.
 */
package com.bravevex.HelpAndSupport.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.LatestTransactionModel;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.TransactionDetails.model.BillerResponseData;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.model.SplitDetailsModel;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;
import network3.RetrofitFactory;
import network3.YesPayApi;
import app.transactions.ui.EndlessScrollListener;
import repository.TransactionStatusCallback;
import viewmodel.PaymentViewModel;
import viewmodel.TransactionStatusHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * Holds the list state, the parameters of the last status query and the dialog builder; view model
 * observers are set up once in onCreate, while views, adapter and the first page request are set
 * up each time the view is created.
 */
public class LatestTransactionFragment extends MainNavFragment {

    public RecyclerView transactionList;
    public LatestTransactionAdapter adapter;
    /**
     * Every page received so far, in arrival order; the adapter is built on this list and the page
     * observer appends to it, so it must exist before the first page is delivered.
     */
    public ArrayList<ResponseSendMoney> transactions;
    /**
     * DialogManager singleton, passed to the progress dialog toggle while the first page loads.
     */
    public DialogManager prefs;
    public PaymentViewModel viewModel;
    /**
     * Request for the page being loaded; loadMore replaces it with a fresh object for every
     * further page instead of changing it.
     */
    public LatestTransactionModel transactionRequest;
    public ProgressBar progressBar;
    /**
     * This and the next three fields hold the arguments of the last fetchTransactionStatus call;
     * the dialog reads channelType, and all four are replayed when the complaint screen reports
     * back.
     */
    public String channelType = "";
    public String transactionReference = "";
    public String transactionSubType = "";
    public String transferMode = "";
    /**
     * True from loadMore until the next page is delivered, so the scroll listener can hold off a
     * second request for the same page.
     */
    public Boolean isLoading = false;
    /**
     * Returned as the scroll listener's last-page answer, so true ends paging; it is set only when
     * the list holds a single item that came from a page of fewer than 10.
     */
    public Boolean hasMorePages = false;
    /**
     * Zero while the first page loads, which routes progress to the blocking dialog; loadMore
     * increments it so later pages use the inline progress bar.
     */
    public int pageNumber = 0;
    public ImageView backButton;
    public TextView historyText, transactionDateText, chooseTransactionText, noTransactionText;
    public ImageView transactionImage;

    /**
     * Static, so one value is shared by every instance of this fragment and by the listener
     * classes that clear it.
     */
    public static boolean isRequestInFlight = false;

    /**
     * Only fetches the DialogManager instance; views and the view model are not ready yet.
     */
    public LatestTransactionFragment() {
        prefs = DialogManager.getInstance();
    }

    /**
     * Observers use the fragment as lifecycle owner, so they are registered once per instance;
     * several of them touch views assigned in onViewCreated, which must therefore be in place
     * whenever a value is delivered.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Scoped to this fragment's ViewModelStore, so the view model and its held LiveData values
        // outlive a configuration change of this fragment.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // Server or network errors become a long toast and clear the in-flight flag.
        viewModel.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                isRequestInFlight = false;
            }
        });
        ProgressDialog pDialog = new ProgressDialog(getActivity());
        // The value is used directly as a View visibility on the inline bar, so 0 means VISIBLE;
        // while on the first page it goes to the dialog toggle instead.
        viewModel.progressState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                if (pageNumber == 0)
                    Utility.toggleProgressDialog(prefs, getActivity(), progress);
                else
                    progressBar.setVisibility(progress);
            }
        });
        // A page kept by the view model from an earlier instance is not shown again.
        final ResponseModel stalePage = viewModel.pendingSendMoneyList.getValue();
        // Handles each delivered page: appends it, recomputes month headers over the whole list
        // and switches between the list and the empty-state views.
        viewModel.pendingSendMoneyList.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel response) {
                // Identity comparison: only the exact object held at registration is skipped, so a
                // later page with equal contents is still shown.
                if (response == stalePage) return;
                // Cleared on every delivery, even for a null or empty page, so scrolling can ask
                // again.
                isLoading = false;
                if (response.getResponseBody() != null) {
                    // Unchecked cast: the body must be a collection of ResponseSendMoney; pages
                    // are appended to what is already loaded.
                    transactions.addAll((Collection<? extends ResponseSendMoney>) response.getResponseBody());

                    // Tests the whole list rather than this page, so an empty later page leaves
                    // the loaded items visible.
                    if (transactions.size() != 0) {
                        transactionImage.setVisibility(View.GONE);
                        historyText.setVisibility(View.GONE);
                        noTransactionText.setVisibility(View.GONE);
                        chooseTransactionText .setVisibility(View.VISIBLE);
                        // Only the first item of each month carries the month header
                        String lastMonth = "";
                        // The loop starts from an empty last month on each delivery and walks
                        // every loaded item, so headers stay right across page boundaries: items
                        // in months A, A, B get headers A, blank, B, and a next page starting with
                        // B gives that item a blank header.
                        for (ResponseSendMoney transaction : transactions) {
                            String month = ConstantMethods.formatDate(transaction.getTransactionTimestamp(), "MMMM yyyy", "");
                            // Matches only when the list holds exactly one item and this page had
                            // fewer than 10: that item keeps its header, its layout change is set
                            // to "no", and hasMorePages turns true, which the scroll listener
                            // reads as the last page.
                            if (transactions.size() - 1 == 0 && ((ArrayList) response.getResponseBody()).size() < 10) {
                                hasMorePages = true;
                                transaction.setMonthChange(month);
                                transaction.setLayoutChange("no");
                            } else if (month.equalsIgnoreCase(lastMonth)) {
                                transaction.setMonthChange("");
                            } else {
                                transaction.setMonthChange(month);
                                lastMonth = month;
                            }
                        }
                        // The loop rewrites every item's header, so the whole adapter is refreshed
                        // rather than only the appended range.
                        adapter.transactions = transactions;
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        // A non-null body that still leaves the list empty shows the empty state
                        // and hides the list and date header.
                        historyText.setVisibility(View.VISIBLE);
                        transactionImage.setVisibility(View.VISIBLE);
                        transactionDateText.setVisibility(View.GONE);
                        transactionList.setVisibility(View.GONE);
                        noTransactionText.setVisibility(View.VISIBLE);
                        chooseTransactionText .setVisibility(View.GONE);
                    }
                }
                else{
                    // A null body shows the empty state only when nothing was loaded before;
                    // otherwise the pages already shown stay.
                    if(transactions.isEmpty()){
                        historyText.setVisibility(View.VISIBLE);
                        transactionImage.setVisibility(View.VISIBLE);
                        transactionList.setVisibility(View.GONE);
                        transactionDateText.setVisibility(View.GONE);
                        noTransactionText.setVisibility(View.VISIBLE);
                        chooseTransactionText .setVisibility(View.GONE);
                    }
                }

            }
        });

        // Code YPNXT000 opens the transaction dialog with the response body; any other code shows
        // the server message in an error dialog.
        viewModel.sendMoneyResult.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel response) {
                try {
                    // Cleared first, so the flag resets even when reading the response below
                    // throws.
                    isRequestInFlight = false;
                    ResponseSendMoney responseBody = new ResponseSendMoney();
                    String responseCode = response.getResponseCode();
                    String message = response.getResponseMessage();
                    responseBody = (ResponseSendMoney) response.getResponseBody();
                    if (responseCode.equals("YPNXT000")) {
                        showTransactionDialog(responseBody);
                    }
                    else{
                        ConstantMethods.showConfirmDialog(getActivity(), requireActivity().getString(R.string.error), message, getActivity().getString(R.string.okay), "" ,0,null);
                    }
                }
                catch (Exception e){
                    // Any exception above, such as a null response, a null code or a body that is
                    // not a ResponseSendMoney, ends here with a generic error toast and no dialog.
                    Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
                }
            }

        });

        // Same handling as the observer above for the other status result, whose success code is
        // BP000.
        viewModel.transactionResult.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel response) {
                try {
                    isRequestInFlight = false;
                    ResponseSendMoney responseBody = new ResponseSendMoney();
                    String responseCode = response.getResponseCode();
                    String message = response.getResponseMessage();
                    responseBody = (ResponseSendMoney) response.getResponseBody();
                    if (responseCode.equals("BP000")) {
                        showTransactionDialog(responseBody);
                    }
                    else{
                        ConstantMethods.showConfirmDialog(getActivity(), requireActivity().getString(R.string.error), message, requireActivity().getString(R.string.okay), "" ,0,null);
                    }
                }
                catch (Exception e){
                    Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Only inflates the layout; views are looked up in onViewCreated.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_latest_transactions, container, false);
        return view;
    }

    /**
     * Runs on each view creation: finds the views, sends the first page request, wires the adapter
     * and endless scrolling, and listens for the complaint screen's result.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        int fromOTP = NavHostFragment.Companion.findNavController(this).getPreviousBackStackEntry().getDestination().getId();

        transactionList = view.findViewById(R.id.trans_success);
        backButton = view.findViewById(R.id.late_back_btn);
        historyText = view.findViewById(R.id.trans_history);
        transactionImage = view.findViewById(R.id.tran_image);
        transactionDateText = view.findViewById(R.id.transaction_date);
        chooseTransactionText = view.findViewById(R.id.choose_transaction_text);
        noTransactionText = view.findViewById(R.id.no_transaction_text);
        progressBar = view.findViewById(R.id.idPBLoading);

        // The back arrow pops this destination off the navigation back stack.
        backButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.Companion.findNavController(LatestTransactionFragment.this).popBackStack();
            }
        }));

        // A new empty list on each view creation, so the request below starts again from the first
        // page; the adapter built below is given this list.
        transactions = new ArrayList<>();

        transactionRequest = new LatestTransactionModel();
        transactionRequest.setType("complaint");
        transactionRequest.setPageSize(50);
        // The first request has no last date; loadMore later sets it from the last loaded item's
        // timestamp.
        transactionRequest.setLastDate("");

        // The page observer writes to adapter, so the adapter created just below must be in place
        // before this page is delivered.
        viewModel.loadLatestTransaction(getActivity(), transactionRequest);
        adapter = new LatestTransactionAdapter(transactions, getContext(), this);
        transactionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        transactionList.setAdapter(adapter);

        // Read back from the RecyclerView so the scroll listener gets the same manager the list
        // uses.
        LinearLayoutManager layoutManager = (LinearLayoutManager) transactionList.getLayoutManager();
        // Paging hooks for the scroll listener, backed by the hasMorePages and isLoading fields
        // that the page observer updates.
        transactionList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return hasMorePages;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void loadMore() {
                // Set before sending, so further scroll events while this page is in flight see a
                // load in progress; the page observer clears it.
                isLoading = true;
                // Any value above zero moves the progress display to the inline bar.
                pageNumber = pageNumber + 1;
                // The next page starts after the oldest transaction loaded so far
                ResponseSendMoney lastTransaction = transactions.get(transactions.size() - 1);
                // Same type and page size as the first request, only the last date differs;
                // reading the last element needs at least one loaded item.
                transactionRequest = new LatestTransactionModel();
                transactionRequest.setType("complaint");
                transactionRequest.setPageSize(50);
                transactionRequest.setLastDate(lastTransaction.getTransactionTimestamp());
                viewModel.loadLatestTransaction(getActivity(), transactionRequest);
            }

        });

        // Observed with the view lifecycle, so it is registered again on each view creation; a
        // value already in the saved state is delivered once the view becomes active.
        NavHostFragment.Companion.findNavController(this).getCurrentBackStackEntry().getSavedStateHandle().getLiveData("key").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                // Only this exact string acts; the key is removed before fetching so a later view
                // creation does not replay the fetch.
                if (result.equals("fromRaisedComplaint")) {
                    NavHostFragment.Companion.findNavController(LatestTransactionFragment.this).getCurrentBackStackEntry().getSavedStateHandle().remove("key");
                    // Repeats the last status query with the stored fields, so the same
                    // transaction's status is fetched again.
                    fetchTransactionStatus(transactionReference, transactionSubType, channelType, transferMode);
                }
            }
        });
    }

    /**
     * Queries one transaction's status. The arguments are stored first because the dialog reads
     * channelType and the complaint-screen result replays all four. Example: with no channel type
     * and transfer mode "Recharge", the biller API is called with MOBILE_RECHARGE_STATUS; with a
     * channel type present that is neither RECHARGE nor BBPS, the gateway path through the view
     * model is used.
     */
    public final void fetchTransactionStatus(String tid, String transactionSubType, String channelType, String transferMode) {
        this.transactionReference = tid;
        this.transactionSubType = transactionSubType;
        this.channelType = channelType;
        this.transferMode = transferMode;
        // A throwaway model carrying only the channel type, built so Utility.hasChannelType can
        // test it.
        ResponseSendMoney channelTypeModel = new ResponseSendMoney();
        channelTypeModel.setChannelType(channelType);
        // Without a channel type the transfer mode decides, with one the channel type decides,
        // both ignoring case; transferMode must be non-null whenever the channel type is absent.
        if ((!Utility.hasChannelType(channelTypeModel) && (transferMode.equalsIgnoreCase("bbps") || transferMode.equalsIgnoreCase("recharge"))) || ((Utility.hasChannelType(channelTypeModel) && (channelType.equalsIgnoreCase("RECHARGE") || channelType.equalsIgnoreCase("BBPS"))))) {
            ResponseSendMoney request = new ResponseSendMoney();
            // The same id fills both the request id and the partner reference number.
            request.setRequestId(tid);
            request.setPartnerReferenceNumber(tid);
            // Recharge gets the mobile recharge action; every other bill case gets the bill
            // payment action.
            if((!Utility.hasChannelType(channelTypeModel) && transferMode.equalsIgnoreCase("recharge")) || (Utility.hasChannelType(channelTypeModel) && channelType.equalsIgnoreCase("RECHARGE"))){
                request.setActionName("MOBILE_RECHARGE_STATUS");
            }
            else{
                request.setActionName("BILL_PAYMENT_STATUS");
            }
            // Show progress and query the biller status directly
            FragmentActivity activity = getActivity();
            // 0 equals View.VISIBLE for the inline bar; on the first page the value goes to the
            // progress dialog toggle instead.
            viewModel.progressState.setValue(0);
            TransactionStatusHandler statusHandler = new TransactionStatusHandler(viewModel, activity);
            // Calls the biller status endpoint directly rather than through the view model; the
            // callback hands the response to a handler that holds the view model and the activity.
            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .getBillTransactionStatus(request).enqueue(new TransactionStatusCallback(statusHandler));
        } else {
            // Every other case asks the view model for the gateway status by gateway transaction
            // id and sub-type.
            ResponseSendMoney request = new ResponseSendMoney();
            request.setGatewayTransactionId(tid);
            request.setTransactionSubType(transactionSubType);
            viewModel.sendMoney(getActivity(), request);
        }
    }

    /**
     * Builds and shows the bottom status dialog for one transaction. Steps run in order and later
     * ones overwrite earlier ones: the account line, the complaint button and the VPA line can
     * each be set several times, and the final complaint-raised check wins over every time-based
     * rule.
     */
    public final void showTransactionDialog(ResponseSendMoney transaction) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The helper calls receive the status layout and return the window layout params, which
        // then get bottom gravity and are applied back to the window.
        WindowManager.LayoutParams lp = UiHelpers.setDialogSize(androidx.activity.CommonHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.layout_transaction_status, false), -1, -1, dialog);
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        ImageView dismissBtn = dialog.findViewById(R.id.X_btn_tran);
        // The X button and cancel both clear the static in-flight flag; a plain dismiss, as the
        // raise-complaint tap does, does not fire the cancel listener.
        dismissBtn.setOnClickListener(new LatestTransactionFragment$DismissClickListener(dialog));
        dialog.setOnCancelListener(new LatestTransactionFragment$CancelListener());
        LinearLayout childLayout = dialog.findViewById(R.id.childlayout);
        ImageView utrCopyImage = dialog.findViewById(R.id.utrCopy);
        TextView utrNoText = dialog.findViewById(R.id.utrNo);
        ImageView transcopy = dialog.findViewById(R.id.transcopy);
        ImageView vpaCopyImage = dialog.findViewById(R.id.vpaCopy);
        TextView raiseTransId = dialog.findViewById(R.id.raiseTrans_ID);
        TextView transcopy1 = dialog.findViewById(R.id.trans_copy1);
        TextView utrCopyText = dialog.findViewById(R.id.utrText);
        TextView complainNameInitials = dialog.findViewById(R.id.first_no);
        TextView complainName = dialog.findViewById(R.id.complainName);
        TextView dateTran = dialog.findViewById(R.id.date_tran);
        TextView rupeeTran = dialog.findViewById(R.id.rupee1);
        TextView debitedFrom = dialog.findViewById(R.id.debited_from);
        ImageView backUrl = dialog.findViewById(R.id.back_url);
        TextView statusText = dialog.findViewById(R.id.status_text);
        ImageView statusIcon = dialog.findViewById(R.id.status_icon);
        TextView vpaText = dialog.findViewById(R.id.vpa_id);
        TextView raiseComplain = dialog.findViewById(R.id.tran_raise_complain);
        TextView bbpsRefNo = dialog.findViewById(R.id.bbps_ref_No);
        RelativeLayout bbpsRefNoLayout = dialog.findViewById(R.id.bbps_refno_Layout);
        RelativeLayout transactionLayout = dialog.findViewById((R.id.rl_transaction_ayout));
        LinearLayout billDetailLayout = dialog.findViewById(R.id.BillDetailLayout);
        TextView consumerNameText = dialog.findViewById(R.id.consumerName);
        TextView consumerNo = dialog.findViewById(R.id.consumerNo);
        LinearLayout amountLayout = dialog.findViewById(R.id.bill_amount_lyt);
        TextView amount = dialog.findViewById(R.id.bill_amount);
        TextView billDate = dialog.findViewById(R.id.billDate);
        TextView dueDate = dialog.findViewById(R.id.dueDate);
        TextView complainText = dialog.findViewById(R.id.complain_text);
        RelativeLayout ypayRefNoLayout = dialog.findViewById(R.id.ypay_refno_Layout);
        RelativeLayout rechargeRefNolayout = dialog.findViewById(R.id.recharge_refno_Layout);
        ImageView ypayRefNoCopyImage = dialog.findViewById(R.id.ypay_ref_Copy);
        TextView ypayRefNotextView = dialog.findViewById(R.id.ref_No_txt);
        ImageView rechargeRefCopy = dialog.findViewById(R.id.recharge_ref_Copy);
        TextView rechargeRefNo = dialog.findViewById(R.id.recharge_ref_No);
        ImageView bbpsRefCopy = dialog.findViewById(R.id.bpps_ref_Copy);
        TextView debitedFromText = dialog.findViewById(R.id.debited_from_txt);
        LinearLayout linearLayout = dialog.findViewById(R.id.bg_line);
        ImageView upiImage = dialog.findViewById(R.id.upi_image);
        // Shown before most fields are filled, so the views below are updated while the dialog is
        // already visible.
        dialog.show();
        childLayout.setVisibility(View.GONE);
        TextView addedTip = dialog.findViewById(R.id.addedtip);
        TextView convenienceFee = dialog.findViewById(R.id.convenience_fee);
        RelativeLayout convenienceLayout = dialog.findViewById(R.id.convenienceLayout);
        RelativeLayout tipLayoutd = dialog.findViewById(R.id.tipLayout);
        ImageView feesInfo = dialog.findViewById(R.id.icConvenienceFeeInfo);
        // Split details is a JSON array string; an entry named CCONFEE in any case shows the
        // convenience fee row, one named tips shows the tip row, and other names are only logged.
        if (!TextUtils.isEmpty(transaction.getSplitDetails())) {
            // The subclass keeps the generic List type at run time, which Gson needs to build
            // SplitDetailsModel items rather than untyped maps.
            Type listType = new LatestTransactionFragment$SplitDetailsListType().getType();
            List<SplitDetailsModel> splitDetailsList = new Gson().fromJson(transaction.getSplitDetails(), listType);
            for (SplitDetailsModel detail : splitDetailsList) {
                if (detail.getName().equalsIgnoreCase("CCONFEE")) {
                    convenienceLayout.setVisibility(View.VISIBLE);
                    convenienceFee.setText(ConstantMethods.currencySymbol + Utility.formatAmount(detail.getValue()));
                } else if (detail.getName().equalsIgnoreCase("tips")) {
                    tipLayoutd.setVisibility(View.VISIBLE);
                    addedTip.setText(ConstantMethods.currencySymbol + Utility.formatAmount(detail.getValue()));
                }
                System.out.println("Name: " + detail.getName() + ", Value: " + detail.getValue());
            }

        }

        feesInfo.setOnClickListener(new FeePopupClickListener(feesInfo,0));

        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // 255 dp converted to pixels for this screen, for example 510 px at a density of 2.0.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 255, getResources().getDisplayMetrics());
        linearLayout.setLayoutParams(layoutParams);
        // Initials badge with a random background colour
        int width = complainNameInitials.getWidth();
        GradientDrawable drawable = UiHelpers.newShapeDrawable(1, width, width);
        Random random = new Random();
        // Opaque alpha with each channel drawn from 0 to 255, so the badge colour changes each
        // time the dialog opens.
        drawable.setColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        complainNameInitials.setBackground(drawable);
        rupeeTran.setText("\u20B9 " + transaction.getAmount());
        // The logo URL is the bank logo base string resource plus the bank code and .png; only the
        // branches that use Glide load it.
        String imageUrl = getActivity().getResources().getString(R.string.banklogourl) + transaction.getBankCode() + ".png";
        // Order matters: UPI_CC is matched ignoring case, then UPI_LITE as a case-sensitive
        // substring, then UPI_CL exactly; a null or any other mode falls to the bank logo branch.
        if (transaction.getTransferMode()!=null && transaction.getTransferMode().equalsIgnoreCase("UPI_CC")) {
            upiImage.setImageResource(R.drawable.upi_credit_yespay);
            // Glide shows the placeholder while loading and the same image if the URL fails.
            Glide.with(getActivity())
                    .load(imageUrl)
                    .placeholder(R.drawable.credit_card_bill)
                    .error(R.drawable.credit_card_bill)
                    .into(backUrl);
        }
        else if( transaction.getTransferMode() != null && transaction.getTransferMode().contains("UPI_LITE")){
            backUrl.setImageResource(R.drawable.ic_upi_lite);
            upiImage.setImageResource(R.drawable.upi_yes_icon);
        }
        else if( transaction.getTransferMode() != null && transaction.getTransferMode().equals("UPI_CL")){
            upiImage.setImageResource(R.drawable.ic_yespay_credit_line);
            backUrl.setImageResource(R.drawable.ic_upi_credit_line);
        }
        else {
            upiImage.setImageResource(R.drawable.upi_yes_icon);
            Glide.with(getActivity())
                    .load(imageUrl)
                    .placeholder(R.drawable.account_vector)
                    .error(R.drawable.account_vector)
                    .into(backUrl);
        }
        // Default name and initial from the payee; the category block below may replace both.
        if (transaction.getPayeeName() != null && !transaction.getPayeeName().isEmpty()) {
            complainName.setText(transaction.getPayeeName());
            // The initial is the first character upper-cased with the root locale, so the result
            // does not depend on the device language.
            complainNameInitials.setText(transaction.getPayeeName().substring(0, 1).toUpperCase(Locale.ROOT));
        } else {
            complainName.setText("--");
            complainNameInitials.setText("--");
        }

        if (transaction.getTransactionCategory() != null) {
            // Any category other than the two customer-credited ones is treated as a debit: the
            // counterpart is the payee and the account line is labelled debited from.
            if (!transaction.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_PAY") && !transaction.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_COLLECT")) {
                debitedFromText.setText(getResources().getString(R.string.debited_from));
                // The account line joins the bank and the model's display account text with a
                // hyphen; without a payer bank it shows -- and the logo is made invisible, keeping
                // its space.
                if (transaction.getPayerBank() != null) {
                    debitedFrom.setText(transaction.getPayerBank() + "-" + transaction.getAccountNumberForDisplayinCompaint(4));
                } else {
                    debitedFrom.setText("--");
                    backUrl.setVisibility(View.INVISIBLE);
                }
                if (transaction.getPayeeName() != null && !transaction.getPayeeName().equalsIgnoreCase("")) {
                    // Gson returns null for a null JSON string, hence the null checks; gift cards
                    // show the beneficiary name and vouchers the biller name in place of the
                    // payee.
                    BillerData billerData = new Gson().fromJson(transaction.getBillerRequestData(), BillerData.class);
                    if (billerData != null && "giftCard".equalsIgnoreCase(billerData.getServiceName())) {
                        complainName.setText(billerData.getBeneficiaryName());
                    } else if (billerData != null && "voucher".equalsIgnoreCase(billerData.getServiceName())) {
                        complainName.setText(billerData.getBillDetails().getBillerName());
                    } else {
                        complainName.setText(transaction.getPayeeName());
                    }
                    // The initial still comes from the payee name even when a gift card or voucher
                    // name is shown.
                    complainNameInitials.setText(transaction.getPayeeName().substring(0, 1).toUpperCase(Locale.ROOT));
                } else {
                    complainName.setText("--");
                    complainNameInitials.setText("--");
                }
                if (transaction.getPayeeVpa() != null) {
                    vpaText.setText(transaction.getPayeeVpa());
                } else {
                    vpaText.setText("--");
                }
            } else {
                // Credits show the payer as the counterpart; the VPA is set only when a payer name
                // exists.
                if (transaction.getPayerName() != null && !transaction.getPayerName().equalsIgnoreCase("")) {
                    complainName.setText(transaction.getPayerName());
                    complainNameInitials.setText(transaction.getPayerName().substring(0, 1).toUpperCase(Locale.ROOT));
                    if (transaction.getPayerVpa() != null) {
                        vpaText.setText(transaction.getPayerVpa());
                    } else {
                        vpaText.setText("--");
                    }
                } else {
                    complainName.setText("--");
                    complainNameInitials.setText("--");
                }
                debitedFromText.setText(getResources().getString(R.string.credited_into));
                // The credit account line uses the payee bank, with the same -- and hidden logo
                // when it is missing.
                if (transaction.getPayeeBank() != null) {
                    debitedFrom.setText(transaction.getPayeeBank() + "-" + transaction.getAccountNumberForDisplayinCompaint(4));
                } else {
                    debitedFrom.setText("--");
                    backUrl.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Without a category no VPA was chosen above, so the payee VPA is shown.
        if (transaction.getTransactionCategory() == null)
            vpaText.setText(transaction.getPayeeVpa());
        // The timestamp is shown as abbreviated month, day and 12-hour time.
        dateTran.setText(ConstantMethods.formatDate(transaction.getTransactionTimestamp(), "MMM dd , hh:mm a", ""));
        raiseTransId.setText(transaction.getGatewayTransactionId());
        utrNoText.setText(transaction.getGatewayReferenceId());


        // Default complaint rule: the button shows only once the transaction is older than 5
        // minutes and no complaint exists; the biller block below applies its own limits.
        if (ConstantMethods.isOlderThan5Minutes(transaction.getTransactionTimestamp())) {
            if (transaction.isComplaintRaised()) {
                raiseComplain.setVisibility(View.GONE);
                complainText.setVisibility(View.VISIBLE);
                complainText.setText(R.string.complaint_is_already_raised_against_this_transaction);
            }
            else {
                raiseComplain.setVisibility(View.VISIBLE);
                complainText.setVisibility(View.GONE);
            }

        } else {
            raiseComplain.setVisibility(View.GONE);
            complainText.setVisibility(View.VISIBLE);

            complainText.setText(R.string.kindly_wait_for_5_mins_from_the_time_of_transaction_to_raise_a_complaint);
        }

        // Overwrites the account text set in the category block, except for a credit with an
        // ordinary transfer mode.
        if (transaction.getTransferMode() != null && transaction.getTransferMode().contains("UPI_LITE")) {
            // UPI_LITE and UPI_OD are tested as substrings, UPI_CL exactly; the status block
            // further down can still replace this text with -- for a failure.
            debitedFrom.setText("UPI Lite Linked to " + transaction.getPayerBank() + "-" + transaction.getAccountNumberForDisplayinCompaint(4));
        } else if (transaction.getTransferMode() != null && transaction.getTransferMode().contains("UPI_OD")) {
            debitedFrom.setText(transaction.getPayerBank() + " Overdraft Account -" + transaction.getAccountNumberForDisplayinCompaint(4));
        }
        else if(transaction.getTransferMode() != null && transaction.getTransferMode().equals("UPI_CL")){
            debitedFrom.setText("Credit Line Account - " + transaction.getAccountNumberForDisplayinCompaint(4));
        }else if (transaction.getTransactionCategory() == null || (!transaction.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_PAY") && !transaction.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_COLLECT"))) {
            debitedFrom.setText(transaction.getPayerBank() + "-" + transaction.getAccountNumberForDisplayinCompaint(4));
        }

        // Copies the displayed UTR text, shows the UTR notice and hides it 2000 ms later.
        utrCopyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("EditText", utrNoText.getText().toString());
                clipboard.setPrimaryClip(clip);
                // Visibility 0 is VISIBLE; the returned object posts the runnable that sets the
                // notice back to GONE.
                UiHelpers.setVisibility(utrCopyText, 0).postDelayed(new LatestTransactionFragment$HideViewRunnable(utrCopyText), 2000);
            }
        });

        // Reads the channelType field from the last status fetch, not a value on this transaction;
        // any transfer mode containing UPI also shows the VPA copy icon.
        if (Utility.isValidChannelType(channelType) || (transaction.getTransferMode() != null && transaction.getTransferMode().equalsIgnoreCase("UPI_LITE")) || (transaction.getTransferMode() != null && transaction.getTransferMode().contains("UPI"))) {

            vpaCopyImage.setVisibility(View.VISIBLE);
        } else {

            vpaCopyImage.setVisibility(View.GONE);
        }

        vpaCopyImage.setOnClickListener(new MultiActionClickListener(this,vpaText,transcopy1,0));

        // Rebuilds the channel-type probe from the stored field for the status and biller checks
        // below.
        ResponseSendMoney channelTypeModel = new ResponseSendMoney();
        channelTypeModel.setChannelType(channelType);
        // Bill and recharge transactions read gateway response codes: 00 is success, RBP013 or
        // RBP022 pending, anything else failure, which also blanks the account line and removes
        // the logo.
        if ((!Utility.hasChannelType(channelTypeModel) && Utility.isBillOrRechargeTransfer(channelTypeModel, false)) || ((Utility.hasChannelType(channelTypeModel) && Utility.isBillOrRechargeTransfer(channelTypeModel, true)))) {


            if (UiHelpers.hasGatewayResponseCode(transaction, "00")) {
                statusIcon.setImageResource(R.drawable.successfull);
                statusText.setText(getResources().getString(R.string.successful));
            } else if (UiHelpers.hasGatewayResponseCode(transaction, "RBP013") || UiHelpers.hasGatewayResponseCode(transaction, "RBP022")) {
                statusIcon.setImageResource(R.drawable.pending);
                statusText.setText(getResources().getString(R.string.pending));
            } else {
                statusIcon.setImageResource(R.drawable.error_icon_new);
                statusText.setText(getResources().getString(R.string.failure));
                debitedFrom.setText("--");
                backUrl.setVisibility(View.GONE);
            }

        } else {
            // Other transactions show the gateway status with its first letter upper-cased and the
            // rest lower-cased, e.g. SUCCESS becomes Success, so the status must be non-empty;
            // pending replaces it with the pending string, failure keeps it and blanks the account
            // line.
            statusText.setText(transaction.getGatewayResponseStatus().substring(0, 1).toUpperCase() + transaction.getGatewayResponseStatus().substring(1).toLowerCase());
            if (Utility.isTransactionSuccessful(transaction))
                statusIcon.setImageResource(R.drawable.successfull);
            else if (Utility.isTransactionPending(transaction)) {
                statusIcon.setImageResource(R.drawable.pending);
                statusText.setText(getResources().getString(R.string.pending));
            } else {
                statusIcon.setImageResource(R.drawable.error_icon_new);
                debitedFrom.setText("--");
                backUrl.setVisibility(View.GONE);
            }
        }

        // Same bill-or-recharge test as in fetchTransactionStatus but on this transaction's
        // transfer mode, which must be non-null when no channel type is stored; details are filled
        // only when biller request data exists.
        if ((!Utility.hasChannelType(channelTypeModel) && (transaction.getTransferMode().equalsIgnoreCase("bbps") || transaction.getTransferMode().equalsIgnoreCase("recharge"))) || ((Utility.hasChannelType(channelTypeModel) && (channelType.equalsIgnoreCase("BBPS") || channelType.equalsIgnoreCase("RECHARGE"))))) {
            Gson gson = new Gson();

            if (transaction.getBillerRequestData() != null) {
                String refNOBBPS = "";
                // The response JSON may be absent, so billerResponse is null-checked before each
                // use, while billerData is used directly and must parse to an object.
                BillerData billerData = gson.fromJson(transaction.getBillerRequestData(), BillerData.class);
                BillerResponseData billerResponse = gson.fromJson(transaction.getBillerResponseData(), BillerResponseData.class);

                // Biller transactions swap the transaction reference row for the ypay reference
                // row.
                transactionLayout.setVisibility(View.GONE);
                ypayRefNoLayout.setVisibility(View.VISIBLE);

                // The branch is chosen by the biller service name, while the copy and complaint
                // checks further down use the channel type or transfer mode.
                if ("BBPS".equalsIgnoreCase(billerData.getServiceName())) {
                    bbpsRefNoLayout.setVisibility(View.VISIBLE);
                    // TaltaZo bills hide the bill details. A null flag counts as not TaltaZo.
                    if (billerData.getTaltazo() != null && billerData.getTaltazo()) {
                        billDetailLayout.setVisibility(View.GONE);
                    } else {
                        billDetailLayout.setVisibility(View.VISIBLE);
                    }
                    rechargeRefNolayout.setVisibility(View.GONE);
                    consumerNameText.setText(billerData.getBillDetails().getBillerName());
                    consumerNo.setText(billerData.getBillDetails().getConsumerNumber());
                    amount.setText(billerData.getBillDetails().getAmount());

                    // A missing bill or due date shows a single -.
                    String billDt = billerData.getBillDetails().getBillDate();
                    if (billDt != null) {
                        billDate.setText(billerData.getBillDetails().getBillDate());
                    } else {
                        billDate.setText("-");
                    }
                    String dueDt = billerData.getBillDetails().getDueDate();
                    if (dueDt != null) {
                        dueDate.setText(billerData.getBillDetails().getDueDate());
                    } else {
                        dueDate.setText("-");
                    }
                    if (billerResponse != null && billerResponse.getServiceReferenceNumber() != null) {
                        bbpsRefNo.setText(billerResponse.getServiceReferenceNumber());
                    } else {
                        bbpsRefNo.setText("--");
                    }
                    // BBPS bills wait 48 hours before the complaint button shows, replacing the
                    // 5-minute rule set earlier.
                    if (ConstantMethods.isOlderThan48Hours(transaction.getTransactionTimestamp())) {
                        raiseComplain.setVisibility(View.VISIBLE);
                    } else {
                        raiseComplain.setVisibility(View.GONE);
                        complainText.setVisibility(View.VISIBLE);
                        complainText.setText(R.string.kindly_wait_for_48_hrs_from_the_time_of_transaction_to_raise_a_complaint);
                    }
                } else {
                    // Any other service is shown as a prepaid recharge: payee name plus Prepaid,
                    // the recharge reference row and no bill details.
                    complainName.setText(transaction.getPayeeName() + " Prepaid");
                    bbpsRefNoLayout.setVisibility(View.GONE);
                    rechargeRefNolayout.setVisibility(View.VISIBLE);
                    billDetailLayout.setVisibility(View.GONE);
                    if (billerResponse != null && billerResponse.getServiceReferenceNumber() != null) {
                        rechargeRefNo.setText(billerResponse.getServiceReferenceNumber());
                    } else {
                        rechargeRefNo.setText("--");
                    }
                    if (ConstantMethods.isOlderThan5Minutes(transaction.getTransactionTimestamp())) {
                        raiseComplain.setVisibility(View.VISIBLE);
                    } else {
                        raiseComplain.setVisibility(View.GONE);
                        complainText.setVisibility(View.VISIBLE);
                        complainText.setText(R.string.kindly_wait_for_5_mins_from_the_time_of_transaction_to_raise_a_complaint);
                    }
                }
                // The ypay reference comes from the response and shows -- when absent; its copy
                // icon is hidden further down in that case.
                if (billerResponse != null && billerResponse.getYppTxnReferenceNumber() != null) {
                    refNOBBPS = billerResponse.getYppTxnReferenceNumber();
                    ypayRefNotextView.setText(refNOBBPS);
                } else {
                    ypayRefNotextView.setText("--");
                }

                if ((!Utility.hasChannelType(channelTypeModel) && transaction.getTransferMode().equalsIgnoreCase("bbps")) || ((Utility.hasChannelType(channelTypeModel) && channelType.equalsIgnoreCase("BBPS")))) {
                    // Without a service reference the BBPS copy icon and the complaint button are
                    // hidden, whatever the transaction's age.
                    if (billerResponse == null || billerResponse.getServiceReferenceNumber() == null) {
                        bbpsRefCopy.setVisibility(View.GONE);
                        raiseComplain.setVisibility(View.GONE);
                    } else {

                        bbpsRefCopy.setVisibility(View.VISIBLE);
                        if (ConstantMethods.isOlderThan48Hours(transaction.getTransactionTimestamp())) {

                            raiseComplain.setVisibility(View.VISIBLE);

                        } else {
                            raiseComplain.setVisibility(View.GONE);
                            complainText.setVisibility(View.VISIBLE);
                            complainText.setText(R.string.kindly_wait_for_48_hrs_from_the_time_of_transaction_to_raise_a_complaint);
                        }
                    }
                }
                // Recharge repeats the same rule with the 5-minute limit.
                if ((!Utility.hasChannelType(channelTypeModel) && transaction.getTransferMode().equalsIgnoreCase("recharge")) || ((Utility.hasChannelType(channelTypeModel) && channelType.equalsIgnoreCase("RECHARGE")))) {
                    if (billerResponse == null || billerResponse.getServiceReferenceNumber() == null) {
                        rechargeRefCopy.setVisibility(View.GONE);
                        raiseComplain.setVisibility(View.GONE);
                    } else {
                        rechargeRefCopy.setVisibility(View.VISIBLE);
                        if (ConstantMethods.isOlderThan5Minutes(transaction.getTransactionTimestamp())) {
                            raiseComplain.setVisibility(View.VISIBLE);
                        } else {

                            raiseComplain.setVisibility(View.GONE);
                            complainText.setVisibility(View.VISIBLE);
                            complainText.setText(R.string.kindly_wait_for_5_mins_from_the_time_of_transaction_to_raise_a_complaint);
                        }
                    }
                }
                if (billerResponse == null || billerResponse.getYppTxnReferenceNumber() == null) {
                    ypayRefNoCopyImage.setVisibility(View.GONE);
                }
                // The VPA line is reused: recharges show the beneficiary mobile and BBPS the
                // consumer number.
                if ((!Utility.hasChannelType(channelTypeModel) && transaction.getTransferMode().equalsIgnoreCase("recharge")) || ((Utility.hasChannelType(channelTypeModel) && channelType.equalsIgnoreCase("RECHARGE")))) {
                    vpaText.setText(billerData.getBeneficiaryMobile());
                }
                if ((!Utility.hasChannelType(channelTypeModel) && transaction.getTransferMode().equalsIgnoreCase("bbps")) || ((Utility.hasChannelType(channelTypeModel) && channelType.equalsIgnoreCase("BBPS")))) {
                    vpaText.setText(billerData.getBillDetails().getConsumerNumber());
                }
            }
        }
        // Runs last so an existing complaint hides the button over every time rule above.
        if (transaction.isComplaintRaised()) {
            raiseComplain.setVisibility(View.GONE);
            complainText.setVisibility(View.VISIBLE);
            complainText.setText(R.string.complaint_is_already_raised_against_this_transaction);
        }

        // The recharge and ypay reference copy icons use the helper listener classes with the
        // shared notice view.
        rechargeRefCopy.setOnClickListener(new ClickDispatchListener2(this,rechargeRefNo,transcopy1,0));

        ypayRefNoCopyImage.setOnClickListener(new CopyClickListener(this,ypayRefNotextView,transcopy1,0));

        // Copies the BBPS reference; the notice text is set first because transcopy1 also serves
        // the other copy actions.
        bbpsRefCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("EditText", bbpsRefNo.getText().toString());
                clipboard.setPrimaryClip(clip);
                transcopy1.setText(getResources().getString(R.string.bbps_reference_no_copied));
                // Shown at once and set back to GONE after 2000 ms by the posted runnable.
                UiHelpers.setVisibility(transcopy1, 0).postDelayed(new LatestTransactionFragment$HideViewRunnable2(transcopy1), 2000);
            }
        });

        // Copies the transaction id with the same notice pattern.
        transcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("EditText", raiseTransId.getText().toString());
                clipboard.setPrimaryClip(clip);
                transcopy1.setText(getResources().getString(R.string.transaction_id_copied));
                UiHelpers.setVisibility(transcopy1, 0).postDelayed(new LatestTransactionFragment$HideViewRunnable3(transcopy1), 2000);
            }
        });
        // Closes the dialog before navigating, so it is not left showing over the complaint
        // screen.
        raiseComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                raiseComplain(transaction,isRequestInFlight);
            }
        });
    }

    /**
     * Navigates to the complaint screen with the transaction and the stored channelType, only when
     * the current destination is this fragment, so a tap after navigation has already moved on
     * does nothing; a missing current destination throws NullPointerException.
     */
    private void raiseComplain(ResponseSendMoney transaction,boolean isRequestInFlight) {

        int fromOTP = Objects.requireNonNull(NavHostFragment.Companion.findNavController(LatestTransactionFragment.this).getCurrentDestination()).getId();

        if (fromOTP == R.id.latestTransactionFragment) {
            NavController navController = NavHostFragment.Companion.findNavController(LatestTransactionFragment.this);
            LatestTransactionToRaiseComplainAction action = new LatestTransactionToRaiseComplainAction(transaction,channelType);
            navController.navigate(action);
        }
    }
}
