/*
 * Maps an input to a result in one of two ways, chosen by the int type: type 0 copies a customer
 * parameter's name and value into two input views of the bill-details screen held as target and
 * returns true, and any other type passes the input to target, which must then be a Function.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel;

import java.util.function.Function;

public final class CustomerParamsFunction implements Function {
    public final int type;
    public final Object target;

    public CustomerParamsFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        switch (this.type) {
            case 0:
                EnterFetchBillDetailsActivity activity = (EnterFetchBillDetailsActivity) this.target;
                CustomerDetailsModel.CustomerParams param = (CustomerDetailsModel.CustomerParams) input;
                int noFlag = SelectStateActivity.NO_FLAG;
                activity.optionalSpinner.setText(param.getName(), false);
                activity.optionalEditText.setText(param.getValue());
                return Boolean.TRUE;
            default:
                // The input is cast to a Continuation before delegating, so any other input type
                // throws ClassCastException.
                return ((Function) this.target).apply((kotlin.coroutines.Continuation) input);
        }
    }
}
