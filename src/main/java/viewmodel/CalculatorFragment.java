package viewmodel;

import java.util.Arrays;
import java.util.List;

/**
 * The controls that leave an expression unfinished when they end it (an opening bracket, a decimal point): from is
 * how the box shows one, to how the parser reads it.
 */
public enum CalculatorFragment {
    OpeningBracket("(", "("),
    DecimalPoint(".", ".");

    public static final List<CalculatorFragment> entries = Arrays.asList(values());

    public final String from;
    public final String to;

    CalculatorFragment(String from, String to) {
        this.from = from;
        this.to = to;
    }
}
