package calc.ui;

import databinding.MainBinding;

import G1.l_2;

import H1.g_2;
import H1.i;

import android.content.Context;
import android.widget.TextView;

import com.calvilia.calculator.expression.ExpressionEditText;

import u1.e_2;

import viewmodel.ExpressionEvaluator;

import state.CalculatorState;

/**
 * Two observers that refresh resultText, chosen by type. Type 0 receives the number flag directly.
 * The other type receives the rounding flag, updates the mode label, then re-evaluates using the
 * stored number flag.
 */
public final class ResultTextUpdater implements l_2 {
    // Selects which of the two observers this instance acts as.
    public final int type;
    public final CalculatorFragment fragment;

    public ResultTextUpdater(CalculatorFragment calculatorFragment, int type) {
        this.type = type;
        this.fragment = calculatorFragment;
    }

    @Override
    public final Object d(Object obj) {
        switch (this.type) {
            case 0:
                Boolean isResultNumber = (Boolean) obj;
                i[] properties = CalculatorFragment.delegatedProperties;
                CalculatorFragment calculatorFragment = this.fragment;
                g_2.e(calculatorFragment, "this$0");
                ExpressionEvaluator expressionEvaluator = ExpressionEvaluator.INSTANCE;
                ExpressionEditText expressionEditText = calculatorFragment.getBinding().expressionEditText;
                g_2.d(expressionEditText, "expressionEditText");
                TextView textView = calculatorFragment.getBinding().resultText;
                g_2.d(textView, "resultText");
                g_2.b(isResultNumber);
                // Unboxing throws NullPointerException if the observed flag is null.
                boolean isResultNumberValue = isResultNumber.booleanValue();
                Context context = calculatorFragment.V();
                expressionEvaluator.getClass();
                ExpressionEvaluator.showResult(expressionEditText, textView, isResultNumberValue, context);
                return e_2.c;
            default:
                Boolean areResultsRounded = (Boolean) obj;
                i[] properties2 = CalculatorFragment.delegatedProperties;
                CalculatorFragment calculatorFragment2 = this.fragment;
                g_2.e(calculatorFragment2, "this$0");
                // Also unboxed, so a null rounding flag throws here before any label changes.
                if (areResultsRounded.booleanValue()) {
                    MainBinding binding = calculatorFragment2.getBinding();
                    String string = calculatorFragment2.A(2131820610);
                    // The label is set before the result is recomputed, so both reflect the same
                    // rounding setting.
                    TextView textView2 = binding.modeText;
                    textView2.setText(string);
                } else {
                    MainBinding binding2 = calculatorFragment2.getBinding();
                    String string2 = calculatorFragment2.A(2131820815);
                    TextView textView3 = binding2.modeText;
                    textView3.setText(string2);
                }
                ExpressionEvaluator expressionEvaluator2 = ExpressionEvaluator.INSTANCE;
                ExpressionEditText expressionEditText2 = calculatorFragment2.getBinding().expressionEditText;
                g_2.d(expressionEditText2, "expressionEditText");
                TextView textView4 = calculatorFragment2.getBinding().resultText;
                g_2.d(textView4, "resultText");
                CalculatorState.INSTANCE.getClass();
                Boolean boolValue = (Boolean) CalculatorState.isNumber.d();
                // A null stored number flag counts as false.
                boolean isNumberValue = boolValue != null ? boolValue.booleanValue() : false;
                Context context2 = calculatorFragment2.V();
                expressionEvaluator2.getClass();
                // Re-evaluates on every rounding change, not only on expression edits, so the
                // shown result matches the new mode.
                ExpressionEvaluator.showResult(expressionEditText2, textView4, isNumberValue, context2);
                return e_2.c;
        }
    }
}
