// Stands in for Firebase App Check's retry manager (unserved library; only what appcheck.AppCheckContext constructs).
package com.google.firebase.appcheck.internal;

public final class h_2 {
    public h_2() {
    }
}
