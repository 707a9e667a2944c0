// Stands in for the dhaval2404 image picker: picks through the platform's gallery or camera intent; the Uri comes back in onActivityResult.
package com.github.dhaval2404.imagepicker;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

public final class ImagePicker {
    public static final int REQUEST_CODE = 2404;

    private ImagePicker() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    /** Crop and size settings are kept for the caller; the platform pickers return the image as chosen. */
    public static final class Builder {
        private final Fragment fragment;
        private ImageProvider provider = ImageProvider.BOTH;
        private float cropX, cropY;
        private boolean crop;
        private long maxSize;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder provider(ImageProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder crop(float x, float y) {
            this.cropX = x;
            this.cropY = y;
            this.crop = true;
            return this;
        }

        /** Maximum size in KB. */
        public Builder compress(int maxSizeKb) {
            this.maxSize = maxSizeKb * 1024L;
            return this;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        /**
         * Unlike the library, which starts its own picker activity (a camera-or-gallery dialog for
         * BOTH, then cropping and compressing), this stub sends the platform's capture or
         * get-content intent straight from the fragment, so onActivityResult gets the image's Uri
         * unchanged.
         */
        public void start(int requestCode) {
            Intent intent;
            if (provider == ImageProvider.CAMERA) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri out = fragment.requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                if (provider == ImageProvider.BOTH) intent = Intent.createChooser(intent, null)
                        .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
