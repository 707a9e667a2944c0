/*
 * Shows the items of a TemplateModel in a vertical list and submits a gift card payment for the
 * amount passed in the arguments. onViewCreated reads the amount and model, wires the back and
 * continue buttons, and gives the list a TemplateImageAdapter that also receives this fragment.
 * Tapping continue builds BillerData, BillerResponse and ResponseSavePayee objects from the
 * arguments and hands them to a BillPaymentSubmitter, whose submitPayment starts the payment.
 */
package com.bravevex.giftcard.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billpay.BillPaymentSubmitter;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.giftcard.model.TemplateModel;
import com.bravevex.utils.DialogManager;

import giftcard.ui.TemplateImageAdapter;

public class TemplateFragment extends MainNavFragment {

    public RecyclerView templateRecycler;
    public TextView continueButton;
    public ImageView backButton;

    /**
     * templateModel and giftAmount are read once from the arguments and stay null when there are
     * none.
     */
    public TemplateModel templateModel;
    public String giftAmount;
    public ProgressDialog progressDialog;
    /**
     * Public and read only when continue is tapped, so any value stored here before the tap
     * becomes the BillerData image ID.
     */
    public String imageId;
    /**
     * Shared DialogManager instance passed to BillPaymentSubmitter.
     */
    public DialogManager utilsInstance = DialogManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_template, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        continueButton = view.findViewById(R.id.continueBtnTemp);
        templateRecycler = view.findViewById(R.id.template_recycle);

        // Starts disabled, so the continue listener below cannot fire until the button is enabled.
        continueButton.setEnabled(false);
        backButton = view.findViewById(R.id.backbtntemp);

        if (getArguments() != null) {
            giftAmount = getArguments().getString("giftAmount");
            templateModel = (TemplateModel) getArguments().getSerializable("TemplateModel");
        }

        progressDialog = new ProgressDialog(getActivity());

        // Back pops this destination off the navigation back stack.
        backButton.setOnClickListener(view1 ->
                NavHostFragment.Companion.findNavController(this).popBackStack()
        );

        continueButton.setOnClickListener(v -> {

            BillerData modelBiller = new BillerData();
            modelBiller.setAmount(giftAmount);
            // Arguments are read again at click time, so the bundle must still be present when the
            // button is tapped.
            String beneEmailId = getArguments().getString("beneEmailId");
            modelBiller.setBeneficiaryEmail(beneEmailId);
            String beneMobileNo = getArguments().getString("beneMobileNo");
            modelBiller.setBeneficiaryMobile(beneMobileNo);

            String beneName = getArguments().getString("beneName");
            modelBiller.setBeneficiaryName(beneName);
            modelBiller.setImageId(imageId);
            String category = getArguments().getString("category");
            modelBiller.setOccasionType(category);
            modelBiller.setServiceName("giftCard");
            BillerResponse billerResponse = new BillerResponse();
            // Bill and due dates are blank strings. The beneficiary mobile number serves as the
            // bill number and, below, as the first BBPS parameter value.
            billerResponse.setBillDate("");
            billerResponse.setDueDate("");
            billerResponse.setBillNumber(beneMobileNo);
            billerResponse.setCustomerName(beneName);


            ResponseSavePayee billPayModel = new ResponseSavePayee();
            billPayModel.setRegisteredBankName(beneName);
            // The payee type string matches the payment type passed to the submitter, and
            // allowedCc is set to false.
            billPayModel.setPayeeType("bbpsGiftCard");
            billPayModel.setBbpsFirstParamValue(beneMobileNo);
            billPayModel.setAllowedCc(false);
            // A new submitter is built on every tap, so each tap submits a separate payment.
            BillPaymentSubmitter paymentSubmitter = new BillPaymentSubmitter(getActivity(), null, null, null, billerResponse, giftAmount, billPayModel, this, null, modelBiller, "bbpsGiftCard", utilsInstance);
            paymentSubmitter.submitPayment();


        });


        TemplateImageAdapter adapter = new TemplateImageAdapter(templateModel, getActivity(), this);
        // Fixed size lets RecyclerView skip resizing itself when adapter contents change. A
        // default LinearLayoutManager stacks the items vertically.
        templateRecycler.setHasFixedSize(true);
        templateRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        templateRecycler.setAdapter(adapter);
    }
}
