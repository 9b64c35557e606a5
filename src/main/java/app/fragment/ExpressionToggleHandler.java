package app.fragment;

import G1.l_2;

import H1.g_2;
import H1.i;

import android.content.Context;

import com.calvilia.calculator.expression.ExpressionEditText;

import u1.e_2;

import viewmodel.ExpressionEvaluator;

import state.CalculatorState;

/**
 * One class serves as two observers, chosen by type. Both re-evaluate the expression editor and
 * store the text in the fragment's first delegated property. They differ only in where the number
 * flag comes from.
 */
public final class ExpressionToggleHandler implements l_2 {
    // Selects which of the two observers this instance acts as.
    public final int type;
    public final SmallLandFragment fragment;

    public ExpressionToggleHandler(SmallLandFragment smallLandFragment, int type) {
        this.type = type;
        this.fragment = smallLandFragment;
    }

    @Override
    public final Object d(Object obj) {
        String result;
        switch (this.type) {
            case 0:
                Boolean isNumber = (Boolean) obj;
                i[] properties = SmallLandFragment.delegatedProperties;
                SmallLandFragment smallLandFragment = this.fragment;
                g_2.e(smallLandFragment, "this$0");
                ExpressionEvaluator expressionEvaluator = ExpressionEvaluator.INSTANCE;
                ExpressionEditText expressionEditText = smallLandFragment.getBinding().expressionEditText;
                g_2.d(expressionEditText, "expressionEditText");
                g_2.b(isNumber);
                // Unboxing throws NullPointerException if the observed value is null. Case 0 needs
                // a non-null emission.
                boolean isNumberValue = isNumber.booleanValue();
                Context context = smallLandFragment.V();
                expressionEvaluator.getClass();
                result = ExpressionEvaluator.evaluateEditor(expressionEditText, isNumberValue, context);
                i property = SmallLandFragment.delegatedProperties[0];
                // Both branches must write the same slot, delegatedProperties[0], or the two
                // observers would disagree.
                smallLandFragment.resultDelegate.e(property, result);
                return e_2.c;
            default:
                // This value is not used for evaluation. Any emission just triggers a
                // re-evaluation with the flag stored in CalculatorState.
                Boolean isFullyExpanded = (Boolean) obj;
                i[] properties2 = SmallLandFragment.delegatedProperties;
                SmallLandFragment smallLandFragment2 = this.fragment;
                g_2.e(smallLandFragment2, "this$0");
                ExpressionEvaluator expressionEvaluator2 = ExpressionEvaluator.INSTANCE;
                ExpressionEditText expressionEditText2 = smallLandFragment2.getBinding().expressionEditText;
                g_2.d(expressionEditText2, "expressionEditText");
                CalculatorState.INSTANCE.getClass();
                Boolean boolValue = (Boolean) CalculatorState.isNumber.d();
                // A null state value counts as false, so this branch still evaluates before the
                // flag is first set.
                boolean isNumberValue2 = boolValue != null ? boolValue.booleanValue() : false;
                Context context2 = smallLandFragment2.V();
                expressionEvaluator2.getClass();
                result = ExpressionEvaluator.evaluateEditor(expressionEditText2, isNumberValue2, context2);
                i property2 = SmallLandFragment.delegatedProperties[0];
                smallLandFragment2.resultDelegate.e(property2, result);
                return e_2.c;
        }
    }
}
