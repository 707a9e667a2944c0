/*
 * Shows a paged transaction history with time-range tabs, a date range, category filters, a status
 * dialog, PDF download and screenshot sharing. fetchTransactions turns the shared filter fields
 * into a RequestTransHistory for historyViewModel, and observers registered in onCreate apply each
 * reply to the transactions list behind the adapter. The tabs, date picker and refresh button
 * reset pageNumber, lastPage and the list before fetching again. showTransactionStatus stores the
 * status dialog's views in fields that setActionButtonsVisibility and the share path of
 * handleDownloadOrShare read, so it must run before them. A download fetches a PDF reply that the
 * singleHistory observer passes to savePdf.
 */
package com.bravevex.History.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.view.FeePopupClickListener;
import com.bravevex.HelpAndSupport.view.CopyClickListener;
import com.bravevex.History.model.TransCategoriesModel;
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
import app.payee.viewmodel.PayeeViewModel;
import transactionhistory.TransactionHistoryViewModel;
import viewmodel.PaymentViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * State lives in public fields; listener objects created here, such as the filter listeners and
 * CopyClickListener, are given the fragment itself rather than copies of values.
 */
public class TransactionHistoryFragment extends MainNavFragment {
    /**
     * Two category rows, money sent and money received, shown in the filter sheet; initCategories
     * rebuilds them unselected, and the sheet rebuilds them from selectedCategories when filters
     * are applied.
     */
    public ArrayList<TransCategoriesModel> transCategories;
    public LinearLayout backButton, remarkLayout, searchLayout;
    public View remarkView;
    public RelativeLayout mainLayout, pdfLayout;
    public TextView allText;
    public TextView lastMonthText;
    public TextView showDate;
    public TextView last3MonthText;
    public TextView last6MonthText;
    public RelativeLayout dateRangeLayout, dateLayout;
    public TextView categoryText;
    public RelativeLayout categoryLayout;
    public ImageView downloadButton;
    public RecyclerView historyList;
    public TextView pdfDownloadMsg;
    public LinearLayoutManager layoutManager;
    public TextView shareStatusButton, payAgainButton;
    public TextView failureText;
    public TransactionHistoryViewModel historyViewModel;
    public PaymentViewModel detailsViewModel;
    public CategoriesAdapter categoryAdapter;
    public TransactionHistoryAdapter adapter;
    public TextView noHistoryText;
    public ImageView historyImage, dropdownImage;
    public ProgressBar loadingProgress;
    public TextView allTransLabel;
    /**
     * startDate and endDate hold a picked range as yyyy-MM-dd in UTC; empty means no custom range,
     * and when set they override the dates monthsRange would give. upiRequestId comes from the
     * fragment arguments and starts a status lookup.
     */
    public String startDate = "", upiRequestId, endDate = "";
    public TextView filterCount;
    /**
     * -1 means no row is selected in CategoriesAdapter; the All tab resets it to -1.
     */
    public int selectedCategoryIndex = -1;
    /**
     * Kept as a string for the request and parsed with Integer.parseInt when checking whether a
     * reply was the last page. Refresh raises it to 50, and nothing in this class sets it back to
     * 10.
     */
    public String pageSize = "10";
    /**
     * pageNumber counts pages loaded since the last reset; it is not put on normal requests and
     * chooses between the blocking progress dialog (0) and the inline spinner. monthsRange is 0
     * for no preset and 1, 3 or 6 for the tabs.
     */
    public int pageNumber = 0, monthsRange = 0;
    /**
     * pendingAction is set to pdf or share just before handleDownloadOrShare, which reads it to
     * pick its branch; any value other than pdf takes the share branch. selectedPayeeType is set
     * by Pay again for self transfers.
     */
    public String selectedPayeeType, pendingAction = "";
    /**
     * Maps filter labels to request modes; several labels share a mode, for example money sent and
     * bill payment both map to DEBIT, and savings account and refund both map to UPI_BANK.
     */
    public HashMap<String, String> labelToMode = new HashMap<>();

    /**
     * Records whether Pay again was shown for the current dialog, so setActionButtonsVisibility
     * restores it after a screenshot only when it was visible.
     */
    public boolean payAgainVisible;
    /**
     * Selected filters, consumed with forEach by TransactionTypeCollector when a request is built
     * and by TransactionFilterSelector when the sheet reopens.
     */
    public HashMap<String, String> selectedCategories = new HashMap<>();
    /**
     * When false, fetchTransactions sends no category, transfer mode or channel type, and the
     * category sheet opens with savings checked.
     */
    public boolean filtersApplied = false;
    public RelativeLayout shareScreen;
    /**
     * Last single-transaction reply that carried a PDF link, set by the singleHistory observer.
     */
    public ResponseSendMoney selectedResponse;
    public static final int defaultZero = 0;
    /**
     * One list object per view, shared with TransactionHistoryAdapter; resets call clear on it and
     * replies call addAll, so the adapter's reference stays valid.
     */
    public ArrayList<ResponseSendMoney> transactions;
    /**
     * Assigned by showTransactionStatus; they stay null until that dialog has been built, and the
     * share path and setActionButtonsVisibility rely on them.
     */
    public ImageView copyButton, ypayRefCopyButton, rechargeRefCopyButton, utrCopyButton, closeButton;
    /**
     * loadingMore is set when the next page is requested and cleared when the reply, a page or
     * a failure code, arrives. Together with lastPage it gates PaginationScrollListener.
     */
    public Boolean loadingMore = false, lastPage = false;
    /**
     * Shared DialogManager instance that both progress observers pass to
     * Utility.toggleProgressDialog.
     */
    public DialogManager progressHelper = DialogManager.getInstance();
    public PayeeViewModel vpaViewModel;

    /**
     * Set true in onCreate and cleared by the next fetchTransactions call, so onViewCreated passes
     * true on its first run after onCreate and false when only the view is recreated.
     */
    public boolean firstFetch = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // upiRequestId stays null when there are no arguments or the key is absent; onViewCreated
        // then skips the status lookup.
        if (getArguments() != null) {
            upiRequestId = getArguments().getString("upiRequestId");
        }
        firstFetch = true;

        // ViewModelProvider(this) scopes the models to this fragment, so they and their LiveData
        // outlive a recreated view while the fragment itself lives.
        historyViewModel = new ViewModelProvider(this).get(TransactionHistoryViewModel.class);
        detailsViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        vpaViewModel = new ViewModelProvider(this).get(PayeeViewModel.class);

        // These two observers are bound to the fragment's lifecycle, so they are removed when the
        // fragment is destroyed.
        vpaViewModel.verifyResult.observe(this, new androidx.camera.camera2.internal.MergedScreenObserver(this, 7));

        // Progress updates for the VPA verification started by the Pay again button go to
        // ResultObserver.
        vpaViewModel.progressStatus.observe(this, new com.bravevex.Billpayments.ElectricityBills.view.ResultObserver(this, 6));

        // Each reply carries one page: the body is appended to transactions rather than replacing
        // it, so every reset must clear the list before fetching or old rows would stay in front
        // of the new ones.
        historyViewModel.historyList.observe(this, transactionHistoryList -> {
            try {
                ResponseModel responseModel = (ResponseModel) transactionHistoryList;
                if (responseModel.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                    loadingMore = false;
                    transactions.addAll((Collection<? extends ResponseSendMoney>) responseModel.getResponseBody());
                    // The check is on the whole list, so an empty page after earlier pages keeps
                    // the list visible; the empty state appears when the list is still empty after
                    // the append.
                    if (transactions.size() != 0) {
                        historyList.setVisibility(View.VISIBLE);
                        historyImage.setVisibility(View.GONE);
                        noHistoryText.setVisibility(View.GONE);
                        downloadButton.setVisibility(View.VISIBLE);
                        categoryLayout.setVisibility(View.VISIBLE);
                        int count = 0;
                        String prevValue = "";
                        // The whole list is walked again on each page, so month banners stay right
                        // across page boundaries. Each item first gets its formatted month, and
                        // keeps it only when that month differs from the previous item's. For
                        // three items, two in one month and one in the next, the banners become
                        // that month, empty, then the next month.
                        for (ResponseSendMoney responseSendMoney : transactions) {
                            String monthBanner = ConstantMethods.formatDate(responseSendMoney.getTransactionTimestamp(),
                                    "MMMM yyyy", "");
                            responseSendMoney.setMonthChange(monthBanner);
                            // Every row is reset to layout mode no on each pass.
                            responseSendMoney.setLayoutChange("no");

                            // On the last item, a returned batch smaller than the page size sets
                            // lastPage and stops pagination. With page size 10, a batch of 7 ends
                            // it; a batch of exactly 10 leaves it open.
                            if (count == transactions.size() - 1) {
                                if (((ArrayList<?>) responseModel.getResponseBody()).size() < Integer.parseInt(pageSize))
                                    lastPage = true;
                            }
                            if (monthBanner.equalsIgnoreCase(prevValue)) {
                                responseSendMoney.setMonthChange("");
                            } else {
                                responseSendMoney.setMonthChange(monthBanner);
                                prevValue = monthBanner;
                            }
                            count++;
                        }
                        // Hands the same list object back to the adapter once banners are updated.
                        adapter.setTransactions(transactions);
                    } else {
                        // Empty state: hides the list and download button and shows the image and
                        // message; categoryLayout keeps whatever visibility it had.
                        allTransLabel.setVisibility(View.VISIBLE);
                        historyList.setVisibility(View.GONE);
                        historyImage.setVisibility(View.VISIBLE);
                        noHistoryText.setVisibility(View.VISIBLE);
                        downloadButton.setVisibility(View.GONE);
                        dropdownImage.setVisibility(View.GONE);
                    }
                } else {
                    // Any other reply code clears loadingMore, so scrolling can ask again, and
                    // shows the server message; lastPage is left unchanged.
                    loadingMore = false;
                    Toast.makeText(getActivity(), responseModel.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception while applying the page, such as a null body or timestamp, ends
                // here and toasts the reply's message.
                Toast.makeText(getActivity(), ((ResponseModel) transactionHistoryList).getResponseMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Restores the main layout because a PDF download hides it behind pdfLayout; a failed
        // request would otherwise leave the download screen up.
        historyViewModel.errorMessage.observe(this, s -> {
            mainLayout.setVisibility(View.VISIBLE);
            pdfLayout.setVisibility(View.GONE);
            Toast.makeText(getActivity(), (String) s, Toast.LENGTH_LONG).show();
        });

        // Handles the status lookup started in onViewCreated for upiRequestId. An EXPIRED gateway
        // status and codes YPNXT55/YPNXT50 get a non-cancelable info dialog. Other failures toast,
        // and exceptions show a generic error.
        detailsViewModel.sendMoneyResult.observe(this, receiveUpiHist -> {
            try {
                ResponseModel model = (ResponseModel) receiveUpiHist;
                final String responseCode = model.getResponseCode();
                final String responseMsg = model.getResponseMessage();
                ResponseSendMoney responseSendMoney = ((ResponseSendMoney) model.getResponseBody());
                if (responseCode.equals("YPNXT000")) {
                    if (responseSendMoney.getGatewayResponseStatus() != null && responseSendMoney.getGatewayResponseStatus().equalsIgnoreCase("EXPIRED")) {
                        // Uses the gateway's own message as the dialog text and the info string as
                        // its title.
                        showMessageDialog(TransactionHistoryFragment.this, getActivity(), responseSendMoney.getGatewayResponseMessage(), getResources().getString(R.string.info));
                        responseSendMoney.getResponseMessage();
                        ((ResponseSendMoney) model.getResponseBody()).getResponseMessage();
                    } else {
                        // Any other gateway status opens the full status dialog for this
                        // transaction.
                        showTransactionStatus(responseSendMoney);
                    }
                } else if (responseCode.equals("YPNXT55") || responseCode.equals("YPNXT50")) {
                    showMessageDialog(this, getActivity(), responseMsg, getResources().getString(R.string.info));
                } else {
                    Toast.makeText(getActivity(), responseMsg, Toast.LENGTH_LONG).show();
                }
            } catch (final Exception e) {
                Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
            }
        });

        detailsViewModel.errorMessage.observe(this, s -> {
            Toast.makeText(getActivity(), (String) s, Toast.LENGTH_LONG).show();
        });

        new ProgressDialog(getActivity());
        // Progress for the detailsViewModel status lookup, shown through the shared DialogManager.
        detailsViewModel.progressState.observe(this, s -> {
            Integer visibility = (Integer) s;
            Utility.toggleProgressDialog(progressHelper, getActivity(), visibility);
        });

        historyViewModel.progressVisibility.observe(this, progressVisibility -> {
            Integer visibility = (Integer) progressVisibility;
            // The first page uses the blocking progress dialog; later pages show loadingProgress
            // instead, so the list stays usable while scrolling.
            if (pageNumber == 0)
                Utility.toggleProgressDialog(progressHelper, getActivity(), visibility);
            else
                loadingProgress.setVisibility(visibility);
        });

        // Replies for the PDF download: a reply code of YPNXT000 with a non-empty pdfLink goes to
        // savePdf, which also restores the main layout.
        historyViewModel.singleHistory.observe(this, singleHistory -> {
            try {
                ResponseModel models = (ResponseModel) singleHistory;
                if (models.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                    selectedResponse = (ResponseSendMoney) models.getResponseBody();
                    String pdfLink = selectedResponse.getPdfLink();
                    // A null pdfLink throws here and the catch toasts the reply message; an empty
                    // one shows Data Not Found.
                    if (!pdfLink.equalsIgnoreCase("")) {
                        savePdf(TransactionHistoryFragment.this, pdfLink);
                    } else {
                        Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), models.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), ((ResponseModel) singleHistory).getResponseMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a title-less, non-cancelable dialog, so back press and outside taps do not close it
     * and the OK button dismisses it. The fragment argument supplies the display width.
     */
    public static void showMessageDialog(TransactionHistoryFragment fragment, FragmentActivity context, String message, String title) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int displayWidth = fragment.getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width in pixels less 25 pixels; height wraps the content.
        dialog.getWindow().setLayout(displayWidth - 25, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView dismissButton = dialog.findViewById(R.id.btn_ok);
        TextView subtitle = dialog.findViewById(R.id.tv_subtitle);
        TextView titleText = dialog.findViewById(R.id.tv_title);
        subtitle.setText(message);
        titleText.setText(title);

        dismissButton.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout; views are looked up in onViewCreated.
        return inflater.inflate(R.layout.layout_transactin_history, container, false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-checks the storage permission through ContextCompat before confirming the
                    // grant.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        // Labels are resource strings, so the keys follow the current language, while the mapped
        // modes are fixed request values.
        labelToMode.put(getString(R.string.savings_account), "UPI_BANK");
        labelToMode.put(getString(R.string.credit_card), "UPI_CC");
        labelToMode.put(getString(R.string.money_sent), "DEBIT");
        labelToMode.put(getString(R.string.bill_payment), "DEBIT");
        labelToMode.put(getString(R.string.money_received), "CREDIT");
        labelToMode.put(getString(R.string.cashback), "CREDIT");
        labelToMode.put(getString(R.string.UPI_International), "GLOBAL");
        labelToMode.put(getString(R.string.upi_through_credit_line_accounts), "UPI_CL");
        labelToMode.put(getString(R.string.refund), "UPI_BANK");
        labelToMode.put(getString(R.string.upi_cash_withdrawal), "ATM");


        loadingProgress = view.findViewById(R.id.idPBLoading);
        categoryLayout = view.findViewById(R.id.cate_layout);
        categoryText = view.findViewById(R.id.cate);
        backButton = view.findViewById(R.id.history_backbtn);
        allText = view.findViewById(R.id.allText);
        lastMonthText = view.findViewById(R.id.lastMonth);
        last6MonthText = view.findViewById(R.id.last6month);
        last3MonthText=view.findViewById(R.id.last3Month);
        dateRangeLayout = view.findViewById(R.id.history_dateRange);
        downloadButton = view.findViewById(R.id.download_btn1);
        historyList = view.findViewById(R.id.history_recycle);
        pdfDownloadMsg = view.findViewById(R.id.pdf_download_msg);
        RelativeLayout tranLayout = view.findViewById(R.id.relative_trans);
        TextView tranText = view.findViewById(R.id.tranText);
        dropdownImage = view.findViewById(R.id.dropdown_trans_list);
        historyImage = view.findViewById(R.id.tran_hisimage);
        noHistoryText = view.findViewById(R.id.no_history);
        LinearLayout monthLayout = view.findViewById(R.id.rangeMonthLayout);
        RelativeLayout allTrans = view.findViewById(R.id.allTrans);
        allTransLabel = view.findViewById(R.id.all_trans_text);
        filterCount = view.findViewById(R.id.filter_count);
        dateLayout = view.findViewById(R.id.date_layout);
        showDate = view.findViewById(R.id.show_date);
        mainLayout = view.findViewById(R.id.history_main_layout);
        pdfLayout = view.findViewById(R.id.pdf_download_layout);
        searchLayout=view.findViewById(R.id.search_img_ll);

        // Starts each new view from the first page, even when the fragment and its view models
        // survive.
        pageNumber = 0;
        lastPage = false;
        fetchTransactions("", "", firstFetch);
        allText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_bg));

        // With a request id from the arguments, a ResponseSendMoney holding just that gateway id
        // and subtype CREDIT goes to detailsViewModel; the reply is handled by the sendMoneyResult
        // observer.
        if (upiRequestId != null && !upiRequestId.isEmpty()) {
            ResponseSendMoney intentSendMoney = new ResponseSendMoney();
            intentSendMoney.setGatewayTransactionId(upiRequestId);
            intentSendMoney.setTransactionSubType("CREDIT");
            detailsViewModel.sendMoney(requireActivity(), intentSendMoney);
        }

        // A fresh list per view; the adapter and the scroll listener below both read this object.
        transactions = new ArrayList<>();
        adapter = new TransactionHistoryAdapter(transactions, getActivity(), this, null, null);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(adapter);
        LinearLayout refresh = view.findViewById(R.id.refresh);
        // Refresh reloads from the first page with 50 rows per page and keeps the current ranges
        // and filters. It passes lastPage, just set false, as the firstFetch flag.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageSize = "50";
                pageNumber = 0;
                transactions.clear();
                lastPage = false;
                fetchTransactions("", "", lastPage);
            }
        });
        // Clears the month preset, the custom range and the category index, then reloads the first
        // page; filtersApplied and selectedCategories are left as they are, so applied category
        // filters still go on the request.
        allText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthsRange = 0;
                startDate = "";
                endDate = "";
                selectedCategoryIndex = -1;
                dateLayout.setVisibility(View.GONE);
                dateRangeLayout.setVisibility(View.VISIBLE);
                transactions.clear();
                adapter.setTransactions(transactions);
                pageNumber = 0;
                lastPage = false;
                fetchTransactions("", "", lastPage);
                // Background 0 removes the highlight from the other tabs before allText gets the
                // history_bg highlight.
                last3MonthText.setBackgroundResource(0);
                last6MonthText.setBackgroundResource(0);
                lastMonthText.setBackgroundResource(0);
                dateRangeLayout.setBackgroundResource(0);
                allText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_bg));
            }
        });

        // The month tabs share one sequence: clear highlights, reset paging and the list,
        // highlight the tab, set monthsRange and clear the custom range so it cannot override the
        // preset in fetchTransactions.
        last3MonthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateLayout.setVisibility(View.GONE);
                dateRangeLayout.setVisibility(View.VISIBLE);
                allText.setBackgroundResource(0);
                last6MonthText.setBackgroundResource(0);
                lastMonthText.setBackgroundResource(0);
                dateRangeLayout.setBackgroundResource(0);
                pageNumber = 0;
                lastPage = false;
                transactions.clear();
                adapter.setTransactions(transactions);
                last3MonthText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_bg));
                monthsRange = 3;
                startDate = "";
                endDate = "";
                fetchTransactions("", "", lastPage);
            }
        });


        // Same steps as the 3-month tab with monthsRange 6.
        last6MonthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateLayout.setVisibility(View.GONE);
                dateRangeLayout.setVisibility(View.VISIBLE);
                last3MonthText.setBackgroundResource(0);
                allText.setBackgroundResource(0);
                lastMonthText.setBackgroundResource(0);
                dateRangeLayout.setBackgroundResource(0);
                pageNumber = 0;
                lastPage = false;
                transactions.clear();
                adapter.setTransactions(transactions);
                last6MonthText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_bg));
                monthsRange = 6;
                startDate = "";
                endDate = "";
                fetchTransactions("", "", lastPage);
            }
        });

        // Same steps as the 3-month tab with monthsRange 1.
        lastMonthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateLayout.setVisibility(View.GONE);
                dateRangeLayout.setVisibility(View.VISIBLE);
                last3MonthText.setBackgroundResource(0);
                allText.setBackgroundResource(0);
                last6MonthText.setBackgroundResource(0);
                dateRangeLayout.setBackgroundResource(0);
                pageNumber = 0;
                lastPage = false;
                transactions.clear();
                adapter.setTransactions(transactions);
                lastMonthText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.history_bg));
                monthsRange = 1;
                startDate = "";
                endDate = "";
                fetchTransactions("", "", lastPage);
            }
        });

        // Marks the action as pdf before the permission check, since handleDownloadOrShare reads
        // pendingAction to pick its branch.
        downloadButton.setOnClickListener(view1 -> {
            pendingAction = "pdf";
            handleDownloadOrShare(TransactionHistoryFragment.this);
        });
        // Back pops this fragment off the navigation stack.
        backButton.setOnClickListener(view12 -> NavHostFragment.Companion.findNavController(TransactionHistoryFragment.this).popBackStack());

        // Opens the category sheet. Paging and the list are reset as soon as it opens, before any
        // choice is made.
        categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = 0;
                lastPage = false;
                transactions.clear();
                adapter.setTransactions(transactions);
                FragmentActivity activity = getActivity();
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams layoutParams = androidx.camera.camera2.internal.UiHelpers.setDialogSize(androidx.activity.CommonHelpers.showDialog(0,
                        dialog.getWindow(), dialog, R.layout.transaction_details_categories, false), -1, -2, dialog);
                // Gravity.BOTTOM anchors the sheet to the bottom edge.
                layoutParams.gravity = Gravity.BOTTOM;

                RecyclerView categoryRecycler = (RecyclerView) androidx.camera.camera2.internal.DialogTextHelpers.showAndFind(dialog, layoutParams,
                        R.id.trans_categories_recycler);
                ImageView closeDialog = dialog.findViewById(R.id.X_cate);
                TextView applyBtn = dialog.findViewById(R.id.apply_btn);
                TextView clearBtn = dialog.findViewById(R.id.clear_btn);
                RadioButton savingsAcc = dialog.findViewById(R.id.savings_radio),
                        cc = dialog.findViewById(R.id.credit_card_radio),
                        airtelRad= dialog.findViewById(R.id.bbps_radio),
                        giftRad= dialog.findViewById(R.id.gc_gv_radio),
                        internationalRad= dialog.findViewById(R.id.international_radio),
                        cashWithdrawalRad= dialog.findViewById(R.id.atm_radio),
                        cl = dialog.findViewById(R.id.credit_line_radio);

                LinearLayout savingsLayout = dialog.findViewById(R.id.linear_savings),
                        bbpsLayout = dialog.findViewById(R.id.linear_bbps),
                        cLayout = dialog.findViewById(R.id.linear_cc),
                        gclayout = dialog.findViewById(R.id.linear_gc_gv),
                        internationalLayout= dialog.findViewById(R.id.linear_international),
                        clLayout = dialog.findViewById(R.id.linear_cl),
                        internationalFyiccw = dialog.findViewById(R.id.linear_iccw);
                // The international row is hidden, but its listeners are still wired below.
                internationalLayout.setVisibility(View.GONE);
                // Each row gets a RadioButtonClickListener holding its own radio button.
                savingsLayout.setOnClickListener(new RadioButtonClickListener(savingsAcc));
                cLayout.setOnClickListener(new RadioButtonClickListener(cc));
                clLayout.setOnClickListener(new RadioButtonClickListener(cl));
                bbpsLayout.setOnClickListener(new RadioButtonClickListener(airtelRad));
                gclayout.setOnClickListener(new RadioButtonClickListener(giftRad));
                internationalLayout.setOnClickListener(new RadioButtonClickListener(internationalRad));
                internationalFyiccw.setOnClickListener(new RadioButtonClickListener(cashWithdrawalRad));

                // Each radio's listener gets the fragment, the other six radios and its own row.
                // The argument order differs between listeners, for example the credit line
                // listener takes cashWithdrawalRad before internationalRad, so keep each
                // constructor's own order when editing.
                savingsAcc.setOnCheckedChangeListener(new AccountTypeFilterListener(TransactionHistoryFragment.this, cc, cl, airtelRad, giftRad, internationalRad, cashWithdrawalRad, savingsLayout));

                cc.setOnCheckedChangeListener( new CreditCardFilterListener(TransactionHistoryFragment.this,
                        savingsAcc, cl,  airtelRad,  giftRad, internationalRad, cashWithdrawalRad, cLayout));

                cl.setOnCheckedChangeListener(new CreditLineFilterListener(TransactionHistoryFragment.this,
                        savingsAcc, cc,   airtelRad,   giftRad, cashWithdrawalRad,internationalRad, clLayout));
                 airtelRad.setOnCheckedChangeListener(new BillPaymentFilterListener(TransactionHistoryFragment.this,
                         savingsAcc,cc,cl,giftRad,internationalRad,cashWithdrawalRad,bbpsLayout));

                giftRad.setOnCheckedChangeListener(new GiftCardFilterListener(TransactionHistoryFragment.this,
                        savingsAcc,cc,cl,airtelRad,internationalRad,cashWithdrawalRad,gclayout));

                cashWithdrawalRad.setOnCheckedChangeListener(new CashWithdrawalFilterListener(TransactionHistoryFragment.this,
                        savingsAcc,cc,airtelRad,internationalRad,giftRad,cl,internationalFyiccw));

                internationalRad.setOnCheckedChangeListener(new InternationalFilterListener(TransactionHistoryFragment.this,
                        cashWithdrawalRad,savingsAcc,cc,cl,airtelRad,giftRad,internationalLayout));

                closeDialog.setOnClickListener(new DismissDialogOnClick(dialog));

                clearBtn.setOnClickListener(new ResetFilterClickListener(TransactionHistoryFragment.this, dialog));

                applyBtn.setOnClickListener(new ApplyFilterClickListener(TransactionHistoryFragment.this, dialog));

                // One-element array passed to TransactionFilterSelector with the radios; the
                // adapter is first built with its starting value, hintColor, and colorRes is read
                // from it again after the selector has run.
                int[] filterBackgroundRes = { R.color.hintColor };
                categoryAdapter = new CategoriesAdapter(transCategories, getActivity(),
                        selectedCategoryIndex, filterBackgroundRes[0], new FilterSelectionListener(TransactionHistoryFragment.this));
                categoryRecycler.setLayoutManager(new LinearLayoutManager(categoryRecycler.getContext(), LinearLayoutManager.VERTICAL, false));
                categoryRecycler.setAdapter(categoryAdapter);

                // With filters already applied, the sheet is rebuilt from selectedCategories: the
                // selector receives all seven radios and two one-element flags, and the flags
                // become the selected state of the money sent and money received rows.
                if (filtersApplied) {
                    transCategories = new ArrayList<>();
                    boolean[] sentSelected = { false };
                    boolean[] receivedSelected = { false };

                    selectedCategories.forEach(
                            new TransactionFilterSelector(filterBackgroundRes, savingsAcc, cc, cl,internationalRad, sentSelected, receivedSelected, airtelRad, giftRad,
                                    cashWithdrawalRad));

                    transCategories.add(new TransCategoriesModel(getResources().getString(R.string.money_sent), sentSelected[0]));
                    transCategories.add(new TransCategoriesModel(getResources().getString(R.string.money_received), receivedSelected[0]));
                    final ArrayList<TransCategoriesModel> categories = transCategories;
                    int colorRes = filterBackgroundRes[0];

                    // The adapter's fields are set directly, and notifyDataSetChanged redraws
                    // every row because the categories list object was replaced.
                    categoryAdapter.categories = categories;
                    categoryAdapter.colorRes = colorRes;
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    // Without applied filters, savings is checked by default; the checked-change
                    // listeners are attached above, so a state change here reaches
                    // AccountTypeFilterListener.
                    savingsAcc.setChecked(true);
                }

            }
        });

        // One picker per view, built once and reused for every tap on the date range row.
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar);

        final MaterialDatePicker<Pair<Long, Long>> picker = builder.build();

        dateRangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdded prevents a second show while the picker is still attached, for example
                // after a quick double tap.
                if (!picker.isAdded()) {
                    picker.show(getChildFragmentManager(), "MATERIAL_DATE_PICKER");
                }
            }
        });

        // The selection holds two millisecond values, for the start and end days, at midnight UTC.
        // Both formats are pinned to UTC so the printed day matches the picked day; formatted in a
        // zone behind UTC, such a value would print as the previous day. Paging and the list are
        // reset first.
        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPositiveButtonClick(Pair<Long, Long> selection) {
                last3MonthText.setBackgroundResource(0);
                allText.setBackgroundResource(0);
                lastMonthText.setBackgroundResource(0);
                last6MonthText.setBackgroundResource(0);
                pageNumber = 0;
                lastPage = false;
                transactions.clear();
                adapter.setTransactions(transactions);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat desiredFormat = new SimpleDateFormat("dd MMM yy");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                desiredFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Either end may be null when the selection is incomplete; then nothing is fetched
                // and a toast asks for a date, with the list already cleared above.
                if (selection.first != null && selection.second != null) {
                    // monthsRange 0 turns off the tab preset; the startDate set below would
                    // override it in fetchTransactions anyway.
                    monthsRange = 0;
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(selection.first);
                    startDate = format.format(startCalendar.getTime());
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(selection.second);
                    endDate = format.format(endCalendar.getTime());
                    int rangeLength = pageNumber;
                    // The request is sent after startDate and endDate are stored, since
                    // fetchTransactions reads those fields.
                    fetchTransactions("", "", lastPage);
                    String sDate = desiredFormat.format(startCalendar.getTime());
                    String eDate = desiredFormat.format(endCalendar.getTime());
                    dateRangeLayout.setVisibility(View.VISIBLE);
                    dateLayout.setVisibility(View.VISIBLE);
                    // Shown as start-end, each in dd MMM yy.
                    showDate.setText(sDate + "-" + eDate);
                } else {
                    Toast.makeText(getActivity(), "Select Date", Toast.LENGTH_LONG).show();
                }
            }
        });

        // loadMoreItems runs through PaginationScrollListener, which is steered by lastPage and
        // loadingMore.
        historyList.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }


            @Override
            public void loadMoreItems() {
                try {
                    // loadingMore is set before the request, so isLoading reports true while it is
                    // out; the history observer clears it.
                    loadingMore = true;
                    pageNumber++;
                    // The last loaded row's timestamp goes out as lastDate, the cursor for the
                    // next page; pageNumber is not sent. An empty list makes get throw, and the
                    // catch below absorbs it.
                    ResponseSendMoney sendMoney = transactions.get(transactions.size() - 1);
                    int rangeLength = pageNumber;
                    fetchTransactions("", sendMoney.getTransactionTimestamp(), false);
                } catch (Exception ignored) {

                }
            }
        });

        // Builds the two unselected category rows that the sheet's adapter starts from.
        initCategories();
        // The search icon navigates to the search screen through a fixed navigation action.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(TransactionHistoryFragment.this).navigate(
                        new ActionOnlyNavDirections(R.id.action_transactionHistoryFragment_to_transactionHistorySearchFragment));
            }
        });
    }

    /**
     * Replaces the list with money sent and money received, both unselected, so
     * countSelectedCategories then returns 0.
     */
    public final void initCategories() {
        transCategories = new ArrayList<>();
        transCategories.add(new TransCategoriesModel(getResources().getString(R.string.money_sent), false));
        transCategories.add(new TransCategoriesModel(getResources().getString(R.string.money_received), false));
    }

    /**
     * type pdf selects the PDF request and any other value the normal page request; date is the
     * lastDate cursor, empty for a first page.
     */
    public final void fetchTransactions(String type, String date, Boolean firtsFetch) {
        RequestTransHistory requestTransHistory = new RequestTransHistory();
        requestTransHistory.setLastDate(date);
        requestTransHistory.setFirstFetch(firtsFetch);
        // Cleared on every call, so the field read by onViewCreated is true only until the first
        // request goes out.
        firstFetch = false;
        requestTransHistory.setPageSize(pageSize);
        // Preset tabs: start is today minus monthsRange calendar months and end is today, both
        // yyyy-MM-dd from LocalDate.toString in the device's zone. minusMonths clamps to the
        // shorter month, so day 31 minus one month into a 30-day month gives day 30.
        if (monthsRange > 0) {
            LocalDate now = LocalDate.now();
            requestTransHistory.setStartDate(now.minusMonths(monthsRange).toString());
            requestTransHistory.setEndDate(now.toString());
        }

        // A custom range is applied after the preset, so with both set the picked dates win; the
        // picker sets monthsRange to 0 as well.
        if (startDate != null && !startDate.isEmpty()) {
            requestTransHistory.setStartDate(startDate);
            requestTransHistory.setEndDate(endDate);
        }

        // The collector splits selectedCategories into categories and modes. Each set's toString,
        // such as [DEBIT, CREDIT], is stripped of brackets and whitespace to DEBIT,CREDIT; HashSet
        // order is not fixed, so the joined order can vary.
        if (filtersApplied) {
            HashSet<String> categorySet = new HashSet<>();
            HashSet<String> channelTypeSet = new HashSet<>();

            selectedCategories.forEach(new TransactionTypeCollector(categorySet, channelTypeSet));

            categorySet.toString();
            channelTypeSet.toString();

            requestTransHistory
                    .setCategory(categorySet.toString().replace("[", "").replace("]", "").replaceAll("\\s", ""));
            String modes = channelTypeSet.toString().replace("[", "").replace("]", "");
            // A single mode of UPI_BANK, UPI_CC or UPI_CL goes out as transferMode; anything else
            // goes out as channelType, including several joined modes and an empty set as an empty
            // string. For example UPI_BANK alone is a transferMode, while UPI_BANK with GLOBAL
            // becomes channelType UPI_BANK,GLOBAL or GLOBAL,UPI_BANK.
            if (modes.replaceAll("\\s", "").equals("UPI_BANK") || modes.replaceAll("\\s", "").equals("UPI_CC")
                    || modes.replaceAll("\\s", "").equals("UPI_CL")) {
                requestTransHistory.setTransferMode(modes.replaceAll("\\s", ""));
            } else {
                requestTransHistory.setChannelType(modes.replaceAll("\\s", ""));
            }
        }

        // The PDF request is page 0 with 50 rows regardless of the current paging, and goes
        // through fetchHistoryPage instead of fetchHistory.
        if (!type.equalsIgnoreCase("pdf")) {
            historyViewModel.fetchHistory(getActivity(), requestTransHistory);
        } else {
            requestTransHistory.setPageNumber("0");
            requestTransHistory.setPageSize("50");
            historyViewModel.fetchHistoryPage(getActivity(), requestTransHistory);
        }
    }

    /**
     * Hides or shows the dialog's share, copy and Pay again buttons around a screenshot. Pay again
     * is changed only when payAgainVisible is true, so a hidden one stays hidden after the
     * capture.
     */
    public final void setActionButtonsVisibility(Integer visibility) {
        shareStatusButton.setVisibility(visibility);
        payAgainButton.getVisibility();
        if (payAgainVisible) {
            payAgainButton.setVisibility(visibility);
        }
        copyButton.setVisibility(visibility);
        ypayRefCopyButton.setVisibility(visibility);
        rechargeRefCopyButton.setVisibility(visibility);
        utrCopyButton.setVisibility(visibility);
    }


    /**
     * Builds and shows the bottom-anchored status dialog for one transaction. Rows are filled in
     * sections: counterparty and bank, ids, icons, status, failure text, biller references and
     * fees; later sections can override earlier ones.
     */
    public final void showTransactionStatus(ResponseSendMoney responseSendMoney) {
        Dialog statusDialog = new Dialog(getActivity());
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams windowParams = androidx.camera.camera2.internal.UiHelpers.setDialogSize(androidx.activity.CommonHelpers.showDialog(0,
                statusDialog.getWindow(), statusDialog, R.layout.layout_transaction_status, false), -1, -1, statusDialog);
        windowParams.gravity = Gravity.BOTTOM;
        statusDialog.getWindow().setAttributes(windowParams);

        // The remark views are stored on the fragment; the local remarkLayout found below uses the
        // same view id.
        remarkLayout = statusDialog.findViewById(R.id.remark_layout);
        remarkView = statusDialog.findViewById(R.id.remark_view);
        TextView remarkStat = statusDialog.findViewById(R.id.remarkStatus);
        // A null remark shows --, while an empty one shows blank.
        if(responseSendMoney.getRemarks() == null){
            remarkStat.setText("--");
        }else{
            remarkStat.setText(responseSendMoney.getRemarks());
        }

        closeButton = statusDialog.findViewById(R.id.X_btn_tran);
        closeButton.setOnClickListener(new DismissDialogListener(statusDialog));

        // shareScreen is the view handleDownloadOrShare draws into the shared screenshot.
        shareScreen = statusDialog.findViewById(R.id.share_screen);

        utrCopyButton = statusDialog.findViewById(R.id.utrCopy);
        final TextView utrNo = statusDialog.findViewById(R.id.utrNo);
        copyButton = statusDialog.findViewById(R.id.transcopy);
        final TextView transNo = statusDialog.findViewById(R.id.raiseTrans_ID);
        final TextView copyText = statusDialog.findViewById(R.id.trans_copy1);
        final TextView utrHeader = statusDialog.findViewById(R.id.utrText);
        final TextView avatarName = statusDialog.findViewById(R.id.first_no);
        final TextView payeeOrPayerName = statusDialog.findViewById(R.id.complainName);
        final TextView transTime = statusDialog.findViewById(R.id.date_tran);
        final TextView transAmount = statusDialog.findViewById(R.id.rupee1);
        final TextView bankName = statusDialog.findViewById(R.id.debited_from);
        final ImageView bankLogo = statusDialog.findViewById(R.id.back_url);
        final TextView transactionStatus = statusDialog.findViewById(R.id.status_text);
        final ImageView transactionStatusIcon = statusDialog.findViewById(R.id.status_icon);
        final TextView payeeVpa = statusDialog.findViewById(R.id.vpa_id);
        shareStatusButton = statusDialog.findViewById(R.id.btn_share_status);

        payAgainButton = statusDialog.findViewById(R.id.pay_again);
        failureText = statusDialog.findViewById(R.id.txn_cc_fail_text1);
        ImageView copyVpa = statusDialog.findViewById(R.id.vpaCopy);
        LinearLayout childlayout = statusDialog.findViewById(R.id.childlayout);
        TextView debitedOrCrited = statusDialog.findViewById(R.id.debited_from_txt);
        RelativeLayout rlTransactionLayout = statusDialog.findViewById(R.id.rl_transaction_ayout);
        RelativeLayout ypayRefLayout = statusDialog.findViewById(R.id.ypay_refno_Layout);
        RelativeLayout rechargeRefLayout = statusDialog.findViewById(R.id.recharge_refno_Layout);
        ypayRefCopyButton = statusDialog.findViewById(R.id.ypay_ref_Copy);
        TextView refNo = statusDialog.findViewById(R.id.ref_No_txt);
        rechargeRefCopyButton = statusDialog.findViewById(R.id.recharge_ref_Copy);
        TextView rechargeRefNo = statusDialog.findViewById(R.id.recharge_ref_No);
        ImageView upiImg = statusDialog.findViewById(R.id.upi_image);
        TextView coinsDebitText = statusDialog.findViewById(R.id.coindebittext);
        TextView coins = statusDialog.findViewById(R.id.coins);

        TextView yespayCoin = statusDialog.findViewById(R.id.yespayCoin);
        RelativeLayout yespayCoinLayout = statusDialog.findViewById(R.id.yespaycoinlayout);
        RelativeLayout utrLayout = statusDialog.findViewById(R.id.utr_layout);
        LinearLayout debitedFromLayout = statusDialog.findViewById(R.id.debited_from_layout);
        LinearLayout remarkLayout = statusDialog.findViewById(R.id.remark_layout);
        TextView desText = statusDialog.findViewById(R.id.desText);

        LinearLayout datelayout = statusDialog.findViewById(R.id.date_layout1);
        TextView addedTip = statusDialog.findViewById(R.id.addedtip);
        TextView convenienceFee = statusDialog.findViewById(R.id.convenience_fee);
        RelativeLayout convenienceLayout = statusDialog.findViewById(R.id.convenienceLayout);
        RelativeLayout tipLayout = statusDialog.findViewById(R.id.tipLayout);
        ImageView icConvenienceFeeInfo = statusDialog.findViewById(R.id.icConvenienceFeeInfo);

        // The dialog is shown before its views are filled; the text and visibility changes below
        // apply to the visible dialog.
        statusDialog.show();
        icConvenienceFeeInfo.setOnClickListener(new FeePopupClickListener(icConvenienceFeeInfo,1));

        // The VPA copy icon appears for transfer modes containing UPI, such as UPI_BANK or UPI_CC,
        // or when Utility.isValidTransactionType accepts the channel type.
        if ((responseSendMoney.getTransferMode() != null && responseSendMoney.getTransferMode().contains("UPI")) || Utility.isValidTransactionType(responseSendMoney.getChannelType())) {
            copyVpa.setVisibility(View.VISIBLE);
        } else {
            copyVpa.setVisibility(View.GONE);
        }
        // Remarks are hidden for channel INCOMING_COLLECT_P2P and shown for every other channel,
        // including none.
        if (responseSendMoney.getChannelType() != null && responseSendMoney.getChannelType().equalsIgnoreCase("INCOMING_COLLECT_P2P")) {
            remarkLayout.setVisibility(View.GONE);
            remarkView.setVisibility(View.GONE);
        } else {
            remarkView.setVisibility(View.VISIBLE);
            remarkLayout.setVisibility(View.VISIBLE);
        }


        // Pay again is offered in two cases. First: category and gateway status present, category
        // not one of the three credited or collect-debit values, status not DECLINED, and channel
        // SCAN_AND_PAY, SELF_TRANSFER_DEBIT, UPI_ID or UPI_NUMBER. Second: no channel type and
        // payee type UPI, scan, contact or self, ignoring case. The failure-code section further
        // down can still change it.
        if ((responseSendMoney.getTransactionCategory() != null
                && responseSendMoney.getGatewayResponseStatus() != null
                && !responseSendMoney.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_PAY")
                && !responseSendMoney.getTransactionCategory().equalsIgnoreCase("CUSTOMER_CREDITED_VIA_COLLECT")
                && !responseSendMoney.getTransactionCategory().equalsIgnoreCase("CUSTOMER_DEBITED_VIA_COLLECT")
                && !responseSendMoney.getGatewayResponseStatus().equalsIgnoreCase("DECLINED")
                && Utility.hasChannelType(responseSendMoney)
                && (responseSendMoney.getChannelType().equalsIgnoreCase("SCAN_AND_PAY") ||
                responseSendMoney.getChannelType().equalsIgnoreCase("SELF_TRANSFER_DEBIT") ||
                responseSendMoney.getChannelType().equalsIgnoreCase("UPI_ID") ||
                responseSendMoney.getChannelType().equalsIgnoreCase("UPI_NUMBER")))
                || (!Utility.hasChannelType(responseSendMoney) && responseSendMoney.getPayeeType() != null &&
                (responseSendMoney.getPayeeType().equalsIgnoreCase("UPI") || responseSendMoney.getPayeeType().equalsIgnoreCase("scan")
                        || responseSendMoney.getPayeeType().equalsIgnoreCase("contact")
                        || responseSendMoney.getPayeeType().equalsIgnoreCase("self")))) {
            // UPI Lite top-up, UPI Lite deregistration and credited-via-pay are excluded here. The
            // DECLINED and credited-via-pay checks in this block can only match through the second
            // case above, since the first already excludes them.
            if(responseSendMoney.getTransactionCategory() != null && (responseSendMoney.getTransactionCategory().equals("UPI_LITE_TOPUP") || responseSendMoney.getTransactionCategory().equals("UPI_LITE_DEREGISTRATION") ||
                    responseSendMoney.getTransactionCategory().equals("CUSTOMER_CREDITED_VIA_PAY"))){
                payAgainButton.setVisibility(View.GONE);
                payAgainVisible = false;
            }
            else if(responseSendMoney.getGatewayResponseStatus() != null && responseSendMoney.getGatewayResponseStatus().equalsIgnoreCase("DECLINED")){
                payAgainButton.setVisibility(View.GONE);
                payAgainVisible = false;
            }
            else {
                // payAgainVisible mirrors the button so setActionButtonsVisibility can restore it
                // after a screenshot.
                payAgainButton.setVisibility(View.VISIBLE);
                payAgainVisible = true;
            }
        }else {
            payAgainButton.setVisibility(View.GONE);
            payAgainVisible = false;
        }

        // Pay again closes the dialog first, then either starts a self transfer directly or
        // verifies the payee VPA again.
        payAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusDialog.dismiss();
                VpaBankAccount filteredBankAccount = Utility.findAccountByKey(responseSendMoney.getPayeeBankAccountUniqueId());

                // Self transfers are recognised by payee type self or channel SELF_TRANSFER_DEBIT,
                // ignoring case.
                if((responseSendMoney.getPayeeType() != null && responseSendMoney.getPayeeType().equalsIgnoreCase("self")) ||
                        responseSendMoney.getChannelType() != null && responseSendMoney.getChannelType().equalsIgnoreCase("SELF_TRANSFER_DEBIT")){

                    // The target account must be found by Utility.hasAccountMatching; otherwise a
                    // bank-not-found error dialog is shown and nothing navigates.
                    if(responseSendMoney.getPayeeBankAccountUniqueId() != null && Utility.hasAccountMatching(responseSendMoney.getPayeeBankAccountUniqueId())){
                        ResponseSavePayee savePayee = new ResponseSavePayee();
                        savePayee.setRegisteredBankName(responseSendMoney.getPayeeName());

                        savePayee.setVpa(responseSendMoney.getPayeeVpa());
                        savePayee.setPayeeBankAccountUniqueId(responseSendMoney.getPayeeBankAccountUniqueId());
                        savePayee.setBankName(responseSendMoney.getPayeeBank() != null ? responseSendMoney.getPayeeBank() :"");
                        savePayee.setAccountNumber(responseSendMoney.getPayeeMaskedAccountNumber() != null ? responseSendMoney.getPayeeMaskedAccountNumber() : "");
                        savePayee.setTransactorId(responseSendMoney.getTransactorId());
                        // An account with type UOD or SOD makes the payee UPI_OD, and any other
                        // account selfTransfer; selectedPayeeType carries the same value into the
                        // navigation action.
                        if(filteredBankAccount != null && (androidx.camera.camera2.internal.UiHelpers.hasAccountType(filteredBankAccount, "UOD")
                                || androidx.camera.camera2.internal.UiHelpers.hasAccountType(filteredBankAccount, "SOD"))){
                            savePayee.setPayeeType("UPI_OD");
                            selectedPayeeType = "UPI_OD";
                        }else{
                            savePayee.setPayeeType("selfTransfer");
                            selectedPayeeType = "selfTransfer";
                        }

                        // Credit card and credit line sources are turned off for this payee.
                        savePayee.setAllowedCc(false);
                        savePayee.setAllowedCl(false);
                        NavHostFragment.Companion.findNavController(TransactionHistoryFragment.this)
                                .navigate(new UpiPayAmountNavAction(savePayee, selectedPayeeType));
                    }else {
                        ConstantMethods.showConfirmDialog(requireActivity(),
                                requireActivity().getString(R.string.error), getActivity().getString(R.string.Oops_Bank_not_found),
                                getActivity().getString(R.string.okay), "", 101, null);
                    }
                }
                else {
                    // Any other payee is verified again with autosave false; the reply comes back
                    // through the verifyResult observer registered in onCreate.
                    RequestVerifyVpa requestVerifyVpa = new RequestVerifyVpa();
                    requestVerifyVpa.setVpa(responseSendMoney.getPayeeVpa());
                    requestVerifyVpa.setSimId(Utility.getSubscriptionIds(getActivity()));
                    requestVerifyVpa.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                    requestVerifyVpa.setAutosave("false");
                    requestVerifyVpa.setPayeeType(responseSendMoney.getPayeeType());
                    vpaViewModel.verifyVpa(requireActivity(), requestVerifyVpa);
                }

            }


        });


        // Each CopyClickListener gets the view holding the text and a second view; the ypay and
        // recharge reference copies both pass utrHeader as that second view.
        copyVpa.setOnClickListener(new CopyClickListener(this, payeeVpa, copyText, 1));

        rechargeRefCopyButton.setOnClickListener(new CopyClickListener(this, rechargeRefNo, utrHeader, 1));

        ypayRefCopyButton.setOnClickListener(new CopyClickListener(this, refNo, utrHeader, 1));

        // Copies the UTR number as plain text and swaps the UTR header to the copied message.
        utrCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("EditText", utrNo.getText().toString());
                clipboard.setPrimaryClip(clipData);
                utrHeader.setText(getResources().getString(R.string.utr_copied));
                // UiHelpers.setVisibility is given 0, the value of View.VISIBLE, and
                // HideUtrCopyHint is posted on the header to hide it 2000 ms later.
                androidx.camera.camera2.internal.UiHelpers.setVisibility(utrHeader, 0).postDelayed(new HideUtrCopyHint(utrHeader), 2000);
            }
        });

        // Copies the transaction id; the copy label is shown and HideTransCopyHint hides it after
        // 2000 ms.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("EditText", transNo.getText().toString());
                clipboard.setPrimaryClip(clipData);
                androidx.camera.camera2.internal.UiHelpers.setVisibility(copyText, 0).postDelayed(new HideTransCopyHint(copyText), 2000);
            }
        });

        // Share marks the action as share; the screenshot is taken from shareScreen once the
        // permission check passes.
        shareStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = "share";
                handleDownloadOrShare(TransactionHistoryFragment.this);
            }
        });


        // Biller request and response fields are JSON strings; each is parsed only when present
        // and otherwise stays null, and later sections check for null first.
        Gson gson = new Gson();

        BillerData billerRequestData =null;
        if(responseSendMoney.getBillerRequestData()!=null){
            billerRequestData=(BillerData) gson.fromJson(responseSendMoney.getBillerRequestData(), BillerData.class);
        }
        BillerResponseData billerResponseData  =null;
        if(responseSendMoney.getBillerResponseData()!=null){
            billerResponseData =(BillerResponseData) gson.fromJson(responseSendMoney.getBillerResponseData(), BillerResponseData.class);
        }

        // Round avatar with a random background colour
        int avatarWidth = avatarName.getWidth();
        GradientDrawable gradientDrawable = androidx.camera.camera2.internal.UiHelpers.newShapeDrawable(GradientDrawable.OVAL, avatarWidth,
                avatarWidth);
        // Each channel is 0 to 255 from nextInt(256) with alpha fixed at 255, so the colour is
        // opaque and changes each time the dialog opens.
        Random random = new Random();
        int red = random.nextInt(256);
        int green = random.nextInt(256);
        int blue = random.nextInt(256);
        int newColor = Color.argb(255, red, green, blue);
        gradientDrawable.setColor(newColor);
        avatarName.setBackground(gradientDrawable);


        // The rupee sign is prefixed to the amount as returned, with no formatting.
        transAmount.setText("₹ " + responseSendMoney.getAmount());
        // Pattern MMM dd , hh:mm a gives the month abbreviation, day, and 12-hour time with AM or
        // PM.
        transTime.setText(ConstantMethods.formatDate(responseSendMoney.getTransactionTimestamp(), "MMM dd , hh:mm a", ""));
        // Incoming credits, via pay or collect, show the payer and a credited-into bank line;
        // every other category, including null, shows the payee and a debited-from line.
        if (responseSendMoney.getTransactionCategory() != null && (responseSendMoney.getTransactionCategory().
                equalsIgnoreCase("CUSTOMER_CREDITED_VIA_PAY") || responseSendMoney.getTransactionCategory().
                equalsIgnoreCase("CUSTOMER_CREDITED_VIA_COLLECT"))) {
            if (responseSendMoney.getPayerName() != null && !responseSendMoney.getPayerName().equalsIgnoreCase(""))
            {
                payeeOrPayerName.setText(responseSendMoney.getPayerName());
                // The avatar letter is the first character uppercased with Locale.ROOT, so
                // language-specific casing such as the Turkish dotless i does not apply.
                avatarName.setText(responseSendMoney.getPayerName().substring(0, 1).toUpperCase(Locale.ROOT));
                if (responseSendMoney.getPayerVpa() != null) {
                    payeeVpa.setText(responseSendMoney.getPayerVpa());
                } else {
                    payeeVpa.setText("--");
                }
            } else {
                payeeOrPayerName.setText("--");
                avatarName.setText("--");
            }
            debitedOrCrited.setText(getResources().getString(R.string.credited_into));
            VpaBankAccount filteredbankacc = Utility.findAccountByKey(responseSendMoney.getBankAccountUniqueId());
            // Bank line choice: UPI_OD transfer mode or a UOD or SOD account gives an overdraft
            // label, UPI_CL a credit line label, else the bank joined with the
            // getAccountNumberForDisplayinCompaint(4) value. No payee bank shows -- and hides the
            // logo.
            if (responseSendMoney.getPayeeBank() != null) {
                if (responseSendMoney.getTransferMode() != null && responseSendMoney.getTransferMode().equalsIgnoreCase("UPI_OD")) {
                    bankName.setText(responseSendMoney.getPayeeBank() + " Overdraft Account - " + responseSendMoney.getAccountNumberForDisplayinCompaint(4));
                } else if (filteredbankacc != null && (androidx.camera.camera2.internal.UiHelpers.hasAccountType(filteredbankacc, "UOD")
                        || androidx.camera.camera2.internal.UiHelpers.hasAccountType(filteredbankacc, "SOD"))) {
                    bankName.setText(responseSendMoney.getPayeeBank() + " Overdraft Account - " + responseSendMoney.getAccountNumberForDisplayinCompaint(4));
                } else if (responseSendMoney.getTransferMode().equals("UPI_CL")) {
                    bankName.setText("Credit Line Account - " + responseSendMoney.getAccountNumberForDisplayinCompaint(4));
                } else {
                    bankName.setText(responseSendMoney.getPayeeBank() + " - " + responseSendMoney.getAccountNumberForDisplayinCompaint(4));
                }
            } else {
                bankName.setText("--");
                bankLogo.setVisibility(View.INVISIBLE);
            }

        } else {
            VpaBankAccount filteredbankacc = Utility.findAccountByKey(responseSendMoney.getBankAccountUniqueId());
            debitedOrCrited.setText(getResources().getString(R.string.debited_from));
            // Same choice on the debit side using the payer bank; here the plain label joins bank
            // and number with a bare hyphen instead of a spaced one.
            if (responseSendMoney.getPayerBank() != null) {
                if (responseSendMoney.getTransferMode() != null && responseSendMoney.getTransferMode().equals("UPI_OD")) {
                    bankName.setText(responseSendMoney.getPayerBank() + " Overdraft Account - " + responseSendMoney.getAccountNumberForDisplayinCompaint(4));
                } else if (filteredbankacc != null && (androidx.camera.camera2.internal.UiHelpers.hasAccountType(filteredbankacc, "UOD")
                        || androidx.camera.camera2.internal.UiHelpers.hasAccountType(filteredbankacc, "SOD"))) {
                    bankName.setText(responseSendMoney.getPayerBank() + " Overdraft Account - " + responseSendMoney.getAccountNumberForDisplayinCompaint(4));
                } else if (responseSendMoney.getTransferMode().equals("UPI_CL")) {
                    bankName.setText("Credit Line Account - " + responseSendMoney.getAccountNumberForDisplayinCompaint(4));
                } else {
                    bankName.setText(responseSendMoney.getPayerBank() + "-" + responseSendMoney.getAccountNumberForDisplayinCompaint(4));
                }
            } else {
                bankName.setText("--");
                bankLogo.setVisibility(View.INVISIBLE);
            }
            // The payee label depends on the biller service: RECHARGE adds Prepaid, giftCard shows
            // the beneficiary, voucher shows the payee when loyalty points were used and the
            // biller name otherwise, and anything else the payee name.
            if (responseSendMoney.getPayeeName() != null && !responseSendMoney.getPayeeName().equalsIgnoreCase("")) {
                if(billerRequestData != null && billerRequestData.getServiceName() != null  && billerRequestData.getServiceName().equalsIgnoreCase("RECHARGE")){
                    payeeOrPayerName.setText(responseSendMoney.getPayeeName() + " Prepaid");
                } else if (billerRequestData !=null && billerRequestData.getServiceName() != null && billerRequestData.getServiceName().equalsIgnoreCase("giftCard")) {
                    payeeOrPayerName.setText(billerRequestData.getBeneficiaryName());
                } else if (billerRequestData !=null && billerRequestData.getServiceName() != null && billerRequestData.getServiceName().equalsIgnoreCase("voucher")) {
                    if(billerRequestData.getLoyaltyPointsToBeRedeemed() != null){
                        payeeOrPayerName.setText(responseSendMoney.getPayeeName());
                    }else{
                        payeeOrPayerName.setText(billerRequestData.getBillDetails().getBillerName());
                    }
                }else{
                    payeeOrPayerName.setText(responseSendMoney.getPayeeName());
                }
                // The avatar letter is read back from the label so it follows whichever name was
                // chosen; an empty label gives --.
                String displayedName = payeeOrPayerName.getText().toString();
                avatarName.setText(displayedName.isEmpty() ? "--" : displayedName.substring(0, 1).toUpperCase(Locale.ROOT));
            } else {
                payeeOrPayerName.setText("--");
                avatarName.setText("--");
            }
            if (responseSendMoney.getPayeeVpa() != null) {
                payeeVpa.setText(responseSendMoney.getPayeeVpa());
            } else {
                payeeVpa.setText("--");
            }
        }

        // The transaction id row shows the gateway transaction id and the UTR row the gateway
        // reference id.
        transNo.setText(responseSendMoney.getGatewayTransactionId());
        utrNo.setText(responseSendMoney.getGatewayReferenceId());

        // The logo URL is the banklogourl string with the bank code and .png appended; Glide falls
        // back to a local drawable on error below.
        String bank_url = getActivity().getResources().getString(R.string.banklogourl);
        bank_url = bank_url + responseSendMoney.getBankCode() + ".png";

        // A LITE_LOAD with wallet type DISABLE relabels the bank line as credited into.
        if (responseSendMoney.getChannelType() != null && responseSendMoney.getChannelType().equalsIgnoreCase("LITE_LOAD")) {
            if (responseSendMoney.getWalletTxnType() != null && responseSendMoney.getWalletTxnType().equals("DISABLE")) {
                debitedOrCrited.setText(getResources().getString(R.string.credited_into));
            }
        }


        // Icon choice checks, in order: UPI_CC transfer mode, MANDATE channel, UPI_CL transfer
        // mode, then the default UPI icon. The credit line case uses a local logo and skips Glide.
        if (responseSendMoney.getTransferMode() != null && responseSendMoney.getTransferMode().equalsIgnoreCase("UPI_CC")) {
            upiImg.setImageResource(R.drawable.upi_credit_yespay);
            Glide.with(getActivity()).load(bank_url).placeholder(R.drawable.credit_card_bill).error(R.drawable.credit_card_bill).into(bankLogo);

        }
        else if(responseSendMoney.getChannelType() != null && responseSendMoney.getChannelType().equalsIgnoreCase("MANDATE")){
            upiImg.setImageResource(R.drawable.autopay_img);
            Glide.with(getActivity()).load(bank_url).placeholder(R.drawable.account_vector).error(R.drawable.account_vector).into(bankLogo);
        }
        else if(responseSendMoney.getTransferMode() != null && responseSendMoney.getTransferMode().equals("UPI_CL")){
            upiImg.setImageResource(R.drawable.ic_yespay_credit_line);
            bankLogo.setImageResource(R.drawable.ic_upi_credit_line);
        }
        else {
            upiImg.setImageResource(R.drawable.upi_yes_icon);
            Glide.with(getActivity()).load(bank_url).placeholder(R.drawable.account_vector).error(R.drawable.account_vector).into(bankLogo);
        }

        // The success, pending and failed checks are separate ifs; if more than one matched, the
        // later one's icon and text would stay.
        if (Utility.isTransactionSuccessful(responseSendMoney)) {
            transactionStatusIcon.setImageResource(R.drawable.successfull);
            transactionStatus.setText(getResources().getString(R.string.success));

            if(responseSendMoney.getWalletTxnType() != null && responseSendMoney.getWalletTxnType().equalsIgnoreCase("DISABLE")){
                debitedOrCrited.setText(getResources().getString(R.string.credited_into));
            }
        }
        if (Utility.isTransactionPending(responseSendMoney)) {
            transactionStatusIcon.setImageResource(R.drawable.pending);
            transactionStatus.setText(getResources().getString(R.string.pending));


            // Pending loyalty-point redemptions show the coins row and hide the bank, remark, UTR,
            // VPA, amount, description and date rows.
            if(billerRequestData !=null && billerRequestData.getLoyaltyPointsToBeRedeemed() != null){
                yespayCoinLayout.setVisibility(View.VISIBLE);
                coins.setVisibility(View.VISIBLE);
                coinsDebitText.setVisibility(View.VISIBLE);
                yespayCoin.setText("--");
                debitedFromLayout.setVisibility(View.GONE);
                remarkLayout.setVisibility(View.GONE);
                utrLayout.setVisibility(View.GONE);
                copyVpa.setVisibility(View.GONE);
                transAmount.setVisibility(View.GONE);
                desText.setVisibility(View.GONE);
                payeeVpa.setVisibility(View.GONE);
                datelayout.setVisibility(View.GONE);
            }

        }
        // Failed transactions clear the bank line and hide the logo; loyalty-point redemptions get
        // the same coins layout as pending, without coinsDebitText.
        if (Utility.isTransactionFailed(responseSendMoney)) {
            transactionStatusIcon.setImageResource(R.drawable.error_icon_new);
            bankName.setText("--");
            transactionStatus.setText(getResources().getString(R.string.failed));
            bankLogo.setVisibility(View.GONE);

            if(billerRequestData !=null && billerRequestData.getLoyaltyPointsToBeRedeemed() != null){
                yespayCoinLayout.setVisibility(View.VISIBLE);
                coins.setVisibility(View.VISIBLE);
                yespayCoin.setText("--");
                debitedFromLayout.setVisibility(View.GONE);
                utrLayout.setVisibility(View.GONE);
                copyVpa.setVisibility(View.GONE);
                transAmount.setVisibility(View.GONE);
                desText.setVisibility(View.GONE);
                remarkLayout.setVisibility(View.GONE);
                payeeVpa.setVisibility(View.GONE);
                datelayout.setVisibility(View.GONE);
            }
        }

        // Failure codes B3, SA and JPCC hide Share and show failure text; the text and Pay again
        // depend on the code.
        if (Utility.isTransactionFailed(responseSendMoney) && responseSendMoney.getGatewayResponseCode() != null &&
                (responseSendMoney.getGatewayResponseCode().equalsIgnoreCase("B3") || responseSendMoney.getGatewayResponseCode().equalsIgnoreCase("SA")
                || responseSendMoney.getGatewayResponseCode().equalsIgnoreCase("JPCC"))) {
            shareStatusButton.setVisibility(View.GONE);
            failureText.setVisibility(View.VISIBLE);
            // B3 also hides Pay again and the child layout.
            if (responseSendMoney.getGatewayResponseCode().equalsIgnoreCase("B3")) {
                payAgainButton.setVisibility(View.GONE);
                childlayout.setVisibility(View.GONE);
                payAgainVisible = false;
                // Payee MCC 6211 gets its own message; every other B3 failure gets the
                // not-permitted message.
                if (responseSendMoney.getPayeeMcc() != null && responseSendMoney.getPayeeMcc().equals("6211")){
                    failureText.setText(R.string.payments_for_stocks_mutual_fund_purchases_can_only_be_made_via_accounts_registered_with_your_broker_try_again_and_pay_using_with_your_registered_account);
                }else {
                    failureText.setText(R.string.transaction_is_not_permitted_to_this_account);
                }
            } else if (responseSendMoney.getGatewayResponseCode().equalsIgnoreCase("SA")) {
                // For SA, collect debits, merchant collect debits and intent payments get no Pay
                // again; the message points back to the app that started the payment, with a
                // credit-card wording for UPI_CC.
                if (responseSendMoney.getTransactionCategory() != null && (responseSendMoney.getTransactionCategory().equalsIgnoreCase("CUSTOMER_DEBITED_VIA_COLLECT") || responseSendMoney.getTransactionCategory().equalsIgnoreCase("CUSTOMER_DEBITED_FOR_MERCHANT_VIA_COLLECT") || (responseSendMoney.getPayeeType() != null && responseSendMoney.getPayeeType().equalsIgnoreCase("intent")))) {
                    payAgainButton.setVisibility(View.GONE);
                    payAgainVisible = false;
                    if (responseSendMoney.getTransferMode() != null && responseSendMoney.getTransferMode().equalsIgnoreCase("UPI_CC")) {
                        failureText.setText(R.string.merchant_does_not_accept_payments_through_Credit_Card_Please_go_back_to_the_app_where_you_initiated_the_transaction_and_Pay_with_the_bank_account_linked_on_this_app);
                    } else {
                        failureText.setText(R.string.transaction_declined_through_the_selected_bank_account_please_go_back_to_the_app_where_you_initiated_the_transaction_and_pay_with_the_another_bank_account_linked_on_this_app);
                    }
                } else {
                    // Other SA failures show Pay again with a message to retry through another
                    // linked account, again with a credit-card wording for UPI_CC.
                    payAgainButton.setVisibility(View.VISIBLE);
                    if (responseSendMoney.getTransferMode() != null && responseSendMoney.getTransferMode().equalsIgnoreCase("UPI_CC")) {
                        failureText.setText(R.string.merchant_does_not_accept_payments_using_credit_card_please_click_on_pay_again_and_try_with_other_linked_bank_accounts);
                    } else {
                        failureText.setText(R.string.transaction_declined_through_the_selected_bank_account_please_click_on_pay_again_and_try_with_another_linked_bank_accounts);
                    }
                }
            } else {
                // Only JPCC reaches this branch. With UPI_CC, incoming collect and intent channels
                // get the go-back message and no Pay again, other channels get Pay again; without
                // UPI_CC the failure text is hidden again.
                if (responseSendMoney.getTransferMode() != null && responseSendMoney.getTransferMode().equalsIgnoreCase("UPI_CC")) {
                    if (responseSendMoney.getChannelType() != null && (responseSendMoney.getChannelType().equalsIgnoreCase("INCOMING_COLLECT_P2M") ||
                            responseSendMoney.getChannelType().equalsIgnoreCase("INCOMING_COLLECT_P2P") || responseSendMoney.getChannelType().equalsIgnoreCase("INTENT"))) {
                        failureText.setText(R.string.merchant_does_not_accept_payments_through_Credit_Card_Please_go_back_to_the_app_where_you_initiated_the_transaction_and_Pay_with_the_bank_account_linked_on_this_app);
                        payAgainButton.setVisibility(View.GONE);
                        payAgainVisible = false;
                    } else {
                        payAgainButton.setVisibility(View.VISIBLE);
                        failureText.setText(R.string.merchant_does_not_accept_payments_using_credit_card_please_click_on_pay_again_and_try_with_other_linked_bank_accounts);
                    }
                } else {
                    failureText.setVisibility(View.GONE);
                }
            }

        }

        // Recharges replace the transaction id row with the two reference rows, and the VPA line
        // shows the beneficiary mobile.
        if(billerRequestData != null && billerRequestData.getServiceName() != null  && billerRequestData.getServiceName().equalsIgnoreCase("RECHARGE")) {
            rlTransactionLayout.setVisibility(View.GONE);
            ypayRefLayout.setVisibility(View.VISIBLE);
            rechargeRefLayout.setVisibility(View.VISIBLE);
            payeeVpa.setText(billerRequestData.getBeneficiaryMobile());
        }

        // Without a biller response there is nothing to copy, so both reference copy icons are
        // hidden and the references below show --.
        if (billerResponseData == null){
            rechargeRefCopyButton.setVisibility(View.GONE);
            ypayRefCopyButton.setVisibility(View.GONE);
        }

        refNo.setText(billerResponseData != null ? (billerResponseData.getYppTxnReferenceNumber() != null ? billerResponseData.getYppTxnReferenceNumber() : "--") : "--");
        rechargeRefNo.setText(billerResponseData != null ? (billerResponseData.getServiceReferenceNumber() != null ? billerResponseData.getServiceReferenceNumber() : "--") : "--");
        // BBPS bills show the consumer number in the VPA line.
        if(billerRequestData != null && billerRequestData.getServiceName() != null  && billerRequestData.getServiceName().equalsIgnoreCase("BBPS")){
            payeeVpa.setText(billerRequestData.getBillDetails().getConsumerNumber());
        }
        // Points to redeem are shown as given in the coins row.
        if(billerRequestData !=null && billerRequestData.getLoyaltyPointsToBeRedeemed() != null){
            coins.setText(billerRequestData.getLoyaltyPointsToBeRedeemed());
        }
        // Split details are a JSON list of name and value entries; CCONFEE fills the convenience
        // fee row and tips the tip row, ignoring case, and other names are not displayed.
        if(!TextUtils.isEmpty(responseSendMoney.getSplitDetails())){
            Type splitDetailsListType = new SplitDetailsTypeToken().getType();
            // The TypeToken subclass supplies the full List<SplitDetailsModel> type, which a plain
            // class literal would lose to erasure.
            List<SplitDetailsModel> splitDetailsList = gson.fromJson(responseSendMoney.getSplitDetails(), splitDetailsListType);
            for(SplitDetailsModel splitDetailsModel: splitDetailsList){
                if (splitDetailsModel.getName().equalsIgnoreCase("CCONFEE")){
                    convenienceLayout.setVisibility(View.VISIBLE);
                    convenienceFee.setText(ConstantMethods.currencySymbol+ Utility.formatAmount(splitDetailsModel.getValue()) );
                }else if(splitDetailsModel.getName().equalsIgnoreCase("tips")){
                    tipLayout.setVisibility(View.VISIBLE);
                    addedTip.setText(ConstantMethods.currencySymbol+Utility.formatAmount(splitDetailsModel.getValue()));
                }
                // Each entry's name and value are printed to standard output.
                System.out.println("Name: " + splitDetailsModel.getName() + ", Value: " + splitDetailsModel.getValue());
            }
        }
    }

    /**
     * Counts rows in fragment.transCategories whose selected flag is set, giving 0 when none are;
     * the list must already exist.
     */
    public static int countSelectedCategories(TransactionHistoryFragment fragment) {
        int count = 0;
        for (int i = 0; i < fragment.transCategories.size(); i++) {
            if (fragment.transCategories.get(i).isSelected())
                count++;
        }
        return count;
    }



    /**
     * Decodes the Base64 PDF and writes it under Downloads/YespayTransaction. The file name
     * carries the current millis, for example "Transaction History-<millis>.pdf". On success it
     * swaps back to the main layout and shows a message that HideViewRunnable handles 2 s later.
     * On any exception it swaps back to the main layout and shows an error toast.
     */
    public static void savePdf(TransactionHistoryFragment fragment, String pdf) {
        // Public Downloads path, used by the pre-Q branch.
        String directoryPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        try {
            FileOutputStream fileOutputStream;
            // From Android 10 (Q) the file is created through MediaStore Downloads with a relative
            // path, so no direct file path is written; earlier versions write the file under the
            // public Downloads directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = fragment.getActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                long timeInMillis = new Date().getTime();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Transaction History-" + timeInMillis + ".pdf");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/YespayTransaction");
                // insert returns the new entry's content URI, which is then opened for writing.
                Uri contentUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                fileOutputStream = (FileOutputStream) resolver.openOutputStream(contentUri);
            } else {
                // mkdirs creates the folder and any missing parents on first use.
                File dirs = new File(directoryPath + "/YespayTransaction");
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                long timeInMillis = new Date().getTime();
                String fileName = "Transaction History-" + timeInMillis + ".pdf";
                File pdfFile = new File(dirs, fileName);
                // An existing file with the same millisecond name is deleted before writing.
                if (pdfFile.exists()) {
                    pdfFile.delete();
                }
                fileOutputStream = new FileOutputStream(pdfFile);

            }


            // Base64.DEFAULT accepts line breaks in the input; text that is not valid Base64
            // throws and goes to the catch.
            fileOutputStream.write(Base64.decode(pdf, Base64.DEFAULT));
            fileOutputStream.flush();
            fileOutputStream.close();
            // mainLayout comes back and pdfLayout, shown by handleDownloadOrShare while waiting,
            // is hidden.
            fragment.mainLayout.setVisibility(View.VISIBLE);
            fragment.pdfLayout.setVisibility(View.GONE);
            fragment.pdfDownloadMsg.setVisibility(View.VISIBLE);

            // new Handler() binds to the calling thread's looper, here the main thread that
            // delivers the singleHistory observer.
            Handler messageHandler = new Handler();
            messageHandler.postDelayed(new HideViewRunnable(fragment), 2000);


        } catch (Exception e) {
            fragment.mainLayout.setVisibility(View.VISIBLE);
            fragment.pdfLayout.setVisibility(View.GONE);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks the storage permission, then runs pendingAction: pdf asks for the statement, anything
     * else shares a screenshot of the status dialog.
     */
    public static void handleDownloadOrShare(TransactionHistoryFragment fragment) {
        // The permission is required below API 33 only; from 33 on the check is skipped and the
        // action runs directly.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = fragment.getActivity();
                // When a rationale should be shown, send the user to the app's settings page instead
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Opens this package's settings page so the user can grant the permission
                    // there.
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri packageUri = Uri.fromParts("package",
                            fragment.getActivity().getPackageName(), null);
                    settingsIntent.setData(packageUri);
                    fragment.startActivity(settingsIntent);
                } else {
                    // Request code 1 matches onRequestPermissionsResult, which reports the result;
                    // the action is not retried.
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        } else {

            // The PDF request goes out and pdfLayout covers the screen until savePdf or the
            // errorMessage observer restores mainLayout.
            if (fragment.pendingAction.equalsIgnoreCase("pdf")) {
                fragment.fetchTransactions("pdf", "", false);
                fragment.mainLayout.setVisibility(View.GONE);
                fragment.pdfLayout.setVisibility(View.VISIBLE);
            } else {
                // The close button and action buttons are hidden while drawing, so the screenshot
                // shows the transaction details without them, and they are shown again right
                // after.
                fragment.closeButton.setVisibility(View.GONE);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                fragment.setActionButtonsVisibility(View.GONE);
                // The bitmap takes shareScreen's current size; a view that has not been laid out
                // has zero size, and createBitmap throws for that.
                Bitmap bitmap = Bitmap.createBitmap(fragment.shareScreen.getWidth(), fragment.shareScreen.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Drawable backgroundDrawable = fragment.shareScreen.getBackground();

                // A new ARGB_8888 bitmap is transparent and JPEG has no alpha, so the view's
                // background, or plain white, is drawn first.
                if (backgroundDrawable != null) {
                    backgroundDrawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                fragment.shareScreen.draw(canvas);
                fragment.setActionButtonsVisibility(View.VISIBLE);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                // insertImage saves the bitmap to the gallery, titled with the current time plus
                // Share, and returns its URI string; null means the save failed, so the close
                // button comes back and nothing is shared.
                String imagePath = MediaStore.Images.Media.insertImage(fragment.getActivity()
                                .getContentResolver(), bitmap,
                        Calendar.getInstance().getTime() + "Share", null);
                if (imagePath == null) {
                    fragment.closeButton.setVisibility(View.VISIBLE);
                    return;
                }

                // The saved image's URI is shared through a chooser titled Select.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
                fragment.startActivity(Intent.createChooser(shareIntent, "Select"));
                fragment.closeButton.setVisibility(View.VISIBLE);

            }
        }
    }
}
