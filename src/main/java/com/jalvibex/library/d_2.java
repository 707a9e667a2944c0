package com.jalvibex.library;

import android.os.DeadObjectException;

import java.io.IOException;

/** An SDK failure with its reason (a_2). */
public class d_2 extends Exception {
    /** Why an SDK call failed. */
    public enum a_2 {
        General, NetworkUnavailable, ServerTooBusy, SessionNotInitialized, InvalidAppToken, DeadSystem;

        /** The reason of a failure: the SDK's own, or read from the exception type. */
        public static a_2 a(Throwable error) {
            if (error instanceof d_2) {
                return ((d_2) error).reason;
            }
            for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
                if (t instanceof DeadObjectException) {
                    return DeadSystem;
                }
                if (t instanceof IOException) {
                    return NetworkUnavailable;
                }
            }
            return General;
        }
    }

    private a_2 reason = a_2.General;

    public d_2(String message) {
        super(message);
    }

    public d_2 a(a_2 reason) {
        this.reason = reason;
        return this;
    }
}
