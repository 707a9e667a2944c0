/*
 * Shows a searchable list of device contacts for referrals and gates it behind the READ_CONTACTS
 * permission. onCreate subscribes observers to three fragment-scoped view models. onCreateView
 * inflates the layout, checks that its required children exist and builds the binding, which
 * onViewCreated and onResume both depend on. onViewCreated wires the adapter, search filtering and
 * click handlers. Each onResume re-checks the permission and then does one of three things: loads
 * contacts and shows the list, offers a dialog that leads to app settings, or asks the system
 * once.
 */
package com.bravevex.referral.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.clicks.ClickDispatcher as ClicksClickDispatcher
import app.databinding.ReferralContactFragmentBinding
import app.listener.brand.ClickDispatcher as BrandClickDispatcher
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.SendMoney.paymobileno.view.ContactsAdapter
import com.bravevex.utils.CustomEdittext
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import payee.ContactsViewModel
import referral.ReferralViewModel
import viewmodel.PaymentViewModel
import java.util.Locale

class ReferralContactFragment : MainNavFragment() {
    /**
     * Sent with the single READ_CONTACTS request in onResume; the system hands it back with that
     * request's result.
     */
    private val permissionRequestCode = 100 //request code
    /**
     * Kept so that onResume can see a dialog that is still showing and not stack a second one on
     * top of it.
     */
    private var permissionNotAllowedDialog: Dialog? = null
    /**
     * Set when the system prompt is launched and never reset in this class, so the prompt is
     * requested at most once per fragment instance.
     */
    private var permissionRequested = false
    var dialogManager = DialogManager.getInstance()
    /**
     * ViewModelProvider(this) scopes the model to this fragment; being lazy, it is created on
     * first use in onCreate.
     */
    val viewModel by lazy { ViewModelProvider(this).get(ReferralViewModel::class.java) }
    private val complainViewModel by lazy { ViewModelProvider(this).get(PaymentViewModel::class.java) }
    val contactViewModel by lazy { ViewModelProvider(this).get(ContactsViewModel::class.java) }

    /**
     * Shared by reference with the adapter and used as the unfiltered source for search; an empty
     * query shows this list again.
     */
    var payeeList = ArrayList<ResponseSavePayee>()
    lateinit var adapter: ContactsAdapter
    lateinit var binding: ReferralContactFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself, not its view, is the lifecycle owner here, so these observers are
        // registered once per instance and survive view recreation.
        complainViewModel.helpSupportResult.observe(this, ReferralContactObserver(this, 0))
        complainViewModel.progressState.observe(this, ReferralContactObserver(this, 1))
        complainViewModel.errorMessage.observe(this, ReferralContactToastObserver(this, 0))
        contactViewModel.loadingVisibility.observe(this, ReferralContactListObserver(this, 0))
        contactViewModel.contactsList.observe(this, ReferralContactListObserver(this, 1))
        viewModel.progress.observe(this, ReferralInviteShareObserver(this, 0))
        viewModel.errorMessage.observe(this, ReferralContactToastObserver(this, 1))
        viewModel.inviteResponse.observe(this, ReferralInviteShareObserver(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the layout root is returned and the fragment manager attaches
        // it.
        val view = inflater.inflate(R.layout.layout_referrals_contact_fragment, container, false)
        // Every listed child must be present, also those the binding does not keep
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val allowBtn = ViewBindings.findChildViewById<CustomTextView>(view, R.id.allowBtn)
            ?: missingView(R.id.allowBtn)
        val backBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.backBtn)
            ?: missingView(R.id.backBtn)
        val etSearch = ViewBindings.findChildViewById<CustomEdittext>(view, R.id.etSearch)
            ?: missingView(R.id.etSearch)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.fashion_header)
            ?: missingView(R.id.fashion_header)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgsearch)
            ?: missingView(R.id.imgsearch)
        val llNotFound = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llNotFound)
            ?: missingView(R.id.llNotFound)
        ViewBindings.findChildViewById<ImageView>(view, R.id.my_voucher_img)
            ?: missingView(R.id.my_voucher_img)
        ViewBindings.findChildViewById<ImageView>(view, R.id.my_voucher_img1)
            ?: missingView(R.id.my_voucher_img1)
        val permissionAllowed = ViewBindings.findChildViewById<LinearLayout>(view, R.id.permissionAllowed)
            ?: missingView(R.id.permissionAllowed)
        val recycleContactList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycleContactList)
            ?: missingView(R.id.recycleContactList)
        val textLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.textLayout)
            ?: missingView(R.id.textLayout)
        val tvFaq = ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvFaq)
            ?: missingView(R.id.tvFaq)
        ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvOops)
            ?: missingView(R.id.tvOops)
        ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvOops1)
            ?: missingView(R.id.tvOops1)
        ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvTitle)
            ?: missingView(R.id.tvTitle)

        // The cast needs the layout root to be a RelativeLayout, else it throws
        // ClassCastException; the arguments are positional and must follow the binding
        // constructor's order.
        binding = ReferralContactFragmentBinding(
            view as RelativeLayout, allowBtn, backBtn, etSearch, llNotFound,
            permissionAllowed, recycleContactList, textLayout, tvFaq
        )
        return binding.root
    }


    /**
     * Runs on every return to the fragment, including coming back from the settings screen, so a
     * grant made there is picked up here.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // Called on each resume while the permission is granted; the result comes back through
            // the contactsList observer from onCreate.
            contactViewModel.loadContacts()

            binding.recycleContactList.visibility = View.VISIBLE
            if (binding.recycleContactList.visibility == View.VISIBLE) {
                binding.allowBtn.visibility = View.GONE
                binding.textLayout.visibility = View.VISIBLE
                binding.permissionAllowed.visibility = View.GONE
            }

        } else {
            // Android returns true here after an earlier denial that was not marked "don't ask
            // again"; in that case only the custom dialog is offered, never the system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.READ_CONTACTS
                )
            ) {
                if (binding.permissionAllowed.visibility == View.GONE) {
                    // Both guards return early: no dialog while the allow button is visible, and
                    // none while one is already showing.
                    if (binding.allowBtn.visibility != View.GONE) return
                    if (permissionNotAllowedDialog?.isShowing == true) return
                    val fragmentActivity = requireActivity()
                    val permissionNotAllowed = Dialog(fragmentActivity)
                    permissionNotAllowedDialog = permissionNotAllowed
                    permissionNotAllowed.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Not cancelable, so back and outside taps do nothing; only the two buttons
                    // close it.
                    permissionNotAllowed.setCancelable(false)
                    permissionNotAllowed.setContentView(R.layout.layout_contacts_permision)
                    // Transparent window background lets the dialog layout's own shape show
                    // instead of the default frame.
                    permissionNotAllowed.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val btnAllow: TextView = permissionNotAllowed.findViewById(R.id.btn_allow)
                    val btnExit: TextView = permissionNotAllowed.findViewById(R.id.btn_exit)
                    permissionNotAllowed.show()
                    // Exit finishes the whole hosting activity, not just this fragment.
                    btnExit.setOnClickListener {
                        permissionNotAllowed.dismiss()
                        activity?.finish()
                    }
                    btnAllow.setOnClickListener {
                        // The "package:<name>" URI opens this app's details page in system
                        // settings; the permission is re-checked in onResume when the user
                        // returns.
                        val permissionIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        permissionIntent.data = Uri.parse("package:" + fragmentActivity.packageName)
                        fragmentActivity.startActivity(permissionIntent)
                        permissionNotAllowed.dismiss()
                    }
                }
            } else {
                // No rationale means either a first request or a permanent denial. The system
                // dialog pauses and resumes the fragment, so without this flag every resume would
                // request again.
                if (permissionRequested) return
                permissionRequested = true
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    permissionRequestCode
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is another activity type, and !! throws if the fragment is
        // detached.
        val act = activity as MainActivity?
        act!!.applyStatusBarTheme("white")
        // Fails early when the fragment is not attached
        requireActivity()
        // Receives payeeList itself, so the adapter and the search filter start from the same
        // list.
        adapter = ContactsAdapter(
            payeeList, null, "", null, null, null, this@ReferralContactFragment,
            null
        )
        binding.recycleContactList.adapter = adapter
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Locale.ROOT keeps case folding the same on every device locale; typing "98"
                // matches any payee whose mobileNumber contains "98".
                val searchText = s.toString().lowercase(Locale.ROOT)
                val filteredPayees = if (searchText.isNotEmpty()) {
                    // filterTo builds a new list, so payeeList stays whole; a null bank name or
                    // number counts as no match.
                    payeeList.filterTo(ArrayList()) {
                        it.registeredBankName?.lowercase(Locale.ROOT)?.contains(searchText) == true ||
                                it.mobileNumber?.lowercase(Locale.ROOT)?.contains(searchText) == true
                    }
                } else {
                    // An empty query passes the full list itself rather than a copy.
                    payeeList
                }
                // With no matches the adapter keeps its previous rows and only the visibility
                // changes; an empty query over an empty payeeList also shows the not-found view.
                if (filteredPayees.isNotEmpty()) {
                    (this@ReferralContactFragment).adapter.updatePayees(filteredPayees)
                    binding.llNotFound.visibility = View.GONE
                    binding.recycleContactList.visibility =
                        View.VISIBLE
                } else {
                    binding.llNotFound.visibility = View.VISIBLE
                    binding.recycleContactList.visibility = View.GONE
                }
            }
        })
        binding.backBtn.setOnClickListener(
            BrandClickDispatcher(this@ReferralContactFragment, 22)
        )
        // FAQ loads the help topics; ReferralContactObserver opens the referral topic.
        binding.tvFaq.setOnClickListener { complainViewModel.loadSendMoneyList(requireContext()) }
        binding.allowBtn.setOnClickListener(
            ClicksClickDispatcher(this@ReferralContactFragment, 16)
        )
    }

    companion object {
        const val NO_FLAG = 0
    }
}
