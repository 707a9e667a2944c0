package listeners;

/** A screen that reacts to a coupon being chosen (ClickDispatcher kind 1). */
public interface CouponSelectListener {
    void onCouponSelected();
}
