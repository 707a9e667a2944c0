/*
 * Collects a payee's mobile number, name and optional nickname on one screen, saves them through
 * PayeeViewModel, and moves to the amount screen when the save succeeds. onCreate reads the
 * "UPANumber" argument and subscribes to the view model's progress and save-result streams.
 * onViewCreated binds the views and fills them either from the "ResponseSavePayee" argument or
 * from saved preferences, then wires the continue and back buttons. A continue click stores the
 * shown name and number in preferences and builds a new payee for savePayee, whose reply reaches
 * the saveResult observer, which navigates on success or shows a toast otherwise.
 */
package com.bravevex.SendMoney.paymobileno.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.navigation.ActionMobilePayToUpiPayAmount;
import app.payee.viewmodel.PayeeViewModel;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

public class MobilePayFragment extends MainNavFragment {
    public ImageView backButton;
    public TextView receiverName, receiverNumber, optionalName;
    public TextView continueButton;

    public String payeeVpa, payeeBankName;
    public ResponseSavePayee savedPayee;
    public PayeeViewModel viewModel;
    public ResponseSavePayee responsePayee;
    /**
     * Starts empty and is replaced by the "UPANumber" argument when arguments exist, which yields
     * null if that key is missing; this value, not the on-screen text, becomes the saved mobile
     * number.
     */
    public String mobileNumber = "";
    public DialogManager responseHandler = DialogManager.getInstance();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the number is set before onViewCreated displays it and before any click
        // saves it.
        if (getArguments() != null) {
            mobileNumber = getArguments().getString("UPANumber");
        }
        // Scoped to this fragment, so the view model and its LiveData outlive configuration
        // changes for as long as the fragment does.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(PayeeViewModel.class);

        new ProgressDialog(getActivity());
        // Each status change shows or hides the progress dialog held by the shared DialogManager
        // instance.
        viewModel.progressStatus.observe(this, status ->
                Utility.toggleProgressDialog(responseHandler, getActivity(), status));

        // Runs for each result the view model posts after a savePayee call made by the continue
        // button.
        viewModel.saveResult.observe(this, response -> {
            try {
                // A null response or response code lands in the catch below, which shows a message.
                String responseCode = response.getResponseCode();
                String responseMsg = response.getResponseMessage();
                // Only this exact response code leads to navigation; any other code shows the
                // server's message instead.
                if (responseCode.equals("YPNXT000")) {
                    responsePayee = (ResponseSavePayee) response.getResponseBody();
                    // Scanned payees continue as plain UPI payments
                    String payeeType = responsePayee.getPayeeType() != null &&
                            !responsePayee.getPayeeType().equalsIgnoreCase("scan") ?
                            responsePayee.getPayeeType() : "upi";
                    // For example, a returned type of "contact" passes through unchanged, while
                    // "SCAN" or null becomes "upi".
                    NavHostFragment.findNavController(MobilePayFragment.this).navigate(
                            new ActionMobilePayToUpiPayAmount(responsePayee, payeeType));
                } else {
                    // Prefixing with "" turns a null message into the text "null" instead of
                    // throwing.
                    Toast.makeText(getActivity(), "" + responseMsg, Toast.LENGTH_LONG).show();
                }
            } catch (Exception exception) {
                Toast.makeText(getActivity(), "Unable to save payee. Please try again.",
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.layout_enter_mobile_number, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        backButton = view.findViewById(R.id.backButton1);
        receiverName = view.findViewById(R.id.recivername);
        receiverNumber = view.findViewById(R.id.recivernumber);
        continueButton = view.findViewById(R.id.continueButtonPhone);
        optionalName = view.findViewById(R.id.optionalname);
        // With arguments, the name label shows the saved payee's registered bank name; without
        // them, both fields come back from what the last continue click stored.
        if (getArguments() != null) {
            savedPayee = (ResponseSavePayee) getArguments().getSerializable("ResponseSavePayee");
            payeeVpa = savedPayee.getVpa();
            payeeBankName = savedPayee.getRegisteredBankName();
            receiverNumber.setText(mobileNumber);
            receiverName.setText(payeeBankName);
        } else {
            receiverNumber.setText(Utility.getPrefString(getActivity(), "PayeeMobileNumber"));
            receiverName.setText(Utility.getPrefString(getActivity(), "PayeeName"));
        }
        // Saves the displayed name and number first, so a later visit without arguments shows them
        // again.
        continueButton.setOnClickListener(view1 -> {
            String name = receiverName.getText().toString();
            Utility.putPrefString(getActivity(), "PayeeName", name);
            String number = receiverNumber.getText().toString();
            Utility.putPrefString(getActivity(), "PayeeMobileNumber", number);
            // Bank details are copied from savedPayee when there is one. The type is forced to
            // "contact", and the number is the argument value, not the on-screen text.
            ResponseSavePayee payee = new ResponseSavePayee();
            // payeeVpa stays null when the screen was opened without arguments.
            payee.setVpa(payeeVpa);
            payee.setPayeeType("contact");
            if (savedPayee != null) {
                payee.setRegisteredBankName(savedPayee.getRegisteredBankName());
                payee.setIsMerchant(savedPayee.getIsMerchant());
                payee.setBankCode(savedPayee.getBankCode());
                payee.setBankName(savedPayee.getBankName());
                payee.setAllowedCl(savedPayee.isAllowedCl());
                payee.setAllowedCc(savedPayee.isAllowedCc());
            }
            payee.setNickName(optionalName.getText().toString());
            payee.setMobileNumber(mobileNumber);
            // The outcome arrives asynchronously through the saveResult observer registered in
            // onCreate.
            viewModel.savePayee(getActivity(), payee);

        });
        // Leaves without saving anything or touching the stored preferences.
        backButton.setOnClickListener(view1 ->
                NavHostFragment.findNavController(MobilePayFragment.this).navigateUp());
    }

}
