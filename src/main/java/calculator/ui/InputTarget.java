package calculator.ui;

/**
 * What the digits page types into: the keypad that hosts it.
 */
public interface InputTarget {
    void notifyButtonClick(String symbol);
}
