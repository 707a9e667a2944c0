/*
 * Sends history requests through Retrofit and exposes their outcome as LiveData. Each fetch shows
 * the loader and enqueues the call; its callback hides the loader and posts either the reply body
 * or the generic error text. The two fetches share progressVisibility and errorMessage but fill
 * different result fields, so a screen observes the field that matches the call it made.
 */
package transactionhistory;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.model.RequestTransHistory;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

import network3.RetrofitFactory;
import network3.YesPayApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Transaction history and its search (a page of transactions matching the request's period,
 * categories, amount, VPA or name), and the statement PDF.
 */
public class TransactionHistoryViewModel extends ViewModel {
    public MutableLiveData<ResponseModel<ArrayList<ResponseSendMoney>>> historyList = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ResponseSendMoney>> singleHistory = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Holds View visibility constants: VISIBLE while a call runs, GONE once it answers or fails.
     */
    public MutableLiveData<Integer> progressVisibility = new MutableLiveData<>();

    /** One page of history; the reply goes to historyList. */
    public void fetchHistory(FragmentActivity activity, RequestTransHistory request) {
        progressVisibility.setValue(View.VISIBLE);
        // A new Retrofit service is created for every call, from the activity and
        // ConstantMethods.lastMessage.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .getTransactionHistory(request).enqueue(new Callback<ResponseModel<ArrayList<ResponseSendMoney>>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
                        progressVisibility.setValue(View.GONE);
                        // Retrofit gives a null body for non-2xx replies, which then show the
                        // error. A non-null body is passed on whatever response code it carries,
                        // so observers of historyList must check that code themselves.
                        if (response.body() != null) {
                            historyList.setValue(response.body());
                        } else {
                            errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable t) {
                        // Network and conversion failures end here; the loader is hidden first, as
                        // in onResponse.
                        progressVisibility.setValue(View.GONE);
                        errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
                    }
                });
    }

    /** The statement PDF for the request's period (Base64 in pdfLink); the reply goes to singleHistory. */
    public void fetchHistoryPage(FragmentActivity activity, RequestTransHistory request) {
        // Shares progressVisibility with fetchHistory, so when both run at once the first reply
        // hides the loader for both.
        progressVisibility.setValue(View.VISIBLE);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .getTransactionPdf(request).enqueue(new Callback<ResponseModel<ResponseSendMoney>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
                        progressVisibility.setValue(View.GONE);
                        if (response.body() != null) {
                            // Same rule as fetchHistory: any non-null body reaches singleHistory,
                            // including one whose response code marks a failure.
                            singleHistory.setValue(response.body());
                        } else {
                            errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
                        // The throwable is dropped; only the generic resource string reaches
                        // errorMessage.
                        progressVisibility.setValue(View.GONE);
                        errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
                    }
                });
    }
}
