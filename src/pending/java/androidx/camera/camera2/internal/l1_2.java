/*
 * Listener built with a focus control, an AF mode and a session id, which a checks against each
 * capture result passed to it.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class l1_2 implements o_2.c_2 {
   public final o1_2 a;
   public final int b;
   public final long c;

   public l1_2(o1_2 focusControl, int afMode, long sessionId) {
      this.a = focusControl;
      this.b = afMode;
      this.c = sessionId;
   }

   // Completes the pending request once a result shows the expected AF mode
   @Override
   public final boolean a(TotalCaptureResult result) {
      o1_2 focusControl = this.a;
      int afMode = this.b;
      long sessionId = this.c;
      focusControl.getClass();
      boolean matched = false;
      // Both the AF mode and o_2.r with the session id must match. h is cleared after completing,
      // so later matches don't complete it twice, and true is still returned when h was already
      // null.
      if (result.get(CaptureResult.CONTROL_AF_MODE) == afMode && o_2.r(result, sessionId)) {
         CallbackToFutureAdapter.a_2 completer = focusControl.h;
         if (completer != null) {
            completer.a((Object)null);
            focusControl.h = null;
         }

         matched = true;
      }

      return matched;
   }
}
