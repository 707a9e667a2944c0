/*
 * Groups eight empty nested interfaces inside a final holder class; none declares any method, so
 * each serves only as a type name.
 */
package app.giftcard.callback;

public final class GiftCardContracts {
    public interface GiftCategoryView {
    }

    public interface CategoryLoader {
    }

    public interface GiftCardListener {
    }

    public interface CardDetailView {
    }

    public interface BalanceView {
    }

    public interface GiftCardTarget {
    }

    public interface GiftCardHost {
    }

    public interface GiftCardAction {
    }
}
