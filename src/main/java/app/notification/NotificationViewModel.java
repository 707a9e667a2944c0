/*
 * Backs the notification screen: it owns the LiveData that views observe and starts the network
 * calls whose replies fill them. Each call builds a fresh Retrofit client from the activity and
 * ConstantMethods.lastMessage, and its callback, delivered on the main thread, posts with
 * setValue. approveOrDecline and respondToNotification first set progressState to show loading,
 * then set it to INVISIBLE and post the reply, or null on failure, to approveResponse or
 * notificationResponse. markRead sends its request and ignores the outcome.
 */
package app.notification;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ActionHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bravevex.CollectMoney.model.NotificationModel;
import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.CollectMoney.model.RequestMarkRead;
import com.bravevex.CollectMoney.model.RequestNotification;
import com.bravevex.CollectMoney.model.ResponseBlockPayee;
import com.bravevex.CollectMoney.model.ResponseMarkRead;
import com.bravevex.CollectMoney.model.ResponseNotifications;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

import network3.YesPayApi;
import network3.RetrofitFactory;

public final class NotificationViewModel extends ViewModel {
    public MutableLiveData<ArrayList<NotificationModel>> notificationList;
    public MutableLiveData<ArrayList<NotificationModel>> offerList;

    public MutableLiveData<ResponseModel<ResponseNotifications>> notificationResponse;
    /**
     * approveResponse and declineResponse share the reply type, so approve and decline results
     * arrive on separate streams with the same shape.
     */
    public MutableLiveData<ResponseModel<ResponseSendMoney>> approveResponse;
    public MutableLiveData<ResponseModel<ResponseMarkRead>> markReadResponse;
    public MutableLiveData<ResponseModel<ResponseBlockPayee>> blockPayeeResponse;
    public MutableLiveData<ResponseModel<ResponseSendMoney>> declineResponse;

    /**
     * Carries View visibility constants: VISIBLE while a request is pending, GONE for a quiet
     * load, INVISIBLE once a reply or failure arrives.
     */
    public MutableLiveData<Integer> progressState;

    public ActionHandler repository=new ActionHandler();


    /**
     * Starts as an empty list, while offers starts null.
     */
    public ArrayList<NotificationModel> notifications = new ArrayList<>();
    public ArrayList<NotificationModel> offers;

    public NotificationViewModel() {
        notificationList = new MutableLiveData<>();
        offerList = new MutableLiveData<>();

        notificationResponse = new MutableLiveData<>();
        approveResponse = new MutableLiveData<>();
        markReadResponse = new MutableLiveData<>();
        blockPayeeResponse = new MutableLiveData<>();
        declineResponse = new MutableLiveData<>();

        progressState = new MutableLiveData<>();
    }

    /**
     * Marks a notification read; the reply changes no LiveData (home re-fetches its notifications
     * on markReadResponse, and showing a request marks it read).
     */
    public final void markRead(RequestMarkRead requestMarkRead, FragmentActivity context) {
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class).updateNotificationStatus(requestMarkRead)
                .enqueue(new Callback<ResponseModel<ResponseMarkRead>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<ResponseMarkRead>> call, Response<ResponseModel<ResponseMarkRead>> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<ResponseMarkRead>> call, Throwable t) {
                    }
                });
    }
    /**
     * Shows progress, then submits the approve/decline request; the ResultCallbackAdapter turns
     * Retrofit's reply into calls on the local callback, which hides progress and posts to
     * approveResponse.
     */
    public final void approveOrDecline(RequestApproveDecline requestApproveDecline, FragmentActivity context) {
        progressState.setValue(View.VISIBLE);
        ActionHandler.ResultCallback callback = new ActionHandler.ResultCallback() {
            @Override
            public void onSuccess(ResponseModel<ResponseSendMoney> response) {
                // Any exception thrown while setting the values, including one raised by an
                // observer, is caught and discarded here rather than reaching the network
                // callback.
                try {
                    progressState.setValue(View.INVISIBLE);
                    approveResponse.setValue(response);
                }catch (Exception e){
                    e.getMessage();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressState.setValue(View.INVISIBLE);
                // Null tells observers the request failed, as opposed to a server reply.
                approveResponse.setValue(null);
            }
        };
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class)
                .collectPayment(requestApproveDecline).enqueue(new ActionHandler.ResultCallbackAdapter(callback));
    }
    /**
     * Requests a page of notifications; the reply goes to notificationResponse (null when the call
     * failed). type "yes" loads without the progress indicator.
     */
    public final void respondToNotification(RequestNotification notification, FragmentActivity context, String type) {
        // type must not be null; matching ignores case, so YES also takes the quiet path with the
        // indicator GONE.
        if (type.equalsIgnoreCase("yes")){
            progressState.setValue(View.GONE);
        }else{
            progressState.setValue(View.VISIBLE);
        }
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class)
                .getNotifications(notification).enqueue(new Callback<ResponseModel<ResponseNotifications>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<ResponseNotifications>> call, Response<ResponseModel<ResponseNotifications>> response) {
                        // response.body() is null for a non-2xx HTTP status, so observers see null
                        // both then and on a network failure.
                        progressState.setValue(View.INVISIBLE);
                        notificationResponse.setValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<ResponseNotifications>> call, Throwable t) {
                        progressState.setValue(View.INVISIBLE);
                        notificationResponse.setValue(null);
                    }
                });
    }


}
