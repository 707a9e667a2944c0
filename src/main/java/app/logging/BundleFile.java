package app.logging;

/** A file put into a report bundle, under a folder of the zip (none for the top). */
public final class BundleFile {
    public final String path;
    public final String directory;

    public BundleFile(String path) {
        this(path, null);
    }

    public BundleFile(String path, String directory) {
        this.path = path;
        this.directory = directory;
    }
}
