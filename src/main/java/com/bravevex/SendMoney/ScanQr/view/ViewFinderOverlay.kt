/*
 * Draws a viewfinder over whatever lies beneath: once finderRect is set, draw() darkens the whole
 * canvas, erases a rounded rectangle to make a see-through window, and outlines that window. Three
 * paints work in order: backgroundPaint fills, clearPaint erases with PorterDuff CLEAR, and
 * strokePaint draws the outline. finderRect is a plain property with no custom setter, so
 * assigning it does not itself call invalidate().
 */
package com.bravevex.SendMoney.ScanQr.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.yesbank.yespaynext.R

/**
 * Transparent overlay of the viewfinder with a translucent background, a transparent square cutout, and a corresponding
 * colored stroke.
 */
class ViewFinderOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val strokePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.barcode_reticle_stroke)
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.barcode_reticle_stroke_width).toFloat()
    }

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.barcode_reticle_background)
    }

    private val clearPaint = Paint().apply {
        // The clear paint uses the same width as the outline, so erasing in stroke mode clears
        // exactly the band the outline will cover.
        strokeWidth = strokePaint.strokeWidth
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    var finderRect: RectF? = null

    private val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.barcode_reticle_corner_radius)
            .toFloat()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // With no rectangle set, only what super.draw produced is shown, with no dimming.
        finderRect?.let { rect ->
            // Fill background
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)

            // Fill the finder rect (remove the background)
            clearPaint.style = Paint.Style.FILL
            // clearPaint's style persists between calls, so it is set before each use.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)

            // Clear the finder rect stroke
            clearPaint.style = Paint.Style.STROKE
            // A stroke straddles the rectangle's edge, so this second erase clears the outer half
            // too, letting the outline draw over bare pixels instead of the translucent fill.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)

            // Draw finder rect stroke
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        }
    }
}
