/*
 * Handles clicks for views of a TaltaZoHistoryFragment, with the action fixed by the viewId given
 * at construction: 0 navigates back, 1 either requests a balance fetch or toggles amount
 * visibility, and any other value opens a category filter dialog. The listener keeps no state of
 * its own and works through fragment fields such as amountVisibility, pageNumber,
 * transCategoryAdapter and selectedFilterIndex. The dialog path builds a bottom-anchored window,
 * hides its grouped sections, gives its cancel, clear and apply controls to other listener classes
 * and fills its list through a CategoriesAdapter.
 */
package com.bravevex.yesbankTaltazo.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.camera2.internal.MergedScreenCallbacks
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.ClickActionListener
import com.bravevex.Billpayments.ElectricityBills.view.DialogDismissListener
import com.bravevex.Billpayments.ElectricityBills.view.SwitchClickListener
import com.bravevex.History.view.CategoriesAdapter
import com.bravevex.yesbankTaltazo.model.FetchBalanceRequest

/**
 * One instance is created per clickable view; the clicked View argument is ignored and only viewId
 * decides what happens.
 */
class TaltazoHistoryClickListener(
    private val fragment: TaltaZoHistoryFragment,
    private val viewId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (viewId) {
            0 -> {
                fragment.navigateBack()
            }
            1 -> {
                // The string "no" triggers a balance request built from the fragment's
                // registration type and number; any other value is passed unchanged to
                // toggleAmountVisibility.
                if (fragment.amountVisibility == "no") {
                    fragment.viewModel.fetchBalance(
                        fragment.requireActivity(),
                        FetchBalanceRequest(
                            fragment.registrationType,
                            fragment.registrationNumber
                        )
                    )
                } else {
                    fragment.toggleAmountVisibility(fragment.amountVisibility)
                }
            }
            else -> {
                // The page counter is reset to 0 as soon as the dialog opens, before any choice is
                // made, so it stays 0 even if the dialog is then cancelled.
                fragment.pageNumber = 0
                val lActivity: Activity? = fragment.activity
                // Requires the fragment to be attached: `!!` throws if activity is null, and the
                // window calls below likewise assume the dialog has a window.
                val categoriesDialog = Dialog(lActivity!!)
                categoriesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // The transparent background lets the content layout's own shape show instead of
                // the default dialog frame, and touches outside the dialog do not cancel it.
                categoriesDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                categoriesDialog.setContentView(R.layout.transaction_details_categories)
                categoriesDialog.setCanceledOnTouchOutside(false)
                // Full width and content height are applied, then gravity BOTTOM is written back
                // through the window attributes, so the dialog sits at the bottom edge of the
                // screen.
                categoriesDialog.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                val wmlp: WindowManager.LayoutParams = categoriesDialog.window!!.attributes
                wmlp.gravity = Gravity.BOTTOM
                categoriesDialog.window!!.attributes = wmlp
                categoriesDialog.show()
                // Each lookup is cast with `as`, so a missing id or a different view type in
                // transaction_details_categories throws here.
                val rvCategories =
                    categoriesDialog.findViewById<View>(R.id.trans_categories_recycler) as RecyclerView
                val ivCancel = categoriesDialog.findViewById<View>(R.id.X_cate) as ImageView
                val tvApply = categoriesDialog.findViewById<View>(R.id.apply_btn) as TextView
                val tvClear = categoriesDialog.findViewById<View>(R.id.clear_btn) as TextView
                val moreButton =
                    categoriesDialog.findViewById<View>(R.id.more_categories) as LinearLayout
                val savingRelativeLayout =
                    categoriesDialog.findViewById<View>(R.id.relative_saving_radio) as RelativeLayout
                val billLinearLayout =
                    categoriesDialog.findViewById<View>(R.id.linear_bbps) as LinearLayout
                val creditCardLinearLayout =
                    categoriesDialog.findViewById<View>(R.id.linear_cc) as LinearLayout
                val switchCard =
                    categoriesDialog.findViewById<View>(R.id.linear_gc_gv) as LinearLayout
                val linearInternational =
                    categoriesDialog.findViewById<View>(R.id.linear_international) as LinearLayout
                val linearIccw =
                    categoriesDialog.findViewById<View>(R.id.linear_iccw) as LinearLayout
                val linearOtherServices =
                    categoriesDialog.findViewById<View>(R.id.linear_other_services) as LinearLayout
                val mloanLinearLayout =
                    categoriesDialog.findViewById<View>(R.id.linear_cl) as LinearLayout

                //Set Visibilities
                moreButton.visibility = View.GONE
                // All grouped sections looked up above are hidden, which leaves the category list
                // as the selectable content of this dialog.
                linearOtherServices.visibility = View.GONE
                billLinearLayout.visibility = View.GONE
                creditCardLinearLayout.visibility = View.GONE
                switchCard.visibility = View.GONE
                linearInternational.visibility = View.GONE
                linearIccw.visibility = View.GONE
                linearIccw.visibility = View.GONE
                mloanLinearLayout.visibility = View.GONE
                savingRelativeLayout.visibility = View.GONE

                ivCancel.setOnClickListener(
                    DialogDismissListener(
                        categoriesDialog,
                        5
                    )
                )
                tvClear.setOnClickListener(ClickActionListener(7, fragment, categoriesDialog))
                tvApply.setOnClickListener(SwitchClickListener(9, fragment, categoriesDialog))
                // A new adapter replaces fragment.transCategoryAdapter each time the dialog opens;
                // it is built from the fragment's category models and its current
                // selectedFilterIndex, with a MergedScreenCallbacks tied to the fragment as its
                // callback.
                fragment.transCategoryAdapter = CategoriesAdapter(
                    fragment.transCategoriesModels,
                    fragment.activity,
                    fragment.selectedFilterIndex,
                    R.color.textcolor,
                    MergedScreenCallbacks(
                        fragment,
                        15
                    )
                )
                // A RecyclerView shows no rows until it has a layout manager, so one is set
                // together with the adapter.
                rvCategories.layoutManager = LinearLayoutManager(fragment.activity)
                rvCategories.adapter = fragment.transCategoryAdapter
            }
        }
    }

}
