/*
 * Searches the transaction history and shows a transaction in a full-screen status sheet. A
 * submitted query goes out as an amount, a VPA or a payee name in a RequestTransHistory. Later
 * pages of that same query are fetched as the list scrolls, and results from
 * TransactionHistoryViewModel are appended to transactionList, which feeds the adapter.
 * showTransactionStatus builds the sheet from a ResponseSendMoney, choosing which rows, messages
 * and buttons appear; its pay-again button either verifies the payee VPA through PayeeViewModel or
 * opens the amount screen for self transfers. The share button draws the sheet into a bitmap for a
 * share chooser, asking for storage permission first below API 33.
 */
package com.bravevex.History.view;

import static android.view.View.GONE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.view.CopyClickListener;
import com.bravevex.HelpAndSupport.view.MultiActionClickListener;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.homepage.model.RequestTransHistory;
import com.bravevex.SendMoney.TransactionDetails.model.BillerResponseData;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.model.SplitDetailsModel;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.PaginationScrollListener;
import com.bravevex.utils.Utility;
import app.listener.brand.ViewClickListener;
import app.payee.viewmodel.PayeeViewModel;
import transactionhistory.TransactionHistoryViewModel;
import viewmodel.PaymentViewModel;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class TransactionHistorySearchFragment extends MainNavFragment {
    /**
     * Zero, used as the first page number, as the first array index, as the value the IME action
     * mask is compared against and as the start index when taking a name's first letter.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Page size sent with every request; the last-page check in the history observer compares
     * against a literal 10, so the two must change together. searchQuery holds the text of the
     * last submitted search and is reused unchanged for every later page.
     */
    public String pageSize = "10", searchQuery;
    public int pageNumber = DEFAULT_VALUE;
    /**
     * Both flags start false through the chained assignment. isLoading is set while a next-page
     * request is out and cleared when a history result arrives; isLastPage is set once a page
     * comes back with fewer than 10 items and cleared on each new search.
     */
    public Boolean isLoading, isLastPage = isLoading = Boolean.FALSE;
    /**
     * Backing list for the adapter; it is passed at creation and again through setTransactions
     * after each change, and a new search clears it before page 0 is requested.
     */
    public ArrayList<ResponseSendMoney> transactionList;
    public TransactionHistoryAdapter historyAdapter;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    /**
     * Passed to Utility.toggleProgressDialog by the progress observers of all three view models.
     */
    public DialogManager preferences = DialogManager.getInstance();
    public EditText searchEditText;
    public ImageView backButton, searchIcon, deleteIcon, noResultImage, utrCopyButton, transactionCopyButton, ypayRefCopyButton, rechargeRefCopyButton, closeButton;
    public RecyclerView recyclerView;
    public TransactionHistoryViewModel historyViewModel;
    public PaymentViewModel payeeViewModel;
    public PayeeViewModel vpaViewModel;
    public TextView shareStatusButton, payAgainButton, failureText, noHistoryText;
    public RelativeLayout shareScreen;
    /**
     * Mirrors whether showTransactionStatus decided pay-again should show, so that restoring views
     * after a screenshot in setShareViewsVisibility does not reveal a pay-again button that was
     * hidden.
     */
    public boolean payAgainVisible;
    public LinearLayout remarkLayout;
    public View remarkView;
    /**
     * Matches a plain amount: one or more digits with an optional fractional part, but not exactly
     * ten digits. For example "250" and "99.5" are amounts, while "9876543210" fails the lookahead
     * and is searched as a payee name; "1,000" and ".5" don't match either.
     */
    public final Pattern amountPattern = Pattern.compile("^(?!\\d{10}$)\\d+(\\.\\d+)?$");
    /**
     * Set by the self-transfer branch of pay-again and passed to the amount screen along with the
     * payee.
     */
    public String payeeType;

    /**
     * Static helper that shows a message dialog on activity, using fragment only for its
     * resources; the width is the screen width minus 25 pixels. With setCancelable(false), back
     * presses and outside taps don't close it, leaving the OK button, which gets a
     * DismissDialogListener for this dialog.
     */
    public static void showInfoDialog(TransactionHistorySearchFragment fragment, FragmentActivity activity, String message, String title) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        // Replaces the window's default background with a transparent one, so only the layout's
        // own views are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = fragment.getResources().getDisplayMetrics().widthPixels - 25;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView okButton = dialog.findViewById(R.id.btn_ok);
        TextView subtitleText = dialog.findViewById(R.id.tv_subtitle);
        TextView titleText = dialog.findViewById(R.id.tv_title);
        subtitleText.setText(message);
        titleText.setText(title);
        okButton.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Providers scoped to this fragment, so these view models survive configuration changes
        // and are cleared when the fragment is destroyed; the observers below use the fragment
        // itself as lifecycle owner and are registered once per fragment instance.
        historyViewModel = new ViewModelProvider(this).get(TransactionHistoryViewModel.class);
        payeeViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        vpaViewModel = new ViewModelProvider(this).get(PayeeViewModel.class);
        // This observer is bound to the fragment's lifecycle, so it is removed when the fragment
        // is destroyed. It receives the verification that pay-again
        // starts for a non-self payee. "YPNXT000" continues to the amount screen; any other code
        // shows the server message.
        vpaViewModel.verifyResult.observe(this, result -> {
            if (result == null)
                return;
            if (result.getResponseCode().equalsIgnoreCase("YPNXT000"))
                NavHostFragment.findNavController(this).navigate(new TransactionHistorySearchToUpiPayAmountAction(result.getResponseBody(), "upi"));
            else
                Toast.makeText(requireActivity(), result.getResponseMessage(), Toast.LENGTH_LONG).show();
        });
        // The same progress value drives the shared progress dialog while VPA verification runs.
        vpaViewModel.progressStatus.observe(this, status -> {
            Utility.toggleProgressDialog(preferences, requireActivity(), status);

        });
        // Any exception thrown while reading the result, such as a null code or body, is caught
        // here and a generic error is shown instead.
        payeeViewModel.sendMoneyResult.observe(this, result -> {
            try {
                String responseCode = result.getResponseCode();
                String responseMessage = result.getResponseMessage();
                ResponseSendMoney responseBody = (ResponseSendMoney) result.getResponseBody();
                // On "YPNXT000", an EXPIRED gateway status (any case) gets only an info dialog
                // with the gateway's message, while any other status, including null, opens the
                // full status sheet.
                if (responseCode.equals("YPNXT000")) {
                    if (responseBody.getGatewayResponseStatus() != null && responseBody.getGatewayResponseStatus().equalsIgnoreCase("EXPIRED")) {
                        showInfoDialog(this, getActivity(), responseBody.getGatewayResponseMessage(), this.getResources().getString(R.string.info));
                        responseBody.getResponseMessage();
                        ((ResponseSendMoney) result.getResponseBody()).getResponseMessage();
                    } else {
                        showTransactionStatus(responseBody);
                    }
                } else if (responseCode.equals("YPNXT55") || responseCode.equals("YPNXT50")) {
                    showInfoDialog(this, getActivity(), responseMessage, this.getResources().getString(R.string.info));
                } else {
                    Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
            }

        });
        // Payment progress toggles the same shared dialog through Utility.toggleProgressDialog.
        payeeViewModel.progressState.observe(this, progressDialog -> {
            Utility.toggleProgressDialog(preferences, getActivity(), progressDialog);
        });

        // Payment errors only toast; they don't change the list or the empty-state views.
        payeeViewModel.errorMessage.observe(this, message -> {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        });

        ProgressDialog pd = new ProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paging state is reset here, so a view recreated when returning from the back stack
        // starts from page 0 with a new empty list; searchQuery keeps its last value.
        View view = inflater.inflate(R.layout.layout_trasaction_history_search, container, false);
        progressBar = view.findViewById(R.id.idPBLoading);
        backButton = view.findViewById(R.id.imgback);
        noResultImage = view.findViewById(R.id.noResultIv);
        noHistoryText = view.findViewById(R.id.no_history_tv);
        recyclerView = view.findViewById(R.id.search_recycle);
        searchIcon = view.findViewById(R.id.img_search);
        deleteIcon = view.findViewById(R.id.img_delete);
        searchEditText = view.findViewById(R.id.searchbar_edtxt);
        RelativeLayout searchLayout = view.findViewById(R.id.search_bar_rl);

        pageNumber = 0;
        isLastPage = false;

        transactionList = new ArrayList<>();
        historyAdapter = new TransactionHistoryAdapter(transactionList, getActivity(), null, null, this);
        layoutManager = new LinearLayoutManager(this.getActivity());
        // layoutManager is kept in a field because the PaginationScrollListener built in
        // onViewCreated needs it.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(historyAdapter);

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Request code 1 is the one shareScreen uses for the storage permission. A grant is
        // rechecked and only shows a toast; the share itself does not run again, so the user has
        // to tap share once more.
        if (requestCode == 1) {
            if (grantResults.length > DEFAULT_VALUE && grantResults[DEFAULT_VALUE] == PackageManager.PERMISSION_GRANTED) {
                int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        // These observers use the view lifecycle, so they are dropped when the view is destroyed
        // and not registered twice when it is recreated.
        historyViewModel.historyList.observe(getViewLifecycleOwner(), results -> {
            try {
                // A code other than "YPNXT000" clears isLoading and toasts the server message; an
                // exception anywhere in the block, such as a null code, toasts the message as
                // well.
                if (results.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                    isLoading = false;

                    // Each page is appended, never replaced. The body is cast to a raw Collection,
                    // so a body of another type throws and lands in the catch below.
                    transactionList.addAll((Collection) results.getResponseBody());
                    if (transactionList.size() != 0) {
                        int index = 0;
                        recyclerView.setVisibility(View.VISIBLE);
                        noResultImage.setVisibility(View.GONE);
                        noHistoryText.setVisibility(View.GONE);
                        // Sets isLastPage when the page just received holds fewer than 10 items;
                        // only the final pass of the loop can act, so the check runs once per
                        // response. Example: 10 items already listed plus a second page of 4 gives
                        // 14, and at index 13 the page size 4 < 10 marks the last page.
                        for (ResponseSendMoney transaction : transactionList) {
                            if (index == transactionList.size() - 1
                                    && ((ArrayList) results.getResponseBody()).size() < 10) {
                                isLastPage = true;
                            }
                            index++;
                        }
                        historyAdapter.setTransactions(transactionList);
                    } else {
                        // Reached only when the list was empty and the response added nothing,
                        // that is a first page with no matches.
                        recyclerView.setVisibility(View.GONE);
                        noResultImage.setVisibility(View.VISIBLE);
                        noHistoryText.setVisibility(View.VISIBLE);
                    }
                } else {
                    isLoading = false;
                    Toast.makeText(getActivity(), results.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), results.getResponseMessage(), Toast.LENGTH_LONG).show();


            }
        });
        // Page 0, a fresh search, uses the blocking progress dialog; later pages show the inline
        // progress bar, and the emitted value is used directly as a View visibility.
        historyViewModel.progressVisibility.observe(getViewLifecycleOwner(), progress -> {
            if (pageNumber == 0)
                Utility.toggleProgressDialog(preferences, getActivity(), progress);
            else
                progressBar.setVisibility(progress);
        });

        // Any history error hides the list and shows the empty-state image and text, even when
        // earlier pages were already on screen.
        historyViewModel.errorMessage.observe(getViewLifecycleOwner(), message -> {
            recyclerView.setVisibility(GONE);
            noResultImage.setVisibility(View.VISIBLE);
            noHistoryText.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        });
        // PaginationScrollListener decides when to call loadMoreItems and consults the two
        // overrides below before doing so.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {

            @Override
            public final boolean isLoading() {
                return isLastPage;
            }

            @Override
            public final boolean isLastPage() {
                return isLoading;
            }

            // Fetches the next page. The type of query (VPA, amount or name) is chosen from
            // searchQuery, saved at the last submit, and that same value is sent.
            @Override
            public final void loadMoreItems() {
                try {
                    isLoading = true;

                    // The page number is advanced before the request is built, so the page 0 sent
                    // on submit is followed by 1, 2 and so on.
                    pageNumber++;

                    ResponseSendMoney rebody = transactionList.get(transactionList.size() - 1);

                    RequestTransHistory body = new RequestTransHistory();
                    body.setPageNo(String.valueOf(pageNumber));
                    body.setPageSize(pageSize);

                    // The checks run in a different order from the submit handler but pick the
                    // same field, because a string containing "@" can never match amountPattern.
                    if (searchQuery.contains("@"))
                        body.setPayeeVpa(searchQuery);
                    else if (amountPattern.matcher(searchQuery).matches())
                        body.setAmount(searchQuery);
                    else
                        body.setPayeeName(searchQuery);

                    // Any exception from this call or the lines above is caught and dropped
                    // without a message.
                    historyViewModel.fetchHistory(requireActivity(), body);
                } catch (Exception e) {
                }
            }
        });

        backButton.setOnClickListener(view1 -> NavHostFragment.findNavController(this).popBackStack());

        // Clearing the text fires onTextChanged, which swaps the delete icon back to the search
        // icon.
        deleteIcon.setOnClickListener(view1 -> searchEditText.getText().clear());
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit hides the empty-state views; the icons then show delete while there
                // is text and search when the field is empty.
                noResultImage.setVisibility(View.GONE);
                noHistoryText.setVisibility(View.GONE);
                if (!searchEditText.getText().toString().isEmpty()) {
                    searchIcon.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.VISIBLE);

                } else {
                    searchIcon.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            @SuppressLint("NotifyDataSetChanged")
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any IME action except IME_ACTION_UNSPECIFIED starts a search; an actionId of 0,
                // such as IME_NULL from a hardware Enter key, falls through and returns false.
                if ((actionId & EditorInfo.IME_MASK_ACTION) != DEFAULT_VALUE) {

                    // The query is saved for loadMoreItems, and paging restarts from page 0 with
                    // isLastPage cleared.
                    searchQuery = searchEditText.getText().toString();
                    pageNumber = DEFAULT_VALUE;
                    isLastPage = false;

                    RequestTransHistory historyBody = new RequestTransHistory();
                    historyBody.setPageNo("0");
                    historyBody.setPageSize(pageSize);

                    // Amounts are tried first and accepted at any length, so "5" searches by
                    // amount. Other text needs at least two characters and goes out as a payee VPA
                    // if it contains "@", as in "a@b", else as a payee name; a single non-amount
                    // character sends nothing but still consumes the action.
                    if (!searchQuery.isEmpty() && amountPattern.matcher(searchQuery).matches()) {
                        historyBody.setAmount(searchQuery);
                        // The list is cleared and the adapter notified before the request, so
                        // results from the previous query vanish at once and the new page 0 is
                        // appended to an empty list.
                        transactionList.clear();
                        historyAdapter.notifyDataSetChanged();
                        historyAdapter.setTransactions(transactionList);
                        historyViewModel.fetchHistory(requireActivity(), historyBody);
                    } else if (!searchQuery.isEmpty() && searchQuery.length() > 1) {
                        if (searchQuery.contains("@"))
                            historyBody.setPayeeVpa(searchQuery);
                        else
                            historyBody.setPayeeName(searchQuery);

                        transactionList.clear();
                        historyAdapter.notifyDataSetChanged();
                        historyAdapter.setTransactions(transactionList);
                        historyViewModel.fetchHistory(requireActivity(), historyBody);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the sheet from one ResponseSendMoney: look up the views, show the dialog, then set
     * pay-again, copy buttons, names, account line, icons, status, failure text, biller references
     * and fee rows in that order. Later steps can overwrite earlier ones; for example the recharge
     * and BBPS checks replace the VPA text set before them.
     */
    public final void showTransactionStatus(ResponseSendMoney resBody) {
        Dialog mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.layout_transaction_status);
        mDialog.setCancelable(false);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both sizes, and the window gravity is then
        // set to the bottom.
        mDialog.getWindow().setLayout(-1, -1);
        WindowManager.LayoutParams wm = mDialog.getWindow().getAttributes();
        wm.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(wm);
        // The remarkLayout field is filled here, and a local of the same name is looked up again
        // below from the same id, so both refer to one view; this step uses the field through
        // this.remarkLayout.
        remarkLayout = mDialog.findViewById(R.id.remark_layout);
        remarkView = mDialog.findViewById(R.id.remark_view);
        TextView remarkStatus = mDialog.findViewById(R.id.remarkStatus);
        // A null remark shows "--"; an empty string is shown as it is.
        if (resBody.getRemarks() == null) {
            remarkStatus.setText("--");
        } else {
            remarkStatus.setText(resBody.getRemarks());
        }

        closeButton = mDialog.findViewById(R.id.X_btn_tran);
        closeButton.setOnClickListener(new DismissDialogListener(mDialog));
        shareScreen = mDialog.findViewById(R.id.share_screen);
        utrCopyButton = mDialog.findViewById(R.id.utrCopy);
        TextView utrNoText = mDialog.findViewById(R.id.utrNo);
        transactionCopyButton = mDialog.findViewById(R.id.transcopy);
        TextView transIdcopyText = mDialog.findViewById(R.id.raiseTrans_ID);
        TextView transCopyText = mDialog.findViewById(R.id.trans_copy1);
        TextView utrText = mDialog.findViewById(R.id.utrText);
        TextView firstNo = mDialog.findViewById(R.id.first_no);
        TextView nameText = mDialog.findViewById(R.id.complainName);
        TextView dateText = mDialog.findViewById(R.id.date_tran);
        TextView amountText = mDialog.findViewById(R.id.rupee1);
        TextView debitedFromText = mDialog.findViewById(R.id.debited_from);
        ImageView bankImage = mDialog.findViewById(R.id.back_url);
        TextView statusText = mDialog.findViewById(R.id.status_text);
        ImageView statusImage = mDialog.findViewById(R.id.status_icon);
        TextView vpaIdText = mDialog.findViewById(R.id.vpa_id);
        shareStatusButton = mDialog.findViewById(R.id.btn_share_status);
        payAgainButton = mDialog.findViewById(R.id.pay_again);
        failureText = mDialog.findViewById(R.id.txn_cc_fail_text1);
        ImageView vpaCopyButton = mDialog.findViewById(R.id.vpaCopy);
        LinearLayout childLayout = mDialog.findViewById(R.id.childlayout);
        TextView debitedText = mDialog.findViewById(R.id.debited_from_txt);
        RelativeLayout transactionLayout = mDialog.findViewById(R.id.rl_transaction_ayout);
        RelativeLayout ypayRefLayout = mDialog.findViewById(R.id.ypay_refno_Layout);
        RelativeLayout rechargeRefLayout = mDialog.findViewById(R.id.recharge_refno_Layout);
        ypayRefCopyButton = mDialog.findViewById(R.id.ypay_ref_Copy);
        TextView ypayRefIdText = mDialog.findViewById(R.id.ref_No_txt);
        rechargeRefCopyButton = mDialog.findViewById(R.id.recharge_ref_Copy);
        TextView rechargeRefIdText = mDialog.findViewById(R.id.recharge_ref_No);
        ImageView icon = mDialog.findViewById(R.id.upi_image);
        TextView yespaycoindebit = mDialog.findViewById(R.id.coindebittext);
        TextView coinsText = mDialog.findViewById(R.id.coins);
        TextView yespaycoins = mDialog.findViewById(R.id.yespayCoin);
        RelativeLayout yespaycoinlayout = mDialog.findViewById(R.id.yespaycoinlayout);
        RelativeLayout utrLayout = mDialog.findViewById(R.id.utr_layout);
        LinearLayout debitedLayout = mDialog.findViewById(R.id.debited_from_layout);
        LinearLayout remarkLayout = mDialog.findViewById(R.id.remark_layout);
        TextView descriptionText = mDialog.findViewById(R.id.desText);
        LinearLayout dateLayout = mDialog.findViewById(R.id.date_layout1);
        TextView tipText = mDialog.findViewById(R.id.addedtip);
        TextView convenienceFeeText = mDialog.findViewById(R.id.convenience_fee);
        RelativeLayout convenienceLayout = mDialog.findViewById(R.id.convenienceLayout);
        RelativeLayout tipLayout = mDialog.findViewById(R.id.tipLayout);
        final View ivInfo = mDialog.findViewById(R.id.icConvenienceFeeInfo);
        // The dialog is shown before its contents are filled, so the remaining steps change views
        // that are already on screen.
        mDialog.show();

        ivInfo.setOnClickListener(new ViewClickListener(ivInfo, 2));
        // The VPA copy button appears for any transfer mode containing "UPI", which includes
        // UPI_CC, UPI_OD and UPI_CL, or for a channel type that Utility.isValidTransactionType
        // accepts.
        if ((resBody.getTransferMode() != null && resBody.getTransferMode().contains("UPI")) || Utility.isValidTransactionType(resBody.getChannelType())) {
            vpaCopyButton.setVisibility(View.VISIBLE);
        } else {
            vpaCopyButton.setVisibility(GONE);
        }

        // Incoming P2P collect requests hide the remark row and remarkView; every other channel,
        // including a null one, shows them.
        if (resBody.getChannelType() != null && resBody.getChannelType().equalsIgnoreCase("INCOMING_COLLECT_P2P")) {
            this.remarkLayout.setVisibility(GONE);
            remarkView.setVisibility(GONE);

        } else {
            remarkView.setVisibility(View.VISIBLE);
            this.remarkLayout.setVisibility(View.VISIBLE);
        }

        // Pay-again is offered in two cases. Either category and gateway status are both present,
        // the category is none of the three listed credited or debited-via-collect values, the
        // status isn't DECLINED and the channel type is SCAN_AND_PAY, SELF_TRANSFER_DEBIT, UPI_ID
        // or UPI_NUMBER; or Utility.hasChannelType is false and the payee type is UPI, scan,
        // contact or self. These string checks ignore case.
        if (((resBody.getTransactionCategory() != null && resBody.getGatewayResponseStatus() != null)
                && (!resBody.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_PAY")
                && !resBody.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_COLLECT")
                && !resBody.getTransactionCategory().equalsIgnoreCase("CUSTOMER_DEBITED_VIA_COLLECT")
                && !resBody.getGatewayResponseStatus().equalsIgnoreCase("DECLINED")) && Utility.hasChannelType(resBody)
                && (resBody.getChannelType().equalsIgnoreCase("SCAN_AND_PAY") || resBody.getChannelType().equalsIgnoreCase("SELF_TRANSFER_DEBIT")
                || resBody.getChannelType().equalsIgnoreCase("UPI_ID") || resBody.getChannelType().equalsIgnoreCase("UPI_NUMBER")))
                || ((!Utility.hasChannelType(resBody) && resBody.getPayeeType() != null) && (resBody.getPayeeType().equalsIgnoreCase("UPI")
                || resBody.getPayeeType().equalsIgnoreCase("scan") || resBody.getPayeeType().equalsIgnoreCase("contact")
                || resBody.getPayeeType().equalsIgnoreCase("self")))) {
            // Within those cases, UPI Lite top-up, UPI Lite deregistration and
            // CUSTOMER_CREDITED_VIA_PAY still hide it, compared case-sensitively here. A DECLINED
            // status hides it too, which matters only for the payee-type case, since the first
            // case already excludes DECLINED.
            if (resBody.getTransactionCategory() != null && (resBody.getTransactionCategory().equals("UPI_LITE_TOPUP") || resBody.getTransactionCategory().equals("UPI_LITE_DEREGISTRATION") ||
                    resBody.getTransactionCategory().equals("CUSTOMER_CREDITED_VIA_PAY"))) {
                payAgainButton.setVisibility(GONE);
                payAgainVisible = false;
            } else {
                if (resBody.getGatewayResponseStatus() != null && resBody.getGatewayResponseStatus().equalsIgnoreCase("DECLINED")) {
                    payAgainButton.setVisibility(GONE);
                    payAgainVisible = false;
                } else {
                    payAgainButton.setVisibility(View.VISIBLE);
                    payAgainVisible = true;
                }
            }
        } else {
            payAgainButton.setVisibility(GONE);
            payAgainVisible = false;
        }

        // Closes the sheet, then either verifies the payee VPA, whose result the verifyResult
        // observer in onCreate turns into navigation or a toast, or navigates directly for a self
        // transfer. A transfer counts as self when payeeType is "self" or the channel type is
        // SELF_TRANSFER_DEBIT, ignoring case.
        payAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Looked up before branching but read only in the self-transfer branch.
                VpaBankAccount account = Utility.findAccountByKey(resBody.getPayeeBankAccountUniqueId());
                if ((resBody.getPayeeType() == null || !resBody.getPayeeType().equalsIgnoreCase("self"))
                        && (resBody.getChannelType() == null || !resBody.getChannelType().equalsIgnoreCase("SELF_TRANSFER_DEBIT"))) {
                    // autosave goes as the string "false", and the transaction's payee type is
                    // sent with the VPA.
                    RequestVerifyVpa mVerifyVpa = new RequestVerifyVpa();
                    mVerifyVpa.setVpa(resBody.getPayeeVpa());
                    mVerifyVpa.setSimId(Utility.getSubscriptionIds(getActivity()));
                    mVerifyVpa.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                    mVerifyVpa.setAutosave("false");
                    mVerifyVpa.setPayeeType(resBody.getPayeeType());

                    vpaViewModel.verifyVpa(requireActivity(), mVerifyVpa);
                } else {
                    // A self transfer needs a payee account id that Utility.hasAccountMatching
                    // accepts; otherwise an error dialog using code 101 is shown instead of
                    // navigating.
                    if ((resBody.getPayeeBankAccountUniqueId() != null) && Utility.hasAccountMatching(resBody.getPayeeBankAccountUniqueId())) {
                        ResponseSavePayee mContact = new ResponseSavePayee();
                        mContact.setRegisteredBankName(resBody.getPayeeName());
                        mContact.setVpa(resBody.getPayeeVpa());
                        mContact.setPayeeBankAccountUniqueId(resBody.getPayeeBankAccountUniqueId());
                        mContact.setBankName(resBody.getPayeeBank() == null ? "" : resBody.getPayeeBank());
                        mContact.setAccountNumber(resBody.getPayeeMaskedAccountNumber() == null ? "" : resBody.getPayeeMaskedAccountNumber());
                        mContact.setTransactorId(resBody.getTransactorId());
                        // A found account of type UOD or SOD makes the payee type UPI_OD; any
                        // other type, or no account found, uses selfTransfer. The same value goes
                        // into the contact and, through the payeeType field, into the navigation
                        // action.
                        if (account != null && (account.getAccount().getType().equalsIgnoreCase("UOD") || account.getAccount().getType().equalsIgnoreCase("SOD"))) {
                            mContact.setPayeeType("UPI_OD");
                            payeeType = "UPI_OD";
                        } else {
                            mContact.setPayeeType("selfTransfer");
                            payeeType = "selfTransfer";
                        }
                        mContact.setAllowedCc(false);
                        mContact.setAllowedCl(false);
                        NavHostFragment.findNavController(TransactionHistorySearchFragment.this).navigate(new TransactionHistorySearchToUpiPayAmountAction(mContact, payeeType));
                    } else {
                        ConstantMethods.showConfirmDialog(requireActivity(), requireActivity().getString(R.string.error), getActivity().getString(R.string.Oops_Bank_not_found), getActivity().getString(R.string.okay), "", 101, null);
                    }
                }
            }
        });

        // utrText is passed to both reference copy listeners and is also the label of the UTR copy
        // below; transCopyText is passed to the VPA copy listener and is the label of the
        // transaction id copy.
        vpaCopyButton.setOnClickListener(new CopyClickListener(this, vpaIdText, transCopyText, 2));
        rechargeRefCopyButton.setOnClickListener(new ClickActionListener(DEFAULT_VALUE, this, rechargeRefIdText, utrText));
        ypayRefCopyButton.setOnClickListener(new MultiActionClickListener(this, ypayRefIdText, utrText, 2));
        utrCopyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Copies the UTR text, switches the label to the copied message and hides it 2000
                // ms later through a Runnable posted on the label.
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("EditText", utrNoText.getText().toString());
                clipboard.setPrimaryClip(clip);
                utrText.setText(getResources().getString(R.string.utr_copied));
                utrText.setVisibility(View.VISIBLE);
                utrText.postDelayed(new Runnable() {
                            public void run() {
                                utrText.setVisibility(GONE);
                            }
                        }
                        , 2000);
            }
        });

        transactionCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for the transaction id, except the label's text is not changed and
                // only its visibility toggles.
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("EditText", transIdcopyText.getText().toString());
                clipboard.setPrimaryClip(clip);
                transCopyText.setVisibility(View.VISIBLE);
                transCopyText.postDelayed(new Runnable() {
                            public void run() {
                                transCopyText.setVisibility(GONE);
                            }
                        }
                        , 2000);

            }
        });

        shareStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScreen();
            }
        });

        Gson gson = new Gson();
        // Biller request and response arrive as JSON strings parsed with Gson; each object stays
        // null when its string is null, and every later use checks for that.
        BillerData billerRequestData = resBody.getBillerRequestData() != null ? gson.fromJson(resBody.getBillerRequestData(), BillerData.class) : null;
        BillerResponseData billerResponseData = resBody.getBillerResponseData() != null ? gson.fromJson(resBody.getBillerResponseData(), BillerResponseData.class) : null;
        // Builds a circle sized to firstNo's current width and fills it with a random opaque
        // color, so the initial's background can differ each time the sheet opens.
        int size = firstNo.getWidth();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(size, size);

        Random random = new Random();
        int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));

        gradientDrawable.setColor(color);

        firstNo.setBackground(gradientDrawable);
        // The amount is shown as received after a rupee sign and a space, without formatting; the
        // fee rows below go through Utility.formatAmount.
        amountText.setText("₹ " + resBody.getAmount());
        dateText.setText(ConstantMethods.formatDate(resBody.getTransactionTimestamp(), "MMM dd , hh:mm a", ""));
        // Money received through pay or collect: the name, initial and VPA come from the payer,
        // the row label becomes credited into and the account line uses the payee bank.
        if (resBody.getTransactionCategory() != null && (resBody.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_PAY")
                || resBody.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_COLLECT"))) {
            if (resBody.getPayerName() != null && !resBody.getPayerName().equalsIgnoreCase("")) {
                nameText.setText((CharSequence) resBody.getPayerName());
                // The initial is the payer name's first character in upper case, for example
                // "store" gives "S".
                firstNo.setText((CharSequence) resBody.getPayerName().substring(DEFAULT_VALUE, 1).toUpperCase(Locale.ROOT));
                if (resBody.getPayerVpa() != null) {
                    vpaIdText.setText(resBody.getPayerVpa());
                } else {
                    vpaIdText.setText("--");
                }
            } else {
                nameText.setText("--");
                firstNo.setText("--");
            }
            debitedText.setText(getResources().getString(R.string.credited_into));
            VpaBankAccount hasAccount = Utility.findAccountByKey(resBody.getBankAccountUniqueId());
            if (resBody.getPayeeBank() != null) {
                // The account line takes the first match: UPI_OD transfer mode, then a found
                // account of type UOD or SOD, then UPI_CL, else the plain bank name. The first two
                // add " Overdraft Account", UPI_CL shows "Credit Line Account" without the bank,
                // and every form ends with getAccountNumberForDisplayinCompaint(4).
                if (resBody.getTransferMode() != null && resBody.getTransferMode().equalsIgnoreCase("UPI_OD")) {
                    debitedFromText.setText(resBody.getPayeeBank() + " Overdraft Account" + " - " + resBody.getAccountNumberForDisplayinCompaint(4));

                } else if (hasAccount != null && (hasAccount.getAccount().getType().equalsIgnoreCase("UOD") || hasAccount.getAccount().getType().equalsIgnoreCase("SOD"))) {
                    debitedFromText.setText(resBody.getPayeeBank() + " Overdraft Account" + " - " + resBody.getAccountNumberForDisplayinCompaint(4));

                } else if (resBody.getTransferMode().equals("UPI_CL")) {
                    debitedFromText.setText("Credit Line Account" + " - " + resBody.getAccountNumberForDisplayinCompaint(4));
                } else {
                    debitedFromText.setText(resBody.getPayeeBank() + " - " + resBody.getAccountNumberForDisplayinCompaint(4));
                }
            } else {
                // Without a payee bank the line is "--" and the bank logo becomes invisible while
                // keeping its space.
                debitedFromText.setText("--");
                bankImage.setVisibility(View.INVISIBLE);
            }
        } else {
            // All other categories are labelled debited from and use the same account-line order
            // with the payer bank, a case-sensitive UPI_OD check and no spaces around the dash in
            // the plain case.
            VpaBankAccount bankAccount = Utility.findAccountByKey(resBody.getBankAccountUniqueId());
            debitedText.setText(getResources().getString(R.string.debited_from));
            if (resBody.getPayerBank() != null) {
                if (resBody.getTransferMode() != null && resBody.getTransferMode().equals("UPI_OD")) {
                    debitedFromText.setText(resBody.getPayerBank() + " Overdraft Account" + " - " + resBody.getAccountNumberForDisplayinCompaint(4));

                } else if (bankAccount != null && (bankAccount.getAccount().getType().equalsIgnoreCase("UOD") || bankAccount.getAccount().getType().equalsIgnoreCase("SOD"))) {
                    debitedFromText.setText(resBody.getPayerBank() + " Overdraft Account" + " - " + resBody.getAccountNumberForDisplayinCompaint(4));

                } else if (resBody.getTransferMode().equals("UPI_CL")) {
                    debitedFromText.setText("Credit Line Account" + " - " + resBody.getAccountNumberForDisplayinCompaint(4));
                } else {
                    debitedFromText.setText(resBody.getPayerBank() + "-" + resBody.getAccountNumberForDisplayinCompaint(4));
                }

            } else {
                debitedFromText.setText("--");
                bankImage.setVisibility(View.INVISIBLE);
            }

            if (resBody.getPayeeName() != null && !resBody.getPayeeName().equalsIgnoreCase("")) {
                // The display name depends on the biller service: RECHARGE appends " Prepaid" to
                // the payee name, giftCard uses the beneficiary name, voucher uses the payee name
                // when loyalty points are set and the biller name otherwise, and anything else
                // shows the payee name. The initial is then taken from whichever name was shown.
                if (billerRequestData != null && billerRequestData.getServiceName() != null && billerRequestData.getServiceName().equalsIgnoreCase("RECHARGE")) {
                    nameText.setText((CharSequence) (resBody.getPayeeName() + " Prepaid"));
                } else if (billerRequestData != null && "giftCard".equalsIgnoreCase(billerRequestData.getServiceName())) {
                    nameText.setText(billerRequestData.getBeneficiaryName());
                } else if (billerRequestData != null && "voucher".equalsIgnoreCase(billerRequestData.getServiceName())) {
                    if (billerRequestData.getLoyaltyPointsToBeRedeemed() != null) {
                        nameText.setText((CharSequence) resBody.getPayeeName());
                    } else {
                        nameText.setText(billerRequestData.getBillDetails().getBillerName());
                    }
                } else {
                    nameText.setText((CharSequence) resBody.getPayeeName());
                }
                firstNo.setText((CharSequence) nameText.getText().toString().substring(DEFAULT_VALUE, 1).toUpperCase(Locale.ROOT));
            } else {
                nameText.setText("--");
                firstNo.setText("--");
            }
            // The VPA text is the payee VPA here; recharge and BBPS sheets overwrite it further
            // down.
            if (resBody.getPayeeVpa() != null) {
                vpaIdText.setText(resBody.getPayeeVpa());
            } else {
                vpaIdText.setText("--");
            }
        }
        // Transaction id and UTR come from the gateway ids and are set for every category.
        transIdcopyText.setText(resBody.getGatewayTransactionId());
        utrNoText.setText(resBody.getGatewayReferenceId());

        // The logo URL is the banklogourl string resource followed by the bank code and ".png";
        // Glide loads it into bankImage below with a placeholder and an error drawable.
        String imageUrl = getActivity().getResources().getString(R.string.banklogourl) + resBody.getBankCode() + ".png";

        // A LITE_LOAD transaction whose wallet type is DISABLE is labelled credited into whatever
        // the category branch above chose.
        if (resBody.getChannelType() != null && resBody.getChannelType().equalsIgnoreCase("LITE_LOAD") &&
                resBody.getWalletTxnType() != null && resBody.getWalletTxnType().equals("DISABLE")) {
            debitedText.setText(getResources().getString(R.string.credited_into));
        }

        // Icon and bank image follow the first match: UPI_CC, then the MANDATE channel, then
        // UPI_CL with fixed drawables and no network load, else the default icon with the bank
        // logo.
        if (resBody.getTransferMode() != null && resBody.getTransferMode().equalsIgnoreCase("UPI_CC")) {
            icon.setImageResource(R.drawable.upi_credit_yespay);
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.credit_card_bill).error(R.drawable.credit_card_bill).into(bankImage);
        } else if (resBody.getChannelType() != null && resBody.getChannelType().equalsIgnoreCase("MANDATE")) {
            icon.setImageResource(R.drawable.autopay_img);
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.account_vector).error(R.drawable.account_vector).into(bankImage);
        } else if (resBody.getTransferMode() != null && (resBody.getTransferMode().equals("UPI_CL"))) {
            icon.setImageResource(R.drawable.ic_yespay_credit_line);
            bankImage.setImageResource(R.drawable.ic_upi_credit_line);
        } else {
            icon.setImageResource(R.drawable.upi_yes_icon);
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.account_vector).error(R.drawable.account_vector).into(bankImage);
        }

        // Status comes from three independent Utility checks; if more than one were true the later
        // one wins, and if none is, the status views keep their layout contents.
        if (Utility.isTransactionSuccessful(resBody)) {
            statusImage.setImageResource(R.drawable.successfull);
            statusText.setText(getResources().getString(R.string.success));
            // A successful DISABLE wallet transaction is also labelled credited into, whatever its
            // channel.
            if (resBody.getWalletTxnType() != null && resBody.getWalletTxnType().equalsIgnoreCase("DISABLE")) {
                debitedText.setText(getResources().getString(R.string.credited_into));
            }
        }

        if (Utility.isTransactionPending(resBody)) {
            statusImage.setImageResource(R.drawable.pending);
            statusText.setText(getResources().getString(R.string.pending));
            // A pending loyalty-point redemption shows the coin rows with "--" and hides the
            // account, remark, UTR, VPA, amount, description and date rows.
            if (billerRequestData != null && billerRequestData.getLoyaltyPointsToBeRedeemed() != null) {
                yespaycoinlayout.setVisibility(View.VISIBLE);
                coinsText.setVisibility(View.VISIBLE);
                yespaycoindebit.setVisibility(View.VISIBLE);
                yespaycoins.setText("--");
                debitedLayout.setVisibility(GONE);
                remarkLayout.setVisibility(GONE);
                utrLayout.setVisibility(GONE);
                vpaCopyButton.setVisibility(GONE);
                amountText.setVisibility(GONE);
                descriptionText.setVisibility(GONE);
                vpaIdText.setVisibility(GONE);
                dateLayout.setVisibility(GONE);
            }
        }

        if (Utility.isTransactionFailed(resBody)) {
            statusImage.setImageResource(R.drawable.error_icon_new);
            // A failed transaction sets the account line to "--" and removes the bank logo with
            // GONE, unlike the INVISIBLE used when no bank is known.
            debitedFromText.setText("--");
            statusText.setText(getResources().getString(R.string.failed));
            bankImage.setVisibility(GONE);
            // A failed loyalty-point redemption hides the same rows as the pending case, except
            // that yespaycoindebit is not made visible here.
            if (billerRequestData != null && billerRequestData.getLoyaltyPointsToBeRedeemed() != null) {
                yespaycoinlayout.setVisibility(View.VISIBLE);
                coinsText.setVisibility(View.VISIBLE);
                yespaycoins.setText("--");
                debitedLayout.setVisibility(GONE);
                utrLayout.setVisibility(GONE);
                vpaCopyButton.setVisibility(GONE);
                amountText.setVisibility(GONE);
                descriptionText.setVisibility(GONE);
                remarkLayout.setVisibility(GONE);
                vpaIdText.setVisibility(GONE);
                dateLayout.setVisibility(GONE);
            }
        }

        // Failures with gateway code B3, SA or JPCC hide the share button and show a reason text.
        // B3 and SA are handled first, so the UPI_CC branch below is reached only for JPCC, and a
        // JPCC failure that isn't UPI_CC hides the reason text again.
        if (Utility.isTransactionFailed(resBody)
                && (resBody.getGatewayResponseCode() != null
                && (resBody.getGatewayResponseCode().equalsIgnoreCase("B3")
                || resBody.getGatewayResponseCode().equalsIgnoreCase("SA")
                || resBody.getGatewayResponseCode().equalsIgnoreCase("JPCC")))) {
            shareStatusButton.setVisibility(GONE);
            failureText.setVisibility(View.VISIBLE);
            if (resBody.getGatewayResponseCode().equalsIgnoreCase("B3")) {
                payAgainButton.setVisibility(GONE);
                childLayout.setVisibility(GONE);
                payAgainVisible = false;
                // For B3, pay-again and the whole childLayout go away, and the message depends on
                // whether the payee MCC equals "6211".
                if (resBody.getPayeeMcc() != null && resBody.getPayeeMcc().equals("6211")) {
                    failureText.setText(R.string.payments_for_stocks_mutual_fund_purchases_can_only_be_made_via_accounts_registered_with_your_broker_try_again_and_pay_using_with_your_registered_account);
                } else {
                    failureText.setText(R.string.transaction_is_not_permitted_to_this_account);
                }
            } else if (resBody.getGatewayResponseCode().equalsIgnoreCase("SA")) {
                // For SA, debits via collect, with or without a merchant, and intent payees hide
                // pay-again and get a message pointing back to the app that started the payment;
                // others show pay-again with a message suggesting another linked account. UPI_CC
                // selects the credit card wording in both.
                if (resBody.getTransactionCategory() != null && (resBody.getTransactionCategory().equalsIgnoreCase("CUSTOMER_DEBITED_VIA_COLLECT")
                        || resBody.getTransactionCategory().equalsIgnoreCase("CUSTOMER_DEBITED_FOR_MERCHANT_VIA_COLLECT")
                        || (resBody.getPayeeType() != null && resBody.getPayeeType().equalsIgnoreCase("intent")))) {
                    payAgainButton.setVisibility(GONE);
                    payAgainVisible = false;
                    if (resBody.getTransferMode() != null && resBody.getTransferMode().equalsIgnoreCase("UPI_CC")) {
                        failureText.setText(R.string.merchant_does_not_accept_payments_through_Credit_Card_Please_go_back_to_the_app_where_you_initiated_the_transaction_and_Pay_with_the_bank_account_linked_on_this_app);
                    } else {
                        failureText.setText(R.string.transaction_declined_through_the_selected_bank_account_please_go_back_to_the_app_where_you_initiated_the_transaction_and_pay_with_the_another_bank_account_linked_on_this_app);
                    }
                } else {
                    payAgainButton.setVisibility(View.VISIBLE);
                    if (resBody.getTransferMode() != null && resBody.getTransferMode().equalsIgnoreCase("UPI_CC")) {
                        failureText.setText(R.string.merchant_does_not_accept_payments_using_credit_card_please_click_on_pay_again_and_try_with_other_linked_bank_accounts);
                    } else {
                        failureText.setText(R.string.transaction_declined_through_the_selected_bank_account_please_click_on_pay_again_and_try_with_another_linked_bank_accounts);
                    }
                }
            } else if (resBody.getTransferMode() != null && resBody.getTransferMode().equalsIgnoreCase("UPI_CC")) {
                // For JPCC on UPI_CC, incoming P2M or P2P collects and INTENT hide pay-again;
                // other channels show it with the retry message.
                if (resBody.getChannelType() != null && (resBody.getChannelType().equalsIgnoreCase("INCOMING_COLLECT_P2M")
                        || resBody.getChannelType().equalsIgnoreCase("INCOMING_COLLECT_P2P") || resBody.getChannelType().equalsIgnoreCase("INTENT"))) {
                    failureText.setText(R.string.merchant_does_not_accept_payments_through_Credit_Card_Please_go_back_to_the_app_where_you_initiated_the_transaction_and_Pay_with_the_bank_account_linked_on_this_app);
                    payAgainButton.setVisibility(GONE);
                    payAgainVisible = false;
                } else {
                    payAgainButton.setVisibility(View.VISIBLE);
                    failureText.setText(R.string.merchant_does_not_accept_payments_using_credit_card_please_click_on_pay_again_and_try_with_other_linked_bank_accounts);
                }

            } else {
                failureText.setVisibility(GONE);
            }

        }

        // Recharges replace the transaction id row with the two reference rows and show the
        // beneficiary mobile in place of the VPA.
        if (billerRequestData != null && billerRequestData.getServiceName() != null && (billerRequestData.getServiceName().equalsIgnoreCase("RECHARGE"))) {
            transactionLayout.setVisibility(GONE);
            ypayRefLayout.setVisibility(View.VISIBLE);
            rechargeRefLayout.setVisibility(View.VISIBLE);
            vpaIdText.setText(billerRequestData.getBeneficiaryMobile());

        }

        // Without biller response data both reference copy buttons hide and their texts fall back
        // to "--" below; a missing single reference also shows "--".
        if (billerResponseData == null) {
            rechargeRefCopyButton.setVisibility(GONE);
            ypayRefCopyButton.setVisibility(GONE);
        }
        ypayRefIdText.setText((billerResponseData != null && billerResponseData.getYppTxnReferenceNumber() != null) ? billerResponseData.getYppTxnReferenceNumber() : "--");
        rechargeRefIdText.setText((billerResponseData != null && billerResponseData.getServiceReferenceNumber() != null) ? billerResponseData.getServiceReferenceNumber() : "--");

        // BBPS bills show the consumer number in the VPA slot, replacing the VPA set earlier, as
        // the recharge case does.
        if (billerRequestData != null && billerRequestData.getServiceName() != null && billerRequestData.getServiceName().equalsIgnoreCase("BBPS")) {
            vpaIdText.setText(billerRequestData.getBillDetails().getConsumerNumber());
        }

        if (billerRequestData != null && billerRequestData.getLoyaltyPointsToBeRedeemed() != null) {
            coinsText.setText(billerRequestData.getLoyaltyPointsToBeRedeemed());
        }

        // Split details are a JSON list parsed through SplitDetailsTypeToken. A CCONFEE entry
        // shows the convenience fee row and a tips entry the tip row, both names ignoring case;
        // other entries are only printed. Values are shown as ConstantMethods.currencySymbol
        // followed by Utility.formatAmount of the value.
        if (!TextUtils.isEmpty(resBody.getSplitDetails())) {
            Type listType = new SplitDetailsTypeToken().getType();
            List<SplitDetailsModel> list = gson.fromJson(resBody.getSplitDetails(), listType);
            for (SplitDetailsModel item : list) {
                if (item.getName().equalsIgnoreCase("CCONFEE")) {
                    convenienceLayout.setVisibility(View.VISIBLE);
                    convenienceFeeText.setText(ConstantMethods.currencySymbol + Utility.formatAmount(item.getValue()));
                } else if (item.getName().equalsIgnoreCase("tips")) {
                    tipLayout.setVisibility(View.VISIBLE);
                    tipText.setText(ConstantMethods.currencySymbol + Utility.formatAmount(item.getValue()));
                }
                System.out.println("Name: " + item.getName() + ", Value: " + item.getValue());
            }
        }
    }

    /**
     * Below API 33 without WRITE_EXTERNAL_STORAGE, it opens the app's system settings page when
     * shouldShowRequestPermissionRationale is true, else requests the permission with code 1, and
     * shares nothing this time. Otherwise it captures the sheet and opens a share chooser.
     */
    private void shareScreen() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package",
                            getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);

                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            }
        } else {
            // The close button and the action views are hidden before drawing so they don't appear
            // in the image, then restored right after.
            closeButton.setVisibility(View.GONE);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            setShareViewsVisibility(View.GONE);
            // The bitmap matches shareScreen's laid-out size; the view's background, or white when
            // it has none, is painted first so the image has an opaque base under the views.
            Bitmap bitmap = Bitmap.createBitmap(
                    shareScreen.getWidth(),
                    shareScreen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = shareScreen.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            shareScreen.draw(canvas);
            setShareViewsVisibility(View.VISIBLE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            // MediaStore.Images.Media.insertImage stores the bitmap in the shared image collection
            // under a title of the current time plus "Share" and returns a content URI string, or
            // null when the insert fails.
            String path = MediaStore.Images.Media.insertImage(
                    getActivity().getContentResolver(), bitmap,
                    (Calendar.getInstance().getTime()) + "Share", null);
            // On a failed insert the close button is restored and no chooser opens.
            if (path == null) {
                closeButton.setVisibility(View.VISIBLE);
                return;
            }
            Uri imageUri = Uri.parse(path);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, "Select"));
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called with GONE before the capture and VISIBLE after it. Pay-again is touched only when
     * payAgainVisible is true, so restoring VISIBLE leaves a hidden pay-again button hidden.
     */
    public final void setShareViewsVisibility(Integer value) {
        shareStatusButton.setVisibility(value);
        int isPayAgainVisible = payAgainButton.getVisibility();
        if (payAgainVisible) {
            payAgainButton.setVisibility(value);
        }
        transactionCopyButton.setVisibility(value);
        ypayRefCopyButton.setVisibility(value);
        rechargeRefCopyButton.setVisibility(value);
        utrCopyButton.setVisibility(value);
    }
}
