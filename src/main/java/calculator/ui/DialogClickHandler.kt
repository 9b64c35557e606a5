/*
 * Runs one of several dialog confirm actions, chosen by a type code fixed when the handler is
 * built. Codes 0 to 4 cast the target to a specific fragment class and clear the application's
 * repository. Codes 0 and 3 then also move that fragment's pager to page 1. Any other code writes
 * two swipe flags into AppSettings. The pressed button index is ignored.
 */
package calculator.ui

import android.content.DialogInterface
import com.calvilia.calculator.App
import com.calvilia.calculator.settings.AppSettings
import app.settings.PreferencesFragment
import app.ui.largeland.CalculatorLargeLandFragment
import calc.ui.LandscapeCalculatorFragment
import ui.main.CalculatorFragment as MainCalculatorFragment
import calculator.ui.ExpressionInputFragment as InputFragment

/**
 * Generic dialog click handler that dispatches to appropriate handlers based on type.
 */
class DialogClickHandler(private val type: Int, private val target: Any) : DialogInterface.OnClickListener {
    /**
     * If the target's runtime class does not match the type code, the cast throws
     * ClassCastException. For example, type 3 with an InputFragment fails.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as InputFragment
                (fragment.requireContext().applicationContext as App).repository.clear()
                // After clearing, the pager is moved to page 1 with animation.
                fragment.binding.viewPager.setCurrentItem(1, true)
            }
            1 -> ((target as PreferencesFragment).requireContext().applicationContext as App).repository.clear()
            2 -> ((target as CalculatorLargeLandFragment).requireContext().applicationContext as App).repository.clear()
            3 -> {
                val fragment = target as MainCalculatorFragment
                (fragment.requireContext().applicationContext as App).repository.clear()
                fragment.binding.viewPager.setCurrentItem(1, true)
            }
            4 -> ((target as LandscapeCalculatorFragment).requireContext().applicationContext as App).repository.clear()
            else -> {
                // Every other type code expects a BooleanArray with at least two entries: the
                // history-and-calculator swipe flag, then the digits-and-science swipe flag.
                val args = target as BooleanArray
                AppSettings.swipeHistoryAndCalculator = args[0]
                AppSettings.swipeDigitsAndScientificFunctions = args[1]
            }
        }
    }
}
