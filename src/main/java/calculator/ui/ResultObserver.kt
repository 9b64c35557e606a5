package calculator.ui

import androidx.fragment.app.Fragment
import app.ui.largeland.CalculatorLargeLandFragment
import com.calvilia.calculator.R
import state.CalculatorState
import viewmodel.ExpressionEvaluator
import ui.main.CalculatorFragment as MainCalculatorFragment

/**
 * The two observers of the portrait, small portrait and large landscape screens, chosen by type. Type 0 gets the
 * selection flag and shows the result of the selection or of the whole text. Type 1 gets the degree flag, shows DEG or
 * RAD on the label and shows the result again with the stored selection flag.
 */
class ResultObserver(private val fragment: Fragment, private val type: Int) : (Boolean?) -> Unit {
    override fun invoke(flag: Boolean?) {
        val (label, box, resultText) = when (fragment) {
            is ExpressionInputFragment -> fragment.binding.run { Triple(clickableText, expressionEditText, resultText) }
            is CalculatorLargeLandFragment -> fragment.binding.run { Triple(actionTextView, expressionEditText, resultTextView) }
            else -> (fragment as MainCalculatorFragment).binding.run { Triple(indicatorText, expressionEditText, resultText) }
        }
        val selected = if (type == 0) flag == true else {
            label.text = fragment.getString(if (flag == true) R.string.deg else R.string.rad)
            CalculatorState.selectionActive.value == true
        }
        ExpressionEvaluator.showResult(box, resultText, selected, fragment.requireContext())
        // The small screen's equals puts this result in the box
        if (fragment is MainCalculatorFragment) fragment.result = resultText.text.toString()
    }
}
