/*
 * Click handler for the activate screen whose kind picks one of two dialogs. Kind 0 checks whether
 * any linked account lists 2.24 among its supported versions. If one does, it opens a bottom
 * dialog offering add money or set auto-load; otherwise it goes straight to the fragment's top-up.
 * Any other kind shows the terms dialog, which first checks that each required view exists and
 * then loads a language-specific page in a WebView.
 */
package com.bravevex.dorvoZo.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import com.yesbank.yespaynext.R
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.Utility
import app.click.MultiActionClickListener
import app.databinding.AutoTopUpPopupBinding
import viewutils.ViewFinder
import com.bravevex.MainActivity

class DorvoZoDialogClickListener(private val fragment: ActivateDorvoZoFragment,
                                 private val kind: Int): android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when(kind) {
            0  -> {
                val vpaList = MainActivity.vpaBankAccounts
                // The auto-load choice is offered only when a linked account supports version 2.24
                if (vpaList?.any { it.account.versionsSupportedCSV?.contains("2.24") == true } == true) {
                    val dialog = Dialog(fragment.requireActivity())
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // A transparent background means only the inflated layout is drawn, without
                    // the default dialog frame.
                    dialog.window!!.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )

                    val binding = AutoTopUpPopupBinding.inflate(LayoutInflater.from(fragment.requireActivity()))
                    dialog.setContentView(binding.rootLayout)

                    // Taps outside do not dismiss it; the close icon and the add-money button
                    // dismiss it explicitly.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Anchors the dialog to the bottom of the screen, with full width and a height
                    // that wraps the content.
                    val window: Window = dialog.window!!
                    var wlp: WindowManager.LayoutParams = window.attributes
                    wlp.gravity = Gravity.BOTTOM
                    dialog.window!!.attributes = wlp
                    dialog.show()

                    binding.closeIcon.setOnClickListener {
                        dialog.dismiss()
                    }

                    binding.addMoneyButton.setOnClickListener {
                        dialog.dismiss()
                        fragment.openTopUp()
                    }

                    // The set-auto-load action goes to a shared click listener, which receives
                    // action code 11, the dialog and the fragment.
                    binding.setAutoLoadButton.setOnClickListener(MultiActionClickListener(11, dialog, fragment))
                } else {
                    // Reached when the account list is null or no account lists 2.24, so the
                    // dialog is skipped.
                    fragment.openTopUp()
                }

            }
            else -> {
                val dialog = Dialog(fragment.requireContext())

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                // Inflated without a parent, so the root's layout params are ignored; setLayout
                // below gives the window its size.
                var rootView: View = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.layout_terms_conditions, null, false)
                // The cast assumes the layout's root is a RelativeLayout.
                val rootLayout = rootView as RelativeLayout
                // Every required view must be present; otherwise fail with the missing view's name
                var missingId = R.id.terms
                if ((ViewFinder.findChildViewById(rootView, R.id.terms) as CustomTextView?) != null) {
                    missingId = R.id.tv_okay
                    var okay = (ViewFinder.findChildViewById(rootView, R.id.tv_okay) as CustomTextView?)
                    if (okay != null) {
                        missingId = R.id.web
                        var web = (ViewFinder.findChildViewById(rootView, R.id.web) as WebView?)
                        if (web != null) {
                            // Content is set and the dialog is shown only after all three views
                            // have been found.
                            dialog.setContentView(rootLayout)
                            dialog.window!!.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            dialog.show()

                            web.webChromeClient = WebChromeClient()
                            // The page name ends with the stored userLang preference, so the terms
                            // page matches the user's language.
                            web.loadUrl("https://terms.example/app-android/tnc/tnc-" + Utility.getPrefString(fragment.requireActivity(), "userLang") + ".html")

                            val webSettings: WebSettings = web.settings

                            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
                            webSettings.setSupportMultipleWindows(true)
                            webSettings.builtInZoomControls = false
                            webSettings.javaScriptEnabled = true

                            okay.setOnClickListener {
                                dialog.dismiss()
                            }
                            // Returning here skips the missing-view error below.
                            return
                        }
                    }
                }
                // missingId is the first required view found null, and its resource name goes into
                // the thrown error.
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
