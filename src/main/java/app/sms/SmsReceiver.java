/*
 * Copies the outcome of the SMS send broadcast onto the activity's fields. It reads only
 * getResultCode, never the intent.
 */
package app.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

/** Receives the sent-status broadcast of the binding SMS and records it on the activity. */
public final class SmsReceiver extends BroadcastReceiver {
    public final SendOutwardSMSActivity activity;

    public SmsReceiver(SendOutwardSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = getResultCode();
        // Each broadcast counts as one attempt and sets isMsgSent. isSmsSent is true only when the
        // code is RESULT_OK.
        activity.sendAttempts++;
        activity.smsSentResultCode = String.valueOf(code);
        activity.isMsgSent = true;
        activity.isSmsSent = code == Activity.RESULT_OK;
    }
}
