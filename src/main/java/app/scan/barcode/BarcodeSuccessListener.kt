package app.scan.barcode

import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.internal.common.QrCodeAnalyzer

import scan.ScanStatusCallback

/**
 * Called when barcode detection succeeds.
 *
 * Takes the value of the first detected barcode and hands it to the scan callback
 * on the UI thread, then resets the processing flag and closes the image proxy.
 *
 * @param owner      holder of the processing flag and the scan callback
 * @param imageProxy the frame being analysed (closed here after detection completes)
 */
class BarcodeSuccessListener(
    private val owner: QrCodeAnalyzer,
    private val imageProxy: ImageProxy
) : OnSuccessListener<List<com.google.mlkit.vision.barcode.common.Barcode>> {

    override fun onSuccess(barcodes: List<com.google.mlkit.vision.barcode.common.Barcode>) {
        // Only the first barcode is used. With an empty list or no value, the callback is skipped.
        barcodes.firstOrNull()?.rawValue?.let { barcodeValue ->
            // ML Kit calls this on the main thread.
            (owner.callback as ScanStatusCallback).onScanSuccessful(barcodeValue)
        }
        // Runs on every path, including an empty result, so the processing flag is cleared and the
        // frame released.
        owner.decoding = false
        imageProxy.close()
    }
}
