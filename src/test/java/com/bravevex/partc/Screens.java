package com.bravevex.partc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;

import org.robolectric.shadows.ShadowToast;


/** What part C's tests do on a screen: read it, name the destination, tap a list row, find typed fields. */
final class Screens {
    private Screens() {
    }

    static String screen(MainActivity a) {
        return StartProgram.describe(a) + "toast: " + ShadowToast.getTextOfLatestToast() + "\n";
    }

    static String destination(MainActivity a) {
        return a.getResources().getResourceEntryName(StartProgram.navController(a).getCurrentDestination().getId());
    }

    /** Taps the view rowViewId inside row position of the list listId, then settles. */
    static void tapRow(MainActivity a, int listId, int position, int rowViewId) {
        View row = row(a, listId, position);
        tap(rowViewId == 0 ? row : row.findViewById(rowViewId));
    }

    /** Row position of the list listId, laid out (as scrolling it into view does). */
    static View row(MainActivity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view as a user can: only a shown, enabled one that has a size; then settles. */
    static void tap(View v) {
        press(v);
        StartProgram.settle();
    }

    /** Taps a view as tap does, but runs only what the tap posts for now: the clock stands still. */
    static void press(View v) {
        if (!v.isShown() || !v.isEnabled() || v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("not shown, not enabled or no size: " + v);
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until done holds (SdkRun.await), then settles: Glide loads images on its own threads, which settle does not wait for. */
    static void await(java.util.function.BooleanSupplier done) {
        com.bravevex.partd.SdkRun.await(done);
        StartProgram.settle();
    }

    /** The first EditText under the given group (fields the screen adds at run time). */
    static EditText firstEdit(View group) {
        if (group instanceof EditText) return (EditText) group;
        if (group instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) group).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** What the home screen has done before a pay screen opens (accounts fetched, NPCI session started); the phone has a SIM (the pay button checks it). */
    static MainActivity payer(int destination, android.os.Bundle args) throws Exception {
        com.bravevex.TestUser.homeAccounts();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.telephony.SubscriptionManager.class)).setActiveSubscriptionInfos(
                org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());
        // Robolectric leaves the activity's window GONE, so a Lottie result animation never plays to its end: the status screens
        // take the app's own "system animations off" path (Utility.areAnimationsDisabled) and move on at once
        android.provider.Settings.Global.putFloat(app.getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        MainActivity a = com.bravevex.TestUser.open(destination, args);
        com.bravevex.utils.NpciCLFunctions.instance = null; // one per app process
        com.bravevex.utils.NpciCLFunctions.getInstance(a);
        StartProgram.settle();
        return a;
    }

    /** The stand-in's balance of the user's Yes Bank account (the default one the pay screen debits). */
    static java.math.BigDecimal balance() {
        return account().balance;
    }

    /** The user's Yes Bank account at the stand-in. */
    static standin.server.AppState.Account account() {
        for (standin.server.AppState.Account acc : StartProgram.Servers.app.state.accounts.values())
            if (com.bravevex.TestUser.MOBILE.equals(acc.owner) && acc.linked && "Yes Bank".equals(acc.info.get("bankName").getAsString())) return acc;
        throw new AssertionError("no Yes Bank account");
    }

    /** Taps the one shown view that reads text, as a user finds it by its word. */
    static void tapText(MainActivity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown());
        if (found.size() != 1) throw new AssertionError(found.size() + " shown views read " + text + "\n" + screen(a));
        tap(found.get(0));
    }

    /** Touches a shown, enabled view with a finger (down and up inside it), as a tap on a screen does; then settles. */
    static void touch(View v) {
        if (!v.isShown() || !v.isEnabled()) throw new AssertionError("not shown or not enabled: " + v);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        StartProgram.settle();
    }

    static void click(MainActivity a, int id) {
        tap(a.findViewById(id));
    }

    /** The list of the popup window in front (a drop-down or an overflow menu). */
    static android.widget.ListView popupList() {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView l = popup != null && popup.isShowing() ? listIn(popup.getContentView()) : null;
        if (l == null) throw new AssertionError("no popup list is shown");
        return l;
    }

    static android.widget.ListView listIn(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /** Taps the row of the popup list in front that shows the text, as a finger does (the row must be shown and have a size). */
    static void tapPopupRow(String text) {
        android.widget.ListView list = popupList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(String.valueOf(list.getItemAtPosition(list.getFirstVisiblePosition() + i)))) {
                if (!row.isShown() || row.getWidth() == 0 || row.getHeight() == 0) throw new AssertionError("row not shown or no size: " + text);
                list.performItemClick(row, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(list.getFirstVisiblePosition() + i));
                StartProgram.settle();
                return;
            }
        }
        throw new AssertionError("the popup list shows no " + text);
    }
}
