/*
 * Receives the result of the NpciCLFunctions transaction started by
 * CollectRequestAmountFragment.onProceed and turns it into a mandate approval request. A result
 * carrying the "mandate" token shows progress and posts an APPROVE request through the Retrofit
 * API. SendMoneyResponseCallback receives the reply. Errors other than a user abort are shown as a
 * toast.
 */
package app.payment.flow;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;

import network3.RetrofitFactory;
import network3.YesPayApi;

public final class MandateApproveCallback2 implements NpciCLFunctions.ResultCallback2 {
    public final FragmentActivity activity;
    public final CollectRequestAmountFragment fragment;

    public MandateApproveCallback2(CollectRequestAmountFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override // com.bravevex.utils.NpciCLFunctions.ResultCallback2
    public final void onResult(NpciCLFunctions.CLResult clResult) {
        // Only results with the "mandate" token passed to startTransaction are handled; any other
        // token is ignored without feedback.
        if (clResult.token.equalsIgnoreCase("mandate")) {
            CollectRequestAmountFragment collectRequestAmountFragment = fragment;
            // The result's response field holds the credential block, and its signature field is
            // used as the mandate request id.
            String credBlock = clResult.response;
            FragmentActivity fragmentActivity = activity;
            String mandateRequestId = clResult.signature;
            collectRequestAmountFragment.progressVisibility.setValue(View.VISIBLE);
            RequestApproveDecline requestApproveDecline = new RequestApproveDecline();
            // Reads the bank account id from the fragment's selectedAccount, which onProceed fills
            // in before it starts the transaction.
            requestApproveDecline.setBankAccountUniqueId(collectRequestAmountFragment.selectedAccount.getAccount().getBankAccountUniqueId());
            requestApproveDecline.setMandateRequestId(mandateRequestId);
            requestApproveDecline.setNotificationType(collectRequestAmountFragment.collectRequest.getNotificationType());
            requestApproveDecline.setRequestType("APPROVE");
            requestApproveDecline.setCollectType("MANDATE");
            requestApproveDecline.setCredBlock(credBlock);
            requestApproveDecline.setChannelType("MANDATE");
            // Retrofit's enqueue runs the call asynchronously, and the reply is passed through
            // ResultCallbackAdapter to SendMoneyResponseCallback.
            RetrofitFactory.createRetrofit(fragmentActivity, ConstantMethods.lastMessage).create(YesPayApi.class).isApprove(requestApproveDecline).enqueue(new api.ActionHandler.ResultCallbackAdapter(new SendMoneyResponseCallback(collectRequestAmountFragment, fragmentActivity)));
        }
    }

    @Override // com.bravevex.utils.NpciCLFunctions.ResultCallback2
    public final void onError(String error, String detail) {
        // A user abort closes without any message; every other error code is shown as a short
        // toast.
        if (error.equals("USER_ABORTED")) {
            return;
        }
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
