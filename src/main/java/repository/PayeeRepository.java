/*
 * Groups the listener interfaces that this package's payee response handlers report to, each
 * pairing a typed success with a Throwable failure, plus one static request. The handlers match
 * the interfaces one to one: UpiHandlesResponseHandler to UpiHandlesCallback,
 * SearchPayeesResponseHandler to SearchPayeesCallback, and SavePayeeResponseHandler to either
 * SavePayeeCallback or VerifyVpaCallback, picked by its constructor.
 */
package repository;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.payupi.model.handleList;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

import network3.RetrofitFactory;
import network3.YesPayApi;

/** Payee calls: the listener types the response handlers report to, and the verify-vpa request. */
public class PayeeRepository {

    public interface UpiHandlesCallback {
        void onSuccess(ArrayList<handleList> handles);

        void onFailure(Throwable e);
    }

    public interface SearchPayeesCallback {
        void onSuccess(ResponseModel<ArrayList<ResponseSavePayee>> model);

        void onFailure(Throwable e);
    }

    public interface SavePayeeCallback {
        void onSuccess(ResponseModel<ResponseSavePayee> model);

        void onFailure(Throwable e);
    }

    public interface VerifyVpaCallback {
        void onSuccess(ResponseModel<ResponseSavePayee> model);

        void onFailure(Throwable e);
    }

    public static void verifyVpa(FragmentActivity activity, RequestVerifyVpa request, VerifyVpaCallback callback) {
        // ConstantMethods.lastMessage is read at call time as the token argument, and the reply
        // reaches callback through SavePayeeResponseHandler's verify branch.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).verifyVPA(request)
                .enqueue(new SavePayeeResponseHandler(callback));
    }
}
