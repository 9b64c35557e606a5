/*
 * Maps the checked theme button to a night mode and shows the matching picture. It then stores the
 * mode in memory and in the preferences, and applies it to the whole app.
 */
package com.calvilia.calculator.settings

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import com.calvilia.calculator.R
import com.google.android.material.button.MaterialButtonToggleGroup
import settings.AppSettings
import settings.Preferences

/** The system/light/dark buttons: sets and saves the night mode and shows its picture. */
class ThemeButtonCheckedListener(private val activity: SettingsActivity) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // A toggle group also reports the button that lost its check, so only the newly checked
        // button acts.
        if (!isChecked) {
            return
        }
        val mode = when (checkedId) {
            R.id.chooseThemeLightButton -> AppCompatDelegate.MODE_NIGHT_NO
            R.id.chooseThemeDarkButton -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // The system's own night flag matters only under follow-system, where it picks the
        // picture.
        val systemNight = Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        // For example, follow-system on a dark system counts as night, so the dark picture is
        // shown.
        val night = mode == AppCompatDelegate.MODE_NIGHT_YES || mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && systemNight
        activity.binding.chooseThemeImageView.setImageResource(if (night) R.drawable.theme_dark else R.drawable.theme_light)
        AppSettings.themeMode = mode
        Preferences(activity).prefs.edit().putInt("marktka.calculatorYou.THEME", mode).apply()
        // Applied last, after saving, because applying a new default night mode can recreate the
        // activities.
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
