package masking;

/** A flag reported by a web page, and when it last turned to the value the gate waits for. */
public class StateGate {
    /** Which value of the flag opens the gate. */
    public enum Mode {
        OnTrue, OnFalse
    }

    /** How long after the flag turned the gate stays pending. */
    private static final long HOLD_MS = 300L;

    private final Mode mode;
    private boolean state;
    private long eventTime = -1L;

    public StateGate(Mode mode) {
        this.mode = mode;
        this.state = mode == Mode.OnFalse;
    }

    public void setState(boolean value) {
        if (value == (mode == Mode.OnTrue) && value != state) {
            eventTime = System.currentTimeMillis();
        }
        state = value;
    }

    public void record(boolean value) {
        setState(value);
    }

    /** The flag holds the awaited value, or turned to it within the hold time. */
    public boolean isPending(long nowMs) {
        return state == (mode == Mode.OnTrue) || eventTime >= 0 && nowMs - eventTime < HOLD_MS;
    }

    public boolean hasEventSince(long timeMs) {
        return eventTime >= timeMs;
    }
}
