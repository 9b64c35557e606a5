package calc.ui;

import H1.g_2;
import H1.i;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calvilia.calculator.expression.ExpressionEditText;

import app.haptics.ExpressionActions;

import state.CalculatorState;

/**
 * Handles long presses for three buttons, chosen by type. Type 0 is backspace and clears the
 * editor. Type 1 inserts brackets. Any other type inserts the last result.
 */
public final class ButtonLongClickListener implements View.OnLongClickListener {
    // Selects which button's long press this instance handles.
    public final int type;
    public final CalcFragment fragment;

    public ButtonLongClickListener(CalcFragment calcFragment, int type) {
        this.type = type;
        this.fragment = calcFragment;
    }

    @Override
    public final boolean onLongClick(View it) {
        switch (this.type) {
            case 0:
                CalcFragment calcFragment = this.fragment;
                i[] properties = CalcFragment.delegatedProperties;
                g_2.e(calcFragment, "this$0");
                ButtonListener listener = calcFragment.listener;
                // With no listener the editor is left unchanged, but the feedback and animation
                // below still run.
                if (listener != null) {
                    // Assumes the listener is a CalculatorFragment. Any other ButtonListener
                    // implementation throws ClassCastException here.
                    CalculatorFragment calculatorFragment = (CalculatorFragment) listener;
                    String[] symbols = ExpressionActions.symbols;
                    ExpressionEditText expressionEditText = calculatorFragment.getBinding().expressionEditText;
                    g_2.d(expressionEditText, "expressionEditText");
                    Editable text = expressionEditText.getText();
                    // The editor may have no Editable, in which case there is nothing to clear.
                    if (text != null) {
                        text.clear();
                    }
                }
                calcFragment.getHaptics().longPress();
                View view = calcFragment.getBinding().backspaceButton;
                g_2.d(view, "backspaceButton");
                // The same animation resource is used for all three buttons.
                Animation animation = AnimationUtils.loadAnimation(calcFragment.V(), 2130771992);
                g_2.d(animation, "loadAnimation(...)");
                view.startAnimation(animation);
                break;
            case 1:
                CalcFragment calcFragment2 = this.fragment;
                i[] properties2 = CalcFragment.delegatedProperties;
                g_2.e(calcFragment2, "this$0");
                ButtonListener listener2 = calcFragment2.listener;
                if (listener2 != null) {
                    CalculatorFragment calculatorFragment2 = (CalculatorFragment) listener2;
                    String[] symbols2 = ExpressionActions.symbols;
                    ExpressionEditText expressionEditText2 = calculatorFragment2.getBinding().expressionEditText;
                    g_2.d(expressionEditText2, "expressionEditText");
                    ExpressionActions.addBrackets(expressionEditText2);
                }
                calcFragment2.getHaptics().longPress();
                ExpressionListener.animateView(calcFragment2.getBinding().bracketsButton, "bracketsButton", calcFragment2, 2130771992, "loadAnimation(...)");
                break;
            default:
                CalcFragment calcFragment3 = this.fragment;
                i[] properties3 = CalcFragment.delegatedProperties;
                g_2.e(calcFragment3, "this$0");
                ButtonListener listener3 = calcFragment3.listener;
                if (listener3 != null) {
                    CalculatorFragment calculatorFragment3 = (CalculatorFragment) listener3;
                    CalculatorState.INSTANCE.getClass();
                    String str = CalculatorState.lastResult;
                    // An empty last result inserts nothing. The equals button still animates.
                    if (str.length() > 0) {
                        String[] symbols3 = ExpressionActions.symbols;
                        ExpressionEditText expressionEditText3 = calculatorFragment3.getBinding().expressionEditText;
                        g_2.d(expressionEditText3, "expressionEditText");
                        ExpressionActions.insertText(str, expressionEditText3);
                    }
                }
                ExpressionListener.animateView(ExpressionListener.bottomNavBinding(calcFragment3).equalsButton, "equalsButton", calcFragment3, 2130771992, "loadAnimation(...)");
                break;
        }
        // Returning true consumes the event, so the button's ordinary click does not also fire
        // after a long press.
        return true;
    }
}
