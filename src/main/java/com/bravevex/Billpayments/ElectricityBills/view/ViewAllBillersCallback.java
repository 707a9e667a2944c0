/*
 * Handles the reply to a filtered biller search for one category and rebuilds the result list of
 * the screen that sent it. A SUCCESS body with billers is shown as it is. An empty one becomes
 * either a single made-up entry for a fixed biller name or the screen's no-result view. Error
 * statuses, transport failures and exceptions hide the list and the search text and show the
 * no-result view, with a toast when one can be shown.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ViewAllBillersCallback implements Callback<ResponseModel<ArrayList<BillersListResponse>>> {
    public final ViewAllBillersActivity activity;
    /**
     * filterName is the search text that the empty-result case compares against, and tag is handed
     * to each new BillersListAdapter.
     */
    public final String filterName, tag;
    public ViewAllBillersCallback(ViewAllBillersActivity activity,String filterName, String tag){
        this.activity = activity;
        this.filterName = filterName;
        this.tag = tag;
    }
    @Override
    public void onFailure(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Throwable t) {
        // The toast needs the host activity, so it is skipped once the screen is detached.
        if (activity.getActivity() != null) {
            Toast.makeText(activity.getActivity(), "fail", Toast.LENGTH_SHORT).show();
        }
        activity.billerList.setVisibility(View.GONE);
        activity.searchText.setVisibility(View.GONE);
        activity.setResultVisibility(View.VISIBLE);
        Utility.toggleProgressDialog(activity.loader, activity.getActivity(), View.GONE);
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Response<ResponseModel<ArrayList<BillersListResponse>>> response) {
        try {
            // The progress dialog is hidden first, before any parsing can throw.
            Utility.toggleProgressDialog(activity.loader, activity.getActivity(), View.GONE);
            // A null body serializes to text that is not a JSON object, so this parse throws and
            // control goes to the catch block.
            String jsonInString = new Gson().toJson(response.body());
            JSONObject mJsonObject = new JSONObject(jsonInString);
            ArrayList<BillersListResponse> list = new ArrayList<>();
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                list = response.body().getResponseBody();
                if (!list.isEmpty()){
                    activity.billersLayout.setVisibility(View.VISIBLE);
                    activity.billerList.setVisibility(View.VISIBLE);
                    activity.setResultVisibility(View.GONE);
                }
                else {
                    // requireArguments throws when the screen has no arguments, and requireNonNull
                    // throws when catname is absent; both land in the catch block.
                    String categoryName = Objects.requireNonNull(activity.requireArguments().getString("catname")).toLowerCase();
                    String defaultCategory = ConstantMethods.defaultCategory;
                    // For TALTAZO, show a fallback entry when the search matches the bank's own biller
                    if (categoryName.contains("TALTAZO".toLowerCase()) && "Contoso Finance".toLowerCase().contains(filterName.toLowerCase())) {
                        // The check runs from the fixed name toward the filter, so a filter of
                        // "fin" or an empty filter matches, while a longer search that merely
                        // includes the name does not.
                        BillersListResponse billersListResponse = new BillersListResponse();
                        // The entry has only its alias set; every other field keeps the defaults
                        // of a new BillersListResponse.
                        billersListResponse.setYppAlias("Contoso Finance");
                        list = new ArrayList<>();
                        list.add(billersListResponse);
                        activity.billersLayout.setVisibility(View.VISIBLE);
                        activity.billerList.setVisibility(View.VISIBLE);
                        activity.setResultVisibility(View.GONE);
                    }
                    else {
                        activity.billerList.setVisibility(View.GONE);
                        activity.searchText.setVisibility(View.GONE);
                        activity.setResultVisibility(View.VISIBLE);
                        // A fresh empty list replaces the body, so the adapter below clears any
                        // earlier results.
                        list = new ArrayList<>();
                    }
                }

                FragmentActivity context = activity.getActivity();
                String catName = activity.getArguments().getString("catname");

                // The adapter is rebuilt for every SUCCESS, the empty case included, so the list
                // matches the latest search.
                BillersListAdapter billersListAdapter = new BillersListAdapter(list, context, null, activity, tag);
                activity.billerList.setLayoutManager(new LinearLayoutManager(activity.getActivity(), RecyclerView.VERTICAL, false));
                activity.billerList.setAdapter(billersListAdapter);
            } else {
                activity.billerList.setVisibility(View.GONE);
                activity.searchText.setVisibility(View.GONE);
                activity.setResultVisibility(View.VISIBLE);
                // For a non-SUCCESS status the server's message is shown as the toast.
                Toast.makeText(activity.getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception, including a null body, is logged and falls back to the empty-result
            // view with an error message.
            activity.billerList.setVisibility(View.GONE);
            activity.searchText.setVisibility(View.GONE);
            activity.setResultVisibility(View.VISIBLE);
            // The dialog is hidden again so it closes even when the exception was thrown before or
            // during the first hide.
            Utility.toggleProgressDialog(activity.loader, activity.getActivity(), View.GONE);
            String exc = e.getMessage();
            Log.e("ViewAllBillersCallback", "Failed to handle billers response", e);
            if (activity.getActivity() != null) {
                Toast.makeText(activity.getActivity(), "fail", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
