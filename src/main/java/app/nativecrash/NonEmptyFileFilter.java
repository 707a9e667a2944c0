/*
 * Accepts only files holding at least one byte; missing paths report length zero and are rejected.
 */
package app.nativecrash;

import java.io.File;
import java.io.FileFilter;

public final class NonEmptyFileFilter implements FileFilter {

    @Override
    public final boolean accept(File pathname) {
        return pathname.length() > 0;
    }
}
