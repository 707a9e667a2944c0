/*
 * Shows a vehicle tag's details, passed in as a navigation argument, and lets the user continue to
 * payment. onCreate wires the view model's progress, save-payee and error streams to a progress
 * dialog, navigation to the amount screen and a message popup. onCreateView inflates the layout
 * and builds the binding by hand from looked-up views. onViewCreated fills the fields from the
 * argument, and the continue button sends a save-payee request built from the displayed text.
 * Navigation to the amount screen happens only once the view model publishes a save-payee result.
 */
package com.bravevex.yesbankTaltazo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import com.bravevex.utils.CustomTextView
import app.databinding.VehicleDetailsBinding
import viewutils.ViewFinder
import app.taltazo.TaltazoViewModel

class VehicleDetailsFragment : MainNavFragment() {
    lateinit var binding: VehicleDetailsBinding

    val args: VehicleDetailsFragmentArgs by navArgs()


    lateinit var ybTaltaZoVM: TaltazoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so each fragment instance gets its own
        // progress, result and error streams.
        ybTaltaZoVM = ViewModelProvider(this).get(TaltazoViewModel::class.java)

        // Observers use the fragment itself as lifecycle owner and are registered once per
        // fragment instance, in onCreate.
        ybTaltaZoVM.progressState.observe(this) { showProgress(it) }
        ybTaltaZoVM.savePayeeState.observe(this) {

            // The save-payee response body becomes the amount screen's navigation argument.
            findNavController().navigate(ActionVehicleDetailsFragmentToUpiPayAmountFragment(it.responseBody))
        }

        ybTaltaZoVM.errorMessage.observe(this){ errorMsg->
            showFailurePopup(errorMsg)
        }

    }

    /**
     * The nullable state is passed through unchanged, so what each value does is decided by
     * Utility.toggleProgressDialog.
     */
    private fun showProgress(state: Int?) {
        Utility.toggleProgressDialog(DialogManager.getInstance(), activity, state)
    }

    private fun showFailurePopup(message: String?) {
        ConstantMethods.showMessage(activity, message)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.layout_vehicle_details, container, false)

        // Looks up a child view that the layout must contain, failing with the resource name when it is absent
        @Suppress("UNCHECKED_CAST")
        fun <T : View> required(id: Int): T =
            ViewFinder.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup throws if its view is absent, so the layout must contain all listed ids;
        // views not kept in a variable are only checked for presence.
        val backBtn = required<ImageView>(R.id.backBtn)
        val balance = required<CustomTextView>(R.id.balance)
        required<CustomTextView>(R.id.billName)
        val consumerName = required<CustomTextView>(R.id.consumerName)
        val consumerNo1 = required<CustomTextView>(R.id.consumer_no1)
        val continueCTA = required<CustomTextView>(R.id.continueCTA)
        required<CardView>(R.id.cvImg)
        required<CustomTextView>(R.id.detailtext)
        required<RelativeLayout>(R.id.failed_linked_bank_layout)
        required<ImageView>(R.id.img)
        required<LinearLayout>(R.id.layout_before_between)
        required<RelativeLayout>(R.id.layout_toolbar)
        required<LinearLayout>(R.id.linear_before)
        required<LinearLayout>(R.id.linear_between)
        required<LinearLayout>(R.id.linear_consumer_name)
        required<CustomTextView>(R.id.nametxt)
        val tagStatus = required<CustomTextView>(R.id.tagStatus)
        required<CustomTextView>(R.id.tv_before_label)
        required<CustomTextView>(R.id.tv_between_label)
        val vechileNo = required<CustomTextView>(R.id.vechileNo)
        required<LinearLayout>(R.id.vechiledetail)
        required<View>(R.id.viewline111)
        required<View>(R.id.viewline12)

        // The root is cast to RelativeLayout, so a layout with a different root type fails here
        // with a ClassCastException.
        this.binding = VehicleDetailsBinding(
            view as RelativeLayout,
            backBtn, balance, consumerName, consumerNo1, continueCTA, tagStatus, vechileNo
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("white");


        // Fields are copied straight from the argument; both the vehicle number and the consumer
        // number show the registration number.
        binding.balance.text = args.fetchBalanceResponse.availableBalance
        binding.consumerName.text = args.fetchBalanceResponse.customerName
        binding.vechileNo.text = args.fetchBalanceResponse.registrationNumber
        binding.consumerNo1.text = args.fetchBalanceResponse.registrationNumber

        // Checks run in this order and the first substring match wins, so "LOW_BALANCE,HOTLISTED"
        // shows the low-balance text. NO_EXCEPTION, LOW_BALANCE, HOTLISTED and ISSUANCE_IN_PROCESS
        // match case-sensitively, the others ignore case. A null status, or one matching none of
        // these, leaves the layout's own text in place.
        if (args.fetchBalanceResponse.tagCurrentStatus?.contains("NO_EXCEPTION") == true) {
            binding.tagStatus.text = binding.tagStatus.context.getText(R.string.active)
        } else if (args.fetchBalanceResponse.tagCurrentStatus?.contains("LOW_BALANCE") == true) {
            binding.tagStatus.text = binding.tagStatus.context.getText(R.string.lowBalance)

        } else if (args.fetchBalanceResponse.tagCurrentStatus?.contains("BLACKLISTED", ignoreCase = true) == true) {
            binding.tagStatus.text = "Blacklisted"
        } else if (args.fetchBalanceResponse.tagCurrentStatus?.contains("CLOSED", ignoreCase = true) == true) {
            binding.tagStatus.text = binding.tagStatus.context.getText(R.string.closed)
        } else if (args.fetchBalanceResponse.tagCurrentStatus?.contains("REPLACED", ignoreCase = true) == true) {
            binding.tagStatus.text = "Replaced"
        } else if (args.fetchBalanceResponse.tagCurrentStatus?.contains("HOTLISTED") == true) {
            binding.tagStatus.text = "Hotlisted"
        } else if (args.fetchBalanceResponse.tagCurrentStatus?.contains("ISSUANCE_IN_PROCESS") == true) {
            binding.tagStatus.text = "Issuance in Progress"
        }

        // Back is handed to the activity's own back handling.
        binding.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.continueCTA.setOnClickListener {

            // The reference id is joined with the current time in milliseconds to form csp_tid;
            // for example, id "ABC" at time 12345 gives "ABC12345".
            val tid = ybTaltaZoVM.getReferenceId()

            // Name and account number are read back from the shown text, so they carry the
            // customer name and registration number set above.
            val savepayeeRequest = SavePayeeToBackend(
                accountHolderName = binding.consumerName.text.toString(),
                accountNo = binding.vechileNo.text.toString(),
                beneId = "",
                billerTemplateId = "",
                csp_tid = "${tid}${System.currentTimeMillis()}",
                ifsc = "",
                payeeNickName = "",
                payeeType = "TALTAZO"
            )
            // Nothing navigates here; the savePayeeState observer registered in onCreate moves on
            // once the result arrives.
            ybTaltaZoVM.savePayee(requireActivity(), savepayeeRequest)

        }

    }

}
