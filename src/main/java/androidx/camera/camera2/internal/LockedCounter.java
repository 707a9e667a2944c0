/*
 * Holds a shared lock object and a count that starts at zero.
 */
package androidx.camera.camera2.internal;

public final class LockedCounter {
   public final Object lock = new Object();
   public int count = 0;
}
