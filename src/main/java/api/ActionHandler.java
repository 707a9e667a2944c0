package api;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.SendMoney.TransactionDetails.model.RequestCommonMandate;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestCreateMandate;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import network3.RetrofitFactory;
import network3.YesPayApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the mandate requests (create, update/revoke) and hands each reply to a listener; its inner
 * types are the listeners the payment, notification and mandate screens implement.
 */
public final class ActionHandler {

    /** Reply of a mandate or payment request; onError for network failures. */
    public interface ResponseListener {
        void onSuccess(ResponseModel<ResponseSendMoney> responseModel);

        void onError(Throwable throwable);
    }

    /** Reply of a payment or collect request; onFailure for network failures. */
    public interface ResultCallback {
        void onSuccess(ResponseModel<ResponseSendMoney> response);

        void onFailure(Throwable t);
    }

    /** Receives the notification-status reply; no callbacks. */
    public interface ClickCallback {
    }

    /** Receives the notification list reply; no callbacks. */
    public interface ActionListener {
    }

    public final void createMandate(FragmentActivity activity, RequestCreateMandate request, ResponseListener listener) {
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .createMandate(request).enqueue(new ListenerCallback(listener));
    }

    public final void requestRevoke(FragmentActivity activity, RequestCommonMandate request, ResponseListener listener) {
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .updateMandate(request).enqueue(new ListenerCallback(listener));
    }

    /** Hands a Retrofit reply to a ResponseListener. */
    public static final class ListenerCallback implements Callback<ResponseModel<ResponseSendMoney>> {
        final ResponseListener listener;

        public ListenerCallback(ResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
            if (response.isSuccessful() && response.body() != null) {
                listener.onSuccess(response.body());
            } else {
                listener.onError(new Throwable(response.message()));
            }
        }

        @Override
        public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
            listener.onError(t);
        }
    }

    /** Hands a Retrofit reply to a ResultCallback. */
    public static final class ResultCallbackAdapter implements Callback<ResponseModel<ResponseSendMoney>> {
        final ResultCallback callback;

        public ResultCallbackAdapter(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
            if (response.isSuccessful() && response.body() != null) {
                callback.onSuccess(response.body());
            } else {
                callback.onFailure(new Throwable(response.message()));
            }
        }

        @Override
        public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
            callback.onFailure(t);
        }
    }
}
