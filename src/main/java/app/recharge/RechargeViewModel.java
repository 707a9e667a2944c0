/*
 * Holds the recharge screen's state as LiveData and starts two network requests: requestRecharge
 * fetches recharge plans and checkPendingRecharge fetches coin details. Both set loadingState to 0
 * before enqueueing, and their callbacks set it back to 4 and fill the other fields.
 * ValidateRechargeCallback writes validateResult. Retrofit instances come from RetrofitFactory
 * with ConstantMethods.lastMessage.
 */
package app.recharge;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import callbacks.CoinDetailsCallback;
import callbacks.ResponseListeners;

import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.model.MobileRechargeRequest;
import com.bravevex.MobileRecharge.model.PlanDetailsModule;
import com.bravevex.MobileRecharge.model.ValidateRechargeResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.myRewards.model.YesPayCoinDetails;
import com.bravevex.utils.ConstantMethods;

import network3.RetrofitFactory;
import network3.YesPayApi;

import retrofit2.Retrofit;

public final class RechargeViewModel extends ViewModel {

    /**
     * 0 is set when a request starts and 4 when it finishes or fails. The instance initializer
     * below runs before the constructor body, so observers first see 4.
     */
    public MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    {
        this.loadingState.setValue(4);
    }
    public MutableLiveData<PlanDetailsModule> planDetails;
    /**
     * Set by ValidateRechargeCallback; on error it holds a ResponseModel whose code is BP000.
     */
    public MutableLiveData<ResponseModel<ValidateRechargeResponse>> validateResult;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<ResponseModel<YesPayCoinDetails>> coinDetails;

    public ResponseListeners repository;

    public RechargeViewModel() {
        new MutableLiveData<>();
        this.planDetails = new MutableLiveData<>();
        this.validateResult = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.repository = new ResponseListeners();
        this.coinDetails = new MutableLiveData<>();
    }

    /**
     * Fetches coin details. A CoinDetailsHandler receives the outcome; its onError clears loading
     * and posts the generic error message.
     */
    public void checkPendingRecharge(FragmentActivity activity) {
        // LiveData.setValue must run on the main thread, so this method must be called there too.
        this.loadingState.setValue(0);

        CoinDetailsHandler listener = new CoinDetailsHandler(this, activity);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage)
                .create(YesPayApi.class)
                .getCoinDetails()
                .enqueue(new CoinDetailsCallback(listener));
    }
    /**
     * Builds a plan request from operator, circle and number and enqueues it with
     * PlanDetailsCallback, which clears loading and sets planDetails or errorMessage.
     */
    public void requestRecharge(FragmentActivity activity, String operator, String circle, String number) {
        try {
            this.loadingState.setValue(0);
            MobileRechargeRequest request = new MobileRechargeRequest();
            request.setOperator(operator);
            request.setCircle(circle);
            request.setNumber(number);
            Retrofit retrofit = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage);
            retrofit
                    .create(YesPayApi.class)
                    .getRechargePlans(request)
                    .enqueue(new PlanDetailsCallback(RechargeViewModel.this));
        } catch (Exception e) {
            e.getMessage();
            e.getMessage();
            this.planDetails.setValue(null);
        }
    }

    /**
     * Receives the coin details outcome for one request: CoinDetailsCallback fills the view model
     * on success; onError clears loading and posts the generic error message.
     */
    public static final class CoinDetailsHandler implements ResponseListeners.CoinDetailsListener {
        public final RechargeViewModel viewModel;
        /**
         * The activity is kept only to resolve the error string resource in onError.
         */
        public final FragmentActivity context;

        public CoinDetailsHandler(RechargeViewModel viewModel, FragmentActivity context) {
            this.viewModel = viewModel;
            this.context = context;
        }

        @Override
        public void onError() {
            viewModel.loadingState.setValue(4);
            UiHelpers.setStringFor(context, R.string.something_went_wrong_msg, viewModel.errorMessage);
        }
    }
}
