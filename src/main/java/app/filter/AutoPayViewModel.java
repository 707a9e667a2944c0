/*
 * Holds AutoPay mandate state for the UI and sends the mandate requests. loadMandates must run
 * first: it creates every live-data field and the repository, starts one request for active and
 * one for inactive mandates, and picks the customer account. revokeMandate sets progress visible
 * and sends its request through a MandateRequestHandler bound to this view model. Retrofit
 * delivers the callbacks on the Android main thread, where the setValue calls here are allowed.
 */
package app.filter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravevex.AutoPay.model.RequestMandate;
import com.bravevex.AutoPay.model.ResponseMandate;
import com.bravevex.MainActivity;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;
import java.util.Collection;

import network3.RetrofitFactory;
import network3.YesPayApi;

import payments.MandateCallback;
import payments.PaymentListeners;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AutoPayViewModel extends ViewModel {
    /**
     * Holds the first account from MainActivity.vpaBankAccounts accepted by AccountFilter(0), or
     * null if none is. It keeps its old value when that collection is null.
     */
    public VpaBankAccount customerAccount;
    /**
     * Holds View visibility constants, and revokeMandate sets 0, which is View.VISIBLE.
     */
    public MutableLiveData<Integer> progressVisibility = new MutableLiveData<>();
    public ArrayList<ResponseSendMoney> mandatesList;
    public ArrayList<ResponseSendMoney> cancelledList;
    public MutableLiveData<ArrayList<ResponseSendMoney>> mandatesLiveData;
    public MutableLiveData<ArrayList<ResponseSendMoney>> cancelledLiveData;
    public MutableLiveData<ResponseModel<ResponseMandate>> createMandateResult;
    public MutableLiveData<ResponseModel<ResponseMandate>> revokeMandateResult;
    public MutableLiveData<ResponseModel<ArrayList<ResponseSendMoney>>> mandateListResult;

    public MutableLiveData<Integer> statusCode;
    public MutableLiveData<String> messageLiveData;
    public MutableLiveData<String> errorLiveData;
    public PaymentListeners repository;

    public MutableLiveData<ResponseSendMoney> selectedMandate = new MutableLiveData<>();

    public AutoPayViewModel() {
        new MutableLiveData<>();
    }


    /**
     * The repository.getClass() call throws NullPointerException if loadMandates has not run yet,
     * because repository is only assigned there.
     */
    public final void revokeMandate(RequestMandate requestMandate, FragmentActivity activity) {
        this.progressVisibility.setValue(0);
        PaymentListeners repository = this.repository;
        MandateRequestHandler callback = new MandateRequestHandler(this, requestMandate);
        repository.getClass();
        // The given request is sent through fetchMandates, and the MandateCallback forwards the
        // reply to the handler built above.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).fetchMandates(requestMandate).enqueue(new MandateCallback(callback));
    }

    public final void loadMandates(FragmentActivity activity) {
        mandatesLiveData = new MutableLiveData<>();
        cancelledLiveData = new MutableLiveData<>();
        createMandateResult = new MutableLiveData<>();
        revokeMandateResult = new MutableLiveData<>();
        mandateListResult = new MutableLiveData<>();

        statusCode = new MutableLiveData<>();
        messageLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();

        repository = new PaymentListeners();


        // Lists are rebuilt on every call from the server's mandates ("active" and "inactive"), so
        // earlier entries are dropped. Each call also replaces the live-data fields with new
        // instances, and observers attached to the old ones receive nothing further.
        mandatesList = new ArrayList<>();
        cancelledList = new ArrayList<>();
        // Both requests run at the same time, so either list may be posted first, and observers
        // must not assume an order.
        requestMandates(activity, "active", mandatesList, mandatesLiveData);
        requestMandates(activity, "inactive", cancelledList, cancelledLiveData);

        // The account lookup runs immediately and does not wait for either mandate response.
        Collection accounts = MainActivity.vpaBankAccounts;
        if (accounts != null) {
            customerAccount = (VpaBankAccount) accounts.stream().filter(new AccountFilter(0)).findFirst().orElse(null);
        }
    }

    /** Asks the server for the mandates of one kind and posts them into the given list. */
    private void requestMandates(FragmentActivity activity, String kind, ArrayList<ResponseSendMoney> list, MutableLiveData<ArrayList<ResponseSendMoney>> liveData) {
        RequestMandate request = new RequestMandate();
        request.setKind(kind);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).fetchMandates(request).enqueue(new Callback<ResponseModel<ResponseMandate>>() {
            @Override
            public void onResponse(Call<ResponseModel<ResponseMandate>> call, Response<ResponseModel<ResponseMandate>> response) {
                ResponseModel<ResponseMandate> body = response.body();
                // Mandates are appended only for response code YPNXT000, compared ignoring case,
                // with a non-null body and mandate list. Any other reply adds nothing.
                if (body != null && "YPNXT000".equalsIgnoreCase(body.getResponseCode()) && body.getResponseBody() != null && body.getResponseBody().getMandatesDtos() != null) {
                    list.addAll(body.getResponseBody().getMandatesDtos());
                }
                // The list is posted even when nothing was added, so observers always get a value,
                // empty on a fresh load.
                liveData.setValue(list);
            }

            @Override
            public void onFailure(Call<ResponseModel<ResponseMandate>> call, Throwable t) {
                // On a network failure the error message is posted here, and the list's live data
                // receives no value.
                errorLiveData.setValue(t.getMessage());
            }
        });
    }
}
