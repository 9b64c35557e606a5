package calculator.ui

/** The name under which the keypad and history pages first knew their screen's callback set. */
typealias OnButtonClickListener = ExpressionListener
