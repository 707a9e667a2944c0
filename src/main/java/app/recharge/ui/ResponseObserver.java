/*
 * Lifecycle observer whose only handled type, 0, stores a redemption response in the static
 * ConstantMethods.redemptionResponse field; every other type does nothing.
 */
package app.recharge.ui;

import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftVoucher.model.CheckRedemptionResponse;
import com.bravevex.utils.ConstantMethods;

public final class ResponseObserver implements androidx.lifecycle.Observer {
    public final int observerType;

    public ResponseObserver(int observerType) {
        this.observerType = observerType;
    }

    @Override
    public final void onChanged(Object responseModel) {
        switch (observerType) {
            case 0:
                // Unchecked cast: an update that is not a ResponseModel throws ClassCastException.
                ResponseModel<CheckRedemptionResponse> redemptionModel = (ResponseModel<CheckRedemptionResponse>) responseModel;
                int i = MobileRechargeFragment.DEFAULT_INT;
                // A missing model or body stores a new empty CheckRedemptionResponse instead of
                // null, so readers of the static field never get null from this path.
                if (redemptionModel == null || redemptionModel.getResponseBody() == null) {
                    ConstantMethods.redemptionResponse = new CheckRedemptionResponse();
                    return;
                } else {
                    ConstantMethods.redemptionResponse = redemptionModel.getResponseBody();
                    return;
                }
            default:
                return;
        }
    }
}
