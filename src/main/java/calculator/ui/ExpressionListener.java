package calculator.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import settings.AppSettings;

/**
 * The one callback set through which the pages (keypad, history, unit converter) reach the screen that hosts them.
 */
public interface ExpressionListener {
    // The set that the pages call. Each screen knows these edits under names of its own (below); by default a call
    // goes down a chain of those names until it reaches the one that the screen overrides.
    default void onButtonClick(String digit) { insertDigit(digit); }

    default void onDot() { onButtonClick(AppSettings.getDecimalSeparatorSymbol()); }

    default void onOperator(String operator) { insertOperator(operator); }

    default void onPostfixOperator(String operator) { insertExpression(operator); }

    default void onFunction(String function) { insertFunction(function); }

    default void onScienceFunction(String function) { insertScienceFunction(function); }

    default void onConstant(String constant) { insertConstant(constant); }

    default void onBrackets() { insertBracket("()"); }

    void onBracketsLongPress();

    default void onBackspace() { backspace(); }

    default void onClear() { clearText(); }

    default void onEquals() { logCalculation(); }

    default void onEqualsLongPress() { applyPendingInput(); }

    /** Inserts at the cursor, like a history entry's expression or a converter result. */
    default void insertExpression(String expression) { insertSymbol(expression); }

    default void insertResult(String result) { insertExpression(result); }

    default void onResult(String result) { insertExpression(result); }

    // The screens' own names
    default void insertDigit(String digit) { insertDigits(digit); }

    default void insertDigits(String digits) { appendNumber(digits); }

    default void appendNumber(String number) { insertValue(number); }

    default void insertValue(String text) { }

    default void insertOperator(String operator) { appendOperator(operator); }

    default void appendOperator(String operator) { insertText(operator); }

    default void insertSymbol(String symbol) { appendInput(symbol); }

    default void appendInput(String input) { insertNumber(input); }

    default void insertNumber(String number) { insertText(number); }

    default void insertText(String text) { }

    default void insertFunction(String function) { insertFunctionName(function); }

    default void insertFunctionName(String function) { }

    default void insertScienceFunction(String function) { insertFunction(function); }

    default void insertConstant(String constant) { appendConstant(constant); }

    default void appendConstant(String constant) { insertExpression(constant); }

    default void insertBracket(String bracket) { insertParenthesis(bracket); }

    default void insertParenthesis(String parenthesis) { }

    default void backspace() { deleteBackward(); }

    default void deleteBackward() { deleteDigit(); }

    default void deleteDigit() { deleteLast(); }

    default void deleteLast() { }

    default void clearText() { clearAll(); }

    default void clearAll() { clearExpression(); }

    default void clearExpression() { clearEntry(); }

    default void clearEntry() { clearOperand(); }

    default void clearOperand() { }

    default void logCalculation() { copySelection(); }

    default void copySelection() { saveHistoryEntry(); }

    default void saveHistoryEntry() { copyExpression(); }

    default void copyExpression() { }

    default void applyPendingInput() { pasteClipboard(); }

    default void pasteClipboard() { restoreSavedExpression(); }

    default void restoreSavedExpression() { pasteExpression(); }

    default void pasteExpression() { }

    default void replaceExpression(String expression) { setExpression(expression); }

    default void setExpression(String expression) { applySymbol(expression); }

    default void applySymbol(String symbol) { }

    /** Plays the animation animRes on view. */
    static void animateView(View view, Fragment fragment, int animRes) {
        view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), animRes));
    }
}
