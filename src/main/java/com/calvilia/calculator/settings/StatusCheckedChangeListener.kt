/*
 * Copies a switch's new state into the vibration or the sound setting, chosen by the kind given at
 * construction.
 */
package com.calvilia.calculator.settings

import android.widget.CompoundButton
import settings.AppSettings

/** The vibration (kind 0) and sound (kind 1) switches. */
class StatusCheckedChangeListener(private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Any kind other than 0 writes the sound setting.
        if (kind == 0) {
            AppSettings.vibrationStatus = isChecked
        } else {
            AppSettings.soundEffectsStatus = isChecked
        }
    }
}
