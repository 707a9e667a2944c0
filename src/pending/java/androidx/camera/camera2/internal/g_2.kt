/*
 * Runs one of three actions chosen by kind, with target, value and extra cast to the types that
 * kind expects. A mismatched pairing throws ClassCastException.
 */
package androidx.camera.camera2.internal

import android.widget.TextView
import com.bravevex.utils.ViewMoreTextHelper
import java.util.concurrent.Executor

class g_2(val kind: Int, val target: Any?,
          val value: Any?,
          val extra: Any?) : Runnable {
  override fun run() {
    // Kind 0 registers callback in both listener collections together. Every kind other than 0 and
    // 1 takes the text-helper path.
    when(kind) {
      0 -> {
        val camera = target as o_2
        val executor = value as Executor
        val callback = extra as f0.g_2
        val listeners = camera.x
        listeners.a.add(callback)
        listeners.b.put(callback, executor)
      }
      1 -> {
        val observable = target as f0.b0_2
        val previous = value as f0.b0_2.a_2?
        val current = extra as f0.b0_2.a_2
        if (previous != null) {
          observable.a.i(previous)
        }
        observable.a.f(current)
      }
      else -> {
        val helper = target as ViewMoreTextHelper
        val textView = value as TextView
        val text = extra as CharSequence
        helper.addViewMore(textView, text)
      }
    }
  }
}
