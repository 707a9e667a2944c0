package app.recharge;

import androidx.camera.camera2.internal.x_2;
import androidx.fragment.app.o_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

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

/**
 * Holds recharge screen state as live data. loadingState is 0 while a request runs and 4 when
 * idle.
 */
public final class RechargeViewModel extends ViewModel {

    public c0_2<Integer> loadingState = new c0_2<>();
    {
        // The instance initializer runs before the constructor body, so loadingState already holds
        // 4 when the other fields are created.
        this.loadingState.k(4);
    }
    public c0_2<PlanDetailsModule> planDetails;
    public c0_2<ResponseModel<ValidateRechargeResponse>> validateResult;
    public c0_2<String> errorMessage;
    public c0_2<ResponseModel<YesPayCoinDetails>> coinDetails;

    public ResponseListeners repository;

    public RechargeViewModel() {
        new c0_2<>();
        this.planDetails = new c0_2<>();
        this.validateResult = new c0_2<>();
        this.errorMessage = new c0_2<>();
        this.repository = new ResponseListeners();
        this.coinDetails = new c0_2<>();
    }

    /**
     * Fetches coin details. The anonymous listener overrides only onError, which clears loading
     * and posts the generic error message.
     */
    public void checkPendingRecharge(o_2 activity) {
        this.loadingState.k(0);

        ResponseListeners.CoinDetailsListener listener = new ResponseListeners.CoinDetailsListener() {
            @Override
            public void onError() {
                RechargeViewModel.this.loadingState.k(4);
                c0_2<String> errorMessage = RechargeViewModel.this.errorMessage;
                x_2.u(activity, R.string.something_went_wrong_msg, errorMessage);
            }
        };
        // A new Retrofit instance is built on every call.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.baseUrl)
                .create(YesPayApi.class)
                .getYesPayCoinDetails()
                .enqueue(new CoinDetailsCallback(listener));
    }
    public void requestRecharge(o_2 activity, String operator, String circle, String number) {
        try {
            // Loading is set before the request is built. PlanDetailsCallback resets it to 4 on
            // both response and failure.
            this.loadingState.k(0);
            MobileRechargeRequest request = new MobileRechargeRequest();
            request.setOperator(operator);
            request.setCircle(circle);
            request.setNumber(number);
            // Any exception while building or enqueuing the request publishes null plan details in
            // the catch block below.
            Retrofit retrofit = RetrofitFactory.createRetrofit(activity, ConstantMethods.baseUrl);
            retrofit
                    .create(YesPayApi.class)
                    .getCustomerRechargePlans(request)
                    .enqueue(new PlanDetailsCallback(RechargeViewModel.this));
        } catch (Exception e) {
            e.getMessage();
            e.getMessage();
            this.planDetails.k(null);
        }
    }

}
