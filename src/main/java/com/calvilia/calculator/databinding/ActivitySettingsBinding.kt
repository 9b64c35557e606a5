package com.calvilia.calculator.databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider

/** The views of the settings layout that the settings screen and its listeners use. */
class ActivitySettingsBinding(
    val root: CoordinatorLayout,
    val colorsLayout: ConstraintLayout,
    val colorsRecyclerView: RecyclerView,
    val chooseThemeButtonToggleGroup: MaterialButtonToggleGroup,
    val chooseThemeImageView: AppCompatImageView,
    val decimalSeparatorSymbolButtonToggleGroup: MaterialButtonToggleGroup,
    val dynamicColorsLayout: ConstraintLayout,
    val dynamicColorsSwitch: MaterialSwitch,
    val groupingSeparatorSymbolButtonToggleGroup: MaterialButtonToggleGroup,
    val precisionSlider: Slider,
    val precisionExampleTextView: TextView,
    val soundEffectsLayout: ConstraintLayout,
    val soundEffectsSwitch: MaterialSwitch,
    val settingsMenuLayout: ConstraintLayout,
    val toolbar: MaterialToolbar,
    val vibrationLayout: ConstraintLayout,
    val vibrationSwitch: MaterialSwitch,
)
