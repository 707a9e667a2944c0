package com.bravevex.Billpayments.ElectricityBills.view;

import com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel;

import java.util.function.Function;

/**
 * Type 0 copies the chosen parameter's name and value into the optional fields of
 * EnterFetchBillDetailsActivity and returns TRUE. Any other type passes the argument on to the
 * wrapped Function.
 */
public final class CustomerParamsFunction implements Function {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ CustomerParamsFunction(Object obj, int type) {
        this.$r8$classId = type;
        this.f$0 = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                EnterFetchBillDetailsActivity this$0 = (EnterFetchBillDetailsActivity) this.f$0;
                CustomerDetailsModel.CustomerParams param = (CustomerDetailsModel.CustomerParams) obj;
                int noFlag = SelectStateActivity.NO_FLAG;
                // false sets the text without running the auto-complete filter, so no suggestion
                // dropdown opens.
                this$0.optionalSpinner.setText(param.getName(), false);
                this$0.optionalEditText.setText(param.getValue());
                return Boolean.TRUE;
            default:
                return ((Function) this.f$0).apply((kotlin.coroutines.Continuation) obj);
        }
    }
}
