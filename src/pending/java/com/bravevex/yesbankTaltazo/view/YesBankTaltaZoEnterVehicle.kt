package com.bravevex.yesbankTaltazo.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.text.isDigitsOnly
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import app.databinding.InputRowBinding
import app.taltazo.TaltazoViewModel
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.CustomEdittext
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Resource
import com.bravevex.yesbankTaltazo.model.VehicleDetails
import viewutils.ViewFinder

/**
 * This is the UI Screen for entering a vehicle number
 */
class YesBankTaltaZoEnterVehicle : MainNavFragment() {
    private var sessionManager = DialogManager.getInstance()
    private lateinit var ybTaltaZoVM: TaltazoViewModel
    private lateinit var binding: InputRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ybTaltaZoVM = ViewModelProvider(this).get(
            TaltazoViewModel::class.java
        )

        // A successful progress result shows its message as a toast; an error shows its error
        // code.
        ybTaltaZoVM.progressState.observe(this) {
            when (it) {
                is Resource.Success -> Toast.makeText(
                    activity,
                    it.value.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()

                is Resource.DataError -> {
                    Toast.makeText(
                        activity,
                        it.errorCode.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }

        // Error text from the view model opens an error dialog with an empty title.
        ybTaltaZoVM.errorMessage.observe(this, Observer {
            sessionManager.showErrorMessageWithAction(this.requireActivity(), "", it)
        })


        ybTaltaZoVM.balanceState.observe(this, Observer {
        })


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is bound by hand. Each required view is checked in order, and missingId
        // always names the view that failed.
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
                                        // The root must be a RelativeLayout. Views that are only
                                        // checked for presence are not kept in the binding.
                                        binding = InputRowBinding(
                                            view as RelativeLayout,
                                            backBtn,
                                            btnConfirmPayProceedToPay,
                                            etVehicleNo,
                                            tvVehicleNumberError
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the first id that was not
        // found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).applyStatusBarTheme("white")

        // Proceed starts disabled and is enabled only by setBtnEnabled on text changes.
        binding.btnConfirmPayProceedToPay.isEnabled = false

        binding.backBtn.setOnClickListener {
            this.findNavController().popBackStack()
        }

        binding.btnConfirmPayProceedToPay.setOnClickListener {

            // Navigation arguments are read at click time from the fragment's arguments bundle.
            val args = YesBankTaltaZoEnterVehicleArgs.fromBundle(requireArguments())
            findNavController().navigate(
                YesBankTaltaZoEnterVehicleDirections.actionTaltaZoEnterVehicleToTaltaZoConfirmPayment(
                    args.m2Paccount,
                    VehicleDetails(
                        tagId = binding.etVehicleNo.text.toString().uppercase(),
                        vehicleNo = "",
                        vehicleStatus = "",
                        partnerConsumerId = args.model.partnerConsumerId
                    ),
                    args.model

                ).apply {
                    vrnNo = binding.etVehicleNo.text.toString().uppercase()
                }

            )
        }
        binding.etVehicleNo.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Validation runs on every text change, so the button state always follows the current
            // input.
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                setBtnEnabled()
            }

            override fun afterTextChanged(arg0: Editable) {}
        })
    }

    private fun setBtnEnabled() {
        // Surrounding spaces are trimmed before checking. For example, "1234567890" enables the
        // button, while "12345" or "12345ABCDE" disable it.
        val etNumberInput: String = binding.etVehicleNo.text.toString().trim()
        binding.btnConfirmPayProceedToPay.isEnabled =
            etNumberInput.length == 10 && etNumberInput.isDigitsOnly()
    }

}
