package viewmodel;

import java.util.Arrays;
import java.util.List;

/**
 * The functions of one argument: from is how the expression box shows one (without its bracket), to how the
 * parser reads it. No to may contain another entry's from, as the evaluator replaces them one after another.
 */
public enum UnaryFunction {
    Sine("sin", "sin"),
    Cosine("cos", "cos"),
    Tangent("tan", "tan"),
    NaturalLogarithm("ln", "ln"),
    Logarithm("log", "log10"),
    SquareRoot("\u221a", "sqrt");

    public static final List<UnaryFunction> functions = Arrays.asList(values());

    public final String from;
    public final String to;

    UnaryFunction(String from, String to) {
        this.from = from;
        this.to = to;
    }
}
