/*
 * Groups the listener interfaces that the Retrofit callback adapters in this package forward to,
 * one per API reply type. Each pairs onSuccess, taking the parsed ResponseModel, with onError.
 */
package taltazo.api.callbacks

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.yesbankTaltazo.model.TaltazoListResponse
import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse
import com.bravevex.yesbankTaltazo.model.VehicleDetails
import java.util.ArrayList

class TaltazoCallbacks {

    interface TaltazoListCallback{
        fun onSuccess(model:ResponseModel<TaltazoListResponse>)
        /**
         * Only this listener receives a Throwable, carrying either the network failure or the HTTP
         * message of a non-2xx reply.
         */
        fun onError(t: Throwable)
    }

    interface SendMoneyCallback{
        fun onSuccess(model:ResponseModel<ArrayList<ResponseSendMoney>>)
        fun onError()
    }

    interface VehicleListCallback{
        fun onSuccess(model:ResponseModel<ArrayList<VehicleDetails>>)
        fun onError()
    }

    interface BalanceCallback{
        fun onSuccess(model:ResponseModel<FetchBalanceTALTAZOResponse>)
        fun onError()
    }
}
