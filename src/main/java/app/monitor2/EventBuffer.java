/*
 * Holds an ElementInfo array together with mutable count, index and scale values.
 */
package app.monitor2;

public final class EventBuffer {
    public int count;
    public int index;
    public float scale;

    public final ElementInfo[] items;

    public EventBuffer(ElementInfo[] buffer) {
        items = buffer;
    }
}
