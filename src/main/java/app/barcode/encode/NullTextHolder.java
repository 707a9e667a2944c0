/*
 * Object whose toString yields null rather than any text.
 */
package app.barcode.encode;

public final class NullTextHolder {
    @Override
    public final String toString() {
        return null;
    }
}
