package app.haptics

import com.calvilia.calculator.expression.ExpressionEditText
import settings.AppSettings
import viewmodel.BinaryOperator
import viewmodel.UnaryFunction

/**
 * The edits that the keys make in the expression box. Each insert goes to the cursor and takes the place of a
 * selection; the box itself regroups the numbers and places the cursor after the insert.
 */
object ExpressionActions {
    /** The binary operators as the box shows them. */
    @JvmField
    val symbols: Array<String> = BinaryOperator.operators.map { it.from }.toTypedArray()

    @JvmStatic
    fun insertText(text: String?, edit: ExpressionEditText) {
        if (text == null) return
        val start = minOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        val end = maxOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        if (start < end) edit.text?.delete(start, end)
        edit.text?.insert(edit.selectionStart.coerceAtLeast(0), text)
    }

    /** An operator takes the place of one just before the cursor, except a minus, which may follow one (2×–3). */
    @JvmStatic
    fun insertOperator(op: String?, edit: ExpressionEditText) {
        val cursor = edit.selectionStart
        if (cursor == edit.selectionEnd && op != BinaryOperator.Minus.from) {
            val before = textBeforeCursor(edit)
            symbols.firstOrNull { before.endsWith(it) }?.let { edit.text?.delete(cursor - it.length, cursor) }
        }
        insertText(op, edit)
    }

    @JvmStatic
    fun insertFunction(fn: String?, edit: ExpressionEditText) = insertText(fn?.let { "$it(" }, edit)

    @JvmStatic
    fun insertConstant(c: String?, edit: ExpressionEditText) = insertText(c, edit)

    /** Closes a bracket where one is open and a value ends before the cursor, else opens one. */
    @JvmStatic
    fun insertBracket(edit: ExpressionEditText) {
        val before = textBeforeCursor(edit)
        val open = before.count { it == '(' } - before.count { it == ')' }
        val closes = open > 0 && !before.endsWith("(") && symbols.none { before.endsWith(it) }
        insertText(if (closes) ")" else "(", edit)
    }

    /** Inserts a pair of brackets with the cursor between them. */
    @JvmStatic
    fun addBrackets(edit: ExpressionEditText) {
        insertText("()", edit)
        edit.setSelection((edit.selectionStart - 1).coerceAtLeast(0))
    }

    /**
     * Deletes the selection, or else what ends before the cursor: a function with its bracket, a digit with the
     * grouping separator after it, or one character.
     */
    @JvmStatic
    fun backspace(edit: ExpressionEditText) {
        val start = minOf(edit.selectionStart, edit.selectionEnd)
        val end = maxOf(edit.selectionStart, edit.selectionEnd)
        if (start < end) {
            edit.text?.delete(start, end)
            return
        }
        if (start <= 0) return
        val before = textBeforeCursor(edit)
        val grouping = AppSettings.groupingSeparatorSymbol
        val length = UnaryFunction.functions.map { it.from + "(" }.firstOrNull { before.endsWith(it) }?.length
            ?: if (grouping.isNotEmpty() && before.endsWith(grouping)) grouping.length + 1 else 1
        edit.text?.delete((start - length).coerceAtLeast(0), start)
    }

    /** Replaces the whole expression and puts the cursor at its end. */
    @JvmStatic
    fun setExpression(text: String, edit: ExpressionEditText) {
        edit.setText(text)
        edit.setSelection(edit.length())
    }

    @JvmStatic
    fun textAfterCursor(text: String, pos: Int): String = text.substring(pos.coerceIn(0, text.length))

    private fun textBeforeCursor(edit: ExpressionEditText): String {
        val text = edit.text.toString()
        return text.substring(0, edit.selectionStart.coerceIn(0, text.length))
    }

    // The other names under which the screens ask for these edits
    @JvmStatic fun insertNumber(number: String, edit: ExpressionEditText) = insertText(number, edit)
    @JvmStatic fun insertDigits(digits: String?, edit: ExpressionEditText) = insertText(digits, edit)
    @JvmStatic fun insertAndScroll(text: String, edit: ExpressionEditText) = insertText(text, edit)
    @JvmStatic fun appendOperator(operator: String, edit: ExpressionEditText) = insertOperator(operator, edit)
    @JvmStatic fun insertFunctionName(function: String, edit: ExpressionEditText) = insertFunction(function, edit)
    @JvmStatic fun insertScienceFunction(function: String, edit: ExpressionEditText) = insertFunction(function, edit)
    @JvmStatic fun insertScience(function: String, edit: ExpressionEditText) = insertFunction(function, edit)
    @JvmStatic fun insertBracket(bracket: String?, edit: ExpressionEditText) = insertBracket(edit)
    @JvmStatic fun insertParenthesis(parenthesis: String, edit: ExpressionEditText) = insertBracket(edit)
    @JvmStatic fun deleteBackward(edit: ExpressionEditText) = backspace(edit)
    @JvmStatic fun deleteLast(edit: ExpressionEditText) = backspace(edit)
    @JvmStatic fun clearEntry(edit: ExpressionEditText) {
        edit.text?.clear()
    }
    @JvmStatic fun clearOperand(edit: ExpressionEditText) = clearEntry(edit)
    @JvmStatic fun clearExpression(edit: ExpressionEditText) = clearEntry(edit)
    @JvmStatic fun replaceExpression(expression: String?, edit: ExpressionEditText) = setExpression(expression.orEmpty(), edit)
}
