/*
 * Reports a send-money reply to a NotificationViewModel: it hides the progress indicator and posts
 * the response to declineResponse, or posts null when the call failed.
 */
package app.notification;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import api.ActionHandler;

public final class SendMoneyCallback implements ActionHandler.ResultCallback{
    public final NotificationViewModel viewModel;

    public SendMoneyCallback(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSendMoney> response) {
        // Exceptions from setValue or its observers are caught and dropped here.
        try {
            viewModel.progressState.setValue(View.INVISIBLE);
            viewModel.declineResponse.setValue(response);
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public void onFailure(Throwable t) {

        viewModel.progressState.setValue(View.INVISIBLE);
        viewModel.declineResponse.setValue(null);
    }
}
