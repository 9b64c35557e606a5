package calculator.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.fragment.SmallLandFragment
import app.ui.largeland.CalculatorLargeLandFragment
import calc.ui.LandscapeCalculatorFragment
import com.calvilia.calculator.R
import ui.main.CalculatorFragment as MainCalculatorFragment

/**
 * Sizes the text of a screen's expression box, chosen by kind (0 portrait, 2 large landscape, 3 small portrait, 4
 * small landscape, 5 landscape): after each layout the box's text goes to its hidden twin (expressionTwin, the same
 * size, auto-sizing its text), and the twin's text size comes back to the box.
 */
class GlobalLayoutListener(private val kind: Int, private val target: Fragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val box = when (kind) {
            0 -> (target as ExpressionInputFragment).binding.expressionEditText
            2 -> (target as CalculatorLargeLandFragment).binding.expressionEditText
            3 -> (target as MainCalculatorFragment).binding.expressionEditText
            4 -> (target as SmallLandFragment).binding.expressionEditText
            else -> (target as LandscapeCalculatorFragment).binding.expressionEditText
        }
        val twin = ViewCompat.requireViewById<TextView>(box.parent as View, R.id.expressionTwin)
        // Only on a change: setting the text of a twin without room asks for another layout, and so on without end
        if (twin.text.toString() != box.text.toString() || twin.textSize != box.textSize) box.copyTo(twin)
    }
}
