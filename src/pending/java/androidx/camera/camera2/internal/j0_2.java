/*
 * Bundles three separate callbacks over the same pair of stored objects, b and c, each casting
 * them to the types it needs. c adapts a completer for either a still capture builder (kind 0) or
 * a surface request (any other kind). execute loads stored events for a delivery target, and then
 * may start a service depending on a task's result. Only c reads the kind a.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.content.Intent;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import consumers.CompleterConsumer;
import messaging.ServiceStarter;
import sync.SyncGuard;
import transport.DeliveryTarget;
import upload.UploadWorker;

public final class j0_2 implements CallbackToFutureAdapter.b_2, SyncGuard.CriticalSection, Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public j0_2(int kind, Object owner, Object payload) {
        this.a = kind;
        this.b = owner;
        this.c = payload;
    }

    @Override
    public final String c(CallbackToFutureAdapter.a_2 completer) {
        switch (this.a) {
            case 0:
                f0_2.c_2 captureSession = (f0_2.c_2) this.b;
                androidx.camera.core.impl.f_2.a_2 builder = (androidx.camera.core.impl.f_2.a_2) this.c;
                captureSession.getClass();
                // The completer is wrapped in m0_2 and added to the builder, so i0_2 must build
                // the config after this runs. The returned string labels the future.
                builder.b(new m0_2(completer));
                return "submitStillCapture";
            default:
                androidx.camera.view.f_2 view = (androidx.camera.view.f_2) this.b;
                Surface surface = (Surface) this.c;
                view.h.a(surface, kotlinx.coroutines.a0_2.E(), new CompleterConsumer(completer, 2));
                return "provideSurface[request=" + view.h + " surface=" + surface + "]";
        }
    }

    @Override
    public final Object execute() {
        UploadWorker uploadWorker = (UploadWorker) this.b;
        DeliveryTarget target = (DeliveryTarget) this.c;
        return uploadWorker.eventStore.loadFor(target);
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) this.b;
        Intent intent = (Intent) this.c;
        Object lock = ServiceStarter.LOCK;
        // On O and later, a task result of 402 triggers ServiceStarter.start. Its task is
        // continued on the calling thread by an inline executor and mapped through l0_2(11), which
        // yields 403. Any other result, or an older platform, returns the original task.
        if (PlatformVersion.isAtLeastO()) {
            Object result = task.getResult();
            if (((Integer) result).intValue() == 402) {
                return ServiceStarter.start(context, intent).continueWith(new Executor() {
                    @Override
                    public final void execute(Runnable runnable) {
                        runnable.run();
                    }
                }, new l0_2(11));
            }
        }
        return task;
    }
}
