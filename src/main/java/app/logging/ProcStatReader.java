/*
 * Computes CPU usage percentages from pairs of stat lines sampled at two moments. readProcStat
 * returns the first line of /proc/<pid>/stat and splitStat tokenizes a line. parseFieldFour and
 * sumStatFields extract index 4 and the sum of the other fields. computeCpuUsage combines the
 * earlier and later samples of a CpuSample into a CpuUsage.
 */
package app.logging;

import com.jalvibex.library.encode.mediacodec.VideoUtilities;

import app.nativecrash.NativeLibLoader;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.commons.io.IOUtils;

public final class ProcStatReader {
  public final float ticksPerSecond;
  public final int cpuCount;

  public ProcStatReader() {
    this.cpuCount = Runtime.getRuntime().availableProcessors();

    Long hertz;
    if (!NativeLibLoader.loaded) {
      hertz = null;
    } else {
      hertz = VideoUtilities.a();
    }

    if (hertz == null) {
      JalvibexLogger.logWarning("c", "Failed to get ticks per second from native library.");
    }

    // With no native value the fallback is 100, and ticksPerSecond is then 0.1, the rate divided
    // by 1000.
    hertz = hertz != null ? hertz : 100;
    this.ticksPerSecond = ((float) hertz) / 1000f;
  }

  public static String readProcStat(final int p) {
    RandomAccessFile reader = null;
    String stat = null;

    try {
      reader = new RandomAccessFile("/proc/" + p + "/stat", "r");
      stat = reader.readLine();
    } catch (IOException e) {
      // Failures are logged and give null; closeQuietly also accepts the null reader left when
      // opening failed.
      JalvibexLogger.logError("c", "", e);
    } finally {
      IOUtils.closeQuietly(reader);
    }

    return stat;
  }

  public static String[] splitStat(final String str) {
    // Runs of two or more whitespace characters become one space first, so "cpu  10 0" splits into
    // three tokens with no empty one between.
    return str.replaceAll("\\s{2,}", " ").split("\\s");
  }

  public static long parseFieldFour(final String[] arr) {
    try {
      return Long.parseLong(arr[4]);
    } catch (NumberFormatException e) {
      JalvibexLogger.logError("c", "", e);
      return -1;
    }
  }

  /**
   * Skips index 0 and index 4, so for "cpu 10 0 5 85" it returns 15 while parseFieldFour returns
   * 85; it returns -1 on any unparsable field.
   */
  public static long sumStatFields(final String[] values) {
    long sum = 0;

    for (int i = 1; i < values.length; ++i) {
      try {
        if (i != 4) {
          sum += Long.parseLong(values[i]);
        }
      } catch (NumberFormatException e) {
        JalvibexLogger.logError("c", "", e);
        return -1;
      }
    }

    return sum;
  }

  /**
   * Proc stats need at least 5 tokens and the system stats at least 15. prevSystemStat and
   * curSystemStat are required, and a parse error in them throws. Example: "cpu 10 0 5 85" then
   * "cpu 40 0 15 145" give totals 100 and 200, so threadPercent is (55-15)/(200-100)*100 = 40.
   */
  public void computeCpuUsage(final CpuSample sample, final CpuUsage usage) {
    float threadUsage = -1f;

    if (sample.curProcStat != null && sample.prevProcStat != null) {
      String[] prev = splitStat(sample.prevProcStat);
      final long prevUtime = parseFieldFour(prev);
      final long prevCpuTotal = sumStatFields(prev);

      prev = splitStat(sample.curProcStat);
      final long utime = parseFieldFour(prev);
      final long cpuTotal = sumStatFields(prev);

      if (prevUtime >= 0 && prevCpuTotal >= 0 && utime >= 0 && cpuTotal >= 0) {
        final long cpuTime = prevUtime + prevCpuTotal;
        final long cpuTimeCurrent = utime + cpuTotal;

        if (cpuTimeCurrent > cpuTime && cpuTotal >= prevCpuTotal) {
          threadUsage = (float) (cpuTotal - prevCpuTotal) / (cpuTimeCurrent - cpuTime) * 100f;
        }
      }

      // threadPercent is left untouched when either proc stat is missing. It is set to -1 when a
      // field fails to parse, when the combined total did not increase, or when the summed part
      // fell.
      usage.threadPercent = threadUsage;
    }

    // Elapsed ticks: taken from the stat deltas when available, otherwise estimated from wall time
    long systemCpuTimeCurrent;
    if (sample.prevProcStat != null && sample.curProcStat != null) {
      String[] prev = splitStat(sample.prevProcStat);
      final long prevCpuTotal = sumStatFields(prev);
      final long prevUtime = parseFieldFour(prev);

      prev = splitStat(sample.curProcStat);
      systemCpuTimeCurrent = sumStatFields(prev) + parseFieldFour(prev) - prevCpuTotal - prevUtime;
    } else {
      // Example: 8 CPUs, ticksPerSecond 0.1 and times 1000 apart give round(8*0.1*1000) = 800
      // ticks.
      systemCpuTimeCurrent = Math.round(cpuCount * ticksPerSecond * (sample.curTime - sample.prevTime));
    }

    final String prevSystemCpuTimeString = sample.prevSystemStat;
    final String curSystemCpuString = sample.curSystemStat;

    String[] prev = splitStat(prevSystemCpuTimeString);
    // Indexes 13 and 14 are summed; if they grow from 20 to 45 over 100 elapsed ticks,
    // processPercent is 25.
    final long prevSystemCpuTime = Long.parseLong(prev[13]) + Long.parseLong(prev[14]);

    prev = splitStat(curSystemCpuString);
    final long curSystemCpuTime = Long.parseLong(prev[13]) + Long.parseLong(prev[14]);

    float systemUsage = -1.0f;
    if (prevSystemCpuTime >= 0 && curSystemCpuTime >= prevSystemCpuTime && systemCpuTimeCurrent > 0) {
      systemUsage = 100f * (float) (curSystemCpuTime - prevSystemCpuTime) / (float) systemCpuTimeCurrent;
    }

    usage.processPercent = systemUsage;
  }

  public static final class CpuSample {
    public String prevSystemStat;
    public String curSystemStat;
    public String prevProcStat;
    public String curProcStat;
    public long curTime;
    public long prevTime;
  }

  public static final class CpuUsage {
    public float threadPercent;
    public float processPercent;
  }
}
