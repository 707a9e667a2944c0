package app.network.callback;

/**
 * Marker types for the objects that receive the results of the callbacks in this package.
 */
public final class CallbackTargets {

    /**
     * These interfaces are empty markers. Each callback constructor's parameter type must
     * implement the matching one, or the field assignment will not compile.
     */
    public interface BillPayTarget {}

    public interface BillPayDetailTarget {}

    public interface SendMoneyUpiTarget {}

    public interface SendMoneyListTarget {}

    public interface SendMoneyStatusTarget {}

    public interface SendMoneyHistoryTarget {}

    public interface SendMoneyDetailTarget {}

    public interface SendMoneyResultTarget {}

    public interface SendMoneyRequestTarget {}

    public interface SendMoneyBatchTarget {}

    public interface HelpSupportTarget {}

    public interface ComplaintListTarget {}

}
