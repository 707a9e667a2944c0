/*
 * Lists the gift voucher categories held in MainActivity.categoryResponse. When one is chosen
 * through CategorySelectionCallback, it navigates to CategoryDetailsFragment with that category's
 * name and id. onCreateView builds the binding by hand, and onViewCreated uses it to attach the
 * adapter and the back button handler.
 */
package com.bravevex.giftVoucher.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.giftVoucher.model.VoucherCategoryModel
import com.bravevex.utils.CustomTextView
import viewbinding.PaymentSuccessBinding

/**
 * [CategoryVoucherFragment] is a [MainNavFragment] that shows available gift voucher categories.
 *
 */
class CategoryVoucherFragment : MainNavFragment(), CategorySelectionCallback {

    private lateinit var binding: PaymentSuccessBinding

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Throws IllegalArgumentException before navigating if the category has no name or no id,
     * since both become arguments of the details screen.
     */
    override fun onCategorySelected(
        category: VoucherCategoryModel
    ) {
        val title = category.categoryName
            ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        val categoryId = category.id
            ?: throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")

        findNavController().navigate(
            R.id.action_CategoryVoucherFragment_to_CategoryDetailsFragment,
            Bundle().apply {
                // These keys match the title and categoryId args that CategoryDetailsFragment
                // reads through navArgs.
                putString("title", title)
                putString("categoryId", categoryId)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val resultView = inflater.inflate(R.layout.layout_voucher_categories, container, false)

        // Finds a required child view or fails with its resource name
        fun <T : View> findRequiredView(id: Int): T = resultView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(id))

        // The root must be a RelativeLayout for this cast, and any missing child view throws with
        // its resource name.
        binding = PaymentSuccessBinding(
            resultView as RelativeLayout,
            findRequiredView<ImageView>(R.id.backBtnadd),
            findRequiredView<RelativeLayout>(R.id.layoutUpi),
            findRequiredView<CustomTextView>(R.id.upi),
            findRequiredView<RecyclerView>(R.id.voucherCategory),

        )

        return resultView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the host activity is MainActivity; any other host makes this cast throw.
        val mainActivity = activity as MainActivity
        mainActivity.applyStatusBarTheme("white")

        // When no category response has been loaded, the adapter gets an empty list instead of
        // failing.
        val categories = MainActivity.categoryResponse?.categories ?: arrayListOf()
        // Dynamically create adapter
        val adapter = VoucherCategoryAdapter(categories, this)
        binding.voucherCategory.adapter = adapter

        // Handle back button
        binding.backBtnadd.setOnClickListener(ClickDispatcher(this, 11))

    }
}
