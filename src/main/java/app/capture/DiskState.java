package app.capture;

import com.jalvibex.library.c_2;
import com.jalvibex.library.data.DiskMemoryLevel;

public final class DiskState {

    public boolean cached;
    public DiskMemoryLevel diskLevel;

    public void load(c_2 core) {
        cached = core.V();
        diskLevel = core.p();
    }

    /**
     * Needs a normal disk level and cached false. Until load runs, diskLevel is null.
     */
    public boolean isDiskOk() {
        return DiskMemoryLevel.isNormal(diskLevel) && !cached;
    }

}
