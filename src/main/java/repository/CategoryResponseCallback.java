package repository;

import com.bravevex.giftVoucher.model.FetchCategoryResponse;

/** Retrofit callback of the voucher category request. */
public final class CategoryResponseCallback extends ResultCallback<FetchCategoryResponse> {
    public CategoryResponseCallback(SendMoneyRepository.ResultListener<FetchCategoryResponse> listener) {
        super(listener);
    }
}
