/*
 * With mode 0 a click is forwarded to the submit button. Any other mode scrolls the denomination
 * list one item past the last fully visible one.
 */
package com.bravevex.giftVoucher.view

import android.view.View

class ScrollNextClickListener(
    private val fragment: GiftVoucherMakeFragment,
    private val mode: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.binding.submitButton.performClick();
            }

            else -> {
                val lastVisible = fragment.layoutManager.findLastCompletelyVisibleItemPosition()

                // Skips the scroll once the last item is fully visible; with 6 items and position
                // 5 visible, nothing happens. If no item is fully visible the position is -1, and
                // the list scrolls to 0.
                if (lastVisible < fragment.denominationAdapter.itemCount - 1) {
                    fragment.layoutManager.scrollToPosition(
                        fragment.layoutManager.findLastCompletelyVisibleItemPosition() + 1
                    )
                }
            }
        }
    }
}
