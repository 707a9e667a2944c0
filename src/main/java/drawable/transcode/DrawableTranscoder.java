package drawable.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.camera.camera2.internal.DialogTextHelpers;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Hands a drawable resource to the bitmap transcoder when it wraps a bitmap, or to the second
 * transcoder when it is a {@link GifDrawable}. The String constructor instead keeps a
 * library name together with its two file names.
 */
public final class DrawableTranscoder implements ResourceTranscoder<Drawable, Object> {

    //////// Member Variables ////////

    public final Object pool;
    public final Object bitmapTranscoder;
    public final Object drawableTranscoder;


    //////// Constructor ////////

    public DrawableTranscoder(String name){

        // Here the pool field holds the String name, and the two transcoder fields hold whatever
        // DialogTextHelpers.concat returns for that name.
        pool = name;
        bitmapTranscoder = DialogTextHelpers.concat("lib", name, ".so");
        drawableTranscoder = DialogTextHelpers.concat("lib", name, "local.so");
    }

    /**
     * Fields are kept as Object and cast in transcode, so pool must be a BitmapPool and both
     * transcoders must implement Transcoder, or the matching branch throws ClassCastException.
     */
    public DrawableTranscoder(Object pool, Object bitmapTranscoder,
                       Object drawableTranscoder){

        this.pool = pool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }


    //////// Public Methods ////////

    @Override
    @SuppressWarnings("unchecked")
    public Resource<Object> transcode(Resource<Drawable> toTranscode, Options options) {

        // The resource must hold a Drawable; any other content type throws ClassCastException
        // here.
        Drawable drawable = (Drawable) toTranscode.get();

        // Only the bitmap branch rewraps its content in a new BitmapResource backed by pool;
        // animated drawables go on as the original resource.
        if (drawable instanceof BitmapDrawable)
            return ((ResourceTranscoder) bitmapTranscoder).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) pool),
                    options);

        else if (drawable instanceof GifDrawable)
            return ((ResourceTranscoder) drawableTranscoder).transcode(toTranscode, options);


        // Any other drawable kind, and a resource holding null, yields null.
        return null;
    }
}
