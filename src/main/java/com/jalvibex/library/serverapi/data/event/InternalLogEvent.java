/*
 * A log line of the SDK tagged with a bundle id, built by copying another one or by chaining
 * with-calls. The overrides narrow each setter's return type, so a chain like
 * withLevel(3).withBundleId(id) keeps the subtype and compiles.
 */
package com.jalvibex.library.serverapi.data.event;

/** A log line of the SDK itself, with the bundle it was written in. */
public class InternalLogEvent extends LogEvent {
    public String bundleId;

    public InternalLogEvent() {
    }

    /**
     * Copies every field of other, timestamp included, so the copy can take a new bundle id
     * without changing the original.
     */
    public InternalLogEvent(InternalLogEvent other) {
        super(other.source, other.timestamp);
        this.level = other.level;
        this.message = other.message;
        this.bundleId = other.bundleId;
    }

    public InternalLogEvent withBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    @Override
    public InternalLogEvent withSource(LogSource source) {
        super.withSource(source);
        return this;
    }

    @Override
    public InternalLogEvent withLevel(int level) {
        super.withLevel(level);
        return this;
    }

    @Override
    public InternalLogEvent withMessage(String message) {
        super.withMessage(message);
        return this;
    }
}
