/*
 * Holds a zoom ratio range, with upper bound b and lower bound c, plus the current ratio a and a
 * derived linear zoom d that b(float) keeps in step.
 */
package androidx.camera.camera2.internal;

public final class k2_2 implements androidx.camera.core.q1_2 {
   public final float b;
   public final float c;
   public float a;
   public float d;

   public k2_2(float maxZoomRatio, float minZoomRatio) {
      this.b = maxZoomRatio;
      this.c = minZoomRatio;
   }

   @Override
   public final float a() {
      return this.a;
   }

   public final void b(float zoomRatio) throws IllegalArgumentException {
      if (zoomRatio > this.b || zoomRatio < this.c) {
         throw new IllegalArgumentException("Requested zoomRatio " + zoomRatio + " is not within valid range [" + this.c + " , " + this.b + "]");
      } else {
         this.a = zoomRatio;
         // Linear zoom runs from 0 at the minimum ratio to 1 at the maximum
         float linearZoom = 0.0F;
         if (this.b != this.c) {
            if (zoomRatio == this.b) {
               linearZoom = 1.0F;
            } else if (zoomRatio != this.c) {
               float inverseMin = 1.0F / this.c;
               // Linear zoom is interpolated in 1/ratio. With a range of 1 to 4, ratio 2 gives
               // (0.5 - 1) / (0.25 - 1) = 0.667, and equal bounds give 0.
               linearZoom = (1.0F / zoomRatio - inverseMin) / (1.0F / this.b - inverseMin);
            }
         }

         this.d = linearZoom;
      }
   }
}
