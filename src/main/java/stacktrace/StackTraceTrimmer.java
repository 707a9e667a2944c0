/*
 * Shrinks a stack-trace array; both implementations shown return the input itself when it is short
 * enough.
 */
package stacktrace;

public interface StackTraceTrimmer {
    public abstract StackTraceElement[] trim(StackTraceElement[] array);
}
