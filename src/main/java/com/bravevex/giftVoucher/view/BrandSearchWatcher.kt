/*
 * Filters the brands shown in CategoryDetailsFragment as the search text changes. A non-empty
 * query keeps brands whose name contains it, ignoring case, pushes that subset into the adapter
 * and lets the fragment update its empty state. Clearing the query restores the full brandList and
 * hides the not-found view. A null Editable changes nothing.
 */
package com.bravevex.giftVoucher.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class BrandSearchWatcher(
    private val fragment: CategoryDetailsFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            if (s.isNotEmpty()) {
                val filtered = fragment.brandList.filter {
                    // Both sides are lowercased, so "AMA" matches "Amazon". A brand with a null
                    // name throws here because of the non-null assertion.
                    it.brandName!!.lowercase()
                        .contains(s.toString().lowercase(), false)
                }
                fragment.adapter?.apply {
                    this.brands = filtered
                    notifyDataSetChanged()
                }
                fragment.updateEmptyState(filtered, false)
            } else {
                fragment.adapter?.apply {
                    this.brands = fragment.brandList
                    notifyDataSetChanged()
                }
                fragment.binding.brandNotFound.visibility = View.GONE
            }
        }
    }
}
