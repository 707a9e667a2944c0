/*
 * Bundles many unrelated deferred actions into one Runnable, with mId choosing the action and
 * instance and value cast to whatever that action needs. Each caller must pair an id with matching
 * objects, or run() throws ClassCastException. The actions cover camera session and capture
 * callbacks, starting and stopping the preview stream as the camera state changes, queued
 * runnables, date-input error text and event dispatch. Every id outside 0 to 14 takes the default
 * branch, which completes a TaskCompletionSource with a token. No state is shared between cases;
 * each run touches only its two inputs and what they reference.
 */
package androidx.camera.camera2.internal

import android.hardware.camera2.CameraDevice
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import awaiting.PendingCompletion
import cameraimpl.CaptureCallback
import cameraimpl.StateObservable
import com.jalvibex.library.R
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import compat.CameraDeviceCompat
import events.Event
import events.EventHandler
import futures.ChainableFuture
import futures.FutureUtils
import processing.PictureRequest
import processing.PictureTask
import streamstate.StreamStartCallback
import streamstate.StreamStartResolver
import streamstate.StreamStartStep
import java.util.ArrayList
import java.util.Date
import java.util.Objects

// Shared runnable: [mId] selects the behaviour, [instance] and [value] are its inputs.
class j_2(@JvmField val mId: Int, @JvmField val instance: Any?, @JvmField val value: Any?) : Runnable {
    override fun run() {
        when (mId) {
            0 -> {
                val controlImpl = instance as o_2
                val completer = value as CallbackToFutureAdapter.Completer<Void>
                val sessionUpdateId = controlImpl.u()
                // The future created with l_2 around controlImpl and the value from u() is linked
                // to the caller's completer by propagateTransform, using the executor from
                // a0_2.E().
                FutureUtils.propagateTransform(true, CallbackToFutureAdapter.getFuture(l_2(controlImpl, sessionUpdateId)), completer, kotlinx.coroutines.a0_2.E())
            }
            1 -> {
                val callback = instance as CaptureCallback
                val cameraCaptureFailure = value as CameraCaptureFailure
                // The failure object is forwarded unchanged to the capture callback, on whatever
                // thread runs this runnable.
                callback.onCaptureFailed(cameraCaptureFailure)
            }
            2 -> {
                val camera = instance as Camera2CameraImpl
                val useCaseId = value as String
                camera.r("Use case $useCaseId INACTIVE")
                camera.a_5.d(useCaseId)
                camera.I()
            }
            3 -> {
                val wrapper = instance as CameraDeviceCompat.StateCallbackExecutorWrapper
                val cameraDevice = value as CameraDevice
                // The opened device is passed straight to the wrapped state callback's onOpened.
                wrapper.mCallback.onOpened(cameraDevice)
            }
            4 -> {
                val pending = instance as PendingCompletion
                val completer = value as CallbackToFutureAdapter.Completer<Void>
                pending.complete(completer)
            }
            5 -> {
                val surfaceProvider = instance as androidx.camera.core.w0_2.d_2
                val surfaceRequest = value as SurfaceRequest
                surfaceProvider.d(surfaceRequest)
            }
            6 -> {
                val holder = instance as androidx.camera.core.x0
                val completer = value as CallbackToFutureAdapter.Completer<Void>?
                synchronized(holder.a) {
                    if (!holder.s.isDone) {
                        holder.s.cancel(true)
                    }
                    holder.q.e()
                }
                completer?.set(null)
            }
            7 -> {
                val consumer = instance as androidx.core.util.Consumer<Any?>
                val surface = value as Surface
                consumer.accept(androidx.camera.core.h_2(4, surface))
            }
            8 -> {
                val f = instance as PictureTask
                throw NullPointerException()
            }
            9 -> {
                val request = instance as PictureRequest
                val results = value as androidx.camera.core.j0_2.k
                val callback = request.callback
                // Both the callback and the results must be non-null, or requireNonNull throws
                // NullPointerException before b() runs. The results object is not passed to b().
                Objects.requireNonNull(callback)
                Objects.requireNonNull(results)
                callback.b()
            }
            10 -> {
                val deferrableSurface = instance as DeferrableSurface
                try {
                    // get() blocks the running thread until future e finishes; on success the
                    // counter k is decremented. Any exception is rethrown as
                    // IllegalArgumentException whose message includes the surface's c and b
                    // values, built while holding the lock on deferrableSurface.a.
                    deferrableSurface.e.get()
                    DeferrableSurface.k.decrementAndGet()
                    DeferrableSurface.j.get()
                    deferrableSurface.toString()
                } catch (e: Exception) {
                    deferrableSurface.toString()
                    synchronized(deferrableSurface.a) {
                        throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.c, deferrableSurface.b), e)
                    }
                }
            }
            11 -> {
                val mN = instance as StateObservable.ObserverWrapper
                val mO = value as StateObservable.Result
                // While the wrapper's active flag is false, the result is ignored and the view is
                // left unchanged.
                if (mN.active.get()) {
                    val error = mO.error
                    // A result without an error carries a CameraInternal.State. An error result
                    // instead cancels any pending stream-start future without interruption, clears
                    // it and sets the stream state to IDLE.
                    if (error == null) {
                        val observer = mN.observer
                        if (error != null) {
                            throw IllegalStateException("Result contains an error. Does not contain a value.")
                        }
                        val view = observer as androidx.camera.view.a_2
                        val state = mO.value as CameraInternal.State
                        // Closing, closed, releasing and released count as stop states: the stream
                        // goes IDLE and, if a start was recorded in f, its future is cancelled and
                        // cleared. A state in neither list does nothing.
                        if (state != CameraInternal.State.CLOSING && state != CameraInternal.State.CLOSED
                            && state != CameraInternal.State.RELEASING && state != CameraInternal.State.RELEASED
                        ) {
                            // Opening, open and pending-open start the stream only when f is
                            // false, so repeated open-type states do not start a second chain.
                            if ((state == CameraInternal.State.OPENING || state == CameraInternal.State.OPEN
                                        || state == CameraInternal.State.PENDING_OPEN) && !view.f
                            ) {
                                val cameraInfo = view.a
                                // The stream state is reset to IDLE before the chain starts, and
                                // list6 is shared by the resolver and the final callback.
                                view.a(PreviewView.StreamState.IDLE)
                                val list6 = ArrayList<Any>()
                                // The chain runs StreamStartResolver, then StreamStartStep, then
                                // i_2(view, 5), each on the executor from a0_2.E(). view.e keeps
                                // the result so a later stop state can cancel it.
                                view.e = FutureUtils.transform(
                                    ChainableFuture.from(CallbackToFutureAdapter.getFuture(StreamStartResolver(view, cameraInfo, list6)))
                                        .thenAsync(StreamStartStep(view), kotlinx.coroutines.a0_2.E()),
                                    i_2(view, 5), kotlinx.coroutines.a0_2.E()
                                )
                                FutureUtils.addCallback(view.e, StreamStartCallback(view, list6, cameraInfo), kotlinx.coroutines.a0_2.E())
                                // f stays true until a stop state resets it, which blocks a second
                                // start in the meantime.
                                view.f = true
                            }
                        } else {
                            view.a(PreviewView.StreamState.IDLE)
                            if (view.f) {
                                view.f = false
                                val future = view.e
                                if (future != null) {
                                    future.cancel(false)
                                    view.e = null
                                }
                            }
                        }
                    } else {
                        val view = mN.observer as androidx.camera.view.a_2
                        val future = view.e
                        if (future != null) {
                            future.cancel(false)
                            view.e = null
                        }
                        view.a(PreviewView.StreamState.IDLE)
                    }
                }
            }
            12 -> {
                val mD = instance as androidx.lifecycle.g_2
                val mDice = value as Runnable
                // offer returns false when the queue in d refuses the runnable. That case throws
                // IllegalStateException instead of dropping the runnable silently, and a() runs
                // only after an accepted offer.
                if (!mD.d.offer(mDice)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                mD.a()
            }
            13 -> {
                val mN = instance as com.google.android.material.datepicker.d_2
                val input = value as String
                val mTextInputLayout = mN.a
                val mDateFormat = mN.b
                val resources = mTextInputLayout.context
                // The example date is the time from f0_2.d() formatted with the field's own
                // format. Its spaces become non-breaking so the date does not wrap in the middle.
                val format2 = java.lang.String.format(resources.getString(R.string.mtrl_picker_invalid_format_example), mDateFormat.format(Date(com.google.android.material.datepicker.f0_2.d().timeInMillis)).replace(' ', '\u00a0'))
                // The error text has three lines: the invalid-format message, the rejected input
                // with non-breaking spaces, and the example built above.
                mTextInputLayout.error = resources.getString(R.string.mtrl_picker_invalid_format).toString() + "\n" + java.lang.String.format(resources.getString(R.string.mtrl_picker_invalid_format_use), input.replace(' ', '\u00a0')) + "\n" + format2
                mN.a()
            }
            14 -> {
                val entry = instance as Map.Entry<*, *>
                val cloudEvent = value as Event
                // Only the entry's key is used, as the handler; the event arrives separately in
                // value.
                val key = entry.key as EventHandler
                key.handle(cloudEvent)
            }
            else -> {
                val firebaseMessaging = instance as FirebaseMessaging
                val taskCompletionSource = value as TaskCompletionSource<String>
                val token: String
                // Every mId not listed above ends here. The string from a() completes the task,
                // and any exception from a() is set on the task instead of leaving run().
                try {
                    token = firebaseMessaging.a()
                    taskCompletionSource.setResult(token)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
        }
    }
}
