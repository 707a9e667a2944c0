package com.bravevex.giftcard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yesbank.yespaynext.R
import com.bravevex.MainNavFragment
import app.databinding.TitleBinding

/**
 * Inflates fragment_transaction_failed but binds it as TitleBinding, so that layout must contain
 * every view TitleBinding expects.
 */
class TransactionFailedFragment : MainNavFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TitleBinding

    /**
     * @return Return the View for the fragment's UI, or null.
    It is recommended to only inflate the layout in this method and move logic that operates on the returned View to onViewCreated(View, Bundle).

    If returning a View from here, you are responsible for ensuring that the View is detached from its parent (if it's possible for it to be attached) before you return it unless you're certain that the view won't be reused again. The default implementation of onDestroyView() will only removeView(View) for you if mView has previously been set. Subclasses who override onDestroyView() need to handle removing views from their container.

     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view; passing
        // container still gives it the right layout params.
        val rootView =
            inflater.inflate(R.layout.fragment_transaction_failed, container, false)
        binding = TitleBinding.bind(rootView)

        return binding.root
    }

    /**
     * @param view               The View returned by onCreateView(LayoutInflater, ViewGroup, Bundle).
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.
     * The fragment's view hierarchy is not however attached to its parent at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // activity is null once detached, so a late click on the title does nothing.
        super.onViewCreated(view, savedInstanceState)
        // "Done" leaves the failed-transaction screen
        binding.titleText.setOnClickListener { activity?.onBackPressed() }
    }

}
