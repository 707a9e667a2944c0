/*
 * Plain holder for image compression settings: the bounding size, a Bitmap.CompressFormat with its
 * quality, and the output directory and file name.
 */
package image.compress;

import android.graphics.Bitmap;

/**
 * All fields are public and mutable. The constructor stores its arguments as given, with no range
 * or null checks.
 */
public final class CompressOptions {
    /**
     * 最大宽度
     */
    public int maxWidth;

    /**
     * 最大高度
     */
    public int maxHeight;

    /**
     * 目标格式
     */
    public Bitmap.CompressFormat format;

    /**
     * 目标Quality（压缩质量）
     */
    public int quality;

    /**
     * 目标文件存储的目录
     */
    public String destDir;

    /**
     * 目标文件名
     */
    public String fileName;

    // key is not used
    public CompressOptions(int maxWidth, int maxHeight, Bitmap.CompressFormat format, int quality, String destDir, String fileName, TripleKey key) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.format = format;
        this.quality = quality;
        this.destDir = destDir;
        this.fileName = fileName;
    }
}
