/*
 * Copies the body of a CheckRedemptionResponse result into the shared static
 * ConstantMethods.redemptionResponse each time the observed value changes. A null response leaves
 * the static value unchanged. A response with a null body replaces it with a fresh, empty
 * CheckRedemptionResponse.
 */
package com.bravevex.giftVoucher.view;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftVoucher.model.CheckRedemptionResponse;
import com.bravevex.utils.ConstantMethods;

import androidx.lifecycle.Observer;

public final class CheckRedemptionObserver implements Observer {

    @Override
    public final void onChanged(Object value) {
        // Unchecked cast from the raw Observer value; a value of another type fails with
        // ClassCastException.
        ResponseModel<CheckRedemptionResponse> responseModel = (ResponseModel) value;
        if (responseModel != null) {
            if (responseModel.getResponseBody() != null) {
                ConstantMethods.redemptionResponse = responseModel.getResponseBody();
            } else {
                ConstantMethods.redemptionResponse = new CheckRedemptionResponse();
            }
        }
    }
}
