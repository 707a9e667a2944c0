/*
 * Tracks camera zoom. It chooses a zoom implementation from the camera traits, keeps a k2_2 state
 * bounded by that implementation's limits, and publishes state snapshots through LiveData. The
 * constructor registers a listener with the camera control that feeds each capture result to the
 * implementation.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Looper;
import android.util.Range;

import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import characteristics.CameraTraits;
import helpers.ZoomStateSnapshot;
import interop.RequestOptions;

public final class j2_2 {
   public final Executor b;
   public final o_2 a;
   public final b_2 e;
   public final k2_2 c;
   public final androidx.lifecycle.MutableLiveData<androidx.camera.core.q1_2> d;
   public boolean f = false;
   /**
    * Forwards every capture result to e and always returns false.
    */
   public o_2.c_2 g = new o_2.c_2() {
      @Override
      public final boolean a(TotalCaptureResult result) {
         j2_2.this.e.a(result);
         return false;
      }
   };

   public j2_2(o_2 cameraControl, CameraTraits traits, SequentialExecutor executor) {
      this.a = cameraControl;
      this.b = executor;
      this.e = a(traits);
      // e must be chosen before this line, since its c() and d() give the state's upper and lower
      // bounds. Setting ratio 1.0 throws IllegalArgumentException if 1.0 lies outside them.
      this.c = new k2_2(this.e.c(), this.e.d());
      this.c.b(1.0F);
      this.d = new androidx.lifecycle.MutableLiveData<>(ZoomStateSnapshot.copyOf(this.c));
      cameraControl.f(this.g);
   }

   // Uses the zoom ratio range when the device reports one, else the crop region
   public static b_2 a(CameraTraits traits) {
      boolean hasZoomRatioRange;
      if (Build.VERSION.SDK_INT >= 30) {
         Range range = null;

         // An AssertionError from the lookup is treated like a missing range, which selects h1_2.
         try {
            range = traits.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
         } catch (AssertionError e) {
         }

         if (range != null) {
            hasZoomRatioRange = true;
         } else {
            hasZoomRatioRange = false;
         }
      } else {
         hasZoomRatioRange = false;
      }

      if (hasZoomRatioRange) {
         return new a_2(traits);
      }
      return new h1_2(traits);
   }

   public final void b(androidx.camera.core.q1_2 zoomState) {
      // On the main thread j is used, and on any other thread postValue, so callers may publish
      // from any thread.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         this.d.j(zoomState);
      } else {
         this.d.postValue(zoomState);
      }

   }

   /**
    * a receives capture results from the listener g; c() and d() supply the upper and lower ratio
    * bounds passed to k2_2.
    */
   public interface b_2 {
      void a(TotalCaptureResult result);

      void b(float zoomRatio, CallbackToFutureAdapter.a_2<Void> completer);

      float c();

      float d();

      void e(RequestOptions.Builder builder);

      void f();
   }
}
