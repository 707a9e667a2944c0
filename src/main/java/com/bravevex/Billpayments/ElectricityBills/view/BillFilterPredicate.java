/*
 * Tests list items against one stored string in one of three ways chosen by mode, for use wherever
 * a Predicate filter is taken. Each mode casts the item to its own type, so an item of the wrong
 * type throws ClassCastException.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import com.bravevex.MobileRecharge.model.Plan;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.commonmodel.OverlayModel;

import java.util.Arrays;
import java.util.function.Predicate;

public final class BillFilterPredicate implements Predicate {

    // 0: value contains the string, 1: plan amount starts with value, otherwise: overlay counter list contains value
    public final int mode;

    public final String value;

    public BillFilterPredicate(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        switch (this.mode) {
            case 0:
                // The stored value is the string searched here: value "abc" accepts item "b".
                return this.value.contains((String) item);
            case 1:
                return ((Plan) item).getPlanAmt().startsWith(this.value);
            default:
                OverlayModel model = (OverlayModel) item;
                return Arrays.asList(model.getCounter().split(",")).contains(this.value);
        }
    }
}
