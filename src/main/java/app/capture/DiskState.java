/*
 * load copies the core's user-paused flag and disk level. isDiskOk needs a normal level and no
 * pause, so call load first.
 */
package app.capture;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.DiskMemoryLevel;

public final class DiskState {

    public boolean cached;
    public DiskMemoryLevel diskLevel;

    public void load(JalvibexCore core) {
        cached = core.isUserPaused();
        diskLevel = core.getDiskMemoryLevel();
    }

    public boolean isDiskOk() {
        return DiskMemoryLevel.isNormal(diskLevel) && !cached;
    }

}
