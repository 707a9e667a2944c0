/*
 * Converts each CustomAttachment into a BundleFile placed under the given bundle directory.
 * Attachments that already have a file are used by path. The rest are written first into a
 * per-report folder in the JVM temp directory: raw bytes if present, otherwise the data object
 * serialized to JSON as UTF-8. Results keep input order, and an attachment whose write fails or
 * whose file does not exist is left out rather than stopping the rest.
 */
package com.jalvibex.library.attachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.logging.BundleFile;
import app.logging.JalvibexLogger;
import json.JsonSerializer;

/** Turns the app's attachments into files of the report bundle. */
public final class AttachmentProcessor {
    /** An attachment and the bundle file it became. */
    public static final class ProcessedAttachment {
        public final CustomAttachment attachment;
        public final BundleFile file;

        ProcessedAttachment(CustomAttachment attachment, BundleFile file) {
            this.attachment = attachment;
            this.file = file;
        }
    }

    private AttachmentProcessor() {
    }

    /** Files as they are; bytes and objects written to temporary files next to the report. */
    public static ArrayList<ProcessedAttachment> processAttachments(ArrayList<CustomAttachment> attachments,
            String reportId, String directory) {
        ArrayList<ProcessedAttachment> result = new ArrayList<>();
        File tempDir = new File(System.getProperty("java.io.tmpdir"), "jalvibex_" + reportId);
        for (int i = 0; i < attachments.size(); i++) {
            CustomAttachment attachment = attachments.get(i);
            try {
                File file = attachment.getFile();
                if (file == null) {
                    byte[] data = attachment.getData() != null ? attachment.getData()
                            : JsonSerializer.toJson(attachment.getDataObject(), false).getBytes("UTF-8");
                    tempDir.mkdirs();
                    // A nameless attachment gets its index, e.g. the third entry becomes
                    // attachment_2.
                    file = new File(tempDir, attachment.getFileName("attachment_" + i));
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                }
                // Given files are checked too, so a path that no longer exists is dropped without
                // a log line.
                if (file.exists()) {
                    result.add(new ProcessedAttachment(attachment, new BundleFile(file.getPath(), directory)));
                }
            } catch (IOException e) {
                JalvibexLogger.logError("AttachmentProcessor", "Failed to process attachment " + attachment.getName(), e);
            }
        }
        return result;
    }
}
