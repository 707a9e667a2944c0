/*
 * Forces the vehicle number typed into the enter-vehicle fragment's input field to upper case and
 * gates firstText on its length. Each edit also resets the hint text below the field to its
 * default colour and wording.
 */
package com.bravevex.yesbankTaltazo.view

import android.text.Editable
import android.text.TextWatcher
import com.yesbank.yespaynext.R
import java.util.Locale

class VehicleNumberWatcher(
    private val vehicleFragment: YesBankTaltaZoEnterVehicle
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            val enteredValue = s.toString()
            val updatedText = enteredValue.uppercase(Locale.ROOT)
            // Force upper case and keep the cursor at the end
            if (enteredValue != updatedText) {
                // setText calls afterTextChanged again; that second pass sees text that is already
                // upper case, so the check above stops the loop, e.g. "ab1" becomes "AB1" once.
                vehicleFragment.binding.inputField.setText(updatedText)
                vehicleFragment.binding.inputField.setSelection(vehicleFragment.binding.inputField.length())
            }
            vehicleFragment.binding.secondText.setTextColor(vehicleFragment.requireContext().getColor(R.color.textBlueColor))
            vehicleFragment.binding.secondText.setText(R.string.please_enter_a_valid_7_12_characters_vehicle_number)
            // Six characters leave it disabled; seven or more enable it.
            vehicleFragment.binding.firstText.isEnabled = s.length >= 7
        }
    }
}
