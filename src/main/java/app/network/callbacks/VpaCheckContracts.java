/*
 * Declares the listener for a VPA check result: the parsed response on success, or a bare failure
 * signal.
 */
package app.network.callbacks;

import com.bravevex.OnBoardingFlow.registration.model.VPACheckResponse;
import com.bravevex.commonmodel.ResponseModel;

public final class VpaCheckContracts {

    public interface VpaCheckListener {
        void onSuccess(ResponseModel<VPACheckResponse> response);

        void onFailure();
    }
}
