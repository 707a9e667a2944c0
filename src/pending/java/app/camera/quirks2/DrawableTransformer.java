/*
 * Transcodes a resource by wrapping it in r_2 together with a Resources, and returns null for a
 * null input. Only the Resources constructor leaves delegate usable by transcode; the others store
 * an ArrayList or a String.
 */
package app.camera.quirks2;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.r_2;

import encoding.EncodeOptions;

import java.util.ArrayList;

import transcode.Transcoder;

public final class DrawableTransformer implements Transcoder {
    public final Object delegate;

    public DrawableTransformer() {
        this.delegate = new ArrayList<>();
    }

    public DrawableTransformer(Resources resources) {
        this.delegate = resources;
    }

    public DrawableTransformer(String str) {
        this.delegate = str;
    }

    @Override
    public final Resource transcode(Resource resource, EncodeOptions options) {
        // The cast runs before the null check, so even a null resource requires delegate to be a
        // Resources.
        Resources resources = (Resources) this.delegate;
        if (resource == null) {
            return null;
        }
        return new r_2(resources, resource);
    }
}
