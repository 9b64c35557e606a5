/*
 * Routes taps on the calculator's operator and control keys to the CalculatorFragment's
 * ExpressionListener, one listener instance per key, with kind picking the action. Most branches
 * follow one sequence: call the matching ExpressionListener method if a listener is set, play
 * click feedback from the fragment's HapticAndSound, then start the bounce animation on the key's
 * view from the fragment's binding. The power, square root, factorial, pi and science-mode keys
 * skip the animation. The science-mode key calls no listener, only ScienceModState. The listener
 * is read on each tap, so one attached later is picked up.
 */
package calculator.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.haptics.HapticAndSound;
import com.calvilia.calculator.R;
import viewmodel.ScienceModState;
import viewmodel.UnaryFunction;

public final class KeypadClickListener implements View.OnClickListener {
    // Selects which keypad button this listener handles.
    public final int kind;
    /**
     * Supplies the listener, feedback object and binding; all three are read when a tap arrives.
     */
    public final CalculatorFragment owner;

    /**
     * kind is not validated; any value outside 0 through 12 acts as the equals key.
     */
    public KeypadClickListener(CalculatorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CalculatorFragment calculatorFragment = owner;
        // Mapping: 0 science mode, 1 backspace, 2 power, 3 divide, 4 multiply, 5 minus, 6 plus, 7
        // square root, 8 percent, 9 factorial, 10 pi, 11 brackets, 12 clear, anything else equals.
        switch (kind) {

            case 0: {
                // Calls ScienceModState's static toggle instead of the ExpressionListener, so it
                // runs even when no listener is set; only feedback follows, with no bounce.
                ScienceModState.toggleScienceMod();
                HapticAndSound haptic = calculatorFragment.getHapticAndSound2();
                haptic.performClickFeedback();
                return;
            }

            case 1: {
                ExpressionListener bracketPairListener2 = calculatorFragment.listener;
                if (bracketPairListener2 != null) {
                    // A tap deletes through onBackspace; a long press on the same key clears
                    // instead, through KeypadLongClickListener kind 0.
                    bracketPairListener2.onBackspace();
                }
                HapticAndSound haptic2 = calculatorFragment.getHapticAndSound2();
                haptic2.performClickFeedback();
                View backspaceButton = calculatorFragment.getBinding3().backspaceButton;
                // requireContext throws IllegalStateException if the fragment is detached when the
                // tap arrives; each tap loads its own Animation.
                Animation animation = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                backspaceButton.startAnimation(animation);
                return;
            }

            case 2: {
                ExpressionListener expressionListener2 = calculatorFragment.listener;
                if (expressionListener2 != null) {
                    // Operators are passed as display strings; the power key sends "^" and, unlike
                    // the arithmetic keys below, has no bounce animation.
                    expressionListener2.onOperator("^");
                }
                HapticAndSound haptic3 = calculatorFragment.getHapticAndSound2();
                haptic3.performClickFeedback();
                return;
            }

            case 3: {
                ExpressionListener expressionListener3 = calculatorFragment.listener;
                if (expressionListener3 != null) {
                    // The string is U+00F7 DIVISION SIGN, not an ASCII slash.
                    expressionListener3.onOperator("\u00f7");
                }
                HapticAndSound haptic4 = calculatorFragment.getHapticAndSound2();
                haptic4.performClickFeedback();
                View divisionButton = calculatorFragment.getBinding3().divisionButton;
                Animation animation2 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                divisionButton.startAnimation(animation2);
                return;
            }

            case 4: {
                ExpressionListener expressionListener4 = calculatorFragment.listener;
                if (expressionListener4 != null) {
                    // The string is U+00D7 MULTIPLICATION SIGN, not an asterisk.
                    expressionListener4.onOperator("\u00d7");
                }
                HapticAndSound haptic5 = calculatorFragment.getHapticAndSound2();
                haptic5.performClickFeedback();
                View multiplicationButton = calculatorFragment.getBinding3().multiplicationButton;
                Animation animation3 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                multiplicationButton.startAnimation(animation3);
                return;
            }

            case 5: {
                ExpressionListener expressionListener5 = calculatorFragment.listener;
                if (expressionListener5 != null) {
                    // Minus is sent as U+2013 EN DASH, not the ASCII hyphen-minus, so a search or
                    // comparison for "-" will not match it.
                    expressionListener5.onOperator("\u2013");
                }
                HapticAndSound haptic6 = calculatorFragment.getHapticAndSound2();
                haptic6.performClickFeedback();
                View minusButton = calculatorFragment.getBinding3().minusButton;
                Animation animation4 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                minusButton.startAnimation(animation4);
                return;
            }

            case 6: {
                ExpressionListener expressionListener6 = calculatorFragment.listener;
                if (expressionListener6 != null) {
                    expressionListener6.onOperator("+");
                }
                HapticAndSound haptic7 = calculatorFragment.getHapticAndSound2();
                haptic7.performClickFeedback();
                View plusButton = calculatorFragment.getBinding3().plusButton;
                Animation animation5 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                plusButton.startAnimation(animation5);
                return;
            }

            case 7: {
                ExpressionListener expressionListener7 = calculatorFragment.listener;
                if (expressionListener7 != null) {
                    // Square root goes through onFunction with the from value of
                    // UnaryFunction.SquareRoot, not as an operator string; no animation follows.
                    expressionListener7.onFunction(UnaryFunction.SquareRoot.from);
                }
                HapticAndSound haptic8 = calculatorFragment.getHapticAndSound2();
                haptic8.performClickFeedback();
                return;
            }

            case 8: {
                ExpressionListener expressionListener8 = calculatorFragment.listener;
                if (expressionListener8 != null) {
                    // Percent uses onPostfixOperator rather than onOperator, as does factorial
                    // below.
                    expressionListener8.onPostfixOperator("%");
                }
                HapticAndSound haptic9 = calculatorFragment.getHapticAndSound2();
                haptic9.performClickFeedback();
                View percentageButton = calculatorFragment.getBinding3().percentageButton;
                Animation animation6 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                percentageButton.startAnimation(animation6);
                return;
            }

            case 9: {
                ExpressionListener expressionListener9 = calculatorFragment.listener;
                if (expressionListener9 != null) {
                    expressionListener9.onPostfixOperator("!");
                }
                HapticAndSound haptic10 = calculatorFragment.getHapticAndSound2();
                haptic10.performClickFeedback();
                return;
            }

            case 10: {
                ExpressionListener expressionListener10 = calculatorFragment.listener;
                if (expressionListener10 != null) {
                    // U+03C0 GREEK SMALL LETTER PI is sent through onConstant; no bounce
                    // animation.
                    expressionListener10.onConstant("\u03c0");
                }
                HapticAndSound haptic11 = calculatorFragment.getHapticAndSound2();
                haptic11.performClickFeedback();
                return;
            }

            case 11: {
                ExpressionListener expressionListener11 = calculatorFragment.listener;
                if (expressionListener11 != null) {
                    // onBrackets takes no argument, so this code does not decide which bracket is
                    // inserted; a long press on this key calls onBracketsLongPress instead.
                    expressionListener11.onBrackets();
                }
                HapticAndSound haptic12 = calculatorFragment.getHapticAndSound2();
                haptic12.performClickFeedback();
                View bracketsButton = calculatorFragment.getBinding3().bracketsButton;
                Animation animation7 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                bracketsButton.startAnimation(animation7);
                return;
            }

            case 12: {
                ExpressionListener expressionListener12 = calculatorFragment.listener;
                if (expressionListener12 != null) {
                    // The same onClear is also reached by a long press on backspace.
                    expressionListener12.onClear();
                }
                HapticAndSound haptic13 = calculatorFragment.getHapticAndSound2();
                haptic13.performClickFeedback();
                View clearButton = calculatorFragment.getBinding3().clearButton;
                Animation animation8 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                clearButton.startAnimation(animation8);
                return;
            }

            // Reached for kind 13 and any other unmatched value, including negatives; a tap calls
            // onEquals, while a long press on the key calls onEqualsLongPress.
            default: {
                ExpressionListener expressionListener13 = calculatorFragment.listener;
                if (expressionListener13 != null) {
                    expressionListener13.onEquals();
                }
                HapticAndSound haptic14 = calculatorFragment.getHapticAndSound2();
                haptic14.performClickFeedback();
                View equalsButton = calculatorFragment.getBinding3().equalsButton;
                Animation animation9 = AnimationUtils.loadAnimation(calculatorFragment.requireContext(), R.anim.bounce);
                equalsButton.startAnimation(animation9);
                return;
            }
        }
    }
}
