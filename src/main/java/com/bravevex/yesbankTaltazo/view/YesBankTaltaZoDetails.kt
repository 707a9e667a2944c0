/*
 * Shows the vehicles for the consumer in the navigation args and lets the user pick one and
 * proceed, with behaviour chosen entirely by args.flag. onCreate registers observers on the
 * fragment-scoped TaltazoViewModel and, for the select and manage flags, requests vehicle details.
 * onCreateView builds the binding that onViewCreated then configures per flag. The adapter calls
 * back into onVehicleSelected, which fills hasVehicleNo and selectedVehicleNo; the proceed
 * button's click reads those two fields to decide between a balance request and a prompt.
 */
package com.bravevex.yesbankTaltazo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListPanelBinding
import app.taltazo.TaltazoViewModel
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import com.bravevex.yesbankTaltazo.model.FetchBalanceRequest
import com.bravevex.yesbankTaltazo.model.TaltaZoDetailRequest
import com.bravevex.yesbankTaltazo.model.VehicleDetails
import viewutils.ViewFinder

/**
 * This is the UI Screen for displaying the details
 */
class YesBankTaltaZoDetails : MainNavFragment(), VehicleDetailsAdapter.VehicleSelectListener {

    val progressDialog: DialogManager = DialogManager.getInstance()

    lateinit var ybTaltaZoVM: TaltazoViewModel
    lateinit var binding: ListPanelBinding
    lateinit var vehicleAdapter: VehicleDetailsAdapter

    val args: YesBankTaltaZoDetailsArgs by navArgs()

    var vehicleList: MutableList<VehicleDetails> = arrayListOf()
    /**
     * True only when the last selected model had a non-empty vehicleNo; the proceed click checks
     * it first.
     */
    var hasVehicleNo: Boolean = false
    /**
     * The number sent in the balance request: the model's vehicleNo, or its vrn under the M2P flag
     * when vehicleNo is empty.
     */
    var selectedVehicleNo: String = ""
    var vehicleNoInput: String = ""
    var defaultLimit: String = "50"

    /**
     * Called by VehicleDetailsAdapter for each tap, so every field here is overwritten by the
     * latest selection only.
     */
    override fun onVehicleSelected(model: VehicleDetails) {

        if (model.vehicleNo.isNullOrEmpty()) {
            model.tagId
            hasVehicleNo = false
            if(args.flag== "YB_TALTAZO_SELECT_M2P_VEHICLE"){
                selectedVehicleNo = model.vrn.toString()
            }
        } else {
            model.vehicleNo
            hasVehicleNo = true
            // Outside the M2P flag, picking a model with no vehicleNo leaves selectedVehicleNo at
            // the previous pick's value, but hasVehicleNo is false, so the click still shows the
            // prompt.
            selectedVehicleNo = model.vehicleNo
        }

        // Enabled on any selection, even one without a number; the click handler makes the final
        // check.
        binding.label.isEnabled = true

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the sibling entry screen gets its own view model instance.
        ybTaltaZoVM = ViewModelProvider(this).get(TaltazoViewModel::class.java)
        // Observers use the fragment itself as lifecycle owner, so they stay registered across
        // view recreation until the fragment is destroyed.
        ybTaltaZoVM.progressState.observe(this, TaltazoResponseObserver(this, 0))
        ybTaltaZoVM.vehicleDetailsState.observe(this, VehicleResponseObserver(this, 0))
        // Managing a FASTag opens its history; picking one to pay verifies its VPA for the amount screen.
        if (args.flag == "YB_TALTAZO_MANAGE_TALTAZO") {
            ybTaltaZoVM.balanceState.observe(this, VehicleResponseObserver(this, 1))
        } else {
            ybTaltaZoVM.balanceState.observe(this, TaltazoResponseObserver(this, 1))
        }
        ybTaltaZoVM.savePayeeState.observe(this, SavePayeeObserver(this, 1))
        ybTaltaZoVM.errorMessage.observe(this) { ConstantMethods.showMessage(activity, it) }

        // The two booleans are set as follows: select flag gives (true, x), manage flag gives
        // (false, x), where x is true when args.vrn is non-empty. For example, manage with a vrn
        // sends (false, true). Any other flag fetches nothing.
        if (args.flag == "YB_TALTAZO_SELECT_VEHICLE") {

            if (args.vrn.toString().isEmpty()) {
                ybTaltaZoVM.fetchVehicleDetails(
                    requireActivity(), TaltaZoDetailRequest(
                        args.model.partnerConsumerId, true, false
                    )
                )
            } else {
                ybTaltaZoVM.fetchVehicleDetails(
                    requireActivity(), TaltaZoDetailRequest(
                        args.model.partnerConsumerId, true, true
                    )
                )
            }

        } else if (args.flag == "YB_TALTAZO_MANAGE_TALTAZO") {

            if (args.vrn.toString().isEmpty()) {
                ybTaltaZoVM.fetchVehicleDetails(
                    requireActivity(), TaltaZoDetailRequest(
                        args.model.partnerConsumerId, false, false
                    )
                )
            } else {
                ybTaltaZoVM.fetchVehicleDetails(
                    requireActivity(), TaltaZoDetailRequest(
                        args.model.partnerConsumerId, false, true
                    )
                )
            }
        }


    }

    /**
     * Looks up each required child by hand and builds ListPanelBinding, so binding must exist
     * before onViewCreated touches it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_yesbank_taltazo_details_layout, container, false
        )

        // Every required child view must exist; otherwise the first missing id is reported
        var missingId = R.id.backBtn
        val backBtn = ViewFinder.findChildViewById(view, R.id.backBtn) as ImageView?
        if (backBtn != null) {
            missingId = R.id.btnConfirmPayProceedToPay
            val btnConfirmPayProceedToPay =
                ViewFinder.findChildViewById(view, R.id.btnConfirmPayProceedToPay) as CustomTextView?
            if (btnConfirmPayProceedToPay != null) {
                missingId = R.id.btnEnterNewVehicle
                val btnEnterNewVehicle =
                    ViewFinder.findChildViewById(view, R.id.btnEnterNewVehicle) as CustomTextView?
                if (btnEnterNewVehicle != null) {
                    // The root must be a RelativeLayout; another root type fails this cast.
                    val mainLayout = view as RelativeLayout
                    missingId = R.id.llBottom
                    val llBottom = ViewFinder.findChildViewById(view, R.id.llBottom) as LinearLayout?
                    if (llBottom != null) {
                        missingId = R.id.llNotFound
                        val llNotFound = ViewFinder.findChildViewById(view, R.id.llNotFound) as LinearLayout?
                        if (llNotFound != null) {
                            missingId = R.id.recyclerViewTaltaZo
                            val recyclerViewTaltaZo =
                                ViewFinder.findChildViewById(view, R.id.recyclerViewTaltaZo) as RecyclerView?
                            if (recyclerViewTaltaZo != null) {
                                missingId = R.id.rlHeader
                                if ((ViewFinder.findChildViewById(view, R.id.rlHeader) as RelativeLayout?) != null) {
                                    missingId = R.id.tvSubTitle
                                    val tvSubTitle =
                                        ViewFinder.findChildViewById(view, R.id.tvSubTitle) as CustomTextView?
                                    if (tvSubTitle != null) {
                                        missingId = R.id.tvTitle
                                        val tvTitle =
                                            ViewFinder.findChildViewById(view, R.id.tvTitle) as CustomTextView?
                                        if (tvTitle != null) {
                                            // The root layout is passed in two argument positions.
                                            binding = ListPanelBinding(
                                                mainLayout,
                                                backBtn,
                                                btnConfirmPayProceedToPay,
                                                btnEnterNewVehicle,
                                                mainLayout,
                                                llBottom,
                                                llNotFound,
                                                recyclerViewTaltaZo,
                                                tvSubTitle,
                                                tvTitle
                                            )
                                            return mainLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, naming the id that was being checked last.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).applyStatusBarTheme("white")

        // Under the select flag with nothing in vehicleList yet, the content is hidden; every
        // other case shows it.
        if (vehicleList.isEmpty() && args.flag == "YB_TALTAZO_SELECT_VEHICLE") {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }

        // A flag not listed here leaves the layout's default texts and no adapter attached.
        when (args.flag) {

            "YB_TALTAZO_MANAGE_TALTAZO" -> {

                binding.secondView.visibility = View.GONE
                binding.textField.text =
                    this@YesBankTaltaZoDetails.getString(R.string.taltazo_management)

                // Manage mode passes false as the second argument and both select modes pass true.
                vehicleAdapter = VehicleDetailsAdapter(
                    vehicleList, false, this, args.flag
                )
                binding.recyclerView.adapter = vehicleAdapter

            }
            "YB_TALTAZO_SELECT_VEHICLE" -> {

                binding.textField.text = this@YesBankTaltaZoDetails.getString(R.string.select_vehicle)
                binding.label.text = getString(R.string.proceed_to_pay)
                binding.label.isEnabled = false

                vehicleAdapter = VehicleDetailsAdapter(
                    vehicleList, true, this, args.flag
                )
                binding.recyclerView.adapter = vehicleAdapter
                binding.thirdView.visibility = View.VISIBLE
                // Exactly one vehicle picks the singular text; zero or several pick the plural.
                if (vehicleList.size == 1) {
                    (binding.thirdView as TextView).text =
                        this@YesBankTaltaZoDetails.getString(R.string.below_is_the_vehicle_associated_with_your_registered_mobile_number)
                } else {
                    (binding.thirdView as TextView).text =
                        this@YesBankTaltaZoDetails.getString(R.string.below_are_the_vehicles_associated_with_your_registered_mobile_number)
                }

                if (!vehicleList.isNullOrEmpty()) {
                    binding.secondView.visibility = View.VISIBLE
                }

            }
            "YB_TALTAZO_SELECT_M2P_VEHICLE" -> {


                binding.textField.text = getString(R.string.select_vehicle)
                binding.label.text = getString(R.string.proceed)
                binding.label.isEnabled = false

                // A null m2Pfastags gives the adapter an empty list, and the check below then
                // falls to the plural text.
                vehicleAdapter = VehicleDetailsAdapter(
                    args.model.m2Pfastags ?: arrayListOf(), true, this, args.flag
                )
                binding.recyclerView.adapter = vehicleAdapter
                binding.thirdView.visibility = View.VISIBLE
                if (args.model.m2Pfastags != null && args.model.m2Pfastags!!.size == 1) {
                    (binding.thirdView as TextView).text =
                        this@YesBankTaltaZoDetails.getString(R.string.below_is_the_vehicle_associated_with_your_registered_mobile_number)
                } else {
                    (binding.thirdView as TextView).text =
                        this@YesBankTaltaZoDetails.getString(R.string.below_are_the_vehicles_associated_with_your_registered_mobile_number)
                }

                binding.secondView.visibility = View.VISIBLE
                // Hiding firstView here means its enter-new-vehicle click below cannot fire in M2P
                // mode.
                binding.firstView.visibility = View.GONE
            }
        }


        binding.icon.setOnClickListener {
            this.findNavController().popBackStack()
        }

        binding.label.setOnClickListener {
            // Example: under the select flag a model with vehicleNo set makes the first term true;
            // under the M2P flag a model with only a vrn passes through the second term; anything
            // else shows the dialog.
            if (hasVehicleNo || (args.flag == "YB_TALTAZO_SELECT_M2P_VEHICLE" && selectedVehicleNo.isNotEmpty())) {
                ybTaltaZoVM.fetchBalance(requireActivity(), FetchBalanceRequest("VRN", selectedVehicleNo))
            } else {
                ConstantMethods.showConfirmDialog(requireActivity(), getString(R.string.select_vehicle_number),
                    getString(R.string.to_recharge_taltazo_select_a_vehicle_number), getString(R.string.okay), "", 0, null)
            }
        }
        // Opens the manual entry screen for a vehicle not in the list.
        binding.firstView.setOnClickListener {
            findNavController().navigate(R.id.action_YesBankTaltaZoDetails_to_YesBankTaltaZoEnterVehicle)
        }
    }

}
