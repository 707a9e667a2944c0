package scan;

/** What the QR analyzer reports: the text of a decoded code, or a frame it could not decode. */
public interface ScanStatusCallback {
    void onScanSuccessful(String url);

    void onScanFailed();
}
