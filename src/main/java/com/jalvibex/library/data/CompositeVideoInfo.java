/*
 * Maps video fragment file paths to their VideoInfoItem in insertion order, together with pixel
 * stride, screen density and bundle id. Every map access locks the map itself, and readers get
 * copies, so callers can iterate while entries keep being added. The scalar fields are not guarded
 * by that lock.
 */
package com.jalvibex.library.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The video fragments of a session by file path, with the frame layout and screen density. */
public class CompositeVideoInfo {
    protected final LinkedHashMap<String, VideoInfoItem> items = new LinkedHashMap<>();
    protected int pixelStride;
    protected Float screenDensity;
    protected String bundleId;

    public CompositeVideoInfo() {
    }

    /**
     * Copies the other's entries under the other's lock; the items themselves are shared, not
     * cloned.
     */
    public CompositeVideoInfo(CompositeVideoInfo other) {
        synchronized (other.items) {
            items.putAll(other.items);
        }
        pixelStride = other.pixelStride;
        screenDensity = other.screenDensity;
        bundleId = other.bundleId;
    }

    public boolean containsKey(String path) {
        synchronized (items) {
            return items.containsKey(path);
        }
    }

    public VideoInfoItem get(String path) {
        synchronized (items) {
            return items.get(path);
        }
    }

    public void put(String path, VideoInfoItem item) {
        synchronized (items) {
            // Putting an existing path replaces its item but keeps its original position.
            items.put(path, item);
        }
    }

    /** A copy of the entries, oldest first. */
    public Set<Map.Entry<String, VideoInfoItem>> getEntries() {
        synchronized (items) {
            // The entry set of a fresh map, so removing from it leaves this object unchanged.
            return new LinkedHashMap<>(items).entrySet();
        }
    }

    /** The fragment paths, oldest first. */
    public ArrayList<String> getKeys() {
        synchronized (items) {
            return new ArrayList<>(items.keySet());
        }
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    public int getPixelStride() {
        return pixelStride;
    }

    public void setPixelStride(int pixelStride) {
        this.pixelStride = pixelStride;
    }

    public Float getScreenDensity() {
        return screenDensity;
    }

    public void setScreenDensity(Float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public String getBundleId() {
        return bundleId;
    }
}
