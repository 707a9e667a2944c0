/*
 * Shows a list of VehicleDetails as cards that act either as single-choice radio rows or as plain
 * status rows, and reports taps through VehicleSelectListener. onCreateViewHolder inflates each
 * card and wires a RadioOptionBinding by hand. VehicleViewHolder fixes which status view is
 * visible from the selectable flag at creation time. onBindViewHolder fills the title, caption and
 * status texts, choosing the labels and text source by mode, and keeps one selectedPosition shared
 * by all rows. A tap stores the position, rebinds every row so that only one radio is checked,
 * then calls the listener.
 */
package com.bravevex.yesbankTaltazo.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.utils.CustomTextView
import com.bravevex.yesbankTaltazo.model.VehicleDetails
import app.databinding.RadioOptionBinding
import java.util.Locale

/**
 * vehicles, selectable and mode are plain vars, so reassigning them does not refresh the list.
 * selectable is read both when a holder is created and on every bind.
 */
class VehicleDetailsAdapter(
    var vehicles: List<VehicleDetails>,
    var selectable: Boolean,
    val listener: VehicleSelectListener,
    var mode: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called on every tap, and also during binding when a selectable list holds exactly one
     * vehicle.
     */
    interface VehicleSelectListener {
        fun onVehicleSelected(vehicle: VehicleDetails)
    }

    /**
     * Index of the checked row, shared by all holders; -1 means no row is checked.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return vehicles.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The root of this layout must be a MaterialCardView for the cast below.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vehicle_details, parent, false)
        // Every child view is required; the first one missing is reported by its ID
        var missingId = R.id.img
        val iconImage: ImageView? = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
        if (iconImage != null) {
            missingId = R.id.rb
            val selectorView: RadioButton? =
                ViewBindings.findChildViewById<RadioButton>(view, R.id.rb)
            if (selectorView != null) {
                missingId = R.id.rlRbStatus
                // rlRbStatus is only checked for presence and is not stored in the binding.
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlRbStatus) != null) {
                    missingId = R.id.tvLabelVehicleNoEngineNo
                    val titleText: CustomTextView? =
                        ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvLabelVehicleNoEngineNo)
                    if (titleText != null) {
                        missingId = R.id.tvStatus1
                        val subtitleText: CustomTextView? =
                            ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvStatus1)
                        if (subtitleText != null) {
                            missingId = R.id.tvStatus2
                            val amountText: CustomTextView? =
                                ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvStatus2)
                            if (amountText != null) {
                                missingId = R.id.tvVehicleNoEngineNo
                                val caption: CustomTextView? =
                                    ViewBindings.findChildViewById<CustomTextView>(view, R.id.tvVehicleNoEngineNo)
                                if (caption != null) {
                                    // Reached only when all seven lookups succeed; if the layout
                                    // root is another view type, the root cast throws
                                    // ClassCastException.
                                    val binding = RadioOptionBinding(
                                        view as MaterialCardView,
                                        iconImage,
                                        selectorView,
                                        titleText,
                                        subtitleText,
                                        amountText,
                                        caption
                                    )
                                    return VehicleViewHolder(binding, selectable)
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the last lookup attempted, which is the one that failed. For example, if
        // img and rb resolve but rlRbStatus does not, the message names rlRbStatus.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView")
        position: Int
    ) {
        val binding = (holder as VehicleViewHolder).binding
        val vehicle = vehicles[position]

        if (selectable) {
            // Only one vehicle hai to direct select kar lo
            if (vehicles.size == 1) {
                // This runs on every bind of the only row, so the listener can fire more than once
                // for the same vehicle, for example after each notifyDataSetChanged from a tap.
                selectedPosition = position
                listener.onVehicleSelected(vehicle)
            }
            // The check is recomputed from selectedPosition on each bind, so a recycled holder
            // does not keep its previous row's check.
            binding.selectorView.isChecked = selectedPosition == position
        }
        // In this mode the title is always the vehicle-number label, the caption shows vrn, and
        // only subtitleText gets a status.
        if (mode == "YB_TALTAZO_SELECT_M2P_VEHICLE") {
            binding.titleText.text =
                holder.itemView.context.getString(R.string.vehicle_number)

            val tvStatus = binding.subtitleText
            // The checks run in order and the first match wins. A null status fails every check,
            // so it falls through to the generic text.
            if (vehicle.currentStatus.equals("NO_EXCEPTION", true)) {
                tvStatus.text = tvStatus.context.getText(R.string.active)
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.greentext
                    )
                )
            } else if ((vehicle.currentStatus
                    .equals("LOW_BALANCE", true)) || (vehicle.currentStatus
                    .equals("LOW_BALENCE", true))
            ) {
                // Both spellings, LOW_BALANCE and LOW_BALENCE, map to the low-balance label here.
                tvStatus.text = tvStatus.context.getText(R.string.lowBalance)
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.redColor
                    )
                )
            } else if (vehicle.currentStatus?.contains("BLACKLISTED", true) == true) {
                // contains matches the word anywhere in the status. Because this test comes before
                // CLOSED and REPLACED, a status holding both words shows Blacklisted.
                tvStatus.text = "Blacklisted"
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.textBlueColor
                    )
                )

            } else if (vehicle.currentStatus?.contains("CLOSED", true) == true) {
                tvStatus.text = tvStatus.context.getText(R.string.closed)
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.textBlueColor
                    )
                )

            } else if (vehicle.currentStatus?.contains("REPLACED", true) == true) {
                tvStatus.text ="Replaced"
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.textBlueColor
                    )
                )

            } else if (vehicle.currentStatus?.equals("HOTLISTED", true) == true) {
                tvStatus.text = "Hotlisted"
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.orange
                    )
                )

            } else if (vehicle.currentStatus.equals("ISSUANCE_IN_PROCESS", true)) {
                tvStatus.text = "Issuance in process"
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.textBlueColor
                    )
                )

            } else {
                // Generic fallback: underscores become spaces, the first character is upper-cased
                // and the rest lower-cased in the default locale. For example, SOME_STATE becomes
                // "Some state", a null status becomes "Null", and an empty status stays empty.
                tvStatus.text =
                    vehicle.currentStatus.toString().replace("_", " ").take(1)
                        .uppercase(Locale.getDefault()) + vehicle.currentStatus.toString()
                        .replace("_", " ")
                        .drop(1).lowercase(Locale.getDefault())
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.textcolor
                    )
                )
            }

            binding.caption.text = vehicle.vrn

        } else {
            // The caption falls back to chasisNo when vehicleNo is null, and the title label
            // follows the same test, so the two stay consistent.
            binding.caption.text = vehicle.vehicleNo ?: vehicle.chasisNo
            binding.titleText.text = if (vehicle.vehicleNo == null)
                holder.itemView.context.getString(R.string.chassis_engine_number)
            else
                holder.itemView.context.getString(R.string.vehicle_number)


            // subtitleText, visible only in selectable holders, gets a shorter mapping. Only
            // LOW_BALANCE is matched, so LOW_BALENCE and the blacklisted, closed, replaced and
            // issuance states take the generic text.
            val tvStatus = binding.subtitleText
            if (vehicle.currentStatus.equals("NO_EXCEPTION", true)) {
                tvStatus.text = tvStatus.context.getText(R.string.active)
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.greentext
                    )
                )
            } else if (vehicle.currentStatus.equals("LOW_BALANCE", true)) {
                tvStatus.text = tvStatus.context.getText(R.string.lowBalance)
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.redColor
                    )
                )
            } else if (vehicle.currentStatus.equals("HOTLISTED", true)) {
                tvStatus.text = "Hotlisted"
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.orange
                    )
                )
            } else {
                // Unlike take and drop, substring(0, 1) requires at least one character, so an
                // empty status throws StringIndexOutOfBoundsException.
                tvStatus.text =
                    vehicle.currentStatus.toString().replace("_", " ").substring(0, 1)
                        .uppercase(Locale.getDefault()) + vehicle.currentStatus.toString()
                        .replace("_", " ")
                        .substring(1).lowercase(Locale.getDefault())
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        tvStatus.context,
                        R.color.textcolor
                    )
                )
            }


            // amountText, visible only in non-selectable holders, gets the same order and colours
            // as the mode branch, with the two low-balance spellings tested separately.
            val tvAmount = binding.amountText
            if (vehicle.currentStatus.equals("NO_EXCEPTION", true)) {
                tvAmount.text = tvAmount.context.getText(R.string.active)
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        tvAmount.context,
                        R.color.greentext
                    )
                )
            } else if (vehicle.currentStatus.equals("LOW_BALANCE", true)) {
                tvAmount.text = tvAmount.context.getText(R.string.lowBalance)
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        tvAmount.context,
                        R.color.redColor
                    )
                )
            } else if (vehicle.currentStatus.equals("LOW_BALENCE", true)) {
                tvAmount.text = tvAmount.context.getText(R.string.lowBalance)
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        tvAmount.context,
                        R.color.redColor
                    )
                )
            } else if (vehicle.currentStatus?.contains("BLACKLISTED", true) == true) {
                tvAmount.text = "Blacklisted"
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        tvAmount.context,
                        R.color.textBlueColor
                    )
                )
            } else if (vehicle.currentStatus?.contains("CLOSED", true) == true) {
                tvAmount.text = tvAmount.context.getText(R.string.closed)
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        tvAmount.context,
                        R.color.textBlueColor
                    )
                )
            } else if (vehicle.currentStatus?.contains("REPLACED", true) == true) {
                tvAmount.text = "Replaced"
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        tvAmount.context,
                        R.color.textBlueColor
                    )
                )
            } else if (vehicle.currentStatus?.equals("HOTLISTED", true) == true) {
                tvAmount.text = "Hotlisted"
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        tvAmount.context,
                        R.color.orange
                    )
                )
            } else if (vehicle.currentStatus.equals("ISSUANCE_IN_PROCESS", true)) {
                tvAmount.text = "Issuance in process"
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        tvAmount.context,
                        R.color.textBlueColor
                    )
                )
            } else {
                // Same formatting and the same non-empty requirement as the subtitle fallback; for
                // example, AWAITING_TAG becomes "Awaiting tag".
                tvAmount.text =
                    vehicle.currentStatus.toString().replace("_", " ").substring(0, 1)
                        .uppercase(Locale.getDefault()) + vehicle.currentStatus.toString()
                        .replace("_", " ")
                        .substring(1).lowercase(Locale.getDefault())
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        tvAmount.context,
                        R.color.textcolor
                    )
                )
            }
        }
        // The click handler keeps the position from bind time; the SuppressLint annotation
        // silences the lint check about holding it.
        holder.itemView.setOnClickListener { view: View? ->
            selectedPosition = position
            // The rebind clears the old radio and checks the new one, because isChecked is set
            // only in onBindViewHolder.
            notifyDataSetChanged()
            listener.onVehicleSelected(vehicle)
        }
    }

    /**
     * selectable is a constructor argument, not a property, so visibility is fixed when the holder
     * is created. A later change to the adapter's flag only affects holders created after it.
     */
    class VehicleViewHolder(val binding: RadioOptionBinding, selectable: Boolean) :
        RecyclerView.ViewHolder(binding.cardView) {
        init {
            if (selectable) {
                binding.selectorView.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
                binding.amountText.visibility = View.GONE
                // The radio does not take clicks, so taps fall through to the card's click
                // listener, which owns selection.
                binding.selectorView.isClickable = false
                binding.iconImage.visibility = View.VISIBLE
            } else {
                // Non-selectable rows show only amountText for status, which is why the non-mode
                // bind also fills amountText.
                binding.selectorView.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
                binding.amountText.visibility = View.VISIBLE
                binding.iconImage.visibility = View.GONE
            }
        }
    }
}
