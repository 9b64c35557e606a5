package calculator.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.largeland.CalculatorLargeLandFragment
import calc.ui.LandscapeCalculatorFragment
import viewmodel.ScienceModState
import ui.main.CalculatorFragment as MainCalculatorFragment

/**
 * A tap on the DEG/RAD label of a screen, chosen by kind (0 portrait, 2 large landscape, 3 small portrait, 4
 * landscape): switches between degrees and radians, then plays the screen's click feedback.
 */
class ClickDispatcher(private val kind: Int, private val target: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        ScienceModState.toggleLive()
        when (kind) {
            0 -> (target as ExpressionInputFragment).hapticAndSound
            2 -> (target as CalculatorLargeLandFragment).hapticAndSound
            3 -> (target as MainCalculatorFragment).hapticAndSound
            else -> (target as LandscapeCalculatorFragment).hapticAndSound
        }.performClickFeedback()
    }
}
