/*
 * Handles long presses on the backspace, brackets and equals keys of a CalculatorFragment, with
 * kind choosing the key. Each branch calls the fragment's ExpressionListener if one is set. It
 * then plays the long-click variant of the feedback, bounces the key, and returns true.
 */
package calculator.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.haptics.HapticAndSound;
import com.calvilia.calculator.R;

public final class KeypadLongClickListener implements View.OnLongClickListener {
    // Selects which keypad button this listener handles.
    public final int kind;

    /**
     * The listener, feedback object and binding are read from this fragment at press time.
     */
    public final CalculatorFragment owner;

    public KeypadLongClickListener(CalculatorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {

        CalculatorFragment calculatorFragment = owner;

        // kind 0 is backspace, 1 is brackets, and any other value is equals.
        switch (kind) {

            case 0: {
                ExpressionListener expressionListener = calculatorFragment.listener;
                if (expressionListener != null) {
                    // A long press on backspace clears the whole expression through onClear, the
                    // same call the clear key makes on a tap.
                    expressionListener.onClear();
                }
                HapticAndSound haptic = calculatorFragment.getHapticAndSound2();
                haptic.performLongClickFeedback();
                View backspaceButton = calculatorFragment.getBinding3().backspaceButton;
                Animation animation = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                backspaceButton.startAnimation(animation);
                // Returning true tells Android the long press was consumed, so the click that
                // would follow on release is not also delivered and the key does not both clear
                // and delete.
                return true;
            }

            case 1: {
                ExpressionListener expressionListener2 = calculatorFragment.listener;
                if (expressionListener2 != null) {
                    expressionListener2.onBracketsLongPress();
                }
                HapticAndSound haptic2 = calculatorFragment.getHapticAndSound2();
                haptic2.performLongClickFeedback();
                View bracketsButton = calculatorFragment.getBinding3().bracketsButton;
                Animation animation2 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                bracketsButton.startAnimation(animation2);
                return true;
            }

            // Any kind other than 0 or 1 lands here.
            default: {
                ExpressionListener expressionListener3 = calculatorFragment.listener;
                if (expressionListener3 != null) {
                    expressionListener3.onEqualsLongPress();
                }
                HapticAndSound haptic3 = calculatorFragment.getHapticAndSound2();
                haptic3.performLongClickFeedback();
                View equalsButton = calculatorFragment.getBinding3().equalsButton;
                Animation animation3 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                equalsButton.startAnimation(animation3);
                return true;
            }
        }
    }
}
