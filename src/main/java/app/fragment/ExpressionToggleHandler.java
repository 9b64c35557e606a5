/*
 * Recomputes the result held by a SmallLandFragment each time an observed value changes. Both
 * cases evaluate the fragment's expression editor with ExpressionEvaluator.evaluateEditor and pass
 * the returned string to setResult. The type given at construction decides where the Boolean
 * passed to the evaluator comes from: the observed value itself, or the current
 * CalculatorState.selectionActive value.
 */
package app.fragment;

import android.content.Context;

import com.calvilia.calculator.expression.ExpressionEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewmodel.ExpressionEvaluator;

import state.CalculatorState;

public final class ExpressionToggleHandler implements Function1<Object, Object> {
    // Selects which of the two observers this instance acts as.
    public final int type;
    public final SmallLandFragment fragment;

    public ExpressionToggleHandler(SmallLandFragment smallLandFragment, int type) {
        this.type = type;
        this.fragment = smallLandFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String result;
        switch (this.type) {
            case 0:
                // The cast throws ClassCastException if the observed value is not a Boolean, and
                // the unboxing below throws NullPointerException if it is null.
                Boolean isNumber = (Boolean) obj;
                SmallLandFragment smallLandFragment = this.fragment;
                ExpressionEvaluator expressionEvaluator = ExpressionEvaluator.INSTANCE;
                ExpressionEditText expressionEditText = smallLandFragment.getBinding().expressionEditText;
                boolean isNumberValue = isNumber.booleanValue();
                Context context = smallLandFragment.requireContext();
                expressionEvaluator.getClass();
                result = ExpressionEvaluator.evaluateEditor(expressionEditText, isNumberValue, context);
                // Both branches must write the same result, or the two observers would disagree.
                smallLandFragment.setResult(result);
                return Unit.INSTANCE;
            default:
                Boolean isFullyExpanded = (Boolean) obj;
                SmallLandFragment smallLandFragment2 = this.fragment;
                ExpressionEvaluator expressionEvaluator2 = ExpressionEvaluator.INSTANCE;
                ExpressionEditText expressionEditText2 = smallLandFragment2.getBinding().expressionEditText;
                CalculatorState.INSTANCE.getClass();
                // The observed value is only cast here; the evaluator flag comes from
                // selectionActive instead.
                Boolean boolValue = CalculatorState.selectionActive.getValue();
                // selectionActive may not hold a value yet, and a null from getValue() is passed
                // to the evaluator as false.
                boolean isNumberValue2 = boolValue != null ? boolValue.booleanValue() : false;
                Context context2 = smallLandFragment2.requireContext();
                expressionEvaluator2.getClass();
                result = ExpressionEvaluator.evaluateEditor(expressionEditText2, isNumberValue2, context2);
                smallLandFragment2.setResult(result);
                return Unit.INSTANCE;
        }
    }
}
