package com.jalvibex.library.data;

/** Told when a dialog closes and other windows stay on screen. */
public interface NotOnlyDialogClosedListener {
    void onNotOnlyDialogClosed();
}
