/*
 * Gathers what an app check component needs from a core app: its app id, a service manager taken
 * from a process-wide component, a g_2 built from the app, a new cached thread pool and a new h_2.
 */
package appcheck;

import android.content.Context;

import com.google.firebase.appcheck.internal.g_2;
import com.google.firebase.appcheck.internal.h_2;

import core.CoreApp;

import inject.InstanceProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import platform.ServiceComponent;
import platform.ServiceManager;
import platform.TimeSource;

public final class AppCheckContext {
    public final String appId;
    public final ServiceManager provider;
    public final g_2 client;
    public final ExecutorService executor;
    public final h_2 callbacks;

    public AppCheckContext(CoreApp app) {
        app.ensureActive();
        String str = app.config.appId;
        app.ensureActive();
        Context context = app.context;
        ServiceComponent component;
        // The shared component is created once, preferably from the application context
        synchronized (TimeSource.class) {
            // The check and the assignment share the TimeSource class lock, so concurrent
            // constructors create at most one component and all see the same one.
            if (TimeSource.component == null) {
                Context applicationContext = context.getApplicationContext();
                Context baseContext = applicationContext != null ? applicationContext : context;
                TimeSource.component = new ServiceComponent(baseContext);
            }
            component = TimeSource.component;
        }
        ServiceManager manager = (ServiceManager) ((InstanceProvider) component.managerProvider).provide();
        g_2 clientInstance = new g_2(app);
        // Each instance creates its own cached thread pool, which starts threads on demand and
        // reuses idle ones.
        ExecutorService newCachedThreadPool = Executors.newCachedThreadPool();
        h_2 callbacksInstance = new h_2();
        this.appId = str;
        this.provider = manager;
        this.client = clientInstance;
        this.executor = newCachedThreadPool;
        this.callbacks = callbacksInstance;
    }
}
