/*
 * Lets the user type a UPI ID or mobile number, suggests saved payees and bank handles while
 * typing, verifies the entry through PayeeViewModel and routes to the next screen from the result.
 * onCreate reads the fromScreen argument and registers observers for progress, handle lists,
 * verification and payee lists. onViewCreated binds the views, builds both adapters with empty
 * lists, requests the payee list and wires the continue button and the text watcher. The observers
 * write into adapters and views created in onViewCreated, so those must exist before any result
 * arrives. A fromScreen of "requestMoneyforupiID" changes the wording, the autosave flag and the
 * navigation path.
 */
package com.bravevex.SendMoney.payupi.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.navigation2.PayUpiToAmountArgs;
import app.navigation2.BankHandleAdapter;
import app.navigation2.PayUpiToAddUpiAction;
import app.navigation2.PayUpiToTransactionListAction;
import app.navigation2.PayeeSuggestionsAdapter;
import app.payee.viewmodel.PayeeViewModel;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class PayUpiFragment extends MainNavFragment {

    public LinearLayout backButton;
    public TextView continueButton, upiText, titleText, recentText, errorText;
    public EditText upiEditText;
    public RecyclerView handleRecycler;
    public BankHandleAdapter handleAdapter;
    public RecyclerView upiNameRecycler;
    public PayeeSuggestionsAdapter upiNameAdapter;
    public PayeeViewModel viewModel;
    public String fromScreen = "";
    public DialogManager helper = DialogManager.getInstance();
    public TextInputLayout upiInputLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null when the key is absent, which overrides the empty
            // default; this is why later checks test fromScreen for null.
            fromScreen = getArguments().getString("fromScreen");
        }

        viewModel = new ViewModelProvider(this).get(PayeeViewModel.class);
        viewModel.progressStatus.observe(this, progressStatus -> Utility.toggleProgressDialog(helper, getActivity(), progressStatus));
        viewModel.vpaList.observe(this, list -> {
            handleAdapter.handles = list;
            // Replacing the handle list also clears any previous selection, since -1 marks no
            // selected position.
            handleAdapter.selectedPosition = -1;
            handleAdapter.notifyDataSetChanged();
        });
        // On success there are three routes. In the request-money flow, a blocked value of the
        // string "true" goes to the transaction list; otherwise the amount screen receives
        // "requestMoneyforupiID" as its type. Outside that flow, a null payeeId goes to
        // AddUpiFragment. Otherwise the same blocked check applies, and the amount screen receives
        // the payee's own type.
        viewModel.verifyResult.observe(this, data -> {
            try {
                String responseCode = data.getResponseCode();
                String responseMessage = data.getResponseMessage();
                if (responseCode.equals("YPNXT000")) {
                    ResponseSavePayee responseBody = (ResponseSavePayee) data.getResponseBody();
                    // transactorId is copied from payeeId, so it is null whenever the add-payee
                    // route below is taken.
                    responseBody.setTransactorId(responseBody.getPayeeId());
                    responseBody.setVerifiedVpa(true);
                    // A type of null or "scan" (any case) becomes "upi", while any other value
                    // such as "UPI" is kept as it is.
                    responseBody.setPayeeType(responseBody.getPayeeType() != null && !responseBody.getPayeeType().equalsIgnoreCase("scan") ? responseBody.getPayeeType() : "upi");
                    responseBody.setBlocked(responseBody.getBlocked());
                    responseBody.setProfilePhotoUrl(responseBody.getProfilePhotoUrl());
                    responseBody.setPinStatus(responseBody.getPinStatus());
                    responseBody.setAllowedCl(responseBody.isAllowedCl());
                    if ("requestMoneyforupiID".equalsIgnoreCase(fromScreen)) {
                        if (responseBody.getBlocked() != null && responseBody.getBlocked().equalsIgnoreCase("true")) {
                            NavHostFragment.findNavController(PayUpiFragment.this).navigate(new PayUpiToTransactionListAction(responseBody));
                        } else {
                            NavHostFragment.findNavController(PayUpiFragment.this).navigate(new PayUpiToAmountArgs(responseBody, "requestMoneyforupiID"));
                        }
                    }else if(responseBody.getPayeeId() == null) {
                        NavHostFragment.findNavController(PayUpiFragment.this).navigate(new PayUpiToAddUpiAction(responseBody));
                    } else {
                        if (responseBody.getBlocked() != null && responseBody.getBlocked().equalsIgnoreCase("true")) {
                            NavHostFragment.findNavController(PayUpiFragment.this).navigate(new PayUpiToTransactionListAction(responseBody));
                        } else {
                            NavHostFragment.findNavController(PayUpiFragment.this).navigate(new PayUpiToAmountArgs(responseBody, responseBody.getPayeeType()));
                        }
                    }
                } else {
                    // On failure the user stays here with the message under the field and a red
                    // box. The next edit that contains no invalid characters hides the message and
                    // restores the purple stroke.
                    errorText.setText("" + responseMessage);
                    errorText.setVisibility(View.VISIBLE);
                    upiInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.redColor));
                }
            } catch (Exception e) {
                String error = e.getMessage();
                Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
            }
        });
        viewModel.payeeListResult.observe(this, data -> {
            try {
                String responseCode = data.getResponseCode();
                String responseMessage = data.getResponseMessage();
                if (responseCode.equals("YPNXT000")) {
                    // The body is cast to a raw ArrayList; any other body type throws and is
                    // dropped by the empty catch below, leaving the old suggestions in place.
                    ArrayList response = (ArrayList) data.getResponseBody();
                    if (response.isEmpty()) {
                        recentText.setVisibility(View.GONE);
                        upiNameRecycler.setVisibility(View.GONE);
                    } else {
                        recentText.setVisibility(View.GONE);
                        upiNameRecycler.setVisibility(View.VISIBLE);
                    }
                    // The adapter list is replaced whole rather than merged, so each result shows
                    // exactly the latest payees.
                    upiNameAdapter.payees = (ArrayList) data.getResponseBody();
                    upiNameAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "" + responseMessage, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                String error = e.getMessage();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_payee_upi, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        upiEditText = view.findViewById(R.id.enter_upi);
        continueButton = view.findViewById(R.id.btn_continueupi);
        handleRecycler = view.findViewById(R.id.handle_recycler);
        upiNameRecycler = view.findViewById(R.id.upiName_recycler);
        upiInputLayout = view.findViewById(R.id.enter_upi_input1);
        errorText = view.findViewById(R.id.upi_error);
        recentText = view.findViewById(R.id.recent_text);
        backButton = view.findViewById(R.id.backBtn1);
        upiText = view.findViewById(R.id.upi_text);
        titleText = view.findViewById(R.id.upi_title);
        continueButton.setEnabled(false);
        // The null check covers the case where the argument bundle had no fromScreen key.
        if (fromScreen != null && fromScreen.equals("requestMoneyforupiID")) {
            upiText.setText(R.string.you_can_Request_money_through_any_UPI_ID_or_UPI_Number);
            titleText.setText(R.string.request_money);
        }

        backButton.setOnClickListener(v ->
                NavHostFragment.findNavController(PayUpiFragment.this).navigateUp());

        // Both adapters start with empty raw lists and are filled later by the vpaList and
        // payeeListResult observers.
        ArrayList upiList = new ArrayList<>();
        handleAdapter = new BankHandleAdapter(upiList, getActivity(), this, null);
        handleRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        handleRecycler.setAdapter(handleAdapter);

        ArrayList upiNames = new ArrayList<>();
        upiNameAdapter = new PayeeSuggestionsAdapter(upiNames, this, null);
        upiNameRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        upiNameRecycler.setAdapter(upiNameAdapter);

        // Runs on every view creation, so returning to this screen reloads the payee list.
        viewModel.loadPayees(getActivity());

        continueButton.setOnClickListener(v -> {
            // Trimming means surrounding spaces are ignored, so " 9876543210 " is handled like
            // "9876543210". A string of 8 or more digits takes the mapper branch below, while
            // anything else, such as "ab@ok", is sent exactly as typed.
            String upiNumber = upiEditText.getText().toString().trim();
            String upiWithHandle;
            // a plain mobile number is turned into its NPCI mapper address
            if (upiNumber.matches("[0-9]+") && upiNumber.length() > 7) {
                upiWithHandle = DialogTextHelpers.concat(upiNumber, "@mapper.npci");
            } else {
                upiWithHandle = upiNumber;
            }

            RequestVerifyVpa vpa = new RequestVerifyVpa();
            vpa.setVpa(upiWithHandle);
            vpa.setSimId(Utility.getSubscriptionIds(getActivity()));
            vpa.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
            // autosave is a string flag: "false" by default and "true" only in the request-money
            // flow.
            vpa.setAutosave("false");
            vpa.setPayeeType("UPI");
            if (fromScreen != null && fromScreen.equals("requestMoneyforupiID")) {
                vpa.setAutosave("true");
            }
            viewModel.verifyVpa(getActivity(), vpa);
        });

        // All checks in afterTextChanged run in order on every edit, and later ones override the
        // enabled state and handle visibility set by earlier ones. Changing the order changes
        // which input enables Continue.
        upiEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String number = editable.toString();
                // Search fires for letters only with more than 2 characters, or digits only with
                // more than 7. Mixed input such as "ab1" or "ab@" searches nothing, and empty
                // input clears the suggestions.
                if (number.matches("[a-zA-Z]+") && number.length() > 2) {
                    viewModel.searchPayees(getActivity(), number, "UPI");
                } else if (number.matches("[0-9]+") && number.length() > 7) {
                    viewModel.searchPayees(getActivity(), number, "UPI");
                } else if (number.isEmpty()) {
                    recentText.setVisibility(View.GONE);
                    upiNameRecycler.setVisibility(View.GONE);
                    upiNameAdapter.payees = new ArrayList<>();
                    upiNameAdapter.notifyDataSetChanged();
                }
                if (number.matches("[a-zA-Z0-9.\\-_]{1,256}@[a-zA-Z0-9]{1,}")) {
                    continueButton.setEnabled(true);
                    handleRecycler.setVisibility(View.VISIBLE);
                } else {
                    handleRecycler.setVisibility(View.GONE);
                    continueButton.setEnabled(false);
                }
                // Flags any character other than a letter, digit, '.', '-', '_' or '@',
                // case-insensitively. For example, "ab cd" or "a+b" shows the error and turns the
                // box red.
                Pattern pattern = Pattern.compile("[^a-z0-9.\\-_@]", Pattern.CASE_INSENSITIVE);
                if (pattern.matcher(number).find()) {
                    errorText.setVisibility(View.VISIBLE);
                    upiInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.redColor));
                } else {
                    errorText.setVisibility(View.GONE);
                    upiInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));
                }
                if (number.matches("[a-zA-Z0-9_]{3,}@[a-zA-Z]{3,}")) {
                    continueButton.setEnabled(true);
                }
                // Handle suggestions stay visible only while the text ends in '@' or in '@'
                // followed by letters. This overrides the earlier visibility, so "ab@ok1" keeps
                // Continue enabled but hides the handles.
                if (!(number.matches("[a-zA-Z0-9.\\-_]{1,256}@")) && !(number.matches("[a-zA-Z0-9.\\-_]{1,256}@[a-zA-Z]{1,}"))) {
                    handleRecycler.setVisibility(View.GONE);
                } else {
                    handleRecycler.setVisibility(View.VISIBLE);
                }
                // Pure digits never match the '@' rule above, so this decides their state. For
                // example, "98765432" (8 digits) enables Continue.
                if (number.matches("[0-9]+") && number.length() > 7) {
                    continueButton.setEnabled(true);
                }
                // Runs after the digit check above, so 11 or more digits, such as "98765432101",
                // end disabled. Only 8 to 10 digits leave Continue enabled.
                if (number.matches("[0-9]+") && number.length() > 10) {
                    continueButton.setEnabled(false);
                }
            }
        });

    }


}
