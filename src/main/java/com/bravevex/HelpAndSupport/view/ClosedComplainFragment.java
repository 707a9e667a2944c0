/*
 * Shows the user's closed complaints in a list, or an empty-state illustration with two messages
 * when there are none. When the view is created it asks the PaymentViewModel for complaints of
 * type CLOSED. It then reacts to three LiveData streams from that model: error text becomes a long
 * toast, progress state toggles the shared progress dialog, and the list result switches between
 * the RecyclerView and the illustration. The adapter is built once over an empty list, and each
 * result replaces its complaints list and refreshes it.
 */
package com.bravevex.HelpAndSupport.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.ComplainModel;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import viewmodel.PaymentViewModel;

public class ClosedComplainFragment extends MainNavFragment {

    public DialogManager prefs;
    public PaymentViewModel viewModel;
    public ArrayList<ResponseSendMoney> transactions = null;
    public LinearLayout illustrationLayout;
    public TextView messageText1, messageText2;
    public RecyclerView recyclerView;
    public ComplainAdapter adapter;
    public ComplainModel complainModel;

    public ClosedComplainFragment() {
        // Shared dialog helper that is passed to Utility.toggleProgressDialog whenever the
        // progress state changes.
        this.prefs = DialogManager.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // Observed with the fragment itself as owner, so error toasts keep arriving for the
        // fragment's whole life, not only while its view exists.
        viewModel.errorMessage.observe(this,
                msg -> Toast.makeText(getActivity(), (String) msg, Toast.LENGTH_LONG)
                        .show());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_closed_complain, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView =  view.findViewById(R.id.closedComp_recycler);
        messageText1 = view.findViewById(R.id.com_txt1);
        messageText2 = view.findViewById(R.id.com_txt21);
        illustrationLayout = view.findViewById(R.id.illustration3);
        // Requests the first page of closed complaints: at most 10 items, starting at offset 0.
        complainModel = new ComplainModel();
        complainModel.setType("CLOSED");
        complainModel.setLimit(10);
        complainModel.setOffSet(0);
        // ViewModelProvider keyed on this fragment returns the model already created in onCreate,
        // so the observers registered there and here share one instance.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        viewModel.submitComplaint(getActivity(),complainModel);
        transactions = new ArrayList<>();
        // The adapter starts on an empty list so the RecyclerView can be attached before the
        // result arrives.
        adapter = new ComplainAdapter(transactions,getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        ProgressDialog dialog = new ProgressDialog(getActivity());
        viewModel.progressState.observe(getViewLifecycleOwner(),
                state -> {

                    Utility.toggleProgressDialog(prefs, getActivity(), (Integer) state);
                });

        // The result body is cast to a list. An empty list and a null body both show the
        // illustration and hide the list; only the null case also toasts the server message.
        viewModel.sendMoneyListResult.observe(getViewLifecycleOwner(), response -> {
            ResponseModel result = (ResponseModel) response;
            if (result.getResponseBody() != null) {
                transactions = (ArrayList<ResponseSendMoney>) result.getResponseBody();

                if (transactions.size()==0) {

                    illustrationLayout.setVisibility(View.VISIBLE);
                    messageText1.setVisibility(View.VISIBLE);
                    messageText2.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    illustrationLayout.setVisibility(View.GONE);
                    messageText1.setVisibility(View.GONE);
                    messageText2.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter's list is replaced as a whole, so notifyDataSetChanged redraws
                    // every row.
                    adapter.complains = transactions;
                    adapter.notifyDataSetChanged();
                }
            } else {
                illustrationLayout.setVisibility(View.VISIBLE);
                messageText1.setVisibility(View.VISIBLE);
                messageText2.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(requireContext(), result.getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
