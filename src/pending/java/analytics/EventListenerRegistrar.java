/*
 * Registers a CrashFilteredListener on the given AppMeasurementSdk and keeps the EventReceiver
 * that the listener forwards to.
 */
package analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import connector.EventConnector;
import receiver.EventReceiver;

public final class EventListenerRegistrar {
   public final EventConnector.Listener callback;

   public EventListenerRegistrar(AppMeasurementSdk appMeasurementSdk, EventReceiver callback) {
      // Stored before the listener is registered, so an event never finds it unset.
      this.callback = callback;
      appMeasurementSdk.registerOnMeasurementEventListener(new CrashFilteredListener(this));
   }
}
