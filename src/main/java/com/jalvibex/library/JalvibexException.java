package com.jalvibex.library;

import android.os.DeadObjectException;

import java.io.IOException;

/** An SDK failure with its reason. */
public class JalvibexException extends Exception {
    /** Why an SDK call failed. */
    public enum Reason {
        General, NetworkUnavailable, ServerTooBusy, SessionNotInitialized, InvalidAppToken, DeadSystem;

        /** The reason of a failure: the SDK's own, or read from the exception type. */
        public static Reason of(Throwable error) {
            if (error instanceof JalvibexException) {
                return ((JalvibexException) error).reason;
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

    private Reason reason = Reason.General;

    public JalvibexException(String message) {
        super(message);
    }

    public JalvibexException withReason(Reason reason) {
        this.reason = reason;
        return this;
    }
}
