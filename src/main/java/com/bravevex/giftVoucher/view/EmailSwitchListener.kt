package com.bravevex.giftVoucher.view

import android.widget.CompoundButton

/** E-mail switch of [fragment]: on fills the recipient e-mail with the user's saved [email], off clears it for another one. */
class EmailSwitchListener(val fragment: GiftVoucherMakeFragment, val email: String) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.binding.beneEmailId.text = if (isChecked) email else ""
        fragment.updateSubmitButton()
    }
}
