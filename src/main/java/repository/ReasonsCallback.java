/*
 * Adapts the complaint-reasons Retrofit call to ReasonsResultHandler, which receives either the
 * whole ResponseModel or a bare onError with no cause attached.
 */
package repository;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.HelpAndSupport.model.ComplainModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.ReasonsResultHandler;

/** Hands a complaint-reason reply to ReasonsResultHandler; HTTP errors and failures go to its onError. */
public final class ReasonsCallback implements Callback<ResponseModel<ArrayList<ComplainModel>>> {
    public final ReasonsResultHandler handler;

    public ReasonsCallback(ReasonsResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ComplainModel>>> call, Response<ResponseModel<ArrayList<ComplainModel>>> response) {
        // A 2xx reply with an empty body counts as an error, so onResult never gets null; the
        // responseCode inside the body is not examined here.
        if (response.isSuccessful() && response.body() != null) {
            handler.onResult(response.body());
        } else {
            handler.onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ComplainModel>>> call, Throwable t) {
        handler.onError();
    }
}
