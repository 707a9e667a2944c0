/*
 * Builds a user-agent string of space-separated name/version tokens. The tokens from the
 * constructor's set are formatted once into userAgentPrefix. getUserAgent appends the tokens
 * currently in storage.versions on each call, so entries added later appear without rebuilding the
 * component.
 */
package version.info;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfoComponent implements UserAgentProvider {

    //////// Member Variables ////////

    public final String userAgentPrefix;
    public final VersionStorage storage;


    //////// Constructor ////////

    public VersionInfoComponent(Set<VersionInfo> versionInfos, VersionStorage storage) {

        this.userAgentPrefix = formatVersions(versionInfos);
        this.storage = storage;
    }

    /**
     * Joins the entries as "name/version", separated by spaces.
     */
    public static String formatVersions(Set<VersionInfo> versionInfos) {

        StringBuilder builder = new StringBuilder();
        Iterator<VersionInfo> iterator = versionInfos.iterator();

        // For entries a/1 and b/2 the result is "a/1 b/2"; an empty set gives "", and the order
        // follows the set's iterator.
        while (iterator.hasNext()) {

            VersionInfo versionInfo = iterator.next();
            builder.append(versionInfo.getLibraryName());
            builder.append('/');
            builder.append(versionInfo.getVersion());

            if (iterator.hasNext())
                builder.append(' ');
        }

        return builder.toString();
    }


    //////// Implemented Methods ////////

    @Override
    public final String getUserAgent() {

        Set<VersionInfo> infos;

        // Locks on the set itself while taking the read-only view over it.
        synchronized (storage.versions) {

            infos = Collections.unmodifiableSet(storage.versions);
        }

        // With no stored entries the prefix is returned alone, without a trailing space.
        if (infos.isEmpty())
            return userAgentPrefix;

        StringBuilder builder = new StringBuilder(userAgentPrefix + ' ');

        synchronized (storage.versions) {

            infos = Collections.unmodifiableSet(storage.versions);
        }

        builder.append(formatVersions(infos));

        return builder.toString();
    }
}
