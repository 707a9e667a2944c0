/*
 * Shows the user's purchased vouchers in a searchable list and opens a voucher's details when one
 * is tapped. onCreateView inflates the layout, checks each required view in turn and builds the
 * binding. onViewCreated then starts an asynchronous request for the vouchers, wires the back
 * button and search field, and observes the view model. Each time the voucher list arrives, the
 * vouchers field and a fresh adapter replace the old ones, and the empty-state panel is refreshed
 * through the companion's updateEmptyState. The binding is set only when onCreateView returns
 * normally, so every later step depends on that call having succeeded.
 */
package com.bravevex.giftVoucher.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MyVoucherBinding
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomEdittext
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import network3.RetrofitFactory
import network3.YesPayApi
import repository.MyVouchersCallback
import app.viewmodel2.MyVoucherCallback
import com.bravevex.utils.Utility
import app.viewmodel2.VoucherViewModel
import viewutils.ViewFinder

@Suppress(
    "DEPRECATION",
    "NAME_SHADOWING", "LocalVariableName", "LocalVariableName", "NAME_SHADOWING"
)
/**
 * The fragment is handed as itself to each MyVoucherAdapter and to VoucherSearchWatcher, so those
 * objects reach it through that reference.
 */
class MyVoucherFragment : MainNavFragment(), VoucherSelectionCallback {

    /**
     * Assigned in onCreateView only after every required view has been found; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MyVoucherBinding
    /**
     * Starts empty so an adapter can be built before the request returns. It is replaced each time
     * myVouchers emits, and a null response or body becomes an empty list.
     */
    var vouchers: List<ResponseSendMoney> = ArrayList()
    /**
     * Set over the empty list before the search watcher is added, and replaced when the voucher
     * list is delivered. The search watcher reads it, so it must be set before the first text change.
     */
    lateinit var voucherAdapter: MyVoucherAdapter
    /**
     * Declared nullable and passed unchanged to Utility.toggleProgressDialog whenever
     * progressVisibility changes.
     */
    var sessionManager: DialogManager? = DialogManager.getInstance()
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so the
     * request callback and all three observers work on the same instance.
     */
    private val viewModel: VoucherViewModel by lazy {
        ViewModelProvider(this).get(VoucherViewModel::class.java)
    }

    companion object {
        // Shows the "nothing found" panel for an empty list; code 1 means the list is a search result
        fun updateEmptyState(fragment: MyVoucherFragment , items: List<ResponseSendMoney> , code:Int) {
            // Example: a search that matches nothing passes an empty list with code 1, giving the
            // no-result text, a visible subtitle and the search image; an empty first load passes
            // code 0.
            if (items.isEmpty()) {
                fragment.binding.voucherNotFound.visibility = View.VISIBLE
                // Any code other than 1 falls to the else branch, so 0 and every other value show
                // the never-bought message.
                if (code==1) {
                    fragment.binding.title1.text= fragment.requireContext().getString(R.string.no_result_found)
                    fragment.binding.title2.visibility = View.VISIBLE
                    fragment.binding.voucherImage.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext() , R.drawable.searchimage1))
                }else {
                    fragment.binding.title1.text=fragment.requireContext().getString(R.string.you_haven_t_bought_any_vouchers_yet)
                    fragment.binding.title2.visibility = View.GONE
                    fragment.binding.voucherImage.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext() , R.drawable.ic_voucher_not_fond))
                }
            }else {
                // A non-empty list only hides the panel; the text and image set by an earlier
                // empty call stay as they are until the next empty call.
                fragment.binding.voucherNotFound.visibility = View.GONE
            }
        }
    }

    /**
     * Navigates to the details destination, carrying the chosen voucher as its argument.
     */
    override fun onVoucherSelected(voucher: ResponseSendMoney) {
        val controller = ViewFinder.findNavController(this)
        val baseUrl = ConstantMethods.lastMessage
        controller.navigate(MyVoucherToDetailsAction(voucher))
    }

    /**
     * Only defers to the base class; all setup happens in onCreateView and onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the returned view is attached by the fragment machinery.
        val v = inflater.inflate(R.layout.fragment_my_vouchers, container, false)
        // Look up every required view, remembering the id of the one being checked
        var missingId = R.id.backbtn
        // Before each lookup, missingId is set to the id about to be checked, so a null result
        // drops out of the nesting with the id of the first missing view.
        val backButton = (ViewFinder.findChildViewById(v, R.id.backbtn) as ImageView?)
        if (backButton != null) {
            missingId = R.id.brands_layout
            // Some views are only checked for presence and are not passed to the binding.
            if ((ViewFinder.findChildViewById(v, R.id.brands_layout) as RelativeLayout?) != null) {
                missingId = R.id.fashion_header
                if ((ViewFinder.findChildViewById(v, R.id.fashion_header) as RelativeLayout?) != null) {
                    missingId = R.id.imgsearch
                    if ((ViewFinder.findChildViewById(v, R.id.imgsearch) as ImageView?) != null) {
                        missingId = R.id.my_voucher_img
                        val voucherImage = (ViewFinder.findChildViewById(v, R.id.my_voucher_img) as ImageView?)
                        if (voucherImage != null) {
                            missingId = R.id.recyclerViewMyVoucher
                            val recyclerView = (ViewFinder.findChildViewById(v, R.id.recyclerViewMyVoucher) as RecyclerView?)
                            if (recyclerView != null) {
                                // This id comes from another module's R class rather than this
                                // app's, so the view must carry that module's id.
                                missingId = com.jalvibex.library.R.id.search_bar
                                if ((ViewFinder.findChildViewById(v, com.jalvibex.library.R.id.search_bar) as RelativeLayout?) != null) {
                                    missingId = R.id.searchbar_txt
                                    val searchBar = (ViewFinder.findChildViewById(v, R.id.searchbar_txt) as CustomEdittext?)
                                    if (searchBar != null) {
                                        missingId = R.id.title1
                                        val title1 = (ViewFinder.findChildViewById(v, R.id.title1) as CustomTextView?)
                                        if (title1 != null) {
                                            missingId = R.id.title2
                                            val title2 = (ViewFinder.findChildViewById(v, R.id.title2) as CustomTextView?)
                                            if (title2 != null) {
                                                missingId = R.id.tvTitle
                                                if ((ViewFinder.findChildViewById(v, R.id.tvTitle) as CustomTextView?) != null) {
                                                    missingId = R.id.voucher_not_found
                                                    val voucherNotFound = (ViewFinder.findChildViewById(v, R.id.voucher_not_found) as LinearLayout?)
                                                    if (voucherNotFound != null) {
                                                        // The cast requires the layout's root to be a
                                                        // RelativeLayout; any other root type throws
                                                        // ClassCastException here.
                                                        val root = v as RelativeLayout
                                                        // Arguments follow the constructor's order. The two
                                                        // ImageViews and the two CustomTextViews share
                                                        // types, so swapping either pair would still compile
                                                        // but bind the wrong views.
                                                        binding = MyVoucherBinding(root,
                                                            backButton,
                                                            voucherImage,
                                                            recyclerView,
                                                            searchBar,
                                                            title1,
                                                            title2,
                                                            voucherNotFound
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // a readable name for the message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("white")
        ProgressDialog(activity)
        // Load the user's purchased vouchers
        val voucherViewModel = viewModel
        val context = requireContext()
        // LiveData gives its latest value to an observer once that observer becomes active, so the
        // progress observer registered below still receives this 0 even though the value is set
        // first.
        voucherViewModel.progressVisibility.value = 0
        val listener = MyVoucherCallback(voucherViewModel, context)
        // Builds a client for ConstantMethods.lastMessage and enqueues getMyVoucher, so the call
        // runs asynchronously and its result returns through MyVouchersCallback wrapping the
        // listener.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
            .create(YesPayApi::class.java)
            .getMyVoucher()
            .enqueue(MyVouchersCallback(listener))
        // navigateUp leaves this destination for the previous one in the navigation graph.
        binding.backButton.setOnClickListener { v: View? -> ViewFinder.findNavController(
            this).navigateUp() }

        // This adapter is not attached to the recycler view; the recycler gets an adapter only in
        // the myVouchers observer.
        voucherAdapter = MyVoucherAdapter(vouchers, this)
        binding.searchBar.addTextChangedListener(VoucherSearchWatcher(this))
        // Each emission replaces both the list and the adapter, then passes code 0, so an empty
        // reply shows the never-bought message rather than the search one.
        viewModel.myVouchers.observe(viewLifecycleOwner) { response ->
            vouchers = response?.responseBody?.vouchers ?: listOf()
            voucherAdapter = MyVoucherAdapter(vouchers, this)
            binding.recyclerView.adapter = voucherAdapter
            updateEmptyState(this, vouchers, 0)
        }
        // Each new progressVisibility value is forwarded with the shared dialog manager and the
        // host activity.
        viewModel.progressVisibility.observe(viewLifecycleOwner) { visibility ->
            Utility.toggleProgressDialog(sessionManager, activity, visibility)
        }
        // Every error value becomes a short toast; the string template prints "null" for a null
        // error.
        viewModel.errorMessage.observe(viewLifecycleOwner){error ->
            Toast.makeText(requireContext(), "${error}", Toast.LENGTH_SHORT).show()
        }
    }


}
