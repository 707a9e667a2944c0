/*
 * Records one throwable as suppressed by another, deferring to the parent's a when the
 * reflectively read Android SDK level is below 19.
 */
package app.util.suppress

open class SuppressAwareStrategy : rd.a_2() {
    object BuildVersion {
        @JvmField
        val valueSdkInt: Int? = run {
            val sdkIntValue: Int? = try {
                // Read by reflection, so a missing class or field yields null instead of failing.
                val sdkIntFieldValue = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
                sdkIntFieldValue as? Int
            } catch (e: Throwable) {
                null
            }
            // Non-positive or unreadable values become null, and null always leads to
            // addSuppressed.
            if (sdkIntValue != null && sdkIntValue > 0) sdkIntValue else null
        }
    }

    final override fun a(cause: Throwable, exception: Throwable) {
        val sdkInt: Int? = BuildVersion.valueSdkInt
        if (sdkInt != null && sdkInt < 19) {
            super.a(cause, exception)
            return
        }
        cause.addSuppressed(exception);
    }
}
