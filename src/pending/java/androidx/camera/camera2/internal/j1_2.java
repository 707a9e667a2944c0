/*
 * Holds flag b, starting false, and a new k1_2; the constructor argument is unused.
 */
package androidx.camera.camera2.internal;

public final class j1_2 {
   public boolean b = false;
   public final k1_2 a = new k1_2();

   public j1_2(o_2 cameraControl) {
   }
}
