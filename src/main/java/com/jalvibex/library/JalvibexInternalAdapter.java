package com.jalvibex.library;

import com.jalvibex.library.attachment.CustomAttachment;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;

import java.util.ArrayList;
import java.util.concurrent.Future;

/** Entry points the cross-platform wrappers (React Native, Cordova) use; native apps use none. */
public final class JalvibexInternalAdapter {
    private static volatile boolean attachmentsAsync;

    private JalvibexInternalAdapter() {
    }

    /** A wrapper answers attachment requests on its own thread. */
    public static boolean areAttachmentsAsync() {
        return attachmentsAsync;
    }

    /** Asks the provider for the report's attachments off the calling thread. */
    public static Future<ArrayList<CustomAttachment>> startGetAttachments(final Report report, String reportId,
            final ReportAttachmentsProvider provider) {
        return JalvibexCore.getInstance().getIoExecutor().submit(() -> provider.getAttachments(report));
    }
}
