// Stands in for Firebase App Check's network client (unserved library; only what appcheck.AppCheckContext constructs): holds the app it serves.
package com.google.firebase.appcheck.internal;

public final class g_2 {
    public final Object app;

    public g_2(Object app) {
        this.app = app;
    }
}
