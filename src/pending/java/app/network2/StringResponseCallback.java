/*
 * A Retrofit callback for a request with a string body reports to a view model reached through
 * PayeeOwnerRef. Every outcome sets statusLiveData to 4. Only an HTTP success also publishes the
 * response, whose body may be null, to stringResponseLiveData; failures and non-success statuses
 * leave it unchanged.
 */
package app.network2;

import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ya.PayeeOwnerRef;

public final class StringResponseCallback implements Callback<ResponseModel<String>> {
    public final ResponseOwners.PayeeResultOwner owner;

    /**
     * The owner is typed as the marker interface and cast back to PayeeOwnerRef in each callback.
     */
    public StringResponseCallback(PayeeOwnerRef ref) {
        this.owner = ref;
    }

    @Override
    public final void onFailure(Call<ResponseModel<String>> call, Throwable throwable) {
        PayeeOwnerRef ref = (PayeeOwnerRef) this.owner;
        throwable.getMessage();
        ref.viewModel.statusLiveData.setValue(4);
    }

    @Override
    public final void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if (response.isSuccessful()) {
            ResponseOwners.PayeeResultOwner owner = this.owner;
            ResponseModel<String> resp = response.body();
            PayeeOwnerRef ref = (PayeeOwnerRef) owner;
            ref.viewModel.statusLiveData.setValue(4);
            ref.viewModel.stringResponseLiveData.setValue(resp);
        } else {
            ResponseOwners.PayeeResultOwner owner = this.owner;
            Throwable t = new Throwable(response.message());
            PayeeOwnerRef ref = (PayeeOwnerRef) owner;
            t.getMessage();
            ref.viewModel.statusLiveData.setValue(4);
        }
    }
}
