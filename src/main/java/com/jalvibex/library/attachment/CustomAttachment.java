/*
 * Holds one of three kinds of report attachment, chosen by constructor: an existing file, named
 * bytes, or an object to be serialized later; the unused fields stay null.
 */
package com.jalvibex.library.attachment;

import java.io.File;

/** A file, bytes or object the app attaches to a report. */
public class CustomAttachment {
    private final String name;
    private final String fileName;
    private final File file;
    private final byte[] data;
    private final Object dataObject;

    public CustomAttachment(String name, File file) {
        // The bundle name comes from the file's own name, so the file must not be null.
        this(name, file.getName(), file, null, null);
    }

    public CustomAttachment(String name, String fileName, byte[] data) {
        this(name, fileName, null, data, null);
    }

    public CustomAttachment(String name, Object dataObject) {
        // No file name is kept, so getFileName falls back to the caller's default.
        this(name, null, null, null, dataObject);
    }

    private CustomAttachment(String name, String fileName, File file, byte[] data, Object dataObject) {
        this.name = name;
        this.fileName = fileName;
        this.file = file;
        this.data = data;
        this.dataObject = dataObject;
    }

    public String getName() {
        return name;
    }

    /** The attachment's file name in the bundle, or the default when it has none. */
    public String getFileName(String defaultName) {
        // An empty name counts as missing.
        return fileName == null || fileName.isEmpty() ? defaultName : fileName;
    }

    public File getFile() {
        return file;
    }

    public byte[] getData() {
        return data;
    }

    public Object getDataObject() {
        return dataObject;
    }
}
