/*
 * Maps each log level to Android's numeric priority (2 to 7) and its one-letter logcat symbol, and
 * parses a symbol back into a level.
 */
package com.jalvibex.library.events;

public enum JalvibexLogLevel {
    Verbose(2, 'V'), Debug(3, 'D'), Info(4, 'I'), Warning(5, 'W'), Error(6, 'E'), Assert(7, 'A');

    private final int intValue;
    private final char logcatSymbol;

    JalvibexLogLevel(int intValue, char logcatSymbol) {
        this.intValue = intValue;
        this.logcatSymbol = logcatSymbol;
    }

    public int getIntValue() {
        return intValue;
    }

    public char getLogcatSymbol() {
        return logcatSymbol;
    }

    /**
     * Matching ignores case, so 'w' gives Warning.
     */
    public static JalvibexLogLevel fromLogcatSymbol(char symbol) {
        for (JalvibexLogLevel level : values()) {
            if (level.logcatSymbol == Character.toUpperCase(symbol)) {
                return level;
            }
        }
        // Any symbol that matches no level falls back to Verbose rather than null.
        return Verbose;
    }
}
