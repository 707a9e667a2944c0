package masking;

/** What the mask manager acts on: the tracker of masked views. */
public class MaskHost {
    private final ViewMaskTracker tracker;

    public MaskHost(ViewMaskTracker tracker) {
        this.tracker = tracker;
    }

    /** Masked views moved with an app bar: record them again. */
    public void onOffsetChanged() {
        tracker.refreshAll();
    }
}
