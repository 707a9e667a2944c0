package app.sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.net.ResultCallback2;

import com.pritavan.ypp.sdk.Modules.StatusModule;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to check-sms-status. Status SUCCESS ends the activity with RESULT_OK, status_code "00" and
 * the registration reference; PENDING leaves the polling running; an error status or a mapped
 * HTTP error ends it with that code.
 */
public final class StatusCallback implements ResultCallback2<StatusModule> {
    public final SendOutwardSMSActivity activity;
    public final Handler handler;

    public StatusCallback(SendOutwardSMSActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<StatusModule> call, Response<StatusModule> response) {
        StatusModule.Result result = response.body() != null ? response.body().getResult() : null;
        if (result == null || activity.isFinishing()) {
            return;
        }
        if (!"00".equals(result.getApiStatus())) {
            handler.removeCallbacks(activity.timeoutTask);
            activity.finishWithResult("error", result.getApiStatusMessage(), result.getApiStatus());
        } else if ("SUCCESS".equalsIgnoreCase(result.getStatus())) {
            handler.removeCallbacks(activity.timeoutTask);
            activity.shouldTerminateOnStop = false;
            activity.progressDialog.dismissDialog();
            Intent data = new Intent();
            data.putExtra("result", result.getApiStatusMessage());
            data.putExtra("status_code", "00");
            data.putExtra("registrationReferenceNumber", result.getRegistrationReferenceNumber());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    @Override
    public void onResult(String message, String code) {
        handler.removeCallbacks(activity.timeoutTask);
        activity.finishWithResult("error", message, code);
    }

    @Override
    public void onFailure(Call<StatusModule> call, Throwable t) {
        // A failed poll is not a verdict; the next poll asks again.
    }
}
