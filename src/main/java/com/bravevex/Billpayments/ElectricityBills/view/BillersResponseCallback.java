/*
 * Handles the billers-list reply for RecentlyPaidBillForBillerCatActivity and writes what it finds
 * back into that activity's fields. Both outcomes first hide the progress indicator through
 * Utility.toggleProgressDialog. On success, the first biller's operatorCode selects which billers
 * count, and their fetch requirement fills operatorInput and the two index fields. The soft
 * keyboard is then raised for mobileNumberInput; any other outcome clears operatorInput.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BillersResponseCallback implements Callback<ResponseModel<ArrayList<BillersListResponse>>> {
    public final RecentlyPaidBillForBillerCatActivity owner;

    public BillersResponseCallback(RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity) {
        this.owner = recentlyPaidBillForBillerCatActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Throwable th) {
        // The toast needs a live activity, so it is skipped once the screen has detached; the
        // progress call below still runs.
        if (this.owner.getActivity() != null) {
            ConstantMethods.showToast(this.owner.requireActivity(), "something went wrong");
        }
        RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity = this.owner;
        Utility.toggleProgressDialog(recentlyPaidBillForBillerCatActivity.loadingHelper, recentlyPaidBillForBillerCatActivity.getActivity(), 8);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Response<ResponseModel<ArrayList<BillersListResponse>>> response) {
        try {
            RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity = this.owner;
            Utility.toggleProgressDialog(recentlyPaidBillForBillerCatActivity.loadingHelper, recentlyPaidBillForBillerCatActivity.getActivity(), 8);
            String bodyJson = new Gson().toJson(response.body());
            new JSONObject(bodyJson);
            new ArrayList<>();
            // A null body throws here and is handled by the catch block, which hides the progress
            // indicator again.
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                ArrayList<BillersListResponse> responseBody = response.body().getResponseBody();
                if (responseBody.size() > 0) {
                    JSONObject firstBiller = new JSONObject(new Gson().toJson(responseBody.get(0)));
                    // optString yields an empty string when the key is absent, so operatorCode is
                    // set even when the else branch below is taken.
                    this.owner.operatorCode = firstBiller.optString("operatorCode");
                    if (firstBiller.has("operatorCode")) {
                        // -1 means no matching biller; both indexes are reset so the results of an
                        // earlier reply do not survive.
                        this.owner.mandatoryBillerIndex = -1;
                        this.owner.notSupportedBillerIndex = -1;
                        // Every biller is scanned, so when several match the same requirement the
                        // last index wins. Example: code "ab1 " trims to "ab1" and matches
                        // external ids "AB1" and "ab1" alike.
                        for (int i = 0; i < responseBody.size(); i++) {
                            if (responseBody.get(i).getExternalId() != null && firstBiller.getString("operatorCode").trim().equalsIgnoreCase(responseBody.get(i).getExternalId())) {
                                if ("MANDATORY".equalsIgnoreCase(responseBody.get(i).getFetchRequirement())) {
                                    RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity2 = this.owner;
                                    // mobileCleared suppresses only the alias text; the index is
                                    // still recorded.
                                    if (!recentlyPaidBillForBillerCatActivity2.mobileCleared) {
                                        recentlyPaidBillForBillerCatActivity2.operatorInput.setText(responseBody.get(i).getYppAlias());
                                    }
                                    this.owner.mandatoryBillerIndex = i;
                                } else if ("NOT_SUPPORTED".equalsIgnoreCase(responseBody.get(i).getFetchRequirement())) {
                                    this.owner.notSupportedBillerIndex = i;
                                }
                            }
                        }
                    } else {
                        this.owner.mandatoryBillerIndex = -1;
                        this.owner.notSupportedBillerIndex = -1;
                        this.owner.operatorInput.setText("");
                    }
                } else {
                    this.owner.operatorInput.setText("");
                }
            } else {
                this.owner.operatorInput.setText("");
            }
            InputMethodManager inputMethodManager = (InputMethodManager) this.owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // When an input already accepts text the method returns here, so the cursor is not
            // moved.
            if (inputMethodManager.isAcceptingText()) {
                return;
            }
            inputMethodManager.toggleSoftInput(2, 0);
            EditText editText = this.owner.mobileNumberInput;
            // Puts the cursor after the last typed character.
            editText.setSelection(editText.getText().length());
        } catch (Exception e) {
            RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity3 = this.owner;
            Utility.toggleProgressDialog(recentlyPaidBillForBillerCatActivity3.loadingHelper, recentlyPaidBillForBillerCatActivity3.getActivity(), 8);
            e.getMessage();
        }
    }
}
