/*
 * Drives MainActivity's keypad through its buttons and checks what the expression box and result
 * line show. Setup finds the keypad fragment and its digit child by a depth-first search of the
 * fragment managers, takes their bindings and clears the box. click idles the main looper after
 * each press, so posted updates land before the assertions.
 */
package calculator.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calvilia.calculator.MainActivity;
import com.calvilia.calculator.R;
import com.calvilia.calculator.databinding.FragmentCalculatorBinding;
import com.calvilia.calculator.databinding.FragmentDigitBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    private MainActivity activity;
    private CalculatorFragment keypad;
    private FragmentCalculatorBinding keys;
    private FragmentDigitBinding digits;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The keypad may sit inside another fragment, so the search also goes through the child
        // managers.
        keypad = find(activity.getSupportFragmentManager(), CalculatorFragment.class);
        keys = keypad.getBinding3();
        digits = find(keypad.getChildFragmentManager(), DigitFragment.class).getBinding4();
        // Starts each test from an empty box, whatever state was kept from before.
        click(keys.clearButton);
    }

    @Test
    public void keysTypeTheExpressionAndEqualsShowsItsResult() {
        click(digits.digit1Button, digits.digit2Button, keys.multiplicationButton, digits.digit3Button,
                keys.plusButton, digits.digit4Button);
        assertEquals("12×3+4", text(R.id.expressionEditText));
        // The result shows before equals is pressed: 12×3 is 36, and adding 4 gives 40.
        assertEquals("40", text(R.id.resultText));
        click(keys.equalsButton);
        // Equals replaces the expression with its result.
        assertEquals("40", text(R.id.expressionEditText));
    }

    @Test
    public void longPressOnBackspaceClearsAndOnBracketsInsertsAPair() {
        // Backspace drops the last digit, so 789 becomes 78.
        click(digits.digit7Button, digits.digit8Button, digits.digit9Button, keys.backspaceButton);
        assertEquals("78", text(R.id.expressionEditText));
        keys.backspaceButton.performLongClick();
        assertEquals("", text(R.id.expressionEditText));
        // The long press inserts both brackets with the cursor between them, so the 5 lands
        // inside.
        keys.bracketsButton.performLongClick();
        click(digits.digit5Button);
        assertEquals("(5)", text(R.id.expressionEditText));
    }

    @Test
    public void scienceKeyMovesThePagerAndTheSciencePageSendsFunctions() {
        // The pager opens on page 1; the science key moves it to page 0 and then back.
        assertEquals(1, keys.viewPager.getCurrentItem());
        click(keys.scienceButton);
        assertEquals(0, keys.viewPager.getCurrentItem());
        click(find(keypad.getChildFragmentManager(), ScienceFragment.class).getBinding().sinButton);
        assertEquals("sin(", text(R.id.expressionEditText));
        click(keys.scienceButton);
        assertEquals(1, keys.viewPager.getCurrentItem());
    }

    private void click(View... views) {
        for (View view : views) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first match in depth-first order, or null if no fragment of that type exists.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
