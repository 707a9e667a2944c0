/*
 * Observes the results of the auto-load mandate request, with mode choosing between the error and
 * success streams. Errors go through ViewFinder.getErrorMessage, which returns a title, message
 * and button text; an empty title leads to the generic failure screen, and any other title to a
 * confirm dialog. A success response is passed to the status screen with the modify-mandate type.
 */
package com.bravevex.dorvoZo.view

import androidx.camera.camera2.internal.UiHelpers
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import viewutils.ViewFinder

class SetAutoLoadResultObserver(
    val fragment: SetAutoLoadFragment,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 ->{
                val fragment = fragment
                val it = value
                // The value is cast to a non-null String, so a null error would throw before any
                // screen is shown.
                val (errorTitle, errorMsg, errorButton) = ViewFinder.getErrorMessage(
                    fragment.requireContext(),
                    it as String
                )
                if (errorTitle.isEmpty()) {
                    UiHelpers.navigate(
                        R.id.action_SetAutoLoadFragment_to_SomethingWentWrongFragment,
                        fragment.findNavController()
                    )
                } else {
                    // The request code tells the two dialog kinds apart: 101 when the button text
                    // equals the retry string, 102 for any other button; the fragment is passed
                    // along with it.
                    val reqCode = if (errorButton == fragment.requireContext().getString(R.string.retry)) {
                        100 + 1
                    } else 100 + 2
                    ConstantMethods.showConfirmDialog(
                        fragment.requireActivity(), errorTitle, errorMsg,
                        errorButton, "", reqCode, fragment
                    )
                }
            }

            else ->{
                val fragment = fragment
                val it = value as ResponseSendMoney
                // The fixed type string labels this result as a change to an existing mandate for
                // the status screen.
                val direction = ActionSetAutoLoadFragmentToDorvoZoAutoLoadStatusFragment(it, "MODIFY_MANDATE_TYPE")
                Utility.navigateSafely(fragment.findNavController(), direction)
            }

        }

    }
}
