/*
 * Abstract library name and version pair, both declared @Nonnull, that LibraryVersion implements.
 */
package version.info;

import javax.annotation.Nonnull;

public abstract class VersionInfo {

    @Nonnull
    public abstract String getLibraryName();

    @Nonnull
    public abstract String getVersion();
}
