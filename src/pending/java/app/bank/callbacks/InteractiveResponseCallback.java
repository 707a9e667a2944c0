package app.bank.callbacks;

import com.bravevex.LoginFlow.myaccounts.model.ResponseInterActive;
import com.bravevex.commonmodel.ResponseModel;

import app.accountlink.callbacks.AccountLinkFragment.InteractiveListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends either an error message or the interactive body to the owning screen, never both.
 */
public final class InteractiveResponseCallback implements Callback<ResponseModel<ResponseInterActive>> {
    public final CallbackContracts.InteractiveContract target;

    public InteractiveResponseCallback(InteractiveListener target) {
        this.target = target;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseInterActive>> call, Response<ResponseModel<ResponseInterActive>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseInterActive> model = response.body();
            InteractiveListener listener = (InteractiveListener) target;
            try {
                String responseMessage = model.getResponseMessage();
                // A null status throws here. The catch still passes 8 for the loader, but neither
                // errorMessage nor interactiveResponse is sent.
                if (model.getResponseStatus().equals("ERROR")) {
                    listener.this$0.errorMessage.setValue(responseMessage);
                } else {
                    listener.this$0.interactiveResponse.setValue(model.getResponseBody());
                }
                // Success paths pass 8 (View.GONE), while the error paths below pass 4
                // (View.INVISIBLE).
                listener.this$0.loaderVisibility.setValue(8);
            } catch (Exception e) {
                e.getLocalizedMessage();
                listener.this$0.loaderVisibility.setValue(8);
            }
        } else {
            Throwable e = new Throwable(response.message());
            InteractiveListener listener = (InteractiveListener) target;
            // The HTTP status message becomes the error text and may be empty.
            listener.this$0.loaderVisibility.setValue(4);
            listener.this$0.errorMessage.setValue(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseInterActive>> call, Throwable t) {
        InteractiveListener listener = (InteractiveListener) target;
        listener.this$0.loaderVisibility.setValue(4);
        // The transport exception's localized message is used, which may be null.
        listener.this$0.errorMessage.setValue(t.getLocalizedMessage());
    }
}
