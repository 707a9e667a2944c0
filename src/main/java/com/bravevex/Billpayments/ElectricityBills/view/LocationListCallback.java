/*
 * Receives the state list from a Retrofit call and fills in the SelectStateActivity. It first
 * toggles the progress dialog, then checks the response status. On SUCCESS it stores the states on
 * the activity, builds a StateListAdapter from them and from the activity's navigation arguments,
 * and attaches it with a LinearLayoutManager; an empty list shows the no-result text instead.
 * Other statuses show the server's message in a toast, and any exception or transport failure
 * shows a "fail" toast.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.bravevex.Billpayments.ElectricityBills.model.LocationList;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LocationListCallback implements Callback<ResponseModel<ArrayList<LocationList>>> {
    public final SelectStateActivity activity;

    public LocationListCallback(SelectStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<LocationList>>> call, Response<ResponseModel<ArrayList<LocationList>>> response) {
        try {
            // Runs before any step that can throw, so the catch path does not need its own dialog
            // toggle.
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(),8);
            String jsonOutput = new Gson().toJson(response.body());
            // When Retrofit delivers no body, as for an error HTTP status, Gson writes the text
            // null and this constructor throws. The user then sees the "fail" toast.
            JSONObject jsonObj = new JSONObject(jsonOutput);
            if (response.body().getResponseStatus().equals("SUCCESS")){

                activity.states = response.body().getResponseBody();
                // The adapter and layout manager are rebuilt on each non-empty success. An empty
                // list hides the RecyclerView but leaves any earlier adapter attached to it.
                if(activity.states.size()>0){
                    activity.noResultText.setVisibility(View.GONE);
                    activity.stateList.setVisibility(View.VISIBLE);
                    activity.stateAdapter = new StateListAdapter(activity.states,activity.getArguments().getString("cityselection"),activity.getArguments().getString("type"),
                            activity.getArguments().getString("id"),activity.getArguments().getString("catname"),activity);
                    activity.stateList.setLayoutManager(new LinearLayoutManager(activity.getActivity()));
                    activity.stateList.setAdapter(activity.stateAdapter);
                }else{
                    activity.noResultText.setVisibility(View.VISIBLE);
                    activity.stateList.setVisibility(View.GONE);
                }
            }else{
                Toast.makeText(activity.getActivity(),response.body().getResponseMessage(),Toast.LENGTH_SHORT).show();

            }
        } catch (Exception exception) {
            Toast.makeText(activity.getActivity(),"fail",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<LocationList>>> call, Throwable throwable) {
        Toast.makeText(activity.getActivity(),"fail",Toast.LENGTH_SHORT).show();
        Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(),8);
    }
}
