package com.calvilia.calculator;

import calculator.PortraitCalculatorFragment;
import calculator.ui.UnitConverterFragment;

import app.ui.largeland.CalculatorLargeLandFragment;
import tablet.TabletCalculatorFragment;
import app.fragment.SmallLandFragment;
import small.CalculatorFragment;
import calc.ui.LandscapeCalculatorFragment;

import H1.i;

import I1.a_2;

import settings.AppSettings;
import settings.Preferences;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import b0.K_2;
import b0.T_2;
import b0.s_2;

import com.calvilia.calculator.fragments.HistoryFragment;
import com.calvilia.calculator.settings.SettingsActivity;

import g.k_2;
import g.r_2;

import unit.UnitCompanion;

import about.FlagSource;

import viewmodel.ScienceModState;

@SuppressLint("DiscouragedApi")
public final class MainActivity extends k_2 {

    public static final i[] propertyDelegates = {
            new i(MainActivity.class, "binding", "getBinding()Lcom/calvilia/calculator/databinding/ActivityMainBinding;"),
            new i(MainActivity.class, "preferences", "getPreferences()Lcom/calvilia/calculator/settings/Preferences;")
    };
    public final a_2 bindingDelegate = new a_2(0);
    public final a_2 preferencesDelegate = new a_2(0);

    public final Preferences getAppPreferences() {
        i prop = propertyDelegates[1];
        return (Preferences) preferencesDelegate.c(prop);
    }

    /**
     * This runs on every onCreate, including after recreate(). A fragment already in the container
     * is then found and replaced instead of being stacked.
     */
    public final void replaceFragment(s_2 nextFragment) {
        s_2 existing = v().A(2131296620);
        if (existing == null) {
            K_2 fm = v();
            fm.getClass();
            b0.a_2 builder = new b0.a_2(fm);
            builder.f(2131296620, nextFragment, null, 2);
            builder.d(false);
            return;
        }
        K_2 fm = v();
        fm.getClass();
        b0.a_2 builder = new b0.a_2(fm);
        K_2 currentFm = existing.r;
        // The existing fragment must belong to this activity's manager. Otherwise
        // IllegalStateException is thrown before anything is committed.
        if (currentFm != null && currentFm != builder.p) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + existing.toString() + " is already attached to a FragmentManager.");
        }
        builder.b(new T_2(6, existing));
        builder.f(2131296620, nextFragment, null, 2);
        builder.d(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0 is RESULT_CANCELED. Only that result marks the next launch and rebuilds the
        // activity, and every other result is ignored.
        if (resultCode != 0) {
            return;
        }
        SettingsActivity.Companion.getClass();
        SettingsActivity.firstLaunch = true;
        recreate();
    }

    @Override
    public final void onBackPressed() {
        s_2 fragment = v().A(2131296620);
        // While a FlagSource fragment reports itself active, the back press is consumed and
        // nothing happens.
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
        // Preferences are stored first because every later read in this method goes through
        // getAppPreferences(), which only has a value after this call.
        Preferences prefs = new Preferences(this);
        i prop = propertyDelegates[1];
        preferencesDelegate.e(prop, prefs);

        final AppSettings settings = AppSettings.instance;
        int theme = getAppPreferences().prefs.getInt("marktka.calculatorYou.THEME", -1);
        String themeName = getAppPreferences().getThemeStyleName();
        Preferences prefs2 = getAppPreferences();
        boolean dynamicColors;
        // Dynamic colors default to on from API 31 (Android 12), where the platform supports them,
        // and to off below it.
        if (Build.VERSION.SDK_INT >= 31) {
            SharedPreferences sp = prefs2.prefs;
            dynamicColors = sp.getBoolean("marktka.calculatorYou.DYNAMIC_COLORS", true);
        } else {
            SharedPreferences sp2 = prefs2.prefs;
            dynamicColors = sp2.getBoolean("marktka.calculatorYou.DYNAMIC_COLORS", false);
        }
        String groupingSymbol = String.valueOf(getAppPreferences().prefs.getString("marktka.calculatorYou.GROUPING_SEPARATOR_SYMBOL", ","));
        String decimalSymbol = String.valueOf(getAppPreferences().prefs.getString("marktka.calculatorYou.DECIMAL_SEPARATOR_SYMBOL", "."));
        int precision = getAppPreferences().prefs.getInt("marktka.calculatorYou.NUMBER_PRECISION", 10);
        boolean swipeHistory = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.SWIPE_HISTORY_AND_CALCULATOR", true);
        boolean swipeDigits = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.SWIPE_DIGITS_AND_SCIENTIFIC_FUNCTIONS", true);
        boolean vibration = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.VIBRATION_STATUS", true);
        boolean sound = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.SOUND_EFFECTS_STATUS", true);
        settings.getClass();
        // The indices 0 to 11 must follow the order of AppSettings.properties. Grouping and
        // decimal symbols each fill two entries, so both copies start with the same stored value.
        i[] props = AppSettings.properties;
        i prop2 = props[0];
        AppSettings.theme.e(prop2, theme);
        i prop3 = props[1];
        AppSettings.themeName.e(prop3, themeName);
        i prop4 = props[2];
        AppSettings.dynamicColors.e(prop4, dynamicColors);
        i prop5 = props[3];
        AppSettings.groupingSymbol.e(prop5, groupingSymbol);
        i prop6 = props[4];
        AppSettings.groupingSymbolAlt.e(prop6, groupingSymbol);
        i prop7 = props[5];
        AppSettings.decimalSymbol.e(prop7, decimalSymbol);
        i prop8 = props[6];
        AppSettings.decimalSymbolAlt.e(prop8, decimalSymbol);
        i prop9 = props[7];
        AppSettings.precision.e(prop9, precision);
        i prop10 = props[8];
        AppSettings.swipeHistory.e(prop10, swipeHistory);
        i prop11 = props[9];
        AppSettings.swipeDigits.e(prop11, swipeDigits);
        i prop12 = props[10];
        AppSettings.vibration.e(prop12, vibration);
        i prop13 = props[11];
        AppSettings.sound.e(prop13, sound);

        ScienceModState scienceModState = ScienceModState.instance;
        boolean degreeMod = getAppPreferences().prefs.getBoolean("marktka.calculatorYou.DEGREE_MOD", true);
        scienceModState.getClass();
        ScienceModState.previousScienceModLive.f(degreeMod);
        UnitCompanion companion = UnitConverterFragment.companion;
        // Defaults of 10 and 1010 apply only when nothing was saved. onStop writes these keys
        // back.
        int defaultUnit = getAppPreferences().prefs.getInt("marktka.calculatorYou.PHYSICAL_QUANTITY", 10);
        companion.getClass();
        UnitConverterFragment.defaultUnitId = defaultUnit;
        int selectedUnit = getAppPreferences().prefs.getInt("marktka.calculatorYou.UNIT", 1010);
        UnitConverterFragment.selectedUnitId = selectedUnit;

        // Without dynamic colors the theme is looked up by its style name
        Preferences prefs3 = getAppPreferences();
        SharedPreferences sp3 = prefs3.prefs;
        // This is the inverse of dynamicColors above, with the same per-API defaults. The theme
        // has to be chosen before super.onCreate() so the views are built with it.
        boolean staticTheme = Build.VERSION.SDK_INT >= 31
                ? !sp3.getBoolean("marktka.calculatorYou.DYNAMIC_COLORS", true)
                : !sp3.getBoolean("marktka.calculatorYou.DYNAMIC_COLORS", false);
        if (staticTheme) {
            String themeStyleName = getAppPreferences().getThemeStyleName();
            String packageName = getPackageName();
            int id = getResources().getIdentifier(themeStyleName, "style", packageName);
            setTheme(id);
        } else {
            setTheme(2131887332);
        }
        int theme2 = getAppPreferences().prefs.getInt("marktka.calculatorYou.THEME", -1);
        // Only -1, 1 and 2 trigger a call. Any other stored value leaves the mode untouched.
        if (theme2 == -1) {
            r_2.l(-1);
        } else if (theme2 != 1) {
            if (theme2 == 2) {
                r_2.l(2);
            }
        } else {
            r_2.l(1);
        }
        super.onCreate(savedInstanceState);
        View inflated = getLayoutInflater().inflate(2131492894, null, false);
        if (inflated == null) {
            throw new NullPointerException("rootView");
        }
        FragmentContainerView fragmentContainer = (FragmentContainerView) inflated;
        UnitCompanion binding = new UnitCompanion(1);
        setContentView(fragmentContainer);
        i prop14 = propertyDelegates[0];
        bindingDelegate.e(prop14, binding);
        // Screen size class: 1 small, 3 large, 4 xlarge
        int layoutSize = getResources().getConfiguration().screenLayout & 15;
        // Orientation 2 is landscape. Normal size (2) and undefined size (0) fall through to the
        // last branch. Large and xlarge portrait share the same fragment.
        if (layoutSize != 1) {
            if (layoutSize == 3) {
                if (getResources().getConfiguration().orientation == 2) {
                    replaceFragment(new CalculatorLargeLandFragment());
                } else {
                    replaceFragment(new PortraitCalculatorFragment());
                }
            } else if (layoutSize == 4) {
                if (getResources().getConfiguration().orientation == 2) {
                    replaceFragment(new TabletCalculatorFragment());
                } else {
                    replaceFragment(new PortraitCalculatorFragment());
                }
            } else if (getResources().getConfiguration().orientation == 2) {
                replaceFragment(new LandscapeCalculatorFragment());
            } else {
                replaceFragment(new PortraitCalculatorFragment());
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
        // The flag is set after super.onDestroy(), so it is only true once the activity is fully
        // torn down.
        HistoryFragment.activityDestroyed = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        Preferences prefs = getAppPreferences();
        ScienceModState.instance.getClass();
        Object modValue = ScienceModState.previousScienceModLive.d();
        // The live value must be a Boolean. A null would fail here while unboxing.
        boolean isDegree = ((Boolean) modValue).booleanValue();
        // apply() writes asynchronously. The three keys mirror the reads in onCreate so the state
        // survives to the next launch.
        SharedPreferences.Editor edit = prefs.prefs.edit();
        edit.putBoolean("marktka.calculatorYou.DEGREE_MOD", isDegree);
        edit.apply();
        Preferences prefs2 = getAppPreferences();
        UnitCompanion companion = UnitConverterFragment.companion;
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
