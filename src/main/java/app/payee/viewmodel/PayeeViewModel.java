/*
 * Publishes the results of payee network calls to the UI through LiveData: fetching UPI handles,
 * searching payees, saving a payee and verifying a VPA. Each public method wraps a repository
 * callback interface in an anonymous class that writes the outcome into one LiveData field, with
 * null on failure, and then queues an asynchronous request. Save and verify also show
 * progressStatus before the call and hide it in both callback branches. Verify also fills
 * errorMessage when it fails. Because setValue is used, callbacks must be delivered on the main
 * thread.
 */
package app.payee.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.payupi.model.handleList;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import network3.YesPayApi;
import network3.RetrofitFactory;
import repository.PayeeRepository;
import repository.SavePayeeResponseHandler;
import repository.SearchPayeesResponseHandler;
import repository.UpiHandlesResponseHandler;

public class PayeeViewModel extends ViewModel {
    // Visibility of the progress indicator: 0 while a request runs, 4 once it has finished
    public MutableLiveData<Integer> progressStatus = new MutableLiveData<>();
    /**
     * Only verifyVpa's failure path sets this. It holds either the literal "timeOutException" or a
     * localized string, so observers must compare against that literal to detect a timeout.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * A null value here means the handles request failed. Any list, even an empty one, came from
     * onSuccess.
     */
    public MutableLiveData<ArrayList<handleList>> vpaList = new MutableLiveData<>();
    /**
     * A null in this field or in the two result fields below marks a failed call, so observers
     * must null-check before reading the model.
     */
    public MutableLiveData<ResponseModel<ResponseSavePayee>> verifyResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ResponseSavePayee>> saveResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ArrayList<ResponseSavePayee>>> payeeListResult = new MutableLiveData<>();
    public PayeeRepository repository = new PayeeRepository();

    /**
     * Builds a fresh Retrofit instance on each call and queues getHandles. It never touches
     * progressStatus, so no progress indicator appears for this request.
     */
    public void loadPayees(final FragmentActivity activity) {
        PayeeRepository.UpiHandlesCallback callback = new PayeeRepository.UpiHandlesCallback() {
            @Override
            public void onSuccess(ArrayList<handleList> handles) {
                vpaList.setValue(handles);
            }

            @Override
            public void onFailure(Throwable e) {
                vpaList.setValue(null);
            }
        };
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getHandles()
                .enqueue(new UpiHandlesResponseHandler(callback));
    }

    /**
     * Sends a JSON body with exactly the keys "query" and "type" through getMoneyTransfer. Gson
     * stores a null argument as JsonNull, so the key is still sent.
     */
    public void searchPayees(final FragmentActivity activity, String query, String type) {
        PayeeRepository.SearchPayeesCallback callback = new PayeeRepository.SearchPayeesCallback() {
            @Override
            public void onSuccess(ResponseModel<ArrayList<ResponseSavePayee>> model) {
                payeeListResult.setValue(model);
            }

            @Override
            public void onFailure(Throwable e) {
                payeeListResult.setValue(null);
            }
        };
        YesPayApi api = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class);
        JsonObject body = new JsonObject();
        try {
            body.addProperty("query", query);
            body.addProperty("type", type);
        } catch (Exception e) {
            e.getMessage();
        }
        api.getMoneyTransfer(body).enqueue(new SearchPayeesResponseHandler(callback));
    }

    public void savePayee(final FragmentActivity activity, ResponseSavePayee saveRequest) {
        // Set before the request is queued and cleared only inside the two callback branches, so a
        // callback that never fires leaves the indicator visible.
        progressStatus.setValue(View.VISIBLE);
        PayeeRepository.SavePayeeCallback callback = new PayeeRepository.SavePayeeCallback() {
            @Override
            public void onSuccess(ResponseModel<ResponseSavePayee> model) {
                saveResult.setValue(model);
                progressStatus.setValue(View.INVISIBLE);
            }

            @Override
            public void onFailure(Throwable e) {
                saveResult.setValue(null);
                progressStatus.setValue(View.INVISIBLE);
            }
        };
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).savePayee(saveRequest)
                .enqueue(new SavePayeeResponseHandler(callback));
    }

    /**
     * Delegates the request to the static PayeeRepository.verifyVpa instead of building Retrofit
     * here as the other methods do.
     */
    public void verifyVpa(final FragmentActivity activity, RequestVerifyVpa requestVerifyVpa) {
        progressStatus.setValue(View.VISIBLE);
        PayeeRepository.VerifyVpaCallback callback = new PayeeRepository.VerifyVpaCallback() {
            @Override
            public void onSuccess(ResponseModel<ResponseSavePayee> model) {
                verifyResult.setValue(model);
                progressStatus.setValue(View.INVISIBLE);
            }

            @Override
            public void onFailure(Throwable e) {
                // setValue notifies active observers immediately. An observer of verifyResult
                // therefore sees the null before errorMessage changes.
                verifyResult.setValue(null);
                // Only SocketTimeoutException gets the distinct marker. Any other Throwable,
                // including other I/O errors, maps to the localized generic message.
                if (e instanceof SocketTimeoutException) {
                    errorMessage.setValue("timeOutException");
                } else {
                    errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
                }
                progressStatus.setValue(View.INVISIBLE);
            }
        };
        PayeeRepository.verifyVpa(activity, requestVerifyVpa, callback);
    }
}
