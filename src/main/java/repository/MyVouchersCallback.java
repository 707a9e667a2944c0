package repository;

import com.bravevex.giftVoucher.model.MyVoucherResponse;

/** Retrofit callback of the purchased vouchers request. */
public final class MyVouchersCallback extends ResultCallback<MyVoucherResponse> {
    public MyVouchersCallback(SendMoneyRepository.ResultListener<MyVoucherResponse> listener) {
        super(listener);
    }
}
