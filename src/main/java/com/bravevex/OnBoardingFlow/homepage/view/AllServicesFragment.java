/*
 * Shows the all-services screen. On view creation it shows the progress dialog and sends a
 * services request with an empty body, passing the response to AllServicesCallback along with this
 * fragment. After that, each edit of the search box pushes the query and the allServices list into
 * the servicesFilter adapter and refreshes it. The back button pops the navigation back stack.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import app.homepage.AllServicesAdapter;
import app.homepage.AllServicesCallback;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.model.AllServicesModel;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import network3.RetrofitFactory;
import network3.YesPayApi;

public class AllServicesFragment extends MainNavFragment {

    /**
     * Shared DialogManager instance, taken once in the constructor and used to show and hide the
     * loader.
     */
    public DialogManager progressHelper;
    public RecyclerView categoryRecycler;
    public LinearLayout noDataLayout;
    public ImageView backButton;
    public EditText searchEditText;
    public AllServicesAdapter servicesFilter;
    // Define the list of sections with their respective options
    public ArrayList<AllServicesModel> allServices = new ArrayList<>();

    public AllServicesFragment(){
        progressHelper=DialogManager.getInstance();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_all_sevices, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton=view.findViewById(R.id.backBtnadd);
        searchEditText=view.findViewById(R.id.searchbiller_txt);
        categoryRecycler=view.findViewById(R.id.category_recycler);
        noDataLayout=view.findViewById(R.id.no_data_issueLayout);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // The loader is shown before the request is built, so the catch below must hide it again
        // if sending fails.
        Utility.toggleProgressDialog(progressHelper, getActivity(), View.VISIBLE);
        try{
            JsonObject currentRequest = new JsonObject();
            JsonObject parent = new JsonObject();
            // The request body is an object whose requestBody property is an empty string.
            parent.addProperty("requestBody", "");
            String BASE_URL_TEST = ConstantMethods.lastMessage;

            // The base URL is read from ConstantMethods.lastMessage at the moment the request is
            // made.
            YesPayApi service = RetrofitFactory.createRetrofit(getActivity(),BASE_URL_TEST).create(YesPayApi.class);
            // The call returns at once; the response goes later to AllServicesCallback, which is
            // given this fragment.
            service.getServices(parent).enqueue(new AllServicesCallback(this));
        }
        catch (Exception e){
            String ipAddr = e.getMessage();
            Log.e("AllServicesFragment", "Services request could not be sent", e);
            // If building or sending the request throws, no response will arrive, so the loader is
            // hidden and the no-data layout shown here.
            Utility.toggleProgressDialog(progressHelper, getActivity(),View.GONE );
            noDataLayout.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(view1 -> {
            NavController navController= NavHostFragment.Companion.findNavController(AllServicesFragment.this);
            navController.popBackStack();
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                // Only an empty query hides the no-data layout; a non-empty one leaves its
                // visibility as it was.
                if(searchText.isEmpty()){
                    noDataLayout.setVisibility(View.GONE);
                }
                // The list is made visible on every edit, whatever the query.
                categoryRecycler.setVisibility(View.VISIBLE);
                // servicesFilter is not assigned in this fragment. If it is still null here, the
                // first write below throws, and the catch ends the edit without a refresh.
                AllServicesAdapter adapter = servicesFilter;
                ArrayList<AllServicesModel> services = allServices;
                try {
                    adapter.searchQuery = searchText;
                    // Each edit passes the fragment's current allServices list, so the adapter
                    // works on the latest list rather than one captured earlier.
                    adapter.services = services;
                    // hasVisibleCategories is cleared on every edit, including when the query is empty.
                    adapter.hasVisibleCategories = false;
                    // Full refresh after the query, list and flag are all set, so the adapter
                    // rebinds with the new values together.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // filtering failures are ignored
                }
            }
        });
    }
}
