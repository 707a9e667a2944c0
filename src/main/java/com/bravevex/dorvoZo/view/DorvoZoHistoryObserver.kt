/*
 * Observes two kinds of LiveData for the history screen, with mode picking the kind: mode 0 gets
 * loading progress and any other mode gets an error string to show as a long toast.
 */
package com.bravevex.dorvoZo.view

import android.widget.Toast
import androidx.lifecycle.Observer
import com.bravevex.utils.Utility

class DorvoZoHistoryObserver(
    val fragment: DorvoZoHistoryFragment,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 ->{
                val fragment = fragment
                val progress = value as Int?
                if (fragment.pageNumber == 0) {
                    Utility.toggleProgressDialog(
                        fragment.progressDialog, fragment.activity, (progress?.toInt())
                    )
                } else {
                    // The observed value is the visibility of the paging loader
                    fragment.binding.loadMoreProgress.visibility = progress!!
                }
            }

            else ->{
                val fragment = fragment
                // The value is cast to a nullable String, so a non-string value would throw here.
                val error = value as String?
                Toast.makeText(fragment.activity, error, Toast.LENGTH_LONG).show()
            }

        }

    }
}
