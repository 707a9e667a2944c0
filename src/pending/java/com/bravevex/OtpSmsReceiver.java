package com.bravevex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import androidx.camera.camera2.internal.i_2;

import com.bravevex.profilesettings.view.VerifyOtpFragment;

/**
 * A {@link BroadcastReceiver} to receive the incoming SMS messages
 * And hand the OTP messages to the {@link VerifyOtpFragment}
 */
public final class OtpSmsReceiver extends BroadcastReceiver {
    /**
     * Must be set before an SMS arrives. onReceive casts it to i_2 and uses its b as the
     * VerifyOtpFragment.
     */
    public static OtpReceiverListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        String format = data.getString("format");
        Object[] pdus = (Object[]) data.get("pdus");
        if (pdus != null) {
            final SmsMessage[] smsMessages = new SmsMessage[pdus.length];
            for (int i = 0; i < smsMessages.length; i++) {
                // The "format" extra is passed on so each PDU is decoded in the format it arrived
                // in.
                smsMessages[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);

                // Only senders whose originating address contains "YES" reach the OTP fragment;
                // every other message is skipped.
                if (smsMessages[i].getOriginatingAddress().contains("YES")) {
                    String messageBody = smsMessages[i].getMessageBody();
                    VerifyOtpFragment fragment = (VerifyOtpFragment) ((i_2) listener).b;
                    // Stop listening once the message has been handled
                    if (fragment.fillOtpFromMessage(messageBody) && fragment.otpReceiver != null) {
                        fragment.requireActivity().unregisterReceiver(fragment.otpReceiver);
                        fragment.otpReceiver = null;
                    }
                }
            }
        }
    }

    public interface OtpReceiverListener {
    }
}
