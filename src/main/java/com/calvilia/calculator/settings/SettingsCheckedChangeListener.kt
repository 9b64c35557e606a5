package com.calvilia.calculator.settings

import android.widget.CompoundButton
import settings.AppSettings

/** The dynamic colours switch (kind 0): the screen is rebuilt with or without them. */
class SettingsCheckedChangeListener(private val activity: SettingsActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 0) {
            AppSettings.dynamicColors = isChecked
            activity.recreate()
        }
    }
}
