package androidx.camera.camera2.internal;

/**
 * A lock object paired with an int counter that starts at 0.
 */
public final class k1_2 {
   public final Object a = new Object();
   public int b = 0;
}
