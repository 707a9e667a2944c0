/*
 * Retrofit callback that fills the city list of a SelectCityActivity once the city request
 * returns. On a response it hides the progress indicator and checks the body. On a "SUCCESS"
 * status it stores the cities on the activity, then either builds a CityListAdapter from them plus
 * the activity's state, type, biller and category arguments, or shows the no-result text when the
 * list is empty. Any other status shows the server message, and an exception or a network failure
 * ends in a short "fail" toast.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.util.Log;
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

public final class CityResponseCallback implements Callback<ResponseModel<ArrayList<LocationList>>> {
    public final SelectCityActivity activity;

    public CityResponseCallback(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<LocationList>>> call, Response<ResponseModel<ArrayList<LocationList>>> response) {
        try {
            // Runs before any step below that can throw, so the catch path does not skip it.
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), View.GONE);
            // A null body becomes the text "null", which JSONObject rejects, so a missing body
            // lands in the catch.
            String json = new Gson().toJson(response.body());
            // Parsed only so that a body that is not a JSON object ends up in the catch
            new JSONObject(json);
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                activity.cities = response.body().getResponseBody();
                // The list is kept on the activity even when it is empty, replacing any earlier
                // result.
                if (activity.cities.size() > 0) {
                    activity.noResultText.setVisibility(View.GONE);
                    activity.cityList.setVisibility(View.VISIBLE);
                    activity.cityAdapter = new CityListAdapter(activity.cities, activity.getArguments().getString("stateid"), activity.getArguments().getString("statename"), activity.getArguments().getString("type"), activity.getArguments().getString("id"), activity.getArguments().getString("catname"), activity);
                    activity.cityList.setLayoutManager(new LinearLayoutManager(activity.getActivity()));
                    activity.cityList.setAdapter(activity.cityAdapter);
                } else {
                    activity.noResultText.setVisibility(View.VISIBLE);
                    activity.cityList.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(activity.getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("CityResponseCallback", "City list response could not be handled", e);
            // The toast needs a host; when getActivity() is null only the log entry remains.
            if (activity.getActivity() != null) {
                Toast.makeText(activity.getActivity(), "fail", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<LocationList>>> call, Throwable t) {
        // Both the toast and the progress toggle are skipped when getActivity() returns null.
        if (activity.getActivity() != null) {
            Toast.makeText(activity.getActivity(), "fail", Toast.LENGTH_SHORT).show();
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), View.GONE);
        }
    }
}
