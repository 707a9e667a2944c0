/*
 * Holds a shared ML Kit logger tagged MLKitImageUtils and a single shared instance; it has no
 * methods.
 */
package app.vision.imageutil;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;

@KeepForSdk
public final class ImageUtils {
    public static final GmsLogger LOGGER = new GmsLogger("MLKitImageUtils", "");
    public static ImageUtils INSTANCE = new ImageUtils();
}
