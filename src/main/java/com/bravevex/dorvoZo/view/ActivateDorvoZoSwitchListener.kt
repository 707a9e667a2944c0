/*
 * Keeps the fragment's label in step with a switch: when checked the label is enabled and fully
 * opaque, when unchecked it is disabled and drawn at half opacity.
 */
package com.bravevex.dorvoZo.view

import android.widget.CompoundButton

class ActivateDorvoZoSwitchListener(private val fragment: ActivateDorvoZoFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if(isChecked) {
            fragment.binding.labelText.isEnabled = true
            fragment.binding.labelText.alpha = 1f
        } else {
            fragment.binding.labelText.isEnabled = false
            fragment.binding.labelText.alpha = .5f
        }
    }
}
