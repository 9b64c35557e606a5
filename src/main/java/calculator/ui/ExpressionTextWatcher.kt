package calculator.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import app.fragment.ExpressionToggleHandler
import app.fragment.SmallLandFragment
import calc.ui.LandscapeCalculatorFragment
import calc.ui.ResultTextUpdater
import state.CalculatorState

/**
 * The expression box's watcher, chosen by kind (the screen: 0 portrait, 2 large landscape, 3 small portrait, 4 small
 * landscape, 5 landscape). After each change the screen's selection observer runs with the current selection flag, so
 * the result follows the text.
 */
class ExpressionTextWatcher(private val kind: Int, private val target: Fragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val selected = CalculatorState.selectionActive.value == true
        when (kind) {
            4 -> ExpressionToggleHandler(target as SmallLandFragment, 0).invoke(selected)
            5 -> ResultTextUpdater(target as LandscapeCalculatorFragment, 0).invoke(selected)
            else -> ResultObserver(target, 0).invoke(selected)
        }
    }
}
