/*
 * Raises a complaint against one transaction and then moves to the complaint details screen.
 * onCreate reads the channel type and the transaction from the arguments and subscribes to
 * PaymentViewModel LiveData. onViewCreated fills in the transaction summary, requests the list of
 * complaint reasons and wires up the remarks field, the reason picker and the submit button. The
 * reasons arrive through complainListResult and fill the picker; choosing one stores reasonId,
 * adjCode and adjFlag for submit to send. Submit sends one of three requests (bill, recharge or
 * general), and the matching result LiveData navigates on to the details screen.
 */
package com.bravevex.HelpAndSupport.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.ComplainModel;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import network3.RetrofitFactory;
import network3.YesPayApi;
import repository.BbpsComplaintCallback;
import repository.ComplaintCallback;
import repository.ReasonsCallback;
import repository.RechargeComplaintCallback;
import viewmodel.BbpsComplaintHandler;
import viewmodel.ComplaintHandler;
import viewmodel.PaymentViewModel;
import viewmodel.ReasonsResultHandler;
import viewmodel.RechargeComplaintHandler;

public class RaiseComplainFragment extends MainNavFragment {

    public EditText remarksEdit;
    public ImageView backButton, billIconView;
    public TextView submitButton, firstLetterView, payeeNameView, dateView, amountView;
    /**
     * Created in onCreate and handed to every result handler, which makes it the one place where
     * network results reach this fragment's observers.
     */
    public PaymentViewModel complainViewModel;
    public DialogManager loaderHelper = DialogManager.getInstance();
    /**
     * transactionModel comes from the arguments and drives the whole screen; complainRequest only
     * carries the gateway transaction id for the reasons request.
     */
    public ResponseSendMoney transactionModel, complainRequest;
    public AutoCompleteTextView reasonSpinner;
    /**
     * Built in the same order as complainList, holding each description with its line breaks
     * removed; the picker shows this text.
     */
    public ArrayList<String> reasonList;
    /**
     * Posted to progressState right before every network call in this class; how the progress
     * dialog reacts is decided by Utility.toggleProgressDialog.
     */
    public static final int INITIAL_STATE = 0;
    public ArrayList<ComplainModel> complainList;
    /**
     * channelType comes from the arguments; reasonId, adjFlag and adjCode are set by the reason
     * picker and read on submit; transactionRef goes along with each navigation to the details
     * screen.
     */
    public String channelType, reasonId, adjFlag, adjCode, transactionRef;

    @Override
    public final void navigateBack() {
        // The marker is set before popBackStack because after popping, the "previous" entry would
        // point to a different screen.
        NavHostFragment.Companion.findNavController(this).getPreviousBackStackEntry()
                .getSavedStateHandle().set("key", "fromRaisedComplaint");
        NavHostFragment.Companion.findNavController(this).popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments carrying "channelType" and "latestTransactionModel"; if the arguments
        // are missing, getArguments returns null and this line throws.
        channelType = getArguments().getString("channelType");
        transactionModel = (ResponseSendMoney) getArguments().getSerializable("latestTransactionModel");
        // Scoping to this fragment makes the observers below receive whatever the handlers post to
        // this instance.
        complainViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // This observer is tied to the fragment's lifecycle, so it receives progress updates
        // while the fragment is alive.
        complainViewModel.progressState.observe(this, status ->
                Utility.toggleProgressDialog(loaderHelper, getActivity(), status));

        // Error text from any request is shown as a long toast.
        complainViewModel.errorMessage.observe(this, message -> {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        });

        // Each result observer here and below navigates to the details screen with the response
        // and transactionRef; a failure during navigation shows the exception text as a toast
        // instead of crashing.
        complainViewModel.sendMoneyData.observe(this, accountDetail -> {
            try {
                NavHostFragment.Companion.findNavController(this)
                        .navigate(new ComplainDetailsArgs(accountDetail, transactionRef));
            } catch (Exception e) {
                e.getMessage();
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
            }
        });

        // When the response has no body, complainList is left as a new empty list and the picker
        // keeps its previous adapter; if an exception is thrown, the response's own message is
        // shown instead.
        complainViewModel.complainListResult.observe(this,(ResponseModel complainListResponse)->{
            try {
                ComplainModel complainModel = new ComplainModel();
                complainList=new ArrayList<>();
                if (complainListResponse!=null&& complainListResponse.getResponseBody() != null) {
                    complainList = (ArrayList) complainListResponse.getResponseBody();
                    reasonList = new ArrayList<>();
                    for (int i = 0; i < complainList.size(); i++) {
                        // Line breaks are removed here and again in the picker's listener, so the
                        // shown text and the matched text are the same.
                        reasonList.add(complainList.get(i).getDescription().replaceAll("\n",""));
                    }
                    ArrayAdapter<String> arrayAdapter =
                            new ArrayAdapter<>(requireContext(), R.layout.spinner_items, R.id.text_spin, reasonList);
                    reasonSpinner.setAdapter(arrayAdapter);
                }
            } catch (Exception e){
                e.getMessage();
                Toast.makeText(getActivity(), complainListResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
            }
        });

        complainViewModel.billResult.observe(this,(ResponseSendMoney complainResponse)->{
            try {
                // Marks the response as a bill complaint before handing it to the details screen;
                // the recharge observer below marks its response "RECHARGE" in the same way.
                complainResponse.setChannelType("bbps");
                NavHostFragment.Companion.findNavController(this)
                        .navigate(new ComplainDetailsArgs(complainResponse,transactionRef));

            } catch (Exception e){
                e.getMessage();
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
            }
        });

        complainViewModel.payeeResult.observe(this,(ResponseSendMoney complainResponse)->{
            try {
                complainResponse.setChannelType("RECHARGE");
                NavHostFragment.Companion.findNavController(this)
                        .navigate(new ComplainDetailsArgs(complainResponse,transactionRef));
            } catch (Exception e){
                e.getMessage();
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_raise_complain, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Status Bar
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");

        //View Initialization
        backButton = view.findViewById(R.id.raise_back);
        remarksEdit = view.findViewById(R.id.remarks);
        submitButton = view.findViewById(R.id.submit_complain);
        // Submit stays disabled until there are both non-empty remarks and a chosen reason.
        submitButton.setEnabled(false);
        firstLetterView = view.findViewById(R.id.first_letterRaise1);
        payeeNameView = view.findViewById(R.id.complainName1);
        dateView = view.findViewById(R.id.date_tran);
        amountView = view.findViewById(R.id.rupee1);
        billIconView = view.findViewById(R.id.imgbharatbill);
        reasonSpinner = view.findViewById(R.id.spinnerReason);

        // Without a channel type on the model, transfer mode "bbps" (any case) decides. With one,
        // the channelType argument "BBPS" (any case) decides. The same rule picks the request type
        // on submit.
        if ((!Utility.hasChannelType(transactionModel) && transactionModel.getTransferMode().equalsIgnoreCase("bbps"))
                || (Utility.hasChannelType(transactionModel) && channelType.equalsIgnoreCase("BBPS"))) {
            billIconView.setVisibility(View.VISIBLE);
        } else {
            billIconView.setVisibility(View.GONE);
        }

        // An empty payee name leaves the initial and name views as the layout defines them.
        if (!transactionModel.getPayeeName().equalsIgnoreCase("")){
            firstLetterView.setText(transactionModel.getPayeeName().substring(0, 1).toUpperCase(Locale.ROOT));
            payeeNameView.setText(transactionModel.getPayeeName());
        }

        dateView.setText(ConstantMethods.formatDate(transactionModel.getTransactionTimestamp(),
                "MMM dd , hh:mm a", ""));
        amountView.setText("₹ " + transactionModel.getAmount());
        // The oval is sized to the view's current width and filled with a random opaque colour, so
        // the colour changes each time the view is created.
        int height = firstLetterView.getWidth();
        GradientDrawable shape = androidx.camera.camera2.internal.UiHelpers.newShapeDrawable(GradientDrawable.OVAL, height, height);
        Random random = new Random();
        int randomColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        shape.setColor(randomColor);
        firstLetterView.setBackground(shape);

        //Api Calling
        complainRequest = new ResponseSendMoney();
        // The reasons request is keyed only by the gateway transaction id.
        complainRequest.setGatewayTransactionId(transactionModel.getGatewayTransactionId());
        FragmentActivity hostActivity = getActivity();
        // Set before enqueueing so the loader appears; ReasonsCallback passes the result to
        // ReasonsResultHandler, which posts it to the view model.
        complainViewModel.progressState.setValue(INITIAL_STATE);
        ReasonsResultHandler reasonsHandler = new ReasonsResultHandler(complainViewModel);
        RetrofitFactory.createRetrofit(hostActivity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .getReasons(complainRequest).enqueue(new ReasonsCallback(reasonsHandler));

        remarksEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit only when both the remarks and the reason text are non-empty; for
                // example, remarks "abc" with no reason keeps it disabled.
                if (remarksEdit.length() > 0 && !reasonSpinner.getText().toString().isEmpty()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
                if (remarksEdit.length() == 0) {
                    submitButton.setEnabled(false);
                }
            }
        });

        //Complaint
        submitButton.setOnClickListener((View v) -> {
            // Checked again here because the reason field can still be empty when submit is
            // tapped.
            if (!reasonSpinner.getText().toString().isEmpty()) {
                // Bill and recharge transactions get dedicated requests, decided by the same
                // channel-type and transfer-mode rule used for the bill icon; every other
                // transaction falls to the general complaint below.
                if ((!Utility.hasChannelType(transactionModel) && (transactionModel.getTransferMode().equalsIgnoreCase("bbps") || transactionModel.getTransferMode().equalsIgnoreCase("recharge"))) || (Utility.hasChannelType(transactionModel) && (channelType.equalsIgnoreCase("RECHARGE") || channelType.equalsIgnoreCase("BBPS")))) {

                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    if ((!Utility.hasChannelType(transactionModel) && transactionModel.getTransferMode().equalsIgnoreCase("bbps")) || (Utility.hasChannelType(transactionModel) && channelType.equalsIgnoreCase("BBPS"))) {
                        // The biller details are stored as JSON on the transaction and parsed with
                        // Gson; a null category is sent as an empty string.
                        BillerData billData = (BillerData) gson.fromJson(transactionModel.getBillerRequestData(), BillerData.class);

                        ResponseSendMoney payBill = new ResponseSendMoney();
                        payBill.setGatewayTransactionId(transactionModel.getGatewayTransactionId());
                        payBill.setReasonId(reasonId);
                        // Only the bill request sends the trimmed remarks; the recharge and
                        // general requests carry no description.
                        payBill.setDescription(remarksEdit.getText().toString().trim());

                        String categoryName = billData.getCategory() != null ? billData.getCategory() : "";
                        payBill.setBlrCategoryName(categoryName);
                        payBill.setBlrId(billData.getBlrId());

                        FragmentActivity activity = getActivity();
                        complainViewModel.progressState.setValue(INITIAL_STATE);
                        BbpsComplaintHandler bbpsHandler = new BbpsComplaintHandler(complainViewModel, activity);
                        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                                .raiseDthComplain(payBill).enqueue(new BbpsComplaintCallback(bbpsHandler));
                    } else if ((!Utility.hasChannelType(transactionModel) && transactionModel.getTransferMode().equalsIgnoreCase("recharge")) || (Utility.hasChannelType(transactionModel) && channelType.equalsIgnoreCase("RECHARGE"))) {
                        // The recharge request carries just the gateway transaction id and the
                        // chosen reasonId.
                        ResponseSendMoney recharge = new ResponseSendMoney();
                        recharge.setGatewayTransactionId(transactionModel.getGatewayTransactionId());
                        recharge.setReasonId(reasonId);

                        FragmentActivity activity = getActivity();
                        complainViewModel.progressState.setValue(INITIAL_STATE);
                        RechargeComplaintHandler rechargeHandler = new RechargeComplaintHandler(complainViewModel, activity);
                        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                                .raiseRechargeComplaint(recharge).enqueue(new RechargeComplaintCallback(rechargeHandler));
                    }
                } else {
                    // A general complaint is sent only when isOlderThan5Minutes returns true;
                    // otherwise the user sees the complaint_raise_wait_time message and nothing is
                    // sent.
                    boolean checkDateLessThan5minute = ConstantMethods.isOlderThan5Minutes(transactionModel.getTransactionTimestamp());
                    if (checkDateLessThan5minute) {
                        ResponseSendMoney payment = new ResponseSendMoney();
                        // The general request sends the gateway id as its transaction id, along
                        // with the adjCode and adjFlag of the chosen reason.
                        payment.setTransactionId(transactionModel.getGatewayTransactionId());
                        payment.setAdjCode(adjCode);
                        payment.setAdjFlag(adjFlag);
                        payment.setReasonId(reasonId);
                        payment.setTransactionCategory(transactionModel.getTransactionCategory());

                        FragmentActivity activity = getActivity();
                        complainViewModel.progressState.setValue(INITIAL_STATE);
                        ComplaintHandler complaintHandler = new ComplaintHandler(complainViewModel, activity);
                        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                                .raiseBillPayComplain(payment).enqueue(new ComplaintCallback(complaintHandler));
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.complaint_raise_wait_time), Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                Toast.makeText(this.getActivity(), "Please Select Reason", Toast.LENGTH_SHORT).show();
            }


        });

        backButton.setOnClickListener((View v) -> navigateBack());

        // Looks up the chosen text by exact match on the description with line breaks removed;
        // the first match wins.
        // With no match, the previous reasonId, adjCode and adjFlag are kept.
        reasonSpinner.setOnItemClickListener((parent, itemView, position, id) -> {
            // The picked item is the stripped description that reasonList held at this position.
            String selectedReason = (String) parent.getItemAtPosition(position);

            if (complainList != null && !complainList.isEmpty()) {
                for (ComplainModel complainModel : complainList) {
                    if (complainModel.getDescription().replaceAll("\n","").equals(selectedReason)) {
                        // Found a match, keep its reason details for the complaint request
                        reasonId = complainModel.getReasonId();
                        adjCode = complainModel.getAdjCode();
                        adjFlag = complainModel.getAdjFlag();
                        break;
                    }
                }
            }
            // Picking a reason does not trigger the remarks watcher, so submit is re-evaluated
            // here, and it becomes enabled whenever some remarks are present.
            submitButton.setEnabled(remarksEdit.length() > 0);

        });
    }

}
