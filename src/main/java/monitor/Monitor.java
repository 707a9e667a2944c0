package monitor;

/** A periodic check started with the recording and reset when it stops. */
public interface Monitor {
    void start();

    void reset();
}
