/*
 * Passes AppMeasurementSdk events on to the registrar's callback as code 3. It skips events whose
 * origin is null or "crash" and events listed in BannerAdapter.excludedEvents.
 * EventListenerRegistrar registers the single instance and supplies the callback.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import receiver.EventReceiver;

public final class CrashFilteredListener implements AppMeasurementSdk.OnEventListener {
   public final EventListenerRegistrar owner;

   public CrashFilteredListener(EventListenerRegistrar owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(String origin, String event, Bundle params, long timestampInMillis) {
      // Forward events that have an origin other than "crash" and are not excluded.
      if(origin != null && !origin.equals("crash") && !BannerAdapter.excludedEvents.contains(event)) {
         // The registrar only ever stores an EventReceiver, so the later cast holds. The receiver
         // gets the name, timestamp and original params under fixed keys.
         Bundle bundle = new Bundle();
         bundle.putString("name", event);
         bundle.putLong("timestampInMillis", timestampInMillis);
         bundle.putBundle("params", params);
         ((EventReceiver) this.owner.callback).receive(3, bundle);
      }

   }
}
