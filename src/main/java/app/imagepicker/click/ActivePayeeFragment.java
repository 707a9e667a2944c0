/*
 * Shows the user's active payees in a vertical list, or an empty-state illustration when the list
 * is empty. onCreate gets the view models and subscribes to the profile view model's payee list,
 * error, loader and verify streams. onViewCreated binds the views and builds the adapter that
 * those observers feed, so both callbacks share the adapter and view fields. Tapping add payee,
 * like tapping a row through PayeeListAdapter, navigates with the parent manage fragment's nav
 * controller when one was passed in.
 */
package app.imagepicker.click;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.profilesettings.view.ManagePayeeFragment;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.payee.viewmodel.PayeeViewModel;
import transactionviewmodel.TransactionListViewModel;
import profile.viewmodel.ProfileSettingsViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivePayeeFragment extends MainNavFragment {

    public RecyclerView recyclerView;

    /**
     * Created in onViewCreated with an empty list. The payee-list observer replaces its payees
     * field and refreshes it.
     */
    public PayeeListAdapter adapter;
    public TextView addPayeeButton;
    public CustomTextView emptyText;
    public ImageView illustration;
    /**
     * Set only by the one-argument constructor. It is null when the fragment was built with the
     * no-argument one, and then navigation uses this fragment instead.
     */
    public ManagePayeeFragment manageFragment;
    public ProfileSettingsViewModel viewModel;
    public TextView blockMessage;
    public DialogManager dialogManager = DialogManager.getInstance();

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment. It
     * leaves manageFragment null.
     */
    public ActivePayeeFragment() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayeeViewModel payeeViewModel = new ViewModelProvider(this).get(PayeeViewModel.class);
        viewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);
        TransactionListViewModel transactionListViewModel = new ViewModelProvider(this).get(TransactionListViewModel.class);
        // The observers use the fragment itself as lifecycle owner, so they deliver values only
        // once it is started. That is after onViewCreated has assigned the adapter and views they
        // touch.
        viewModel.payeeListLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ArrayList<ResponseSavePayee> payee = (ArrayList<ResponseSavePayee>) obj;
                // A null list is ignored. An empty one hides the list and shows the illustration
                // and empty text; any other size does the reverse.
                if (payee != null) {
                    adapter.payees = payee;
                    adapter.notifyDataSetChanged();
                    if(payee.size()==0){
                        illustration.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    else {
                        illustration.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        viewModel.errorMessage.observe(this, (String message) -> {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        });
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // Each loader value is passed unchanged to Utility.toggleProgressDialog along with the
        // shared DialogManager.
        viewModel.loaderVisibility.observe(this, (Integer obj) -> {
            Utility.toggleProgressDialog(dialogManager, getActivity(), obj);
        });
        // Any non-null profile model reveals the block message, and nothing here hides it again.
        viewModel.profileVerifyLiveData.observe(this, (ProfileSettingModel obj) -> {
            if (obj != null) {
                blockMessage.setVisibility(View.VISIBLE);
            }
        });
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_activepayee, container, false);

        return v;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.activePayeeRecycle);
        illustration = view.findViewById(R.id.illustration_auto1);
        emptyText = view.findViewById(R.id.auto_txt2);
        addPayeeButton = view.findViewById(R.id.add_payee);
        blockMessage = view.findViewById(R.id.block_msg);
        viewModel.updateBlockStatus(getActivity(), false);

        ArrayList<ResponseSavePayee> payees = new ArrayList<>();

        // Starts from an empty list, so the view shows nothing until the payee-list observer
        // delivers data.
        adapter = new PayeeListAdapter(payees, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        addPayeeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Uses the parent manage fragment's nav controller, or this fragment's own when
                // that reference is unset.
                NavController navCon = NavHostFragment.Companion.findNavController(manageFragment != null ? manageFragment : ActivePayeeFragment.this);
                // The bundle gets a fromScreen string only if the helper's map holds that key. It
                // is then passed to the add-payee action with no navigation options.
                HashMap map = androidx.activity.CommonHelpers.singleEntryMap("fromScreen", "");
                Bundle bundle = new Bundle();
                if (map.containsKey("fromScreen")) {
                    bundle.putString("fromScreen", (String) map.get("fromScreen"));
                }
                navCon.navigate(R.id.action_managePayeeFragment_to_PayUpiFragment, bundle, null);

            }
        });


    }

    /**
     * Used when a manage payee screen hosts this fragment, so navigation runs from that parent's
     * controller.
     */
    public ActivePayeeFragment(ManagePayeeFragment manageFragment) {
        this.manageFragment = manageFragment;
    }
}
