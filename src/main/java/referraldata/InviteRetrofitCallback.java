/*
 * Turns the Retrofit result of a referral invite call into ReferralInviteListener events, so the
 * listener gets either onResponse with a body or onFailure.
 */
package referraldata;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.referral.model.ReferralInviteResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import repository.ReferralRepository;

/** Hands a referral reply to the listener; HTTP errors, empty bodies and failures go to onFailure. */
public final class InviteRetrofitCallback implements Callback<ResponseModel<ReferralInviteResponse>> {
    public final ReferralRepository.ReferralInviteListener listener;

    public InviteRetrofitCallback(ReferralRepository.ReferralInviteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<ReferralInviteResponse>> call, Response<ResponseModel<ReferralInviteResponse>> response) {
        // An empty body on a 2xx code is treated like an HTTP error, so onResponse is only given a
        // non-null body.
        if (response.isSuccessful() && response.body() != null) {
            listener.onResponse(response.body());
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ReferralInviteResponse>> call, Throwable t) {
        // Transport and conversion errors end here; the Throwable is not passed on, so the
        // listener sees every failure alike.
        listener.onFailure();
    }
}
