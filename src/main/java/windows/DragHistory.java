package windows;

import android.view.DragEvent;

import java.util.ArrayList;

/** The drag events of the drag in progress, replayed to views added while it runs. */
public final class DragHistory {
    public final ArrayList<DragEvent> entries = new ArrayList<>();
}
