/*
 * Creates a LibraryVersion on demand: create fetches the Context from the container, asks the
 * stored VersionNameProvider for the version, and pairs it with the stored library name.
 */
package version.info;

import android.content.Context;

import provider.ComponentFactory;
import provider.ProviderContainer;

public final class LibraryVersionRegistrar implements ComponentFactory {

    public final String libraryName;
    public final LibraryVersionComponentFactory.VersionNameProvider extractor;


    public LibraryVersionRegistrar(String libraryName, LibraryVersionComponentFactory.VersionNameProvider extractor){

        this.libraryName = libraryName;
        this.extractor = extractor;
    }


    @Override
    public final Object create(ProviderContainer container) {

        String libraryName = this.libraryName;
        LibraryVersionComponentFactory.VersionNameProvider extractor = this.extractor;
        // A null version from the provider makes the LibraryVersion constructor throw
        // NullPointerException.
        return new LibraryVersion(libraryName, extractor.getVersion(container.get(Context.class)));
    }
}
