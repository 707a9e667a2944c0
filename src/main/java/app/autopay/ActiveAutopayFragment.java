/*
 * Shows the user's active mandates in a vertical list backed by an activity-scoped
 * AutoPayViewModel. When the view is created it wires an empty adapter and sends a request of kind
 * "active" through the view model. It then observes five live data. Loading state drives a
 * progress dialog, the mandate result fills the list or shows the empty state, messages become
 * toasts, and a selected mandate triggers navigation to its detail screen. Errors are observed
 * with a no-op.
 */
package app.autopay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AutoPayViewModel;
import com.yesbank.yespaynext.R;
import com.bravevex.AutoPay.model.RequestMandate;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.DialogManager;

import java.util.ArrayList;

public class ActiveAutopayFragment extends MainNavFragment {
    public RecyclerView recyclerView;
    public AutoPayViewModel viewModel;
    public TextView emptyText;
    public ActiveAutopayAdapter adapter;
    public ImageView illustration;
    /**
     * Singleton dialog manager that FragmentLoadingObserver uses to show and hide the progress
     * dialog.
     */
    public DialogManager dialogHelper;
    /**
     * SendMoneyResultObserver sets this before navigating and clears it only when navigation
     * throws.
     */
    public boolean navigating = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dialogHelper = DialogManager.getInstance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_active_autopay, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = (RecyclerView) view.findViewById(R.id.active_recycler);
        emptyText = (TextView) view.findViewById(R.id.auto_txt1);
        illustration = (ImageView) view.findViewById(R.id.illustration_auto);
        TextView mandateMessage = (TextView) view.findViewById(R.id.mandate_msg);
        ImageView autopayIcon = (ImageView) view.findViewById(R.id.autopayIconactive);
        ArrayList mandates = new ArrayList<>();
        FragmentActivity activity = getActivity();
        // Starts empty, and MandatesObserver replaces the list once the request returns.
        adapter = new ActiveAutopayAdapter(mandates, activity, this);
        RecyclerView recycler = recyclerView;
        getActivity();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), 1, false));
        recyclerView.setAdapter(adapter);
        // Scoped to the activity, so the view model and its live data outlive this fragment's
        // view.
        viewModel = new ViewModelProvider(requireActivity()).get(AutoPayViewModel.class);
        RequestMandate mandate = new RequestMandate();
        mandate.setKind("active");
        viewModel.revokeMandate(mandate, getActivity());
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again when it is recreated.
        viewModel.progressVisibility.observe(getViewLifecycleOwner(), new FragmentLoadingObserver(this));
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), new NoOpStringObserver());
        viewModel.createMandateResult.observe(getViewLifecycleOwner(), new MandatesObserver(this));
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new ToastMessageObserver(this));
        viewModel.selectedMandate.observe(getViewLifecycleOwner(), new SendMoneyResultObserver(this));
    }
}
