/*
 * Runnable that calls a() on its target; the switch has only a default branch, so the stored kind
 * changes nothing.
 */
package androidx.camera.camera2.internal;

public final class l2_2 implements Runnable {
   public final int a;
   public final androidx.camera.core.e1_2 b;

   public l2_2(androidx.camera.core.e1_2 target, int kind) {
      this.a = kind;
      this.b = target;
   }

   @Override
   public final void run() {
      switch(this.a) {
      default:
         this.b.a();
      }
   }
}
