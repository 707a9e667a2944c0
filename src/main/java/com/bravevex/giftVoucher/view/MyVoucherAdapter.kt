/*
 * Shows the user's purchased vouchers as rows with brand icon, name, price, coins used, saved
 * discount and date, and passes a tapped voucher to the owning fragment. Price and coin figures
 * come from a JSON string on each voucher, which is parsed into BillerData on every bind. Each
 * branch sets the visibility of the views it uses because recycled rows would otherwise keep
 * another voucher's state. vouchers is a var and can be swapped from outside.
 */
package com.bravevex.giftVoucher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.databinding.ItemMyVouchersBinding
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.giftcard.model.BillerData
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility

class MyVoucherAdapter(
    var vouchers: List<ResponseSendMoney>,
    fragment: MyVoucherFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The fragment itself must implement VoucherSelectionCallback, and row taps are forwarded to
     * it.
     */
    val listener: VoucherSelectionCallback = fragment

    class MyVoucherViewHolder(val binding: ItemMyVouchersBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVoucherViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMyVouchersBinding.inflate(inflater, parent, false)
        return MyVoucherViewHolder(binding)
    }

    override fun getItemCount(): Int = vouchers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as MyVoucherViewHolder
        val voucher = vouchers[position]
        var binding = viewHolder.binding

        Glide.with(binding.icVoucherImg.context)
            .load(voucher.iconLink)
            .fitCenter()
            .into(binding.icVoucherImg);
        binding.tvVoucherName.text = voucher.brandName;

        if (voucher.billerRequestData != null) {
            // A new Gson parses the stored request JSON for each bound row.
            val biller = Gson().fromJson(voucher.billerRequestData, BillerData::class.java)

            // When coins are redeemed, the shown price is amount minus rewardsAmount: amount "500"
            // and rewardsAmount "100" give 400.0, which is passed on as "400.0".
            if (biller.loyaltyPointsToBeRedeemed != null) {
                binding.tvCoins.text = biller.loyaltyPointsToBeRedeemed
                binding.tvPlusSign.visibility = View.VISIBLE
                binding.tvCoins.visibility = View.VISIBLE
                val price= Utility.parseDoubleSafe(biller.amount)-Utility.parseDoubleSafe(biller.rewardsAmount)
                binding.tvVoucherPrice.text =
                    "₹" + Utility.formatAmount(price.toString());

            } else {
                binding.tvPlusSign.visibility = View.GONE
                binding.tvCoins.visibility = View.GONE
                binding.tvVoucherPrice.text =
                    "₹" + Utility.formatAmount(biller.amount);
            }
            // A true flag hides the price and plus sign and leaves only the coins. False or null
            // keeps the price visible.
            val zeroAmountAppliedCoins=biller.zeroAmountAppliedCoins

            zeroAmountAppliedCoins?.let {

            if(zeroAmountAppliedCoins){
                binding.tvVoucherPrice.visibility=View.GONE
                binding.tvPlusSign.visibility=View.GONE
                binding.tvCoins.visibility=View.VISIBLE

            }else{
                binding.tvVoucherPrice.visibility=View.VISIBLE
            }

           }?: run{
                binding.tvVoucherPrice.visibility=View.VISIBLE
            }

        } else {
            // Without request data, the row shows a zero price and no coins.
            binding.tvVoucherPrice.text = "₹0";
            binding.tvVoucherPrice.visibility = View.VISIBLE
            binding.tvPlusSign.visibility = View.GONE
            binding.tvCoins.visibility = View.GONE
        }

        // Set discount (if available)
        binding.tvVoucherDiscount.apply {
            // The let block returns the "Saved …%" text and shows the view. A null discount yields
            // null and hides it.
            val discountText = voucher.serviceProviderDiscount?.let {
                visibility = View.VISIBLE
                "Saved ${Utility.formatDecimal(Utility.parseDoubleSafe(it))}%"
            }

            if (discountText == null) {
                visibility = View.GONE
            } else {
                text = discountText
            }

        }

        // Format and set transaction date
        val dateText = voucher.transactionDate?.let {
            binding.tvVoucherDate.visibility = View.VISIBLE
            binding.tvVoucherDate.text = ConstantMethods.formatDate(voucher.transactionDate, "dd MMMM.yyyy", "")
        }

        if (dateText == null) {
            // Unlike GONE, INVISIBLE keeps the space the date occupies in the layout.
            binding.tvVoucherDate.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            listener.onVoucherSelected(voucher)
        }
    }
}
