/*
 * Shows a list of amount strings as selectable chips in a RecyclerView. Each row is given one of
 * two layouts and colour schemes, chosen by the viewType passed to the constructor. The row at
 * selectedIndex gets the highlighted style. selectedIndex is a public var, so outside code changes
 * the selection, and rows only restyle when they are bound again. Entries starting with "Custom"
 * are shown as they are; all others get a rupee sign in front.
 */
package com.bravevex.giftVoucher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.homepage.HomeItemClickListener
import com.yesbank.yespaynext.R

class AmountAdapter(
    var items: List<String>,
    val callback: SelectionCallback,
    private val viewType: Int,
    val spanCount: Int,
    var selectedIndex: Int,
    var unselectedColor : Int
) : RecyclerView.Adapter<AmountAdapter.AmountViewHolder>() {

    class AmountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var amountView: TextView = itemView.findViewById(R.id.tvAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountViewHolder {
        // Uses the constructor's viewType, not the method parameter. getItemViewType is not
        // overridden, so RecyclerView always passes 0 here.
        var layoutView = if (this.viewType == 1) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_layout_gcmake, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_layout_lite_amount, parent, false)
        }
        return AmountViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: AmountViewHolder, position:
    Int
    ) {
        // For example, "500" shows as "₹500", while "Custom amount" is shown unchanged.
        holder.amountView.text = if(items[position].startsWith("Custom")) items[position] else  "\u20B9" + items[position]

        // HomeItemClickListener selects the row captured when it was bound and passes spanCount
        // (the kind of chip) and the "₹" amount to the callback.
        holder.itemView.setOnClickListener(HomeItemClickListener(this, position, 1))
        // Inside this method, viewType means the constructor property. Every branch sets both the
        // text colour and the background, because recycled views keep whatever style they had from
        // an earlier position.
        if (viewType == 1) {
            if (selectedIndex == position) {
                holder.amountView.setTextColor(
                    holder.amountView.context.getColor(
                        R.color.purple_500
                    )
                )
                holder.amountView.background = AppCompatResources.getDrawable(
                    holder.amountView.context,
                    R.drawable.gvblue
                )
            } else {
                // unselectedColor is a colour resource id that is resolved through getColor, not a
                // ready ARGB value.
                holder.amountView.setTextColor(holder.amountView.context.getColor(unselectedColor))
                holder.amountView.background = AppCompatResources.getDrawable(
                    holder.amountView.context,
                    R.drawable.gvwhite
                )
            }
        } else {
            if (selectedIndex == position) {
                holder.amountView.setTextColor(
                    holder.amountView.context.getColor(
                        R.color.white
                    )
                )
                holder.amountView.background = AppCompatResources.getDrawable(
                    holder.amountView.context,
                    R.drawable.round_border
                )
            } else {
                holder.amountView.setTextColor(
                    holder.amountView.context.getColor(
                        R.color.upi_lite_box
                    )
                )
                holder.amountView.background = AppCompatResources.getDrawable(
                    holder.amountView.context,
                    R.drawable.round_border_blue
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
