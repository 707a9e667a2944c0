package androidx.camera.camera2.internal;

// Stands in for the app's own R8-outlined helpers that were merged under this library package name.

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.VpaBankAccount;

public final class UiHelpers {
    private UiHelpers() {}

    /** True when the transaction's gateway response code is {@code code}. */
    public static boolean hasGatewayResponseCode(ResponseSendMoney transaction, String code) {
        return code.equalsIgnoreCase(transaction.getGatewayResponseCode());
    }

    /** True when the linked account's type is {@code type}. */
    public static boolean hasAccountType(VpaBankAccount account, String type) {
        return account.getAccount() != null && type.equalsIgnoreCase(account.getAccount().getType());
    }

    public static GradientDrawable newShapeDrawable(int shape, int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setSize(width, height);
        return drawable;
    }

    public static View setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
        return view;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Sets the dialog window's size on {@code params} and applies them. */
    public static WindowManager.LayoutParams setDialogSize(WindowManager.LayoutParams params, int width, int height, Dialog dialog) {
        params.width = width;
        params.height = height;
        dialog.getWindow().setAttributes(params);
        return params;
    }

    public static String classNameMessage(Class<?> type, StringBuilder builder, String suffix) {
        return builder.append(type.getName()).append(suffix).toString();
    }

    public static void navigate(int actionId, NavController navController) {
        navController.navigate(actionId);
    }

    public static void setString(Context context, int message, MutableLiveData<String> target) {
        target.setValue(context.getString(message));
    }

    /** Like {@link #setString}; {@code owner} is an Activity, a Context or a Fragment. */
    public static void setStringFor(Object owner, int message, MutableLiveData<String> target) {
        Context context = owner instanceof Fragment ? ((Fragment) owner).requireContext() : (Context) owner;
        target.setValue(context.getString(message));
    }

    /** Sets the view's background colour; {@code owner} is the screen or holder that shows it. */
    public static void setBackgroundColorRes(Object owner, int color, View view) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
    }

    /** Sets the text colour; {@code owner} is the screen or holder that shows it. */
    public static void setTextColorRes(Object owner, int color, TextView view) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), color));
    }

    public static boolean isTextEmpty(TextView view) {
        return view.getText().toString().isEmpty();
    }
}
