/*
 * Handles the reply to one page request for billers in a category and writes the outcome into the
 * shared state of the screen that sent it. A successful page is appended to the screen's
 * accumulated pendingBillers list, which is sorted and handed to a newly built adapter. Paging
 * stops once the screen's page number reaches the total page count sent in a response header.
 * Error statuses and exceptions change the views only while the screen's locationRequested flag is
 * false, while a transport failure changes them regardless.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecentBillersCallback implements Callback<ResponseModel<ArrayList<BillersListResponse>>> {
    public final RecentlyPaidBillForBillerCatActivity activity;
    /**
     * Used for the heading text; an empty string falls back to defaultName.
     */
    public final String categoryName;
    public final String defaultName;
    public RecentBillersCallback(RecentlyPaidBillForBillerCatActivity activity, String categoryName, String defaultName){
        this.activity = activity;
        this.categoryName = categoryName;
        this.defaultName = defaultName;
    }
    @Override
    public void onFailure(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Throwable t) {
        // requireActivity throws when the screen is detached, so the toast is shown only while it
        // is attached.
        if (activity.getActivity() != null) {
            Toast.makeText(activity.requireActivity(), "fail", Toast.LENGTH_SHORT).show();
        }
        activity.noBillerText.setVisibility(View.VISIBLE);
        activity.recentBillsLayout.setVisibility(View.VISIBLE);
        activity.recentBillerList.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        // The progress dialog is hidden on every failure, whether or not the screen is attached.
        Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), View.GONE);
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Response<ResponseModel<ArrayList<BillersListResponse>>> response) {
        try {
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            // A null body serializes to JSON text that is not an object, so this parse throws and
            // control goes to the catch block.
            String jsonInString = new Gson().toJson(response.body());
            JSONObject mJsonObject = new JSONObject(jsonInString);
            ArrayList<BillersListResponse> list = new ArrayList<>();
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                // A missing or non-numeric totalPageCount header makes parseInt throw, which lands
                // in the catch block; totalCount is parsed on the next line the same way.
                activity.pageSize = Integer.parseInt(response.headers().get("totalPageCount"));
                Integer.parseInt(response.headers().get("totalCount"));

                // Paging rule: with pageNumber 1 and totalPageCount 3 the number becomes 2 and
                // this page is added; with pageNumber 3 and 3 pages the page is dropped and the
                // method returns.
                if (activity.pageNumber < activity.pageSize) {
                    activity.pageNumber = activity.pageNumber + 1;
                } else {
                    if (!activity.locationRequested) {
                        activity.recentBillsLayout.setVisibility(View.VISIBLE);
                        activity.recentBillerList.setVisibility(View.GONE);
                        // An empty final page with a non-empty stateName swaps the scroll view for
                        // the no-result views.
                        if (response.body().getResponseBody().size() == 0 && !activity.stateName.equalsIgnoreCase("")) {
                            activity.scrollView.setVisibility(View.GONE);
                            activity.linearNoResult.setVisibility(View.VISIBLE);
                            activity.greenImage.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                }
                list = response.body().getResponseBody();
                if (list.size() > 0) {
                    activity.recentBillsLayout.setVisibility(View.VISIBLE);
                    activity.totalCount = Integer.parseInt(response.headers().get("totalCount"));
                }
                if (list.size() > 0) {
                    activity.noBillerText.setVisibility(View.GONE);
                    activity.recentBillerText.setVisibility(View.VISIBLE);
                    if (categoryName.equals("")) {
                        activity.recentBillerText.setText("Billers in " + defaultName);
                    }
                    else {
                        activity.recentBillerText.setText("Billers in " + categoryName);
                    }
                    // Clearing the flag here lets later error paths update the views again.
                    activity.locationRequested = false;
                    // Pages accumulate in pendingBillers, so each successful page re-sorts the
                    // whole list by the natural order of BillersListResponse and a fresh adapter
                    // shows all of it.
                    activity.pendingBillers.addAll(list);
                    Collections.sort(activity.pendingBillers);
                    activity.getArguments().getString("catname");
                    activity.bottomSheet = new RecentlyPaidBillersAdapter(activity.pendingBillers, activity.getActivity(), activity, activity.categoryId);
                    activity.recentBillerList.setLayoutManager(new LinearLayoutManager(activity.getActivity(), RecyclerView.VERTICAL, false));
                    activity.recentBillerList.setAdapter(activity.bottomSheet);
                    return;
                }
                // A successful but empty page reaches here, and the search bar is hidden as well.
                if (!activity.locationRequested) {
                    activity.recentBillsLayout.setVisibility(View.VISIBLE);
                    activity.recentBillerList.setVisibility(View.GONE);
                    activity.searchLayout.setVisibility(View.GONE);
                }
            } else if (!activity.locationRequested) {
                activity.recentBillsLayout.setVisibility(View.VISIBLE);
                activity.recentBillerList.setVisibility(View.GONE);
                // For a non-SUCCESS status the server's message is shown as the toast.
                Toast.makeText(activity.getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("RecentBillersCallback", "Failed to load billers", e);
            if (!activity.locationRequested) {
                activity.recentBillsLayout.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                // Billers loaded by earlier pages stay on screen with a rebuilt adapter; with none
                // loaded, the no-biller text is shown instead.
                if (activity.pendingBillers.isEmpty()) {
                    activity.recentBillerList.setVisibility(View.GONE);
                    activity.noBillerText.setVisibility(View.VISIBLE);
                } else if (activity.getActivity() != null) {
                    activity.bottomSheet = new RecentlyPaidBillersAdapter(activity.pendingBillers, activity.getActivity(), activity, activity.categoryId);
                    activity.recentBillerList.setLayoutManager(new LinearLayoutManager(activity.getActivity(), RecyclerView.VERTICAL, false));
                    activity.recentBillerList.setAdapter(activity.bottomSheet);
                    activity.recentBillerList.setVisibility(View.VISIBLE);
                }
                if (activity.getActivity() != null) {
                    Toast.makeText(activity.requireActivity(), "fail", Toast.LENGTH_SHORT).show();
                }
                String exc = e.getMessage();
            }
        }
    }
}
