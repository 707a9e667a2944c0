package com.jalvibex.library.attachment;

import java.util.ArrayList;

/** Supplies the app's own files for a report being assembled. */
public interface ReportAttachmentsProvider {
    ArrayList<CustomAttachment> getAttachments(Report report);
}
