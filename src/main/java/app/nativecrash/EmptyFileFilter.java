/*
 * Accepts only zero-length files, which File.length also reports for paths that do not exist.
 */
package app.nativecrash;

import java.io.File;
import java.io.FileFilter;

public final class EmptyFileFilter implements FileFilter {

    @Override
    public final boolean accept(File pathname) {
        return pathname.length() == 0;
    }
}
