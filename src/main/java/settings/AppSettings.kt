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
}
