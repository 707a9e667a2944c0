package app.dialog

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class DialogLifecycleObserver(
    val navigator: DialogNavigator
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event === Lifecycle.Event.ON_CREATE) { // A dialog without a matching back stack entry is dismissed
            // The source must be a DialogFragment; any other owner fails with ClassCastException.
            val dialog = source as DialogFragment
            val found = navigator.b().e.value .any({ backStackEntry: NavBackStackEntry ->  // Entries are matched to dialogs by fragment tag
                backStackEntry.f== dialog.getTag()
            })
            if (!found) {
                dialog.dismiss()
            }
        }  else if (event === Lifecycle.Event.ON_STOP) { // A dialog that is no longer showing pops its back stack entry
            val dialog = source as DialogFragment
            // A dialog still showing at ON_STOP, such as when the app goes to the background,
            // keeps its entry. requireDialog throws if no dialog exists.
            if (!dialog.requireDialog().isShowing()) {
                val value = navigator.b().e.value
                // When several entries share the tag, the newest one is popped.
                val entry = value .findLast(
                    { backStackEntry: NavBackStackEntry -> backStackEntry.f== dialog.getTag() })
                // Reaching this point with no entry means the entry was already removed, which is
                // treated as an error.
                if (entry == null) throw IllegalStateException(
                    "Dialog " + dialog + " has already been popped off of " + "the Navigation back stack"
                )
                if (value.lastOrNull() != entry) {
                    dialog.toString()
                }
                navigator.i(entry, false)
            }
        }
    }
}
