/*
 * Shows a payee that was verified on the previous screen, lets the user add a nickname, and saves
 * it through PayeeViewModel before moving on to the amount screen. onViewCreated reads the
 * ResponseSavePayee passed under the "ResponseVerifyVpa" argument key and fills the UPI field and
 * the name label from it. The confirm button writes the payee type and nickname onto that same
 * object and calls savePayee. The saveResult observer registered in onCreate then either navigates
 * with the saved body or shows the server message in a toast, while progress updates toggle the
 * shared DialogManager dialog.
 */
package com.bravevex.SendMoney.payupi.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.navigation2.AddUpiToPayAmountAction;
import app.payee.viewmodel.PayeeViewModel;

public class AddUpiFragment extends MainNavFragment {

    public ImageView backButton;
    public TextView confirmButton;
    public TextView payeeNameView;
    public EditText nickNameEditText;
    public EditText upiEditText;
    public DialogManager helper = DialogManager.getInstance();
    public String vpa;
    public String registeredBankName;
    public ResponseSavePayee payee;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and created in onCreate, so the observers
        // below are registered before the confirm button can trigger savePayee.
        viewModel = new ViewModelProvider(this).get(PayeeViewModel.class);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        viewModel.progressStatus.observe(this, progressStatus -> Utility.toggleProgressDialog(helper,getActivity(),progressStatus));
        // Only a response code equal to the constant below leads forward. Any exception while
        // reading or casting the result, such as a null response code or a body that is not a
        // ResponseSavePayee, ends in the generic toast instead.
        viewModel.saveResult.observe(this, data -> {
            try {
                String responseCode=data.getResponseCode();
                String responseMessage=data.getResponseMessage();
                if (responseCode.equals("YPNXT000")) {
                    ResponseSavePayee responseBody =(ResponseSavePayee)data.getResponseBody();
                    // When the server leaves payeeType null, lowercase "upi" is passed on, even
                    // though the confirm handler set "UPI" on the request object.
                    String payeeType= responseBody.getPayeeType()!=null? responseBody.getPayeeType():"upi";
                    NavHostFragment.findNavController(AddUpiFragment.this).navigate(new AddUpiToPayAmountAction(responseBody,payeeType));
                }else{
                    Toast.makeText(getActivity(), ""+responseMessage,Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                String error=e.getMessage();
                Toast.makeText(getActivity(), "Unable to save payee, please try again",Toast.LENGTH_LONG).show();
            }
        });
    }

    public PayeeViewModel viewModel;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_addupiid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity)getActivity()).applyStatusBarTheme("white");


        backButton = view.findViewById(R.id.backBtnadd);
        confirmButton = view.findViewById(R.id.btn_confirm_upi);
        payeeNameView = view.findViewById(R.id.payupi_name);
        nickNameEditText = view.findViewById(R.id.nickName);
        upiEditText = view.findViewById(R.id.enter_upi1);

        if(getArguments()!=null){
             // payee is assigned only when arguments exist, and the confirm handler dereferences
             // it, so this screen must be opened with the "ResponseVerifyVpa" argument.
             payee = (ResponseSavePayee) this.getArguments().getSerializable("ResponseVerifyVpa");
             vpa = payee.getVpa();
             registeredBankName = payee.getRegisteredBankName();

            upiEditText.setText(vpa);
            payeeNameView.setText(registeredBankName);
        }

        backButton.setOnClickListener(v -> NavHostFragment.findNavController(AddUpiFragment.this).navigateUp());

        confirmButton.setOnClickListener(v -> {
            // This changes the argument object in place, so each tap resends it with the latest
            // nickname; an empty field is sent as an empty string.
            payee.setPayeeType("UPI");
            payee.setNickName(nickNameEditText.getText().toString());
            viewModel.savePayee(getActivity(),payee);
        });

    }

}
