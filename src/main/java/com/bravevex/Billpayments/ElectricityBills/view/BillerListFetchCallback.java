/*
 * Receives the biller list for the bill-details screen, stores it on the activity and, when it has
 * entries, opens the bottom sheet and hands the adapter a copied list. filteredOperatorList keeps
 * the server objects while operatorList holds fresh copies, so changes to one list's items do not
 * reach the other.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.widget.Toast;

import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BillerListFetchCallback implements Callback<ResponseModel<ArrayList<OperatorListModule>>> {
    public final EnterFetchBillDetailsActivity activity;

    public BillerListFetchCallback(EnterFetchBillDetailsActivity context) {
        this.activity = context;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Response<ResponseModel<ArrayList<OperatorListModule>>> response) {
        try {
            // The progress toggle runs before the body is read, on a filled and an empty list
            // alike.
            Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);

            this.activity.filteredOperatorList = response.body().getResponseBody();
            // An empty list leaves the bottom sheet closed and shows no message.
            if (this.activity.filteredOperatorList.size() != 0) {
                this.activity.bottomSheetDialog.show();
                // A new list replaces the old one on each response, so entries from an earlier
                // fetch are not kept.
                this.activity.operatorList = new ArrayList<>();

                for (int i = 0; i < this.activity.filteredOperatorList.size(); i++) {
                    OperatorListModule items = this.activity.filteredOperatorList.get(i);
                    // Seven fields are copied per item: id, mobDigits, operator code and name,
                    // circle code and name, and status; any other field of the server object is
                    // not carried into the copy.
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

        } catch (Exception e) {
            // A null body or list ends up here, making the progress call a second time and
            // showing a message while the screen has an activity.
            e.getMessage();
            Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);
            if (this.activity.getActivity() != null) {
                Toast.makeText(this.activity.getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<OperatorListModule>>> call, Throwable t) {
        // The toast shows the failure's own message, and it appears before the progress toggle.
        Toast.makeText(this.activity.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
        Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);
    }
}
