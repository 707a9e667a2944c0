package com.jalvibex.library.data;

/** Look of the SDK's own screens (report, feedback). */
public class JalvibexAppearance {
    public boolean darkTheme;
}
