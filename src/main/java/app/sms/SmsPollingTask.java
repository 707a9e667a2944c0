package app.sms;

import android.os.Handler;

import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

/**
 * Asks the server for the binding SMS status every intervalMs, at most maxChecks times; when they
 * are used up without a verdict the activity ends with DB023 (SMS not sent).
 */
public final class SmsPollingTask implements Runnable {
    public final SendOutwardSMSActivity activity;
    public final SendOutwardSMSActivity self;
    public final Handler handler;
    public final int intervalMs;
    public final int maxChecks;
    public int checks;

    public SmsPollingTask(SendOutwardSMSActivity activity, SendOutwardSMSActivity self, Handler handler, int intervalMs, int maxChecks) {
        this.activity = activity;
        this.self = self;
        this.handler = handler;
        this.intervalMs = intervalMs;
        this.maxChecks = maxChecks;
    }

    @Override
    public void run() {
        if (checks++ < maxChecks) {
            SendOutwardSMSActivity.postSmsStatus(activity, self, handler);
            handler.postDelayed(this, intervalMs);
        } else {
            activity.finishWithResult("error", "SMS not sent", "DB023");
        }
    }
}
