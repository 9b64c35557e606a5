package calculator.ui

import com.calvilia.calculator.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Gives each tab of a screen (kind: the screen; the icons are the same on every screen) the icon of its page: the
 * converter (0), the calculator (1) and history (2).
 */
class ItemIconBinder(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setIcon(
            when (position) {
                0 -> R.drawable.tab_converter
                1 -> R.drawable.tab_calculator
                else -> R.drawable.tab_history
            }
        )
    }
}
