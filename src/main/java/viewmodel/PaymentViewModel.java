/*
 * Holds LiveData fields for request results, progress state and error text, and starts the network
 * requests. Each request method sets progressState to VISIBLE, builds a YesPayApi from
 * RetrofitFactory with the caller's context and ConstantMethods.lastMessage, and enqueues the
 * call. The callback it passes wraps either this view model or an error handler bound to it. The
 * failure paths shown set progressState back to INVISIBLE and pass a generic string together with
 * errorMessage to UiHelpers. MutableLiveData.setValue must run on the main thread, so these
 * methods must be called from it.
 */
package viewmodel;

import android.view.View;
import android.content.Context;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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

import network3.YesPayApi;
import network3.RetrofitFactory;

public final class PaymentViewModel extends ViewModel{
  public MutableLiveData<ResponseModel<HelpSupportResponse>> helpSupportResult = new MutableLiveData<>();
  public MutableLiveData<ResponseModel<ArrayList<ResponseSendMoney>>> sendMoneyListResult = new MutableLiveData<>();
  public MutableLiveData<ResponseModel<ArrayList<ResponseSendMoney>>> pendingSendMoneyList = new MutableLiveData<>();
  public MutableLiveData<ResponseModel<ResponseSendMoney>> sendMoneyResult = new MutableLiveData<>();
  public MutableLiveData<ResponseSendMoney> sendMoneyData = new MutableLiveData<>();
  public MutableLiveData<ResponseModel<ResponseSendMoney>> upiPayResult = new MutableLiveData<>();
  public MutableLiveData<ResponseModel<ArrayList<ComplainModel>>> complainListResult = new MutableLiveData<>();
  /**
   * Holds a View visibility constant: VISIBLE when any request here starts, and INVISIBLE from the
   * failure handlers.
   */
  public MutableLiveData<Integer> progressState = new MutableLiveData<>();
  public CallbackTargets repository = new CallbackTargets();
  public MutableLiveData<ResponseModel<ResponseSendMoney>> transactionResult = new MutableLiveData<>();
  /**
   * Passed to UiHelpers together with the generic error string whenever a request fails.
   */
  public MutableLiveData<String> errorMessage = new MutableLiveData<>();
  public MutableLiveData<ResponseSendMoney> billResult = new MutableLiveData<>();
  public MutableLiveData<ResponseSendMoney> payeeResult = new MutableLiveData<>();
  public MutableLiveData<ResponseModel<ResponseSendMoney>> statusResult = new MutableLiveData<>();
  public MutableLiveData<ResponseModel<ResponseSendMoney>> verifyResult = new MutableLiveData<>();

  /**
   * Calls getHelpDetail, and HelpSupportCallback receives this view model itself rather than a
   * separate error handler.
   */
  public final void loadSendMoneyList(Context context) {
    progressState.setValue(View.VISIBLE);
    // The service is created for each call from ConstantMethods.lastMessage; enqueue returns
    // immediately.
    RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class).getHelpDetail()
        .enqueue(new HelpSupportCallback(this));
  }
  public final void loadLatestTransaction(FragmentActivity activity, LatestTransactionModel data) {
    progressState.setValue(View.VISIBLE);
    // Failure path: progress 4, then the generic string and errorMessage are passed to UiHelpers.setStringFor
    // with the activity.
    Runnable onError = () -> {
      progressState.setValue(View.INVISIBLE);
      UiHelpers.setStringFor(activity, R.string.something_went_wrong_msg, errorMessage);
    };
    // SendMoneyListCallback receives both this view model and the failure Runnable, and the
    // LatestTransactionModel is sent as given.
    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getLatestSevenTransactions(data)
        .enqueue(new SendMoneyListCallback(this, onError));
  }

  public final void sendMoney(FragmentActivity activity, ResponseSendMoney responseSendMoney) {
    progressState.setValue(View.VISIBLE);
    // A new handler is made for each call, binding this view model to the calling activity.
    SendErrorHandler callback = new SendErrorHandler(this, activity);
    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
        .getTransactionStatus(responseSendMoney).enqueue(new SendMoneyDetailCallback(callback));
  }

  public final void submitComplaint(FragmentActivity activity, ComplainModel data) {
    progressState.setValue(View.VISIBLE);
    // ListErrorHandler handles failures of the complaint submission; it uses UiHelpers.setString rather than
    // UiHelpers.setStringFor.
    ListErrorHandler callback = new ListErrorHandler(this, activity);
    // Sends the ComplainModel to getAllComplaints, and SendMoneyHistoryCallback receives the
    // handler built above.
    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
        .getAllComplaints(data).enqueue(new SendMoneyHistoryCallback(callback));
  }
}
