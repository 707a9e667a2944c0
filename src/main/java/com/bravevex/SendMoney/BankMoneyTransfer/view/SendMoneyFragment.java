/*
 * Shows the user's saved bank-account payees in a searchable list, and handles the result of
 * deleting one, adding one or going back. onCreate registers observers on two view models.
 * onViewCreated binds the views, builds the adapter over allPayees and requests the payee list;
 * the answer then fills allPayees and the adapter. allPayees is the full list the search filters
 * from, while the adapter's payees field holds what is on screen: either that list or a filtered
 * copy. The loading flags of both view models drive one shared progress dialog.
 */
package com.bravevex.SendMoney.BankMoneyTransfer.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.payee.viewmodel.PayeeViewModel;

import java.util.ArrayList;
import java.util.Locale;

import app.nav.payment.SavedPayeeAdapter;
import app.nav.payment.ActionSendMoneyFragmentToBankSelection;

import app.sendmoney.viewmodel.SendMoneyViewModel;

public class SendMoneyFragment extends MainNavFragment {

    public ImageView backSendButton;
    public RecyclerView sendRecyclerView;
    public TextView addBankAccountButton,addBankLabel;
    /**
     * Created in onViewCreated; the observers assign its payees field and call
     * notifyDataSetChanged, so they rely on it existing before any result arrives, which holds
     * because the fetch is started only after the adapter is built.
     */
    public SavedPayeeAdapter payeeAdapter;
    public SendMoneyViewModel transferViewModel;
    public PayeeViewModel payeeViewModel;
    /**
     * One DialogManager instance serves both progress observers, so whichever view model reports
     * last decides whether the dialog shows.
     */
    public DialogManager dialogHelper = DialogManager.getInstance();
    /**
     * Full list from the last successful fetch or delete; the search reads from it and restores it
     * when the query is cleared.
     */
    public ArrayList<ResponseSavePayee> allPayees;
    public EditText searchEditText;
    public RelativeLayout parentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this fragment, and the observers below use the fragment
        // as lifecycle owner, so they are registered once per fragment instance rather than per
        // view.
        payeeViewModel = new ViewModelProvider(this).get(PayeeViewModel.class);
        transferViewModel = new ViewModelProvider(this).get(SendMoneyViewModel.class);

        transferViewModel.loadingState.observe(this, checkState -> {
            Utility.toggleProgressDialog(dialogHelper, getActivity(), checkState);
        });

        payeeViewModel.progressStatus.observe(this, checkState -> {
            Utility.toggleProgressDialog(dialogHelper, getActivity(), checkState);
        });

        transferViewModel.savePayeeLiveData.observe(this, responseModel -> {
            try {

                // A null response model or response code throws here or on the next check and
                // lands in the catch, leaving the shown list unchanged.
                String responseCode = responseModel.getResponseCode();
                String responseMessage = responseModel.getResponseMessage();
                // Only the code YPNXT000 takes the success branch; any other code shows the
                // generic error dialog.
                if (responseCode.equals("YPNXT000")){
                    ArrayList<ResponseSavePayee> addToList = (ArrayList<ResponseSavePayee>) responseModel.getResponseBody();
                    // An empty remaining list hides the label, but the list container keeps its
                    // current visibility.
                    if (addToList.size()==0){
                        addBankLabel.setVisibility(View.GONE);
                    }
                    // allPayees takes the list left after the delete, so a later search no longer
                    // finds the deleted payee.
                    allPayees = addToList;
                    payeeAdapter.payees = addToList;
                    payeeAdapter.notifyDataSetChanged();
                    Utility.showToast(getContext(),getString(R.string.bank_account_deleted_successfully),getString(R.string.roboto_normal));
                }else {
                    ((MainActivity)getActivity()).showInfoDialog(getActivity(),getActivity().getString(R.string.something_went_wrong_msg),getActivity().getString(R.string.something_went_wrong_title));
                }

            } catch (Exception e) {
                // Any exception is caught and its message discarded, so the user sees nothing for
                // it.
                e.getMessage();
            }
        });

        payeeViewModel.payeeListResult.observe(this, responseModel -> {
            try {

                String responseCode = responseModel.getResponseCode();
                String responseMessage = responseModel.getResponseMessage();

                if (responseCode.equals("YPNXT000")) {
                    // The body is cast to the payee list; a body of another type throws
                    // ClassCastException, caught below.
                    int listSize = ((ArrayList<ResponseSavePayee>) responseModel.getResponseBody()).size();

                    // A non-empty list shows the label and container that onViewCreated hid.
                    if (listSize > 0) {
                        allPayees = (ArrayList<ResponseSavePayee>) responseModel.getResponseBody();
                        addBankLabel.setVisibility(View.VISIBLE);
                        parentLayout.setVisibility(View.VISIBLE);
                        ArrayList<ResponseSavePayee> addToList = (ArrayList<ResponseSavePayee>) responseModel.getResponseBody();
                        payeeAdapter.payees = addToList;
                        payeeAdapter.notifyDataSetChanged();
                    } else {
                        // No saved bank accounts yet: go straight to adding one
                        ActionSendMoneyFragmentToBankSelection action =
                                new ActionSendMoneyFragmentToBankSelection("addBankAccountEmpty");
                        // Passes addBankAccountEmpty, a different argument from the add button's
                        // addBankAccount.
                        NavHostFragment.findNavController(SendMoneyFragment.this).navigate(action);
                        addBankLabel.setVisibility(View.GONE);
                    }
                } else {
                    // Concatenating with an empty string turns a null message into the text null
                    // instead of throwing.
                    Toast.makeText(getActivity(), "" + responseMessage, Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_sendmoney,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");

        backSendButton = view.findViewById(R.id.back_send_btn);
        sendRecyclerView = view.findViewById(R.id.recycleView_send);
        addBankAccountButton = view.findViewById(R.id.add_new_bank_account);
        addBankLabel = view.findViewById(R.id.add_bank_label);
        searchEditText = view.findViewById(R.id.edt_search1);

        // The label and the container below start hidden and are shown only when a non-empty list
        // arrives.
        addBankLabel.setVisibility(View.GONE);

        parentLayout=view.findViewById(R.id.rl_parentlayout);
        parentLayout.setVisibility(View.GONE);

        // The adapter starts on this same empty list, so a search typed before any result filters
        // nothing.
        allPayees = new ArrayList<>();
        payeeAdapter = new SavedPayeeAdapter(allPayees, getActivity(),SendMoneyFragment.this);
        sendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sendRecyclerView.setAdapter(payeeAdapter);
        // An empty query with type bankAccount asks for the saved accounts; the answer comes back
        // through payeeListResult.
        payeeViewModel.searchPayees(getActivity(), "", "bankAccount");
        backSendButton.setOnClickListener(view1 -> NavHostFragment.findNavController(this).popBackStack());
        addBankAccountButton.setOnClickListener(v -> {
            ActionSendMoneyFragmentToBankSelection actionSendMoneyFragmentToBankSelection =
                    new ActionSendMoneyFragmentToBankSelection("addBankAccount");
            NavHostFragment.findNavController(this).navigate(actionSendMoneyFragmentToBankSelection);
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchQuery = s.toString();
                if (searchQuery.length() > 0) {

                    ArrayList<ResponseSavePayee> filteredPayees = new ArrayList<>();

                    for (ResponseSavePayee payee : allPayees) {
                        // Case-insensitive match using Locale.ROOT, checking bankName first and
                        // registeredBankName second; the else-if adds each payee at most once even
                        // when both match. Example: query Sav against bankName Union Savings
                        // becomes sav inside union savings, so it matches.
                        if (payee.getBankName() != null && payee.getBankName().toLowerCase(Locale.ROOT).contains(searchQuery.toLowerCase(Locale.ROOT))) {
                            filteredPayees.add(payee);
                        } else if (payee.getRegisteredBankName() != null && payee.getRegisteredBankName().toLowerCase(Locale.ROOT).contains(searchQuery.toLowerCase(Locale.ROOT))) {
                            filteredPayees.add(payee);
                        }
                    }

                    if (filteredPayees.size() < 1) {
                        addBankLabel.setVisibility(View.GONE);
                    }else {
                        addBankLabel.setVisibility(View.VISIBLE);
                    }
                    // The adapter gets a new list, so a search never narrows allPayees itself.
                    payeeAdapter.payees = filteredPayees;
                    payeeAdapter.notifyDataSetChanged();

                } else if (searchQuery.isEmpty()) {
                    // Clearing the query puts the full list back and sets the label from its size.
                    payeeAdapter.payees = allPayees;
                    payeeAdapter.notifyDataSetChanged();
                    if (allPayees.size()<1){
                        addBankLabel.setVisibility(View.GONE);
                    }else {
                        addBankLabel.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }
}
