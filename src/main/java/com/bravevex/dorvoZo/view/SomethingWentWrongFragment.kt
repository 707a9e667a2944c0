/*
 * Shows an error screen from fragment_autoload_error with an OK button. onCreateView checks that
 * the button, image and title exist and wraps them in the binding. onViewCreated then makes the OK
 * button, like navigateBack, return to HomePageFragment.
 */
package com.bravevex.dorvoZo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.CustomTextView
import layoutbinding.SomethingWentWrongBinding
import viewutils.ViewFinder

class SomethingWentWrongFragment : MainNavFragment() {

    override fun navigateBack() {
        ViewFinder.navController(this).popBackStack(R.id.HomePageFragment, false)
    }

    /**
     * Assigned only in onCreateView once all three views are found. onViewCreated depends on it.
     */
    lateinit var binding: SomethingWentWrongBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_autoload_error, container, false)
        // Each required child view is looked up in turn; missingId names the one being checked
        var missingId = R.id.btnOkay
        val btnOkay = ViewFinder.findChildViewById(view, R.id.btnOkay) as CustomTextView?
        if (btnOkay != null) {
            missingId = R.id.img
            val img = ViewFinder.findChildViewById(view, R.id.img) as ImageView?
            if (img != null) {
                missingId = R.id.tvTitle
                val tvTitle = ViewFinder.findChildViewById(view, R.id.tvTitle) as CustomTextView?
                if (tvTitle != null) {
                    val root = view as RelativeLayout
                    binding = SomethingWentWrongBinding(root, btnOkay, img, tvTitle)
                    return root
                }
            }
        }
        // Reached only when a lookup returned null; missingId names that view in the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("white")

        // Pops every screen above HomePageFragment and keeps home itself, so the user does not
        // return to the screen that failed.
        binding.btnOkay.setOnClickListener {
            ViewFinder.navController(this).popBackStack(R.id.HomePageFragment, false)
        }
    }

}
