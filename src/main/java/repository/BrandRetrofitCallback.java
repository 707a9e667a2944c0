package repository;

import com.bravevex.giftVoucher.model.FetchBrandResponse;

/** Retrofit callback of the voucher brand catalogue request. */
public final class BrandRetrofitCallback extends ResultCallback<FetchBrandResponse> {
    public BrandRetrofitCallback(SendMoneyRepository.ResultListener<FetchBrandResponse> listener) {
        super(listener);
    }
}
