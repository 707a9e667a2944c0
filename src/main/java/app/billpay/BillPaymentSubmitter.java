/*
 * Builds a register-intent request for a bill, recharge, template or gift-voucher payment and,
 * when it succeeds, opens the UPI pay-amount screen from whichever calling screen was supplied.
 * The constructor only stores the caller's context. submitPayment reads those fields to build a
 * JSON body, shows a progress dialog and sends the request asynchronously through a Retrofit
 * client made for the base URL held in ConstantMethods.lastMessage. The response callback fills
 * billerData's bill details and the payee's VPA and MCC before navigating, so the caller's objects
 * are changed. Each failure path hides the dialog and shows a toast or a confirm dialog.
 */
package app.billpay;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.Billpayments.ElectricityBills.view.EnterFetchBillDetailsActivity;
import com.bravevex.Billpayments.ElectricityBills.view.EnterFetchBillDetailsToUpiPayAmountArgs;
import com.bravevex.Billpayments.ElectricityBills.view.FetchBillFragment;
import com.bravevex.Billpayments.ElectricityBills.view.FetchBillToUpiPayAmountArgs;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftVoucher.view.ActionGiftVoucherMakeFragmentToUpiPayAmountFragment;
import com.bravevex.giftVoucher.view.GiftVoucherMakeFragment;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.giftcard.view.TemplateFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import giftcard.ui.TemplateToUpiPayAmountAction;

import network3.RetrofitFactory;
import network3.YesPayApi;

import app.recharge.ui.RechargeChatToUpiPayAmountAction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BillPaymentSubmitter {

    /**
     * All fields are public and mutable. submitPayment reads them when called, and the callback
     * reads them again when the reply arrives, so a change made in between affects what is written
     * and where navigation goes.
     */
    public FragmentActivity activity;
    /**
     * Of the five screen references, onResponse navigates from the first non-null one, in the
     * order fetch bill, enter bill details, recharge chat, template, gift voucher. If all five are
     * null, a successful reply updates the models but opens nothing.
     */
    public RechargeChatFragment rechargeFragment;
    public FetchBillFragment fetchBillFragment;
    public EnterFetchBillDetailsActivity enterBillActivity;
    /**
     * billerResponse supplies the fallback amount. On success it also supplies the name, bill
     * number, bill date and due date copied into the bill details, so the success path needs it
     * non-null.
     */
    public BillerResponse billerResponse;
    public String amount;
    /**
     * On success the payee is written (VPA, MCC and, for some screens, the allowed-credit-card
     * flag) and then passed on to the next screen.
     */
    public ResponseSavePayee payee;
    public TemplateFragment templateFragment;
    public BillerData billerData;
    public GiftVoucherMakeFragment giftVoucherFragment;
    /**
     * Compared case-insensitively with "bbpsGiftVoucher". That value adds the voucher fields to
     * the request and makes rejected replies show confirm dialogs.
     */
    public String serviceType;
    public DialogManager progressHandler;

    public BillPaymentSubmitter(FragmentActivity activity,
                                RechargeChatFragment rechargeFragment,
                                FetchBillFragment fetchBillFragment,
                                EnterFetchBillDetailsActivity enterBillActivity,
                                BillerResponse billerResponse,
                                String amount,
                                ResponseSavePayee payee,
                                TemplateFragment templateFragment,
                                GiftVoucherMakeFragment giftVoucherFragment,
                                BillerData billerData,
                                String serviceType,
                                DialogManager progressHandler) {
        this.activity = activity;
        this.rechargeFragment = rechargeFragment;
        this.fetchBillFragment = fetchBillFragment;
        this.enterBillActivity = enterBillActivity;
        this.billerResponse = billerResponse;
        this.amount = amount;
        this.payee = payee;
        this.templateFragment = templateFragment;
        this.billerData = billerData;
        this.giftVoucherFragment = giftVoucherFragment;
        this.serviceType = serviceType;
        this.progressHandler = progressHandler;
    }

    /**
     * Returns as soon as the call is enqueued; the result arrives later in the callback. Any
     * exception while building or sending the request, such as a null amount at the isEmpty-style
     * check below, is caught at the end, which hides the dialog and shows the generic toast.
     */
    public final void submitPayment() {
        try {
            // Shows the progress dialog with mode 0. Each exit path below calls the same helper
            // with 8.
            Utility.toggleProgressDialog(this.progressHandler, this.activity, 0);
            JsonObject obj = new JsonObject();

            // A non-empty caller amount takes precedence over the biller's amount. Example: biller
            // amount " 450 " with amount "" sends "450", while amount "500" sends "500". With
            // neither, the initial value is sent.
            String finalPrice = "";

            if (this.billerResponse != null && this.billerResponse.getAmount() != null) {
                finalPrice = this.billerResponse.getAmount().trim();
            }

            if (!amount.equals(""))
                finalPrice = amount.replaceAll("", "").trim();

            obj.addProperty("amount", finalPrice);
            // Missing optional values go through Gson's addProperty as null, so the key is still
            // present as JSON null rather than left out. payeeName is filled only when the payee
            // has both a channel type and a registered bank name.
            obj.addProperty("serviceName", (this.billerData != null && this.billerData.getServiceName() != null) ? this.billerData.getServiceName() : null);
            obj.addProperty("payeeName", (this.payee != null && this.payee.getChannelType() != null && this.payee.getRegisteredBankName() != null) ? this.payee.getRegisteredBankName() : null);

            obj.addProperty("channelType", (this.payee != null && this.payee.getChannelType() != null) ? this.payee.getChannelType() : null);
            obj.addProperty("rewardsAmount", (this.billerData != null && this.billerData.getRewardsAmount() != null) ? this.billerData.getRewardsAmount() : null);
            obj.addProperty("loyaltyPointsToBeRedeemed", (this.billerData != null && this.billerData.getLoyaltyPointsToBeRedeemed() != null) ? this.billerData.getLoyaltyPointsToBeRedeemed() : null);

            // Only gift-voucher requests carry denomination, quantity and mappingId, the last
            // taken from getBlrId.
            if (this.serviceType != null && this.serviceType.equalsIgnoreCase("bbpsGiftVoucher")) {
                obj.addProperty("denomination", (this.billerData != null) ? this.billerData.getDenominations() : null);
                obj.addProperty("quantity", (this.billerData != null) ? this.billerData.getQuantity() : null);
                obj.addProperty("mappingId", (this.billerData != null) ? this.billerData.getBlrId() : null);
            }

            String baseUrl = ConstantMethods.lastMessage;
            // A new Retrofit client is built on every submission for the current base URL, so a
            // changed ConstantMethods.lastMessage takes effect on the next call.
            YesPayApi yesPayApi = RetrofitFactory.createRetrofit(this.activity, baseUrl).create(YesPayApi.class);
            Call<ResponseModel<RegisterIntentResponse>> register = yesPayApi.getRegisterIntentData(obj);
            register.enqueue(new Callback<ResponseModel<RegisterIntentResponse>>() {
                @Override
                public void onResponse(Call<ResponseModel<RegisterIntentResponse>> call, Response<ResponseModel<RegisterIntentResponse>> response) {
                    try {
                        // The dialog is hidden before the body is read. A null body or a null
                        // status throws inside this try and ends in the generic toast through the
                        // catch below.
                        Utility.toggleProgressDialog(progressHandler, activity, 8);
                        if (response.body().getResponseStatus().equals("SUCCESS")) {
                            RegisterIntentResponse resp = response.body().getResponseBody();
                            // The bill details combine the server's amount with the biller's
                            // customer name, bill number and dates. billerData, billerResponse and
                            // payee must be non-null here, or the catch reports a generic failure.
                            BillerData.BillDetails billDetails = new BillerData.BillDetails();
                            billDetails.setAmount(resp.getAmount());
                            billDetails.setBillerName(billerResponse.getCustomerName());
                            billDetails.setConsumerNumber(billerResponse.getBillNumber());
                            billDetails.setBillDate(billerResponse.getBillDate());
                            billDetails.setDueDate(billerResponse.getDueDate());
                            billerData.setBillDetails(billDetails);
                            // When seller info is absent, the VPA and MCC are set to empty strings
                            // instead of keeping their previous values.
                            payee.setVpa(resp.getSellerInfo() != null ? resp.getSellerInfo().getVpa() : "");
                            payee.setMcc(resp.getSellerInfo() != null ? resp.getSellerInfo().getMcc() : "");

                            if (fetchBillFragment != null) {
                                NavHostFragment.findNavController(fetchBillFragment).navigate(new FetchBillToUpiPayAmountArgs(payee, resp, billerResponse, billerData));
                            } else if (enterBillActivity != null) {
                                NavHostFragment.findNavController(enterBillActivity).navigate(new EnterFetchBillDetailsToUpiPayAmountArgs(payee, resp, billerResponse, billerData));
                            } else if (rechargeFragment != null) {
                                // The allowed-credit-card flag is set to true for recharge and
                                // gift-voucher payments and to false for templates. The two
                                // bill-fetch paths leave whatever value the payee already held.
                                payee.setAllowedCc(Boolean.TRUE);
                                NavHostFragment.findNavController(rechargeFragment).navigate(new RechargeChatToUpiPayAmountAction(payee, resp, billerData));
                            } else if (templateFragment != null) {
                                payee.setAllowedCc(Boolean.FALSE);
                                NavHostFragment.findNavController(templateFragment).navigate(new TemplateToUpiPayAmountAction(payee, resp, billerResponse, billerData));
                            } else if (giftVoucherFragment != null) {
                                payee.setAllowedCc(Boolean.TRUE);
                                NavHostFragment.findNavController(giftVoucherFragment).navigate(new ActionGiftVoucherMakeFragmentToUpiPayAmountFragment(payee, resp, billerResponse, billerData));
                            }
                        } else {
                            // For a rejected reply on a gift-voucher service type, a matching
                            // response code opens a confirm dialog with a single Okay button
                            // instead of the toast. Any other code or service type shows the
                            // generic toast.
                            if (response.body().getResponseCode().equals("")) {
                                if (serviceType != null && serviceType.equalsIgnoreCase("bbpsGiftVoucher")) {
                                    ConstantMethods.showConfirmDialog(activity, activity.getString(R.string.technical_issue1), activity.getString(R.string.We_are_facing_some_issues_and_are_unable_to_process_this_payment_Please_try_again_after_some_time), "Okay", "", 0, null);
                                } else {
                                    Toast.makeText(activity, "something went wrong try after some time", Toast.LENGTH_SHORT).show();
                                }
                            } else if (response.body().getResponseCode().equals("")) {
                                if (serviceType != null && serviceType.equalsIgnoreCase("bbpsGiftVoucher")) {
                                    ConstantMethods.showConfirmDialog(activity, activity.getString(R.string.service_unreachable), activity.getString(R.string.something_went_wrong_msg), activity.getString(R.string.okay), "", 0, null);
                                } else {
                                    Toast.makeText(activity, "something went wrong try after some time", Toast.LENGTH_SHORT).show();
                                }
                            } else
                                Toast.makeText(activity, "something went wrong try after some time", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                        Utility.toggleProgressDialog(progressHandler, activity, 8);
                        Toast.makeText(activity, "something went wrong try after some time", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel<RegisterIntentResponse>> call, Throwable t) {
                    // Network and response-conversion failures land here. The toast is shown and
                    // the dialog hidden, and billerData and payee are left untouched.
                    Toast.makeText(activity, "something went wrong try after some time", Toast.LENGTH_SHORT).show();
                    Utility.toggleProgressDialog(progressHandler, activity, 8);
                }
            });

        } catch (Exception exx) {
            // Reached only for exceptions thrown synchronously while building or enqueueing the
            // request; errors in the reply are handled inside the callback.
            Utility.toggleProgressDialog(progressHandler, activity, 8);
            Toast.makeText(activity, "something went wrong try after some time", Toast.LENGTH_SHORT).show();
            exx.getMessage();
        }
    }
}
