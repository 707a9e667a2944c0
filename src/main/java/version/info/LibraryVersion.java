/*
 * Immutable name and version pair implementing VersionInfo. The constructor rejects nulls, equals
 * matches any VersionInfo with equal name and version strings, hashCode mixes the two string
 * hashes, and toString renders both fields.
 */
package version.info;

import javax.annotation.Nonnull;

public final class LibraryVersion extends VersionInfo {

    //////// Member Variables ////////

    public final String libraryName;
    public final String version;


    //////// Constructor ////////

    public LibraryVersion(String libraryName, String version) {

        // Throwing NullPointerException here lets getLibraryName and getVersion honour their
        // @Nonnull annotations.
        if (libraryName == null)
            throw new NullPointerException("Null libraryName");

        this.libraryName = libraryName;

        if (version == null)
            throw new NullPointerException("Null version");

        this.version = version;
    }


    //////// Implemented Methods ////////

    @Nonnull
    @Override
    public final String getLibraryName() {

        return libraryName;
    }

    @Nonnull
    @Override
    public final String getVersion() {

        return version;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this)
            return true;
        // Accepts any VersionInfo, not only a LibraryVersion; a null obj fails instanceof and
        // reaches return false.
        if (obj instanceof VersionInfo){

            VersionInfo other = (VersionInfo) obj;
            return libraryName.equals(other.getLibraryName()) && version.equals(other.getVersion());
        }

            return false;
    }

    @Override
    public final int hashCode() {

        int h1 = libraryName.hashCode();
        int h2 = version.hashCode();
        // Because * binds tighter than ^, this is ((h1 ^ 1000003) * 1000003) ^ h2, with the
        // multiplication wrapping on int overflow.
        return (h1 ^ 1000003) * 1000003 ^ h2;
    }

    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder();
        // For name "a" and version "1" this builds LibraryVersion{libraryName=a, version=1}.
        builder.append("LibraryVersion{");
        builder.append("libraryName=").append(libraryName).append(", ");
        builder.append("version=").append(version).append("}");
        return builder.toString();
    }
}
