/*
 * Keeps the state of the recent payees list and of one payee's chat as LiveData fed by Retrofit
 * callbacks. In the chat, loadArguments must run first, since it sets payee and the name, initial
 * and VPA strings derived from the fragment arguments. Each request sets loadingState to 0
 * (View.VISIBLE). The callbacks written in this class set it to 8 (View.GONE) after posting a
 * result or an error. The recent payees reply goes instead to a RecentTransactorsCallback, built
 * around a TransactorsHolder that wraps this view model.
 */
package transactionviewmodel;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.transactionlist.model.RecentPayeeRequestModel;
import com.bravevex.AutoPay.model.RequestTransactions;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

import app.payment.callback.RecentTransactorsCallback;
import hc.TransactorsHolder;
import network3.RetrofitFactory;
import network3.YesPayApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The recent payees of the pay hub (payeeList) and the chat with one payee: its transactions page by
 * page, block and unblock, and the results of pin, nickname and photo changes (their requests are
 * sent by the screen through the handlers of this package and of hc).
 */
public class TransactionListViewModel extends ViewModel {
    /**
     * Takes View.VISIBLE (0) or View.GONE (8) and is shared by every request here.
     */
    public MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ResponseSendMoney>> payeeList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ResponseSendMoney>> transactionsData = new MutableLiveData<>();
    public MutableLiveData<String> blockStatus = new MutableLiveData<>();
    public MutableLiveData<String> pinStatus = new MutableLiveData<>();
    public MutableLiveData<String> nicknameResult = new MutableLiveData<>();
    public MutableLiveData<String> uploadPhotoResult = new MutableLiveData<>();
    public MutableLiveData<String> deletePhotoResult = new MutableLiveData<>();
    public ResponseSendMoney transactionRequest = new ResponseSendMoney();
    public ResponseSavePayee payee;
    /**
     * These four strings start empty and are never null after loadArguments.
     */
    public String payeeName = "";
    public String firstLetter = "";
    public String payeeVpa = "";
    public String upiId = "";

    /** The payee the chat opens with; IllegalArgumentException when the arguments carry none. */
    public void loadArguments(Bundle arguments, FragmentActivity activity) {
        // A null Bundle is treated like a missing key and also ends in the exception below.
        payee = arguments != null ? (ResponseSavePayee) arguments.getSerializable("ResponseSavePayee") : null;
        if (payee == null) {
            throw new IllegalArgumentException("Argument \"ResponseSavePayee\" is missing");
        }
        // Name order: a non-empty nickname, then the payee name (used even when empty), then the
        // registered bank name, else empty. For example, nickname "" and payee name "abc" give
        // payeeName "abc" and firstLetter "A".
        payeeName = payee.getNickName() != null && !payee.getNickName().isEmpty() ? payee.getNickName()
                : payee.getPayeeName() != null ? payee.getPayeeName() : payee.getRegisteredBankName() != null ? payee.getRegisteredBankName() : "";
        firstLetter = payeeName.isEmpty() ? "" : payeeName.substring(0, 1).toUpperCase();
        payeeVpa = payee.getVpa() != null ? payee.getVpa() : "";
        // upiId repeats payeeVpa; both are empty when the payee has no VPA.
        upiId = payeeVpa;
    }

    /** The pay hub's recent payees. */
    public void fetchTransactions(FragmentActivity activity, String transactionId, String pageSize) {
        // This method only sets the loader; no callback written in this class resets it for this
        // request.
        loadingState.setValue(0);
        JsonObject body = new JsonObject();
        // transactionId and pageSize go into the JSON body unchanged, as strings.
        body.addProperty("transactionId", transactionId);
        body.addProperty("pageSize", pageSize);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .getRecentTransactors(body).enqueue(new RecentTransactorsCallback(new TransactorsHolder(this, activity)));
    }

    /** One page of the transactions with a payee, older than lastDate (empty for the first page). */
    public void fetchTransactions(FragmentActivity activity, String transactorId, String pageSize, String lastDate) {
        loadingState.setValue(0);
        RequestTransactions request = new RequestTransactions();
        request.setTransactorId(transactorId);
        // pageSize must be decimal digits, or Integer.valueOf throws NumberFormatException here
        // before any request is sent; "20" becomes 20.
        request.setPageSize(Integer.valueOf(pageSize));
        request.setLastDate(lastDate);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .getTransactionsApp(request).enqueue(new Callback<ResponseModel<ArrayList<ResponseSendMoney>>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
                        ResponseModel<ArrayList<ResponseSendMoney>> model = response.body();
                        // Only YPNXT000 counts as success. A success with a null list posts an
                        // empty list, so transactionsData never gets null from here.
                        if (model != null && "YPNXT000".equals(model.getResponseCode())) {
                            transactionsData.setValue(model.getResponseBody() != null ? model.getResponseBody() : new ArrayList<>());
                        } else {
                            // Without a body, as on a non-2xx reply, the HTTP status message is
                            // shown instead.
                            errorMessage.setValue(model != null ? model.getResponseMessage() : response.message());
                        }
                        loadingState.setValue(8);
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable t) {
                        // The localized message may be null and is posted as it is.
                        errorMessage.setValue(t.getLocalizedMessage());
                        loadingState.setValue(8);
                    }
                });
    }

    /** Blocks ("Y") or unblocks ("N") the payee; blockStatus gets "true" once blocked, "false" once unblocked. */
    public void blockUnblockPayee(FragmentActivity activity, RecentPayeeRequestModel request) {
        loadingState.setValue(0);
        // Computed before the call so the callback reports what was asked. "y" or "Y" means block;
        // any other value, null included, means unblock.
        final boolean block = "Y".equalsIgnoreCase(request.getBlockUnblock());
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .blockRecentPayee(request).enqueue(new Callback<ResponseModel<String>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
                        ResponseModel<String> model = response.body();
                        if (model != null && "YPNXT000".equals(model.getResponseCode())) {
                            // blockStatus changes only on YPNXT000; a failed request leaves its
                            // previous value.
                            blockStatus.setValue(block ? "true" : "false");
                        } else {
                            errorMessage.setValue(model != null ? model.getResponseMessage() : response.message());
                        }
                        loadingState.setValue(8);
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<String>> call, Throwable t) {
                        errorMessage.setValue(t.getLocalizedMessage());
                        loadingState.setValue(8);
                    }
                });
    }
}
