/*
 * Tests ExpressionEvaluator.evaluate on precedence, grouping, percent, factorial, labels for
 * infinite and unparseable input, degree mode, bare or unfinished input, and precision rounding.
 * It also tests digit grouping in ExpressionEditText driven through ExpressionActions. Precision
 * and the degree flag are static, so the After method puts back 10 and true after every test.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import app.haptics.ExpressionActions;

import com.calvilia.calculator.R;
import com.calvilia.calculator.expression.ExpressionEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ExpressionEvaluatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String show(String expression) {
        return ExpressionEvaluator.evaluate(context, expression);
    }

    @After
    public void restoreSettings() {
        AppSettings.setNumberPrecision(10);
        // true is the mode in which sin(30) gives 0.5, so it means degrees.
        ScienceModState.previousScienceModLive.setValue(true);
    }

    @Test
    public void operatorsKeepTheirPrecedence() {
        assertEquals("40", show("12×3+4"));
        // Commas are dropped on input and put back on output: 1234566 + 1 = 1234567.
        assertEquals("1,234,567", show("1,234,566+1"));
        // 50% of 200 gives 100.
        assertEquals("100", show("200×50%"));
        // 3! = 6 times (2–3) = -1 gives -6; the en dash works as minus.
        assertEquals("-6", show("3!×(2–3)"));
    }

    @Test
    public void infiniteAndUnparseableResultsShowTheirLabels() {
        // 10^400 is beyond the double range, so the infinite label is shown instead.
        assertEquals(context.getString(R.string.label_result_is_infinite), show("10^400"));
        assertEquals(context.getString(R.string.label_unable_to_parse_the_expression), show("2×)3"));
        // The static flag holds the outcome of the last call, the unparseable one.
        assertEquals(false, ExpressionEvaluator.resultIsNumber);
    }

    @Test
    public void sineFollowsTheDegreeMode() {
        ScienceModState.previousScienceModLive.setValue(true);
        assertEquals("0.5", show("sin(30)"));
        ScienceModState.previousScienceModLive.setValue(false);
        assertNotEquals("0.5", show("sin(30)"));
        // Radians: sin of 30 rad, rounded to 10 digits.
        assertEquals("-0.9880316241", show("sin(30)"));
    }

    @Test
    public void aBareNumberShowsNothingButIsTheLiveResult() {
        // A lone number shows no result but is still placed in resultLive as 1234.
        assertEquals("", show("1,234"));
        assertEquals(1234.0, ExpressionEvaluator.resultLive.getValue(), 0);
        // the trailing operator is dropped, and 5 is left
        assertEquals("", show("5+"));
        assertEquals(5.0, ExpressionEvaluator.resultLive.getValue(), 0);
        // The leading and trailing × are dropped, leaving 5+3 = 8.
        assertEquals("8", show("×5+3×"));
        // An unfinished function call shows nothing.
        assertEquals("", show("2×sin("));
    }

    @Test
    public void theResultIsRoundedToThePrecision() {
        AppSettings.setNumberPrecision(2);
        // 2 ÷ 3 = 0.666… rounded to two places gives 0.67.
        assertEquals("0.67", show("2÷3"));
    }

    @Test
    public void theBoxGroupsTheDigitsAndKeepsTheCursorAtTheEnd() {
        // The box is built with the app theme so its theme attributes resolve.
        Context themed = new ContextThemeWrapper(context, R.style.AppTheme);
        ExpressionEditText box = new ExpressionEditText(themed, Robolectric.buildAttributeSet().build());
        for (String digit : new String[] {"1", "2", "3", "4", "5"}) {
            ExpressionActions.insertText(digit, box);
        }
        assertEquals("12,345", box.getText().toString());
        // 6 is the length of 12,345, so the cursor sits after the added comma.
        assertEquals(6, box.getSelectionStart());
        ExpressionActions.insertOperator("\u00d7", box);
        // A second operator replaces the first instead of following it.
        ExpressionActions.insertOperator("+", box);
        assertEquals("12,345+", box.getText().toString());
        // The first backspace removes +, the second removes 5, and the rest is regrouped as 1,234.
        ExpressionActions.backspace(box);
        ExpressionActions.backspace(box);
        assertEquals("1,234", box.getText().toString());
    }
}
