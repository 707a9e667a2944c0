/*
 * Handles the reply to an overlay screen details request through the OverlayScreenHandler held in
 * listener. A 2xx reply sets the static ConstantMethods.overlayDetailsFetched flag to true and
 * posts the model to overlayScreenDetails, with no response code check. Unlike the other callbacks
 * it touches no loader value, and non-2xx replies change no state.
 */
package app.callback;

import dorvozo.OverlayScreenHandler;

import com.bravevex.commonmodel.OverlayScreenDetailsResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OverlayScreenCallback implements Callback<ResponseModel<OverlayScreenDetailsResponse>> {
    public final CallbackContracts.OverlayScreenListener listener;

    public OverlayScreenCallback(OverlayScreenHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseModel<OverlayScreenDetailsResponse>> call,
                           Response<ResponseModel<OverlayScreenDetailsResponse>> response) {
        if (response.isSuccessful()) {
            ResponseModel<OverlayScreenDetailsResponse> model = response.body();
            OverlayScreenHandler handler = (OverlayScreenHandler) listener;
            // Marks the overlay details as fetched.
            ConstantMethods.overlayDetailsFetched = true;
            handler.viewModel.overlayScreenDetails.setValue(model);
        } else {
            new Throwable(response.message());
        }
    }

    @Override
    public final void onFailure(Call<ResponseModel<OverlayScreenDetailsResponse>> call, Throwable t) {
        // Failures are ignored.
    }
}
