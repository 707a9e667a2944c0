/*
 * Shows the payment history of one mandate. On view creation it reads the mandate id and type from
 * its arguments, starts an asynchronous transaction request, and observes its own
 * AutoPayViewModel. progressVisibility drives the progress dialog. Each mandateListResult either
 * reveals the empty-state illustration or tags the entries with month headers and hands them to
 * the list adapter, which ends up sharing the transactions list.
 */
package com.bravevex.AutoPay.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.autopay.InactiveAutopayAdapter;
import app.filter.AutoPayViewModel;
import app.filter.MandateHistoryCallback;
import app.repository.ResponseCallback;

import com.yesbank.yespaynext.R;
import com.bravevex.AutoPay.model.RequestTransactions;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import network3.RetrofitFactory;
import network3.YesPayApi;

public class AutoPayHistoryFragment extends MainNavFragment {

    public RecyclerView historyList;
    /**
     * Backing list that the adapter ends up sharing; see the result observer.
     */
    public ArrayList<ResponseSendMoney> transactions;
    public TextView noHistoryText;
    public ImageView illustrationImage;
    public ImageView backButton;

    public DialogManager progressHelper = DialogManager.getInstance();
    public AutoPayViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.layout_autopay_history, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity)getActivity()).applyStatusBarTheme("white");
        transactions= new ArrayList<>();
        String mandateId;
        String mandateType;
        // With no arguments both values fall back to the empty string. With arguments but a
        // missing key, Bundle.getString yields null.
        if(getArguments()!=null)
            mandateId =getArguments().getString("mandateId");
        else
            mandateId = "";

        if(getArguments()!=null)
            mandateType= getArguments().getString("mandateType");
        else
            mandateType="";

        TextView headingTxt= (TextView)view.findViewById(R.id.textView);
        noHistoryText=(TextView)view.findViewById(R.id.auto_txt2);
        illustrationImage=(ImageView)view.findViewById(R.id.illustration_auto1);
        historyList =(RecyclerView)view.findViewById(R.id.historyAutoPay);
        backButton=(ImageView)view.findViewById(R.id.back_btn);

        // TextUtils.isEmpty accepts null, so a missing mandateType keeps the default autopay
        // heading and text. Only LITE_MANDATE switches to the auto-load wording.
        if(!TextUtils.isEmpty(mandateType)&&mandateType.equals("LITE_MANDATE")){
            headingTxt.setText(R.string.auto_load_history);
            noHistoryText.setText(getString(R.string.you_have_no_auto_load_history));
        }
        // Scoped to this fragment, unlike ManageAutoPayFragment, which takes the activity-scoped
        // instance, so this screen's LiveData is not shared with other fragments.
        viewModel=new ViewModelProvider(this).get(AutoPayViewModel.class);
        viewModel.loadMandates(requireActivity());
        ArrayList<ResponseSendMoney> list = new ArrayList<>();
        InactiveAutopayAdapter adapter= new InactiveAutopayAdapter(list,getActivity());
        historyList.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        historyList.setAdapter(adapter);
        // lastDate is empty, pageNumber is left unset and pageSize is 100, all for the transactor
        // given by the mandate id.
        RequestTransactions requestTransaction=new RequestTransactions();
        requestTransaction.setLastDate("");
        requestTransaction.setPageSize(100);
        requestTransaction.setTransactorId(mandateId);
        requestTransaction.setType("mandate");
        // This value is set before the observer is attached. LiveData delivers the latest value to
        // a new observer once the view lifecycle is active, so the dialog still appears.
        viewModel.progressVisibility.setValue(View.VISIBLE);
        // The callback receives the view model, which holds the LiveData observed below. enqueue
        // returns at once, and the response is handled asynchronously.
        MandateHistoryCallback historyCallback = new MandateHistoryCallback(viewModel);
        RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class)
                .getTransactionsApp(requestTransaction).enqueue(new ResponseCallback(historyCallback));
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        viewModel.progressVisibility.observe(getViewLifecycleOwner(), new Observer<Integer>() {

            @Override
            public void onChanged(Integer status) {
                Utility.toggleProgressDialog(progressHelper, getActivity(), status);
            }
        });

        viewModel.mandateListResult.observe(getViewLifecycleOwner(), new Observer<ResponseModel<ArrayList<ResponseSendMoney>>>() {
            @Override
            public void onChanged(ResponseModel<ArrayList<ResponseSendMoney>> arrayListResponseModel ) {
                // A null result leaves the screen unchanged.
                if(arrayListResponseModel!=null){
                    // Each result replaces the contents of transactions.
                    // transactions is created once per view.
                    transactions.clear();
                    transactions.addAll(arrayListResponseModel.getResponseBody());

            if(transactions.size()==0){
                // length is zero show data not found screen...
                illustrationImage.setVisibility(View.VISIBLE);
                noHistoryText.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
            }
                else{
                // show list...

                String lastMonth="";
                // Gives each entry a month header. An entry keeps its "MMMM yyyy" label only when
                // that label differs from the last label set; otherwise its header is empty. For
                // entries from months M, M, N the headers become M, empty, N. Entries share a
                // header only if the list arrives grouped by month.
                for (ResponseSendMoney model:transactions) {
                    String currentMonth=ConstantMethods.formatDate(model.getTransactionTimestamp(),"MMMM yyyy","");
                    // This branch is taken only when the result holds exactly one entry, because
                    // transactions was just filled from that same body. That entry gets its month
                    // header and layoutChange "no". With more entries, layoutChange is not set
                    // here.
                    if((transactions.size()-1==0) &&(arrayListResponseModel.getResponseBody().size()<10)){
                        model.setMonthChange(currentMonth);
                        model.setLayoutChange("no");
                    }
                   else
                        {
                        if(currentMonth.equalsIgnoreCase(lastMonth)){
                            model.setMonthChange("");
                        }
                        else

                            {
                            model.setMonthChange(currentMonth);
                            lastMonth=currentMonth;
                        }
                    }

                }

                    // The adapter now holds the same list object, so later clear and addAll calls
                    // change what it holds. notifyDataSetChanged then redraws the rows.
                    adapter.mandates=transactions;
                adapter.notifyDataSetChanged();
                illustrationImage.setVisibility(View.GONE);
                noHistoryText.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);
                }
            }
            }
        });

        // HistoryObserver ignores every value, so cancelled mandates never change this screen.
        viewModel.cancelledLiveData.observe(getViewLifecycleOwner(),new HistoryObserver());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.Companion.findNavController(AutoPayHistoryFragment.this).popBackStack();
            }
        });
    }

}
