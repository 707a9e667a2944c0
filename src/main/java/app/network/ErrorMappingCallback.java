/*
 * Adapts Retrofit results for a ResultCallback2. Transport failures pass straight through. A 200
 * response whose body converts to a JSON object is handed on unchanged. Every other outcome
 * becomes a message-and-code pair through onResult. RetrofitClient.enqueueWithNetworkCheck creates
 * one instance per enqueued call.
 */
package app.network;

import app.net.ResultCallback2;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ErrorMappingCallback implements Callback<Object> {

    public final ResultCallback2 delegate;

    public ErrorMappingCallback(ResultCallback2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        delegate.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Only the listed status codes get fixed messages; for example, a 403 reaches the
            // final else and reports response.message() with DB118.
            if (response.code() == 401) {
                delegate.onResult("Unauthorized Access", "DB122");
            } else if (response.code() == 200) {
                // The body is turned into JSON with Gson and parsed as a JSONObject. If that parse
                // throws, the error is reported below as DB011.
                try {
                    String json = new Gson().toJson(response.body());
                    new JSONObject(json);
                    delegate.onResponse(call, response);
                } catch (Exception e1) {
                    e1.getMessage();
                    throw e1;
                }
            } else if (response.code() == 500) {
                delegate.onResult("Server Connectivity not established", "DB123");
            } else if (response.code() == 451) {
                delegate.onResult("Device is not present in India.", "DB125");
            } else if (response.code() == 404) {
                delegate.onResult("404: Not Found", "DB126");
            } else if (response.code() == 504) {
                delegate.onResult("Gateway Timeout", "DB127");
            } else if (response.code() == 460) {
                delegate.onResult("Unstable Server connection", "DB124");
            } else {
                delegate.onResult(response.message(), "DB118");
            }
        } catch (Exception e) {
            e.getMessage();
            // Catches anything thrown above, including a failure inside delegate.onResponse, and
            // reports it once as DB011 with the exception's message appended.
            delegate.onResult("Unknown Error - " + e.getMessage(), "DB011");
        }
    }
}
