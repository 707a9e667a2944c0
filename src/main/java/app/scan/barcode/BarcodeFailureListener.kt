package app.scan.barcode

import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.internal.common.QrCodeAnalyzer

/**
 * Called when barcode detection fails.
 *
 * Resets the processing flag and closes the image proxy.
 *
 * @param owner      holder of the processing flag
 * @param imageProxy the frame that was being analysed (closed here)
 */
class BarcodeFailureListener(
    private val owner: QrCodeAnalyzer,
    private val imageProxy: ImageProxy
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        // Same cleanup as on success; skipping it leaves the flag set and the image open.
        owner.decoding = false
        imageProxy.close()
    }
}
