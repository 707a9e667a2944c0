package monitor;

/** Activity callbacks the activity monitor forwards to. */
public abstract class ActivityCallbacks extends BaseActivityMonitor {
}
