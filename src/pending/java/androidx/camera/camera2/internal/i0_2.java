/*
 * Turns a capture result into submitted capture requests, one per given capture config, and
 * returns one future that completes when all of their futures do. For each config a builder is
 * prepared. A still capture may take its tags from a buffered image queued for reprocessing;
 * otherwise the session state may force a template. An AE mode option is added when the flash
 * quirk applies. Each builder gets a completer callback through j0_2 before it is built, and the
 * built configs go to the session in one call after the loop.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageWriter;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import buffers.ImageRingBuffer;
import futures.AsyncTransform;
import futures.FutureCombiner;
import helpers.TaggedImageInfo;
import interop.RequestOptions;
import listenable.ListenableResult;
import quirks.FlashModeQuirk;
import tagging.CaptureTags;

public final class i0_2 implements AsyncTransform {
    public final f0_2.c_2 a;
    public final List b;
    public final int c;

    public i0_2(f0_2.c_2 captureSession, List configs, int flashType) {
        this.a = captureSession;
        this.b = configs;
        this.c = flashType;
    }

    @Override
    public final ListenableResult apply(Object obj) {
        f0_2.c_2 captureSession = this.a;
        List<androidx.camera.core.impl.f_2> list = this.b;
        int flashType = this.c;
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        captureSession.getClass();
        ArrayList arrayList = new ArrayList();
        ArrayList<androidx.camera.core.impl.f_2> arrayList2 = new ArrayList<>();
        for (androidx.camera.core.impl.f_2 captureConfig : list) {
            CaptureTags tags = null;
            androidx.camera.core.impl.f_2.a_2 builder = new androidx.camera.core.impl.f_2.a_2(captureConfig);
            int templateType = captureConfig.c;
            // A still capture may reuse a buffered image for reprocessing
            if (templateType == 5) {
                o2_2 zslControl = captureSession.c.l;
                // Reprocessing is tried only while both zsl flags e and d are false; otherwise the
                // config falls through to the template override below.
                if (!zslControl.e && !zslControl.d) {
                    androidx.camera.core.o0_2 imageProxy = null;
                    try {
                        ImageRingBuffer ringBuffer = zslControl.c;
                        // The newest buffered image is taken under the buffer's lock. An empty
                        // buffer makes removeLast throw NoSuchElementException, which leaves
                        // imageProxy null.
                        synchronized (ringBuffer.lock) {
                            imageProxy = (androidx.camera.core.o0_2) ringBuffer.images.removeLast();
                        }
                    } catch (NoSuchElementException unused) {
                    }
                    boolean queued = false;
                    if (imageProxy != null) {
                        o2_2 zslControl2 = captureSession.c.l;
                        zslControl2.getClass();
                        Image image = imageProxy.C();
                        ImageWriter imageWriter = zslControl2.j;
                        // Queueing needs both a writer and an underlying image. An
                        // IllegalStateException from the writer leaves queued false, so the
                        // image's tags are not used.
                        if (imageWriter != null && image != null) {
                            try {
                                imageWriter.queueInputImage(image);
                                queued = true;
                            } catch (IllegalStateException e) {
                                e.getMessage();
                            }
                        }
                    }
                    if (queued) {
                        androidx.camera.core.l0_2 imageInfo = imageProxy.v();
                        if (imageInfo instanceof TaggedImageInfo) {
                            tags = ((TaggedImageInfo) imageInfo).tags;
                        }
                    }
                }
            }
            // Tags from a reprocessed image take the place of the template override.
            if (tags != null) {
                builder.g = tags;
            } else {
                // When session a is 3 and flag e is false, the template becomes 4. Otherwise a
                // config with template -1 or 5 becomes 2, and any other template is left as it
                // was, since -1 means no change. For example, a == 3 with e false gives 4, and a
                // == 2 with config template 5 gives 2.
                int templateOverride = (captureSession.a != 3 || captureSession.e) ? (captureConfig.c == -1 || captureConfig.c == 5) ? 2 : -1 : 4;
                if (templateOverride != -1) {
                    builder.c = templateOverride;
                }
            }
            FlashModeQuirk flashQuirk = captureSession.d;
            // With the quirk enabled and present and flash type 0, the request gets
            // CONTROL_AE_MODE set to 3 as an extra option.
            if (flashQuirk.enabled && flashType == 0 && flashQuirk.present) {
                androidx.camera.core.impl.n_2 options = androidx.camera.core.impl.n_2.E();
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
                Integer aeMode = 3;
                options.H(RequestOptions.optionFor(key), aeMode);
                builder.c(new RequestOptions(androidx.camera.core.impl.o_2.D(options)));
            }
            j0_2 completerCallback = new j0_2(0, captureSession, builder);
            // The future is created before builder.d(), so the callback that j0_2 adds to the
            // builder is part of the built config.
            arrayList.add(CallbackToFutureAdapter.a(completerCallback));
            arrayList2.add(builder.d());
        }
        // All configs are submitted together after the loop, so none is sent before every future
        // exists.
        captureSession.c.t(arrayList2);
        return FutureCombiner.allOf(arrayList);
    }
}
