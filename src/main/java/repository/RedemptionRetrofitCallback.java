package repository;

import com.bravevex.giftVoucher.model.CheckRedemptionResponse;

/** Retrofit callback of the reward redemption check request. */
public final class RedemptionRetrofitCallback extends ResultCallback<CheckRedemptionResponse> {
    public RedemptionRetrofitCallback(SendMoneyRepository.ResultListener<CheckRedemptionResponse> listener) {
        super(listener);
    }
}
