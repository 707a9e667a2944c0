package com.jalvibex.library;

import android.content.Context;

import com.jalvibex.library.resourcestore.ResourceStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Detects SDK state restored from a backup onto another install: the install id kept in the
 * (backed-up) preferences must match the one kept in the no-backup folder.
 */
public final class BillerListObserver {
    private static final String MARKER = "jalvibex_install_id";

    private BillerListObserver() {
    }

    private static File marker(Context context) {
        return new File(context.getNoBackupFilesDir(), MARKER);
    }

    private static String readMarker(Context context) {
        try {
            File f = marker(context);
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The stored state came from a backup (the ids differ); a fresh store is not. */
    public static boolean restoreBilling(JalvibexCore core) {
        String stored = core.getResourceStore().getInstallId();
        return stored != null && !stored.equals(readMarker(core.getApplication()));
    }

    /** The restored state has not been reset yet. */
    public static boolean isBillingPending(ResourceStore store) {
        String stored = store.getInstallId();
        return stored == null || !stored.equals(readMarker(JalvibexCore.getInstance().getApplication()));
    }

    public static void handleBilling(JalvibexCore core) {
        resetBilling(core);
    }

    /** Gives this install a new id in both places. */
    public static void resetBilling(JalvibexCore core) {
        String id = UUID.randomUUID().toString();
        try {
            Files.write(marker(core.getApplication()).toPath(), id.getBytes(StandardCharsets.UTF_8));
            core.getResourceStore().setInstallId(id);
        } catch (IOException ignored) {
        }
    }
}
