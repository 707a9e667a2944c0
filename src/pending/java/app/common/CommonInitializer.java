/*
 * Creating an instance calls an ML Kit internal method with "common".
 */
package app.common;

import com.google.android.gms.internal.mlkit_common.zzlw;

public final class CommonInitializer {
    public CommonInitializer() {
        zzlw.zzb("common");
    }
}
