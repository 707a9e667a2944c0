/*
 * Each static helper builds a fresh API client from RetrofitFactory with the given context and
 * ConstantMethods.lastMessage, enqueues one request and reports through the handler interfaces
 * declared here. Results arrive asynchronously, after the helper has returned. Several interfaces
 * are empty. Callback classes store a handler under such a type and cast it back to its concrete
 * class to reach that class's fields.
 */
package api.callbacks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.LoginFlow.myaccounts.model.ResponseSetMpin;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.dorvoZo.model.RequestLiteRegister;
import com.bravevex.dorvoZo.model.ResponseLiteRegister;
import com.bravevex.utils.ConstantMethods;

import network3.RetrofitFactory;
import network3.YesPayApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentApi {

    /**
     * Shared by registerLite and sendMoney, so sync and zero-balance replies also arrive typed as
     * ResponseSendMoney.
     */
    public interface SendMoneyHandler {
        void onError(Throwable th);

        void onSuccess(ResponseModel<ResponseSendMoney> responseSendMoney);
    }

    public interface LiteRegisterHandler {
        void onError(Throwable th);

        void onSuccess(ResponseModel<ResponseLiteRegister> responseModel);
    }


    /**
     * Only the exact, case-sensitive action "sync" calls syncDorvoZo. Every other value calls
     * disableZeroBalance, and a null action throws before any request.
     */
    public static void registerLite(Context context, RequestLiteRegister requestLiteRegister, String action, final SendMoneyHandler handler) {
        Call<ResponseModel<ResponseSendMoney>> call;
        YesPayApi apiInterface = RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class);

        if (action.equals("sync")) {
            call = apiInterface.dorvoZoSync(requestLiteRegister);
        } else {
            call = apiInterface.disableZeroBalance(requestLiteRegister);
        }

        // The body of a 2xx reply is passed on unexamined. A non-2xx reply becomes a Throwable
        // carrying the HTTP status message.
        call.enqueue(new Callback<ResponseModel<ResponseSendMoney>>() {
            @Override
            public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
                if (response.isSuccessful()) {
                    handler.onSuccess(response.body());
                } else {
                    handler.onError(new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
                handler.onError(t);
            }
        });
    }

    /**
     * Always calls dorvoZoRegistration and leaves handling of the reply to LiteRegisterCallback.
     */
    public static void registerLiteFromFragment(FragmentActivity activity, RequestLiteRegister requestLiteRegister, final LiteRegisterHandler handler) {
        Call<ResponseModel<ResponseLiteRegister>> call;
        YesPayApi apiInterface = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class);

        call = apiInterface.dorvoZoRegistration(requestLiteRegister);
        call.enqueue(new LiteRegisterCallback(handler));
    }


    /**
     * Unlike SendMoneyCallback, this code inspects no response code, so callers get the raw
     * ResponseModel for any 2xx reply.
     */
    public static void sendMoney(Context context, RequestSendMoney request, final SendMoneyHandler handler) {
        YesPayApi api = RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class);

        api.sendMoneyNew(request).enqueue(
                new Callback<ResponseModel<ResponseSendMoney>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
                        if (response.isSuccessful()) {
                            handler.onSuccess(response.body());
                        } else {
                            handler.onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
                        handler.onError(t);
                    }
                });
    }

    /**
     * Empty. TokenCallback stores its NpciCallbackHandler under this type and casts it back.
     */
    public interface NpciTokenHandler {
    }

    /**
     * Empty. NpciKeyCallback stores its VpaRegistrationCallback under this type and casts it back.
     */
    public interface NpciKeyHandler {
    }

    /**
     * Serves as the handler type in SetMpinCallback and SetMpinFallbackCallback. onError receives
     * no cause, so HTTP and transport failures look the same to it.
     */
    public interface SetMpinHandler {
        void onError();

        void onSuccess(ResponseModel<ResponseSetMpin> responseModel);
    }

    public interface PublicKeyHandler {
    }

    public interface MpinHandler {
    }

    public interface AadharLockHandler {
    }

    /**
     * Serves as the field type in BillersCallback and SendMoneyCallback; SendMoneyCallback casts
     * it back to FailureCallback.
     */
    public interface BillPayHandler {
        void onError();
    }

    public interface ElectricityBillersHandler {
    }
}
