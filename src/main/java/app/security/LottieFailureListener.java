/*
 * Lottie failure listener that, on any load failure, sets the given view back to the same bundled
 * raw animation the progress dialog loads.
 */
package app.security;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.yesbank.yespaynext.R;

public final class LottieFailureListener implements LottieListener {
    public final LottieAnimationView animationView;
    public LottieFailureListener(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void onResult(Object obj) {
        Throwable t = (Throwable) obj;
        animationView.setAnimation(R.raw.clockwithborders_db_sdk);
    }
}
