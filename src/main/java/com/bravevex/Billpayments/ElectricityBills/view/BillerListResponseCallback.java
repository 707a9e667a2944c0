/*
 * Receives a biller list for the bill-details screen but opens the bottom sheet before looking at
 * the list, so the sheet appears even when the list is empty. A non-empty list is copied item by
 * item into a new operatorList and passed to the adapter; an empty one leads to a toast with the
 * server's response message.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.widget.Toast;

import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BillerListResponseCallback implements Callback<ResponseModel<ArrayList<OperatorListModule>>> {
    public final EnterFetchBillDetailsActivity activity;

    public BillerListResponseCallback(EnterFetchBillDetailsActivity context) {
        this.activity = context;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Response<ResponseModel<ArrayList<OperatorListModule>>> response) {
        try {
            Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);
            this.activity.bottomSheetDialog.show();

            this.activity.filteredOperatorList = response.body().getResponseBody();
            if (this.activity.filteredOperatorList.size() != 0) {
                this.activity.operatorList = new ArrayList<>();
                // This second size check always holds once the outer one has passed.
                if (this.activity.filteredOperatorList.size() > 0) {

                    for (int i = 0; i < this.activity.filteredOperatorList.size(); i++) {
                        OperatorListModule items = this.activity.filteredOperatorList.get(i);
                        OperatorListModule operatorListModule = new OperatorListModule();
                        operatorListModule.setId(items.getId());
                        operatorListModule.setMobDigits(items.getMobDigits());
                        operatorListModule.setOperatorCode(items.getOperatorCode());
                        operatorListModule.setCircleCode(items.getCircleCode());
                        operatorListModule.setOperatorName(items.getOperatorName());
                        operatorListModule.setCircleName(items.getCircleName());
                        operatorListModule.setStatus(items.getStatus());
                        this.activity.operatorList.add(operatorListModule);
                    }
                    this.activity.operatorAdapter.updateOperators(this.activity.operatorList);
                }
            } else {
                // On the empty-list path the toggle runs a second time, after the one at the top
                // of the try block.
                Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);
                Toast.makeText(this.activity.getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception, including a null body or list, only runs the toggle again; the user
            // sees no message.
            e.getMessage();
            Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Throwable t) {
        // A network failure runs the toggle alone and gives the user no message.
        Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);
    }
}
