/*
 * Turns the two LiveData replies observed by YesBankTaltaZoDetails into screen changes. Both
 * handlers cast the untyped value to the expected ResponseModel and treat responseCode YPNXT000 as
 * success. A successful vehicle list fills the fragment's vehicleList and adapter and shows the
 * list views; an empty one either navigates to manual entry or shows the not-found layout,
 * depending on args.flag. A successful balance reply navigates to history using the fragment's
 * selectedVehicleNo, so that field must be set before the reply arrives; other codes show
 * responseMessage in a long toast.
 */
package com.bravevex.yesbankTaltazo.view

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse
import com.bravevex.yesbankTaltazo.model.VehicleDetails

/**
 * Shared by YesBankTaltaZoDetails for two streams; mode 0 handles the vehicle list reply, any other
 * value the balance reply.
 */
class VehicleResponseObserver(
    private val details: YesBankTaltaZoDetails,
    private val mode: Int
) : Observer<Any?> {

    // Mode 0 observes the vehicle list, any other mode the balance fetch.
    override fun onChanged(o: Any?) {
        when(mode){
            0 -> listResponse(details, o)
            else -> balanceResponse(details, o)
        }
    }


    private fun listResponse(b: YesBankTaltaZoDetails, it: Any?) {
        it.let { data ->
            data as ResponseModel<ArrayList<VehicleDetails>>?
            if (data?.responseCode.equals("YPNXT000")) {
                if (data!!.responseBody != null && !data.responseBody.isNullOrEmpty()) {
                    b.apply {
                        binding.container.visibility = View.VISIBLE
                        // The fragment keeps this list; the empty-reply branch below reads it to
                        // tell whether anything was loaded earlier.
                        vehicleList = data.responseBody!!
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.thirdView.visibility = View.VISIBLE
                        binding.secondView.visibility = View.GONE
                        if (args.flag == "YB_TALTAZO_SELECT_VEHICLE")
                            binding.contentLayout.visibility = View.VISIBLE
                        // One vehicle picks the singular heading, two or more the plural one.
                        if(vehicleList.size == 1)
                            (binding.thirdView as TextView).text = getString(R.string.below_is_the_vehicle_associated_with_your_registered_mobile_number)
                        else
                            (binding.thirdView as TextView).text = getString(R.string.below_are_the_vehicles_associated_with_your_registered_mobile_number)
                        // The whole list is replaced, so notifyDataSetChanged rebinds every row.
                        vehicleAdapter.vehicles = vehicleList
                        vehicleAdapter.notifyDataSetChanged()
                    }
                } else {
                    if (b.args.flag == "YB_TALTAZO_SELECT_VEHICLE") {
                        // Navigation happens only when no earlier reply filled vehicleList;
                        // otherwise the list already shown stays.
                        if(b.vehicleList.isEmpty()) {
                            b.binding.container.visibility = View.GONE
                            // Leave this screen for manual vehicle entry, removing it from the back stack
                            val navOptions = NavOptions.Builder()
                                .setPopUpTo(R.id.yesBankTaltaZoDetails, true)
                                .build()
                            NavHostFragment.findNavController(b)
                                .navigate(R.id.action_YesBankTaltaZoDetails_to_YesBankTaltaZoEnterVehicle, null, navOptions)
                        }
                    } else {
                        // Outside select mode the screen stays open and the not-found layout replaces the
                        // list.
                        b.apply {
                            binding.recyclerView.visibility = View.GONE
                            binding.contentLayout.visibility = View.GONE
                            binding.thirdView.visibility = View.GONE
                            binding.secondView.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                Toast.makeText(b.activity,data!!.responseMessage,Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun balanceResponse(b: YesBankTaltaZoDetails, it: Any?) {
        it.let { data ->
            data as ResponseModel<FetchBalanceTALTAZOResponse>?
            try{
                if (data?.responseCode.equals("YPNXT000")) {
                    // History receives the fragment's own args.model and the vehicle chosen before
                    // the balance fetch.
                    NavHostFragment.findNavController(b)
                        .navigate(
                            ActionYesBankTaltaZoDetailsToTaltaZoHistoryFragment(
                                    b.args.model,
                                    b.selectedVehicleNo
                                )
                        )
                } else {
                    Toast.makeText(b.activity,data!!.responseMessage,Toast.LENGTH_LONG).show()
                }
            }
            catch (i: Exception){
                // Any exception thrown in the block, for example from navigation, lands here and
                // shows the message through the null-safe path.
                Toast.makeText(b.activity,data?.responseMessage,Toast.LENGTH_LONG).show()
            }
        }
    }
}
