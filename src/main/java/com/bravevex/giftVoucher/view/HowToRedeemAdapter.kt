/*
 * Lists redemption steps in a RecyclerView, each row showing its step number, HTML-formatted text
 * and an image loaded with Glide.
 */
package com.bravevex.giftVoucher.view

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.ItemHowToRedeemLayoutBinding
import com.bravevex.giftVoucher.model.HowToRedeemModel

class HowToRedeemAdapter(items: ArrayList<HowToRedeemModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<HowToRedeemModel> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHowToRedeemLayoutBinding.inflate(inflater, parent, false)
        return HowToRedeemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only HowToRedeemViewHolder is ever created, so the cast holds for every row.
        val viewHolder = holder as HowToRedeemViewHolder
        val item = items[position]

        val binding = viewHolder.binding

        // Step numbers count from 1, so position 0 shows "1".
        binding.tvSrNo.text = (position+1).toString()
        // Legacy mode turns HTML tags in the text into styled spans.
        binding.tvTitle.text = Html.fromHtml(item.text, Html.FROM_HTML_MODE_LEGACY)

        // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
        Glide.with(binding.img.context)
            .load(item.image)
            .fitCenter()
            .into(binding.img)
    }

    class HowToRedeemViewHolder(val binding: ItemHowToRedeemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
