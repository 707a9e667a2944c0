/*
 * Filters the fragment's brandList after each edit, keeping brands whose name contains the typed
 * text, ignoring case. The result goes both into the adapter and to updateList. Clearing the box
 * restores the full list.
 */
package com.bravevex.giftVoucher.view

import android.text.Editable
import android.text.TextWatcher
import com.bravevex.giftVoucher.model.BrandListModel
import java.util.Locale

class BrandSearchTextWatcher(
    private val fragment: TopBrandsFragment
) : TextWatcher {
    override fun beforeTextChanged(s: kotlin.CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: kotlin.CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            if (s.length > 0) {
                val filteredList = ArrayList<BrandListModel>()
                for (item in fragment.brandList) {
                    // Both sides are lowercased with Locale.ROOT, so matching does not depend on
                    // the device language; "mart" matches "Shoe Mart". A brand with a null name
                    // throws here.
                    if (item.brandName!!.lowercase(Locale.ROOT).contains(s.toString().lowercase(
                            Locale.ROOT))) {
                        filteredList.add(item)
                    }
                }
                fragment.mAdapter.brands = filteredList
                fragment.mAdapter.notifyDataSetChanged()
                fragment.updateList(filteredList)
            } else {
                // The adapter gets the same list object as brandList, not a copy.
                fragment.mAdapter.brands = fragment.brandList
                fragment.mAdapter.notifyDataSetChanged()
                fragment.updateList(fragment.brandList)
            }
        }
    }
}
