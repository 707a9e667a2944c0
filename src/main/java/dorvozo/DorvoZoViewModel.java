package dorvozo;

import android.view.View;

import java.util.ArrayList;
import java.util.UUID;

import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.OnBoardingFlow.homepage.model.BankOutageAccount;
import com.bravevex.OnBoardingFlow.homepage.model.BannerModel;
import com.bravevex.OnBoardingFlow.homepage.model.BannerRequestModel;
import com.bravevex.firebase.model.RequestSaveFcmToken;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.OverlayScreenDetailsResponse;
import com.bravevex.dorvoZo.model.RequestLiteRegister;
import com.bravevex.firebase.model.MandateFCMPayload;
import com.yesbank.yespaynext.R;

import app.callback.BankOutageCallback;
import app.callback.HomeBannerCallback;
import com.bravevex.commonmodel.VpaBankAccount;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.dorvoZo.model.DorvoZoConsentResponse;
import com.bravevex.utils.ConstantMethods;

import app.callback.DorvoZoConsentCallback;
import network3.RetrofitFactory;
import network3.YesPayApi;

/**
 * UPI Lite entry: asks the server whether the user has given the UPI Lite consent; the reply goes to
 * dorvoZoConsent, whose observer opens the UPI Lite history or the activation screen.
 */
public class DorvoZoViewModel extends ViewModel {
    public MutableLiveData<Integer> loaderVisibility = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<DorvoZoConsentResponse>> dorvoZoConsent = new MutableLiveData<>();

    public void startDorvoZo(FragmentActivity activity) {
        loaderVisibility.setValue(View.VISIBLE);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).dorvoZoConsent()
                .enqueue(new DorvoZoConsentCallback(new DorvoZoConsentHandler(this)));
    }

    // The home screen's state: FCM events, the promo overlay, the bank outage and banner clicks.
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<CollectRequestList> collectRequests = new MutableLiveData<>();
    public MutableLiveData<MandateFCMPayload> mandateFcm = new MutableLiveData<>();
    public MutableLiveData<BankOutageAccount> bankOutageAccount = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<OverlayScreenDetailsResponse>> overlayScreenDetails = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<BannerModel>> banner = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<BannerModel>> homeBanner = new MutableLiveData<>();

    /** Reports why no FCM token could be read (fcm-token-exception); the reply is not shown. */
    public void saveFcmToken(FragmentActivity activity, RequestSaveFcmToken request) {
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).fcmTokenException(request)
                .enqueue(new Callback<ResponseModel<String>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<String>> call, Throwable t) {
                    }
                });
    }

    /** Bank outage check (check-outage); an outage lands in bankOutageAccount. */
    public void refresh(FragmentActivity activity) {
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getBankOutage()
                .enqueue(new BankOutageCallback(new PromoBannerCallback(this)));
    }

    /** Records a banner tap (banner-activity); the reply lands in homeBanner. */
    public void submitBannerRequest(FragmentActivity activity, BannerRequestModel request) {
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getBannerActivity(request)
                .enqueue(new HomeBannerCallback(new HomeBannerHandler(this)));
    }

    /**
     * Once the NPCI keys are in, syncs the linked UPI Lite account with the server (upi-lite-sync), as
     * the pay screen does; without a UPI Lite account nothing is sent. The reply is not shown.
     */
    public void registerDorvoZo(FragmentActivity activity) {
        ArrayList<VpaBankAccount> accounts = ConstantMethods.getDorvoZoAccounts();
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        RequestLiteRegister request = new RequestLiteRegister();
        request.setUpiRequestId(activity.getString(R.string.tidPrefix) + UUID.randomUUID().toString().replace("-", ""));
        request.setLrn(accounts.get(0).getAccount().getDorvoZoLrn());
        request.setNote("General");
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).dorvoZoSync(request)
                .enqueue(new Callback<ResponseModel<ResponseSendMoney>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
                    }
                });
    }
}
