/*
 * Paces report sending: a single-thread executor takes SendTask jobs from a bounded queue. After
 * handing its report to the sender, each task sleeps for a delay that grows exponentially with a
 * congestion level. computeDelayLevel raises that level one step per elapsed interval while the
 * queue is full and lowers it the same way when it is not. lastSendTime and delayLevel are mutable
 * state shared through computeDelayLevel across tasks.
 */
package app.report.throttle;

import androidx.camera.core.j1_2;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.z_2;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.settings.b_2;

import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import m4.e_2;

import databinding.ItemTopBrandBinding;

public final class ThrottledReportSender {
    public final long intervalMillis;
    public final ArrayBlockingQueue queue;
    public final double maxRecordsPerSecond;
    public final e_2<CrashlyticsReport> sender;
    public final ThreadPoolExecutor executor;
    public final double backoffBase;
    public final ItemTopBrandBinding sendState;
    public final int queueCapacity;
    public long lastSendTime;
    public int delayLevel;

    public ThrottledReportSender(e_2<CrashlyticsReport> sender, b_2 settings, ItemTopBrandBinding sendState) {
        double uploadRate;
        double backoffBase;
        long stepSeconds;
        // Field d becomes the rate that divides the base delay and sizes the queue, e becomes the
        // backoff base, and f becomes the step in seconds.
        uploadRate = settings.d;
        backoffBase = settings.e;
        stepSeconds = settings.f;

        this.maxRecordsPerSecond = uploadRate;
        this.backoffBase = backoffBase;
        // For example, f = 60 gives 60000 ms per level step.
        this.intervalMillis = stepSeconds * 1000;
        this.sender = sender;
        this.sendState = sendState;
        // The capacity is the rate truncated to int, so 10.5 gives 10. A rate below 1 gives 0, and
        // the ArrayBlockingQueue constructor then throws IllegalArgumentException.
        this.queueCapacity = (int) maxRecordsPerSecond;
        this.queue = new ArrayBlockingQueue(queueCapacity);
        // With one thread and a bounded queue, a submission arriving while the thread is busy and
        // the queue is full is rejected by the default policy with RejectedExecutionException.
        this.executor = new ThreadPoolExecutor(1, 1, 0L
                , TimeUnit.MILLISECONDS, queue);
        this.delayLevel = 0;
        this.lastSendTime = 0;
    }

    // Raises the delay level while the queue is full and lowers it otherwise, one step per elapsed interval.
    public final int computeDelayLevel() {
        // The first call seeds the clock, so its elapsed step count is 0.
        if (lastSendTime == 0) {
            lastSendTime = System.currentTimeMillis();
        }
        boolean isFull;
        int calculatedLevel;
        // Integer division counts whole intervals only, so 150000 ms over 60000 ms gives 2. An
        // intervalMillis of 0 throws ArithmeticException.
        int timeDelta = (int) ((System.currentTimeMillis() - lastSendTime) / intervalMillis);
        if (queue.size() == queueCapacity) isFull = true;
        else isFull = false;
        if (isFull) {
            // For example, level 3 with a full queue and 2 steps gives 5. The level stays within 0
            // to 100.
            calculatedLevel = Math.min(100, delayLevel + timeDelta);
        } else {
            calculatedLevel = Math.max(0, delayLevel - timeDelta);
        }
        // The clock resets only when the level changes, so partial intervals keep adding up until
        // a full step passes.
        if (delayLevel != calculatedLevel) {
            delayLevel = calculatedLevel;
            lastSendTime = System.currentTimeMillis();
        }
        return calculatedLevel;
    }

    public final class SendTask implements Runnable {
        public final z_2 report;
        public final TaskCompletionSource<z_2> completionSource;
        public SendTask(z_2 report, TaskCompletionSource completionSource) {
            this.report = report;
            this.completionSource = completionSource;
        }

        @Override
        public final void run() {
            report.c();

            TaskCompletionSource<z_2> tcs = completionSource;
            z_2 currentReport = report;

            // completionSource is not completed by this task; it goes only into the second
            // argument, together with the report.
            sender.a(
                    new m4.a_2<>(report.a(), Priority.HIGHEST),
                    new j1_2(6, tcs, currentReport)
            );

            ((AtomicInteger) sendState.counter).set(0);
            // Waits before the next send with an exponential backoff, capped at one hour.
            double delayMillis;
            // For example, rate 10, base 2 and level 3 give 6000 × 8 = 48000 ms. At level 10, 6000
            // × 1024 exceeds the cap, so the delay becomes 3600000 ms.
            double baseDelay = 60 * 1000.0 / maxRecordsPerSecond;
            double backoffFactor = Math.pow(backoffBase, computeDelayLevel());
            delayMillis = Math.min(3600000.0, baseDelay * backoffFactor);
            String.format(Locale.US, "%.2f", delayMillis / 1000);
            report.c();
            try {
                // Sleeping on the only worker thread holds back the next queued task, which spaces
                // the sends. An interrupt ends the wait early, and the task then returns.
                Thread.sleep((long) delayMillis);
            } catch (InterruptedException iex) {
            }
        }
    }
}
