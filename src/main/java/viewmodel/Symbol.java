package viewmodel;

import java.util.Arrays;
import java.util.List;

/**
 * Signs that carry no value at either end of an expression (a pasted "2+3=" or "=2+3"): text is how the box shows
 * one, to how it may arrive.
 */
public enum Symbol {
    Equals("=", "=");

    public static final List<Symbol> symbols = Arrays.asList(values());

    public final String text;
    public final String to;

    Symbol(String text, String to) {
        this.text = text;
        this.to = to;
    }
}
