/*
 * Hosts the calculator screen. onCreate first loads stored preferences into the static
 * AppSettings, ScienceModState and UnitConverterFragment values. It then picks a theme and night
 * mode before the superclass onCreate runs, inflates a single fragment container and fills it with
 * a fragment chosen by screen size class and orientation. replaceFragment is the one path that
 * swaps the container's fragment. onStop writes the angle mode and the two unit ids back under the
 * same preference keys they were read from, so those values carry over between launches. A
 * settings result of 0 sets a flag on SettingsActivity and recreates the activity, so onCreate
 * reapplies everything.
 */
package com.calvilia.calculator;

import calculator.ui.ExpressionInputFragment;
import calculator.ui.UnitConverterFragment;

import app.ui.largeland.CalculatorLargeLandFragment;
import app.fragment.SmallLandFragment;
import ui.main.CalculatorFragment;
import calc.ui.LandscapeCalculatorFragment;

import settings.AppSettings;
import settings.Preferences;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvilia.calculator.databinding.ActivityMainBinding;
import com.calvilia.calculator.fragments.HistoryFragment;
import com.calvilia.calculator.settings.SettingsActivity;

import about.FlagSource;

import viewmodel.ScienceModState;

/**
 * The suppressed lint check covers the getIdentifier lookup of a theme style by name in onCreate.
 */
@SuppressLint("DiscouragedApi")
public final class MainActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate after the layout is inflated, and wraps the root container view.
     */
    private ActivityMainBinding binding;
    /**
     * Created at the very start of onCreate; any getAppPreferences call before that returns null,
     * so the assignment must stay first.
     */
    private Preferences preferences;

    public final Preferences getAppPreferences() {
        return preferences;
    }

    /**
     * Puts nextFragment in the container with a committed transaction. When the container is empty
     * this is a plain replace. Otherwise the current fragment is checked to belong to this
     * activity's support manager, then removed and replaced in the same transaction. commit is
     * asynchronous, so findFragmentById can still return the old fragment right after this call.
     */
    public final void replaceFragment(Fragment nextFragment) {
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (existing == null) {
            FragmentManager fm = getSupportFragmentManager();
            fm.getClass();
            FragmentTransaction builder = fm.beginTransaction();
            builder.replace(R.id.fragmentContainer, nextFragment);
            builder.commit();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.getClass();
        FragmentTransaction builder = fm.beginTransaction();
        FragmentManager currentFm = existing.getParentFragmentManager();
        // A fragment owned by another manager cannot be removed through this transaction, so the
        // call throws instead of committing.
        if (currentFm != null && currentFm != fm) {
            throw new IllegalStateException("Cannot remove Fragment attached to a different FragmentManager. Fragment " + existing.toString() + " is already attached to a FragmentManager.");
        }
        // Removed, not detached: a detached fragment would stay in the manager and pile up with every recreate.
        builder.remove(existing);
        builder.replace(R.id.fragmentContainer, nextFragment);
        builder.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 0 (Activity.RESULT_CANCELED) is ignored; only 0 leads to the
        // reload below.
        if (resultCode != 0) {
            return;
        }
        SettingsActivity.Companion.getClass();
        // The static flag is set before recreate, so it is already true when the recreated
        // activity starts; recreate reruns onCreate, which rereads all preferences and reapplies
        // the theme.
        SettingsActivity.firstLaunch = true;
        recreate();
    }

    @Override
    public final void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Back goes to the default handling unless the container holds a FlagSource whose
        // isActive() is true; in that case the press is consumed and nothing else happens here.
        if (fragment instanceof FlagSource) {
            if (!((FlagSource) fragment).isActive()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Preferences prefs = new Preferences(this);
        preferences = prefs;

        final AppSettings settings = AppSettings.instance;
        // -1 is the default when no theme was stored, and further down it maps to following the
        // system night mode.
        int theme = getAppPreferences().prefs.getInt("marktka.calculatorYou.THEME", -1);
        String themeName = getAppPreferences().getThemeStyleName();
        Preferences prefs2 = getAppPreferences();
        boolean dynamicColors;
        // Dynamic colors default to on from API level 31 and off on older releases, when the user
        // has stored no choice.
        if (Build.VERSION.SDK_INT >= 31) {
            SharedPreferences sp = prefs2.prefs;
            dynamicColors = sp.getBoolean("marktka.calculatorYou.DYNAMIC_COLORS", true);
        } else {
            SharedPreferences sp2 = prefs2.prefs;
            dynamicColors = sp2.getBoolean("marktka.calculatorYou.DYNAMIC_COLORS", false);
        }
        // String.valueOf turns a null result into the text "null" instead of passing null on.
        String groupingSymbol = String.valueOf(getAppPreferences().prefs.getString("marktka.calculatorYou.GROUPING_SEPARATOR_SYMBOL", ","));
        String decimalSymbol = String.valueOf(getAppPreferences().prefs.getString("marktka.calculatorYou.DECIMAL_SEPARATOR_SYMBOL", "."));
        // Precision defaults to 10 digits when unset.
        int precision = getAppPreferences().prefs.getInt("marktka.calculatorYou.NUMBER_PRECISION", 10);
        boolean swipeHistory = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.SWIPE_HISTORY_AND_CALCULATOR", true);
        boolean swipeDigits = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.SWIPE_DIGITS_AND_SCIENTIFIC_FUNCTIONS", true);
        boolean vibration = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.VIBRATION_STATUS", true);
        boolean sound = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.SOUND_EFFECTS_STATUS", true);
        settings.getClass();
        // The order follows the settings of AppSettings. Grouping and
        // decimal symbols each fill two entries, so both copies start with the same stored value.
        AppSettings.setThemeMode(theme);
        AppSettings.setColor(themeName);
        AppSettings.setDynamicColors(dynamicColors);
        AppSettings.setGroupingSeparatorSymbol(groupingSymbol);
        AppSettings.setOldGroupingSeparatorSymbol(groupingSymbol);
        AppSettings.setDecimalSeparatorSymbol(decimalSymbol);
        AppSettings.setOldDecimalSeparatorSymbol(decimalSymbol);
        AppSettings.setNumberPrecision(precision);
        AppSettings.setSwipeHistoryAndCalculator(swipeHistory);
        AppSettings.setSwipeDigitsAndScientificFunctions(swipeDigits);
        AppSettings.setVibrationStatus(vibration);
        AppSettings.setSoundEffectsStatus(sound);

        ScienceModState scienceModState = ScienceModState.instance;
        boolean degreeMod = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.DEGREE_MOD", true);
        scienceModState.getClass();
        // Seeds the shared angle-mode value from storage, defaulting to true; onStop reads it back
        // and stores it.
        ScienceModState.previousScienceModLive.setValue(degreeMod);
        UnitConverterFragment.Companion companion = UnitConverterFragment.Companion;
        // The unit ids default to 10 and 1010; onStop writes these statics back under the same
        // keys.
        int defaultUnit = getAppPreferences().prefs.getInt("marktka.calculatorYou.PHYSICAL_QUANTITY", 10);
        companion.getClass();
        UnitConverterFragment.defaultUnitId = defaultUnit;
        int selectedUnit = getAppPreferences().prefs.getInt("marktka.calculatorYou.UNIT", 1010);
        UnitConverterFragment.selectedUnitId = selectedUnit;

        // Without dynamic colors the theme is looked up by its style name
        Preferences prefs3 = getAppPreferences();
        SharedPreferences sp3 = prefs3.prefs;
        // Repeats the API-dependent default used for dynamicColors above, negated, so staticTheme
        // is true exactly when dynamicColors is false.
        boolean staticTheme = Build.VERSION.SDK_INT >= 31
                ? !sp3.getBoolean("marktka.calculatorYou.DYNAMIC_COLORS", true)
                : !sp3.getBoolean("marktka.calculatorYou.DYNAMIC_COLORS", false);
        if (staticTheme) {
            String themeStyleName = getAppPreferences().getThemeStyleName();
            String packageName = getPackageName();
            // getIdentifier returns 0 when no style of that name exists in this package, and that
            // 0 is then passed to setTheme.
            int id = getResources().getIdentifier(themeStyleName, "style", packageName);
            setTheme(id);
        } else {
            // With dynamic colors on, one fixed style resource is applied instead of a named one.
            setTheme(2131887332);
        }
        // Stored theme mapping: -1 follows the system, 1 forces light, 2 forces dark; any other
        // value leaves the default night mode as it was.
        int theme2 = getAppPreferences().prefs.getInt("marktka.calculatorYou.THEME", -1);
        if (theme2 == -1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (theme2 != 1) {
            if (theme2 == 2) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Theme and night mode are set before super.onCreate, so the first inflation already uses
        // them.
        super.onCreate(savedInstanceState);
        // The layout root is cast to FragmentContainerView, so this layout's root must be that
        // view; a null inflation result throws with the name rootView.
        View inflated = getLayoutInflater().inflate(2131492894, null, false);
        if (inflated == null) {
            throw new NullPointerException("rootView");
        }
        FragmentContainerView fragmentContainer = (FragmentContainerView) inflated;
        ActivityMainBinding binding = new ActivityMainBinding(fragmentContainer);
        setContentView(fragmentContainer);
        this.binding = binding;
        // Screen size class: 1 small, 3 large, 4 xlarge
        int layoutSize = getResources().getConfiguration().screenLayout & 15;
        if (layoutSize != 1) {
            if (layoutSize == 3) {
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; every portrait case except
                // small screens uses ExpressionInputFragment.
                if (getResources().getConfiguration().orientation == 2) {
                    replaceFragment(new CalculatorLargeLandFragment());
                } else {
                    replaceFragment(new ExpressionInputFragment());
                }
            } else if (layoutSize == 4) {
                if (getResources().getConfiguration().orientation == 2) {
                    replaceFragment(new LandscapeCalculatorFragment());
                } else {
                    replaceFragment(new ExpressionInputFragment());
                }
            } else if (getResources().getConfiguration().orientation == 2) {
                replaceFragment(new LandscapeCalculatorFragment());
            } else {
                replaceFragment(new ExpressionInputFragment());
            }
        } else if (getResources().getConfiguration().orientation == 2) {
            replaceFragment(new SmallLandFragment());
        } else {
            replaceFragment(new CalculatorFragment());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HistoryFragment.Companion.getClass();
        // The flag is static, so it outlives this activity instance and stays true for whatever
        // reads it later.
        HistoryFragment.activityDestroyed = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        Preferences prefs = getAppPreferences();
        ScienceModState.instance.getClass();
        Object modValue = ScienceModState.previousScienceModLive.getValue();
        // The live value is cast and unboxed, so it must already be set, as onCreate does, or this
        // throws NullPointerException.
        boolean isDegree = ((Boolean) modValue).booleanValue();
        // Each value gets its own editor and apply(), which writes to disk asynchronously; the
        // three keys mirror the ones read in onCreate.
        SharedPreferences.Editor edit = prefs.prefs.edit();
        edit.putBoolean("marktka.calculatorYou.DEGREE_MOD", isDegree);
        edit.apply();
        Preferences prefs2 = getAppPreferences();
        UnitConverterFragment.Companion companion = UnitConverterFragment.Companion;
        companion.getClass();
        int defaultUnit = UnitConverterFragment.defaultUnitId;
        SharedPreferences.Editor edit2 = prefs2.prefs.edit();
        edit2.putInt("marktka.calculatorYou.PHYSICAL_QUANTITY", defaultUnit);
        edit2.apply();
        Preferences prefs3 = getAppPreferences();
        companion.getClass();
        int selectedUnit = UnitConverterFragment.selectedUnitId;
        SharedPreferences.Editor edit4 = prefs3.prefs.edit();
        edit4.putInt("marktka.calculatorYou.UNIT", selectedUnit);
        edit4.apply();
    }
}
