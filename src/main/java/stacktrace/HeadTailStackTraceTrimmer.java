/*
 * Cuts a trace longer than 1024 frames down to exactly 1024 by keeping its first and last frames.
 */
package stacktrace;

public final class HeadTailStackTraceTrimmer implements StackTraceTrimmer {
    public final int maxSize = 1024;

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        int length = elements.length;
        int max = this.maxSize;
        if (length <= max) return elements;
        int tailSize = max / 2;
        // With a maximum of 1024, each half is 512: for 3000 frames it keeps indexes 0 to 511 and
        // 2488 to 2999.
        int headSize = max - tailSize;
        StackTraceElement[] trimmed = new StackTraceElement[max];
        // keep the first and the last frames, drop the middle
        System.arraycopy(elements, 0, trimmed, 0, headSize);
        System.arraycopy(elements, elements.length - tailSize, trimmed, headSize, tailSize);
        return trimmed;
    }
}
