package settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings. Every key is named "marktka.calculatorYou.*".
 */
class Preferences(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The style name of the chosen colour theme. */
    fun getThemeStyleName(): String = prefs.getString("marktka.calculatorYou.COLOR", "AppTheme_Blue") ?: "AppTheme_Blue"

    val sharedPreferences get() = prefs

    fun getThemeName() = getThemeStyleName()
}
