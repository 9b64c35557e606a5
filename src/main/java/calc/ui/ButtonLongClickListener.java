/*
 * Handles long presses on three keypad buttons of a CalculatorFragment, chosen by type. Type 0
 * clears the expression editor and bounces the backspace button. Type 1 inserts brackets through
 * ExpressionActions.addBrackets and bounces the brackets button. Any other type inserts
 * CalculatorState.lastResult and bounces the equals button. Each case reaches the editor through
 * fragment.listener and skips the edit when that is null, but the button animation still runs.
 */
package calc.ui;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calvilia.calculator.R;
import com.calvilia.calculator.expression.ExpressionEditText;

import app.haptics.ExpressionActions;

import calculator.ui.CalculatorFragment;
import calculator.ui.ExpressionListener;

import state.CalculatorState;

public final class ButtonLongClickListener implements View.OnLongClickListener {
    // Selects which button's long press this instance handles.
    public final int type;
    public final CalculatorFragment fragment;

    public ButtonLongClickListener(CalculatorFragment calcFragment, int type) {
        this.type = type;
        this.fragment = calcFragment;
    }

    @Override
    public final boolean onLongClick(View it) {
        switch (this.type) {
            case 0:
                // With no listener attached, the text is left untouched, but feedback and the
                // bounce below still play.
                ExpressionListener listener = fragment.listener;
                if (listener != null) {
                    // The keypad registers this listener only when its screen is a
                    // LandscapeCalculatorFragment, so the cast holds.
                    LandscapeCalculatorFragment calculatorFragment = (LandscapeCalculatorFragment) listener;
                    String[] symbols = ExpressionActions.symbols;
                    ExpressionEditText expressionEditText = calculatorFragment.getBinding().expressionEditText;
                    Editable text = expressionEditText.getText();
                    if (text != null) {
                        // Editable.clear empties the text in place rather than replacing the
                        // editor's Editable. A null text is skipped.
                        text.clear();
                    }
                }
                // Feedback comes after the edit, so it plays even when the listener or text was
                // null.
                fragment.getHapticAndSound2().performLongClickFeedback();
                View view = fragment.getBinding3().backspaceButton;
                // A fresh Animation is loaded from R.anim.bounce on every long press, not cached.
                Animation animation = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.bounce);
                view.startAnimation(animation);
                break;
            case 1:
                ExpressionListener listener2 = fragment.listener;
                if (listener2 != null) {
                    LandscapeCalculatorFragment calculatorFragment2 = (LandscapeCalculatorFragment) listener2;
                    String[] symbols2 = ExpressionActions.symbols;
                    ExpressionEditText expressionEditText2 = calculatorFragment2.getBinding().expressionEditText;
                    ExpressionActions.addBrackets(expressionEditText2);
                }
                fragment.getHapticAndSound2().performLongClickFeedback();
                ExpressionListener.animateView(fragment.getBinding3().bracketsButton, fragment, R.anim.bounce);
                break;
            default:
                ExpressionListener listener3 = fragment.listener;
                if (listener3 != null) {
                    LandscapeCalculatorFragment calculatorFragment3 = (LandscapeCalculatorFragment) listener3;
                    CalculatorState.INSTANCE.getClass();
                    String str = CalculatorState.lastResult;
                    // length() is called directly, so lastResult must be non-null here. An empty
                    // lastResult inserts nothing.
                    if (str.length() > 0) {
                        String[] symbols3 = ExpressionActions.symbols;
                        ExpressionEditText expressionEditText3 = calculatorFragment3.getBinding().expressionEditText;
                        ExpressionActions.insertText(str, expressionEditText3);
                    }
                }
                // Unlike the other two cases, this one plays no long-click haptic or sound
                // feedback before animating.
                ExpressionListener.animateView(fragment.getBinding3().equalsButton, fragment, R.anim.bounce);
                break;
        }
        // Returning true tells Android the long click was consumed, for every type.
        return true;
    }
}
