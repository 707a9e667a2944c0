/*
 * Handles taps on items in two kinds of adapter lists, where `kind` picks which one and `index` is
 * the tapped item's position. For kind 0, a gift-card-type row either opens a gift card form or
 * navigates to the gift voucher screen, both through the `HomePageFragment` held as the adapter's
 * listener. Any other kind treats the tap as choosing an amount: the adapter records it, redraws,
 * and reports the choice.
 */
package app.homepage

import android.view.View
import androidx.camera.camera2.internal.DialogTextHelpers
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.yesbank.yespaynext.R
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment
import com.bravevex.giftVoucher.view.AmountAdapter

/**
 * `owner` is cast to a concrete adapter type chosen by `kind`, so a mismatched pairing throws
 * `ClassCastException` on click.
 */
class HomeItemClickListener(val owner: RecyclerView.Adapter<*>, val index: Int, val kind: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (kind) {
                0-> {
                    val dialog = owner as GiftCardTypeAdapter
                    val pos = index
                    val fragment = dialog.listener as HomePageFragment
                    // Only positions 0 and 1 act; any other index falls through and the tap does
                    // nothing.
                    when {
                        pos == 0 -> {
                            fragment.mandateViewModel.openGiftCardForm(fragment.requireContext())
                        }
                        pos == 1 -> {
                            val nav = NavHostFragment.findNavController(fragment)
                            DialogTextHelpers.navigate(nav, R.id.action_HomePageFragment_to_GiftVoucherMainFragment, null)
                        }
                    }
                }
            else -> {
                    val adapter = owner as AmountAdapter
                    val position = index
                    // The selection is stored before the full `notifyDataSetChanged` so every row
                    // rebinds against the new `selectedIndex`, not just the tapped one.
                    adapter.selectedIndex = position
                    adapter.notifyDataSetChanged()
                    // Passes the adapter's `spanCount` plus a text built from '₹' and the chosen
                    // item to the callback.
                    adapter.callback.onSelected(adapter.spanCount, DialogTextHelpers.newBuilder('₹').append(adapter.items[position]).toString())
                }
            }
        }
    }
