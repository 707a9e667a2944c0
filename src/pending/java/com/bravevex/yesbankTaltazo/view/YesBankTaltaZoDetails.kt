package com.bravevex.yesbankTaltazo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListPanelBinding
import app.taltazo.TaltazoViewModel
import app.payee.viewmodel.PayeeViewModel
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Resource
import com.bravevex.yesbankTaltazo.model.TaltaZoDetailRequest
import com.bravevex.yesbankTaltazo.model.VehicleDetails
import viewutils.ViewFinder

/**
 * This is the UI Screen for displaying the details
 */
class YesBankTaltaZoDetails : MainNavFragment(), VehicleDetailsAdapter.VehicleSelectListener {

    /**
     * The same dialog manager instance shows error dialogs and handles session checks on back
     * press.
     */
    private var sessionManager = DialogManager.getInstance()

    private lateinit var ybTaltaZoVM: TaltazoViewModel
    private lateinit var payUpiViewModel: PayeeViewModel

    private lateinit var binding: ListPanelBinding
    private lateinit var vehicleAdapter: VehicleDetailsAdapter

    private val args: YesBankTaltaZoDetailsArgs by navArgs()

    /**
     * This list instance is handed to the adapter in two of the flows, so it is cleared and
     * refilled in place, never reassigned.
     */
    private var vehicleList: MutableList<VehicleDetails> = arrayListOf()
    private var hasVehicleNo: Boolean = false
    private var selectedVehicleNo: String = ""
    private var vehicleNoInput: String = ""
    private var defaultLimit: String = "50"

    /**
     * A row tap always enables the confirm button. If the row has no vehicleNo, selectedVehicleNo
     * takes the row's vrn only in the M2P flow and is otherwise left as it was.
     */
    override fun onVehicleSelected(model: VehicleDetails) {

        if (model.vehicleNo.isNullOrEmpty()) {
            model.tagId
            hasVehicleNo = false
            // Only the M2P flow falls back to vrn when the vehicle number is missing.
            if(args.flag== "YB_TALTAZO_SELECT_M2P_VEHICLE"){
                selectedVehicleNo = model.vrn.toString()
            }
        } else {
            model.vehicleNo
            hasVehicleNo = true
            // hasVehicleNo records whether the selection came from vehicleNo rather than vrn.
            selectedVehicleNo = model.vehicleNo
        }

        binding.btnConfirmPayProceedToPay.isEnabled = true

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Both view models are scoped to this fragment, so their state is dropped when the
        // fragment is destroyed.
        payUpiViewModel = ViewModelProvider(this).get(PayeeViewModel::class.java)
        ybTaltaZoVM = ViewModelProvider(this).get(TaltazoViewModel::class.java)

        payUpiViewModel.progressStatus.observe(this, Observer {
            when (it) {
                is Resource.DataError -> Toast.makeText(activity, it.errorCode.toString(), Toast.LENGTH_SHORT).show()
                else -> {}
            }
        })

        ybTaltaZoVM.progressState.observe(this, Observer {

        })


        ybTaltaZoVM.vehicleDetailsState.observe(this, Observer {

            when (it) {

                is Resource.Loading -> {

                }

                is Resource.Success -> {
                    // Vehicle Data Retrieving
                    vehicleList.clear()
                    // The list is refilled in place because the adapter was built on this same
                    // list object, so the adapter sees the new entries.
                    vehicleList.addAll(it.value.resultData.toList())
                }

                is Resource.DataError -> {
                }
            }
        })

        // Any error text from the TaltaZo view model opens an error dialog with an empty title.
        ybTaltaZoVM.errorMessage.observe(this, Observer {
            sessionManager.showErrorMessageWithAction(this.requireActivity(), "", it)

        })


        ybTaltaZoVM.balanceState.observe(this, Observer {
        })

        ybTaltaZoVM.savePayeeState.observe(this, Observer {
        })

        // The flag chooses the request. The second request argument is true only for vehicle
        // selection, and the third is true only when a vrn argument was passed.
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


        ybTaltaZoVM.sendMoneyHistoryState.observe(this, Observer {

        })


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_yesbank_taltazo_details_layout, container, false
        )

        // Every required child view must exist; otherwise the first missing id is reported
        var missingId = R.id.backBtn
        // Each required view is looked up in turn. missingId is moved forward before each lookup,
        // so it always names the view that failed.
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
                    // The inflated root must be a RelativeLayout; any other root type throws
                    // ClassCastException here.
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
                                            // mainLayout fills two slots: the binding root and the
                                            // named root child.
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
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if btnEnterNewVehicle is
        // absent, the message names btnEnterNewVehicle and not an earlier id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).applyStatusBarTheme("white")

        // The bottom bar is hidden only in the select flow when the list is still empty at this
        // point. Every other flow shows it.
        if (vehicleList.isEmpty() && args.flag == "YB_TALTAZO_SELECT_VEHICLE") {
            binding.llBottom.visibility = View.GONE
        } else {
            binding.llBottom.visibility = View.VISIBLE
        }

        when (args.flag) {

            "YB_TALTAZO_MANAGE_TALTAZO" -> {

                binding.llNotFound.visibility = View.GONE
                binding.tvTitle.text =
                    this@YesBankTaltaZoDetails.getString(R.string.taltazo_management)

                // In the manage flow the adapter gets false as its second argument; both select
                // flows pass true.
                vehicleAdapter = VehicleDetailsAdapter(
                    vehicleList, false, this, args.flag
                )
                binding.recyclerViewTaltaZo.adapter = vehicleAdapter

            }
            "YB_TALTAZO_SELECT_VEHICLE" -> {

                binding.tvTitle.text = this@YesBankTaltaZoDetails.getString(R.string.select_vehicle)
                binding.btnConfirmPayProceedToPay.text = getString(R.string.proceed_to_pay)
                // Proceed stays disabled until onVehicleSelected runs for a row.
                binding.btnConfirmPayProceedToPay.isEnabled = false

                vehicleAdapter = VehicleDetailsAdapter(
                    vehicleList, true, this, args.flag
                )
                binding.recyclerViewTaltaZo.adapter = vehicleAdapter
                binding.tvSubTitle.visibility = View.VISIBLE
                // With exactly one vehicle the singular subtitle is shown; zero or several
                // vehicles get the plural text.
                if (vehicleList.size == 1) {
                    binding.tvSubTitle.text =
                        this@YesBankTaltaZoDetails.getString(R.string.below_is_the_vehicle_associated_with_your_registered_mobile_number)
                } else {
                    binding.tvSubTitle.text =
                        this@YesBankTaltaZoDetails.getString(R.string.below_are_the_vehicles_associated_with_your_registered_mobile_number)
                }

                if (!vehicleList.isNullOrEmpty()) {
                    binding.llNotFound.visibility = View.VISIBLE
                }

            }
            "YB_TALTAZO_SELECT_M2P_VEHICLE" -> {


                binding.tvTitle.text = getString(R.string.select_vehicle)
                binding.btnConfirmPayProceedToPay.text = getString(R.string.proceed)
                binding.btnConfirmPayProceedToPay.isEnabled = false

                vehicleAdapter = VehicleDetailsAdapter(
                    args.model.m2Pfastags ?: arrayListOf(), true, this, args.flag
                )
                binding.recyclerViewTaltaZo.adapter = vehicleAdapter
                binding.tvSubTitle.visibility = View.VISIBLE
                // Checking for null before reading size means a missing list falls through to the
                // plural subtitle.
                if (args.model.m2Pfastags != null && args.model.m2Pfastags!!.size == 1) {
                    binding.tvSubTitle.text =
                        this@YesBankTaltaZoDetails.getString(R.string.below_is_the_vehicle_associated_with_your_registered_mobile_number)
                } else {
                    binding.tvSubTitle.text =
                        this@YesBankTaltaZoDetails.getString(R.string.below_are_the_vehicles_associated_with_your_registered_mobile_number)
                }

                binding.llNotFound.visibility = View.VISIBLE
                // In the M2P flow a new vehicle is added only through the add-VRN screen, reached
                // from this button's click handler, so the button is hidden here.
                binding.btnEnterNewVehicle.visibility = View.GONE
            }
        }


        binding.backBtn.setOnClickListener {
            // Back navigation pops this screen only when onSessionOut returns false.
            if (!this.sessionManager.onSessionOut(this.requireContext(), this.findNavController())) {
                this.findNavController().popBackStack()
            }
        }


        binding.btnConfirmPayProceedToPay.setOnClickListener {

            when (args.flag) {
                "YB_TALTAZO_MANAGE_TALTAZO" -> {
                    // getPos() is used as an index into vehicleList, so it must point at a loaded
                    // entry.
                    val vehicleDetails =
                        vehicleList[vehicleAdapter.getPos()] as VehicleDetails
                    findNavController().navigate(
                        YesBankTaltaZoDetailsDirections.actionTaltaZoDetailsToTaltaZoConfirmPayment(
                            args.m2Paccount, vehicleDetails, args.model
                        )
                    )
                }
                "YB_TALTAZO_SELECT_M2P_VEHICLE" -> {


                    // This screen is popped first, so the recharge screen takes its place on the
                    // back stack.
                    findNavController().popBackStack()
                    findNavController().navigate(
                        YesBankTaltaZoDetailsDirections.actionTaltaZoDetailToRecharge(
                            m2Paccount = args.m2Paccount,
                            profileBalance = args.profileBalance,
                            vrn = selectedVehicleNo,
                            minRechargeAmount = args.minRechargeAmount,
                            model = args.model,
                            isNpciTaltazo = args.isNpciTaltazo,
                            flag = args.flag
                        )
                    )

                }

                "YB_TALTAZO_SELECT_VEHICLE" -> {


                    // The button is disabled before navigating, so repeated taps cannot trigger a
                    // second navigation.
                    binding.btnConfirmPayProceedToPay.isEnabled = false
                    binding.btnConfirmPayProceedToPay.isClickable = false
                    findNavController().navigate(
                        YesBankTaltaZoDetailsDirections.actionTaltaZoDetailsToTaltaZoConfirmPayment(
                            args.m2Paccount, vehicleList[vehicleAdapter.getPos()], args.model
                        ).apply {
                            // vrnNo carries the number chosen in onVehicleSelected alongside the
                            // selected vehicle.
                            vrnNo = selectedVehicleNo
                        })

                }

            }

        }
        binding.btnEnterNewVehicle.setOnClickListener {

            when (args.flag) {


                "YB_TALTAZO_SELECT_VEHICLE" -> {

                    // The button is disabled before navigating, so repeated taps cannot trigger a
                    // second navigation.
                    binding.btnEnterNewVehicle.isEnabled = false
                    binding.btnEnterNewVehicle.isClickable = false
                    findNavController().navigate(
                        YesBankTaltaZoDetailsDirections.actionTaltaZoDetailsToTaltaZoEnterVehicle()
                            .apply {
                                this.model = args.model
                                this.m2Paccount = args.m2Paccount
                            })
                }


                "YB_TALTAZO_SELECT_M2P_VEHICLE" -> findNavController().navigate(
                    YesBankTaltaZoDetailsDirections.actionTaltaZoDetailToTaltazoAddNewVrn(
                        m2Paccount = args.m2Paccount,
                        minRechargeAmount = args.minRechargeAmount,
                        profileBalance = args.profileBalance,
                        model = args.model,
                        isNpciTaltazo = args.isNpciTaltazo,

                        )
                )
            }
        }


    }

}
