package com.calvilia.calculator.calculator

/** Another name of the calculator state. */
typealias CalculatorState = state.CalculatorState
