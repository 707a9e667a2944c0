/*
 * Shows one fetched bill from the arguments, collects the amount to pay and passes it to a payment
 * submitter. onCreate reads the biller. onViewCreated parses the fetched bill list, fills the
 * rows, and wires the radio choices, the two amount fields and the Pay button. A Pay press
 * resolves an amount into defaultAmount and runs validateEnteredAmount, which may go through
 * checkAmountLimits; proceedToPayment then either submits or shows the over-limit dialog that
 * onItemSelected closes. The fields suppressInputWatch, paymentMode, minimumSelected,
 * minimumDueAmount and defaultAmount carry state between the watchers, the click handlers and
 * these checks.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import app.billpay.BillPaymentSubmitter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.Billpayments.ElectricityBills.model.FetchBillerResponse;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.OverlayActionListener;
import com.bravevex.utils.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen shown after a bill fetch. It shows the first fetched bill, lets the user pick or type an
 * amount, checks it against the biller's exactness rule and its MOB/NEFT limits, and hands it to
 * BillPaymentSubmitter. TALTAZO billers reuse the same rows for balance, tag status and vehicle
 * model.
 */
public class FetchBillFragment extends MainNavFragment implements OverlayActionListener {
    public ImageView backButton, firstLetterIcon, arrowIcon;
    public RadioButton fullAmountRadio, minimumAmountRadio, customAmountRadio;
    public TextView billNameText, consumerNoText, consumerNameText, billDateText, dueDateText, billAmountText, consumerNoValueText, consumerNoLabelText;
    public TextView proceedButton;
    public TextView amountErrorText;
    public EditText amountEditText;
    public View amountDivider, billDivider;
    /**
     * billAmtLayout wraps the before, between and after due-date rows. onViewCreated hides it when
     * the response has neither a before nor an after date, and hides beforeAfterLayout or
     * afterLayout alone when only one of the two is missing.
     */
    public LinearLayout customAmountLayout,consumerNumberLayout,billAmount_layout,consumerNameLayout,billAmtLayout, beforeAfterLayout, afterLayout;

    public TextView beforeLabelText, beforeAmountText, betweenLabelText, betweenAmountText, afterLabelText, afterAmountText;
    public ScrollView mainScroll;
    /**
     * Filled from DialogManager.getInstance() in the constructor and only passed on to
     * BillPaymentSubmitter in proceedToPayment.
     */
    public DialogManager paymentHelper;
    /**
     * Starts empty and is replaced in onViewCreated by the list parsed from the "list" argument.
     * Every read in this class uses index 0, so later entries are ignored, and an empty list would
     * make get(0) throw.
     */
    public ArrayList<FetchBillerResponse> billerResponses = new ArrayList<>();
    public BillersListResponse billersResponse;
    public LinearLayout infoLayout, viewHideLayout, viewHideInfoLayout;
    public TextView viewHideLabelText;
    /**
     * Next insert index for addAdditionalInfoRow. It is reset to 0 before the rows are built and
     * grows only after a row is actually added, so rows land in infoLayout in the order they
     * arrive.
     */
    public int infoRowCount=0;
    /**
     * Rupee bounds for TALTAZO top-ups. They stay "0" and "100000" when the fetch response leaves
     * either one null.
     */
    public String minTopUpAmount="0";
    public String maxTopUpAmount="100000";
    /**
     * Set on each Pay press to the amount the click handler resolved, before validation runs. The
     * limit check pays with this string rather than with the text of a field, and
     * checkAmountLimits parses it directly as its last fallback.
     */
    public String defaultAmount="";
    /**
     * Null until one of the four minimum-due names is found in the additional info list. Once set
     * it is never cleared, so a later MIN click or Pay press reuses it when no matching entry is
     * found again.
     */
    public String minimumDueAmount = null;
    public CardView creditBillCard;
    /**
     * Set by formatAmountInput just before a watcher writes the reformatted text back. That
     * setText call fires afterTextChanged again; the nested call sees the flag, clears it and
     * returns, so the watcher does not keep reformatting its own output.
     */
    public boolean suppressInputWatch = false;
    /**
     * True only when onViewCreated finds paymentMode already set. Both watchers then leave the Pay
     * label alone when their field is emptied, so the label written for the restored choice is
     * kept.
     */
    public boolean hasPresetMode=false;
    /**
     * One of "", "FULL", "MIN" or "CUSTOM", written by the radio click handler. Because it is a
     * field, it keeps its value if the view is built again for the same fragment instance, and the
     * restore switch in onViewCreated reads that value.
     */
    public String paymentMode="";
    /**
     * True only after the MIN radio is clicked. The Pay handler and checkAmountLimits use it to
     * pick minimumDueAmount when neither amount field has text.
     */
    public boolean minimumSelected = false;
    public TextView fullAmountValueText, minimumAmountValueText, customAmountValueText;

    public TextView customAmountErrorText;
    /**
     * Amount field inside the three-choice card, shown only for the CUSTOM choice. A two-decimal
     * input filter limits what can be typed into it, while amountEditText, the field in
     * customAmountLayout, is reformatted by its watcher instead.
     */
    public EditText customAmountEdit;
    /**
     * The helper is fetched once per fragment instance, so it is ready before any view exists.
     */
    public FetchBillFragment() {
        paymentHelper=DialogManager.getInstance();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selected biller arrives as a Serializable under "billerModel". requireArguments
        // throws if the fragment was created without arguments, so the biller is set before
        // onViewCreated reads it.
        billersResponse = (BillersListResponse) requireArguments().getSerializable("billerModel");
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates layout_fetchbill without attaching it to the container; the fragment machinery
        // adds the returned view.
        View view = inflater.inflate(R.layout.layout_fetchbill, container, false);
        return view;
    }

    /**
     * Cleans a typed amount for amountEditText. It drops every character except digits and dots,
     * keeps the whole part, and keeps at most two digits after the first dot. Examples: "₹ 500"
     * gives "500", "12.345" gives "12.34", ".5" gives "0.5", "1.2.3" gives "1.2", and "12." stays
     * "12.". Input made only of dots gives "0". On every other path it sets suppressInputWatch on
     * the given fragment, so the caller's next setText is skipped by the watcher.
     */
    public static String formatAmountInput(FetchBillFragment fragment, String amount) {
        String charReturn = "";
        //Keep only digits and the decimal point
        amount = amount.replaceAll("[^0-9.]", "");

        //following code will help to limit number after decimal(.) only two
        boolean hasDecimal = amount.contains(".");
        // String.split drops trailing empty pieces, so "12." splits to just ["12"] and "." splits
        // to an empty array. The hasDecimal flag, not the array length, decides whether the dot is
        // written back.
        String[] splitText = amount.split("\\.");


        String newText = "";

        // Only input made entirely of dots reaches this branch, because any other string yields at
        // least one piece. The flag is not set on this path.
        if(splitText.length==0){
            newText = "0";
        }else {
            // An empty whole part, as in ".5", is replaced by '0' so the result still starts with
            // a digit.
            char lastChar = splitText[0].isEmpty() ? '0' : splitText[0].charAt(splitText[0].length() - 1);

            // Copies every character of the whole part except the last, in their original order,
            // because each one is prepended while i walks down. For "123", charReturn becomes "12"
            // and lastChar is '3'.
            for (int i = splitText[0].length() - 2; i >= 0; i--) {
                charReturn = splitText[0].charAt(i) + charReturn;
            }

            fragment.suppressInputWatch = true;
            if (hasDecimal) {
                // Keeps up to two digits of the second piece: "12.3" gives "12.3" and "12.3456"
                // gives "12.34". Any third piece, which follows a second dot, is dropped.
                newText = charReturn + lastChar + "." + (splitText.length > 1 ? splitText[1].substring(0, (splitText[1].length() <= 2 ? splitText[1].length() : 2)) : "");
            } else {
                newText = charReturn + lastChar;
            }
        }
        return newText;
    }


    /**
     * Binds the views and parses the fetched bills, then fills the screen in one of two ways.
     * TALTAZO billers get the top-up layout, with Pay disabled until a valid amount is typed. All
     * other billers get the bill rows, the dates, either the minimum-due card or the free amount
     * field, and the additional info rows. The listeners for back, the info toggle, Pay and both
     * amount fields are attached last, so text set while the screen is filled does not reach the
     * watchers.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new ProgressDialog(getActivity());
        infoLayout=view.findViewById(R.id.infoLayout);
        backButton=view.findViewById(R.id.backBtn);
        firstLetterIcon=view.findViewById(R.id.first_letter);
        billNameText=view.findViewById(R.id.billName);
        consumerNoText=view.findViewById(R.id.consumer_no1);
        consumerNameText=view.findViewById(R.id.consumerName);
        billAmountText=view.findViewById(R.id.billAmount);
        consumerNoValueText=view.findViewById(R.id.consu_no);
        consumerNoLabelText=view.findViewById(R.id.tv_label_consu_no);
        billDateText=view.findViewById(R.id.billdate);
        dueDateText=view.findViewById(R.id.duedate);
        customAmountLayout=view.findViewById(R.id.custom_amountLayout);
        viewHideLabelText=view.findViewById(R.id.tvViewHideLabel);
        amountEditText=view.findViewById(R.id.custom_amount);
        amountDivider=view.findViewById(R.id.viewLineAmt);
        amountErrorText=view.findViewById(R.id.errorMsgAmt);
        arrowIcon=view.findViewById(R.id.icArrow);
        viewHideLayout=view.findViewById(R.id.llViewHideLayout);
        viewHideInfoLayout=view.findViewById(R.id.llViewHideInfo);
        mainScroll=view.findViewById(R.id.scroll_main);
        beforeAfterLayout=view.findViewById(R.id.layout_before_between);
        proceedButton=view.findViewById(R.id.btn_proceed_fetch);
        billDivider=view.findViewById(R.id.view_line_bill);
        consumerNumberLayout=view.findViewById(R.id.linear_consumer_number);
        billAmount_layout=view.findViewById(R.id.linear_bill_amount);
        consumerNameLayout=view.findViewById(R.id.linear_consumer_name);
        billAmount_layout=view.findViewById(R.id.linear_bill_amount);
        billAmtLayout=view.findViewById(R.id.linear_bill_amt);
        afterLayout=view.findViewById(R.id.layout_after);
        beforeLabelText=view.findViewById(R.id.tv_before_label);
        beforeAmountText=view.findViewById(R.id.before_amt);
        betweenLabelText=view.findViewById(R.id.tv_between_label);
        betweenAmountText=view.findViewById(R.id.between_amt);
        afterLabelText=view.findViewById(R.id.tv_after_label);
        afterAmountText=view.findViewById(R.id.after_amt);

        TextView billTitle=view.findViewById(R.id.billTxt);
        TextView txt_vehicle_no=view.findViewById(R.id.txtVehicleNumber);
        TextView tv_v_no=view.findViewById(R.id.tvVehicleNumber);
        View vehicle_line=view.findViewById(R.id.dividerVehicleNo);
        TextView txt_bill_amt=view.findViewById(R.id.txtBillAmount);
        TextView txt_bill_date=view.findViewById(R.id.txtBillDate);
        TextView txt_due_date=view.findViewById(R.id.txtDueDate);
        LinearLayout ll_date=view.findViewById(R.id.llDueDate);
        LinearLayout ll_bill_date=view.findViewById(R.id.llBillDate);





        /*Minimum amount selection views*/

        creditBillCard=view.findViewById(R.id.cardView_credit_bill);
        fullAmountRadio=view.findViewById(R.id.rbFullAmount);
        minimumAmountRadio=view.findViewById(R.id.rbMinimumAmount);
        customAmountRadio=view.findViewById(R.id.rbCustomeAmount);
        customAmountEdit = view.findViewById(R.id.tv_custom_amount);
        fullAmountValueText = view.findViewById(R.id.tvFullAmountValue);
        minimumAmountValueText = view.findViewById(R.id.tvMinimumAmountValue);
        customAmountValueText = view.findViewById(R.id.tvCustomeValue);
        LinearLayout completeAmountLayout = view.findViewById(R.id.ll_complete_amount);
        LinearLayout minimumAmountLayout = view.findViewById(R.id.ll_min_amount);
        LinearLayout LL_customAmountLayout = view.findViewById(R.id.ll_custom_amount);
        customAmountErrorText = view.findViewById(R.id.errorMsgCustomAmount);

        view.findViewById(R.id.view_payminamo);


        // The three choices are toggled by hand: each click clears all three and checks the
        // clicked one, so exactly one of them stays checked after any click.
        RadioButton[] radioButtons = new RadioButton[]{
                fullAmountRadio,
                minimumAmountRadio,
                customAmountRadio
        };

        for (RadioButton button : radioButtons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uncheck all radio buttons
                    for (RadioButton radioButton : radioButtons) {
                        radioButton.setChecked(false);
                    }
                    // Check the clicked radio button
                    RadioButton clickedRadioButton = (RadioButton) v;
                    clickedRadioButton.setChecked(true);
                    // FULL pays the bill amount from getAmount. Pay is enabled right away because
                    // no typing is needed.
                    if (clickedRadioButton == fullAmountRadio) {
                        proceedButton.setEnabled(true);
                        paymentMode = "FULL";
                        minimumSelected = false;
                        customAmountEdit.setVisibility(View.GONE);
                        // Clearing the field fires its watcher, which may write a plain Pay label,
                        // so the full-amount label is set after it. paymentMode is set first so
                        // that the watcher, which disables Pay only in CUSTOM mode, leaves Pay
                        // enabled.
                        customAmountEdit.setText("");
                        customAmountErrorText.setVisibility(View.GONE);
                        proceedButton.setText(getActivity().getString(R.string.pay) + " ₹" + billerResponses.get(0).getResponse().getBillerResponse().getAmount());

                    } else if (clickedRadioButton == minimumAmountRadio) {
                        proceedButton.setEnabled(true);
                        paymentMode = "MIN";
                        minimumSelected = true;
                        // As in the FULL branch, the mode is set before the field is cleared, and
                        // the label is written after, because the watcher for the now empty field
                        // can overwrite it.
                        customAmountEdit.setText("");
                        customAmountEdit.setVisibility(View.GONE);
                        customAmountErrorText.setVisibility(View.GONE);

                        // Takes the value of the first entry whose name matches any of the four
                        // spellings, ignoring case. If none matches, minimumDueAmount keeps
                        // whatever it held before.
                        for (FetchBillerResponse.AdditionalInfo additionalInfo : billerResponses.get(0).getResponse().getAdditionalInfo()) {
                            if (additionalInfo != null &&
                                    ("MinimumDueAmount".equalsIgnoreCase(additionalInfo.getName()) ||
                                            "Minimum Payable Amount".equalsIgnoreCase(additionalInfo.getName()) ||
                                            "Minimum Due Amount".equalsIgnoreCase(additionalInfo.getName()) ||
                                            "Minimum Amount Due".equalsIgnoreCase(additionalInfo.getName()))) {

                                minimumDueAmount = additionalInfo.getValue();
                                break;
                            }
                        }

                        // A value of "1234.5" shows as Pay ₹1234.50. A missing or blank value
                        // leaves the label as plain Pay.
                        if (minimumDueAmount != null && !minimumDueAmount.trim().isEmpty()) {
                            double minimumDueAmountDouble = Double.parseDouble(minimumDueAmount);
                            String formattedMinimumDueAmount = String.format(" ₹%.2f", minimumDueAmountDouble);
                            proceedButton.setText(requireContext().getString(R.string.pay)+formattedMinimumDueAmount);
                        } else {
                            proceedButton.setText(requireContext().getString(R.string.pay));
                        }
                    } else if (clickedRadioButton == customAmountRadio) {
                        paymentMode = "CUSTOM";
                        minimumSelected = false;
                        customAmountEdit.setVisibility(View.VISIBLE);
                        // Pay stays disabled until the customAmountEdit watcher sees a nonzero
                        // amount.
                        proceedButton.setEnabled(false);
                        proceedButton.setText(requireContext().getString(R.string.pay));
                        // Puts a 16dp gap under the field that is now visible. adjustErrorMargins
                        // moves this gap under the error text when an error is shown.
                        int desiredVisibleHeightInDp = 16;
                        int desiredVisibleMarginHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, desiredVisibleHeightInDp, getResources().getDisplayMetrics());
                        ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams) customAmountEdit.getLayoutParams();
                        editParams.bottomMargin = desiredVisibleMarginHeightInPx;
                        customAmountEdit.setLayoutParams(editParams);
                    }
                }
            });
        }


        DecimalDigitsFilter filter = new DecimalDigitsFilter();
        // Limits customAmountEdit to two decimal places while typing. setFilters replaces the
        // field's filter array, so this is the only filter on it.
        customAmountEdit.setFilters(new InputFilter[]{filter});


        // The TypeToken keeps the generic element type, so Gson builds FetchBillerResponse objects
        // rather than generic maps.
        Type type=new TypeToken<ArrayList<FetchBillerResponse>>() {
        }.getType();
        Gson gson=new Gson();


        // The fetched bills arrive as a JSON string under "list". The arguments are known to exist
        // because onCreate already called requireArguments.
        String billResponse= getArguments().getString("list");
        billerResponses=gson.fromJson(billResponse,type);



        // Reset before any row is added, so inserts in addAdditionalInfoRow start at index 0.
        infoRowCount=0;

        billNameText.setText(billersResponse.getYppAlias());
        // firstParamValue is shown in upper case here and in the consumer number row, but
        // proceedToPayment sends it unchanged.
        consumerNoText.setText(requireArguments().getString("firstParamValue").toUpperCase());
        // The name row is hidden when the name is null, empty or "NA" in any case. The same
        // three-way test guards most of the rows below.
        if (billerResponses.get(0).getResponse().getBillerResponse().getCustomerName()!= null && !billerResponses.get(0).getResponse().getBillerResponse().getCustomerName().equalsIgnoreCase("") && !billerResponses.get(0).getResponse().getBillerResponse().getCustomerName().equalsIgnoreCase("NA")) {
            consumerNameText.setText(billerResponses.get(0).getResponse().getBillerResponse().getCustomerName());
        }
        else {
            consumerNameLayout.setVisibility(View.GONE);
        }
        // TALTAZO reuses the bill amount, consumer number and bill date rows for balance, tag
        // status and vehicle model. Their labels come from the response.
        if(billersResponse.getBlrCategoryName().equalsIgnoreCase("TALTAZO")){

            // The vehicle number row shows the first parameter's name and its upper-case value.
            // The bill date row starts hidden and is shown again below only if a vehicle model is
            // present.
            billTitle.setText(getText(R.string.fast_tag_details));
            txt_vehicle_no.setVisibility(View.VISIBLE);
            txt_vehicle_no.setText(getArguments().getString("firstParamName"));
            tv_v_no.setVisibility(View.VISIBLE);
            tv_v_no.setText(requireArguments().getString("firstParamValue").toUpperCase());
            vehicle_line.setVisibility(View.VISIBLE);
            ll_bill_date.setVisibility(View.GONE);

            // The labels for the reused rows come from the response, so they follow whatever
            // wording the biller sends.
            txt_bill_amt.setText(billerResponses.get(0).getResponse().getBillerResponse().getTaltazoBalanceLabel());
            consumerNoLabelText.setText(billerResponses.get(0).getResponse().getBillerResponse().getTagStatusLabel());
            txt_bill_date.setText(billerResponses.get(0).getResponse().getBillerResponse().getVehicleModelLabel());


            if (billerResponses.get(0).getResponse().getBillerResponse().getFastTagBalance()!= null && !billerResponses.get(0).getResponse().getBillerResponse().getFastTagBalance().equalsIgnoreCase("") && !billerResponses.get(0).getResponse().getBillerResponse().getFastTagBalance().equalsIgnoreCase("NA")) {

                billAmountText.setText(billerResponses.get(0).getResponse().getBillerResponse().getFastTagBalance());
            }
            else {

                billAmount_layout.setVisibility(View.GONE);
            }
            if (billerResponses.get(0).getResponse().getBillerResponse().getTagStatus()!= null && !billerResponses.get(0).getResponse().getBillerResponse().getTagStatus().equalsIgnoreCase("") && !billerResponses.get(0).getResponse().getBillerResponse().getTagStatus().equalsIgnoreCase("NA")) {

                consumerNoValueText.setText(billerResponses.get(0).getResponse().getBillerResponse().getTagStatus());
            }
            else {

                consumerNumberLayout.setVisibility(View.GONE);
            }
            if (billerResponses.get(0).getResponse().getBillerResponse().getVehicleModel()!= null && !billerResponses.get(0).getResponse().getBillerResponse().getVehicleModel().equalsIgnoreCase("") && !billerResponses.get(0).getResponse().getBillerResponse().getVehicleModel().equalsIgnoreCase("NA")) {


                billDateText.setText(billerResponses.get(0).getResponse().getBillerResponse().getVehicleModel());
                ll_bill_date.setVisibility(View.VISIBLE);
            }
            else {

                ll_bill_date.setVisibility(View.GONE);
            }

            // Only a non-null minimum replaces the "0" default. The hint text built here is the
            // text the watcher later colours blue or red.
            if (billerResponses.get(0).getResponse().getBillerResponse().getMinimumAmountForTopUp()!= null ) {
                minTopUpAmount = billerResponses.get(0).getResponse().getBillerResponse().getMinimumAmountForTopUp();
                amountErrorText.setText(getString(R.string.minimum_amount_for_top_up_is,minTopUpAmount));

            }
            if (billerResponses.get(0).getResponse().getBillerResponse().getMaximumAmountForTopUp()!= null ) {
                maxTopUpAmount = billerResponses.get(0).getResponse().getBillerResponse().getMaximumAmountForTopUp();

            }
            ll_date.setVisibility(View.GONE);
            viewHideLayout.setVisibility(View.GONE);
            billAmtLayout.setVisibility(View.GONE);

            proceedButton.setText(requireContext().getString(R.string.pay));
            // Pay starts disabled with no amount. The amountEditText watcher enables it only for
            // an amount inside the top-up range.
            proceedButton.setEnabled(false);
            customAmountLayout.setVisibility(View.VISIBLE);
            amountErrorText.setVisibility(View.VISIBLE);
            // The error text view doubles as a hint. It is blue while the amount is acceptable and
            // turns red from the watcher when the amount falls outside the range.
            amountErrorText.setTextColor(ContextCompat.getColor(amountErrorText.getContext(), R.color.textBlueColor));
        }
        else {

            // The payable amount from the bill amount section is shown with a rupee sign. A null,
            // empty or "NA" value hides the row.
            if (billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getPayableAmount()!= null && !billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getPayableAmount().equalsIgnoreCase("") && !billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getPayableAmount().equalsIgnoreCase("NA")) {

                billAmountText.setText("₹" + billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getPayableAmount());
            }
            else {

                billAmount_layout.setVisibility(View.GONE);
            }
            // A missing label or a missing value hides the whole consumer number row.
            if (getArguments().getString("firstParamName")!= null && !getArguments().getString("firstParamName").equalsIgnoreCase("") && !getArguments().getString("firstParamName").equalsIgnoreCase("NA")) {

                consumerNoLabelText.setText(getArguments().getString("firstParamName"));
            }
            else {

                consumerNumberLayout.setVisibility(View.GONE);
            }
            if (requireArguments().getString("firstParamValue")!= null && !requireArguments().getString("firstParamValue").equalsIgnoreCase("") && !requireArguments().getString("firstParamValue").equalsIgnoreCase("NA")) {

                consumerNoValueText.setText(requireArguments().getString("firstParamValue").toUpperCase());
            }
            else {

                consumerNumberLayout.setVisibility(View.GONE);
            }

            // A non-empty mode means a radio choice survived from an earlier view of this
            // fragment. The matching radio is checked again and its label is restored, in place of
            // the default full-amount label.
            if (!paymentMode.isEmpty()) {
                hasPresetMode = true;
                switch (paymentMode) {
                    case "FULL":
                        fullAmountRadio.setChecked(true);
                        customAmountEdit.setVisibility(View.GONE);
                        proceedButton.setText(getActivity().getString(R.string.pay) + " ₹" + billerResponses.get(0).getResponse().getBillerResponse().getAmount());
                        break;
                    case "MIN":
                        minimumAmountRadio.setChecked(true);
                        customAmountEdit.setVisibility(View.GONE);
                        // Uses the same four-name search as the MIN click handler, so a restored
                        // MIN choice shows the same label it had.
                        for (FetchBillerResponse.AdditionalInfo additionalInfo : billerResponses.get(0).getResponse().getAdditionalInfo()) {
                            if (additionalInfo != null &&
                                    ("MinimumDueAmount".equalsIgnoreCase(additionalInfo.getName()) ||
                                            "Minimum Payable Amount".equalsIgnoreCase(additionalInfo.getName()) ||
                                            "Minimum Due Amount".equalsIgnoreCase(additionalInfo.getName()) ||
                                            "Minimum Amount Due".equalsIgnoreCase(additionalInfo.getName()))) {

                                minimumDueAmount = additionalInfo.getValue();
                                break;
                            }
                        }
                        if (minimumDueAmount != null && !minimumDueAmount.trim().isEmpty()) {
                            double minimumDueAmountDouble = Double.parseDouble(minimumDueAmount);
                            String formattedMinimumDueAmount = String.format(" ₹%.2f", minimumDueAmountDouble);
                            proceedButton.setText(requireContext().getString(R.string.pay)+formattedMinimumDueAmount);
                        } else {
                            proceedButton.setText(requireContext().getString(R.string.pay));
                        }
                        break;
                    case "CUSTOM":
                        customAmountRadio.setChecked(true);
                        customAmountEdit.setVisibility(View.VISIBLE);
                        // The CUSTOM label shows no amount until the edit field's watcher
                        // fills it in.
                        proceedButton.setText(requireContext().getString(R.string.pay));
                        break;
                }
            }else{
                // With no earlier choice, the label offers the bill amount from getAmount, which
                // is what the Pay handler falls back to when no field has text.
                proceedButton.setText(requireContext().getString(R.string.pay) + " ₹" + billerResponses.get(0).getResponse().getBillerResponse().getAmount());
            }


            // Dates are reformatted with ConstantMethods.formatDate using the patterns dd MMM yyyy
            // and yyyy-MM-dd. A null, empty or "NA" value hides the row.
            if (billerResponses.get(0).getResponse().getBillerResponse().getBillDate() != null && !billerResponses.get(0).getResponse().getBillerResponse().getBillDate().equals("") && !billerResponses.get(0).getResponse().getBillerResponse().getBillDate().equalsIgnoreCase("NA"))
                billDateText.setText(ConstantMethods.formatDate(billerResponses.get(0).getResponse().getBillerResponse().getBillDate(), "dd MMM yyyy", "yyyy-MM-dd"));
            else
                ll_bill_date.setVisibility(View.GONE);
            if (billerResponses.get(0).getResponse().getBillerResponse().getDueDate() != null && !billerResponses.get(0).getResponse().getBillerResponse().getDueDate().equals("") && !billerResponses.get(0).getResponse().getBillerResponse().getDueDate().equalsIgnoreCase("NA"))
                dueDateText.setText(ConstantMethods.formatDate(billerResponses.get(0).getResponse().getBillerResponse().getDueDate(), "dd MMM yyyy", "yyyy-MM-dd"));
            else
                ll_date.setVisibility(View.GONE);

            String beforeDatePass = "", afterDatePass = "";
            // A before date fills the before row and also keeps a short MMM dd form for the
            // between label. Without it, the before and between block is hidden.
            if (billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getBeforeDate() != null && !billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getBeforeDate().equals("")) {
                beforeLabelText.setText("Before " + ConstantMethods.formatDate(billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getBeforeDate(), "MMM dd, yyyy", "yyyy-MM-dd"));
                beforeDatePass = ConstantMethods.formatDate(billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getBeforeDate(), "MMM dd", "yyyy-MM-dd");
                beforeAmountText.setText("₹" + billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getBeforeAmount());
            } else {
                beforeAfterLayout.setVisibility(View.GONE);
            }

            // The after date is handled the same way, but it fills only the after row.
            if (billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getAfterDate() != null && !billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getAfterDate().equals("")) {
                afterLabelText.setText("After " + ConstantMethods.formatDate(billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getAfterDate(), "MMM dd, yyyy", "yyyy-MM-dd"));
                afterDatePass = ConstantMethods.formatDate(billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getAfterDate(), "MMM dd", "yyyy-MM-dd");
                afterAmountText.setText("₹" + billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getAfterAmount());
            } else {
                afterLayout.setVisibility(View.GONE);
            }

            // The between row needs both short dates. It shows them joined by a dash, with the
            // payable amount as its value.
            if (!afterDatePass.equalsIgnoreCase("") && !beforeDatePass.equalsIgnoreCase("")) {
                betweenLabelText.setText("Between " + beforeDatePass + "-" + afterDatePass);
                betweenAmountText.setText("₹" + billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getPayableAmount());
            } else {
                betweenLabelText.setVisibility(View.GONE);
                betweenAmountText.setVisibility(View.GONE);
            }

            // With neither date present, the whole due-date block is hidden.
            if (beforeDatePass.isEmpty() && afterDatePass.isEmpty()) {
                billAmtLayout.setVisibility(View.GONE);
            }
            // For the category equal to ConstantMethods.defaultPaymentMode, the three-choice card
            // is used when a nonzero minimum due is found. Otherwise the standalone amount field
            // is shown instead.
            if (billersResponse.getBlrCategoryName().equalsIgnoreCase(ConstantMethods.defaultPaymentMode)) {
                // The payable amount is read through Utility.parseDoubleSafe. It is shown with
                // two decimals.
                String formattedPayableAmount = String.format(" ₹%.2f", Utility.parseDoubleSafe(billerResponses.get(0).getResponse().getBillerResponse().getBillAmountSection().getPayableAmount()));
                // The full-amount choice shows the payable amount with two decimals, so "1500"
                // becomes ₹1500.00.
                fullAmountValueText.setText(formattedPayableAmount);
                if (billerResponses.get(0).getResponse().getAdditionalInfo() != null) {
                    boolean foundMinimumAmount = false;
                    // Only the first entry with a matching name is looked at. A value of "0" or a
                    // blank value still counts as found, but it shows the free amount field rather
                    // than the card.
                    for (FetchBillerResponse.AdditionalInfo additionalInfo : billerResponses.get(0).getResponse().getAdditionalInfo()) {
                        if (additionalInfo != null &&
                                ("MinimumDueAmount".equalsIgnoreCase(additionalInfo.getName()) ||
                                        "Minimum Payable Amount".equalsIgnoreCase(additionalInfo.getName()) ||
                                        "Minimum Due Amount".equalsIgnoreCase(additionalInfo.getName()) ||
                                        "Minimum Amount Due".equalsIgnoreCase(additionalInfo.getName()))) {

                            String value = additionalInfo.getValue();
                            // A value such as "250" becomes minimumDueAmount and shows as ₹250.00,
                            // and the card replaces the free amount field.
                            if (value != null && !value.trim().isEmpty() && Utility.parseDoubleSafe(value)!=0) {
                                minimumDueAmount = value;
                                double minimumDueAmountDouble = Double.parseDouble(value);
                                String formattedMinimumDueAmount = String.format(" ₹%.2f", minimumDueAmountDouble);
                                minimumAmountValueText.setText(formattedMinimumDueAmount);
                                customAmountLayout.setVisibility(View.GONE);
                                creditBillCard.setVisibility(View.VISIBLE);
                            } else {
                                customAmountLayout.setVisibility(View.VISIBLE);
                                creditBillCard.setVisibility(View.GONE);
                            }
                            foundMinimumAmount = true;
                            break;
                        }
                    }

                    // If no entry has a matching name, the screen falls back to the free amount
                    // field.
                    if (!foundMinimumAmount) {
                        customAmountLayout.setVisibility(View.VISIBLE);
                        creditBillCard.setVisibility(View.GONE);
                    }
                } else {
                    customAmountLayout.setVisibility(View.VISIBLE);
                    creditBillCard.setVisibility(View.GONE);
                }
            }
            else if(billersResponse.getBlrAcceptsAdhoc()!=null) {
                if (billersResponse.getBlrAcceptsAdhoc().toString().equalsIgnoreCase("true")) {


                    customAmountLayout.setVisibility(View.VISIBLE);
                    // The field is first set to the bill amount and then cleared, unless the
                    // exactness rule is "Exact". For "Exact" the text stays, but the field is
                    // disabled and its layout hidden. The Pay handler therefore skips the field
                    // and falls back to the bill amount.
                    amountEditText.setText("₹ " + billerResponses.get(0).getResponse().getBillerResponse().getAmount());

                    if (billersResponse.getBlrPmtAmtExactness() == null) {
                        amountEditText.setText("");

                    } else {
                        if (billersResponse.getBlrPmtAmtExactness().equals("Exact")) {
                            amountEditText.setEnabled(false);
                            customAmountLayout.setVisibility(View.GONE);

                        } else {
                            amountEditText.setText("");

                        }
                    }


                } else {
                    // Billers that do not accept ad hoc amounts pay the fetched amount, with no
                    // field to edit.
                    customAmountLayout.setVisibility(View.GONE);

                }
            }
            else {
                customAmountLayout.setVisibility(View.GONE);
            }
            // Each additional info entry becomes a label and value row, except entries named Late
            // Payment Date and Early Payment Date, which are left out. With no entries at all, the
            // view and hide toggle is hidden.
            if (billerResponses.get(0).getResponse().getAdditionalInfo() != null && billerResponses.get(0).getResponse().getAdditionalInfo().size() > 0) {

                for (int i = 0; i < billerResponses.get(0).getResponse().getAdditionalInfo().size(); i++) {
                    Object info = billerResponses.get(0).getResponse().getAdditionalInfo().get(i);
                    JSONObject json = null;
                    try {
                        // Each entry is converted to JSON with Gson and read back as a JSONObject,
                        // so its name and value can be looked up by key. A conversion error is
                        // caught and ignored.
                        String jsonString = new Gson().toJson(info);
                        json = new JSONObject(jsonString);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    try {
                        if(!json.getString("name").equals("Late Payment Date")&&!json.getString("name").equals("Early Payment Date"))
                            addAdditionalInfoRow(json);
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                }
            } else {
                viewHideLayout.setVisibility(View.GONE);
            }
        }
        // The divider under the bill rows is hidden when all four rows above it are hidden. This
        // check runs after both branches, so it applies to TALTAZO billers too.
        if(billAmount_layout.getVisibility()==View.GONE && consumerNumberLayout.getVisibility()==View.GONE
                && ll_bill_date.getVisibility()==View.GONE
                && ll_date.getVisibility()==View.GONE
        )
            billDivider.setVisibility(View.GONE);

        ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                .load(billersResponse.getBlrIconURL())
                .placeholder(R.drawable.yespaynext_logo))
                .error(R.drawable.yespaynext_logo))
                .into(firstLetterIcon);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the previous destination on the navigation back stack.
                NavHostFragment.Companion.findNavController(FetchBillFragment.this).popBackStack();
            }
        });

        viewHideInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float end;
                // Opening rotates the arrow to 180 degrees and closing rotates it back to 0, over
                // 500 ms. The label text flips with it.
                if (infoLayout.getVisibility() == View.GONE) {
                    end = 180.0f;
                    viewHideLabelText.setText(R.string.hide_additional_info);
                    infoLayout.setVisibility(View.VISIBLE);
                    // Posting the scroll lets it run after the newly visible rows are laid out, so
                    // it reaches the real bottom.
                    mainScroll.post(() -> mainScroll.fullScroll(View.FOCUS_DOWN)); // scroll to bottom of main layout
                } else {
                    end = 0.0f;
                    viewHideLabelText.setText(R.string.view_additional_info);
                    infoLayout.setVisibility(View.GONE);
                }
                arrowIcon.animate().rotation(end).setDuration(500).start();
            }
        });

        proceedButton.setOnClickListener(v -> {
            // Work out the amount to pay from the active input and validate it
            String amount;
            // Sources are tried in this order: a non-empty amountEditText in a visible layout,
            // then any text in customAmountEdit, then the minimum due if MIN is chosen and known,
            // and last the fetched bill amount. For example, with MIN selected and both fields
            // empty, a minimum of "250" is used.
            if (!amountEditText.getText().toString().trim().equals("") && customAmountLayout.getVisibility() == View.VISIBLE) {
                amount = amountEditText.getText().toString().trim().replaceAll("₹", "").trim();
            } else if (!customAmountEdit.getText().toString().trim().equals("")) {
                amount = customAmountEdit.getText().toString().trim();
            } else if (minimumSelected && minimumDueAmount != null) {
                amount = minimumDueAmount;
            } else {
                amount = billerResponses.get(0).getResponse().getBillerResponse().getAmount();
            }
            // defaultAmount must be set before validation, because the later steps pay
            // defaultAmount rather than the parsed double passed here.
            defaultAmount = amount;
            validateEnteredAmount(amount, Utility.parseDoubleSafe(amount));
        });

        // TALTAZO input is reformatted and checked against the top-up range on every change. For
        // other billers the watcher only reformats the text and updates the Pay label.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String entered_amount = s.toString();
                // TALTAZO input is checked live against the top-up range, and Pay is enabled only
                // inside it.
                if (billersResponse.getBlrCategoryName().equalsIgnoreCase("TALTAZO")) {

                    // An amount that parses to zero disables Pay. This branch also ends the nested
                    // call caused by the setText below: that call clears the flag and returns, and
                    // the outer call then continues and sets the final label and state.
                    if(Utility.parseDoubleSafe(entered_amount)==0 || suppressInputWatch) {
                        suppressInputWatch = false;
                        proceedButton.setEnabled(false);
                        proceedButton.setText(requireContext().getString(R.string.pay));
                        return;
                    }
                    // Reformats the text, writes it back, and moves the cursor to the end of the
                    // new text.
                    String newText = formatAmountInput(FetchBillFragment.this,entered_amount);
                    amountEditText.setText(newText);
                    amountEditText.setSelection(amountEditText.getText().toString().length());
                    String text = " ₹" + newText;
                    proceedButton.setText(requireContext().getString(R.string.pay)+text
                    );
                    // Both bounds are inclusive. With a minimum of "100" and the default maximum
                    // "100000", "50" turns the hint red with the minimum message and disables Pay,
                    // "150" enables Pay, and "200000" shows the maximum message.
                    if(Utility.parseDoubleSafe(newText)<=Utility.parseDoubleSafe(maxTopUpAmount) && Utility.parseDoubleSafe(newText)>=Utility.parseDoubleSafe(minTopUpAmount)){
                        proceedButton.setEnabled(true);
                        // When the minimum is above zero, the blue hint is kept. With a zero
                        // minimum, the hint is cleared.
                        if(Utility.parseDoubleSafe(minTopUpAmount)!=0){
                            amountErrorText.setText("Minimum amount for top up is ₹"+minTopUpAmount);
                            amountErrorText.setTextColor(ContextCompat.getColor(amountErrorText.getContext(), R.color.textBlueColor));
                        }
                        else {
                            amountErrorText.setText("");
                        }

                    }
                    else {
                        if (Utility.parseDoubleSafe(newText) > Utility.parseDoubleSafe(maxTopUpAmount)) {
                            amountErrorText.setText("Maximum permissible recharge amount allowed is ₹"+maxTopUpAmount);
                        }
                        else if(Utility.parseDoubleSafe(newText)<Utility.parseDoubleSafe(minTopUpAmount)){
                            amountErrorText.setText("Minimum amount for top up is ₹"+minTopUpAmount);
                        }

                        proceedButton.setEnabled(false);
                        amountErrorText.setTextColor(ContextCompat.getColor(amountErrorText.getContext(), R.color.redColor));
                    }

                } else {

                    // Emptying the field, or the nested call from the setText below, resets the
                    // label to the bill amount, unless a restored choice owns the label.
                    if(entered_amount.equals("") || suppressInputWatch) {
                        suppressInputWatch = false;
                        if (!hasPresetMode) {
                            proceedButton.setText(requireContext().getString(R.string.pay) + " ₹" + billerResponses.get(0).getResponse().getBillerResponse().getAmount());
                        }
                        return;
                    }

                    String newText = formatAmountInput(FetchBillFragment.this,entered_amount);
                    amountEditText.setText(newText);
                    amountEditText.setSelection(amountEditText.getText().toString().length());

                    // The label always shows two decimals, so "12.3" gives Pay ₹12.30. At this
                    // point newText holds only digits and at most one dot, with a digit before the
                    // dot.
                    String text = String.format(" ₹%.2f", Double.parseDouble(newText));
                    proceedButton.setText(requireContext().getString(R.string.pay)+ text);
                }

            }
        });

        // customAmountEdit enables Pay only for a nonzero amount. Its text is not reformatted; the
        // input filter limits the decimals instead.
        customAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Hide the error and restore the field margin when it is cleared
                if (charSequence.toString().isEmpty()) {
                    charSequence.toString();
                    // Clearing the field hides any error and restores the 16dp gap under the field
                    // that adjustErrorMargins removed.
                    FetchBillFragment.this.customAmountErrorText.setVisibility(View.GONE);
                    int desiredVisibleMarginHeightInPx = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16, // desiredVisibleHeightInDp
                            FetchBillFragment.this.getResources().getDisplayMetrics()
                    );

                    // Update margins
                    ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams) FetchBillFragment.this.customAmountEdit.getLayoutParams();
                    editParams.bottomMargin = desiredVisibleMarginHeightInPx;

                    // Set the updated margins
                    FetchBillFragment.this.customAmountEdit.setLayoutParams(editParams);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String entered_amount = editable.toString();

                // An empty field disables Pay only in CUSTOM mode, so the setText("") calls in the
                // FULL and MIN click handlers leave Pay enabled. The shared flag is also read
                // here, and a set flag sends this call down the same branch.
                if (entered_amount.equals("") || suppressInputWatch) {
                    suppressInputWatch = false;
                    if (!hasPresetMode) {
                        proceedButton.setText(requireContext().getString(R.string.pay));
                    }
                    if ((entered_amount.isEmpty() || Utility.parseDoubleSafe(entered_amount) == 0)
                            && "CUSTOM".equals(paymentMode)) {
                        proceedButton.setEnabled(false);
                    }

                }
                else {
                    // Keeps the cursor at the end after each change.
                    customAmountEdit.setSelection(customAmountEdit.getText().toString().length());
                    double enteredAmount = Utility.parseDoubleSafe(entered_amount);
                    String text = String.format(" ₹%.2f", enteredAmount);
                    // A typed amount of zero, such as "0" or "0.00", keeps Pay disabled. "45.5"
                    // shows Pay ₹45.50 and enables it.
                    if (entered_amount.isEmpty() || Utility.parseDoubleSafe(entered_amount) == 0) {
                        proceedButton.setText(requireContext().getString(R.string.pay));
                        proceedButton.setEnabled(false);
                    } else {
                        proceedButton.setText(requireContext().getString(R.string.pay) + text);
                        proceedButton.setEnabled(true);

                    }
                }
            }
        });

    }

    /**
     * Builds one additional info row as a vertical pair: the name as a 12sp blue label, above the
     * value in 14sp. The row is inserted at infoRowCount, which then grows by one. A missing
     * "name" or "value" throws inside the try, so that row is skipped and the counter stays where
     * it was.
     */
    public void addAdditionalInfoRow(JSONObject json) {
        try {
            LinearLayout mainLayout = new LinearLayout(getActivity());
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams shareLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mainLayout.setLayoutParams(shareLayoutParam);
            mainLayout.setGravity(Gravity.CENTER);
            // shareLayoutParam is the same object already set on mainLayout, so this 20px bottom
            // margin still takes effect on it.
            shareLayoutParam.setMargins(0, 0, 0, 20);

            TextView txvKey1 = new TextView(getActivity());
            LinearLayout.LayoutParams s1Param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            s1Param.setMargins(5, 8, 5, 0);
            txvKey1.setGravity(Gravity.CENTER_VERTICAL);
            txvKey1.setLayoutParams(s1Param);
            txvKey1.setTextColor(getResources().getColor(R.color.textBlueColor));
            txvKey1.setTextSize(12);
            txvKey1.setText(json.getString("name"));
            LinearLayout lKey1 = new LinearLayout(getActivity());
            lKey1.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams ln1Param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lKey1.setLayoutParams(ln1Param);
            lKey1.addView(txvKey1);

            TextView txvKey2 = new TextView(getActivity());
            LinearLayout.LayoutParams s2Param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            s2Param.setMargins(5, 8, 5, 0);
            txvKey2.setGravity(Gravity.CENTER_VERTICAL);
            txvKey2.setLayoutParams(s2Param);
            txvKey2.setTextColor(getResources().getColor(R.color.textcolor));
            txvKey2.setTextSize(14);
            txvKey2.setText(json.getString("value"));
            LinearLayout lKey2 = new LinearLayout(getActivity());
            lKey2.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams ln2Param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lKey2.setLayoutParams(ln2Param);
            lKey2.addView(txvKey2);
            mainLayout.addView(lKey1, 0);
            mainLayout.addView(lKey2, 1);
            infoLayout.addView(mainLayout, infoRowCount);
            infoRowCount++;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Applies the biller's exactness rule before the limit check. The rules run only for billers
     * that accept ad hoc amounts or belong to the default payment mode category; any other biller
     * goes straight to proceedToPayment with the resolved amount. doubAmount is the parsed amount,
     * and a failed rule shows an error and stops there.
     */
    public void validateEnteredAmount(String enteredAmount, double doubAmount) {
        if (String.valueOf(billersResponse.getBlrAcceptsAdhoc()).equalsIgnoreCase("true") || billersResponse.getBlrCategoryName().equalsIgnoreCase(ConstantMethods.defaultPaymentMode)) {
            // With no exactness rule, only the channel and mode limits apply.
            if (billersResponse.getBlrPmtAmtExactness() == null) {
                checkAmountLimits();
            } else {
                // "Exact and above" treats the fetched bill amount as a minimum. With a bill of
                // 500, an amount of 450 is refused, while 500 or 600 go on to the limit check. The
                // comparison ignores case and surrounding spaces.
                if (billersResponse.getBlrPmtAmtExactness().trim().equalsIgnoreCase("Exact and above")) {
                    double minDoubleAmount = Utility.parseDoubleSafe(billerResponses.get(0).getResponse().getBillerResponse().getAmount());
                    if (doubAmount < minDoubleAmount) {
                        // The error goes under whichever field supplied the amount: under
                        // amountEditText when it has text in a visible layout, and under
                        // customAmountEdit otherwise.
                        if (!amountEditText.getText().toString().trim().equals("") && customAmountLayout.getVisibility() == View.VISIBLE) {
                            amountErrorText.setVisibility(View.VISIBLE);
                            amountDivider.setBackgroundColor(requireContext().getColor(R.color.redColor));
                            amountErrorText.setText(R.string.please_enter_amount_equal_to_or_more_than_the_bill_amount);
                        } else {
                            adjustErrorMargins();
                            customAmountErrorText.setVisibility(View.VISIBLE);
                            customAmountErrorText.setText(R.string.please_enter_amount_equal_to_or_more_than_the_bill_amount);
                        }
                    } else {
                        // A passing amount clears any earlier error state on amountEditText before
                        // the limit check.
                        amountErrorText.setVisibility(View.GONE);
                        amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                        checkAmountLimits();
                    }
                } else if (billersResponse.getBlrPmtAmtExactness().trim().equalsIgnoreCase("Exact and below")) {
                    // "Exact and below" treats the bill amount as a maximum. With a bill of 500,
                    // an amount of 550 is refused.
                    double maxDoubleAmount = Utility.parseDoubleSafe(billerResponses.get(0).getResponse().getBillerResponse().getAmount());
                    if (doubAmount > maxDoubleAmount) {
                        if (!amountEditText.getText().toString().trim().equals("") && customAmountLayout.getVisibility() == View.VISIBLE) {
                            amountErrorText.setVisibility(View.VISIBLE);
                            amountDivider.setBackgroundColor(requireContext().getColor(R.color.redColor));
                            amountErrorText.setText(R.string.please_enter_amount_equal_to_or_less_than_the_bill_amount);
                        } else {
                            adjustErrorMargins();
                            customAmountErrorText.setVisibility(View.VISIBLE);
                            customAmountErrorText.setText(R.string.please_enter_amount_equal_to_or_less_than_the_bill_amount);
                        }
                    } else {
                        amountErrorText.setVisibility(View.GONE);
                        amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                        checkAmountLimits();
                    }
                } else {
                    // Any other rule text, including "Exact", goes to the limit check unchanged.
                    checkAmountLimits();
                }
            }
        } else {
            proceedToPayment(enteredAmount);
        }
    }

    /**
     * Moves the 16dp gap from under customAmountEdit to under its error text, so the error sits
     * right below the field and the spacing below the pair stays the same. The onTextChanged
     * watcher moves the gap back when the field is cleared.
     */
    public void adjustErrorMargins() {

        int desiredVisibleHeightInDp = 16;
        int desiredVisibleMarginHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, desiredVisibleHeightInDp, getResources().getDisplayMetrics());
        int desiredGoneMarginHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams errorParams = (ViewGroup.MarginLayoutParams) customAmountErrorText.getLayoutParams();
        ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams) customAmountEdit.getLayoutParams();

        errorParams.bottomMargin = 0;
        editParams.bottomMargin = 0;

        errorParams = (ViewGroup.MarginLayoutParams) customAmountErrorText.getLayoutParams();
        editParams = (ViewGroup.MarginLayoutParams) customAmountEdit.getLayoutParams();
        errorParams.bottomMargin = desiredVisibleMarginHeightInPx;
        editParams.bottomMargin = desiredGoneMarginHeightInPx;

        customAmountErrorText.setLayoutParams(errorParams);
        customAmountEdit.setLayoutParams(editParams);
    }

    /**
     * Checks the amount, in paise, against the limits of the MOB payment channel and the NEFT
     * payment mode, and pays defaultAmount when it fits. The amount is read again from the fields
     * in the same order the Pay handler uses. When both entries give a value, the tighter bound
     * wins on each side. When either list is missing, or either entry is absent, no limit is
     * applied. Errors go under the active field, or to a toast when no field has text.
     */
    public void checkAmountLimits() {

        double doubAmount = 0;
        // Uses the same order as the Pay handler. The rupee sign is stripped before parsing.
        if (!amountEditText.getText().toString().trim().equals("") && customAmountLayout.getVisibility() == View.VISIBLE) {
            String enteredAmount = amountEditText.getText().toString().trim().replaceAll("₹","");
            doubAmount = Utility.parseDoubleSafe(enteredAmount);
        }
        else if (!customAmountEdit.getText().toString().trim().equals("")){
            String enteredAmount = customAmountEdit.getText().toString().trim().replaceAll("₹", "");
            doubAmount = Utility.parseDoubleSafe(enteredAmount);
        }else if(minimumSelected) {

            for (FetchBillerResponse.AdditionalInfo additionalInfo : billerResponses.get(0).getResponse().getAdditionalInfo()) {
                if (additionalInfo != null &&
                        ("MinimumDueAmount".equalsIgnoreCase(additionalInfo.getName()) ||
                                "Minimum Payable Amount".equalsIgnoreCase(additionalInfo.getName()) ||
                                "Minimum Due Amount".equalsIgnoreCase(additionalInfo.getName()) ||
                                "Minimum Amount Due".equalsIgnoreCase(additionalInfo.getName()))) {

                    minimumDueAmount = additionalInfo.getValue();
                    break;

                }
            }
            // The minimum due is searched for again and parsed. If the search finds nothing, the
            // earlier value of minimumDueAmount is used.
            doubAmount = Utility.parseDoubleSafe(minimumDueAmount);
        }else {
            // The last fallback parses defaultAmount directly, which on this path holds the amount
            // chosen by the Pay handler.
            doubAmount = Double.parseDouble(defaultAmount);
        }



        // If either list is missing, all limits are skipped.
        if(billersResponse.getBlrPaymentChannels()==null || billersResponse.getBlrPaymentModes()==null){
            amountErrorText.setVisibility(View.GONE);
            amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
            proceedToPayment(defaultAmount);
        }
        else {
            // Fetch min and max limits for the MOB channel and the NEFT mode
            JSONArray plmtChannelJson = null;
            JSONArray plmtModeJson = null;
            String paymentChannel = "";
            // This local paymentMode shadows the field. It holds only the NEFT entry's mode name,
            // not the radio choice.
            String paymentMode = "";
            String maxLimitPaymentChannel = "";
            String minLimitPaymentChannel = "";
            String maxLimitPaymentMode = "";
            String minLimitPaymentMode = "";
            try {
                plmtChannelJson = new JSONArray(billersResponse.getBlrPaymentChannels());
                plmtModeJson = new JSONArray(billersResponse.getBlrPaymentModes());
                // Each list is a JSON array whose entries are parsed again as objects. Only the
                // MOB channel and the NEFT mode are read, and a later matching entry overwrites
                // the values it contains.
                for (int i = 0; i < plmtChannelJson.length(); i++) {
                    JSONObject object = new JSONObject(String.valueOf(plmtChannelJson.get(i)));
                    if (object.getString("paymentChannel").equalsIgnoreCase("MOB")) {
                        paymentChannel = object.getString("paymentChannel");
                        // Limits of "0" or "1" are not taken as limits. An absent or skipped value
                        // stays empty, which later means no bound on that side.
                        if (object.has("maxLimit") && !object.get("maxLimit").equals("0") && !object.get("maxLimit").equals("1")) {
                            maxLimitPaymentChannel = object.getString("maxLimit");
                        }
                        if (object.has("minLimit") && !object.get("minLimit").equals("0") && !object.get("minLimit").equals("1")) {
                            minLimitPaymentChannel = object.getString("minLimit");
                        }
                    }
                }

                for (int i = 0; i < plmtModeJson.length(); i++) {
                    JSONObject object = new JSONObject(String.valueOf(plmtModeJson.get(i)));
                    if (object.getString("paymentMode").equalsIgnoreCase("NEFT")) {
                        paymentMode = object.getString("paymentMode");
                        if (object.has("maxLimit") && !object.get("maxLimit").equals("0") && !object.get("maxLimit").equals("1")) {
                            maxLimitPaymentMode = object.getString("maxLimit");
                        }
                        if (object.has("minLimit") && !object.get("minLimit").equals("0") && !object.get("minLimit").equals("1")) {
                            minLimitPaymentMode = object.getString("minLimit");
                        }
                    }
                }

                // Payment Channel = MOB && Payment Mode = NEFT
                if (paymentChannel.equalsIgnoreCase("MOB") && paymentMode.equalsIgnoreCase("NEFT")) {
                    String finalMaxLimit = "";
                    String finalMinLimit = "";

                    // Compare Max Limits (Pick Min Value)
                    if (!maxLimitPaymentChannel.equalsIgnoreCase("") && !maxLimitPaymentMode.equalsIgnoreCase("")) {
                        // The smaller of the two maximums applies, so a channel maximum of 200000
                        // and a mode maximum of 100000 give 100000.
                        if (Utility.parseDoubleSafe(maxLimitPaymentChannel) < Utility.parseDoubleSafe(maxLimitPaymentMode)) {
                            finalMaxLimit = maxLimitPaymentChannel;
                        } else {
                            finalMaxLimit = maxLimitPaymentMode;
                        }
                    } else {
                        if (maxLimitPaymentChannel.equalsIgnoreCase("")) {
                            if (maxLimitPaymentMode.equalsIgnoreCase("")) {
                                finalMaxLimit = "";
                            } else {
                                finalMaxLimit = maxLimitPaymentMode;
                            }
                        } else {
                            finalMaxLimit = maxLimitPaymentChannel;
                        }
                    }

                    // Compare Min Limits (Pick Max Value)
                    if (!minLimitPaymentChannel.equalsIgnoreCase("") && !minLimitPaymentMode.equalsIgnoreCase("")) {
                        // The larger of the two minimums applies, so the amount must meet both.
                        if (Utility.parseDoubleSafe(minLimitPaymentChannel) > Utility.parseDoubleSafe(minLimitPaymentMode)) {
                            finalMinLimit = minLimitPaymentChannel;
                        } else {
                            finalMinLimit = minLimitPaymentMode;
                        }
                    } else {
                        if (minLimitPaymentChannel.equalsIgnoreCase("")) {
                            if (minLimitPaymentMode.equalsIgnoreCase("")) {
                                finalMinLimit = "";
                            } else {
                                finalMinLimit = minLimitPaymentMode;
                            }
                        } else {
                            finalMinLimit = minLimitPaymentChannel;
                        }
                    }

                    if (!finalMaxLimit.equals("")) {
                        // Limits are in paise, so the rupee amount is multiplied by 100. For
                        // example, ₹999.50 is 99950, which passes a maximum of 100000 but fails a
                        // minimum of 100000. Both bounds are inclusive.
                        if (doubAmount * 100 <= Utility.parseDoubleSafe(finalMaxLimit)) {
                            if (!finalMinLimit.equals("")) {
                                if (doubAmount * 100 >= Utility.parseDoubleSafe(finalMinLimit)) {
                                    amountErrorText.setVisibility(View.GONE);
                                    amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                                    // Every successful path pays defaultAmount, the string
                                    // resolved on the Pay press, rather than doubAmount.
                                    proceedToPayment(defaultAmount);
                                } else {
                                    // The minimum message names the bound in rupees through
                                    // paiseToRupees, so a minimum of 10000 shows as 100.
                                    if (!amountEditText.getText().toString().trim().equals("") && customAmountLayout.getVisibility() == View.VISIBLE) {
                                        amountErrorText.setVisibility(View.VISIBLE);
                                        amountDivider.setBackgroundColor(requireContext().getColor(R.color.redColor));
                                        amountErrorText.setText(getString(R.string.minimum_amount_allowed_is) + paiseToRupees(finalMinLimit) + ".");
                                    } else if (!customAmountEdit.getText().toString().trim().equals("") && customAmountEdit.getVisibility() == View.VISIBLE) {
                                        customAmountErrorText.setVisibility(View.VISIBLE);
                                        customAmountErrorText.setText(getString(R.string.minimum_amount_allowed_is) + paiseToRupees(finalMinLimit) + ".");
                                        int desiredVisibleHeightInDp = 16;
                                        int desiredVisibleMarginHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, desiredVisibleHeightInDp, getResources().getDisplayMetrics());
                                        int desiredGoneMarginHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
                                        ViewGroup.MarginLayoutParams errorParams = (ViewGroup.MarginLayoutParams) customAmountErrorText.getLayoutParams();
                                        ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams) customAmountEdit.getLayoutParams();
                                        errorParams.bottomMargin = 0;
                                        editParams.bottomMargin = 0;
                                        errorParams = (ViewGroup.MarginLayoutParams) customAmountErrorText.getLayoutParams();
                                        editParams = (ViewGroup.MarginLayoutParams) customAmountEdit.getLayoutParams();
                                        errorParams.bottomMargin = desiredVisibleMarginHeightInPx;
                                        editParams.bottomMargin = desiredGoneMarginHeightInPx;
                                        customAmountErrorText.setLayoutParams(errorParams);
                                        customAmountEdit.setLayoutParams(editParams);
                                    } else {
                                        // When neither field holds text, as with the FULL or MIN
                                        // choices, the message is shown as a toast instead.
                                        Utility.showErrorToast(requireContext(),getString(R.string.minimum_amount_allowed_is) + paiseToRupees(finalMinLimit) + ".", getString(R.string.roboto_bold));
                                    }
                                }
                            } else {
                                amountErrorText.setVisibility(View.GONE);
                                amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                                proceedToPayment(defaultAmount);
                            }
                        } else {
                            // Over the maximum, the message names the maximum in whole rupees, and
                            // the same three places are tried for showing it.
                            if (!amountEditText.getText().toString().trim().equals("") && customAmountLayout.getVisibility() == View.VISIBLE) {
                                amountErrorText.setVisibility(View.VISIBLE);
                                amountDivider.setBackgroundColor(requireContext().getColor(R.color.redColor));
                                amountErrorText.setText(getString(R.string.maximum_amount_allowed_is) + paiseToRupees(finalMaxLimit) + ".");
                            } else if (!customAmountEdit.getText().toString().trim().equals("") && customAmountEdit.getVisibility() == View.VISIBLE) {
                                customAmountErrorText.setVisibility(View.VISIBLE);
                                customAmountErrorText.setText(getString(R.string.maximum_amount_allowed_is) + paiseToRupees(finalMaxLimit) + ".");
                                int desiredVisibleHeightInDp = 16;
                                int desiredVisibleMarginHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, desiredVisibleHeightInDp, getResources().getDisplayMetrics());
                                int desiredGoneMarginHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
                                ViewGroup.MarginLayoutParams errorParams = (ViewGroup.MarginLayoutParams) customAmountErrorText.getLayoutParams();
                                ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams) customAmountEdit.getLayoutParams();
                                errorParams.bottomMargin = 0;
                                editParams.bottomMargin = 0;
                                errorParams = (ViewGroup.MarginLayoutParams) customAmountErrorText.getLayoutParams();
                                editParams = (ViewGroup.MarginLayoutParams) customAmountEdit.getLayoutParams();
                                errorParams.bottomMargin = desiredVisibleMarginHeightInPx;
                                editParams.bottomMargin = desiredGoneMarginHeightInPx;
                                customAmountErrorText.setLayoutParams(errorParams);
                                customAmountEdit.setLayoutParams(editParams);
                            } else {
                                Utility.showErrorToast(requireContext(),getString(R.string.maximum_amount_allowed_is) + paiseToRupees(finalMaxLimit) + ".", getString(R.string.roboto_bold));
                            }

                        }
                    } else {
                        // With no maximum from either list, no bound applies at all, not even the
                        // minimum, so the payment proceeds.
                        amountErrorText.setVisibility(View.GONE);
                        amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                        proceedToPayment(defaultAmount);
                    }
                } else {
                    // If the biller has no MOB channel entry or no NEFT mode entry, no limits
                    // apply.
                    amountErrorText.setVisibility(View.GONE);
                    amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                    proceedToPayment(defaultAmount);
                }
            } catch (JSONException e) {
                e.getMessage();
                // Malformed limit JSON, or an entry without a key being read, ends in an error
                // toast and no payment.
                Utility.showErrorToast(requireContext(), "Unable to proceed with this payment. Please try again.", getString(R.string.roboto_bold));
            }

        }
    }

    /**
     * Turns a paise string into whole rupees for messages, using integer division, so "150050"
     * gives "1500". When parseIntSafe gives 0, the input is returned unchanged, and any exception
     * turns it into an empty string.
     */
    public String paiseToRupees(String amount){
        try {
            if(Utility.parseIntSafe(amount)!=0){
                int amt=Utility.parseIntSafe(amount)/100;
                amount=String.valueOf(amt);
            }
        }catch (Exception e){
            amount="";
        }

        return amount;
    }

    public void proceedToPayment(String enteredAmount) {

        // The amount is compared in rupees against 100000, and larger amounts show the confirm
        // dialog instead of submitting. For example, "100000" submits and "100000.01" does not.
        if (Utility.parseDoubleSafe(enteredAmount) <= 100000) {

            ResponseSavePayee mobileBanking = new ResponseSavePayee();
            mobileBanking.setRegisteredBankName(billersResponse.getYppAlias());
            // The payee is built with the bbps type, the biller's alias as the bank name, and the
            // unchanged first parameter value.
            mobileBanking.setPayeeType("bbps");
            mobileBanking.setBbpsFirstParamValue(getArguments().getString("firstParamValue"));

            if (billersResponse.getBlrPaymentModes() != null) {
                try {
                    // Extract all data from blr_payment_modes string
                    JSONArray plmtModeJson = new JSONArray(billersResponse.getBlrPaymentModes());
                    for (int i = 0; i < plmtModeJson.length(); i++) {
                        JSONObject paymentObject = new JSONObject(String.valueOf(plmtModeJson.get(i)));
                        String paymentMode = paymentObject.getString("paymentMode");
                        // Credit card is allowed when any mode entry is named Credit Card,
                        // ignoring case, except for billers in the default payment mode category.
                        if (paymentMode.equalsIgnoreCase("Credit Card") && !billersResponse.getBlrCategoryName().equalsIgnoreCase(ConstantMethods.defaultPaymentMode)) {
                            mobileBanking.setAllowedCc(true); // Credit card allowed when listed in blr_payment_modes
                        }
                    }

                } catch (JSONException e) {
                    // A malformed mode list is rethrown unchecked here, unlike in
                    // checkAmountLimits where it ends in an error toast.
                    throw new RuntimeException(e);
                }
            } else {
                // With no mode list at all, credit card is explicitly disallowed.
                mobileBanking.setAllowedCc(false);
            }

            // The biller record sent with the payment always carries the service bbps and the
            // fetch requirement MANDATORY, plus the biller's ids, category, icon and customer
            // details.
            BillerData mBiller = new BillerData();

            mBiller.setServiceName("bbps");
            mBiller.setFetchedBill(billerResponses.get(0).getResponse());
            mBiller.setFetchRequirement("MANDATORY");
            mBiller.setBillerCatId(getArguments().getString("billerCatId"));
            mBiller.setBlrId(billersResponse.getId().toString());
            mBiller.setBlrCategoryName(billersResponse.getBlrCategoryName());
            mBiller.setBillerId(billersResponse.getBlrId());
            mBiller.setBillerIconUrl(billersResponse.getBlrIconURL());
            mBiller.setCustomerDetails(billersResponse.getCustomerDetailsModel());
            // The TALTAZO flag is derived from the category name, ignoring case.
            mBiller.setTaltazo(billersResponse.getBlrCategoryName().equalsIgnoreCase("TALTAZO"));

            // Writes the first parameter value onto the fetched response object as its bill
            // number, so the submitter receives it inside the same object passed below.
            billerResponses.get(0).getResponse().getBillerResponse().setBillNumber(getArguments().getString("firstParamValue"));
            // Only the first fetched response and the amount string are passed on. This fragment
            // is given to the submitter as one of its arguments before submitPayment is called.
            new BillPaymentSubmitter(getActivity(), null, this, null, billerResponses.get(0).getResponse().getBillerResponse(),
                    enteredAmount, mobileBanking, null, null, mBiller, "bbps", paymentHelper)
                    .submitPayment();
        } else {
            // 101 is the item code that this fragment's onItemSelected acts on when the dialog
            // action is chosen.
            ConstantMethods.showConfirmDialog(requireActivity(), "Amount Exceeded", "You cannot pay a bill amount more than <b>₹1,00,000</b> through UPI", "Go Back", "", 101, this);
        }
    }

    /**
     * For code 101, it pops back to the all services screen, or to the home page if the all
     * services screen is not on the back stack. popBackStack returns false when the target is
     * absent, and that result triggers the second call.
     */
    @Override
    public void onItemSelected(int position) {
        if (position == 101) {
            if (!NavHostFragment.Companion.findNavController(this).popBackStack(R.id.allServicesFragment,false)) {
                NavHostFragment.Companion.findNavController(this).popBackStack(R.id.HomePageFragment, false);
            }
        }
    }

    /**
     * Removals need no action on this screen.
     */
    @Override
    public void onItemRemoved(int position) {

    }
}
