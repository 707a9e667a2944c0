package app.payee.viewmodel;

import androidx.fragment.app.o_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.o0_2;

import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.payupi.model.handleList;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import network.ApiService;
import network3.RetrofitFactory;
import repository.PayeeRepository;
import repository.SavePayeeResponseHandler;
import repository.SearchPayeesResponseHandler;
import repository.UpiHandlesResponseHandler;

/**
 * Each request reports through its own holder field. On any failure that field receives null
 * rather than keeping its last value, so observers must treat null as a failed call.
 */
public class PayeeViewModel extends o0_2 {
    // Visibility of the progress indicator: 0 while a request runs, 4 once it has finished
    public c0_2<Integer> progressStatus = new c0_2<>();
    public c0_2<String> errorMessage = new c0_2<>();
    public c0_2<ArrayList<handleList>> vpaList = new c0_2<>();
    public c0_2<ResponseModel<ResponseSavePayee>> verifyResult = new c0_2<>();
    public c0_2<ResponseModel<ResponseSavePayee>> saveResult = new c0_2<>();
    public c0_2<ResponseModel<ArrayList<ResponseSavePayee>>> payeeListResult = new c0_2<>();
    public PayeeRepository repository = new PayeeRepository();

    /**
     * Does not touch progressStatus; only the save and verify calls toggle it.
     */
    public void loadPayees(final o_2 activity) {
        PayeeRepository.UpiHandlesCallback callback = new PayeeRepository.UpiHandlesCallback() {
            @Override
            public void onSuccess(ArrayList<handleList> handles) {
                vpaList.k(handles);
            }

            @Override
            public void onFailure(Throwable e) {
                vpaList.k(null);
            }
        };
        RetrofitFactory.getClient(activity, ConstantMethods.baseUrl).create(ApiService.class).getUpiHandles()
                .enqueue(new UpiHandlesResponseHandler(callback));
    }

    public void searchPayees(final o_2 activity, String query, String type) {
        PayeeRepository.SearchPayeesCallback callback = new PayeeRepository.SearchPayeesCallback() {
            @Override
            public void onSuccess(ResponseModel<ArrayList<ResponseSavePayee>> model) {
                payeeListResult.k(model);
            }

            @Override
            public void onFailure(Throwable e) {
                payeeListResult.k(null);
            }
        };
        ApiService api = RetrofitFactory.getClient(activity, ConstantMethods.baseUrl).create(ApiService.class);
        // Gson adds a null query or type as JSON null instead of skipping the property.
        JsonObject body = new JsonObject();
        try {
            body.addProperty("query", query);
            body.addProperty("type", type);
        } catch (Exception e) {
            e.getMessage();
        }
        api.searchPayees(body).enqueue(new SearchPayeesResponseHandler(callback));
    }

    public void savePayee(final o_2 activity, ResponseSavePayee saveRequest) {
        // Set before the request starts. Both callbacks set 4 after posting the result, so every
        // save ends with the indicator hidden, whether it succeeds or fails.
        progressStatus.k(0);
        PayeeRepository.SavePayeeCallback callback = new PayeeRepository.SavePayeeCallback() {
            @Override
            public void onSuccess(ResponseModel<ResponseSavePayee> model) {
                saveResult.k(model);
                progressStatus.k(4);
            }

            @Override
            public void onFailure(Throwable e) {
                saveResult.k(null);
                progressStatus.k(4);
            }
        };
        RetrofitFactory.getClient(activity, ConstantMethods.baseUrl).create(ApiService.class).savePayee(saveRequest)
                .enqueue(new SavePayeeResponseHandler(callback));
    }

    public void verifyVpa(final o_2 activity, RequestVerifyVpa requestVerifyVpa) {
        progressStatus.k(0);
        PayeeRepository.VerifyVpaCallback callback = new PayeeRepository.VerifyVpaCallback() {
            @Override
            public void onSuccess(ResponseModel<ResponseSavePayee> model) {
                verifyResult.k(model);
                progressStatus.k(4);
            }

            @Override
            public void onFailure(Throwable e) {
                // Only verifyVpa posts errorMessage. A timeout posts the literal
                // "timeOutException" instead of display text, so an observer must check for it
                // before showing the message. Any other failure posts the localized generic
                // message.
                verifyResult.k(null);
                if (e instanceof SocketTimeoutException) {
                    errorMessage.k("timeOutException");
                } else {
                    errorMessage.k(activity.getString(R.string.something_went_wrong_msg));
                }
                progressStatus.k(4);
            }
        };
        // Unlike the other calls, this request goes through PayeeRepository.verifyVpa, which
        // receives the activity and the callback.
        PayeeRepository.verifyVpa(activity, requestVerifyVpa, callback);
    }
}
