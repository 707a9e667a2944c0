/*
 * Binds ReferralsModel entries to item_referral_list rows, with the screen's status string
 * controlling which extras each row shows. onCreateViewHolder checks the required views and builds
 * ReferralItemBinding. onBindViewHolder then fills names, the initial badge, the sent date and
 * coins. Both referrals and status are mutable, and the row content depends on their values when a
 * row is bound. Each resend button gets a SwitchClickListener built from the referral and this
 * adapter.
 */
package com.bravevex.referral.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.SwitchClickListener
import com.bravevex.referral.model.ReferralsModel
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.Utility
import app.databinding.ReferralItemBinding
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.Random

class ReferralListAdapter(
        referrals: ArrayList<ReferralsModel>?,
        val host: ExpiredFragment?,
        var status: String?
) : RecyclerView.Adapter<ReferralListAdapter.ReferralViewHolder>() {

    /**
     * Can be replaced after construction. If it is null, getItemCount throws.
     */
    var referrals: List<ReferralsModel>? = referrals

    class ReferralViewHolder(val binding: ReferralItemBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Required because the date handling uses java.time, which needs API 26 or higher.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
            holder: ReferralListAdapter.ReferralViewHolder,
            position: Int,
    ) {
        val binding = holder.binding
        val referral = referrals?.get(position)
       /**
        * When there is no referee name, the name row is hidden and the mobile number takes the
        * primary style (14sp, bold, textcolor). Otherwise the number drops to 12sp normal blue
        * under the name.
        */
       if(referral?.refereeName.isNullOrEmpty()){
           binding.referryName.visibility=View.GONE
           binding.mobileNumber.setTextSize(14f)
           binding.mobileNumber.setTextColor(binding.mobileNumber.context.getColor(R.color.textcolor))
           binding.mobileNumber.setTypeface(null,Typeface.BOLD)

       } else {
           binding.referryName.visibility=View.VISIBLE
           binding.referryName.text = referral!!.refereeName
           binding.mobileNumber.setTextSize(12f)
           binding.mobileNumber.setTextColor(binding.mobileNumber.context.getColor(R.color.textBlueColor))
           binding.mobileNumber.setTypeface(null,Typeface.NORMAL)
       }
            binding.mobileNumber.text = referral!!.refereeMobileNumber

            /**
             * The view's width at bind time sets the oval size, and it reads 0 before the view has
             * been laid out.
             */
            val size = binding.initialLetter.width
            val shape =
                GradientDrawable().apply { setShape(GradientDrawable.OVAL); setSize(size, size) }

            /**
             * A new random opaque colour is picked on every bind, so a rebound row changes colour.
             */
            val random = Random()
            shape.setColor(
                Color.argb(
                    255,
                    random.nextInt(256),
                    random.nextInt(256),
                    random.nextInt(256)
                )
            )

        /**
         * The badge letter comes from the name if it is present, otherwise from the mobile number.
         * The name "abc" gives "A".
         */
        val empName =
            if (!referral.refereeName.isNullOrEmpty()) referral.refereeName else referral.refereeMobileNumber

        binding.initialLetter.text = empName?.substring(0, 1)?.uppercase(Locale.ROOT)

            binding.initialLetter.background = shape

        val createdDate = referral.createdDate

        /**
         * Expects an ISO-8601 zoned timestamp. Any other input throws DateTimeParseException.
         */
        val time = ZonedDateTime.parse(createdDate)
        /**
         * The pattern is day, short month, a right single quote, two-digit year, "at", then
         * 12-hour time. The am/pm marker is upper-cased afterwards because some locales render it
         * in lowercase.
         */
        val formatter = DateTimeFormatter.ofPattern("d MMM\u2019yy 'at' h:mm a")
        binding.referralDate.text = "Sent on ${time.format(formatter)}".replace("am","AM").replace("pm","PM")



        if(!referral.referrerYesPayCoins.isNullOrEmpty()){
            binding.referralCoin.text =Utility.formatAmount(referral.referrerYesPayCoins)
        }

        /**
         * Each status only sets views to visible or gone as listed here. Invited reveals the date,
         * Completed shows the coin layout only when coins are present, and any other status
         * reveals resend.
         */
        if (status=="Invited"){
            binding.referralDate.visibility=View.VISIBLE
        }
        else if (status=="Completed"){
            if(!referral.referrerYesPayCoins.isNullOrEmpty()){
                binding.coinLayout.visibility=View.VISIBLE
            } else {
                binding.coinLayout.visibility=View.GONE
            }
        }
        else{
            binding.resend.visibility=View.VISIBLE
        }

        /**
         * The listener receives code 6, the bound referral and this adapter.
         */
        binding.resend.setOnClickListener(SwitchClickListener(6,referral,this))
    }


    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
    ): ReferralViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_referral_list, parent, false)

        // Looks up a view the item layout must contain and fails with its resource name when it is absent.
        fun <T : View> requiredChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val coinLayout = requiredChild<LinearLayout>(R.id.coinLayout)
        requiredChild<RelativeLayout>(R.id.failed_linked_bank_layout)
        val initialLetter = requiredChild<CustomTextView>(R.id.initialLetter)
        val mobileNumber = requiredChild<CustomTextView>(R.id.mobileNumber)
        // The item layout's root must be a RelativeLayout, or this cast throws.
        val root = view as RelativeLayout
        val referralCoin = requiredChild<CustomTextView>(R.id.referralCoin)
        val referralDate = requiredChild<CustomTextView>(R.id.referralDate)
        val referryName = requiredChild<CustomTextView>(R.id.referryName)
        val resend = requiredChild<CustomTextView>(R.id.resend)

        return ReferralViewHolder(
            ReferralItemBinding(
                root,
                coinLayout,
                initialLetter,
                mobileNumber,
                referralCoin,
                referralDate,
                referryName,
                resend
            )
        )
    }

    /**
     * The row count equals the current list size.
     */
    override fun getItemCount() = referrals!!.size

}
