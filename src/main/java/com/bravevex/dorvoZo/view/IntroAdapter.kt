package com.bravevex.dorvoZo.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The UPI Lite activation notes: one row of text per string resource, in the given order. */
class IntroAdapter(private val textIds: IntArray) : RecyclerView.Adapter<IntroAdapter.InfoHolder>() {

    class InfoHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return InfoHolder(text)
    }

    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        holder.text.setText(textIds[position])
    }

    override fun getItemCount() = textIds.size
}
