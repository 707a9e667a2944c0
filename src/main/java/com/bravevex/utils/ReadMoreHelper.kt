/*
 * Shortens a TextView's text and appends a clickable view-more link. Tapping it lets ViewMoreSpan
 * show the full text with a view-less link, whose ViewLessSpan calls applyText again. Settings are
 * copied once from a ReadMoreBuilder. Mode 1 limits the text with setLines and checks the layout's
 * ellipsis; mode 2 sets the full text first and checks whether characters remain past the last
 * allowed line. Any other mode sets the text but never adds a link.
 */
package com.bravevex.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.yesbank.yespaynext.R

class ReadMoreHelper(builder: ReadMoreBuilder) {

    class ReadMoreBuilder(context: FragmentActivity) {
        var context: Context = context
        var maxLines = 100
        var mode = 1
        var viewMoreText = "View More"
        var viewLessText = "View Less"
    }

    val context: Context?
    val maxLines: Int
    val mode: Int
    val viewMoreText: String
    val viewLessText: String?
    abstract class ClickableLinkSpan(val context: Context) : ClickableSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = false
            textPaint.typeface = Typeface.DEFAULT_BOLD
            textPaint.color = ContextCompat.getColor(context, R.color.purple_500)
        }
    }

    fun applyText(textView: TextView, text: CharSequence) {
        // In mode 2, text no longer than maxLines characters is set as is, and no check is posted.
        if (mode == 2) {
            if (text.length <= maxLines) {
                textView.text = text
                return
            }
            textView.text = text
        } else {
            textView.setLines(maxLines)
            textView.text = text
        }
        // The layout is null until the TextView has been measured and laid out, so the check waits
        // in a post on the view's queue.
        textView.post {
            val isEllipsized: Boolean
            isEllipsized = when (mode) {
                1 -> {
                    val lineCount = textView.layout.lineCount
                    lineCount > maxLines && textView.layout.getEllipsisCount(maxLines - 1) > 0
                }
                // Example: with maxLines 3, the third line ending at 120 and a 150-character text,
                // 150 > 121, so the text is cut.
                2 -> textView.layout.lineCount >= maxLines && text.length > textView.layout.getLineEnd(maxLines - 1) + 1
                else -> false
            }
            if (isEllipsized) {
                textView.maxLines = maxLines
                // lastIndexOf gives -1 when the hidden rest has no space, which adds one character
                // to the part that is kept.
                val substringLastIndexEllipsized = text.substring(textView.layout.getLineEnd(maxLines - 1)).lastIndexOf(' ')
                val diff: Int = when (mode) {
                    // diff leaves room for the three dots and the link text, plus one extra
                    // character in mode 1.
                    1 -> viewMoreText.length + 4
                    2 -> viewMoreText.length + 3
                    else -> 0
                }
                // The cut point (never below 0) is the end of the last visible line minus diff minus the last
                // space index in the rest. For example, with lineEnd 200, mode 1 "View More" (diff
                // 13) and the space at 40, the first 147 characters are kept.
                val subrangeToApplyViewMore= text.substring(0, (textView.layout.getLineEnd(maxLines - 1) - (diff + substringLastIndexEllipsized)).coerceAtLeast(0))
                val textWithViewMore: Spannable = SpannableString.valueOf(SpannableStringBuilder(subrangeToApplyViewMore).append("...").append(viewMoreText))
                // The span covers only the trailing link text and receives the full original text,
                // so expanding shows everything; LinkMovementMethod is what makes the span respond
                // to taps.
                textWithViewMore.setSpan(ViewMoreSpan(this@ReadMoreHelper, textView, text, context!!), textWithViewMore.length - viewMoreText.length, textWithViewMore.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = textWithViewMore
                textView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                Log.d("ShowMoreText", "Text is not ellipsized")
            }
        }
    }

    /**
     * builder.context has a non-null type, so context is never null here despite its nullable
     * declaration.
     */
    init {
        context = builder.context
        maxLines = builder.maxLines
        mode = builder.mode
        viewMoreText = builder.viewMoreText
        viewLessText = builder.viewLessText
    }
}
