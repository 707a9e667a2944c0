/*
 * Registers an EventForwarder on the given AppMeasurementSdk and keeps both the callback and the
 * set of event names the forwarder passes on; that set starts out empty.
 */
package analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

import connector.EventConnector;
import receiver.EventReceiver;

public final class FilteredEventRegistrar {
   public final EventConnector.Listener callback;
   public final HashSet filteredEvents;

   public FilteredEventRegistrar(AppMeasurementSdk appMeasurementSdk, EventReceiver callback) {
      this.callback = callback;
      appMeasurementSdk.registerOnMeasurementEventListener(new EventForwarder(this));
      this.filteredEvents = new HashSet();
   }
}
