package repository;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftVoucher.model.CheckRedemptionResponse;
import com.bravevex.giftVoucher.model.FetchBrandResponse;
import com.bravevex.giftVoucher.model.FetchCategoryResponse;
import com.bravevex.giftVoucher.model.MyVoucherResponse;
import com.bravevex.giftVoucher.model.WishListMappingResponse;

/** The listener types of the voucher and payment requests; the view models keep an instance. */
public class SendMoneyRepository {

    /** A 2xx reply with its body, or a failure (transport error or non-2xx). */
    public interface ResultListener<T> {
        void onSuccess(ResponseModel<T> responseModel);

        void onFailure(Throwable throwable);
    }

    public interface BrandListListener extends ResultListener<FetchBrandResponse> {
    }

    public interface BrandResultListener extends ResultListener<FetchBrandResponse> {
    }

    public interface CategoryResultListener extends ResultListener<FetchCategoryResponse> {
    }

    public interface MyVoucherResultListener extends ResultListener<MyVoucherResponse> {
    }

    public interface WishListResultListener extends ResultListener<WishListMappingResponse> {
    }

    public interface RedemptionResultListener extends ResultListener<CheckRedemptionResponse> {
    }

    public interface ActionResultListener extends ResultListener<String> {
    }

    public interface Callback {
    }

    public interface SendMoneyCallback {
    }
}
