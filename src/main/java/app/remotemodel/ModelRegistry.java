package app.remotemodel;

import com.google.firebase.inject.Provider;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Set;

/**
 * Maps each registered component class to the provider that creates it.
 */
public final class ModelRegistry {
    public final HashMap componentMap;

    @KeepForSdk
    public ModelRegistry(Set<RegistryEntry> set) {
        final HashMap hashMap = new HashMap();
        // A later entry with the same componentClass replaces an earlier one. Every entry uses
        // RemoteModelBase.class, so only one factory remains, chosen by set iteration order.
        for (final RegistryEntry registryEntry : set) {
            hashMap.put(registryEntry.componentClass, registryEntry.factory);
        }
        this.componentMap = hashMap;
    }

    @KeepForSdk
    public static final class RegistryEntry {
        public final Class componentClass = RemoteModelBase.class;
        public final Provider factory;

        @KeepForSdk
        public RegistryEntry(final Provider factory) {
            this.factory = factory;
        }
    }
}
