package com.bravevex.utils;

import android.app.Dialog;

/**
 * Keeps the progress dialog that Utility.toggleProgressDialog shows, so a later call can dismiss it.
 */
public class ProgressDialogHolder {
    public Dialog dialog;
}
