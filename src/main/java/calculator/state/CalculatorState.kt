package calculator.state

/** Another name of the calculator state. */
typealias CalculatorState = state.CalculatorState
