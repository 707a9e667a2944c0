/*
 * Builds ComponentBuilder entries that provide VersionInfo. One takes a fixed name and version;
 * the other defers the version lookup to LibraryVersionRegistrar, which reads it from a Context
 * when the component is created.
 */
package version.info;

import android.content.Context;

import androidx.camera.camera2.internal.h0_2;

import provider.ComponentBuilder;
import provider.Dependency;

public final class LibraryVersionComponentFactory {

    public static ComponentBuilder<?> createLibraryVersionComponent(String libraryName, String version) {

        // Null arguments throw NullPointerException here, when the component is built, not later.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);

        ComponentBuilder.Builder builder = ComponentBuilder.builder(VersionInfo.class);
        builder.type = 1;
        Object obj = libraryVersion;
        builder.factory = new h0_2(obj, 0);
        return builder.build();
    }

    public interface VersionNameProvider<T> {

        String getVersion(Context context);
    }

    public static ComponentBuilder<?> createRegistrarComponent(String libraryName, VersionNameProvider<Context> context) {

        ComponentBuilder.Builder builder = ComponentBuilder.builder(VersionInfo.class);
        builder.type = 1;
        // Declares the Context that LibraryVersionRegistrar.create fetches with
        // container.get(Context.class).
        Dependency dependency = new Dependency(1, 0, Context.class);
        builder.add(dependency);
        builder.factory = new LibraryVersionRegistrar(libraryName, context);
        return builder.build();
    }
}
