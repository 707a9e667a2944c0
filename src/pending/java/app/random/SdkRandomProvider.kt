/*
 * Chooses a Random implementation by Android API level, which is read by reflection from
 * Build.VERSION.SDK_INT.
 */
package app.random

import app.random2.ThreadLocalRandomSource
import app.util.suppress.SuppressAwareStrategy
import kotlin.random.Random
import kotlin.random.b_2

open class SdkRandomProvider : SuppressAwareStrategy() {
    object BuildVersion {
        /**
         * Any reflection failure or a non-positive value yields null, and createRandom treats null
         * like level 24 or newer.
         */
        val sdkInt: Int? = runCatching {
            @Suppress("PrivateApi")
            val clazz = java.lang.Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            val value = field.get(null)
            value as? Int ?: 0
        }.getOrNull()?.takeIf { it > 0 }
    }

    final override fun createRandom(): Random {
        // For example, SDK_INT 23 picks b_2, while 24 or null picks ThreadLocalRandomSource.
        return if (BuildVersion.sdkInt != null && BuildVersion.sdkInt!! < 24) {
            b_2()
        } else {
            ThreadLocalRandomSource()
        }
    }
}
