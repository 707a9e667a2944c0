package com.bravevex;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalvibex.library.JalvibexInternal;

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
        // The analytics SDK starts with the app token the manifest's meta-data carries.
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String appToken = metaData == null ? null : metaData.getString("com.jalvibex.android.APP_TOKEN");
            if (appToken != null) {
                JalvibexInternal.launch(this, appToken);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
