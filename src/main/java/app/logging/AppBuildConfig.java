/*
 * Reads the DEBUG, BUILD_TYPE and FLAVOR constants of the app's BuildConfig class by reflection
 * and caches them in static fields. Each getter runs the one-time load first and then returns the
 * cached value, which stays null if the load failed.
 */
package app.logging;

import android.content.Context;

public final class AppBuildConfig {
  public static volatile Boolean debug = null;
  public static volatile String buildType;
  public static volatile String flavor;
  public static volatile boolean debugResolved = false;

  public static Boolean isDebug(Context context) {
    loadBuildConfig(context);
    return debug;
  }

  public static String getBuildType(Context context) {
    loadBuildConfig(context);
    return buildType;
  }

  public static String getFlavor(Context context) {
    loadBuildConfig(context);
    return flavor;
  }

  public static void loadBuildConfig(Context context) {
    synchronized (AppBuildConfig.class) {
      // debugResolved is set even after a failure, so a missing class or field is never retried
      // and the getters keep returning null.
      if (!debugResolved) {
        // For package com.example.app this looks up com.example.app.BuildConfig.
        String className = context.getApplicationContext().getPackageName() + ".BuildConfig";

        try {
          Class<?> call = Class.forName(className);
          debug = ((Boolean) call.getField("DEBUG").get(call)).booleanValue();
          buildType = (String) call.getField("BUILD_TYPE").get(call);
          flavor = (String) call.getField("FLAVOR").get(call);
        } catch (ClassNotFoundException ignored) {
        } catch (Exception e) {
          JalvibexLogger.logError("a", "AppBuildConfigHelper.debug() method failed", e);
        }

        debugResolved = true;
      }
    }
  }
}
