package com.bravevex.parta;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInHttp;

/** What part A's tests do on a screen: type into digit boxes, read the screen, name the destination. */
final class Screens {
    private Screens() {
    }

    /** One digit a box, as the user types a passcode or PIN. */
    static void type(Activity a, String digits, int... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) a.findViewById(boxes[i])).setText(String.valueOf(digits.charAt(i)));
        }
    }

    static String screen(MainActivity a) {
        return StartProgram.describe(a) + "toast: " + ShadowToast.getTextOfLatestToast() + "\n";
    }

    /** The body of the last request the app server got on that path; fails with the screen and the paths it did get. */
    static JsonObject sent(MainActivity a, String path) {
        StandInHttp.Recorded r = StartProgram.Servers.app.last(path);
        if (r == null) {
            StringBuilder paths = new StringBuilder();
            for (StandInHttp.Recorded x : StartProgram.Servers.app.requests()) paths.append(' ').append(x.path.substring(x.path.lastIndexOf("ypnxt/") + 1));
            throw new AssertionError("no " + path + "; got" + paths + "\n" + screen(a));
        }
        return r.body;
    }

    /** A view of the latest showing dialog that has it. */
    static View inDialog(MainActivity a, int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) return v;
        }
        throw new AssertionError("no dialog shows " + a.getResources().getResourceEntryName(id) + "\n" + screen(a));
    }

    static String destination(MainActivity a) {
        return a.getResources().getResourceEntryName(StartProgram.navController(a).getCurrentDestination().getId());
    }
}
