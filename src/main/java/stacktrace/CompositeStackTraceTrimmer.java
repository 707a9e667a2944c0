/*
 * Shrinks a stack trace above 1024 frames by trying each given trimmer in order. When none brings
 * it down to 1024, it falls back to a head-and-tail cut of the last result.
 */
package stacktrace;

public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final HeadTailStackTraceTrimmer fallback;

    public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallback = new HeadTailStackTraceTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= 1024) return elements;
        StackTraceTrimmer[] trimmers = this.trimmers;
        int count = trimmers.length;
        StackTraceElement[] trimmed = elements;
        int index = 0;
        // each trimmer is tried on the untrimmed trace until the result is small enough
        for (; index < count; index++) {
            StackTraceTrimmer trimmer = trimmers[index];
            if (trimmed.length <= 1024) break;
            // With 3000 frames and trimmers giving 1500 then 800, the 1500 is replaced and 800 is
            // returned. With no trimmers, the fallback cuts the full trace.
            trimmed = trimmer.trim(elements);
        }
        if (trimmed.length <= 1024) return trimmed;
        trimmed = this.fallback.trim(trimmed);
        return trimmed;
    }
}
