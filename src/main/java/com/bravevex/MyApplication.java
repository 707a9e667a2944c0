package com.bravevex;

import android.app.Application;

/**
 * The manifest's application class.
 */
public class MyApplication extends Application {

    /**
     * Base64 SHA-1 of the signing certificate that SplashFragment accepts. This is a placeholder
     * that matches no certificate any build here is signed with, so the splash shows its blocking
     * "Invalid application" dialog.
     */
    public static String expectedSignature = "AQIDBAUGBwgJCgsMDQ4PEBESExQ=";

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
