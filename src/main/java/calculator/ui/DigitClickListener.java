/*
 * Handles taps on the digit pad's digit and decimal-point keys, one listener instance per key,
 * built with its owning DigitFragment and an integer kind that picks the branch. Every branch runs
 * three steps in the same order. First it forwards the input to the fragment's InputTarget: a
 * digit string goes through CalculatorFragment.notifyButtonClick, while the dot goes straight to
 * that fragment's ExpressionListener. Then it plays click feedback through the fragment's
 * HapticAndSound and starts the bounce animation on the matching button from the fragment's view
 * binding. Input is dropped when no target is set, but feedback and animation still run.
 */
package calculator.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.haptics.HapticAndSound;
import com.calvilia.calculator.R;

public final class DigitClickListener implements View.OnClickListener {
    // Selects which digit button this listener handles.
    public final int kind;
    /**
     * The fragment's listener, HapticAndSound and binding are read from this field when a tap
     * arrives, not at construction, so a target set or replaced after this listener is built is
     * still used.
     */
    public final DigitFragment owner;

    /**
     * kind is stored as given and never checked; any value outside 0 through 9 falls to the
     * default branch and types 8.
     */
    public DigitClickListener(DigitFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        DigitFragment digitFragment = owner;

        // The kind numbers do not follow the digits: 0 is the 0 key, 1 is 9, 2 is the dot, 3
        // through 9 are digits 1 through 7, and every other value is 8. For example, kind 6 sends
        // "4" and bounces digit4Button.
        switch (kind) {

            case 0: {
                // The target is read on every tap, and when it is null the digit is not sent. It
                // is cast to CalculatorFragment, so whatever is assigned as the fragment's
                // listener must be that class or the cast throws ClassCastException.
                InputTarget inputTarget = digitFragment.listener;
                if (inputTarget != null) {
                    ((CalculatorFragment) inputTarget).notifyButtonClick("0");
                }
                // Feedback comes after the input step, so it plays whether or not a target was
                // set.
                HapticAndSound haptic1 = digitFragment.getHapticAndSound3();
                haptic1.performClickFeedback();
                View button0 = digitFragment.getBinding4().digit0Button;
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the tap arrives; a fresh Animation is loaded on each tap rather than shared
                // between buttons.
                Animation bounceAnimation = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button0.startAnimation(bounceAnimation);
                return;
            }

            case 1: {
                InputTarget inputTarget2 = digitFragment.listener;
                if (inputTarget2 != null) {
                    ((CalculatorFragment) inputTarget2).notifyButtonClick("9");
                }
                HapticAndSound haptic2 = digitFragment.getHapticAndSound3();
                haptic2.performClickFeedback();
                View button9 = digitFragment.getBinding4().digit9Button;
                Animation bounceAnimation2 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button9.startAnimation(bounceAnimation2);
                return;
            }

            case 2: {
                InputTarget inputTarget3 = digitFragment.listener;
                if (inputTarget3 != null) {
                    // The dot skips notifyButtonClick and calls onDot on the CalculatorFragment's
                    // own ExpressionListener; nothing is sent when either the target or that
                    // listener is null.
                    ExpressionListener expressionListener = ((CalculatorFragment) inputTarget3).listener;
                    if (expressionListener != null) {
                        expressionListener.onDot();
                    }
                }
                HapticAndSound haptic3 = digitFragment.getHapticAndSound3();
                haptic3.performClickFeedback();
                // The view animated in this branch is dotButton from the binding.
                View button2 = digitFragment.getBinding4().dotButton;
                Animation bounceAnimation3 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button2.startAnimation(bounceAnimation3);
                return;
            }

            case 3: {
                InputTarget inputTarget4 = digitFragment.listener;
                if (inputTarget4 != null) {
                    ((CalculatorFragment) inputTarget4).notifyButtonClick("1");
                }
                HapticAndSound haptic4 = digitFragment.getHapticAndSound3();
                haptic4.performClickFeedback();
                View button1 = digitFragment.getBinding4().digit1Button;
                Animation bounceAnimation4 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button1.startAnimation(bounceAnimation4);
                return;
            }

            case 4: {
                InputTarget inputTarget5 = digitFragment.listener;
                if (inputTarget5 != null) {
                    ((CalculatorFragment) inputTarget5).notifyButtonClick("2");
                }
                HapticAndSound haptic5 = digitFragment.getHapticAndSound3();
                haptic5.performClickFeedback();
                View button22 = digitFragment.getBinding4().digit2Button;
                Animation bounceAnimation5 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button22.startAnimation(bounceAnimation5);
                return;
            }

            case 5: {
                InputTarget inputTarget6 = digitFragment.listener;
                if (inputTarget6 != null) {
                    ((CalculatorFragment) inputTarget6).notifyButtonClick("3");
                }
                HapticAndSound haptic6 = digitFragment.getHapticAndSound3();
                haptic6.performClickFeedback();
                View button3 = digitFragment.getBinding4().digit3Button;
                Animation bounceAnimation6 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button3.startAnimation(bounceAnimation6);
                return;
            }

            case 6: {
                InputTarget inputTarget7 = digitFragment.listener;
                if (inputTarget7 != null) {
                    ((CalculatorFragment) inputTarget7).notifyButtonClick("4");
                }
                HapticAndSound haptic7 = digitFragment.getHapticAndSound3();
                haptic7.performClickFeedback();
                View button4 = digitFragment.getBinding4().digit4Button;
                Animation bounceAnimation7 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button4.startAnimation(bounceAnimation7);
                return;
            }

            case 7: {
                InputTarget inputTarget8 = digitFragment.listener;
                if (inputTarget8 != null) {
                    ((CalculatorFragment) inputTarget8).notifyButtonClick("5");
                }
                HapticAndSound haptic8 = digitFragment.getHapticAndSound3();
                haptic8.performClickFeedback();
                View button5 = digitFragment.getBinding4().digit5Button;
                Animation bounceAnimation8 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button5.startAnimation(bounceAnimation8);
                return;
            }

            // kind 8 types 6, not 8; the 8 key is the default branch below.
            case 8: {
                InputTarget inputTarget9 = digitFragment.listener;
                if (inputTarget9 != null) {
                    ((CalculatorFragment) inputTarget9).notifyButtonClick("6");
                }
                HapticAndSound haptic9 = digitFragment.getHapticAndSound3();
                haptic9.performClickFeedback();
                View button6 = digitFragment.getBinding4().digit6Button;
                Animation bounceAnimation9 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button6.startAnimation(bounceAnimation9);
                return;
            }

            case 9: {
                InputTarget inputTarget10 = digitFragment.listener;
                if (inputTarget10 != null) {
                    ((CalculatorFragment) inputTarget10).notifyButtonClick("7");
                }
                HapticAndSound haptic10 = digitFragment.getHapticAndSound3();
                haptic10.performClickFeedback();
                View button7 = digitFragment.getBinding4().digit7Button;
                Animation bounceAnimation10 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button7.startAnimation(bounceAnimation10);
                return;
            }

            // Reached for any kind other than 0 through 9, for example 10 or -1, and sends "8".
            default: {
                InputTarget inputTarget11 = digitFragment.listener;
                if (inputTarget11 != null) {
                    ((CalculatorFragment) inputTarget11).notifyButtonClick("8");
                }
                HapticAndSound haptic11 = digitFragment.getHapticAndSound3();
                haptic11.performClickFeedback();
                View button8 = digitFragment.getBinding4().digit8Button;
                Animation bounceAnimation11 = AnimationUtils.loadAnimation(digitFragment.requireContext(), R.anim.bounce);
                button8.startAnimation(bounceAnimation11);
                return;
            }
        }
    }
}
