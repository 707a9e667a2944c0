/*
 * Passes AppMeasurementSdk events whose names are in the owner's filteredEvents set on to its
 * callback as code 2. Each one is sent as a bundle holding only the event name, under the key
 * "events".
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhb;

import java.util.HashSet;

import receiver.EventReceiver;

public final class EventForwarder implements AppMeasurementSdk.OnEventListener {
   public final FilteredEventRegistrar owner;

   public EventForwarder(FilteredEventRegistrar owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(String origin, String event, Bundle bundle, long timestampInMillis) {
      if(this.owner.filteredEvents.contains(event)) {
         Bundle bundle1 = new Bundle();
         HashSet excludedEvents = BannerAdapter.excludedEvents;
         // The result of zzhb.zza is used when it is non-null; otherwise the raw event name is
         // sent.
         String mappedName = zzhb.zza(event);
         bundle1.putString("events", mappedName != null ? mappedName : event);
         ((EventReceiver) this.owner.callback).receive(2, bundle1);
      }

   }
}
