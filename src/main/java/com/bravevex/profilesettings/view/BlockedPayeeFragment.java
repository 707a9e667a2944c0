/*
 * Lists blocked payees and reacts when one is unblocked. onCreate gets a fragment-scoped
 * ProfileSettingsViewModel and registers observers for the payee list, the unblock result, error
 * messages and loader visibility. onViewCreated then binds the views, builds an adapter with an
 * empty list and asks the ViewModel for the list. The observers use the fragment as their owner,
 * so they fire only once it is started, which is after onViewCreated has set the views and adapter
 * they use.
 */
package com.bravevex.profilesettings.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import app.imagepicker.click.BlockedPayeeAdapter;

import profile.viewmodel.ProfileSettingsViewModel;

public class BlockedPayeeFragment extends MainNavFragment {

    public RecyclerView blockedList;

    public ProfileSettingsViewModel viewModel;

    public BlockedPayeeAdapter adapter;

    public TextView unblockMessage;

    /**
     * Nothing in this class assigns it. It must hold the index of the payee being unblocked before
     * a profileRefreshLiveData value arrives, or unboxing it throws NullPointerException.
     */
    public Integer selectedPosition;


    public ImageView backButton,emptyStateImage;

    public CustomTextView emptyStateText;

    public BlockedPayeeFragment(){}

    public DialogManager errorDialogHelper = DialogManager.getInstance();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel=new ViewModelProvider(this).get(ProfileSettingsViewModel.class);


        viewModel.payeeListLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ArrayList list = (ArrayList) o;
                // A null list is ignored, and the previous contents and empty-state views stay as
                // they were.
                if(list!=null) {
                    adapter.payees = list;
                    adapter.notifyDataSetChanged();
                    // An empty list shows the illustration and text and hides the RecyclerView;
                    // any other size reverses all three.
                    if(list.size()==0){
                        emptyStateImage.setVisibility(View.VISIBLE);
                        emptyStateText.setVisibility(View.VISIBLE);
                        blockedList.setVisibility(View.GONE);
                    }else{
                        emptyStateImage.setVisibility(View.GONE);
                        emptyStateText.setVisibility(View.GONE);
                        blockedList.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        viewModel.profileRefreshLiveData.observe(this, new Observer<ProfileSettingModel>() {
            @Override
            public void onChanged(ProfileSettingModel res) {
                if(res!=null){
                    unblockMessage.setVisibility(View.VISIBLE);
                    // Unboxing to int matters here. With an int argument, remove(int) deletes by
                    // index, whereas passing the Integer would call remove(Object) and look for an
                    // element equal to it. An index outside the list throws
                    // IndexOutOfBoundsException.
                    int mPos=selectedPosition;
                    adapter.payees.remove(mPos);
                    adapter.notifyItemRemoved(mPos);
                    adapter.notifyDataSetChanged();


                    // After the local removal, the list is requested again with the same arguments
                    // used in onViewCreated.
                    viewModel.updateBlockStatus(getActivity(),true);

                    Runnable runnable=new Runnable() {
                        @Override
                        public void run() {
                            unblockMessage.setVisibility(View.VISIBLE);
                            unblockMessage.setVisibility(View.INVISIBLE);
                        }
                    };
                    // The no-argument Handler binds to the current thread's looper, which is the
                    // main thread here because LiveData observers run on it. After 3000 ms the
                    // runnable leaves the message INVISIBLE, so it keeps its layout space.
                    Handler handler=new Handler();
                    handler.postDelayed(runnable,3000);
                }
            }
        });

        viewModel.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });

        ProgressDialog progressDialog=new ProgressDialog(getActivity());

        // Each loader-visibility value is passed on unchanged, together with errorDialogHelper, to
        // Utility.toggleProgressDialog.
        viewModel.loaderVisibility.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer loaderVisibility) {
                Utility.toggleProgressDialog(errorDialogHelper,getActivity(),loaderVisibility);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) { return inflater.inflate(R.layout.layout_blockedpayee, container, false); }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blockedList=view.findViewById(R.id.blockRecycle);
        unblockMessage=view.findViewById(R.id.unblock_msg);

        emptyStateImage=view.findViewById(R.id.illustration_auto1);
        emptyStateText=view.findViewById(R.id.auto_txt2);

        backButton=view.findViewById(R.id.back_btn);

        // The list is requested before the adapter exists. This works because the list observer
        // cannot fire until the fragment is started.
        viewModel.updateBlockStatus(getActivity(),true);

        // The adapter starts with an empty list. The payeeListLiveData observer replaces
        // adapter.payees when data arrives.
        ArrayList dummyTransList = new ArrayList<>();
        adapter=new BlockedPayeeAdapter(dummyTransList,this);
        blockedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        blockedList.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.Companion.findNavController(BlockedPayeeFragment.this).popBackStack();
            }
        });

    }



}
