package calc.ui

/** Another name of the keypad. */
typealias BasicFragment = calculator.ui.CalculatorFragment
