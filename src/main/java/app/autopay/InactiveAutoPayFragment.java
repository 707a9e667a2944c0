/*
 * Shows the mandates returned for a request of kind "inactive", or an empty-state picture and text
 * when there are none. onCreate obtains an AutoPayViewModel scoped to the host activity, so
 * fragments of that activity share its LiveData. onViewCreated binds the views, attaches an
 * adapter that starts with an empty list, sends the request through the view model and observes
 * revokeMandateResult. Each result either fills the adapter or shows the empty state, and the list
 * and the empty-state views are always given opposite visibility.
 */
package app.autopay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AutoPayViewModel;

import com.yesbank.yespaynext.R;
import com.bravevex.AutoPay.model.RequestMandate;
import com.bravevex.AutoPay.model.ResponseMandate;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.DialogManager;

import java.util.ArrayList;

public class InactiveAutoPayFragment extends MainNavFragment {
    public RecyclerView recyclerView;
    public AutoPayViewModel viewModel;
    public InactiveMandateAdapter adapter;
    public TextView empty_text1;
    public ImageView illustration_auto1;
    public InactiveAutoPayFragment() {
        DialogManager.getInstance();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // requireActivity makes the view model last as long as the activity rather than this
            // fragment, so its last stored result outlives a recreated fragment.
            viewModel =
                    new ViewModelProvider(requireActivity())
                            .get(AutoPayViewModel.class);
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            viewModel.progressVisibility.observe(this, new Observer() {
                @Override
                public void onChanged(Object value) {
                }
            });
            viewModel.cancelledLiveData.observe(this,new Observer() {
                @Override
                public void onChanged(Object value) {

                }
            });
        }catch(Exception e){

        }
    }

    @SuppressWarnings("unused")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.layout_inactive_autopay, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.Inactive_recycler);

        empty_text1 = view.findViewById(R.id.auto_txt2);
        illustration_auto1 = view.findViewById(R.id.illustration_auto1);

        ImageView autopayIcon = view.findViewById(R.id.autopayIcon);

        // The adapter starts empty. Its list is replaced wholesale when a result arrives.
        ArrayList mandates = new ArrayList<>();
        FragmentActivity activity = getActivity();
        adapter =
                new InactiveMandateAdapter(
                        mandates,
                        activity,this
                );
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The request goes out before the observer is attached. LiveData still hands the observer
        // the latest stored value once the view is started, so a result arriving in between is not
        // lost. A result left over from an earlier view may be shown first.
        RequestMandate requestMandate = new RequestMandate();
        requestMandate.setKind("inactive");
        viewModel.revokeMandate(requestMandate,getActivity());
        // getViewLifecycleOwner ties the observer to this view. It stops when the view is
        // destroyed, so each new view gets one fresh observer instead of observers piling up on
        // the fragment.
        viewModel.revokeMandateResult.observe(getViewLifecycleOwner(),
                new Observer() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onChanged(Object value) {
                        ResponseModel<ResponseMandate> mandateResponseModel =
                                (ResponseModel<ResponseMandate>) value;
                        // A missing response or body is shown the same way as an empty list.
                        if(mandateResponseModel == null  ||  mandateResponseModel.getResponseBody() == null){
                            illustration_auto1.setVisibility(View.VISIBLE);
                            empty_text1.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        // The field is pointed at the response's own list rather than a copy, and
                        // notifyDataSetChanged redraws every row.
                        adapter.mandates = mandateResponseModel.getResponseBody().getMandatesDtos();
                        adapter.notifyDataSetChanged();

                        if(mandateResponseModel.getResponseBody().getMandatesDtos().size() == 0){
                            illustration_auto1.setVisibility(View.VISIBLE);
                            empty_text1.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else {
                            illustration_auto1.setVisibility(View.GONE);
                            empty_text1.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

}
