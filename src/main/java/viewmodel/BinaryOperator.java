package viewmodel;

import java.util.Arrays;
import java.util.List;

/**
 * The binary operators: from is how the expression box shows one, to how the parser reads it.
 */
public enum BinaryOperator {
    Power("^", "^"),
    Division("\u00f7", "/"),
    Multiplication("\u00d7", "*"),
    Minus("\u2013", "-"),
    Plus("+", "+");

    public static final List<BinaryOperator> operators = Arrays.asList(values());

    public final String from;
    public final String to;

    BinaryOperator(String from, String to) {
        this.from = from;
        this.to = to;
    }
}
