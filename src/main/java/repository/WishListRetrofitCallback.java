package repository;

import com.bravevex.giftVoucher.model.FetchBrandResponse;

/** Retrofit callback of the voucher wish-list update request. */
public final class WishListRetrofitCallback extends ResultCallback<FetchBrandResponse> {
    public WishListRetrofitCallback(SendMoneyRepository.ResultListener<FetchBrandResponse> listener) {
        super(listener);
    }
}
