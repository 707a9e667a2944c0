/*
 * Interprets a bill-payment or send-money reply for a FailureCallback, reaching its viewModel,
 * fragment and onError by casting the stored handler. Response codes are compared
 * case-insensitively. "BP000" or "N000" publish the reply, "BVR001" and "BVR002" share one generic
 * alert, and "200" shows the server's own message. Each other listed BVR code shows its own
 * localized alert, and any unlisted code posts a message to errorMessage. A dispatch that
 * completes always ends by setting errorCode to 4. An exception, a non-2xx reply or a transport
 * failure calls onError instead.
 */
package api.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import app.payments.FailureCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendMoneyCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    /**
     * Typed as BillPayHandler but always holds the FailureCallback passed to the constructor, so
     * every cast below succeeds.
     */
    public final PaymentApi.BillPayHandler handler;

    public SendMoneyCallback(FailureCallback failureCallback) {
        this.handler = failureCallback;
    }

    /**
     * A transport failure reaches onError, and the Throwable is not passed along.
     */
    @Override
    public final void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable th) {
        ((FailureCallback) this.handler).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        if (response.isSuccessful()) {
            // callback.fragment is a FragmentActivity. It hosts the alerts and supplies the
            // localized strings.
            FailureCallback callback = (FailureCallback) this.handler;
            ResponseModel<ResponseSendMoney> responseModel = response.body();
            // Any exception from here up to the errorCode update, such as a null body or a null
            // response code, skips errorCode and reports through onError.
            try {
                // These two codes are checked first, so they never reach the alert branches.
                // Within them the body decides the outcome.
                if (responseModel.getResponseCode().equalsIgnoreCase("BP000") || responseModel.getResponseCode().equalsIgnoreCase("N000")) {
                    // Example: code "n000" with a null body matches here, posts the server message
                    // to errorMessage, then sets errorCode to 4.
                    if (responseModel.getResponseBody() != null) {
                        // The full ResponseModel is published, so observers can read both the code
                        // and the body.
                        callback.viewModel.getSendMoneyResponse().setValue(responseModel);
                    } else {
                        // A success code without a body is reported as an error message, not as a
                        // result.
                        callback.viewModel.getErrorMessage().setValue(responseModel.getResponseMessage());
                    }
                } else if (!responseModel.getResponseCode().equalsIgnoreCase("BVR001") && !responseModel.getResponseCode().equalsIgnoreCase("BVR002")) {
                    // A plain "200" code is treated as a message to show, using the server text
                    // rather than a resource string.
                    if (responseModel.getResponseCode().equalsIgnoreCase("200")) {
                        FragmentActivity activity = callback.fragment;
                        // Each alert uses an empty title and a literal "Okay" button rather than a
                        // resource string.
                        ConstantMethods.showAlertDialog(activity, "", responseModel.getResponseMessage(), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR003")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.your_account_is_blocked_by_biller_please_reach_out_to_biller_for_more_details), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR004")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.your_account_is_not_activated_please_reach_out_to_biller_for_more_details), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR005")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.you_have_entered_a_invalid_please_enter_a_valid_amount), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR006")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.your_account_is_deactivated_by_biller_please_reach_out_to_biller_for_more_details), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR007")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.your_account_details_are_not_updated_by_biller), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR008")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.there_is_no_bill_due), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR010")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.please_enter_valid_plan_id), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR011")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.no_recharge_found_for_plan_id), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR012")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.please_enter_a_valid_prepaid_subscriber_details), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR013")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.we_are_unable_to_complete_your_transaction_please_try_again_after_some_time), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR014")) {
                        FragmentActivity activity = callback.fragment;
                        // BVR014 and BVR015 both report temporary unavailability; only the stated
                        // cause differs.
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.service_temporarily_unavailable_due_to_maintenance_activity_at_operator_end), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR015")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.service_temporarily_unavailable_due_to_network_issue_at_operator_end), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR016")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.please_enter_valid_denomination), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR018")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.your_account_is_suspended_or_inactive_please_reach_out_to_biller_for_more_details), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR019")) {
                        FragmentActivity activity = callback.fragment;
                        // This is the only alert that reads the body: its refId fills the
                        // resource's format argument. A null body here throws and ends in onError
                        // instead of an alert.
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.subscriber_is_not_in_general_plan_and_not_allowed_to_recharge_for_this_denomination_ref_no_refno_please_contact_the_biller, responseModel.getResponseBody().getRefId()), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR021")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.consumer_number_belongs_to_other_zone_roaming), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR023")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.you_cannot_recharge_the_same_number_with_same_amount_within_15_minutes), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR024")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.consumer_belongs_to_airtel_black_please_visit_airtel_thanks_application_to_proceed_further), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR025")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.this_number_belongs_to_prepaid_category_please_enter_valid_postpaid_input_to_proceed_further), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR026")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.you_cannot_recharge_the_same_number_with_same_amount_within_1_hour), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR027")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.you_belongs_to_sd_or_hd_category_please_choose_appropriate_sd_or_hd_plan_to_recharge), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR028")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.this_number_belongs_to_postpaid_category_please_enter_valid_prepaid_input_to_proceed_further), "Okay", "", 0, null);
                    } else if (responseModel.getResponseCode().equalsIgnoreCase("BVR009")) {
                        FragmentActivity activity = callback.fragment;
                        ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.there_is_technical_exception_from_biller_please_try_again), "Okay", "", 0, null);
                    } else {
                        // Codes with no branch, such as "BVR017", "BVR020" and "BVR022", land
                        // here. A null server message falls back to the something-went-wrong
                        // resource.
                        callback.viewModel.getErrorMessage().setValue(responseModel.getResponseMessage() != null ? responseModel.getResponseMessage() : callback.fragment.getResources().getString(R.string.something_went_wrong_msg));
                    }
                } else {
                    FragmentActivity activity = callback.fragment;
                    // Example: "bvr002" fails both inequality tests and arrives here, then
                    // errorCode is set to 4 as for every branch.
                    ConstantMethods.showAlertDialog(activity, "", activity.getString(R.string.please_enter_valid_details), "Okay", "", 0, null);
                }
                // Set after every branch that completes, success or alert alike. It is not set on
                // the exception, non-2xx or transport-failure paths.
                callback.viewModel.getErrorCode().setValue(4);
                return;
            } catch (Exception e) {
                e.getMessage();
                // The exception is not passed on, because onError takes no argument.
                callback.onError();
                return;
            }
        }
        // A non-2xx reply skips all code checks and goes straight to onError.
        FailureCallback failureCallback = (FailureCallback) this.handler;
        new Throwable(response.message());
        failureCallback.onError();
    }
}
