package com.calvilia.calculator.settings

import com.google.android.material.slider.Slider

/** Touches of the precision slider need nothing: each value change is applied as it comes. */
class PrecisionSliderTouchListener : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) = Unit

    override fun onStopTrackingTouch(slider: Slider) = Unit
}
