package com.calvilia.calculator.settings

import com.google.android.material.slider.Slider
import settings.AppSettings

/** The precision slider: sets the number of decimals and shows them in the example. */
class PrecisionSliderChangeListener(private val activity: SettingsActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        AppSettings.numberPrecision = value.toInt()
        activity.showPrecisionExample()
    }
}
