/*
 * Supplies a fresh, empty ArrayList each time get is called; the index given at construction picks
 * a switch branch, but every branch, the default included, builds the same kind of new list, so no
 * list is shared between calls.
 */
package com.bravevex.HelpAndSupport.view;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ArrayListSupplier implements Supplier {
    public final int index;

    public ArrayListSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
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
            case 6:
                return new ArrayList();
            case 7:
                return new ArrayList();
            default:
                return new ArrayList();
        }
    }
}
