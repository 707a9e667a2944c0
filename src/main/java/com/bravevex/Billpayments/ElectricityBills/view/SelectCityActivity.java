/*
 * Lists the cities of the state named in the "statename" argument and filters that list as the
 * user types. Once the view exists, it shows the loader and posts getCity with the state name and
 * a body holding an empty "requestBody". The reply goes to CityResponseCallback, which is given
 * this fragment. Typed text is forwarded to cityAdapter's filter only once an adapter has been
 * set. The edit icon leads to the state picker with the id, type and catname arguments, and the
 * back icon pops the back stack.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.LocationList;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import network3.RetrofitFactory;
import network3.YesPayApi;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class SelectCityActivity extends MainNavFragment {

    public ArrayList<LocationList> cities = new ArrayList<>();
    public RecyclerView cityList;
    public TextView noResultText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_city, container, false);
        return view;
    }
    /**
     * Null until assigned outside onViewCreated; the text watcher checks for null before
     * filtering, so input typed earlier filters nothing.
     */
    public CityListAdapter cityAdapter;
    /**
     * Every Utility.toggleProgressDialog call here passes this same helper, so showing and hiding
     * the loader go through one instance.
     */
    public DialogManager loadingHelper = DialogManager.getInstance();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView editImage = view.findViewById(R.id.imgeditsate);
        ImageView searchImage = view.findViewById(R.id.imgsearch);
        ImageView backImage = view.findViewById(R.id.imgback);
        TextView stateName = view.findViewById(R.id.txtstatename);
        final EditText search = view.findViewById(R.id.edtsearch);
        noResultText = view.findViewById(R.id.txtNoresultFound);
        // getArguments() must be non-null and carry "statename"; the same string titles the screen
        // and selects the cities in the request below.
        stateName.setText(getArguments().getString("statename"));
        cityList = view.findViewById(R.id.rcycitylist);
        // Every branch sets the same visibility, so the icon shows for any type. equals is called
        // on the "type" value itself, so that argument must be present.
        if(getArguments().getString("type").equals("billerpage")){
            editImage.setVisibility(View.VISIBLE);
        }else if(getArguments().getString("type").equals("homepage")){
            editImage.setVisibility(View.VISIBLE);
        }else{
            editImage.setVisibility(View.VISIBLE);
        }
        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this screen's id, type and catname on, so the state picker keeps the same
                // context; the state name is not passed.
                NavHostFragment.Companion.findNavController(SelectCityActivity.this)
                        .navigate(new SelectCityToStateDirections(getArguments().getString("id"),
                                getArguments().getString("type"), getArguments().getString("catname")));
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.Companion.findNavController(SelectCityActivity.this)
                        .popBackStack();
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank or all-space field restores the default search icon, while filtering
                // below still runs with the untrimmed text.
                if(search.getText().toString().trim().equals("")) {
                    searchImage.setImageDrawable(getResources().getDrawable(R.drawable.search_img));
                }
                if (cityAdapter != null) {
                    // The adapter's Filter runs asynchronously, so the list updates after this
                    // call returns.
                    cityAdapter.filter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // The loader is shown before the request. The catch below hides it when building or
        // enqueueing the call throws, since no callback will run in that case.
        Utility.toggleProgressDialog(loadingHelper, getActivity(), View.VISIBLE);
        try {
            JsonObject bodyObj = new JsonObject();
            JsonObject jsonObjectBody = new JsonObject();
            jsonObjectBody.addProperty("requestBody", "");
            // createRetrofit takes the activity and ConstantMethods.lastMessage, and a new
            // YesPayApi proxy is built each time the view is created.
            YesPayApi yesPayApi = RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);
            Call<com.bravevex.commonmodel.ResponseModel<ArrayList<LocationList>>> responseBodyCall = yesPayApi.getCity(getArguments().getString("statename"),jsonObjectBody);
            // enqueue sends the call off the main thread and hands the outcome to
            // CityResponseCallback, which holds a reference to this fragment.
            responseBodyCall.enqueue(new CityResponseCallback(this));
        } catch (Exception e) {
            e.getMessage();
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
        }
    }
}
