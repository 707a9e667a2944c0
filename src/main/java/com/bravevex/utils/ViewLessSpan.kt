/*
 * Collapses expanded text again: a tap posts applyText with the original text to the main thread,
 * which rebuilds the shortened view-more form.
 */
package com.bravevex.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bravevex.utils.ReadMoreHelper.ClickableLinkSpan

internal class ViewLessSpan(private val helper: ReadMoreHelper, private val textView: TextView, private val text: CharSequence, context: Context) :
    ClickableLinkSpan(context) {

    override fun onClick(widget: View) {
        val handler = Handler(Looper.getMainLooper())
        handler.post { helper.applyText(textView, text) }
    }

}
