package repository;

import com.bravevex.giftVoucher.model.FetchBrandResponse;

/** Retrofit callback of the voucher wish-list request. */
public final class WishListCallback extends ResultCallback<FetchBrandResponse> {
    public WishListCallback(SendMoneyRepository.ResultListener<FetchBrandResponse> listener) {
        super(listener);
    }
}
