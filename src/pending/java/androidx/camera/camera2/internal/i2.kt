/*
 * Runs one deferred action chosen by kind: applying or cancelling a zoom change, forwarding a
 * capture session and surface, loading emoji configuration on a supplied executor, or trimming a
 * TextView's text and appending a clickable label. target, value and extra are cast to the types
 * of that kind.
 */
package androidx.camera.camera2.internal

import android.animation.LayoutTransition
import android.hardware.camera2.CameraCaptureSession
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Surface
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.emoji2.text.EmojiCompatInitializer
import com.bravevex.utils.ViewMoreSpan
import com.bravevex.utils.ViewMoreTextHelper
import java.util.concurrent.ThreadPoolExecutor

class i2(val kind: Int, val target: Any?,
         val value: Any?,
         val extra: Any?) : Runnable {
  override fun run() {
    when(kind) {
      0 -> {
        val zoomControl = target as j2_2
        @Suppress("UNCHECKED_CAST")
        val completer = value as CallbackToFutureAdapter.Completer<Void>
        val zoomState = extra as androidx.camera.core.q1_2
        // When f is false, c is reset with 1.0f under its own lock, that state is applied, and the
        // completer fails. Otherwise the requested state is applied and the completer is passed on
        // to e.
        if (!zoomControl.f) {
          val defaultState = synchronized(zoomControl.c) {
            zoomControl.c.b(1.0f)
            h0.e_2.b(zoomControl.c)
          }
          zoomControl.b(defaultState)
          completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
        } else {
          zoomControl.b(zoomState)
          zoomControl.e.b(zoomState.a(), completer)
          zoomControl.a.u()
        }
      }
      1 -> {
        val callback = target as y.f_2.c_2
        val session = value as CameraCaptureSession
        val surface = extra as Surface
        y.b_2.a(callback.a, session, surface)
      }
      2 -> {
        val loader = target as EmojiCompatInitializer.b_2
        val loaderCallback = value as androidx.emoji2.text.f_2.h_2
        val executor = extra as ThreadPoolExecutor
        // Any Throwable, including the one thrown for a null config, goes to loaderCallback, and
        // the executor is shut down.
        try {
          val config = androidx.emoji2.text.c_2.a(loader.a)
          if (config == null) {
            throw RuntimeException("EmojiCompat font provider not available on this device.")
          }
          val metadataLoader = config.a as androidx.emoji2.text.k.b_2
          synchronized(metadataLoader.d) {
            metadataLoader.f = executor
          }
          config.a.a(androidx.emoji2.text.g_2(loaderCallback, executor))
        } catch (e: Throwable) {
          loaderCallback.a(e)
          executor.shutdown()
        }
      }
      else -> {
        val helper = target as ViewMoreTextHelper
        val textView = value as TextView
        val text = extra as CharSequence
        // Cuts the text down to the line limit and appends a clickable label
        try {
          // Outside trim mode 1, maxLines is used directly as a character count; with 3, the label
          // follows the first 3 characters.
          var end = helper.maxLines
          if (helper.trimMode == 1) {
            // Reading layout needs the TextView to be laid out. Text that already fits in maxLines
            // is shown whole, with no label.
            if (textView.layout.lineCount <= helper.maxLines) {
              textView.text = text
              return
            }
            val params = textView.layoutParams as ViewGroup.MarginLayoutParams
            textView.layout.lineCount
            val visibleText = text.toString()
              .substring(textView.layout.getLineStart(0), textView.layout.getLineEnd(helper.maxLines - 1))
            // Cut point example: 120 visible characters, a 4-character label and a right margin of
            // 12 give 120 - (4 + 4 + 2) = 110.
            end = visibleText.length - (helper.moreLabel!!.length + 4 + params.rightMargin / 6)
          }
          val string = SpannableString.valueOf(SpannableStringBuilder(text.subSequence(0, end))
            .append("...").append(helper.moreLabel))
          val span = ViewMoreSpan(helper, textView, text, helper.context!!)
          val length = string.length
          // The span covers only the label at the end; a 117-character string with a 4-character
          // label spans 113 to 117.
          string.setSpan(span, length - helper.moreLabel!!.length, string.length, 33)
          // The transition is set on the parent before the text changes, so the change goes
          // through it. The parent must be a ViewGroup.
          val transition = LayoutTransition()
          transition.enableTransitionType(4)
          (textView.parent as ViewGroup).layoutTransition = transition
          textView.text = string
          // Without LinkMovementMethod, taps on the span would not reach ViewMoreSpan.
          textView.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {}
      }
    }
  }
}
