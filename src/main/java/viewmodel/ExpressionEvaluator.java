/*
 * Turns calculator input text into a display string and a numeric result. evaluate maps the
 * displayed symbols and separators back to the parser's notation and trims dangling operators and
 * symbols from both ends. It then either accepts a plain number or passes the rest to calculate,
 * which builds an exp4j expression with its own trig, logarithm, percent, factorial and division.
 * Every path through evaluate writes the static resultLive and resultIsNumber before returning the
 * text to show. evaluateEditor and showResult only choose whether the whole editor text or its
 * selection is evaluated.
 */
package viewmodel;

import java.util.function.DoubleUnaryOperator;

import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import net.objecthunter.exp4j.ExpressionBuilder;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.units.ConversionHelper;

import com.calvilia.calculator.R;
import com.calvilia.calculator.expression.ExpressionEditText;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.objecthunter.exp4j.function.Function;
import net.objecthunter.exp4j.operator.Operator;

import settings.AppSettings;

/**
 * All members are static; the private constructor leaves INSTANCE as the only object.
 */
public final class ExpressionEvaluator extends ViewModel {
    public static final ExpressionEvaluator INSTANCE;
    /**
     * True only when calculate returned a finite number; blank input, a lone number, NaN, infinity
     * and exceptions all leave it false.
     */
    public static boolean resultIsNumber;
    /**
     * Written through setValue, which LiveData allows only on the main thread, so evaluate must be
     * called there. Null means no value, while a finite calculation or a lone number stores its
     * value.
     */
    public static final MutableLiveData<Double> resultLive;
    /**
     * Matched against the whole string, so "-2.5", "12.", ".5e-3" and "3E8" count as plain numbers
     * while "2+3" does not.
     */
    private static final Pattern numberPattern = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    /**
     * Longest-first order makes trimming remove a longer token whole before a shorter token that
     * it ends or starts with could match.
     */
    private static final Comparator<String> longestFirst = Comparator.comparingInt(String::length).reversed();
    /**
     * Postfix percent divides its operand by 100, so 50 percent gives 0.5.
     */
    private static final Operator percent = postfix(PostfixOperator.Percent, x -> x / 100);
    private static final Operator factorial = postfix(PostfixOperator.Factorial, ExpressionEvaluator::factorial);
    // Divides as doubles do: a zero divisor gives an infinite result, or NaN for 0 ÷ 0, where exp4j's own throws.
    private static final Operator division = new Operator(BinaryOperator.Division.to, 2, true, Operator.PRECEDENCE_DIVISION) {
        @Override
        public double apply(double... args) {
            return args[0] / args[1];
        }
    };
    /**
     * The argument goes straight to Math.log with no degree conversion, so this function is shared
     * by every call regardless of angle mode.
     */
    private static final Function naturalLogarithm = function(UnaryFunction.NaturalLogarithm, Math::log, false);

    static {
        ExpressionEvaluator evaluator = new ExpressionEvaluator();
        INSTANCE = evaluator;
        resultLive = new MutableLiveData<>();
    }

    private ExpressionEvaluator() {}

    /**
     * Returns the string to display and sets the shared result state along the way. An empty
     * string comes back both when nothing is left after trimming and when the input is just a
     * number; in the latter case the value is still placed in resultLive.
     */
    public static String evaluate(Context context, String expression) {
        String toDegOfExpr;
        String thousandSeparator;
        // Special greeting for one name instead of a result
        if (expression.equals("Miranda") || expression.equals("Миранда")) {
            resultLive.setValue(null);
            resultIsNumber = false;
            return "I love you❤️";
        }
        // Separators are read from the settings on each call, so a change there applies from the
        // next evaluation.
        thousandSeparator = AppSettings.getGroupingSeparator();
        toDegOfExpr = AppSettings.getDecimalSeparator();
        // Map the displayed symbols back to the parser's notation
        Map mappings = new HashMap();
        List<BinaryOperator> wrappers = BinaryOperator.operators;
        Iterator<BinaryOperator> wrappersIterator = wrappers.iterator();
        while (wrappersIterator.hasNext()) {
            BinaryOperator enumOp = (BinaryOperator) wrappersIterator.next();
            mappings.put(enumOp.to, enumOp.from);
        }
        List<UnaryFunction> unaryFunctions = UnaryFunction.functions;
        Iterator<UnaryFunction> unaryIterator = unaryFunctions.iterator();
        while (unaryIterator.hasNext()) {
            UnaryFunction fn = (UnaryFunction) unaryIterator.next();
            mappings.put(fn.to, fn.from);
        }
        List<CalculatorFragment> controls = CalculatorFragment.entries;
        Iterator<CalculatorFragment> controlsIterator = controls.iterator();
        while (controlsIterator.hasNext()) {
            CalculatorFragment ctrl = (CalculatorFragment) controlsIterator.next();
            mappings.put(ctrl.to, ctrl.from);
        }
        // The constant e reaches the parser in brackets, so that no number before it reads it as an exponent ("2e+1").
        mappings.put("(e)", context.getString(R.string.key_e));
        String normalized = expression;
        // Grouping is removed before the decimal separator becomes ".". With "." for grouping and
        // "," for decimals, "1.234,5" becomes "1234,5" and then "1234.5"; the other order would
        // delete the real decimal point.
        String withoutGrouping = normalized.replace(thousandSeparator, "");
        String withDotDecimal = withoutGrouping.replace(toDegOfExpr, ".");
        String currentExpr = withDotDecimal;
        Set<Map.Entry<Object, Object>> mappingsEntrySet = mappings.entrySet();
        // Each entry replaces every occurrence of its displayed form with the parser form across
        // the whole string before the next entry is applied.
        for (Map.Entry entry : mappingsEntrySet) {
            String targetKey = (String) entry.getKey();
            String reprKey = (String) entry.getValue();
            String normalizedExpr = currentExpr;
            currentExpr = normalizedExpr.replace(reprKey, targetKey);
        }
        String currentExprAfterMap = currentExpr;
        List<BinaryOperator> wrappers2 = BinaryOperator.operators;
        ArrayList wrappers2Collection = new ArrayList(wrappers2.size());
        Iterator<BinaryOperator> binaryOpsIt = wrappers2.iterator();
        while (true) {
            if (binaryOpsIt.hasNext()) {
                BinaryOperator binaryOp = (BinaryOperator) binaryOpsIt.next();
                wrappers2Collection.add(binaryOp.to);
            } else {
                break;
            }
        }
        ArrayList binaryOpsKeys = wrappers2Collection;
        List<UnaryFunction> unaryFunctions2 = UnaryFunction.functions;
        ArrayList unaryFunctions2Collection = new ArrayList(unaryFunctions2.size());
        Iterator<UnaryFunction> unaryFnsIt = unaryFunctions2.iterator();
        while (true) {
            if (unaryFnsIt.hasNext()) {
                UnaryFunction unaryFn = (UnaryFunction) unaryFnsIt.next();
                unaryFunctions2Collection.add(unaryFn.to);
            } else {
                break;
            }
        }
        List binaryOpsAndUnaryFnsKeys = CollectionsKt.plus(binaryOpsKeys, unaryFunctions2Collection);
        List<CalculatorFragment> controls2 = CalculatorFragment.entries;
        ArrayList controls2Collection = new ArrayList(controls2.size());
        Iterator<CalculatorFragment> ctrlsIt = controls2.iterator();
        while (true) {
            if (ctrlsIt.hasNext()) {
                CalculatorFragment ctrl = (CalculatorFragment) ctrlsIt.next();
                controls2Collection.add(ctrl.to);
            } else {
                break;
            }
        }
        List mappingsKeys = CollectionsKt.plus(binaryOpsAndUnaryFnsKeys, controls2Collection);
        List<Symbol> symbols = Symbol.symbols;
        ArrayList symbolsCollection = new ArrayList(symbols.size());
        Iterator<Symbol> symsIt = symbols.iterator();
        while (true) {
            if (symsIt.hasNext()) {
                Symbol sym = (Symbol) symsIt.next();
                symbolsCollection.add(sym.text);
            } else {
                break;
            }
        }
        // The text is already in parser forms by now. So the trailing candidates are the parser
        // forms of all operators, functions and CalculatorFragment entries, plus every Symbol
        // text.
        List suffixKeys = CollectionsKt.sortedWith(CollectionsKt.plus(mappingsKeys, symbolsCollection), longestFirst);
        // Strip trailing operators and symbols so an unfinished expression still evaluates
        String trimmed = currentExprAfterMap;
        // Each pass drops the longest candidate the text ends with and starts over, so several
        // dangling tokens go one per pass. It stops when no candidate matches or the text is
        // empty.
        while (trimmed.length() > 0) {
            boolean trimmedStart = false;
            Iterator suffixesIt = suffixKeys.iterator();
            while (true) {
                if (!suffixesIt.hasNext()) {
                    break;
                }
                String suffix2 = (String) suffixesIt.next();
                if (trimmed.endsWith(suffix2)) {
                    int endIndex = trimmed.length() - suffix2.length();
                    trimmed = trimmed.substring(0, endIndex);
                    trimmedStart = true;
                    break;
                }
            }
            if (!trimmedStart) {
                break;
            }
        }
        List<BinaryOperator> binaryOps = BinaryOperator.operators;
        ArrayList abbrs = new ArrayList(binaryOps.size());
        Iterator<BinaryOperator> abbrsIt = binaryOps.iterator();
        while (true) {
            if (abbrsIt.hasNext()) {
                BinaryOperator binaryOp2 = (BinaryOperator) abbrsIt.next();
                abbrs.add(binaryOp2.to);
            } else {
                break;
            }
        }
        ArrayList abbrsKeys = abbrs;
        List<Symbol> symbols2 = Symbol.symbols;
        ArrayList symbols2Collection = new ArrayList(symbols2.size());
        Iterator<Symbol> symsIt2 = symbols2.iterator();
        while (true) {
            if (symsIt2.hasNext()) {
                Symbol sym2 = (Symbol) symsIt2.next();
                symbols2Collection.add(sym2.text);
            } else {
                break;
            }
        }
        List symbols2Keys = CollectionsKt.plus(abbrsKeys, symbols2Collection);
        // Leading candidates are only binary operator forms and Symbol texts, so a function name
        // at the start is kept.
        List prefixKeys = CollectionsKt.sortedWith(symbols2Keys, longestFirst);
        // Strip leading operators and symbols, but keep a leading minus sign
        String trimmed2 = trimmed;
        while (trimmed2.length() > 0) {
            boolean trimmedStart2 = false;
            Iterator prefixesIt = prefixKeys.iterator();
            while (true) {
                if (!prefixesIt.hasNext()) {
                    break;
                }
                String prefix2 = (String) prefixesIt.next();
                if (trimmed2.startsWith(prefix2) && !prefix2.equals("-")) {
                    trimmed2 = trimmed2.substring(prefix2.length());
                    trimmedStart2 = true;
                    break;
                }
            }
            if (!trimmedStart2) {
                break;
            }
        }
        String trimmed3 = trimmed2;
        // Input that was empty, or that consisted only of removable tokens, clears the result and
        // shows nothing.
        if (trimmed3.length() == 0) {
            resultLive.setValue(null);
            resultIsNumber = false;
            return "";
        }
        Double doubleOrNull = null;
        Double dOrNull;
        try {
            Pattern numberRegex = numberPattern;
            // The catch makes a refused parse count as not a number too, sending the text on to
            // calculate.
            boolean matches = numberRegex.matcher(trimmed3).matches();
            if (!matches) {
                dOrNull = doubleOrNull;
            } else {
                dOrNull = Double.parseDouble(trimmed3);
            }
        } catch (NumberFormatException e) {
            dOrNull = doubleOrNull;
        }
        // A lone number is shown as nothing: its value still goes to resultLive, but
        // resultIsNumber stays false.
        if (dOrNull != null) {
            resultLive.setValue(Double.parseDouble(trimmed3));
            resultIsNumber = false;
            return "";
        }
        try {
            double parseResult;
            parseResult = calculate(trimmed3);
            // NaN comes from cases such as zero divided by zero through the custom division, or a
            // factorial of 2.5 or -1, and is reported as unparseable.
            boolean haveParseResultLock = !Double.isNaN(parseResult);
            if (!haveParseResultLock) {
                resultLive.setValue(null);
                resultIsNumber = false;
                String string = context.getString(R.string.label_unable_to_parse_the_expression);
                return string;
            } else if (!Double.isInfinite(parseResult)) {
                resultLive.setValue(parseResult);
                resultIsNumber = true;
                // String.valueOf gives Java's double text, such as "0.5", or "1.0E21" for large
                // values, and the formatter then receives it with the current settings.
                String str4 = String.valueOf(parseResult);
                return ConversionHelper.formatNumber(str4, AppSettings.getNumberFormat(), AppSettings.getGroupingSeparator(), AppSettings.getDecimalSeparator());
            } else {
                resultLive.setValue(null);
                resultIsNumber = false;
                String string2 = context.getString(R.string.label_result_is_infinite);
                return string2;
            }
        } catch (Exception resultLiveException) {
            resultLive.setValue(null);
            resultIsNumber = false;
            String string3 = context.getString(R.string.label_unable_to_parse_the_expression);
            return string3;
        }
    }

    /**
     * Evaluates only the text between the selection start and end when selected is true, otherwise
     * the whole editor text. The shared state is set exactly as evaluate sets it.
     */
    public static String evaluateEditor(ExpressionEditText editor, boolean selected, Context context) {
        if (selected) {
            String text = String.valueOf(editor.getText()).substring(editor.getSelectionStart(), editor.getSelectionEnd());
            return evaluate(context, text);
        }
        return evaluate(context, String.valueOf(editor.getText()));
    }

    /**
     * Makes the same choice of text as evaluateEditor, but puts evaluate's string, including error
     * and infinity labels, straight into textView.
     */
    public static void showResult(ExpressionEditText editor, TextView textView, boolean selected, Context context) {
        if (selected) {
            String exprString = String.valueOf(editor.getText()).substring(editor.getSelectionStart(), editor.getSelectionEnd());
            textView.setText(evaluate(context, exprString));
        } else {
            textView.setText(evaluate(context, String.valueOf(editor.getText())));
        }
    }

    /**
     * Evaluates text in the parser's syntax (the enums' to forms); sin, cos and tan take degrees while
     * ScienceModState.previousScienceModLive holds true (or nothing yet, as the saved mode defaults to degrees).
     */
    private static double calculate(String text) {
        boolean degrees = !Boolean.FALSE.equals(ScienceModState.previousScienceModLive.getValue());
        // A new builder is made on each call because the trig functions capture the current degree
        // flag. The shared logarithm and operators do not depend on it.
        return new ExpressionBuilder(text)
                .functions(function(UnaryFunction.Sine, Math::sin, degrees), function(UnaryFunction.Cosine, Math::cos, degrees),
                        function(UnaryFunction.Tangent, Math::tan, degrees), naturalLogarithm)
                .operator(percent, factorial, division)
                .build()
                .evaluate();
    }

    /**
     * With degrees true the argument is converted to radians first, so sine of 90 becomes
     * Math.sin(π/2) and gives 1. exp4j's Function built from a name alone takes one argument.
     */
    private static Function function(UnaryFunction fn, DoubleUnaryOperator body, boolean degrees) {
        return new Function(fn.to) {
            @Override
            public double apply(double... args) {
                return body.applyAsDouble(degrees ? Math.toRadians(args[0]) : args[0]);
            }
        };
    }

    private static Operator postfix(PostfixOperator op, DoubleUnaryOperator body) {
        // Each postfix operator takes one operand, is left-associative and binds tighter than "^".
        // So 2^3 followed by the factorial operator computes 3 factorial first, giving 2^6 = 64.
        return new Operator(op.from, 1, true, Operator.PRECEDENCE_POWER + 1) {
            @Override
            public double apply(double... args) {
                return body.applyAsDouble(args[0]);
            }
        };
    }

    /** n! for a whole n from 0 up; anything else is not a number, and past 170 the product is infinite. */
    private static double factorial(double n) {
        if (n < 0 || n != Math.floor(n)) {
            return Double.NaN;
        }
        double product = 1;
        // Stops once the product overflows to infinity, so a huge n such as 1e9 ends after about
        // 170 steps. An n of 0 or 1 skips the loop and gives 1.
        for (int i = 2; i <= n && !Double.isInfinite(product); i++) {
            product *= i;
        }
        return product;
    }
}
