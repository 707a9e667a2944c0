package com.jalvibex.library.data;

/** Whether an activity's theme makes its window translucent or floating. */
public class ActivityThemeInfo {
    public final boolean IsWindowTranslucent;
    public final boolean IsWindowFloating;

    public ActivityThemeInfo(boolean translucent, boolean floating) {
        this.IsWindowTranslucent = translucent;
        this.IsWindowFloating = floating;
    }
}
