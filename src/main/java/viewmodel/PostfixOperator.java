package viewmodel;

import java.util.Arrays;
import java.util.List;

/**
 * The operators written after their operand; the box and the parser write them alike.
 */
public enum PostfixOperator {
    Percent("%"),
    Factorial("!");

    public static final List<PostfixOperator> operators = Arrays.asList(values());

    public final String from;

    PostfixOperator(String from) {
        this.from = from;
    }
}
