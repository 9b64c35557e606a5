package calculator.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.units.ConversionHelper
import com.calvilia.calculator.R
import ui.main.CalculatorFragment as MainCalculatorFragment

/**
 * The page callback of a screen's pager, chosen by kind (0 portrait, 1 small portrait, 2 large landscape, 4 small
 * landscape, 5 landscape): keeps the page in ConversionHelper.currentPage. On the screens whose pager holds history
 * (0, 1) the toolbar gets the menu of the page: the history page's menu clears history.
 */
class ThemeSwitchListener(private val kind: Int, private val target: Fragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        ConversionHelper.currentPage = position
        val toolbar = when (kind) {
            0 -> (target as ExpressionInputFragment).binding.toolbar
            1 -> (target as MainCalculatorFragment).binding.toolbar
            else -> return
        }
        // Cleared first so inflating does not add to the items
        toolbar.menu.clear()
        toolbar.inflateMenu(if (position == 2) R.menu.m_main_science else R.menu.m_main)
    }
}
