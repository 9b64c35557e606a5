/*
 * Drives SettingsActivity through real clicks, slider moves and dialog choices, then checks
 * AppSettings, SharedPreferences, the history store and the saved expression. setUp goes through
 * static AppSettings setters and resets the default night mode, so each test starts with comma
 * grouping, dot decimal, precision 10, every toggle on and the system theme. Saved values are read
 * back from the raw SharedPreferences by key, and a freshly built HistoryStore shows what was
 * persisted beyond the in-memory list.
 */
package com.calvilia.calculator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.calvilia.calculator.App;
import com.calvilia.calculator.R;
import com.google.android.material.slider.Slider;

import history.HistoryStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import settings.AppSettings;
import settings.Preferences;
import state.CalculatorState;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private App app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Assertions below read saved keys directly from this SharedPreferences instead of through
        // AppSettings getters.
        prefs = new Preferences(app).prefs;
        // Current and old symbols both start as comma and dot; the first test expects history
        // converted from these values to the newly chosen ones.
        AppSettings.setGroupingSeparatorSymbol(",");
        AppSettings.setOldGroupingSeparatorSymbol(",");
        AppSettings.setDecimalSeparatorSymbol(".");
        AppSettings.setOldDecimalSeparatorSymbol(".");
        AppSettings.setNumberPrecision(10);
        AppSettings.setVibrationStatus(true);
        AppSettings.setSoundEffectsStatus(true);
        AppSettings.setSwipeHistoryAndCalculator(true);
        // The theme test changes this static mode, so it is put back before every test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void separatorsRewriteHistoryOnceAndAreSaved() {
        // Stored in the starting format, comma grouping and dot decimal, so the swap to dot
        // grouping and comma decimal is visible in the result.
        app.getHistoryStore().addEntry("1,234.5×2", "2,469");
        CalculatorState.setSavedExpression("1,000.25");
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are clicked.
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = c.get();
        activity.findViewById(R.id.groupingSeparatorDotButton).performClick();
        activity.findViewById(R.id.decimalSeparatorCommaButton).performClick();
        TextView example = activity.findViewById(R.id.precisionExampleTextView);
        // At precision 10 the example shows both new symbols together, dot grouping and then comma
        // decimal.
        assertTrue(example.getText().toString().startsWith("1.234,5678"));
        // Pause, resume and a second pause; the asserts still expect exactly one conversion of
        // each stored string.
        c.pause().resume().pause();

        assertEquals("1.234,5×2", app.getHistoryStore().entries.get(0).expression);
        // A new store reads what was saved, so the converted result reached storage and not just
        // the live list.
        assertEquals("2.469", new HistoryStore(app).entries.get(0).result);
        assertEquals("1.000,25", CalculatorState.getSavedExpression());
        assertEquals(".", prefs.getString("marktka.calculatorYou.GROUPING_SEPARATOR_SYMBOL", null));
        assertEquals(",", prefs.getString("marktka.calculatorYou.DECIMAL_SEPARATOR_SYMBOL", null));
    }

    @Test
    public void precisionSliderSetsPrecisionAndExample() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ((Slider) activity.findViewById(R.id.precisionSlider)).setValue(2f);
        assertEquals(2, AppSettings.getNumberPrecision());
        assertEquals("1,234.57", ((TextView) activity.findViewById(R.id.precisionExampleTextView)).getText().toString());
    }

    @Test
    public void rowsAndSwitchesSetStatusAndSwipe() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // Clicking the whole row turns vibration off just as clicking its switch turned sound off.
        activity.findViewById(R.id.vibrationLayout).performClick();
        activity.findViewById(R.id.soundEffectsSwitch).performClick();
        assertFalse(AppSettings.getVibrationStatus());
        assertFalse(AppSettings.getSoundEffectsStatus());
        // The sound row flips the status back on, so row and switch each toggle the same setting.
        activity.findViewById(R.id.soundEffectsLayout).performClick();
        assertTrue(AppSettings.getSoundEffectsStatus());

        activity.findViewById(R.id.settingsMenuLayout).performClick();
        // Lets the posted dialog show before ShadowDialog is asked for it.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing item 0 and confirming swaps the swipe mode: history swipe off,
        // digits-and-scientific swipe on.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppSettings.getSwipeHistoryAndCalculator());
        assertTrue(AppSettings.getSwipeDigitsAndScientificFunctions());
    }

    @Test
    public void themeButtonsSetAndSaveNightMode() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        activity.findViewById(R.id.chooseThemeDarkButton).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Dark is saved under the THEME key as 2; light is read back below as 1.
        assertEquals(2, prefs.getInt("marktka.calculatorYou.THEME", 0));
        activity.findViewById(R.id.chooseThemeLightButton).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, AppSettings.getThemeMode());
    }
}
