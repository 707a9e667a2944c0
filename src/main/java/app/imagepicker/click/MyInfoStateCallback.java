/*
 * Handles the response to a request for a list of states on the my-info screen. It first calls the
 * progress dialog helper. On a "SUCCESS" status it stores the list on the fragment, then either
 * shows it through a new LocationListAdapter or shows the no-result view when the list is empty.
 * Other statuses and failures show a toast.
 */
package app.imagepicker.click;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravevex.Billpayments.ElectricityBills.model.LocationList;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.view.MyInfoFragment;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MyInfoStateCallback implements Callback<ResponseModel<ArrayList<LocationList>>> {
    public final MyInfoFragment fragment;

    public MyInfoStateCallback(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<LocationList>>> call, Response<ResponseModel<ArrayList<LocationList>>> response) {
        // This call runs before the body is read, so it happens even when parsing throws below;
        // onFailure makes the same call.
        Utility.toggleProgressDialog(fragment.progressHelper, fragment.getActivity(), 8);

        try {

            String status = response.body().getResponseStatus();
            // Exact, case-sensitive match; any other status shows the server's message and leaves
            // the list views untouched.
            if(status.equals("SUCCESS")) {
                // The list is stored on the fragment before the size check, so an empty result
                // still replaces any earlier list.
                fragment.locations = response.body().getResponseBody();
                if(fragment.locations.size()>0) {

                    fragment.noResultView.setVisibility(View.GONE);
                    fragment.stateListView.setVisibility(View.VISIBLE);

                    // The arguments are read, but the adapter only takes the list, the state id and the fragment
                    fragment.getActivity();
                    fragment.getArguments().getString("cityselection");
                    fragment.getArguments().getString("type");
                    fragment.getArguments().getString("id");
                    fragment.getArguments().getString("catname");
                    // A new adapter is created on each successful non-empty response, replacing
                    // the one set before.
                    fragment.locationAdapter = new LocationListAdapter(fragment.locations, fragment.stateId, fragment);
                    fragment.stateListView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    fragment.stateListView.setAdapter(fragment.locationAdapter);
                } else {

                    fragment.noResultView.setVisibility(View.VISIBLE);
                    fragment.stateListView.setVisibility(View.GONE);
                }


            } else {
                Toast.makeText(fragment.getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // A null body, status or list ends up here and shows the same message as a failed
            // call, leaving the views as they were.
            Toast.makeText(fragment.getActivity(), "Failed to load state list", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<LocationList>>> call, Throwable e) {
        // Network or conversion errors show the same text as an exception inside onResponse.
        Toast.makeText(fragment.getActivity(), "Failed to load state list", Toast.LENGTH_SHORT).show();
        Utility.toggleProgressDialog(fragment.progressHelper, fragment.getActivity(), 8);

    }
}
