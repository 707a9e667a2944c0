/*
 * Filters the voucher list as the search text changes, matching the typed text anywhere in the
 * brand name regardless of case.
 */
package com.bravevex.giftVoucher.view

import android.text.Editable
import android.text.TextWatcher

class VoucherSearchWatcher(val fragment: MyVoucherFragment) : TextWatcher{

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            if (it.isNotEmpty()) {
                // Filtering always starts from the full fragment.vouchers, so removing characters
                // widens the results again; for example, "ma" matches both "Cinema" and "Mart".
                val filtered = fragment.vouchers.filter { voucher ->
                    voucher.brandName!!.lowercase().contains(it.toString().lowercase())
                }
                fragment.voucherAdapter.vouchers = filtered
                fragment.voucherAdapter.notifyDataSetChanged()
                MyVoucherFragment.updateEmptyState(fragment, filtered, 1)
            } else {
                // Clearing the text restores the full list.
                fragment.voucherAdapter.vouchers = fragment.vouchers
                fragment.voucherAdapter.notifyDataSetChanged()
                MyVoucherFragment.updateEmptyState(fragment, fragment.vouchers, 2)
            }
        }
    }
}
