package app.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

class ChildFragmentAttachListener(
    val navigator: DialogNavigator
) : FragmentOnAttachListener { // Called when a child fragment is attached to the navigator's fragment manager

    override fun a(fragment: Fragment,manager: FragmentManager) {

        if (navigator.dialogsNeedingObserver.remove(fragment.getTag())) { // Only a fragment whose tag was still tracked gets the lifecycle observer
            // The check also removes the tag, so each tracked entry leads to one observer
            // registration at most.
            fragment.getLifecycle().a(navigator.objects)
        }
    }
}
