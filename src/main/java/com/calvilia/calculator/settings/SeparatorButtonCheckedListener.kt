package com.calvilia.calculator.settings

import com.google.android.material.button.MaterialButtonToggleGroup
import settings.AppSettings

/** The separator buttons, kind 0 grouping and 1 decimal: sets the checked button's symbol and shows it in the example. */
class SeparatorButtonCheckedListener(
    private val symbolsById: Map<Int, String>,
    private val activity: SettingsActivity,
    private val kind: Int,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        val symbol = symbolsById[checkedId]
        if (!isChecked || symbol == null) {
            return
        }
        if (kind == 0) {
            AppSettings.groupingSeparatorSymbol = symbol
        } else {
            AppSettings.decimalSeparatorSymbol = symbol
        }
        activity.showPrecisionExample()
    }
}
