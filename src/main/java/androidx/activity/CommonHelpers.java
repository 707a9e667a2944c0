package androidx.activity;

// Stands in for the app's own R8-outlined helpers that were merged under this library package name.

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import retrofit2.Response;

public final class CommonHelpers {
    private CommonHelpers() {}

    /** True when the call's reply is a success (both arguments must be present). */
    public static boolean isSuccessfulResponse(Object call, String callName, Response<?> response, String responseName) {
        if (call == null) throw new NullPointerException(callName);
        if (response == null) throw new NullPointerException(responseName);
        return response.isSuccessful();
    }

    /** One step of a generated hashCode: {@code (hash + next) * factor + last}. */
    public static int hashStep(int hash, int next, int factor, int last) {
        return (hash + next) * factor + last;
    }

    /** Gives the dialog a background of {@code color}, the layout and the cancelable flag, shows it; returns a copy of its window attributes. */
    public static WindowManager.LayoutParams showDialog(int color, Window window, Dialog dialog, int layout, boolean cancelable) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        return params;
    }

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager unused) {
        return fragmentManager.beginTransaction();
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder newBuilder(String first, int value, String second) {
        return new StringBuilder(first).append(value).append(second);
    }

    public static <K, V> HashMap<K, V> singleEntryMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void setTextFromResource(Context context, int text, TextView view) {
        view.setText(context.getString(text));
    }

    /** Moves the cursor to the end of the text. */
    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /** Sets the view's background drawable; {@code owner} is the screen that shows it. */
    public static void setBackgroundDrawable(Object owner, int drawable, View view) {
        view.setBackground(ContextCompat.getDrawable(view.getContext(), drawable));
    }

    public static void logWarning(String message, String detail, String level, Throwable error) {
        Log.w("Jalvibex", level + ": " + message + detail, error);
    }
}
