/*
 * Two untyped fields are reused for several roles. As a ResourceEncoder, it rewraps a
 * BitmapDrawable's bitmap and delegates encoding. As an OnCompleteListener, it removes a
 * TaskCompletionSource from a TaskTracker. As an InstanceProvider, it builds a ContextComponent
 * from two lazy providers. Which methods work depends on what was passed to the two-argument
 * constructor.
 */
package app.camera.quirks2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import component.ContextComponent;

import encoding.EncodeOptions;
import encoding.ResourceEncoder;

import java.io.File;
import java.util.HashMap;

import provider.ComponentConfig;
import provider.InstanceProvider;
import provider.LazyProvider;

import tasks.TaskTracker;

public final class DrawableEncoderAdapter implements ResourceEncoder, InstanceProvider,
        OnCompleteListener {
    public final Object bitmapPool;
    public final Object delegate;

    public DrawableEncoderAdapter(Object first, Object second) {
        this.bitmapPool = first;
        this.delegate = second;
    }

    @Override
    public final boolean encode(Object data, File file, EncodeOptions options) {
        // The resource must hold a BitmapDrawable. Its bitmap is wrapped with bitmapPool into a
        // BitmapResource, so the delegate receives a bitmap resource.
        Resource resource = (Resource) data;
        return ((ResourceEncoder) this.delegate).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.bitmapPool), file, options);
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        return ((ResourceEncoder) this.delegate).getEncodeStrategy(options);
    }

    @Override
    public final void onComplete(Task task) {
        TaskTracker tracker = (TaskTracker) this.bitmapPool;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.delegate;
        // The removal holds tracker.lock, so it cannot interleave with other code that takes the
        // same lock.
        synchronized (tracker.lock) {
            tracker.completionSources.remove(taskCompletionSource);
        }
    }

    @Override
    public final Object provide() {
        // Both fields must be LazyProviders, the first yielding a Context and the second a
        // ComponentConfig, and each call builds a new ContextComponent.
        return new ContextComponent((Context) ((LazyProvider) this.bitmapPool).provide(), (ComponentConfig) ((LazyProvider) this.delegate).provide());
    }

    public DrawableEncoderAdapter() {
        this.bitmapPool = new HashMap<>();
        this.delegate = new HashMap<>();
    }
}
