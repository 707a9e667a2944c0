/*
 * Implements six interfaces, and each of its six methods casts output, edge and targetEdge to the
 * types that callback needs. An adapter must therefore be built with the objects matching the
 * callback that will be invoked; otherwise a ClassCastException follows. a recomputes a node's
 * output rotation and forwards new transformation info to the surface request's listener. apply
 * turns a cursor of dropped-event rows into ClientMetrics with per-source drops, the time window
 * and the storage size. b detaches a preview stream state from its reference and camera. execute
 * persists an event before scheduling work, onMenuItemClick handles two account menu items, and
 * then stores a refreshed messaging token and processes a new-token intent when it changed.
 */
package app.surfaces;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.camera.camera2.internal.y_2;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.utils.l_2;
import androidx.camera.core.y0_2;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;
import androidx.navigation.fragment.NavHostFragment;

import app.accounts.BankAccountAdapter;
import app.accounts.PopupMenuClickListener;
import app.encoding.Encoding;
import app.eventlogging.Logging;
import app.eventstore.EventStoreConfig;
import app.eventstore.LastUploadTimeReader;
import app.eventstore.SQLiteEventStore;
import app.firebase.FirebaseAppInfo;
import app.messaging.AppMetadata;
import app.messaging.IntentProcessor;
import app.metrics.ClientMetrics;
import app.metrics.GlobalMetrics;
import app.metrics.LogSourceMetrics;
import app.metrics.StorageMetrics;
import app.metrics.TimeWindow;
import app.observable.StateObservable;
import app.scheduling.DefaultScheduler;
import app.synchronization.SynchronizationGuard;
import app.threading.Threads;
import app.transport.EventInternal;
import app.transport.TransportContext;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.view.DefaultAccountFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.a0_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackAdapter implements SurfaceRequest.d_2, androidx.camera.view.c_2.a_2, SQLiteEventStore.Function,
        SynchronizationGuard.CriticalSection, SuccessContinuation, PopupMenu.OnMenuItemClickListener {
    public final Object output;
    public final Object edge;
    public final Object targetEdge;

    public CallbackAdapter(Object _output, Object _edge, Object _targetEdge) {
        this.output = _output;
        this.edge = _edge;
        this.targetEdge = _targetEdge;
    }

    @Override
    public void a(SurfaceRequest.c_2 cVar) {
        SurfaceOutput surfaceOutput = (SurfaceOutput) output;
        EdgeSurface surfaceEdge = (EdgeSurface) edge;
        EdgeSurface transformingNode = (EdgeSurface) targetEdge;
        // The difference of the two b() values is negated when the edge is mirrored.
        int sensorRotationDegrees = cVar.b() - surfaceOutput.b();
        // With mirroring, a difference of 90 becomes -90, and the next step maps that to 270.
        // Java's % keeps the sign of its left operand, hence the +360.
        int sign = surfaceEdge.mirroring ? -1 : 1;
        RectF normalizedRect = l_2.a;
        // normalize the rotation into [0, 360)
        int outputRotationDegrees = (sensorRotationDegrees * sign % 360 + 360) % 360;
        // getClass() only forces a NullPointerException if the node is null.
        transformingNode.getClass();
        Threads.checkMainThread();
        // Does nothing when the value is unchanged, so repeated callbacks with the same rotation
        // send no update.
        if (transformingNode.rotationDegrees != outputRotationDegrees) {
            transformingNode.rotationDegrees = outputRotationDegrees;
            SurfaceRequest surfaceRequest = transformingNode.surfaceRequest;
            if (surfaceRequest != null) {
                Rect cropRect = transformingNode.cropRect;
                androidx.camera.core.i_2 transformationInfo = new androidx.camera.core.i_2(cropRect, outputRotationDegrees, -1);
                Executor executor;
                SurfaceRequest.d_2 listener;
                // j is stored and k and l are read together under surfaceRequest.a. The listener
                // then runs outside the lock, on its executor.
                synchronized (surfaceRequest.a) {
                    surfaceRequest.j = transformationInfo;
                    listener = surfaceRequest.k;
                    executor = surfaceRequest.l;
                }
                // Notification is skipped when no listener or executor is registered.
                if (listener != null && executor != null) {
                    executor.execute(new y0_2(1, listener, transformationInfo));
                }
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        SQLiteEventStore timeoutWakeup = (SQLiteEventStore) output;
        Map backendName = (Map) edge;
        ClientMetrics.Builder builder = (ClientMetrics.Builder) targetEdge;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SQLiteEventStore.DEFAULT_ENCODING;
        timeoutWakeup.getClass();
        // Each row supplies a source name in column 0, a reason number in column 1 and a long in
        // column 2. The long is stored with the reason, grouped per name in backendName.
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int i = cursor.getInt(1);
            // The number is tested against each of the seven listed reasons in turn. One matching
            // none of them is logged and treated as REASON_UNKNOWN.
            LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
            if (i != reason.getNumber()) {
                reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                if (i != reason.getNumber()) {
                    reason = LogEventDropped.Reason.CACHE_FULL;
                    if (i != reason.getNumber()) {
                        reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                        if (i != reason.getNumber()) {
                            reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                            if (i != reason.getNumber()) {
                                reason = LogEventDropped.Reason.INVALID_PAYLOD;
                                if (i != reason.getNumber()) {
                                    reason = LogEventDropped.Reason.SERVER_ERROR;
                                    if (i != reason.getNumber()) {
                                        Logging.debug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(i));
                                        reason = LogEventDropped.Reason.REASON_UNKNOWN;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            long j = cursor.getLong(2);
            // A list is created the first time a name appears, so repeated rows for the same
            // source append to one list. Entries already in the passed map are kept and extended.
            if (!backendName.containsKey(string)) {
                backendName.put(string, new ArrayList());
            }
            ((List) backendName.get(string)).add(new LogEventDropped(j, reason));
        }
        // Each source becomes one LogSourceMetrics holding an unmodifiable view of its drop list,
        // appended to the builder.
        Iterator it = backendName.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int defaultCount = LogSourceMetrics.DEFAULT_COUNT;
            new ArrayList();
            String str = (String) entry.getKey();
            List list = (List) entry.getValue();
            LogSourceMetrics backendMetrics = new LogSourceMetrics(str, Collections.unmodifiableList(list));
            builder.logSourceMetrics.add(backendMetrics);
        }
        // now is passed to LastUploadTimeReader along with the cursor over last_metrics_upload_ms
        // to produce the TimeWindow.
        long now = timeoutWakeup.clock.getTime();
        SQLiteDatabase db = timeoutWakeup.getDb();
        // endTransaction always runs in finally. The transaction is marked successful only if
        // tryWithCursor returns without throwing.
        db.beginTransaction();
        TimeWindow state;
        try {
            state = (TimeWindow) SQLiteEventStore.tryWithCursor(db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LastUploadTimeReader(now));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        builder.window = state;
        long pageCount = timeoutWakeup.getPageCount();
        long size;
        // try-with-resources closes the compiled statement even if the query throws.
        try (SQLiteStatement pageSizeStatement = timeoutWakeup.getDb().compileStatement("PRAGMA page_size")) {
            size = pageSizeStatement.simpleQueryForLong() * pageCount;
        }
        // The limit reported beside the size comes from EventStoreConfig.DEFAULT.
        builder.globalMetrics = new GlobalMetrics(new StorageMetrics(size, EventStoreConfig.DEFAULT.maxStorageSizeInBytes));
        builder.appNamespace = timeoutWakeup.packageName.get();
        // The result takes the builder's window, an unmodifiable view of its source list, the
        // global metrics and the namespace.
        return new ClientMetrics(builder.window, Collections.unmodifiableList(builder.logSourceMetrics), builder.globalMetrics, builder.appNamespace);
    }

    public void b() {
        PreviewView$a previewState = (PreviewView$a) output;
        androidx.camera.view.a_2 streamState = (androidx.camera.view.a_2) edge;
        CameraInternal cameraInternal = (CameraInternal) targetEdge;
        AtomicReference streamStateReference = previewState.this$0.f;
        boolean streamStateReferenceUpdated;
        // retry the swap for as long as the reference still holds this stream state
        while (true) {
            // Clears the reference only while it still holds this stream state. A failed
            // compareAndSet while get still returns it just loops again.
            if (streamStateReference.compareAndSet(streamState, null)) {
                streamStateReferenceUpdated = true;
                break;
            }
            // Another value is present, so nothing is cleared and the IDLE update below is
            // skipped.
            if (streamStateReference.get() != streamState) {
                streamStateReferenceUpdated = false;
                break;
            }
        }
        if (streamStateReferenceUpdated) {
            streamState.a(PreviewView.StreamState.IDLE);
        }
        // A pending future is cancelled without interrupting and dropped, whether or not the
        // reference was cleared.
        Future<?> future = streamState.e;
        if (future != null) {
            future.cancel(false);
            streamState.e = null;
        }
        StateObservable cameraSessionTracker = cameraInternal.h();
        // The stream state is removed from the observers under their lock, and an unregistered
        // state is ignored. A removed wrapper is marked inactive before a task holding the tracker
        // and wrapper is handed to the executor from a0_2.b0().
        synchronized (cameraSessionTracker.observers) {
            StateObservable.ObserverWrapper closingInfo = (StateObservable.ObserverWrapper) cameraSessionTracker.observers.remove(streamState);
            if (closingInfo != null) {
                closingInfo.active.set(false);
                a0_2.b0().execute(new androidx.camera.camera2.internal.n_2(7, cameraSessionTracker, closingInfo));
            }
        }
    }

    @Override
    public Object execute() {
        DefaultScheduler task = (DefaultScheduler) output;
        TransportContext transportContext = (TransportContext) edge;
        EventInternal event = (EventInternal) targetEdge;
        // The event is persisted before work is scheduled for its context. The section has no
        // result, hence the null.
        task.eventStore.persist(transportContext, event);
        task.workScheduler.schedule(transportContext, 1);
        return null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        PopupMenuClickListener accountsBinder = (PopupMenuClickListener) output;
        BankAccountAdapter.AccountViewHolder holder = (BankAccountAdapter.AccountViewHolder) edge;
        // getClass() fails fast with a NullPointerException if the listener is null.
        accountsBinder.getClass();
        if (menuItem.getItemId() == R.id.delete) {
            // performClick runs whatever click handling the holder's delete button already has.
            holder.deleteButton.performClick();
        }
        // UpiInternational navigates from the owning fragment along the action to the coming-soon
        // destination, with no arguments.
        if (menuItem.getItemId() == R.id.UpiInternational) {
            DefaultAccountFragment fragment = accountsBinder.owner.fragment;
            int ignored = NavHostFragment.W;
            y_2.p(NavHostFragment.findNavController(fragment), R.id.action_DefaultAccountFragment_to_comingSoonFragment, null);
        }
        // Returns true for every item, so clicks on ids not matched above also count as handled.
        return true;
    }

    @Override
    public Task then(Object obj) {
        FirebaseMessaging firebaseMessagingKT = (FirebaseMessaging) output;
        String str = (String) edge;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) targetEdge;
        String token = (String) obj;
        Context context = firebaseMessagingKT.d;
        com.google.firebase.messaging.a_2 store;
        // The shared store is created lazily under the FirebaseMessaging class lock, so every
        // instance uses the one static store.
        synchronized (FirebaseMessaging.class) {
            if (FirebaseMessaging.m == null) {
                FirebaseMessaging.m = new com.google.firebase.messaging.a_2(context);
            }
            store = FirebaseMessaging.m;
        }
        FirebaseAppInfo app = firebaseMessagingKT.a;
        app.checkNotDeleted();
        // The default app uses an empty persistence key, and other apps use their own key.
        String persistenceKey = "[DEFAULT]".equals(app.name) ? "" : firebaseMessagingKT.a.getPersistenceKey();
        AppMetadata metadata = firebaseMessagingKT.j;
        String str2;
        // appVersion is loaded once, on first use, under the metadata lock.
        synchronized (metadata) {
            if (metadata.appVersion == null) {
                metadata.loadVersionInfo();
            }
            str2 = metadata.appVersion;
        }
        // Writes a JSON record of token, app version and current time under a key built from the
        // persistence key and str. If building the JSON throws, nothing is written.
        synchronized (store) {
            long currentTimeMillis = System.currentTimeMillis();
            int storeConstant = com.google.firebase.messaging.a_2.a_3.e;
            String str3;
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("token", token);
                jSONObject.put("appVersion", str2);
                jSONObject.put("timestamp", currentTimeMillis);
                str3 = jSONObject.toString();
            } catch (JSONException e) {
                e.toString();
                str3 = null;
            }
            if (str3 != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(com.google.firebase.messaging.a_2.a(persistenceKey, str), str3);
                // commit writes synchronously, while the store lock is still held.
                edit.commit();
            }
        }
        // A new-token intent is processed only for the default app, and only when there is no
        // cached token or it differs. The same token as cached produces no intent.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            FirebaseAppInfo firebaseApp = firebaseMessagingKT.a;
            firebaseApp.checkNotDeleted();
            if ("[DEFAULT]".equals(firebaseApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    firebaseMessagingKT.a.checkNotDeleted();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentProcessor(firebaseMessagingKT.d).process(intent);
            }
        }
        // Completes with the received token whether or not it changed.
        return Tasks.forResult(token);
    }
}
