package androidx.camera.camera2.internal;

// Stands in for the app's own R8-outlined helpers that were merged under this library package name.

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class DialogTextHelpers {
    private DialogTextHelpers() {}

    /** Applies {@code params} to the dialog's window, shows the dialog and finds the view {@code id} in it. */
    public static View showAndFind(Dialog dialog, WindowManager.LayoutParams params, int id) {
        dialog.getWindow().setAttributes(params);
        dialog.show();
        return dialog.findViewById(id);
    }

    public static RequestBuilder<Drawable> loadWithPlaceholder(Context context, String url, int placeholder) {
        return Glide.with(context).load(url).placeholder(placeholder);
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder newBuilder(char first) {
        return new StringBuilder().append(first);
    }

    /** Gives the dialog a background of {@code color}, the layout {@code layout} and the cancelable flag, and shows it. */
    public static void showDialog(int color, Window window, Dialog dialog, int layout, boolean cancelable) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void navigate(NavController navController, int actionId, Bundle args) {
        navController.navigate(actionId, args);
    }

    /** Sets the text colour; {@code owner} is the screen or holder that shows it. */
    public static void setTextColorRes(Object owner, int color, TextView view) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), color));
    }
}
