/*
 * Supplies a new, empty ArrayList on every get call, whichever kind it was built with.
 */
package banner;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class SwitchedArrayListSupplier implements Supplier {
    public final int kind;

    public SwitchedArrayListSupplier(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Kinds 0 to 5 and every other value, negatives included, each take a branch that builds a
        // fresh list, so calls never share one.
        switch (this.kind) {
            case 0:
                return new ArrayList();
            case 1:
                return new ArrayList();
            case 2:
                return new ArrayList();
            case 3:
                return new ArrayList();
            case 4:
                return new ArrayList();
            case 5:
                return new ArrayList();
            default:
                return new ArrayList();
        }
    }
}
