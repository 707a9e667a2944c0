/*
 * Detects a stalled main thread by checking, every two seconds on a shared executor, whether a
 * counter that only the main thread advances has moved since the last check. Progress posts a new
 * tick, and no progress counts a stall. Reaching the threshold starts a thread that throws
 * AnrError with the main thread's stack. The counters are guarded by the watchdog's monitor, and
 * reset cancels the schedule and restores them.
 */
package crash;

import android.os.Debug;

import com.jalvibex.library.JalvibexCore;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import monitor.Monitor;
import app.logging.MainThread;

/**
 * Posts a tick to the main thread on every check; when the main thread has not
 * consumed it for five checks in a row, an ANR error is thrown on a separate thread.
 */
public final class AnrWatchdog implements Monitor {
    private static final int TICK_INTERVAL = 2000;
    public ScheduledFuture<?> scheduledCheck = null;
    public final AnrCheckTask checkTask = new AnrCheckTask();
    public final TickTask tickTask = new TickTask();
    public boolean debuggerAttached;
    public final AnrThrower throwerTask = new AnrThrower();

    public int tickCount;
    public int lastTick;
    public int stallCount;
    /** Milliseconds without main-thread progress that count as an ANR. */
    public long timeout = 10000L;

    private final class AnrCheckTask implements Runnable {

        @Override
        public final void run() {
            boolean tick = true;
            boolean anr = false;
            // A connected or awaited debugger pauses the main thread, so unless debuggerAttached
            // is set the check cancels its own schedule instead of reporting.
            if (!AnrWatchdog.this.debuggerAttached && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                reset();
                return;
            }
            synchronized (AnrWatchdog.this) {
                AnrWatchdog anrWatchdog = AnrWatchdog.this;
                int currentTick = anrWatchdog.tickCount;
                if (anrWatchdog.lastTick == currentTick) {
                    // No tick is posted while stalled, so at most one is pending and stallCount
                    // counts the checks since it was posted.
                    tick = false;
                    anrWatchdog.stallCount++;
                } else {
                    AnrWatchdog.this.stallCount = 0;
                }
                // The default 10000 ms timeout gives 10000 / 2000 = 5 stalled checks, and any
                // timeout under 2000 gives 1; because this tests equality, the thread starts once
                // per stall.
                if (AnrWatchdog.this.stallCount == Math.max(1, (int) (timeout / TICK_INTERVAL))) {
                    anr = true;
                }
                AnrWatchdog.this.lastTick = currentTick;
            }
            if (anr) {
                Thread throwerThread = new Thread(throwerTask);
                throwerThread.setName("Anr error thread");
                throwerThread.start();
            }
            if (tick) {
                MainThread.postToMain(tickTask);
            }
        }
    }

    final class TickTask implements Runnable {
        TickTask() {
        }

        @Override
        public final void run() {
            synchronized (AnrWatchdog.this) {
                // The modulo keeps the counter non-negative, so it never equals the -1 that reset
                // stores.
                tickCount = (tickCount + 1) % Integer.MAX_VALUE;
            }
        }
    }

    @Override
    public final void start() {
        if (this.debuggerAttached || (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger())) {
            reset();

            scheduledCheck = JalvibexCore.getInstance().getScheduledExecutor().scheduleAtFixedRate(checkTask, 0, TICK_INTERVAL, TimeUnit.MILLISECONDS);

        }
    }

    @Override
    public final void reset() {
        if (scheduledCheck != null) {
            scheduledCheck.cancel(true);
            scheduledCheck = null;
            JalvibexCore.getInstance().getScheduledExecutor().purge();
        }

        synchronized (this) {
            tickCount = 0;
            // With -1 here, the first check after start always sees progress and posts the first
            // tick.
            lastTick = -1;
            stallCount = 0;
        }
    }
}
