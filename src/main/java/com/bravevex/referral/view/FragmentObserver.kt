/*
 * Turns one LiveData value into a UI reaction on a specific screen, chosen by the kind code fixed
 * at construction. onChanged casts the stored owner to the screen that kind expects and casts the
 * value to the matching type. Most kinds show a toast or toggle the shared progress dialog. Kind 2
 * also writes balance limits into ConstantMethods and fills the history screen's binding. No state
 * is kept between calls apart from owner and kind.
 */
package com.bravevex.referral.view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.bravevex.MainNavFragment
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.network.ServerResponseCode
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse
import com.bravevex.yesbankTaltazo.view.TaltaZoHistoryFragment
import com.bravevex.yesbankTaltazo.view.VehicleDetailsFragment
import com.bravevex.yesbankTaltazo.view.YesBankTaltaZoEnterVehicle

/**
 * The kind value decides both which fragment owner must be and what type the value has. 0 is a
 * String toast on ExpiredFragment. 1 and 3 are Int progress states. 2 is a ResponseModel. Any
 * other value is a String toast on YesBankTaltaZoEnterVehicle. A mismatched pair throws
 * ClassCastException.
 */
class FragmentObserver(private val owner: MainNavFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val f = owner as ExpiredFragment
                Toast.makeText(f.requireContext(), o as String?, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val f = owner as ReferralInviteFragment
                Utility.toggleProgressDialog(DialogManager.instance, f.requireActivity(), o as Int?)
            }
            2 -> {
                val f = owner as TaltaZoHistoryFragment
                val model = o as ResponseModel<*>?
                if (model?.responseCode.equals(ServerResponseCode.YPNXT000.toString())) {
                    // The limits go into static fields on ConstantMethods, so they outlive this
                    // fragment. A body of any other type throws ClassCastException here, and a
                    // null body stores null.
                    ConstantMethods.fastagMinAmount = (model?.responseBody as FetchBalanceTALTAZOResponse?)?.minAmt
                    ConstantMethods.fastagMaxAmount = (model?.responseBody as FetchBalanceTALTAZOResponse?)?.maxAmt
                    // The customer name row is shown only when the navigation argument carries a
                    // non-empty m2Pfastags list.
                    if (!f.navArgs.model.m2Pfastags.isNullOrEmpty()) {
                        f.binding.sixthText.visibility = View.VISIBLE
                        f.binding.thirteenthText.visibility = View.VISIBLE
                        f.binding.sixthText.text = (model?.responseBody as FetchBalanceTALTAZOResponse?)?.customerName
                    }
                    // The available balance passes through parseDoubleSafe and then formatDecimal
                    // before display.
                    f.binding.thirdText.text = Utility.formatDecimal(Utility.parseDoubleSafe((model?.responseBody as FetchBalanceTALTAZOResponse?)?.availableBalance))
                    // Reapplies the fragment's current amountVisibility after the balance text has
                    // changed.
                    f.toggleAmountVisibility(f.amountVisibility)
                } else {
                    // This uses f.activity, which can be null, rather than requireActivity as in
                    // kind 1.
                    Toast.makeText(f.activity, model?.responseMessage, Toast.LENGTH_LONG).show()
                }
            }
            3 -> {
                val f = owner as VehicleDetailsFragment
                Utility.toggleProgressDialog(DialogManager.instance, f.activity, o as Int?)
            }
            else -> {
                val f = owner as YesBankTaltaZoEnterVehicle
                Toast.makeText(f.activity, o as String?, Toast.LENGTH_LONG).show()
            }
        }
    }
}
