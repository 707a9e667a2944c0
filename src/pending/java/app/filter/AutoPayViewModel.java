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

/**
 * Holds the mandate lists for the autopay screens. loadMandates must run first, because it creates
 * every live-data field and the repository.
 */
public final class AutoPayViewModel extends ViewModel {
    public VpaBankAccount customerAccount;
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
     * Requires loadMandates first. repository.getClass() throws while repository is null, and the
     * callback writes createMandateResult and revokeMandateResult.
     */
    public final void revokeMandate(RequestMandate requestMandate, FragmentActivity activity) {
        this.progressVisibility.setValue(0);
        PaymentListeners repository = this.repository;
        PaymentListeners.MandateListener callback = new PaymentListeners.MandateListener() {
            @Override
            public void onRevoked() {
                progressVisibility.setValue(8);
                // Both result holders receive null after a revoke, so observers must accept null.
                createMandateResult.setValue(null);
                revokeMandateResult.setValue(null);
            }
        };
        repository.getClass();
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).fetchMandates(requestMandate).enqueue(new MandateCallback(callback));
    }

    public final void loadMandates() {
        mandatesLiveData = new MutableLiveData<>();
        cancelledLiveData = new MutableLiveData<>();
        createMandateResult = new MutableLiveData<>();
        revokeMandateResult = new MutableLiveData<>();
        mandateListResult = new MutableLiveData<>();

        statusCode = new MutableLiveData<>();
        messageLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();

        repository = new PaymentListeners();


        // Lists are rebuilt on every call, so earlier entries are dropped. Each call also replaces
        // the live-data fields with new instances, and observers attached to the old ones receive
        // nothing further.
        mandatesList = new ArrayList<>();
        ResponseSendMoney model = new ResponseSendMoney("Netflix com", "Netflixpayu@hdfcbank", "Active", "850", "05 Nov 22", "");
        ResponseSendMoney model1 = new ResponseSendMoney("Netflix com", "Netflixpayu@hdfcbank", "Paused", "650", "05 Nov 22", "");
        ResponseSendMoney model2 = new ResponseSendMoney("Netflix com", "Netflixpayu@hdfcbank", "Active", "650", "05 Nov 22", "");
        mandatesList.add(model);
        mandatesList.add(model1);
        mandatesList.add(model2);

        mandatesLiveData.setValue(mandatesList);

        cancelledList = new ArrayList<>();
        ResponseSendMoney model3 = new ResponseSendMoney("Netflix com", "Netflixpayu@hdfcbank", "Autopay Cancelled", "340", "", "unpaid");
        cancelledList.add(model3);
        cancelledLiveData.setValue(cancelledList);

        // customerAccount keeps its previous value when the account list is null. It becomes null
        // when no account passes AccountFilter kind 0.
        Collection accounts = MainActivity.vpaBankAccounts;
        if (accounts != null) {
            customerAccount = (VpaBankAccount) accounts.stream().filter(new AccountFilter(0)).findFirst().orElse(null);
        }
    }
}
