/*
 * Shows the coupon categories and lets the user pick one. onCreate creates the view model and
 * observes its loading, result and error LiveData. onViewCreated installs an empty adapter and
 * starts an asynchronous Retrofit request, whose callback hands the response to a handler that
 * feeds the view model. Each new result replaces the adapter, a selection navigates onward with
 * the chosen category, and both back paths flag the previous screen before navigating up.
 */
package com.bravevex.coupon.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.coupon.model.CouponCategoryModel
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import valratra.CouponCategoryAdapter as CouponCategoryCallback
import eltetix.CouponCategoryHandler
import eltetix.CouponViewModel
import databinding.LayoutSelectCategoryCouponBinding
import network3.RetrofitFactory
import network3.YesPayApi

class CouponCategoryFragment : MainNavFragment(), CouponCategoryListener {
    var preferenceManager= DialogManager.getInstance()
    /**
     * Holds the latest result; the adapter gets a copy, so later clears of this list do not reach
     * an adapter already on screen.
     */
    var categories: MutableList<CouponCategoryModel> = mutableListOf()
    private lateinit var adapter: CouponCategoryAdapter
    private lateinit var couponViewModel : CouponViewModel
    lateinit var binding: LayoutSelectCategoryCouponBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        couponViewModel= ViewModelProvider(this).get(CouponViewModel::class.java)
        // Observers are tied to the fragment lifecycle, not the view lifecycle; LiveData delivers
        // only once the fragment is started, which comes after onCreateView has set binding.
        couponViewModel.loadingState.observe(this) { state ->
            Utility.toggleProgressDialog(preferenceManager, requireActivity(), state)
        }
        couponViewModel.couponCategoryResult.observe(this) { result ->
            categories.clear()
            // A null result and a null body both give an empty list, so the screen shows no
            // categories instead of failing.
            categories.addAll(result?.responseBody ?: arrayListOf())
            adapter = CouponCategoryAdapter(ArrayList(categories), this)
            binding.categoryCouponRecycle.adapter = adapter
        }
        couponViewModel.errorMessage.observe(this) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
      binding = LayoutSelectCategoryCouponBinding.inflate(inflater, container, false)
       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)!!.applyStatusBarTheme("transparent")
        setupRecyclerView()
        val context = requireContext()
        // Resets the loading state to 0 before the request is issued; the observer above passes
        // that value on to the progress dialog.
        couponViewModel.loadingState.setValue(0)
        // Fetch the coupon categories; the handler passes the response on to the view model
        val handler = CouponCategoryHandler(couponViewModel, context)
        // enqueue returns at once; the response arrives later on the callback, which hands it to
        // the handler and from there to the view model observers.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .fetchCategories().enqueue(CouponCategoryCallback(handler))
        binding.backbtn.setOnClickListener {
            val navController: NavController = NavHostFragment.findNavController(this@CouponCategoryFragment)

            val previousBackStackEntry = navController.previousBackStackEntry
            // The previous destination can read this flag from its savedStateHandle to learn it
            // was returned to from here; the !! throws if no entry sits below this one on the back
            // stack.
            previousBackStackEntry!!.savedStateHandle["fromCouponCategory"] = "key"
            navController.navigateUp()
        }
    }
    private fun setupRecyclerView() {
        adapter = CouponCategoryAdapter(ArrayList(),this)
        binding.categoryCouponRecycle.adapter = adapter
    }

    override fun onCategorySelected(category: CouponCategoryModel) {
        // Safe Args carries the selected category as the argument of the choose-coupon
        // destination.
        val action = CouponCategoryFragmentDirections.actionCouponCategoryFragmentToChooseCouponFragment(category)
        findNavController().navigate(action)
    }

    /**
     * Repeats the back-button steps so both exits leave the same flag behind.
     */
    override fun navigateBack() {
        val previousBackStackEntry = NavHostFragment.findNavController(this).previousBackStackEntry
        previousBackStackEntry!!.savedStateHandle["fromCouponCategory"] = "key"
        NavHostFragment.findNavController(this).navigateUp()
    }

}
