package masking;

/** A state that counts as active for a period after it was set (throttling of frame capture). */
public final class CheckedStateGate {
    /** Which changes start the period: any, turning on, or turning off. */
    public enum Mode {
        Both, OnTrue, OnFalse
    }

    private final long periodMs;
    private final Mode mode;
    private long eventTime = -1L;

    public CheckedStateGate(long periodMs, Mode mode) {
        this.periodMs = periodMs;
        this.mode = mode;
    }

    public void setActive(boolean active) {
        if (mode == Mode.Both || active == (mode == Mode.OnTrue)) {
            eventTime = System.currentTimeMillis();
        }
    }

    /** Something changed now. */
    public void setChanged(boolean changed) {
        if (changed) {
            eventTime = System.currentTimeMillis();
        }
    }

    public boolean isActive() {
        return eventTime >= 0 && System.currentTimeMillis() - eventTime < periodMs;
    }

    public boolean isThrottling() {
        return isActive();
    }
}
