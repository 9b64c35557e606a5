/*
 * Keeps the landscape fragment's result text and angle-mode label in step with two observed
 * Boolean values. Type 0 forwards its observed value to ExpressionEvaluator.showResult along with
 * the expression editor and resultText. Any other type uses its observed value to set modeText to
 * R.string.deg or R.string.rad. It then calls showResult again, this time with
 * CalculatorState.selectionActive in place of the observed value. A change to that second flag
 * therefore refreshes both the label and the result in one callback.
 */
package calc.ui;

import databinding.FragmentXLargeLandBinding;

import android.content.Context;
import android.widget.TextView;

import com.calvilia.calculator.R;
import com.calvilia.calculator.expression.ExpressionEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewmodel.ExpressionEvaluator;

import state.CalculatorState;

public final class ResultTextUpdater implements Function1<Object, Object> {
    // Selects which of the two observers this instance acts as.
    public final int type;
    public final LandscapeCalculatorFragment fragment;

    public ResultTextUpdater(LandscapeCalculatorFragment calculatorFragment, int type) {
        this.type = type;
        this.fragment = calculatorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The cast and unboxing throw on a non-Boolean or null value.
                Boolean isResultNumber = (Boolean) obj;
                LandscapeCalculatorFragment calculatorFragment = this.fragment;
                ExpressionEvaluator expressionEvaluator = ExpressionEvaluator.INSTANCE;
                ExpressionEditText expressionEditText = calculatorFragment.getBinding().expressionEditText;
                TextView textView = calculatorFragment.getBinding().resultText;
                boolean isResultNumberValue = isResultNumber.booleanValue();
                Context context = calculatorFragment.requireContext();
                expressionEvaluator.getClass();
                // The observed flag goes straight to showResult here, while the other case reads
                // selectionActive instead.
                ExpressionEvaluator.showResult(expressionEditText, textView, isResultNumberValue, context);
                return Unit.INSTANCE;
            default:
                Boolean areResultsRounded = (Boolean) obj;
                LandscapeCalculatorFragment calculatorFragment2 = this.fragment;
                // true shows the deg string and false the rad string. The label is written before
                // the result is redrawn.
                if (areResultsRounded.booleanValue()) {
                    FragmentXLargeLandBinding binding = calculatorFragment2.getBinding();
                    String string = calculatorFragment2.getString(R.string.deg);
                    TextView textView2 = binding.modeText;
                    textView2.setText(string);
                } else {
                    FragmentXLargeLandBinding binding2 = calculatorFragment2.getBinding();
                    String string2 = calculatorFragment2.getString(R.string.rad);
                    TextView textView3 = binding2.modeText;
                    textView3.setText(string2);
                }
                ExpressionEvaluator expressionEvaluator2 = ExpressionEvaluator.INSTANCE;
                ExpressionEditText expressionEditText2 = calculatorFragment2.getBinding().expressionEditText;
                TextView textView4 = calculatorFragment2.getBinding().resultText;
                CalculatorState.INSTANCE.getClass();
                Boolean boolValue = CalculatorState.selectionActive.getValue();
                // A missing selectionActive value counts as false, so showResult gets false when
                // nothing has been posted yet.
                boolean isNumberValue = boolValue != null ? boolValue.booleanValue() : false;
                Context context2 = calculatorFragment2.requireContext();
                expressionEvaluator2.getClass();
                ExpressionEvaluator.showResult(expressionEditText2, textView4, isNumberValue, context2);
                // Returns Unit.INSTANCE, which Function1 requires as the return object.
                return Unit.INSTANCE;
        }
    }
}
