/*
 * Calls a() on each surface in a list, but only when at least one of three quirks is present.
 * These are SurfaceReleaseQuirk in the second quirk set, and SessionSurfaceQuirk or
 * SurfaceCloseQuirk in the first.
 */
package app.camera.quirks2;

import androidx.camera.core.impl.DeferrableSurface;

import core.QuirkSet;

import java.util.List;

import quirks.SessionSurfaceQuirk;
import quirks.SurfaceCloseQuirk;
import quirks.SurfaceReleaseQuirk;

public final class SurfaceReleaser {

    public final boolean hasQuirkA;
    public final boolean hasQuirkB;
    public final boolean hasQuirkC;

    public SurfaceReleaser(QuirkSet quirkSet, QuirkSet otherQuirkSet) {
        hasQuirkA = otherQuirkSet.contains(SurfaceReleaseQuirk.class);
        hasQuirkB = quirkSet.contains(SessionSurfaceQuirk.class);
        hasQuirkC = quirkSet.contains(SurfaceCloseQuirk.class);
    }

    public final void releaseSurfaces(List<DeferrableSurface> set) {
        boolean needed = hasQuirkA || hasQuirkB || hasQuirkC;
        // A null list does nothing, and so does any list when none of the quirks applies.
        if (!needed || set == null) {
            return;
        }
        for (DeferrableSurface deferrableSurface : set) {
            deferrableSurface.a();
        }
    }
}
