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

/** What part A's tests do on a screen: tap what a user can tap, type into digit boxes, receive an SMS, read the screen, name the destination. */
final class Screens {
    private Screens() {
    }

    /** One digit a box, as the user types a passcode or PIN. */
    static void type(Activity a, String digits, int... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) a.findViewById(boxes[i])).setText(String.valueOf(digits.charAt(i)));
        }
    }

    /** Taps the view as a user can (only a shown, enabled one that has a size), then lets the app settle. */
    static void click(View v) {
        if (v == null || !v.isShown() || !v.isEnabled() || v.getWidth() == 0 || v.getHeight() == 0) {
            String name = v == null || v.getId() == View.NO_ID ? String.valueOf(v) : v.getResources().getResourceEntryName(v.getId());
            throw new AssertionError("a user cannot tap " + name + (v == null ? "" : !v.isShown() ? ": not shown" : !v.isEnabled() ? ": disabled" : ": no size"));
        }
        v.performClick();
        StartProgram.settle();
    }

    /** The phone receives an SMS (the system's SMS_RECEIVED broadcast with a GSM SMS-DELIVER PDU) from the sender, as the network delivers it. */
    static void receiveSms(Activity a, String sender, String text) {
        byte[] from = pack7(sender), body = pack7(text);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address, GSM 7-bit
        pdu.write(from, 0, from.length);
        pdu.write(0); // protocol identifier
        pdu.write(0); // GSM 7-bit default alphabet
        pdu.write(new byte[]{0x52, 0x50, 0x11, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        pdu.write(text.length()); // septets
        pdu.write(body, 0, body.length);
        a.sendBroadcast(new android.content.Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        StartProgram.settle();
    }

    /** GSM 7-bit packing of plain ASCII letters, digits and punctuation (the same code points in the GSM default alphabet). */
    private static byte[] pack7(String s) {
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        int bit = 0;
        for (char c : s.toCharArray()) {
            for (int i = 0; i < 7; i++, bit++) {
                if (((c >> i) & 1) != 0) out[bit / 8] |= (byte) (1 << (bit % 8));
            }
        }
        return out;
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
