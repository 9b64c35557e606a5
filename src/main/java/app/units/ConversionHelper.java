package app.units;

import com.calvilia.calculator.utils.NumberFormatter;

import converter.ConverterUnit;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import settings.AppSettings;

/**
 * Shared helpers of the calculator pages: the page the screens show, the grouping of the expression's numbers, and the
 * converter's result rows.
 */
public final class ConversionHelper {
    /** The page that the screen's pager shows: 0 converter, 1 calculator, 2 history. */
    public static int currentPage = 1;

    private ConversionHelper() {}

    /**
     * Groups the integer digits of each number in an expression written with "," for grouping and "." for decimals:
     * "12345.6789+1,0" becomes "12,345.6789+10". Digits after a point stay as they are, without separators:
     * ".1,234" becomes ".1234".
     */
    /** Another name of NumberFormatter.formatNumber. */
    public static String formatNumber(String number, int precision, String grouping, String decimal) {
        return NumberFormatter.formatNumber(number, precision, grouping, decimal);
    }

    public static String formatNumber(String expression) {
        Matcher matcher = Pattern.compile("\\.?[\\d,]+").matcher(expression);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            String number = matcher.group().replace(",", "");
            if (!number.startsWith(".")) {
                StringBuilder grouped = new StringBuilder(number);
                for (int i = grouped.length() - 3; i > 0; i -= 3) {
                    grouped.insert(i, ',');
                }
                number = grouped.toString();
            }
            matcher.appendReplacement(out, number);
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * Converts value, given in unit, into every unit of category, in the category's order, each written with the
     * precision and separators of the settings: 2.5 kilometres give "2,500" in the metre row.
     */
    public static ArrayList<ConverterUnit> convertAll(UnitCategory category, double value, Unit unit) {
        ArrayList<ConverterUnit> rows = new ArrayList<>();
        for (Object item : category.getUnits()) {
            Unit target = (Unit) item;
            double converted = unit.convertTo(value, target);
            // A value too large for a double comes out as "Infinity", which no rounding applies to.
            String result = Double.isInfinite(converted) ? String.valueOf(converted)
                    : NumberFormatter.formatNumber(String.valueOf(converted), AppSettings.getNumberPrecision(),
                            AppSettings.getGroupingSeparatorSymbol(), AppSettings.getDecimalSeparatorSymbol());
            rows.add(new ConverterUnit(target.getNameRes(), result));
        }
        return rows;
    }
}
