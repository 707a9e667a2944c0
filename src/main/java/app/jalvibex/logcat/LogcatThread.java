/*
 * Runs the logcat command in long format and turns its output into LogEvent objects. run builds
 * the command with the configured minimum level, and with startTime when one is given, and retries
 * starting the process up to three times. readLogcat splits the output into records at empty lines
 * and hands each complete record to parseLine. Parsed events go straight to the event store or
 * through the collector's filter. When reading ends, the last event's timestamp is written back to
 * LogcatCollector so that a later start resumes from it.
 */
package app.jalvibex.logcat;

import android.text.TextUtils;

import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.logs.LogFilter;
import com.jalvibex.library.serverapi.data.event.LogEvent;
import com.jalvibex.library.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.LogcatAndNetworkHelpers;

import app.logging.JalvibexLogger;
import app.logging.TimeUtils;
import parsing.ParseResult;

public final class LogcatThread extends Thread {
    private static final String TAG = "LogcatThread";

    /**
     * Value for logcat's -T argument, formatted by LogcatCollector; null leaves -T out of the
     * command.
     */
    public String startTime;
    /**
     * Cleared by LogcatCollector.stop; readLogcat checks it before reading each line.
     */
    public volatile boolean running = true;
    public Process process;
    public BufferedReader reader;
    /**
     * Shared by every readNextNumber call: value holds the number just read, and position is where
     * the next read starts.
     */
    public final ParseResult parserState = new ParseResult();

    /**
     * Last event parsed. A record without a header borrows its timestamp, and that timestamp goes
     * back to the collector when reading ends.
     */
    public LogEvent lastEvent;

    /**
     * When true, the stored header line loses its date and time, keeping only its first character
     * and whatever follows the parsed time.
     */
    public boolean keepFirstChar = true;

    /**
     * Buffer separator lines that logcat prints; skipping them keeps them out of any record.
     */
    public String[] ignoredLines = new String[]{ "--------- beginning of main",
            "--------- beginning of system",
            "--------- beginning of crash"};

    public LogcatThread(String startTime) {
        super("Logcat collector thread");
        this.startTime = startTime;
    }

    /**
     * Builds one LogEvent from a record's lines, or returns null. Without a header line, the event
     * copies lastEvent's timestamp and keeps the default level. With a header, the date, time and
     * level come from that line. curYear is passed in because the header carries no year.
     */
    public final LogEvent parseLine(int curYear, ArrayList<String> logcatLine) {
        try {
            int headerLineIndex = LogcatAndNetworkHelpers.indexOfLogcatHeader(logcatLine);
            LogEvent event = null;
            if (headerLineIndex == -1) {
                JalvibexLogger.logWarning(TAG, "Log record has invalid format: [" + TextUtils.join(StringUtils.getLineSeparator(), logcatLine) + "]");
                if (lastEvent == null) {
                    return null;
                }
                event = new LogEvent(LogEvent.LogSource.StdOut, lastEvent.timestamp);
            } else {
                String inputStr = logcatLine.get(headerLineIndex);
                // Parsing runs on a lower-cased copy, so the level symbol reaches fromLogcatSymbol
                // in lower case; the original text is kept for the message.
                char[] inputArray = inputStr.toLowerCase(Locale.ENGLISH).toCharArray();
                ParseResult parseResult = this.parserState;

                // Each call starts where the previous one stopped, giving month, day, hour,
                // minute, second and milliseconds in that order; the null check below drops the
                // record if any of them is missing.
                LogcatAndNetworkHelpers.readNextNumber(inputArray, 0, parseResult);
                Integer month = (Integer) parserState.value;
                LogcatAndNetworkHelpers.readNextNumber(inputArray, parserState.position, parserState);
                Integer day = (Integer) parserState.value;
                LogcatAndNetworkHelpers.readNextNumber(inputArray, parserState.position, parserState);
                Integer hour = (Integer) parserState.value;
                LogcatAndNetworkHelpers.readNextNumber(inputArray, parserState.position, parserState);
                Integer minute = (Integer) parserState.value;
                LogcatAndNetworkHelpers.readNextNumber(inputArray, parserState.position, parserState);
                Integer second = (Integer) parserState.value;
                LogcatAndNetworkHelpers.readNextNumber(inputArray, parserState.position, parserState);
                Integer ms = (Integer) parserState.value;

                if (month == null || day == null ||
                        hour == null || minute == null ||
                        second == null || ms == null) {
                    JalvibexLogger.logWarning(TAG, "Log record has invalid format: [" + TextUtils.join(StringUtils.getLineSeparator(), logcatLine) + "]");
                    return null;
                }

                // The header month is one-based and is passed as month - 1, so a header month of
                // 03 goes in as 2.
                long timestamp = TimeUtils.toTimestamp(curYear, month - 1, day, hour, minute, second, ms);

                event = new LogEvent(LogEvent.LogSource.StdOut, timestamp);

                if (this.keepFirstChar) {
                    // Keep the first character and the text after the parsed date and time.
                    int pos = parserState.position;
                    char[] chars = inputStr.toCharArray();
                    StringBuilder cut = new StringBuilder();

                    cut.append(chars[0]);
                    for (; pos < chars.length; ++pos) {
                        cut.append(chars[pos]);
                    }

                    logcatLine.set(headerLineIndex, cut.toString());
                }

                // Two more numbers after the time are read and discarded, then spaces are skipped
                // so that p lands on the level symbol.
                LogcatAndNetworkHelpers.readNextNumber(inputArray, parserState.position, parserState);
                LogcatAndNetworkHelpers.readNextNumber(inputArray, parserState.position, parserState);
                int p;
                for (p = parserState.position; p < inputArray.length; ++p) {
                    if (inputArray[p] != ' ') {
                        break;
                    }
                }

                Character levelChar;
                // If the first non-space character is the last one in the line, fromLogcatSymbol
                // is given null.
                if (p == inputArray.length - 1) {
                    levelChar = null;
                } else {
                    levelChar = inputArray[p];
                }
                event.level = JalvibexLogLevel.fromLogcatSymbol(levelChar).getIntValue();
            }

            // The message is every line of the record, including the possibly trimmed header,
            // joined with the line separator.
            event.message = TextUtils.join(StringUtils.getLineSeparator(), logcatLine);
            lastEvent = event;

            return event;
        } catch (Exception e) {
            // The raw text is still passed on through JalvibexInternal.log, and null is returned.
            JalvibexLogger.logError(TAG, "Failed to parse logcat message: " + logcatLine, e);
            JalvibexInternal.log(TextUtils.join(StringUtils.getLineSeparator(), logcatLine));
        }

        return null;
    }

    @Override
    public void run() {
        super.run();

        // Only an IOException from starting the process counts as a retry. Once readLogcat
        // returns, reachedLimit ends the loop, so the process starts at most three times and is
        // not restarted after reading ends.
        int retries = 0;
        int maxRetries = 3;
        boolean reachedLimit = false;
        String logStartTime = this.startTime;

        while (retries < maxRetries && !reachedLimit) {
            try {
                // Read on each attempt, so a retry uses the current config. For example, symbol W
                // with a start time gives logcat -v long -T <time> *:W.
                char logLevel = JalvibexCore.getInstance().getConfig().getLogLevel().getLogcatSymbol();
                List<String> argList = new ArrayList<>();
                argList.add("logcat");
                argList.add("-v");
                argList.add("long");
                if (logStartTime != null) {
                    argList.add("-T");
                    argList.add(logStartTime);
                }
                argList.add("*:" + logLevel);

                String[] command = argList.toArray(new String[argList.size()]);
                process = Runtime.getRuntime().exec(command);

                readLogcat(process);
                reachedLimit = true;
            } catch (IOException e) {
                JalvibexLogger.logError(TAG, "run(): IOException executing logcat process, attemp = " + retries, e);
                ++retries;
            }
        }
    }

    /**
     * Reads until running is cleared or an error is thrown, then saves lastEvent's timestamp,
     * closes the reader and destroys the process. A reader is created only when none is left over,
     * and it is reset to null at the end so the next attempt wraps the new process.
     */
    private void readLogcat(Process logcatProcess) {
        if (reader == null) {
            reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));
        }

        try {
            ArrayList<String> log_record = new ArrayList<>();

            while (running) {
                String line = this.reader.readLine();
                if (Arrays.asList(ignoredLines).contains(line)) {
                    continue;
                }

                // An empty line ends a record. The record is parsed only once it holds a header
                // line, and it is then cleared whether or not parsing produced an event.
                if (line.isEmpty()) {
                    if (log_record.size() > 0) {
                        int headerLineIndex = LogcatAndNetworkHelpers.indexOfLogcatHeader(log_record);
                        if (headerLineIndex == -1) {
                            // No header line yet: keep the empty line and go on collecting.
                            log_record.add(0, line);
                            continue;
                        }

                        // The year is read per record because the header has none.
                        int curYear = Calendar.getInstance().get(Calendar.YEAR);
                        LogEvent event = parseLine(curYear, log_record);
                        if (event != null) {
                            LogcatCollector collector = LogcatCollector.getInstance();
                            LogFilter filter = collector.filter;
                            // Without a filter, the event is stored directly under the same
                            // disk-level check LogcatListener applies. With a filter, the filter
                            // decides and passes kept events to the collector's listener.
                            if (filter == null) {
                                eventcache.EventStoreManager eventStoreManager = JalvibexCore.getInstance().getEventStore();
                                if (DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
                                    eventStoreManager.logs.addEvent(event, false);
                                }
                            } else {
                                filter.filter(event, collector.listener);
                            }
                        }

                        log_record.clear();
                    }
                    continue;
                }

                log_record.add(line);
            }
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError(TAG, "readLogcat(): IOException reading logcat stream", e);
        }

        if (lastEvent != null) {
            LogcatCollector collector = LogcatCollector.getInstance();
            collector.lastTimestamp = lastEvent.timestamp;
        }

        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                // ignore
            }
            reader = null;
        }

        if (process != null) {
            process.destroy();
            process = null;
        }
    }
}
