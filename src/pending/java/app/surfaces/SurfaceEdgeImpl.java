/*
 * Holds a non-null list of EdgeSurface objects; null is rejected with a NullPointerException. The
 * list is kept as passed, not copied here. equals accepts any SurfaceEdge and compares only the
 * surface lists.
 */
package app.surfaces;

import java.util.List;

public final class SurfaceEdgeImpl extends SurfaceEdge {
    public final List<EdgeSurface> surfaces;

    public SurfaceEdgeImpl(List<EdgeSurface> surfaces) {
        if (surfaces == null) {
            throw new NullPointerException("Null surfaces");
        }
        this.surfaces = surfaces;
    }

    @Override
    public List<EdgeSurface> getSurfaces() {
        return surfaces;
    }

    @Override
    public String toString() {
        return "SurfaceEdge{surfaces=" + surfaces + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SurfaceEdge) {
            SurfaceEdge that = (SurfaceEdge) o;
            return this.surfaces.equals(that.getSurfaces());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is 1000003 XOR the list hash, consistent with equals since both use only
        // surfaces.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.surfaces.hashCode();
        return h$;
    }
}
