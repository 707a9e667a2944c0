package com.bravevex.utils;

/**
 * The one app-wide progress-dialog holder passed to Utility.toggleProgressDialog.
 */
public final class DialogManager extends ProgressDialogHolder {
    public static final DialogManager instance = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return instance;
    }
}
