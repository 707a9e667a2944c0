/*
 * Holds per-session state for devices whose quirk set contains SessionStartQuirk, and builds
 * capture sessions once their surfaces are ready. With the quirk, initFuture is created through
 * CallbackToFutureAdapter. The capture callback then acts on whatever completer is stored and
 * clears it after the first started capture or an aborted sequence, so each stored completer is
 * handled at most once. Without the quirk, initFuture is an immediate future of null.
 * createCaptureSession is static and does not touch this state.
 */
package app.camera.quirks2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.d0_2;
import androidx.camera.camera2.internal.n0_2;
import androidx.camera.camera2.internal.v1_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import concurrent.ListenableFuture;

import core.QuirkSet;

import futures.FutureChain;
import futures.Futures;
import futures.ListFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.a0_2;

import params.SessionParameters;

import quirks.SessionStartQuirk;

public final class CaptureSessionHolder {

    /**
     * Read and reset to null by the capture callback; null means there is nothing to act on.
     */
    public CallbackToFutureAdapter.a_2<Void> completer;
    public final Object lock = new Object();
    public final ListenableFuture<Void> initFuture;
    public boolean repeatingActive;
    public final boolean flashEnabled;

    public final CameraCaptureSession.CaptureCallback captureCallback =
            new CameraCaptureSession.CaptureCallback() {
                @Override
                public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request,
                        long timestamp, long frameNumber) {
                    // The field is read into a local once, so the null check and the call act on
                    // the same object.
                    CallbackToFutureAdapter.a_2<Void> pending = completer;
                    if (pending != null) {
                        pending.a(null);
                        // Clearing the field here means later captures in the same session do
                        // nothing.
                        completer = null;
                    }
                }

                @Override
                public final void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                    CallbackToFutureAdapter.a_2<Void> pending = completer;
                    if (pending != null) {
                        pending.d = true;
                        CallbackToFutureAdapter.c_2<Void> future = pending.b;
                        // The a, b and c references are dropped only when the cancel call returns
                        // true; the field itself is cleared either way.
                        if (future != null && future.b.cancel(true)) {
                            pending.a = null;
                            pending.b = null;
                            pending.c = null;
                        }
                        completer = null;
                    }
                }
            };

    public CaptureSessionHolder(QuirkSet quirkSet) {
        flashEnabled = quirkSet.contains(SessionStartQuirk.class);
        if (flashEnabled) {
            initFuture = androidx.concurrent.futures.CallbackToFutureAdapter.a(new n0_2(this, 3));
        } else {
            initFuture = Futures.immediateFuture(null);
        }
    }

    /**
     * Collects one future per entry of arrayList through j(), in list order, and waits for all of
     * them through a ListFuture. It then opens the session asynchronously with
     * OpenSessionFunction. That step ignores the combined result and uses the separate list
     * argument as its surfaces.
     */
    public static FutureChain createCaptureSession(CameraDevice cameraDevice, SessionParameters sessionParameters, d0_2 callbackDispatcher, List list, ArrayList arrayList) {
        List surfaceFutures = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            surfaceFutures.add(((v1_2) it.next()).j());
        }
        ListFuture listFuture = new ListFuture(new ArrayList(surfaceFutures), false, a0_2.E());
        FutureChain chain = FutureChain.from(listFuture);
        OpenSessionFunction function = new OpenSessionFunction(callbackDispatcher, cameraDevice, sessionParameters, list);
        return chain.transformAsync(function, a0_2.E());
    }

    /**
     * Has no members; OpenSessionFunction holds a d0_2 through this type and casts it back when it
     * runs.
     */
    public interface SessionCallback {
    }
}
