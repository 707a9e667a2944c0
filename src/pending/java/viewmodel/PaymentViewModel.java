package viewmodel;

import android.content.Context;

import androidx.camera.camera2.internal.x_2;
import androidx.fragment.app.o_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.o0_2;

import app.network.callback.CallbackTargets;
import app.network.callback.HelpSupportCallback;
import app.network.callback.SendMoneyDetailCallback;
import app.network.callback.SendMoneyHistoryCallback;
import app.network.callback.SendMoneyListCallback;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.ComplainModel;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;
import com.bravevex.HelpAndSupport.model.LatestTransactionModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

import network3.ApiService;
import network3.RetrofitFactory;

/**
 * Observable results for the payment screens. Each request sets progressState to 0 before queuing,
 * and error handlers set it to 4.
 */
public final class PaymentViewModel extends o0_2{
  public c0_2<ResponseModel<HelpSupportResponse>> helpSupportResult = new c0_2<>();
  public c0_2<ResponseModel<ArrayList<ResponseSendMoney>>> sendMoneyListResult = new c0_2<>();
  public c0_2<ResponseModel<ArrayList<ResponseSendMoney>>> pendingSendMoneyList = new c0_2<>();
  public c0_2<ResponseModel<ResponseSendMoney>> sendMoneyResult = new c0_2<>();
  public c0_2<ResponseSendMoney> sendMoneyData = new c0_2<>();
  public c0_2<ResponseModel<ResponseSendMoney>> upiPayResult = new c0_2<>();
  public c0_2<ResponseModel<ArrayList<ComplainModel>>> complainListResult = new c0_2<>();
  /**
   * Codes set in this file: 0 when a request starts, 4 on error.
   */
  public c0_2<Integer> progressState = new c0_2<>();
  public CallbackTargets repository = new CallbackTargets();
  public c0_2<ResponseModel<ResponseSendMoney>> transactionResult = new c0_2<>();
  public c0_2<String> errorMessage = new c0_2<>();
  public c0_2<ResponseSendMoney> billResult = new c0_2<>();
  public c0_2<ResponseSendMoney> payeeResult = new c0_2<>();
  public c0_2<ResponseModel<ResponseSendMoney>> statusResult = new c0_2<>();
  public c0_2<ResponseModel<ResponseSendMoney>> verifyResult = new c0_2<>();

  public final void loadSendMoneyList(Context context) {
    // Progress is set before the call is queued, so observers see loading before any response.
    progressState.k(0);
    CallbackTargets.HelpSupportTarget callback = new CallbackTargets.HelpSupportTarget() {};
    // The service is created for each call from ConstantMethods.baseUrl; enqueue returns
    // immediately.
    RetrofitFactory.getClient(context, ConstantMethods.baseUrl).create(ApiService.class).fetchHelpSupportData()
        .enqueue(new HelpSupportCallback(callback));
  }
  public final void loadLatestTransaction(o_2 activity, LatestTransactionModel data) {
    progressState.k(0);
    CallbackTargets.SendMoneyListTarget callback = new CallbackTargets.SendMoneyListTarget() {
      // Failure path: progress 4, then the generic string and errorMessage are passed to x_2.u
      // with the activity.
      public final void onError() {
        progressState.k(4);
        x_2.u(activity, R.string.something_went_wrong_msg, errorMessage);
      }
    };
    // The response goes to SendMoneyListCallback, which holds the target above.
    RetrofitFactory.getClient(activity, ConstantMethods.baseUrl).create(ApiService.class).fetchLatestTransaction(data)
        .enqueue(new SendMoneyListCallback(callback));
  }

  public final void sendMoney(o_2 activity, ResponseSendMoney responseSendMoney) {
    progressState.k(0);
    // The handler keeps the activity as its context for the failure path.
    CallbackTargets.SendMoneyDetailTarget callback = new SendErrorHandler(this, activity);
    RetrofitFactory.getClient(activity, ConstantMethods.baseUrl).create(ApiService.class)
        .requestFundTransfer(responseSendMoney).enqueue(new SendMoneyDetailCallback(callback));
  }

  public final void submitComplaint(o_2 activity, ComplainModel data) {
    progressState.k(0);
    // ListErrorHandler handles failures of the complaint submission; it uses x_2.t rather than
    // x_2.u.
    CallbackTargets.SendMoneyHistoryTarget callback = new ListErrorHandler(this, activity);
    RetrofitFactory.getClient(activity, ConstantMethods.baseUrl).create(ApiService.class)
        .submitComplaintDetails(data).enqueue(new SendMoneyHistoryCallback(callback));
  }
}
