/*
 * Handles taps on the history screen in one of three ways, chosen by the constructor's action
 * code. 1 opens a category filter dialog anchored to the bottom of the screen, 0 asks the
 * fragment's lite view model to fetch mandates, and any other value captures the fragment's root
 * view as an image and shares it. All work goes through the DorvoZoHistoryFragment passed in: it
 * reads and writes the fragment's fields (pageNumber, historyListener, binding) and calls its
 * methods. The fragment must be attached when onClick runs, because requireActivity,
 * requireContext and activity!! throw otherwise.
 */
package com.bravevex.dorvoZo.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravevex.Billpayments.ElectricityBills.view.DialogDismissListener
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.ClickActionListener
import com.bravevex.History.view.CategoriesAdapter
import com.bravevex.HelpAndSupport.view.ClickDispatchListener
import java.io.ByteArrayOutputStream
import java.util.Calendar

/**
 * action is fixed per instance, so each button needs its own listener; every value other than 0
 * and 1 falls into the share branch.
 */
class HistoryActionClickListener(
    val fragment: DorvoZoHistoryFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = fragment
        when(action){
            1 ->{
                val activity = fragment
                // pageNumber goes back to 0 each time the filter dialog opens, before any category
                // is picked.
                activity.pageNumber = 0
                val mydialog = Dialog(activity.activity!!)
                // With no title bar and a transparent window background, the layout's own shape
                // shows; full width, content height and BOTTOM gravity pin the dialog to the
                // bottom edge of the screen.
                mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                mydialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                mydialog.setContentView(R.layout.transaction_details_categories)
                // Taps outside the dialog leave it open.
                mydialog.setCanceledOnTouchOutside(false)
                mydialog.window!!
                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                val wlp = mydialog.window!!.attributes
                wlp.gravity = Gravity.BOTTOM
                mydialog.window!!.attributes = wlp
                // setContentView has already inflated the content, so the lookups below find their
                // views even though they run after show().
                mydialog.show()
                val transCategories = mydialog.findViewById<RecyclerView>(R.id.trans_categories_recycler)
                val crossbtn = mydialog.findViewById<ImageView>(R.id.X_cate)
                val applyBtn = mydialog.findViewById<TextView>(R.id.apply_btn)
                val clearBtn = mydialog.findViewById<TextView>(R.id.clear_btn)
                val savingChecked = mydialog.findViewById<RelativeLayout>(R.id.relative_saving_radio)
                val clubBilling = mydialog.findViewById<LinearLayout>(R.id.linear_cl)
                val linearBBPS = mydialog.findViewById<LinearLayout>(R.id.linear_bbps)
                val linearCC = mydialog.findViewById<LinearLayout>(R.id.linear_cc)
                val linearGCGV = mydialog.findViewById<LinearLayout>(R.id.linear_gc_gv)
                val linearInternational = mydialog.findViewById<LinearLayout>(R.id.linear_international)
                val linearICCW = mydialog.findViewById<LinearLayout>(R.id.linear_iccw)
                val linearOtherServices = mydialog.findViewById<LinearLayout>(R.id.linear_other_services)
                val linearMorebtn = mydialog.findViewById<LinearLayout>(R.id.more_categories)

                // These nine views are hidden again every time the dialog opens.
                linearMorebtn.visibility = View.GONE
                linearOtherServices.visibility = View.GONE
                linearBBPS.visibility = View.GONE
                linearCC.visibility = View.GONE
                linearGCGV.visibility = View.GONE
                linearInternational.visibility = View.GONE
                linearICCW.visibility = View.GONE
                savingChecked.visibility = View.GONE
                clubBilling.visibility = View.GONE

                // Each button gets a listener that holds the dialog and an action code (5, 11 or
                // 6); the clear and apply listeners also receive the fragment.
                crossbtn.setOnClickListener(DialogDismissListener(mydialog, 5))
                clearBtn.setOnClickListener(ClickDispatchListener(
                    11,
                    activity, mydialog))
                applyBtn.setOnClickListener(ClickActionListener(
                    6,
                    activity, mydialog))

                val list = activity.getTransCategories()
                // The adapter is built from the fragment's category list and starts from
                // selectedFilterIndex; it reports each pick back through
                // onCategorySelected(position, mode), and it is kept in historyListener as well as
                // set on the RecyclerView.
                activity.historyListener = CategoriesAdapter(
                    list,
                    activity.activity,
                    activity.selectedFilterIndex,
                    R.color.textcolor,
                    CategoriesAdapter.CategoryListener { position, mode -> activity.onCategorySelected(position, mode) }
                )

                transCategories.layoutManager = LinearLayoutManager(activity.activity)
                transCategories.adapter = activity.historyListener

            }
            0 ->{
                // Passes the fragment's context to fetchMandates; requireContext throws if the
                // fragment is no longer attached.
                fragment.liteViewModel.value.fetchMandates(fragment.requireContext())
            }

            else ->{
                val activity = fragment
                // The permission check applies only below API 33; from 33 on, the share branch
                // runs directly without WRITE_EXTERNAL_STORAGE.
                if (ContextCompat.checkSelfPermission(
                        activity.requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED &&
                    Build.VERSION.SDK_INT < 33
                ) {
                    if (ContextCompat.checkSelfPermission(
                            activity.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // If the system says a rationale should be shown, the app's details page
                        // in Settings opens instead of a prompt; otherwise the runtime prompt
                        // appears with request code 1. Either way this click ends without sharing,
                        // so the user must tap again after granting.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                activity.requireActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", activity.requireActivity().packageName, null)
                            intent.data = uri
                            activity.startActivity(intent)
                        } else {
                            ActivityCompat.requestPermissions(
                                activity.requireActivity(), arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 1
                            )
                        }
                    }
                } else {
                    // The back button and action buttons are hidden while the view is drawn so
                    // they stay out of the image; the action buttons return right after drawing,
                    // and the back button returns after sharing or on failure.
                    activity.binding.backButton.visibility = View.GONE
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "image/jpeg"
                    val bytes = ByteArrayOutputStream()
                    activity.setActionButtonsVisibility(View.GONE)
                    // The bitmap takes the root view's current size, so the root must already be
                    // laid out; a zero width or height makes createBitmap throw.
                    val bm = Bitmap.createBitmap(
                        activity.binding.root.width, activity.binding.root
                            .height, Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bm)
                    activity.binding.root.background.draw(canvas)
                    activity.binding.root.draw(canvas)
                    activity.setActionButtonsVisibility(View.VISIBLE)
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
                    // insertImage saves the bitmap to the shared image store, titled with the
                    // current time followed by Share, and returns a content URI string, or null if
                    // the insert fails; on null the back button is restored and nothing is shared.
                    val path = MediaStore.Images.Media.insertImage(
                        activity.requireActivity().getContentResolver(),
                        bm,
                        Calendar.getInstance().time.toString() + "Share",
                        null
                    ) ?: run {
                        activity.binding.backButton.visibility = View.VISIBLE
                        return
                    }
                    val screenshotUri = Uri.parse(path)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri)
                    // The chooser lets the user pick the receiving app, with the saved image
                    // passed as EXTRA_STREAM.
                    activity.startActivity(Intent.createChooser(shareIntent, "Select"))
                    activity.binding.backButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
