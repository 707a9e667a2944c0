/*
 * Shows one complaint, read from a ResponseSendMoney passed in the fragment arguments under
 * "responseSendMoney". onCreate stores that object in response, and onViewCreated, which the
 * fragment lifecycle runs later, binds the views and fills them from it. When
 * Utility.hasChannelType reports a channel type, that value decides whether the complaint counts
 * as BBPS or recharge; otherwise the transfer mode decides. That choice drives the bill icon, the
 * resolved card and which identifier is shown. The done button returns to the home page, and the
 * copy button puts the shown identifier on the clipboard.
 */
package com.bravevex.HelpAndSupport.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.Locale;

public class ComplainDetailsFragment extends MainNavFragment {

    /**
     * View references looked up in onViewCreated; they are null until it runs, and the click
     * listeners below read them.
     */
    public ImageView copyButton, statusIcon, bharatBillIcon;
    public TextView crnNumberText, copiedMessageText, payeeInitialText, payeeNameText,
            transactionDateText, amountText, reasonText, complaintDateText,
            crnLabelText, doneButton;
    /**
     * Complaint data taken from the arguments in onCreate; every value onViewCreated shows comes
     * from this object.
     */
    public ResponseSendMoney response;
    public MaterialCardView resolvedCard;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        response = new ResponseSendMoney();
        // The object built on the previous line is replaced by the argument stored under
        // "responseSendMoney", which is what onViewCreated reads.
        response = (ResponseSendMoney) getArguments().getSerializable("responseSendMoney");
        String complaintReason = getArguments().getString("complaintReason");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_complain_detail, container, false);
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        crnNumberText = view.findViewById(R.id.your_crnNoDetail);
        copyButton = view.findViewById(R.id.com_copy_btn);
        view.findViewById(R.id.detail);
        copiedMessageText = view.findViewById(R.id.trans_copy);
        view.findViewById(R.id.submit_complain);
        payeeInitialText = view.findViewById(R.id.first_letter1);
        payeeNameText = view.findViewById(R.id.complainName1);
        transactionDateText = view.findViewById(R.id.date_tran);
        amountText = view.findViewById(R.id.rupee1);
        reasonText = view.findViewById(R.id.reason);
        statusIcon = view.findViewById(R.id.imgstatusid);
        complaintDateText = view.findViewById(R.id.transaction_date);
        resolvedCard = view.findViewById(R.id.resoved_txt);
        crnLabelText = view.findViewById(R.id.your_crn_tv);
        doneButton = view.findViewById(R.id.btn_doneComplain);
        bharatBillIcon = view.findViewById(R.id.imgbharatbill);

        response.setChannelType(response.getChannelType());

        // Both comparisons ignore case, so a transfer mode of "bbps" or "BBPS" with no channel
        // type shows the icon. The transfer mode is checked for null before equalsIgnoreCase is
        // called on it.
        if ((!Utility.hasChannelType(response) && response.getTransferMode() != null && response.getTransferMode().equalsIgnoreCase("bbps")) ||
                (Utility.hasChannelType(response) && response.getChannelType().equalsIgnoreCase("BBPS"))) {
            bharatBillIcon.setVisibility(View.VISIBLE);
        } else {
            bharatBillIcon.setVisibility(View.GONE);
        }

        if (response != null && response.getPayeeName() != null && !response.getPayeeName().isEmpty()) {
            // An empty payee name is skipped, since substring(0, 1) needs at least one character.
            // The initial is upper-cased with the root locale, so the result does not depend on
            // the device language.
            payeeInitialText.setText(response.getPayeeName().substring(0, 1).toUpperCase(Locale.ROOT));
            payeeNameText.setText(response.getPayeeName());
        }

        // Shows the complaint time as day, month name, year and 12-hour time; without a timestamp
        // the text keeps its layout value.
        if (response.getComplaintTimestamp() != null) {
            complaintDateText.setText(ConstantMethods.formatDate(response.getComplaintTimestamp(), "dd MMM yyyy, hh:mm a", ""));
        }

        if (response.getTransactionTimestamp() != null) {
            // The transaction time uses a shorter pattern with no year.
            transactionDateText.setText(ConstantMethods.formatDate(response.getTransactionTimestamp(), "MMM dd , hh:mm a", ""));
        }

        if (response.getTransactionAmount() != null) {
            // The amount is appended unchanged after the rupee sign, with no number formatting, so
            // 250.5 shows as ₹250.5.
            amountText.setText("₹" + response.getTransactionAmount());
        }

        if (response.getComplaintReason() != null) {
            reasonText.setText(response.getComplaintReason());
        }

        // The literal is the receiver, so a null status just fails the comparison and the layout's
        // icon stays.
        if ("FAILURE".equalsIgnoreCase(response.getGatewayResponseStatus())) {
            statusIcon.setImageResource(R.drawable.error_icon_new);
        }

        if ((!Utility.hasChannelType(response) && response.getTransferMode() != null && response.getTransferMode().equalsIgnoreCase("recharge")) ||
                (Utility.hasChannelType(response) && response.getChannelType().equalsIgnoreCase("RECHARGE"))) {
            // There is no else branch, so complaints other than recharge keep the card visibility
            // set in the layout.
            resolvedCard.setVisibility(View.VISIBLE);
        }

        // BBPS and recharge complaints show the complaint ID and all others the CRN. Both branches
        // set the same label and copied message, and "--" is shown when the chosen identifier is
        // null.
        if ((!Utility.hasChannelType(response) && response.getTransferMode() != null && (response.getTransferMode().equalsIgnoreCase("bbps") || response.getTransferMode().equalsIgnoreCase("recharge"))) ||
                (Utility.hasChannelType(response) && (response.getChannelType().equalsIgnoreCase("RECHARGE") || response.getChannelType().equalsIgnoreCase("BBPS")))) {
            crnLabelText.setText(getResources().getString(R.string.complaint_id));
            copiedMessageText.setText(getResources().getString(R.string.your_complaint_copied));
            if (response.getComplaintId()!=null) {
                crnNumberText.setText(response.getComplaintId());
            }
            else{crnNumberText.setText("--");}

        } else {
            crnLabelText.setText(getResources().getString(R.string.complaint_id));
            copiedMessageText.setText(getResources().getString(R.string.your_complaint_copied));

            if (response.getCrn()!=null){crnNumberText.setText(response.getCrn());}
            else
            {crnNumberText.setText("--");}

        }

        doneButton.setOnClickListener(v -> {
            // Pops back to the home page destination; false keeps that destination itself on the
            // back stack.
            NavHostFragment.findNavController(this).popBackStack(R.id.HomePageFragment,false);
        });

        copyButton.setOnClickListener(v -> {
            // Copies whatever the identifier text currently shows, which is "--" when no
            // identifier was set.
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("EditText", crnNumberText.getText().toString());
            clipboard.setPrimaryClip(clip);
            copiedMessageText.setVisibility(View.VISIBLE);
            // The confirmation is hidden again 2000 ms later. The Handler is created on the click
            // thread, the main thread, so the hide also runs there.
            new Handler().postDelayed(() -> copiedMessageText.setVisibility(View.GONE), 2000);
        });
    }
}
