package state

import androidx.lifecycle.MutableLiveData

/**
 * What the calculator screens share: the expression and cursor kept while a screen is away, the expression kept at equals
 * for a later paste, the last result, and whether a part of the expression is selected.
 */
object CalculatorState {
    @JvmStatic var savedExpression = ""
    @JvmStatic var savedCursor = 0
    @JvmStatic var clipboard = ""

    /** The last result that equals put in the box on the landscape screen, inserted by a long press on equals there. */
    @JvmField var lastResult = ""

    /** True while a selection is active; written by ExpressionEditText.onSelectionChanged. */
    @JvmField val selectionActive = MutableLiveData(false)

    // The other names under which the screens know these values
    @JvmStatic var expressionText by this::savedExpression
    @JvmStatic var expression by this::savedExpression
    @JvmStatic var selectionStart by this::savedCursor
    @JvmStatic var savedSelection by this::savedCursor
    @JvmStatic var cursorPosition by this::savedCursor
    @JvmStatic var pendingInput by this::clipboard
    @JvmStatic var copiedText by this::clipboard
    @JvmField val selectionModeLive = selectionActive
    @JvmField val scienceEnabledLive = selectionActive
    @JvmField val instance = this
}
