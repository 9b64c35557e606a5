package calculator.ui;

/**
 * What the science page sends its functions to: the keypad that hosts it.
 */
public interface CalculatorView {
    void notifyScienceFunction(String scienceFunction);
}
