/*
 * A Retrofit callback for a biometric request reports back to a BioViewModel through its OwnerRef.
 * Every path sets statusLiveData to 4. bioResponseLiveData gets the parsed body on an HTTP success
 * and null on a transport failure or a non-success status.
 */
package app.network2;

import com.bravevex.OnBoardingFlow.biometric.model.BioResponseBody;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ya.BioViewModel;

public final class BioResponseCallback implements Callback<ResponseModel<BioResponseBody>> {
    public final ResponseOwners.BioResultOwner owner;

    /**
     * The owner is stored as the marker interface and cast back to OwnerRef in each callback.
     */
    public BioResponseCallback(BioViewModel.OwnerRef ref) {
        this.owner = ref;
    }

    @Override
    public final void onFailure(Call<ResponseModel<BioResponseBody>> call, Throwable throwable) {
        BioViewModel.OwnerRef ref = (BioViewModel.OwnerRef) this.owner;
        ref.this$0.statusLiveData.setValue(4);
        ref.this$0.bioResponseLiveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<ResponseModel<BioResponseBody>> call, Response<ResponseModel<BioResponseBody>> response) {
        if (response.isSuccessful()) {
            ResponseOwners.BioResultOwner owner = this.owner;
            // body() can be null even on a successful response, and in that case null is
            // published.
            ResponseModel<BioResponseBody> resp = response.body();
            BioViewModel.OwnerRef ref = (BioViewModel.OwnerRef) owner;
            try {
                ref.this$0.statusLiveData.setValue(4);
                ref.this$0.bioResponseLiveData.setValue(resp);
            } catch (Exception e) {
                // failures while publishing the result are ignored
            }
        } else {
            ResponseOwners.BioResultOwner owner = this.owner;
            Throwable t = new Throwable(response.message());
            BioViewModel.OwnerRef ref = (BioViewModel.OwnerRef) owner;
            ref.this$0.statusLiveData.setValue(4);
            ref.this$0.bioResponseLiveData.setValue(null);
        }
    }
}
