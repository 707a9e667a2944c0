/*
 * Expands text that ReadMoreHelper shortened. A tap lifts the line limit and shows the full
 * original text followed by three dots and the view-less text. It also puts a ViewLessSpan on that
 * trailing text, so the next tap collapses it again.
 */
package com.bravevex.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.bravevex.utils.ReadMoreHelper.ClickableLinkSpan

internal class ViewMoreSpan(private val helper: ReadMoreHelper, private val textView: TextView, private val text: CharSequence, context: Context) :
    ClickableLinkSpan(context) {
    override fun onClick(widget: View) {
        // Int.MAX_VALUE removes the limit that applyText set, so every line of the text fits.
        textView.maxLines = Int.MAX_VALUE
        val textWithViewLess= SpannableString.valueOf(SpannableStringBuilder(text).append("...").append(helper.viewLessText))
        textWithViewLess.setSpan(
            ViewLessSpan(helper, textView, text, helper.context!!),
            textWithViewLess.length - helper.viewLessText!!.length,
            textWithViewLess.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = textWithViewLess
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

}
