package androidx.camera.camera2.internal

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import cameraimpl.CameraCaptureResult
import cameraimpl.ImageSource
import cameraimpl.SessionProcessorSurface
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.yesbank.yespaynext.R
import com.bravevex.AppCallbacks
import com.bravevex.Billpayments.ElectricityBills.view.BillsClickListener
import com.bravevex.HelpAndSupport.view.SupportClickListener
import com.bravevex.OnBoardingFlow.homepage.view.SearchFragment
import com.bravevex.SendMoney.paymobileno.view.ContactAdapter
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa
import com.bravevex.commonmodel.UserBankAccount
import com.bravevex.coupon.view.CouponConfirmationFragment
import com.bravevex.giftVoucher.view.GiftVoucherDetailsFragment
import com.bravevex.dorvoZo.view.DorvoZoHistoryFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import fetch.FetchCall
import fetch.FetchHandler
import fetch.FetchRequest
import guard.SyncGuard
import imageinfo.CaptureResultImageInfo
import kotlin.jvm.internal.Ref
import listeners.EventCallback
import receivers.BundleReceiver
import relays.BundleRelay
import results.ResultHolder
import search.VerifyVpaCallback
import stages.StageCallback
import torch.TorchSwitch
import transforms.ValueTransform
import v4.Uploader
import java.util.ArrayList
import java.util.Arrays

// Shared callback: [kind] selects the behaviour, [target] is the object it works on.
class i_2 : CallbackToFutureAdapter.Resolver<Void>, ValueTransform, EventCallback, SyncGuard.Section, StageCallback,
    SuccessContinuation<Any?, Any?>, BundleReceiver, ContactAdapter.ContactListener, OnCompleteListener<ReviewInfo>,
    AppCallbacks.Listener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, ImageSource.Listener {
    /**
     * Only attachCompleter, onImageAvailable, onComplete and apply read kind; every other callback
     * depends on the target's type alone, and a target of the wrong type fails its cast.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // Arguments arrive target first and kind second, as in i_2(view, 5).
        this.kind = kind
        this.target = target
    }

    override fun onBundle(bundle: Bundle?) {
        (target as BundleRelay).receiver.onBundle(bundle)
    }

    override fun execute(): Any? {
        (target as Uploader).metricsStore.reset()
        return null
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        when (kind) {
            0 -> {
                val controlImpl = target as o_2
                controlImpl.c.execute(j_2(0, controlImpl, completer))
                // The returned string only tags the future for debugging; the completer goes to
                // the j_2 runnable posted to controlImpl.c.
                return "updateSessionConfigAsync"
            }
            else -> {
                (target as TorchSwitch).control.j.a(completer, true)
                return "TorchOn"
            }
        }
    }

    override fun onContactSelected(name: String, number: String) {
        (target as SearchFragment).let { fragment ->
            var vpa = Utility.digitsOnly(number)
            // A number longer than 10 characters keeps only its last 10, e.g. "919876543210"
            // becomes "9876543210".
            if (vpa.length >= 10 && vpa.length > 10) vpa = vpa.substring(vpa.length - 10)
            if (vpa.matches(Regex("[0-9]+")) && vpa.length > 7) vpa = vpa + "@mapper.npci"
            fragment.mobileNumber = vpa
            // The fragment keeps the bare number, while the request below still carries the
            // suffixed value.
            fragment.mobileNumber = vpa.replace("@mapper.npci", "").trim()
            val requestVerifyVpa = RequestVerifyVpa()
            requestVerifyVpa.vpa = vpa
            requestVerifyVpa.simId = Utility.getSubscriptionIds(fragment.activity)
            requestVerifyVpa.deviceId = ConstantMethods.getDeviceId(fragment.activity)
            requestVerifyVpa.autosave = "false"
            requestVerifyVpa.payeeType = "contact"
            val viewModel = fragment.viewModel
            val activity = fragment.activity
            viewModel.progressState.setValue(0)
            viewModel.repository.verifyVpa(activity, requestVerifyVpa, VerifyVpaCallback(viewModel))
        }
    }

    override fun onImageAvailable(source: ImageSource) {
        when (kind) {
            0 -> {
                val zslControl = target as o2_2
                try {
                    // acquireLatestImage skips older queued frames; only IllegalStateException is
                    // caught below, and it drops the frame.
                    val image = source.acquireLatestImage()
                    if (image != null) {
                        val ringBuffer = zslControl.c
                        val imageInfo = image.v()
                        var captureResult: CameraCaptureResult? = null
                        if (imageInfo is CaptureResultImageInfo) {
                            captureResult = imageInfo.captureResult
                        }
                        // Only frames with settled focus, exposure and white balance go into the buffer
                        if ((captureResult!!.afState == CameraCaptureMetaData.AfState.LOCKED_FOCUSED
                                    || captureResult.afState == CameraCaptureMetaData.AfState.PASSIVE_FOCUSED)
                            && captureResult.aeState == CameraCaptureMetaData.AeState.CONVERGED
                            && captureResult.awbState == CameraCaptureMetaData.AwbState.CONVERGED
                        ) {
                            ringBuffer.enqueue(image)
                        } else {
                            // Every acquired image either moves into the ring buffer or is closed
                            // here, so rejected frames do not keep reader slots.
                            image.close()
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.message
                }
            }
            else -> {
                val reader = target as androidx.camera.core.s0_2
                synchronized(reader.a) {
                    if (!reader.d) {
                        // At most maxImages images are drained per callback, each filed under its
                        // timestamp; nothing is read while reader.d is set, and the whole drain
                        // holds reader.a.
                        var count = 0
                        var image: androidx.camera.core.o0_2?
                        do {
                            image = try {
                                source.acquireNextImage()
                            } catch (e: IllegalStateException) {
                                null
                            }
                            if (image == null) {
                                // In a do-while, continue jumps to the condition, which is false
                                // for a null image, so a failed or empty acquire ends the drain.
                                continue
                            }
                            count++
                            reader.i.put(image.v().timestamp, image)
                            reader.j()
                        } while (image != null && count < source.maxImages)
                    }
                }
            }
        }
    }

    override fun then(input: Any?): Task<Any?> {
        val handler = target as FetchHandler
        val result = input as ResultHolder
        val request = FetchRequest(result.value)
        // The fetch runs on handler.executor; the returned task completes with FetchCall's result
        // or its exception.
        return Tasks.call(handler.executor, FetchCall(handler, request))
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        when (kind) {
            // Only kind 12 reports a failed review request; any other kind treats the target as a
            // gift voucher fragment and ignores failure.
            12 -> {
                val fragment = target as CouponConfirmationFragment
                if (task.isSuccessful) {
                    val reviewInfo: ReviewInfo = task.result
                    fragment.reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
                        .addOnCompleteListener(h0_2(fragment, 14))
                } else {
                    Toast.makeText(fragment.requireContext(), "Failed to launch review flow", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val fragment = target as GiftVoucherDetailsFragment
                if (task.isSuccessful) {
                    val reviewInfo: ReviewInfo = task.result
                    fragment.reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
                        .addOnCompleteListener(e0_2(9))
                }
            }
        }
    }

    override fun onMenuItemClick(it: MenuItem?) {
        (target as DorvoZoHistoryFragment).let { fragment ->
            if (ConstantMethods.isMandateActive) {
                ConstantMethods.showAlertDialog(fragment.requireActivity(), fragment.getString(R.string.active_mandate_alert), fragment.getString(R.string.you_have_an_active_mandate_for_upi_lite_auto_load_please_cancel_the_mandate_first_before_disabling_the_feature), fragment.getString(R.string.go_to_mandate_settings), "", 102, fragment)
            } else {
                val account: UserBankAccount? = fragment.dorvoZoDetails.account
                // A missing account shows only a toast, and no dialog opens.
                if (account == null) {
                    Toast.makeText(fragment.activity, "Please Reactivate Upi Lite", Toast.LENGTH_LONG).show()
                } else {
                    val dialog: Dialog? = fragment.activity?.let { Dialog(it) }
                    dialog?.requestWindowFeature(1)
                    dialog?.window!!.setBackgroundDrawable(ColorDrawable(0))
                    dialog!!.setContentView(R.layout.create_upi_no_dialog)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    val btn_continue = dialog.findViewById<TextView>(R.id.btn_continue)
                    val btn_cancel = dialog.findViewById<TextView>(R.id.btn_cancel)
                    val manage_upi_text = dialog.findViewById<TextView>(R.id.manage_upi_text)
                    dialog.findViewById<TextView>(R.id.success_text).text = fragment.resources.getString(R.string.are_you_sure_you_want_to_disable_upi_lite)
                    btn_continue.text = fragment.resources.getString(R.string.disable)
                    // SOD accounts are labelled as overdraft, e.g. bankName "ABC" gives "ABC
                    // Overdraft Bank ".
                    val str: String = if (fragment.dorvoZoDetails.account.type == "SOD") {
                        fragment.dorvoZoDetails.account.bankName + " Overdraft Bank "
                    } else {
                        fragment.dorvoZoDetails.account.bankName + " Bank "
                    }
                    manage_upi_text.text = fragment.resources.getString(R.string.your_remaining_balance_of_will_be_deposited_in_your_bank, fragment.liteBalance, str, fragment.dorvoZoDetails.account.getMaskedAccountNumberForDispay(4))
                    val db = Ref.DoubleRef()
                    // An empty balance leaves 0.0, which hides the balance text, and a non-numeric
                    // one throws NumberFormatException here. The ref lets the continue listener
                    // read the parsed amount.
                    if (fragment.liteBalance != "") db.element = fragment.liteBalance.toDouble()
                    if (db.element == 0.0) manage_upi_text.visibility = View.GONE
                    btn_continue.setOnClickListener(SupportClickListener(fragment, db, dialog, 7))
                    btn_cancel.setOnClickListener(BillsClickListener(dialog, 4))
                }
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return when (this.kind) {
            2 -> {
                val session = target as ProcessingCaptureSession
                val captureSession = session.d
                // Starting is only valid from SESSION_INITIALIZED, and every surface must be a
                // SessionProcessorSurface before the cast below.
                kotlinx.coroutines.a0_2.s(session.i == ProcessingCaptureSession.ProcessorState.SESSION_INITIALIZED,
                    "Invalid state state:" + session.i)
                val surfaces: List<DeferrableSurface> = session.h.b()
                val processorSurfaces = ArrayList<SessionProcessorSurface>()
                for (surface in surfaces) {
                    kotlinx.coroutines.a0_2.s(surface is SessionProcessorSurface, "Surface must be SessionProcessorSurface")
                    processorSurfaces.add(surface as SessionProcessorSurface)
                }
                session.g = q0(captureSession, processorSurfaces)
                session.a_5.g()
                // The state advances before the stored session config and pending requests are
                // replayed.
                session.i = ProcessingCaptureSession.ProcessorState.ON_CAPTURE_SESSION_STARTED
                val sessionConfig: SessionConfig? = session.f
                if (sessionConfig != null) {
                    session.e(sessionConfig)
                }
                if (session.j != null) {
                    val pending = Arrays.asList(session.j)
                    // Pending requests are cleared before they are issued, so they go out once.
                    session.j = null
                    session.c(pending)
                }
                null
            }
            4 -> {
                val context = target as Context
                val provider = androidx.camera.lifecycle.ProcessCameraProvider.f
                provider.e = input as CameraX
                androidx.camera.core.impl.utils.e_2.a(context)
                provider
            }
            else -> {
                val observer = target as androidx.camera.view.a_2
                // j_2 uses this as i_2(view, 5) to transform the stream start result; any input
                // marks the preview STREAMING.
                observer.a(PreviewView.StreamState.STREAMING)
                null
            }
        }
    }
}
