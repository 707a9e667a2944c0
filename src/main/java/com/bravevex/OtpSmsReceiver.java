package com.bravevex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * A {@link BroadcastReceiver} to receive the incoming SMS messages
 * And hand the OTP messages to the VerifyOtpFragment
 */
public final class OtpSmsReceiver extends BroadcastReceiver {
    /**
     * Must be set before an SMS arrives: VerifyOtpFragment sets its handleSmsMessage.
     */
    public static OtpReceiverListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        String format = data.getString("format");
        Object[] pdus = (Object[]) data.get("pdus");
        if (pdus != null) {
            final SmsMessage[] smsMessages = new SmsMessage[pdus.length];
            // The parts of a multi-part message are joined before being handed to the listener.
            final StringBuilder messageBody = new StringBuilder();
            boolean fromOtpSender = false;
            for (int i = 0; i < smsMessages.length; i++) {
                // The "format" extra is passed on so each PDU is decoded in the format it arrived
                // in.
                smsMessages[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);

                // Only senders whose originating address contains "YES" reach the OTP fragment;
                // every other message is skipped.
                if (smsMessages[i].getOriginatingAddress().contains("YES")) {
                    messageBody.append(smsMessages[i].getMessageBody());
                    fromOtpSender = true;
                }
            }
            // The listener (VerifyOtpFragment.handleSmsMessage) fills the OTP and stops
            // listening once the message has been handled.
            if (fromOtpSender && listener != null) {
                listener.onOtpMessage(messageBody.toString());
            }
        }
    }

    public interface OtpReceiverListener {
        boolean onOtpMessage(String message);
    }
}
