package com.jalvibex.library.logs;

/** A log line the SDK recorded. */
public interface JalvibexLog {
}
