/*
 * Turns a Retrofit VPA check call into the two-method listener contract. A 2xx response passes its
 * body to onSuccess, while a transport failure or any other status calls onFailure with no
 * details.
 */
package app.network.callbacks;

import com.bravevex.OnBoardingFlow.registration.model.VPACheckResponse;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VpaCheckCallback implements Callback<ResponseModel<VPACheckResponse>> {

    public final VpaCheckContracts.VpaCheckListener listener;

    public VpaCheckCallback(VpaCheckContracts.VpaCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseModel<VPACheckResponse>> call, Throwable t) {
        listener.onFailure();
    }

    @Override
    public void onResponse(Call<ResponseModel<VPACheckResponse>> call,
                           Response<ResponseModel<VPACheckResponse>> response) {
        if (response.isSuccessful()) {
            // The body can be null even on a 2xx status, so onSuccess may receive null.
            listener.onSuccess(response.body());
        } else {
            Throwable error = new Throwable(response.message());
            listener.onFailure();
        }
    }
}
