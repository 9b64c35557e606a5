package calc.ui;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calvilia.calculator.expression.ExpressionEditText;

import app.haptics.ExpressionActions;

import calculator.ui.CalculatorFragment;
import calculator.ui.ExpressionListener;

import state.CalculatorState;

/**
 * Handles long presses for three buttons, chosen by type. Type 0 is backspace and clears the
 * editor. Type 1 inserts brackets. Any other type inserts the last result.
 */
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
                CalculatorFragment calcFragment = this.fragment;
                Intrinsics.checkNotNullParameter(calcFragment, "this$0");
                ExpressionListener listener = calcFragment.listener;
                // With no listener the editor is left unchanged, but the feedback and animation
                // below still run.
                if (listener != null) {
                    // The keypad registers this listener only when its screen is a
                    // LandscapeCalculatorFragment, so the cast holds.
                    LandscapeCalculatorFragment calculatorFragment = (LandscapeCalculatorFragment) listener;
                    String[] symbols = ExpressionActions.symbols;
                    ExpressionEditText expressionEditText = calculatorFragment.getBinding().expressionEditText;
                    Intrinsics.checkNotNullExpressionValue(expressionEditText, "expressionEditText");
                    Editable text = expressionEditText.getText();
                    // The editor may have no Editable, in which case there is nothing to clear.
                    if (text != null) {
                        text.clear();
                    }
                }
                calcFragment.getHapticAndSound2().performLongClickFeedback();
                View view = calcFragment.getBinding3().backspaceButton;
                Intrinsics.checkNotNullExpressionValue(view, "backspaceButton");
                // The same animation resource is used for all three buttons.
                Animation animation = AnimationUtils.loadAnimation(calcFragment.requireContext(), 2130771992);
                Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(...)");
                view.startAnimation(animation);
                break;
            case 1:
                CalculatorFragment calcFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(calcFragment2, "this$0");
                ExpressionListener listener2 = calcFragment2.listener;
                if (listener2 != null) {
                    LandscapeCalculatorFragment calculatorFragment2 = (LandscapeCalculatorFragment) listener2;
                    String[] symbols2 = ExpressionActions.symbols;
                    ExpressionEditText expressionEditText2 = calculatorFragment2.getBinding().expressionEditText;
                    Intrinsics.checkNotNullExpressionValue(expressionEditText2, "expressionEditText");
                    ExpressionActions.addBrackets(expressionEditText2);
                }
                calcFragment2.getHapticAndSound2().performLongClickFeedback();
                ExpressionListener.animateView(calcFragment2.getBinding3().bracketsButton, "bracketsButton", calcFragment2, 2130771992, "loadAnimation(...)");
                break;
            default:
                CalculatorFragment calcFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(calcFragment3, "this$0");
                ExpressionListener listener3 = calcFragment3.listener;
                if (listener3 != null) {
                    LandscapeCalculatorFragment calculatorFragment3 = (LandscapeCalculatorFragment) listener3;
                    CalculatorState.INSTANCE.getClass();
                    String str = CalculatorState.lastResult;
                    // An empty last result inserts nothing. The equals button still animates.
                    if (str.length() > 0) {
                        String[] symbols3 = ExpressionActions.symbols;
                        ExpressionEditText expressionEditText3 = calculatorFragment3.getBinding().expressionEditText;
                        Intrinsics.checkNotNullExpressionValue(expressionEditText3, "expressionEditText");
                        ExpressionActions.insertText(str, expressionEditText3);
                    }
                }
                ExpressionListener.animateView(calcFragment3.getBinding3().equalsButton, "equalsButton", calcFragment3, 2130771992, "loadAnimation(...)");
                break;
        }
        // Returning true consumes the event, so the button's ordinary click does not also fire
        // after a long press.
        return true;
    }
}
