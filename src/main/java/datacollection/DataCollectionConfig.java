/*
 * Decides once, at construction, whether data collection starts enabled, and keeps that flag
 * beside the event publisher it is given. A stored preference wins, then the app manifest's
 * meta-data, then a default of true.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.events.Publisher;

public final class DataCollectionConfig {
  private static final String FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED =
      "firebase_data_collection_default_enabled";

  public final Publisher dependency;
  public boolean collectionEnabled;

  public DataCollectionConfig(Context appContext, String persistenceKey, Publisher dependency) {
    // Device-protected storage can be read before the user unlocks the device, so the flag is
    // available during direct boot.
    appContext = androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(appContext);
    SharedPreferences prefs =
        appContext.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
    this.dependency = dependency;
    boolean enabled = true;
    // A stored false is kept even when the manifest says true, because the manifest is read only
    // when no preference exists.
    if (prefs.contains(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED)) {
      enabled = prefs.getBoolean(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED, true);
    } else {
      try {
        PackageManager packageManager = appContext.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo container =
              packageManager.getApplicationInfo(
                  appContext.getPackageName(), PackageManager.GET_META_DATA);

          if (container != null
              && container.metaData != null
              && container.metaData.containsKey(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED)) {
            enabled = container.metaData.getBoolean(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED);
          }
        }
      } catch (PackageManager.NameNotFoundException ignored) {
      }
    }
    this.collectionEnabled = enabled;
  }
}
