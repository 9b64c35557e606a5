/*
 * Starts MainActivity under different screen qualifiers and checks which calculator fragment fills
 * the container. It then drives keys on the portrait and normal landscape screens. Shared
 * calculator state lives in static holders, so setup resets it before each test. start builds and
 * resumes the activity, idles the looper and checks the fragment's class, and press clicks views
 * by id before idling once.
 */
package com.calvilia.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.fragment.SmallLandFragment;
import app.ui.largeland.CalculatorLargeLandFragment;
import app.units.ConversionHelper;
import calc.ui.LandscapeCalculatorFragment;
import calculator.ui.ExpressionInputFragment;
import history.HistoryData;
import state.CalculatorState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Kept so a test can recreate the activity after a configuration change.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * These values outlive an activity, so without the reset one test's expression, page or last
     * result could leak into the next test.
     */
    @Before
    public void resetSharedState() {
        // Page 1 is the calculator page, the one that back returns to.
        ConversionHelper.currentPage = 1;
        CalculatorState.setSavedExpression("");
        CalculatorState.setSavedCursor(0);
        CalculatorState.setClipboard("");
        CalculatorState.lastResult = "";
    }

    private Fragment start(Class<?> screen) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // findFragmentById takes a container view id, and the class check then tells which screen
        // the qualifiers chose.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(2131296620);
        assertEquals(screen, fragment.getClass());
        return fragment;
    }

    /**
     * All clicks run before a single idle, so posted updates land only after the last key.
     */
    private void press(int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "small-port")
    public void smallPortraitStartsTheSmallScreen() {
        start(ui.main.CalculatorFragment.class);
    }

    @Test
    @Config(qualifiers = "small-land")
    public void smallLandscapeStartsTheSmallLandscapeScreen() {
        start(SmallLandFragment.class);
    }

    @Test
    @Config(qualifiers = "normal-land")
    public void normalLandscapeStartsTheLandscapeScreen() {
        start(LandscapeCalculatorFragment.class);
    }

    @Test
    @Config(qualifiers = "large-land")
    public void largeLandscapeStartsTheLargeLandscapeScreen() {
        start(CalculatorLargeLandFragment.class);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void xlargeLandscapeStartsTheLandscapeScreenWithHistory() {
        start(LandscapeCalculatorFragment.class);
        // The xlarge layout must add a history container to the same fragment class that normal
        // landscape uses.
        assertTrue(activity.findViewById(R.id.historyContainer) != null);
    }

    @Test
    @Config(qualifiers = "normal-port")
    public void portraitShowsTheResultOfTheKeys() {
        start(ExpressionInputFragment.class);
        press(R.id.digit1Button, R.id.plusButton, R.id.digit2Button);
        assertEquals("1+2", text(R.id.expressionEditText));
        // The result shows before equals is pressed: 1+2 gives 3.
        assertEquals("3", text(R.id.resultText));
        // Pressing the degree label toggles it, here to RAD.
        press(R.id.degreeModeText);
        assertEquals("RAD", text(R.id.degreeModeText));
    }

    @Test
    @Config(qualifiers = "normal-port")
    public void turningToLandscapeReplacesTheScreenAndKeepsTheExpression() {
        start(ExpressionInputFragment.class);
        press(R.id.digit7Button);
        // "+land" adds landscape to the current qualifiers, and recreate then rebuilds the
        // activity under them.
        RuntimeEnvironment.setQualifiers("+land");
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A single fragment means the portrait screen was replaced, not stacked, and the 7
        // survived through the shared state.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(2131296620) instanceof LandscapeCalculatorFragment);
        assertEquals("7", text(R.id.expressionEditText));
    }

    @Test
    @Config(qualifiers = "normal-port")
    public void backOnAnotherPageReturnsToTheCalculatorPage() {
        start(ExpressionInputFragment.class);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // Without animation the page changes at once, which also sets currentPage.
        pager.setCurrentItem(2, false);
        assertEquals(2, ConversionHelper.currentPage);
        // The first back returns to the calculator page instead of leaving; only the second back
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "normal-port")
    public void equalsRecordsHistoryAndLongPressBringsTheExpressionBack() {
        start(ExpressionInputFragment.class);
        press(R.id.digit5Button, R.id.plusButton, R.id.equalsButton);
        // Equals leaves an unfinished expression as it is.
        assertEquals("5+", text(R.id.expressionEditText));
        press(R.id.clearButton, R.id.digit7Button, R.id.multiplicationButton, R.id.digit6Button, R.id.equalsButton);
        assertEquals("42", text(R.id.expressionEditText));
        // Index 0 of the history store holds the 7×6 entry, with its expression as displayed and
        // its result.
        HistoryData entry = ((App) activity.getApplication()).getHistoryStore().entries.get(0);
        assertEquals("7×6", entry.expression);
        assertEquals("42", entry.result);
        // A long press on equals brings the recorded expression back into the box.
        activity.findViewById(R.id.equalsButton).performLongClick();
        assertEquals("7×6", text(R.id.expressionEditText));
    }

    @Test
    @Config(qualifiers = "normal-land")
    public void landscapeLongPressOnEqualsInsertsTheLastResult() {
        start(LandscapeCalculatorFragment.class);
        // 7.5×2 is 15, which is shown without a decimal part.
        press(R.id.digit7Button, R.id.dotButton, R.id.digit5Button, R.id.multiplicationButton, R.id.digit2Button,
                R.id.equalsButton);
        assertEquals("15", text(R.id.expressionEditText));
        press(R.id.clearButton, R.id.digit2Button, R.id.plusButton);
        activity.findViewById(R.id.equalsButton).performLongClick();
        // performLongClick does not go through press, so the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2+15", text(R.id.expressionEditText));
        // With 15 inserted, 2+15 gives 17 as the result.
        assertEquals("17", text(R.id.resultText));
    }
}
