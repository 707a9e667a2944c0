package app.drawables;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.s0_2;

@SuppressLint("RestrictedAPI")
public final class ResourceDrawables {

    /**
     * Loads the drawable through s0_2. The lint suppression on the class covers that
     * restricted-API call.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return s0_2.c().e(context, resId);
    }

}
