package com.calvilia.calculator.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes numbers as the user set them up: rounded to the precision, with the grouping and decimal separators.
 */
public final class NumberFormatter {

    private NumberFormatter() {}

    /**
     * number is a plain Java number ("1234.5", "-2.0", "1.0E10"); the result is rounded half up to precision decimals,
     * without trailing zeros, with its integer digits grouped in threes ("1,234.5", "-2", "10,000,000,000").
     */
    public static String formatNumber(String number, int precision, String grouping, String decimal) {
        String plain = new BigDecimal(number).setScale(precision, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        int point = plain.indexOf('.');
        String integer = point < 0 ? plain : plain.substring(0, point);
        int firstDigit = integer.startsWith("-") ? 1 : 0;
        StringBuilder out = new StringBuilder(integer.substring(0, firstDigit));
        for (int i = firstDigit; i < integer.length(); i++) {
            if (i > firstDigit && (integer.length() - i) % 3 == 0) {
                out.append(grouping);
            }
            out.append(integer.charAt(i));
        }
        if (point >= 0) {
            out.append(decimal).append(plain, point + 1, plain.length());
        }
        return out.toString();
    }

    /** Rewrites text written with the old separators with the new ones. */
    public static String replaceSeparators(String text, String oldGrouping, String newGrouping, String oldDecimal,
            String newDecimal) {
        // The grouping separators step aside first, so that swapping "," and "." works.
        return text.replace(oldGrouping, "\u0000").replace(oldDecimal, newDecimal).replace("\u0000", newGrouping);
    }
}
