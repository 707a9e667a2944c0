package f6;

import android.view.View;
import android.widget.LinearLayout;

/** The views of full_screen_successful that PaymentSuccessFragment sets. */
public final class PaymentSuccessBinding {
    public final LinearLayout root;
    public final View statusLayout;
    public final View lottieView;
    public final View statusText;
    public final View timestampText;

    public PaymentSuccessBinding(LinearLayout root, View statusLayout, View lottieView, View statusText, View timestampText) {
        this.root = root;
        this.statusLayout = statusLayout;
        this.lottieView = lottieView;
        this.statusText = statusText;
        this.timestampText = timestampText;
    }
}
