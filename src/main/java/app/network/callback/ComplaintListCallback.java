/*
 * Retrofit callback that delivers a complaint list to the view model of a ProgressListener.
 * Observers of complainListResult cannot tell a 2xx response with a null body from a failed call,
 * since both arrive as null.
 */
package app.network.callback;

import android.view.View;

import com.bravevex.HelpAndSupport.model.ComplainModel;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.ProgressListener;

public final class ComplaintListCallback implements Callback<ResponseModel<ArrayList<ComplainModel>>> {

    /**
     * Final and set only from a ProgressListener, so each cast to ProgressListener holds.
     */
    public final app.network.callback.CallbackTargets.ComplaintListTarget presenter;
    public ComplaintListCallback(ProgressListener presenter) {
        this.presenter = presenter;
    }

    /**
     * Every outcome ends with progress INVISIBLE. Non-2xx responses and transport failures pass
     * null to complainListResult rather than calling an error handler.
     */
    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ComplainModel>>> call, Response<ResponseModel<ArrayList<ComplainModel>>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<ComplainModel>> model = response.body();
            ProgressListener handler = (ProgressListener) this.presenter;
            // The body is forwarded without checking its response code, so a 2xx carrying a server
            // error code still reaches complainListResult.
            handler.viewModel.complainListResult.setValue(model);
            handler.viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            ProgressListener handler = (ProgressListener) this.presenter;
            // The result is set before progress, the same order as on the success path.
            handler.viewModel.complainListResult.setValue(null);
            handler.viewModel.progressState.setValue(View.INVISIBLE);
        }

    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ComplainModel>>> call, Throwable t) {
        // Mirrors the non-2xx branch of onResponse step for step.
        ProgressListener handler = (ProgressListener) this.presenter;
        handler.viewModel.complainListResult.setValue(null);
        handler.viewModel.progressState.setValue(View.INVISIBLE);
    }
}
