/*
 * Turns the Retrofit result of the my-referrals call into MyReferralCallback events, so the
 * listener gets either onResponse with a body or onFailure.
 */
package referraldata;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.referral.model.MyReferralResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import repository.ReferralRepository;

/** Hands a referral reply to the listener; HTTP errors, empty bodies and failures go to onFailure. */
public final class MyReferralRetrofitCallback implements Callback<ResponseModel<MyReferralResponse>> {
    public final ReferralRepository.MyReferralCallback listener;

    public MyReferralRetrofitCallback(ReferralRepository.MyReferralCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyReferralResponse>> call, Response<ResponseModel<MyReferralResponse>> response) {
        // A 2xx code with a null body goes to onFailure, so onResponse is only given a non-null
        // body.
        if (response.isSuccessful() && response.body() != null) {
            listener.onResponse(response.body());
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyReferralResponse>> call, Throwable t) {
        // Transport and conversion errors end here; the Throwable is dropped, so the listener sees
        // every failure alike.
        listener.onFailure();
    }
}
