package app.sms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

/** The device's active SIM subscriptions, for the device-binding screens. */
public final class SubscriptionHelper {

    private SubscriptionHelper() {
    }

    /** Null when there are none; throws SecurityException without READ_PHONE_STATE. */
    @SuppressLint("MissingPermission")
    public static List<SubscriptionInfo> getActiveSubscriptions(Context context) {
        return SubscriptionManager.from(context).getActiveSubscriptionInfoList();
    }
}
