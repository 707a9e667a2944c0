/*
 * Adapts a Retrofit callback to ReferralRepository.ResponseListener, so the listener never sees
 * Retrofit types. ReferralRepository's two OTP requests enqueue it directly, and PasscodeCallback
 * only fixes its type argument.
 */
package repository;

import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands a 2xx body to the listener's onSuccess; a failure or any other status to onFailure. */
public class ListenerCallback<T> implements Callback<ResponseModel<T>> {
    private final ReferralRepository.ResponseListener<T> listener;

    public ListenerCallback(ReferralRepository.ResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<T>> call, Response<ResponseModel<T>> response) {
        // A 2xx reply without a body is also sent to onFailure, so onSuccess never receives null.
        if (response.isSuccessful() && response.body() != null) {
            listener.onSuccess(response.body());
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<T>> call, Throwable t) {
        listener.onFailure();
    }
}
