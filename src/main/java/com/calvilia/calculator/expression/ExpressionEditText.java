package com.calvilia.calculator.expression;

import app.units.ConversionHelper;

import state.CalculatorState;

import kotlin.jvm.internal.Intrinsics;

import N.b0_2;

import app.haptics.ExpressionActions;

import O1.o_2;

import O1.g_2;

import D.b_2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.lifecycle.x_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import m.v_2;

import settings.AppSettings;

import v1.f_2;
import v1.i;

import viewmodel.BinaryOperator;
import viewmodel.UnaryFunction;
import viewmodel.PostfixOperator;
import viewmodel.SymbolMap;

public final class ExpressionEditText extends v_2 {

    public boolean isUpdating;

    public ExpressionEditText(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        super(context, attrs, 0);
    }

    /**
     * The text flows to the target, but the text size flows back from the target into this view.
     */
    public final void copyTo(TextView target) {
        target.setText(getText());
        setTextSize(0, target.getTextSize());
    }

    @Override
    public final void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        // A non-empty selection marks the state active and returns early, so separator skipping
        // only applies to a collapsed cursor.
        if (start < end) {
            CalculatorState.instance.getClass();
            x_2 liveData = CalculatorState.isActiveLive;
            liveData.f(Boolean.TRUE);
            return;
        }
        String[] actions = ExpressionActions.actions;
        String cursorText = ExpressionActions.textAfterCursor(String.valueOf(getText()), start);
        AppSettings.instance.getClass();
        // Keep the cursor from resting just before a grouping separator
        if (cursorText.startsWith(AppSettings.getGroupingSymbol())) {
            setSelection(AppSettings.getGroupingSymbol().length() + start);
        }
        CalculatorState.instance.getClass();
        x_2 liveData2 = CalculatorState.isActiveLive;
        if (Intrinsics.areEqual(liveData2.d(), Boolean.TRUE)) {
            liveData2.f(Boolean.FALSE);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // setText below calls onTextChanged again. The flag makes that inner call skip
        // reformatting.
        if (!isUpdating) {
            isUpdating = true;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            
            String formatted = String.valueOf(getText());
            int oldCursor = getSelectionStart();
            
            AppSettings.instance.getClass();
            String oldGrouping = AppSettings.getGroupingSymbol();
            String oldDecimal = AppSettings.getDecimalSymbol();
            
            // Format with "," and "." as separators, then put the configured separators back
            String temp = ConversionHelper.formatNumber(o_2.q0(
                    o_2.q0(o_2.q0(formatted, oldGrouping, "#"), oldDecimal, "."),
                    "#", ","));
            temp = o_2.q0(o_2.q0(temp, ",", "#"), ".", oldDecimal);
            temp = o_2.q0(temp, "#", oldGrouping);
            
            // A later put with the same alias overwrites an earlier one, so symbols win over
            // functions and functions win over operators. HashMap iteration order is not defined.
            Map mapping = new HashMap();
            
            BinaryOperator.operators.getClass();
            b0_2 opIt = new b0_2(1, BinaryOperator.operators);
            while (opIt.hasNext()) {
                BinaryOperator op = (BinaryOperator) opIt.next();
                mapping.put(op.alias, op.symbol);
            }
            
            UnaryFunction.functions.getClass();
            b0_2 funcIt = new b0_2(1, UnaryFunction.functions);
            while (funcIt.hasNext()) {
                UnaryFunction func = (UnaryFunction) funcIt.next();
                mapping.put(func.alias, func.symbol);
            }
            
            SymbolMap.symbols.getClass();
            b0_2 symIt = new b0_2(1, SymbolMap.symbols);
            while (symIt.hasNext()) {
                SymbolMap sym = (SymbolMap) symIt.next();
                mapping.put(sym.alias, sym.symbol);
            }
            
            for (Map.Entry entry : (Set<Map.Entry>) mapping.entrySet()) {
                String oldStr = (String) entry.getKey();
                String newStr = (String) entry.getValue();
                temp = o_2.q0(temp, oldStr, newStr);
            }
            
            // The cursor shifts by the change in length. For example, "1234" with the cursor at 4
            // that becomes "1,234" puts the cursor at 5. The shift is measured against the whole
            // text, not the part before the cursor.
            int newCursor = (temp.length() - formatted.length()) + oldCursor;
            // A result shorter than the shift would go negative, so the cursor is held at 0.
            if (newCursor <= 0) {
                newCursor = 0;
            }
            
            SpannableStringBuilder spannable = new SpannableStringBuilder(temp);
            
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(2130968860, typedValue, true);
            int resId = typedValue.resourceId;
            int color = b_2.a(context, resId);
            
            ArrayList binaryOperators = new ArrayList(i.d(BinaryOperator.operators));
            b0_2 binIt = new b0_2(1, BinaryOperator.operators);
            while (binIt.hasNext()) {
                BinaryOperator op = (BinaryOperator) binIt.next();
                binaryOperators.add(op.symbol);
            }
            
            ArrayList postfixOperators = new ArrayList(i.d(PostfixOperator.operators));
            b0_2 postIt = new b0_2(1, PostfixOperator.operators);
            while (postIt.hasNext()) {
                PostfixOperator postOp = (PostfixOperator) postIt.next();
                postfixOperators.add(postOp.symbol);
            }
            
            // Binary and postfix symbols are colored alike. Each occurrence is found by searching
            // from the end of the previous match, so matches never overlap.
            ArrayList allOperators = (ArrayList) f_2.f(binaryOperators, postfixOperators);
            
            // Color every occurrence of each operator symbol
            Iterator opIterator = allOperators.iterator();
            while (opIterator.hasNext()) {
                String operator = (String) opIterator.next();
                int index = g_2.v0(spannable, operator, 0, false, 6);
                while (index != -1) {
                    int end = operator.length() + index;
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of an
                    // operator does not take its color.
                    spannable.setSpan(colorSpan, index, end, 33);
                    index = g_2.v0(spannable, operator, end, false, 4);
                }
            }
            
            setText(spannable);
            setSelection(newCursor);
        }
        isUpdating = false;
    }
}
