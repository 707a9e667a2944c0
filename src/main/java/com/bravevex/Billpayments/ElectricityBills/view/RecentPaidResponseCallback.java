/*
 * Handles the recently-paid-bills reply for RecentlyPaidBillForBillerCatActivity. Every path first
 * hides the progress indicator. A non-empty successful list is shown in dueBillerList through a
 * new RecentPaidBillAdapter, stored as the owner's filterAdapter. Failures and non-success replies
 * are reported by toast.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.bravevex.Billpayments.ElectricityBills.model.RecentPaidResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecentPaidResponseCallback implements Callback<ResponseModel<ArrayList<RecentPaidResponse>>> {
    public final RecentlyPaidBillForBillerCatActivity owner;

    public RecentPaidResponseCallback(RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity) {
        this.owner = recentlyPaidBillForBillerCatActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ResponseModel<ArrayList<RecentPaidResponse>>> call, Throwable th) {
        RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity = this.owner;
        Utility.toggleProgressDialog(recentlyPaidBillForBillerCatActivity.loadingHelper, recentlyPaidBillForBillerCatActivity.getActivity(), 8);
        // Shows the throwable's own message to the user.
        ConstantMethods.showToast(recentlyPaidBillForBillerCatActivity.getActivity(), th.getMessage());
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ResponseModel<ArrayList<RecentPaidResponse>>> call, Response<ResponseModel<ArrayList<RecentPaidResponse>>> response) {
        try {
            RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity = this.owner;
            Utility.toggleProgressDialog(recentlyPaidBillForBillerCatActivity.loadingHelper, recentlyPaidBillForBillerCatActivity.getActivity(), 8);
            // A missing body, as Retrofit gives for an HTTP error status, is reported with the
            // HTTP status message.
            if (response.body() == null) {
                ConstantMethods.showToast(this.owner.getActivity(), response.message());
                return;
            }
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                // An empty list changes nothing, so dueBillLayout keeps whatever visibility it
                // had.
                if (response.body().getResponseBody().size() > 0) {
                    this.owner.dueBillLayout.setVisibility(View.VISIBLE);
                    // A new adapter is built on each successful reply and replaces the previous
                    // one, both in filterAdapter and in dueBillerList.
                    this.owner.filterAdapter = new RecentPaidBillAdapter(response.body().getResponseBody(), this.owner.getActivity(), this.owner, this.owner.categoryId);
                    this.owner.dueBillerList.setLayoutManager(new LinearLayoutManager(this.owner.getActivity()));
                    this.owner.dueBillerList.setAdapter(this.owner.filterAdapter);
                }
            } else {
                ConstantMethods.showToast(this.owner.getActivity(), response.body().getResponseMessage());
            }
        } catch (Exception e) {
            e.getMessage();
            RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity2 = this.owner;
            Utility.toggleProgressDialog(recentlyPaidBillForBillerCatActivity2.loadingHelper, recentlyPaidBillForBillerCatActivity2.getActivity(), 8);
        }
    }
}
