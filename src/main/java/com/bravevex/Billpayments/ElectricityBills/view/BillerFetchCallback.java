/*
 * Handles the Retrofit reply to a biller fetch started from RecentlyPaidBillForBillerCatActivity,
 * using that screen object for its loadingHelper and host. Every outcome hides the screen's
 * progress dialog. A network failure shows a toast. A reply is checked first on the envelope
 * status and then on the inner respCode, which decides which message goes into a confirm dialog.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.FetchBillerResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BillerFetchCallback implements Callback<ResponseModel<FetchBillerResponse>> {
    public final RecentlyPaidBillForBillerCatActivity activity;

    public BillerFetchCallback(RecentlyPaidBillForBillerCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ResponseModel<FetchBillerResponse>> call, Throwable t) {
        // getActivity() returns null once the screen is detached, and requireActivity() would
        // throw then, so the toast is shown only while the screen is attached.
        if (activity.getActivity() != null) {
            ConstantMethods.showToast(activity.requireActivity(), "something went wrong try after some time");
        }
        // This runs whether or not the toast was shown, so the spinner is cleared on every network
        // failure.
        Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), View.GONE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<FetchBillerResponse>> call, Response<ResponseModel<FetchBillerResponse>> response) {
        try {

            // The dialog is hidden before any parsing, so it is already gone if a later step
            // throws into the catch block.
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), View.GONE);
            // Retrofit gives a null body for a non-2xx reply, so this dereference throws in that
            // case and control lands in the catch block.
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                FetchBillerResponse fetchBillerResponse = response.body().getResponseBody();

                String respCode = fetchBillerResponse.getRespCode();
                // In the "0" branch the message is chosen in a fixed order: complianceReason if
                // present, then the first error's errorDtl, then the generic
                // unable_to_fetch_bill_details string.
                if (respCode.equals("0")) {


                    if(fetchBillerResponse.getResponse().getComplianceReason() !=null){

                        ConstantMethods.showConfirmDialog( activity.getActivity(),  fetchBillerResponse.getResponse().getComplianceReason(), "", activity.requireActivity().getString(R.string.okay), "", 0, null);

                    }
                    else if(fetchBillerResponse.getResponse().getErrorList()!=null){

                        // Only the first entry of the error list is read. An empty list throws
                        // IndexOutOfBoundsException, which the catch block absorbs without showing
                        // a message.
                        if ( fetchBillerResponse.getResponse().getErrorList().get(0).getErrorDtl() != null){

                            ConstantMethods.showConfirmDialog( activity.getActivity(),  fetchBillerResponse.getResponse().getErrorList().get(0).getErrorDtl(), "", activity.requireActivity().getString(R.string.okay), "", 0, null);

                        }
                        else{

                            ConstantMethods.showConfirmDialog( activity.getActivity(),  activity.requireActivity().getString(R.string.unable_to_fetch_bill_details), "", activity.requireActivity().getString(R.string.okay), "", 0, null);

                        }


                    }else {

                        ConstantMethods.showConfirmDialog( activity.getActivity(),  activity.requireActivity().getString(R.string.unable_to_fetch_bill_details), "", activity.requireActivity().getString(R.string.okay), "", 0, null);

                    }

                } else if (respCode.equals("1")) {
                    List<FetchBillerResponse> itemList = new ArrayList<>();
                    itemList.add(fetchBillerResponse);
                    Gson gson = new Gson();
                    gson.toJson(fetchBillerResponse);

                    // The amount must be non-null and parse as a double above zero. A non-numeric
                    // string throws NumberFormatException into the catch block.
                    if (fetchBillerResponse.getResponse().getBillerResponse().getAmount() != null &&
                            (fetchBillerResponse.getResponse().getBillerResponse().getAmount() != null ||
                            !fetchBillerResponse.getResponse().getBillerResponse().getAmount().equalsIgnoreCase("")) &&
                            Double.parseDouble(fetchBillerResponse.getResponse().getBillerResponse().getAmount()) > 0.0) {
                        if (activity.mandatoryBillerIndex == -1) {
                            int notSupportedBillerIndex = activity.notSupportedBillerIndex;
                        }
                    }

                }

            } else {
                // Any envelope status other than "SUCCESS" shows the server's responseMessage as
                // it is, with an okay button and no listener.
                ConstantMethods.showConfirmDialog( activity.getActivity(), response.body().getResponseMessage(), "", activity.requireActivity().getString(R.string.okay), "", 0, null);
            }


        } catch (Exception ex) {
            // A null body, a missing nested field or a parse error ends here without a user
            // message, and the progress dialog is hidden again.
            ex.getMessage();
            Utility.toggleProgressDialog(activity.loadingHelper, activity.getActivity(), View.GONE);
        }

    }
}
