package calculator.ui

/** Another name of the keypad. */
typealias KeypadFragment = CalculatorFragment
