package monitor;

/** A part of the SDK started and stopped with the recording. */
public interface LifecycleComponent {
    void start();

    void stop();
}
