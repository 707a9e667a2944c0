package com.bravevex.giftVoucher.view

import android.app.Dialog
import android.view.View
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.utils.OverlayActionListener

/**
 * Kind 0 removes a brand from the wishlist; any other kind dismisses a dialog and
 * forwards the value to the dialog's listener.
 */
class WishlistRemoveClickListener(
    private val position: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {
    /**
     * The casts depend on kind. Kind 0 needs a BrandListAdapter and a BrandListModel. Other kinds
     * need a Dialog and an optional OverlayActionListener.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = first as BrandListAdapter
                val model = second as BrandListModel
                adapter.listener.onBrandSelected(model, position, "DELETE", null)
            }
            else -> {
                val dialog = first as Dialog
                val actionListener = second as OverlayActionListener?
                dialog.dismiss()
                // Runs only after the dialog is dismissed. With a null listener the dialog simply
                // closes.
                actionListener?.onItemRemoved(position)
            }
        }
    }
}
