package com.calvilia.calculator.settings

import android.view.View
import calculator.ui.DialogClickHandler
import com.calvilia.calculator.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import settings.AppSettings

/**
 * Clicks of the settings screen, by kind: 0 the sound row, 1 the toolbar's back arrow, 2 the dynamic colours row,
 * 3 the swipe row, 4 the vibration row. A row toggles its switch.
 */
class SettingsClickListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.binding.soundEffectsSwitch.toggle()
            1 -> activity.finish()
            2 -> activity.binding.dynamicColorsSwitch.toggle()
            3 -> {
                // The dialog ticks the flags in place; OK hands them to DialogClickHandler.
                val flags = booleanArrayOf(AppSettings.swipeHistoryAndCalculator, AppSettings.swipeDigitsAndScientificFunctions)
                MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.settings_swipe_title)
                    .setMultiChoiceItems(R.array.settings_swipe_items, flags) { _, which, checked -> flags[which] = checked }
                    .setPositiveButton(android.R.string.ok, DialogClickHandler(5, flags))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            else -> activity.binding.vibrationSwitch.toggle()
        }
    }
}
