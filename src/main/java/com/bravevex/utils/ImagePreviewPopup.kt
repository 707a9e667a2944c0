/*
 * Shows a full-screen popup that previews one image with a title and a close button. Everything
 * happens in the constructor: it inflates the layout, Glide loads the img string into the image
 * view, the name becomes the title, and the popup appears centred over v. Creating an instance
 * therefore displays it at once, and the close button dismisses it.
 */
package com.bravevex.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.yesbank.yespaynext.R

class ImagePreviewPopup(ctx: Context, v: View, img: String, name: String) : PopupWindow(
    (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
        R.layout.popup_preview_image_full,
        null,
        false
    ),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {

    init {
        val DEFAULT_OFFSET = 0
        val provideRootView = contentView
        val ib_close = provideRootView.findViewById<ImageView>(R.id.ib_close)
        val img_doc = provideRootView.findViewById<ImageView>(R.id.img)
        val tvTitle = provideRootView.findViewById<TextView>(R.id.name)
        elevation = 5.0f
        isOutsideTouchable = true
        isFocusable = true

        // Glide.with(v) ties the load to whatever hosts v, so the request stops when that host is
        // destroyed.
        Glide.with(v).load(img).into(img_doc)
        tvTitle.text = name

        ib_close.setOnClickListener { dismiss() }

        showAtLocation(v, Gravity.CENTER, DEFAULT_OFFSET, DEFAULT_OFFSET)
    }

}
