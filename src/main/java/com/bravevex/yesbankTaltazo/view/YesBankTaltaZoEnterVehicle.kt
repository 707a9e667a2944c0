/*
 * Lets the user type a vehicle number and look it up, then opens the result. onCreate registers
 * observers on a fragment-scoped TaltazoViewModel, onCreateView binds the required views, and
 * onViewCreated wires the back button, the proceed button and VehicleNumberWatcher. A proceed
 * click sends the trimmed text as a VRN balance request, and the balanceState observer navigates
 * onward with the response body.
 */
package com.bravevex.yesbankTaltazo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import app.databinding.InputRowBinding
import app.taltazo.TaltazoViewModel
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomEdittext
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.model.FetchBalanceRequest
import viewutils.ViewFinder

/**
 * This is the UI Screen for entering a vehicle number
 */
class YesBankTaltaZoEnterVehicle : MainNavFragment() {
    /**
     * Shared dialog instance handed to Utility.toggleProgressDialog on each progress change.
     */
    private var sessionManager = DialogManager.getInstance()
    lateinit var ybTaltaZoVM: TaltazoViewModel
    lateinit var binding: InputRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ybTaltaZoVM = ViewModelProvider(this).get(
            TaltazoViewModel::class.java
        )

        // Each emitted progress value is passed straight through, so the view model alone decides
        // when the dialog shows or hides.
        ybTaltaZoVM.progressState.observe(this) { Utility.toggleProgressDialog(sessionManager, activity, it) }
        ybTaltaZoVM.errorMessage.observe(this) { ConstantMethods.showMessage(activity, it) }
        // The FASTag found for the number opens its details.
        ybTaltaZoVM.balanceState.observe(this) {
            // Navigates on every balanceState emission, passing only responseBody forward.
            findNavController().navigate(YesBankTaltazoEnterVehicleToVehicleDetailsArgs(it.responseBody))
        }
    }

    /**
     * Checks each required child id in turn, so a layout missing any of them fails here rather
     * than later.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_yb_fatsag_enter_vehicle, container, false)

        // Every required child view must exist; otherwise the first missing id is reported
        var missingId = R.id.backBtn
        val backBtn = ViewFinder.findChildViewById(view, R.id.backBtn) as ImageView?
        if (backBtn != null) {
            missingId = R.id.btnConfirmPayProceedToPay
            val btnConfirmPayProceedToPay =
                ViewFinder.findChildViewById(view, R.id.btnConfirmPayProceedToPay) as CustomTextView?
            if (btnConfirmPayProceedToPay != null) {
                missingId = R.id.etVehicleNo
                val etVehicleNo = ViewFinder.findChildViewById(view, R.id.etVehicleNo) as CustomEdittext?
                if (etVehicleNo != null) {
                    missingId = R.id.llVehicleInput
                    if ((ViewFinder.findChildViewById(view, R.id.llVehicleInput) as LinearLayout?) != null) {
                        missingId = R.id.rlHeader
                        if ((ViewFinder.findChildViewById(view, R.id.rlHeader) as RelativeLayout?) != null) {
                            missingId = R.id.tilVehicleNo
                            if ((ViewFinder.findChildViewById(view, R.id.tilVehicleNo) as TextInputLayout?) != null) {
                                missingId = R.id.tvTitle
                                if ((ViewFinder.findChildViewById(view, R.id.tvTitle) as CustomTextView?) != null) {
                                    missingId = R.id.tvVehicleNumberError
                                    val tvVehicleNumberError =
                                        ViewFinder.findChildViewById(view, R.id.tvVehicleNumberError) as CustomTextView?
                                    if (tvVehicleNumberError != null) {
                                        // Only four found children are stored; the others are
                                        // checked for presence only.
                                        binding = InputRowBinding(
                                            view as RelativeLayout,
                                            backBtn,
                                            btnConfirmPayProceedToPay,
                                            etVehicleNo,
                                            tvVehicleNumberError
                                        )
                                        return view
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the id that was being checked when a lookup came back null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).applyStatusBarTheme("white")

        // Proceed starts disabled; VehicleNumberWatcher enables it once 7 characters are entered.
        binding.firstText.isEnabled = false

        binding.icon.setOnClickListener {
            this.findNavController().popBackStack()
        }

        // Uses the same request type tag as the details screen, so both screens send the number
        // identically.
        binding.firstText.setOnClickListener {
            // Trimming removes surrounding spaces, so " AB12 " is sent as "AB12".
            ybTaltaZoVM.fetchBalance(requireActivity(), FetchBalanceRequest("VRN", binding.inputField.text.toString().trim()))
        }
        // The watcher is handed this fragment and is the only shown code that enables the proceed
        // button.
        binding.inputField.addTextChangedListener(VehicleNumberWatcher(this))
    }

}
