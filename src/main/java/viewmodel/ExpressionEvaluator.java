package viewmodel;

import A.k_2;

import N.b0_2;

import O1.o_2;

import S1.r_2;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.L_2;
import androidx.lifecycle.x_2;

import app.units.ConversionHelper;

import com.calvilia.calculator.R;
import com.calvilia.calculator.expression.ExpressionEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import settings.AppSettings;

/**
 * resultLive and resultIsNumber are static and reflect only the most recent evaluate call.
 */
public final class ExpressionEvaluator extends L_2 {
    public static final ExpressionEvaluator INSTANCE;
    public static final r_2 calculatorInstance;
    public static boolean resultIsNumber;
    public static final x_2 resultLive;

    static {
        ExpressionEvaluator evaluator = new ExpressionEvaluator();
        INSTANCE = evaluator;
        resultLive = new x_2();
        calculatorInstance = new r_2();
    }

    private ExpressionEvaluator() {}

    /**
     * Returns the text to display and sets resultLive and resultIsNumber as side effects. Input
     * that is empty after trimming returns "", and so does a bare number.
     */
    public static String evaluate(Context context, String expression) {
        String toDegOfExpr;
        String thousandSeparator;
        // Special greeting for one name instead of a result
        if (expression.equals("Miranda") || expression.equals("Миранда")) {
            resultLive.f(null);
            resultIsNumber = false;
            return "I love you❤️";
        }
        // The grouping separator is handled before the decimal separator becomes '.', which is the
        // form the number check and Double.parseDouble below accept.
        thousandSeparator = AppSettings.getGroupingSeparator();
        toDegOfExpr = AppSettings.getDecimalSeparator();
        // Map the displayed symbols back to the parser's notation
        Map mappings = new HashMap();
        A1.a_2 wrappers = BinaryOperator.entries;
        b0_2 wrappersIterator = new b0_2(1, wrappers);
        while (wrappersIterator.hasNext()) {
            BinaryOperator enumOp = (BinaryOperator) wrappersIterator.next();
            // Keys are the parser form (to) and values the displayed form (from). If two entries
            // share a key, the last one put wins, and the controls are put last.
            mappings.put(enumOp.to, enumOp.from);
        }
        A1.a_2 unaryFunctions = UnaryFunction.entries;
        b0_2 unaryIterator = new b0_2(1, unaryFunctions);
        while (unaryIterator.hasNext()) {
            UnaryFunction fn = (UnaryFunction) unaryIterator.next();
            mappings.put(fn.to, fn.from);
        }
        A1.a_2 controls = CalculatorFragment.entries;
        b0_2 controlsIterator = new b0_2(1, controls);
        while (controlsIterator.hasNext()) {
            CalculatorFragment ctrl = (CalculatorFragment) controlsIterator.next();
            mappings.put(ctrl.to, ctrl.from);
        }
        String normalized = expression;
        String withoutGrouping = o_2.q0(normalized, thousandSeparator, "");
        String withDotDecimal = o_2.q0(withoutGrouping, toDegOfExpr, ".");
        String currentExpr = withDotDecimal;
        // Substitutions run in HashMap order, which is unspecified. Displayed forms must not
        // overlap if the result is to be the same on every run.
        Set<Map.Entry<Object, Object>> mappingsEntrySet = mappings.entrySet();
        for (Map.Entry entry : mappingsEntrySet) {
            String targetKey = (String) entry.getKey();
            String reprKey = (String) entry.getValue();
            String normalizedExpr = currentExpr;
            currentExpr = o_2.q0(normalizedExpr, reprKey, targetKey);
        }
        String currentExprAfterMap = currentExpr;
        // Suffix candidates use the parser forms (to), because the mapping above has already been
        // applied to the text.
        A1.a_2 wrappers2 = BinaryOperator.entries;
        ArrayList wrappers2Collection = new ArrayList(v1.i.d(wrappers2));
        b0_2 binaryOpsIt = new b0_2(1, wrappers2);
        while (true) {
            if (binaryOpsIt.hasNext()) {
                BinaryOperator binaryOp = (BinaryOperator) binaryOpsIt.next();
                wrappers2Collection.add(binaryOp.to);
            } else {
                break;
            }
        }
        ArrayList binaryOpsKeys = wrappers2Collection;
        A1.a_2 unaryFunctions2 = UnaryFunction.entries;
        ArrayList unaryFunctions2Collection = new ArrayList(v1.i.d(unaryFunctions2));
        b0_2 unaryFnsIt = new b0_2(1, unaryFunctions2);
        while (true) {
            if (unaryFnsIt.hasNext()) {
                UnaryFunction unaryFn = (UnaryFunction) unaryFnsIt.next();
                unaryFunctions2Collection.add(unaryFn.to);
            } else {
                break;
            }
        }
        ArrayList binaryOpsAndUnaryFnsKeys = v1.f_2.f(binaryOpsKeys, unaryFunctions2Collection);
        A1.a_2 controls2 = CalculatorFragment.entries;
        ArrayList controls2Collection = new ArrayList(v1.i.d(controls2));
        b0_2 ctrlsIt = new b0_2(1, controls2);
        while (true) {
            if (ctrlsIt.hasNext()) {
                CalculatorFragment ctrl = (CalculatorFragment) ctrlsIt.next();
                controls2Collection.add(ctrl.to);
            } else {
                break;
            }
        }
        ArrayList mappingsKeys = v1.f_2.f(binaryOpsAndUnaryFnsKeys, controls2Collection);
        A1.a_2 symbols = Symbol.entries;
        ArrayList symbolsCollection = new ArrayList(v1.i.d(symbols));
        b0_2 symsIt = new b0_2(1, symbols);
        while (true) {
            if (symsIt.hasNext()) {
                Symbol sym = (Symbol) symsIt.next();
                symbolsCollection.add(sym.text);
            } else {
                break;
            }
        }
        List suffixKeys = v1.f_2.g(v1.f_2.f(mappingsKeys, symbolsCollection), new k_2(4));
        // Strip trailing operators and symbols so an unfinished expression still evaluates
        String trimmed = currentExprAfterMap;
        // Each pass strips only the first matching candidate in list order. The loop repeats until
        // nothing matches, so stacked endings are all removed. No candidate may be empty, because
        // an empty one always matches, removes nothing, and the loop never ends.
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
        // Unlike the suffix list, the prefix list has only binary operators and Symbol texts, so
        // unary functions and controls are never stripped from the front.
        A1.a_2 binaryOps = BinaryOperator.entries;
        ArrayList abbrs = new ArrayList(v1.i.d(binaryOps));
        b0_2 abbrsIt = new b0_2(1, binaryOps);
        while (true) {
            if (abbrsIt.hasNext()) {
                BinaryOperator binaryOp2 = (BinaryOperator) abbrsIt.next();
                abbrs.add(binaryOp2.to);
            } else {
                break;
            }
        }
        ArrayList abbrsKeys = abbrs;
        A1.a_2 symbols2 = Symbol.entries;
        ArrayList symbols2Collection = new ArrayList(v1.i.d(symbols2));
        b0_2 symsIt2 = new b0_2(1, symbols2);
        while (true) {
            if (symsIt2.hasNext()) {
                Symbol sym2 = (Symbol) symsIt2.next();
                symbols2Collection.add(sym2.text);
            } else {
                break;
            }
        }
        ArrayList symbols2Keys = v1.f_2.f(abbrsKeys, symbols2Collection);
        List prefixKeys = v1.f_2.g(symbols2Keys, new k_2(5));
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
                // Only a candidate exactly equal to "-" is skipped. A longer candidate that starts
                // with '-' is still stripped.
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
        // Nothing is left after trimming, so there is no result and no message.
        if (trimmed3.length() == 0) {
            resultLive.f(null);
            resultIsNumber = false;
            return "";
        }
        Double doubleOrNull = null;
        Double dOrNull;
        try {
            O1.d numberRegex = O1.f_2.a;
            // The whole text must match, not just part of it. If parseDouble throws, the text goes
            // on to the parser instead.
            boolean matches = numberRegex.a.matcher(trimmed3).matches();
            if (!matches) {
                dOrNull = doubleOrNull;
            } else {
                dOrNull = Double.parseDouble(trimmed3);
            }
        } catch (NumberFormatException e) {
            dOrNull = doubleOrNull;
        }
        // A bare number shows no preview text. Its value still goes to resultLive, but
        // resultIsNumber stays false.
        if (dOrNull != null) {
            resultLive.f(Double.parseDouble(trimmed3));
            resultIsNumber = false;
            return "";
        }
        try {
            // Calls on the shared calculatorInstance are serialized on that object.
            r_2 lock = calculatorInstance;
            double parseResult;
            synchronized (lock) {
                parseResult = lock.a.b(lock, trimmed3).f(S1.f_2.b);
            }
            // NaN and infinite results each get their own message. Only a finite value sets
            // resultIsNumber to true.
            boolean haveParseResultLock = !Double.isNaN(parseResult);
            if (!haveParseResultLock) {
                resultLive.f(null);
                resultIsNumber = false;
                String string = context.getString(R.string.label_unable_to_parse_the_expression);
                return string;
            } else if (!Double.isInfinite(parseResult)) {
                resultLive.f(parseResult);
                resultIsNumber = true;
                // String.valueOf can give scientific notation, for example 1.0E10 for 10000000000,
                // and formatNumber receives that string unchanged.
                String str4 = String.valueOf(parseResult);
                return ConversionHelper.formatNumber(str4, AppSettings.getNumberFormat(), AppSettings.getGroupingSeparator(), AppSettings.getDecimalSeparator());
            } else {
                resultLive.f(null);
                resultIsNumber = false;
                String string2 = context.getString(R.string.label_result_is_infinite);
                return string2;
            }
        } catch (Exception resultLiveException) {
            resultLive.f(null);
            resultIsNumber = false;
            String string3 = context.getString(R.string.label_unable_to_parse_the_expression);
            return string3;
        }
    }

    /**
     * substring needs selectionStart <= selectionEnd, both within the text, or it throws.
     */
    public static String evaluateEditor(ExpressionEditText editor, boolean selected, Context context) {
        if (selected) {
            String text = String.valueOf(editor.getText()).substring(editor.getSelectionStart(), editor.getSelectionEnd());
            return evaluate(context, text);
        }
        return evaluate(context, String.valueOf(editor.getText()));
    }

    /**
     * Picks the text the same way as evaluateEditor, then writes the result into textView.
     */
    public static void showResult(ExpressionEditText editor, TextView textView, boolean selected, Context context) {
        if (selected) {
            String exprString = String.valueOf(editor.getText()).substring(editor.getSelectionStart(), editor.getSelectionEnd());
            textView.setText(evaluate(context, exprString));
        } else {
            textView.setText(evaluate(context, String.valueOf(editor.getText())));
        }
    }
}
