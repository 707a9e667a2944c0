/*
 * Converts the upi-handles reply, which carries handle names as plain strings, into handleList
 * objects for UpiHandlesCallback. Every other outcome goes to onFailure with a Throwable.
 */
package repository;

import com.bravevex.SendMoney.payupi.model.ResponseBodyHandle;
import com.bravevex.SendMoney.payupi.model.handleList;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Turns the upi-handles reply into handleList rows; a reply without handles counts as a failure. */
public final class UpiHandlesResponseHandler implements Callback<ResponseModel<ResponseBodyHandle>> {
    public final PayeeRepository.UpiHandlesCallback callback;

    public UpiHandlesResponseHandler(PayeeRepository.UpiHandlesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseBodyHandle>> call, Response<ResponseModel<ResponseBodyHandle>> response) {
        ResponseModel<ResponseBodyHandle> model = response.body();
        // Each level of the body is checked in turn, since a 2xx reply can still lack responseBody
        // or its handle list; an empty list passes and yields an empty result.
        if (!response.isSuccessful() || model == null || model.getResponseBody() == null
                || model.getResponseBody().getHandleList() == null) {
            callback.onFailure(new Throwable(response.message()));
            return;
        }
        ArrayList<handleList> handles = new ArrayList<>();
        // Each string is wrapped in its own handleList, so three handle names give a list of
        // three.
        for (String handle : model.getResponseBody().getHandleList()) {
            handles.add(new handleList(handle));
        }
        callback.onSuccess(handles);
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseBodyHandle>> call, Throwable t) {
        callback.onFailure(t);
    }
}
