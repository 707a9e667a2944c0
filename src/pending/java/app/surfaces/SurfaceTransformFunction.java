/*
 * Async step that, given a Surface, creates a SurfaceOutputImpl from the stored transform options,
 * size, crop, rotation and mirroring. It attaches the output to the edge and returns it as an
 * already-completed future. edge.e() runs first, and if it throws SurfaceClosedException, a failed
 * future is returned and no output is created.
 */
package app.surfaces;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.concurrent.ListenableFuture;
import app.futures.AsyncFunction;
import app.futures.Futures;
import app.futures.ImmediateFuture;

import kotlinx.coroutines.a0_2;

public final class SurfaceTransformFunction implements AsyncFunction {
    public final EdgeSurface edge;
    public final SurfaceOutput.GlTransformOptions glTransformOptions;
    public final Size size;
    public final Rect cropRect;
    public final int rotation;
    public final boolean mirroring;

    public SurfaceTransformFunction(EdgeSurface edge, SurfaceOutput.GlTransformOptions glTransformOptions, Size size, Rect cropRect, int rotation, boolean mirroring) {
        this.edge = edge;
        this.glTransformOptions = glTransformOptions;
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.mirroring = mirroring;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        Surface surface = (Surface) obj;
        // These getClass() calls fail fast with a NullPointerException if the edge or the input
        // surface is null.
        edge.getClass();
        surface.getClass();
        try {
            edge.e();
        } catch (DeferrableSurface.SurfaceClosedException e) {
            return new ImmediateFuture.FailedFuture<>(e);
        }
        SurfaceOutputImpl surfaceOutput = new SurfaceOutputImpl(glTransformOptions, size, cropRect, rotation, mirroring);
        CallbackToFutureAdapter.c_2 closeFuture = surfaceOutput.closeFuture;
        androidx.activity.b_2 onClose = new androidx.activity.b_2(edge, 8);
        androidx.camera.core.impl.utils.executor.a_2 executor = a0_2.E();
        // When the output's close future completes, a callback built from the edge runs on the
        // executor from a0_2.E().
        closeFuture.b.e(onClose, executor);
        // The edge keeps the newest output, replacing any earlier one.
        edge.surfaceOutput = surfaceOutput;
        return Futures.immediateFuture(surfaceOutput);
    }
}
