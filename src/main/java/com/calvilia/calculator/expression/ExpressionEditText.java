/*
 * An EditText that rewrites its own content after each text change. It routes separators through
 * ConversionHelper.formatNumber, swaps each operator, function and symbol "to" string for its
 * display string, colors binary and postfix operator symbols, and moves the cursor by the change
 * in length. Selection changes report whether a range is selected through the shared
 * CalculatorState.selectionActive value and move a collapsed cursor past a grouping separator. The
 * isUpdating flag keeps the setText call inside onTextChanged from starting the reformatting
 * again.
 */
package com.calvilia.calculator.expression;

import app.units.ConversionHelper;

import state.CalculatorState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.haptics.ExpressionActions;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import settings.AppSettings;

import viewmodel.BinaryOperator;
import viewmodel.UnaryFunction;
import viewmodel.PostfixOperator;
import viewmodel.Symbol;

public final class ExpressionEditText extends AppCompatEditText {

    /**
     * True while onTextChanged rewrites the text, so the nested onTextChanged fired by setText
     * skips formatting.
     */
    public boolean isUpdating;

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    /**
     * Copies the text to target and takes on the target's size; unit 0 is
     * TypedValue.COMPLEX_UNIT_PX, matching the raw pixels that getTextSize returns.
     */
    public final void copyTo(TextView target) {
        target.setText(getText());
        setTextSize(0, target.getTextSize());
    }

    @Override
    public final void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        // A non-empty range only raises the selection flag; cursor adjustment applies only to a
        // collapsed cursor.
        if (start < end) {
            CalculatorState.instance.getClass();
            CalculatorState.selectionActive.setValue(Boolean.TRUE);
            return;
        }
        String cursorText = ExpressionActions.textAfterCursor(String.valueOf(getText()), start);
        AppSettings.instance.getClass();
        // Keep the cursor from resting just before a grouping separator
        if (cursorText.startsWith(AppSettings.getGroupingSymbol())) {
            // The cursor moves forward by the symbol's length, so with a one-character symbol a
            // cursor at 4 moves to 5.
            setSelection(AppSettings.getGroupingSymbol().length() + start);
        }
        CalculatorState.instance.getClass();
        // Only a TRUE value is cleared; null or FALSE is left untouched.
        if (Intrinsics.areEqual(CalculatorState.selectionActive.getValue(), Boolean.TRUE)) {
            CalculatorState.selectionActive.setValue(Boolean.FALSE);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!isUpdating) {
            isUpdating = true;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            
            // Text and cursor are captured before formatting, because both are needed to shift the
            // cursor afterwards.
            String formatted = String.valueOf(getText());
            int oldCursor = getSelectionStart();
            
            AppSettings.instance.getClass();
            String oldGrouping = AppSettings.getGroupingSymbol();
            String oldDecimal = AppSettings.getDecimalSymbol();
            
            // Format with "," and "." as separators, then put the configured separators back
            String temp = ConversionHelper.formatNumber(
                    formatted.replace(oldGrouping, "#").replace(oldDecimal, ".")
                    .replace("#", ","));
            // "#" holds grouping separators during both swaps, so a decimal symbol of "," is never
            // mixed up with them. Example with grouping "." and decimal ",": "1.234,5" becomes
            // "1,234.5" for formatting, and the swaps back turn "1,234.5" into "1.234,5".
            temp = temp.replace(",", "#").replace(".", oldDecimal);
            temp = temp.replace("#", oldGrouping);
            
            // Symbols are put last, so a symbol whose "to" string matches an operator's or
            // function's overwrites that entry.
            Map mapping = new HashMap();
            
            BinaryOperator.operators.getClass();
            Iterator<BinaryOperator> opIt = BinaryOperator.operators.iterator();
            while (opIt.hasNext()) {
                BinaryOperator op = (BinaryOperator) opIt.next();
                mapping.put(op.to, op.from);
            }
            
            UnaryFunction.functions.getClass();
            Iterator<UnaryFunction> funcIt = UnaryFunction.functions.iterator();
            while (funcIt.hasNext()) {
                UnaryFunction func = (UnaryFunction) funcIt.next();
                mapping.put(func.to, func.from);
            }
            
            Iterator<Symbol> symIt = Symbol.symbols.iterator();
            while (symIt.hasNext()) {
                Symbol sym = symIt.next();
                mapping.put(sym.to, sym.text);
            }
            
            for (Map.Entry entry : (Set<Map.Entry>) mapping.entrySet()) {
                String oldStr = (String) entry.getKey();
                String newStr = (String) entry.getValue();
                temp = temp.replace(oldStr, newStr);
            }
            
            // The cursor shifts by the net length change. For example, 5 characters with the
            // cursor at 5, formatted to 6 characters, puts the cursor at 6; negative results clamp
            // to 0.
            int newCursor = (temp.length() - formatted.length()) + oldCursor;
            if (newCursor <= 0) {
                newCursor = 0;
            }
            
            SpannableStringBuilder spannable = new SpannableStringBuilder(temp);
            
            TypedValue typedValue = new TypedValue();
            // The operator color comes from a theme attribute that resolves to a color resource.
            context.getTheme().resolveAttribute(2130968860, typedValue, true);
            int resId = typedValue.resourceId;
            int color = ContextCompat.getColor(context, resId);
            
            ArrayList binaryOperators = new ArrayList(BinaryOperator.operators.size());
            Iterator<BinaryOperator> binIt = BinaryOperator.operators.iterator();
            while (binIt.hasNext()) {
                BinaryOperator op = (BinaryOperator) binIt.next();
                binaryOperators.add(op.from);
            }
            
            ArrayList postfixOperators = new ArrayList(PostfixOperator.operators.size());
            Iterator<PostfixOperator> postIt = PostfixOperator.operators.iterator();
            while (postIt.hasNext()) {
                PostfixOperator postOp = (PostfixOperator) postIt.next();
                postfixOperators.add(postOp.from);
            }
            
            // Binary operator strings come first, then postfix ones; each gets the same color.
            List allOperators = CollectionsKt.plus(binaryOperators, postfixOperators);
            
            // Color every occurrence of each operator symbol
            Iterator opIterator = allOperators.iterator();
            while (opIterator.hasNext()) {
                String operator = (String) opIterator.next();
                // The search runs on temp, which holds the same characters as the spannable, and
                // resumes at the end of each match, so matches never overlap.
                int index = temp.indexOf(operator);
                while (index != -1) {
                    int end = operator.length() + index;
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at a span's edge
                    // does not take on the color.
                    spannable.setSpan(colorSpan, index, end, 33);
                    index = temp.indexOf(operator, end);
                }
            }
            
            // setText fires onTextChanged again, and isUpdating makes that call skip the
            // reformatting; the selection is set afterwards on the new text.
            setText(spannable);
            setSelection(newCursor);
        }
        // Runs on every call, nested or not, so the next user edit is formatted again.
        isUpdating = false;
    }
}
