package app.filter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.o0_2;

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
public final class AutoPayViewModel extends o0_2 {
    public VpaBankAccount customerAccount;
    public c0_2<Integer> progressVisibility = new c0_2<>();
    public ArrayList<ResponseSendMoney> mandatesList;
    public ArrayList<ResponseSendMoney> cancelledList;
    public c0_2<ArrayList<ResponseSendMoney>> mandatesLiveData;
    public c0_2<ArrayList<ResponseSendMoney>> cancelledLiveData;
    public c0_2<ResponseModel<ResponseMandate>> createMandateResult;
    public c0_2<ResponseModel<ResponseMandate>> revokeMandateResult;
    public c0_2<ResponseModel<ArrayList<ResponseSendMoney>>> mandateListResult;

    public c0_2<Integer> statusCode;
    public c0_2<String> messageLiveData;
    public c0_2<String> errorLiveData;
    public PaymentListeners repository;

    public c0_2<ResponseSendMoney> selectedMandate = new c0_2<>();

    public AutoPayViewModel() {
        new c0_2<>();
    }


    /**
     * Requires loadMandates first. repository.getClass() throws while repository is null, and the
     * callback writes createMandateResult and revokeMandateResult.
     */
    public final void revokeMandate(RequestMandate requestMandate, FragmentActivity activity) {
        this.progressVisibility.k(0);
        PaymentListeners repository = this.repository;
        PaymentListeners.MandateListener callback = new PaymentListeners.MandateListener() {
            @Override
            public void onRevoked() {
                progressVisibility.k(8);
                // Both result holders receive null after a revoke, so observers must accept null.
                createMandateResult.k(null);
                revokeMandateResult.k(null);
            }
        };
        repository.getClass();
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).revokeMandateRequest(requestMandate).enqueue(new MandateCallback(callback));
    }

    public final void loadMandates() {
        mandatesLiveData = new c0_2<>();
        cancelledLiveData = new c0_2<>();
        createMandateResult = new c0_2<>();
        revokeMandateResult = new c0_2<>();
        mandateListResult = new c0_2<>();

        statusCode = new c0_2<>();
        messageLiveData = new c0_2<>();
        errorLiveData = new c0_2<>();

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

        mandatesLiveData.k(mandatesList);

        cancelledList = new ArrayList<>();
        ResponseSendMoney model3 = new ResponseSendMoney("Netflix com", "Netflixpayu@hdfcbank", "Autopay Cancelled", "340", "", "unpaid");
        cancelledList.add(model3);
        cancelledLiveData.k(cancelledList);

        // customerAccount keeps its previous value when the account list is null. It becomes null
        // when no account passes AccountFilter kind 0.
        Collection accounts = MainActivity.vpaBankAccounts;
        if (accounts != null) {
            customerAccount = (VpaBankAccount) accounts.stream().filter(new AccountFilter(0)).findFirst().orElse(null);
        }
    }
}
