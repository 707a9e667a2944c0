package com.jalvibex.library.attachment;

/** Report helpers. */
public final class ReportUtils {
    private ReportUtils() {
    }

    /** The app replaced the screenshot the report was created with. */
    public static boolean isScreenshotModified(ExtendedReport report) {
        return report.getScreenshot() != report.getOriginalScreenshot();
    }
}
