package settings

/**
 * The settings in force. MainActivity loads them from the preferences at every start, the settings screen changes them and
 * saves them when it is left. The defaults are those of a first start.
 */
object AppSettings {
    @JvmStatic var themeMode = -1
    @JvmStatic var color = "AppTheme_Blue"
    @JvmStatic var dynamicColors = false
    @JvmStatic var groupingSeparatorSymbol = ","
    @JvmStatic var oldGroupingSeparatorSymbol = ","
    @JvmStatic var decimalSeparatorSymbol = "."
    @JvmStatic var oldDecimalSeparatorSymbol = "."
    @JvmStatic var numberPrecision = 10
    @JvmStatic var swipeHistoryAndCalculator = true
    @JvmStatic var swipeDigitsAndScientificFunctions = true
    @JvmStatic var vibrationStatus = true
    @JvmStatic var soundEffectsStatus = true

    // The other names under which the first callers read these settings
    @JvmField val instance = this
    val isSwipeEnabled get() = swipeHistoryAndCalculator
    val isUserInputEnabled get() = swipeDigitsAndScientificFunctions
    @JvmStatic val groupingSymbol get() = groupingSeparatorSymbol
    @JvmStatic val decimalSymbol get() = decimalSeparatorSymbol
    @JvmStatic val groupingSeparator get() = groupingSeparatorSymbol
    @JvmStatic val decimalSeparator get() = decimalSeparatorSymbol
    @JvmStatic val numberFormat get() = numberPrecision
    fun isHapticsEnabled() = vibrationStatus
    fun isSoundEnabled() = soundEffectsStatus
}
