/*
 * Builds the calculator's settings screen and saves its choices. onCreate applies the saved or
 * dynamic theme, then inflates the layout, checks that each expected view exists, and wraps the
 * used ones in ActivitySettingsBinding. It then copies the values held in AppSettings into the
 * controls and attaches a listener to each one. onPause rewrites separator symbols in
 * CalculatorState.expression, in the in-memory history and in the historyData table whenever
 * either separator changed. It then writes every AppSettings value to shared preferences.
 * AppSettings is the shared state between this screen, the listeners and the stored preferences.
 */
package com.calvilia.calculator.settings

import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calvilia.calculator.App
import com.calvilia.calculator.R
import com.calvilia.calculator.calculator.CalculatorState
import com.calvilia.calculator.colorThemes.ColorAdapter
import com.calvilia.calculator.databinding.ActivitySettingsBinding
import history.HistoryData
import com.calvilia.calculator.utils.NumberFormatter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import color.ColorItem
import kotlin.properties.Delegates
import settings.AppSettings
import settings.Preferences

/** A colour of the list is checked while it is the chosen theme colour. */
private val ColorItem.isChecked get() = selected
/**
 * Exposes colorId as id; the scroll setup below converts it with toInt() before handing it to the
 * layout listener.
 */
private val ColorItem.id get() = colorId

/**
 * Only its public binding, showPrecisionExample and the companion flag are reachable from outside
 * the class.
 */
class SettingsActivity : AppCompatActivity() {
    /**
     * Public so the listener classes built with this activity can reach the views; reading it
     * before onCreate assigns it throws IllegalStateException.
     */
    var binding: ActivitySettingsBinding by Delegates.notNull()
    private var preferences: Preferences by Delegates.notNull()
    /**
     * Used only to ask whether the device has a vibrator, which decides if the vibration row is
     * shown.
     */
    private var vibrator: Vibrator by Delegates.notNull()
    /**
     * Assigned only when dynamic colours are off, so any read while dynamic colours are on throws
     * IllegalStateException.
     */
    private var adapter: ColorAdapter by Delegates.notNull()

    /**
     * The steps run in a fixed order: pick the theme, call super.onCreate, inflate and bind, copy
     * AppSettings into the controls, then attach listeners. Attaching listeners last means the
     * initial check() and setValue calls do not reach them.
     */
    override fun onCreate(bundle: Bundle?) {
        preferences = Preferences(this)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // setTheme runs before super.onCreate and before inflation, so the inflated views take the
        // chosen style. With dynamic colours off, the style is looked up by the name Preferences
        // returns; a name with no match yields id 0.
        if (!AppSettings.dynamicColors) {
            setTheme(
                resources.getIdentifier(
                    preferences.getThemeName(),
                    "style",
                    packageName,
                ),
            )
        } else {
            setTheme(
                /* resId = */
                2131887332,
            )
        }
        // resolveRefs is true, so resourceId holds the resource the theme attribute finally points
        // to, and that id is then read as a colour for the status bar.
        val typedValue = TypedValue()
        theme.resolveAttribute(
            /* resid = */
            2130968873,
            /* outValue = */
            typedValue,
            /* resolveRefs = */
            true,
        )
        window.statusBarColor = ContextCompat.getColor(
            /* context = */
            this,
            /* id = */
            typedValue.resourceId,
        )
        super.onCreate(bundle)
        // Inflated with no parent and attachToRoot false; setContentView below attaches it to the
        // window.
        val inflate: View = layoutInflater.inflate(
            /* resource = */
            2131492895,
            /* root = */
            null,
            /* attachToRoot = */
            false,
        )

        // Looks up a view of the settings layout, failing when it is absent.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(inflate, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(id),
                )

        // The layout root must be a CoordinatorLayout, otherwise this cast throws
        // ClassCastException.
        val rootView = inflate as CoordinatorLayout
        // Calls whose result is dropped still act as checks: a layout lacking any of these ids
        // fails here with the NullPointerException thrown by requireView.
        requireView<AppCompatImageView>(2131296392)
        val colorsLayout = requireView<ConstraintLayout>(2131296393)
        val colorsRecyclerView = requireView<RecyclerView>(2131296394)
        requireView<TextView>(2131296395)
        requireView<TextView>(2131296396)
        requireView<Button>(2131296397)
        val chooseThemeButtonToggleGroup = requireView<MaterialButtonToggleGroup>(2131296398)
        requireView<Button>(2131296399)
        requireView<HorizontalScrollView>(2131296400)
        val chooseThemeImageView = requireView<AppCompatImageView>(2131296401)
        requireView<ConstraintLayout>(2131296402)
        requireView<Button>(2131296403)
        requireView<TextView>(2131296404)
        requireView<TextView>(2131296405)
        val decimalSeparatorSymbolButtonToggleGroup = requireView<MaterialButtonToggleGroup>(2131296439)
        requireView<Button>(2131296440)
        requireView<Button>(2131296441)
        requireView<HorizontalScrollView>(2131296442)
        requireView<AppCompatImageView>(2131296443)
        requireView<ConstraintLayout>(2131296444)
        requireView<TextView>(2131296445)
        requireView<TextView>(2131296446)
        requireView<AppCompatImageView>(2131296493)
        val dynamicColorsLayout = requireView<ConstraintLayout>(2131296494)
        val dynamicColorsSwitch = requireView<MaterialSwitch>(2131296495)
        requireView<TextView>(2131296496)
        requireView<TextView>(2131296497)
        requireView<TextView>(2131296542)
        val groupingSeparatorSymbolButtonToggleGroup = requireView<MaterialButtonToggleGroup>(2131296557)
        requireView<Button>(2131296558)
        requireView<Button>(2131296559)
        requireView<HorizontalScrollView>(2131296560)
        requireView<AppCompatImageView>(2131296561)
        requireView<ConstraintLayout>(2131296562)
        requireView<Button>(2131296563)
        requireView<TextView>(2131296564)
        requireView<TextView>(2131296565)
        requireView<TextView>(2131296723)
        requireView<AppCompatImageView>(2131296753)
        requireView<ConstraintLayout>(2131296754)
        val precisionSlider = requireView<Slider>(2131296755)
        requireView<TextView>(2131296756)
        requireView<TextView>(2131296757)
        requireView<LinearLayout>(2131296762)
        val precisionExampleTextView = requireView<TextView>(2131296763)
        requireView<AppCompatImageView>(2131296835)
        val soundEffectsLayout = requireView<ConstraintLayout>(2131296836)
        val soundEffectsSwitch = requireView<MaterialSwitch>(2131296837)
        requireView<TextView>(2131296838)
        requireView<TextView>(2131296839)
        requireView<AppCompatImageView>(2131296867)
        val settingsMenuLayout = requireView<ConstraintLayout>(2131296868)
        requireView<TextView>(2131296869)
        requireView<TextView>(2131296870)
        requireView<TextView>(2131296909)
        val toolbar = requireView<MaterialToolbar>(2131296917)
        requireView<AppCompatImageView>(2131296950)
        val vibrationLayout = requireView<ConstraintLayout>(2131296951)
        val vibrationSwitch = requireView<MaterialSwitch>(2131296952)
        requireView<TextView>(2131296953)
        requireView<TextView>(2131296954)

        // The views are passed by position, so this order must match the ActivitySettingsBinding
        // constructor's parameter order.
        binding = ActivitySettingsBinding(
            rootView,
            colorsLayout,
            colorsRecyclerView,
            chooseThemeButtonToggleGroup,
            chooseThemeImageView,
            decimalSeparatorSymbolButtonToggleGroup,
            dynamicColorsLayout,
            dynamicColorsSwitch,
            groupingSeparatorSymbolButtonToggleGroup,
            precisionSlider,
            precisionExampleTextView,
            soundEffectsLayout,
            soundEffectsSwitch,
            settingsMenuLayout,
            toolbar,
            vibrationLayout,
            vibrationSwitch,
        )
        setContentView(
            /* view = */
            inflate,
        )
        // Maps each themeMode value to the toggle button that shows it; a value outside -1, 1 and
        // 2 leaves no button checked.
        val extraMap = linkedMapOf<Int, Int>(
            -1 to 2131296397,
            1 to 2131296403,
            2 to 2131296399,
        )
        // Grouping symbols comma, dot and space each map to one toggle button; any other stored
        // symbol leaves the group unchecked.
        val extraMap2 = linkedMapOf<String, Int>(
            "," to 2131296558,
            "." to 2131296559,
            " " to 2131296563,
        )
        // Decimal symbols dot and comma map to their toggle buttons; unlike the grouping map,
        // there is no space entry.
        val extraMap3 = linkedMapOf<String, Int>(
            "." to 2131296441,
            "," to 2131296440,
        )
        // Chooses the theme image from AppCompatDelegate's night mode. With -1, the follow-system
        // mode, the image follows the current configuration. With 1, the not-night mode, it
        // matches the light branch. Every other value takes the dark branch.
        when (AppCompatDelegate.getDefaultNightMode()) {
            -1 -> {
                val i = resources.configuration.uiMode and 0x30
                if (i != 16) {
                    if (i == 32) {
                        binding.chooseThemeImageView.setImageResource(
                            /* resId = */
                            2131230887,
                        )
                    }
                } else {
                    binding.chooseThemeImageView.setImageResource(
                        /* resId = */
                        2131230894,
                    )
                }
            }

            1 -> {
                binding.chooseThemeImageView.setImageResource(
                    /* resId = */
                    2131230894,
                )
            }

            else -> {
                binding.chooseThemeImageView.setImageResource(
                    /* resId = */
                    2131230887,
                )
            }
        }
        extraMap[AppSettings.themeMode]?.let {
            binding.chooseThemeButtonToggleGroup.check(it)
        }
        // The dynamic colour switch is offered only from API level 31; on older devices its row is
        // set to GONE (8).
        if (Build.VERSION.SDK_INT >= 31) {
            binding.dynamicColorsSwitch.isChecked = AppSettings.dynamicColors
        } else {
            binding.dynamicColorsLayout.visibility = 8
        }
        // numberPrecision must fit the slider's range and step, as the Material Slider rejects
        // values outside them.
        binding.precisionSlider.setValue(
            /* value = */
            AppSettings.numberPrecision.toFloat(),
        )
        // Commas are stripped from the example string before formatting, so NumberFormatter
        // receives a bare number. For instance "12,345.678" becomes "12345.678" and is then shown
        // with the saved precision and separators.
        binding.precisionExampleTextView.text = NumberFormatter.formatNumber(
            getString(
                /* resId = */
                2131820814,
            ).replace(
                oldValue = ",",
                newValue = "",
                ignoreCase = false,
            ),
            AppSettings.numberPrecision,
            AppSettings.groupingSeparatorSymbol,
            AppSettings.decimalSeparatorSymbol,
        )
        // Nothing is checked when the stored symbol has no entry in the map; ?.let skips the call.
        extraMap2[AppSettings.groupingSeparatorSymbol]?.let {
            binding.groupingSeparatorSymbolButtonToggleGroup.check(it)
        }
        extraMap3[AppSettings.decimalSeparatorSymbol]?.let {
            binding.decimalSeparatorSymbolButtonToggleGroup.check(it)
        }
        binding.vibrationSwitch.isChecked = AppSettings.vibrationStatus
        binding.soundEffectsSwitch.isChecked = AppSettings.soundEffectsStatus
        // When dynamic colours are on, the colour picker row is hidden (GONE, 8) and no adapter or
        // layout manager is created.
        if (AppSettings.dynamicColors) {
            binding.colorsLayout.visibility = 8
        } else {
            binding.colorsLayout.visibility = 0
            // The adapter's callback recreates the activity, so onCreate runs again and setTheme
            // applies the theme anew.
            adapter = ColorAdapter(this) { recreate() }
            val defaultLayoutManager = LinearLayoutManager(
                /* context = */
                this,
                /* orientation = */
                LinearLayoutManager.HORIZONTAL,
                /* reverseLayout = */
                false,
            )
            binding.colorsRecyclerView.layoutManager = defaultLayoutManager
            binding.colorsRecyclerView.adapter = adapter
            // Scroll the color list to the selected color only once per process.
            if (firstLaunch) {
                firstLaunch = false
                // Stays -1 when no colour in the list is checked; that value is still handed to
                // the layout listener.
                var checkedId = -1
                for (color in adapter.colorList) {
                    if (color.isChecked) {
                        // The first checked colour wins, and the loop stops there.
                        checkedId = color.id.toInt()
                        break
                    }
                }
                // The listener receives 72dp and 8dp converted to pixels. At density 2.75 these
                // are 198 and 22 after toInt() truncation.
                val density = resources.displayMetrics.density
                binding.colorsRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                    ColorsScrollLayoutListener(
                        this@SettingsActivity,
                        (72 * density).toInt(),
                        (8 * density).toInt(),
                        defaultLayoutManager,
                        checkedId,
                    ),
                )
            }
        }

        // Devices without a vibrator lose the vibration row entirely (GONE, 8); others show it
        // (VISIBLE, 0).
        if (!vibrator.hasVibrator()) {
            binding.vibrationLayout.visibility = 8
        } else {
            binding.vibrationLayout.visibility = 0
        }
        // Listeners are attached only after every control has been set from AppSettings.
        binding.chooseThemeButtonToggleGroup.addOnButtonCheckedListener(
            ThemeButtonCheckedListener(
                this,
            ),
        )
        // Each clickable row and the toolbar get their own SettingsClickListener, told apart only
        // by the integer passed with the activity.
        binding.dynamicColorsLayout.setOnClickListener(
            SettingsClickListener(
                this,
                2,
            ),
        )
        binding.dynamicColorsSwitch.setOnCheckedChangeListener(
            SettingsCheckedChangeListener(
                this,
                0,
            ),
        )
        // Changes to the slider value and touches on it are handled by separate listeners; only
        // the change listener holds the activity.
        binding.precisionSlider.addOnChangeListener(
            PrecisionSliderChangeListener(
                this,
            ),
        )
        binding.precisionSlider.addOnSliderTouchListener(
            PrecisionSliderTouchListener(),
        )
        // Inverts the symbol-to-button maps so a checked button id leads back to its symbol. The
        // button ids are distinct, so no entry is lost in the inversion.
        val groupingSymbolsById = extraMap2.entries.associate { it.value to it.key }
        val decimalSymbolsById = extraMap3.entries.associate { it.value to it.key }
        // One listener class serves both separator groups; the trailing 0 or 1 marks which group a
        // listener belongs to.
        binding.groupingSeparatorSymbolButtonToggleGroup.addOnButtonCheckedListener(
            SeparatorButtonCheckedListener(
                groupingSymbolsById,
                this,
                0,
            ),
        )
        binding.decimalSeparatorSymbolButtonToggleGroup.addOnButtonCheckedListener(
            SeparatorButtonCheckedListener(
                decimalSymbolsById,
                this,
                1,
            ),
        )
        binding.settingsMenuLayout.setOnClickListener(
            SettingsClickListener(
                this,
                3,
            ),
        )
        binding.vibrationLayout.setOnClickListener(
            SettingsClickListener(
                this,
                4,
            ),
        )
        // The two switches use StatusCheckedChangeListener with codes 0 and 1; unlike the other
        // listeners, it is given no activity.
        binding.vibrationSwitch.setOnCheckedChangeListener(
            StatusCheckedChangeListener(
                0,
            ),
        )
        binding.soundEffectsLayout.setOnClickListener(
            SettingsClickListener(
                this,
                0,
            ),
        )
        binding.soundEffectsSwitch.setOnCheckedChangeListener(
            StatusCheckedChangeListener(
                1,
            ),
        )
        binding.toolbar.setNavigationOnClickListener(
            SettingsClickListener(
                this,
                1,
            ),
        )
    }

    /** Shows the example number with the chosen precision and separators. */
    fun showPrecisionExample() {
        // Reads AppSettings at the moment of the call, so it reflects any value stored before it
        // runs; commas are stripped as in onCreate.
        binding.precisionExampleTextView.text = NumberFormatter.formatNumber(
            getString(R.string.precision_example_number).replace(",", ""),
            AppSettings.numberPrecision,
            AppSettings.groupingSeparatorSymbol,
            AppSettings.decimalSeparatorSymbol,
        )
    }

    /**
     * The rewrite runs only when a separator differs from its old value. For example, with old
     * grouping ",", old decimal ".", new grouping "." and new decimal ",", the text "1,234.5"
     * becomes "1#234.5", then "1#234,5", then "1.234,5".
     */
    override fun onPause() {
        super.onPause()
        if (AppSettings.oldGroupingSeparatorSymbol != AppSettings.groupingSeparatorSymbol ||
            AppSettings.oldDecimalSeparatorSymbol != AppSettings.decimalSeparatorSymbol
        ) {
            // The old grouping symbol goes through a "#" placeholder so it cannot clash with the new decimal symbol.
            CalculatorState.expression = CalculatorState.expression.replace(
                oldValue = AppSettings.oldGroupingSeparatorSymbol,
                newValue = "#",
                ignoreCase = false,
            ).replace(
                oldValue = AppSettings.oldDecimalSeparatorSymbol,
                newValue = AppSettings.decimalSeparatorSymbol,
                ignoreCase = false,
            ).replace(
                oldValue = "#",
                newValue = AppSettings.groupingSeparatorSymbol,
                ignoreCase = false,
            )
            // The application object must be App, otherwise this cast throws ClassCastException.
            val app = applicationContext as App
            val historyData = app.historyStore
            // The four symbols are captured once, so the in-memory and database rewrites both use
            // the same old and new pairs.
            val calculatorGroupingSeparatorSymbolOld = AppSettings.oldGroupingSeparatorSymbol
            val calculatorGroupingSeparatorSymbolNew = AppSettings.groupingSeparatorSymbol
            val calculatorDecimalSeparatorSymbolOld = AppSettings.oldDecimalSeparatorSymbol
            val calculatorDecimalSeparatorSymbolNew = AppSettings.decimalSeparatorSymbol
            // History entries are rebuilt through NumberFormatter.replaceSeparators with the same
            // id and date. Only the expression and result change.
            val list = ArrayList<HistoryData>(historyData.historyList.size)
            // Entries are rebuilt in list order, so the new list keeps the original ordering.
            historyData.historyList.forEach {
                val expressionNew = NumberFormatter.replaceSeparators(
                    it.expression,
                    calculatorGroupingSeparatorSymbolOld,
                    calculatorGroupingSeparatorSymbolNew,
                    calculatorDecimalSeparatorSymbolOld,
                    calculatorDecimalSeparatorSymbolNew,
                )
                val resultNew = NumberFormatter.replaceSeparators(
                    it.result,
                    calculatorGroupingSeparatorSymbolOld,
                    calculatorGroupingSeparatorSymbolNew,
                    calculatorDecimalSeparatorSymbolOld,
                    calculatorDecimalSeparatorSymbolNew,
                )
                list.add(
                    HistoryData(
                        it.id,
                        expressionNew,
                        resultNew,
                        it.date,
                    ),
                )
            }
            historyData.historyList = ArrayList(historyData.historyList)
            // The in-memory history ends up as a fresh ArrayList holding the rebuilt entries.
            historyData.historyList = ArrayList(list)
            // The stored rows are rewritten with the same three-step "#" replacement used for the
            // current expression, not with replaceSeparators.
            val readableDatabase = historyData.dbHelper.writableDatabase
            // Reads every row and column of historyData; each row is then updated by its id.
            val query = readableDatabase.query(
                "historyData",
                null,
                null,
                null,
                null,
                null,
                null,
            )
            // use closes the cursor even if reading or updating a row throws.
            if (query != null) {
                query.use {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks an
                    // id, expression or result column.
                    val columnIndex = it.getColumnIndexOrThrow("id")
                    val columnIndex2 = it.getColumnIndexOrThrow("expression")
                    val columnIndex3 = it.getColumnIndexOrThrow("result")
                    while (it.moveToNext()) {
                        val id = it.getInt(columnIndex)
                        val expression = it.getString(columnIndex2)
                        val result = it.getString(columnIndex3)
                        val contentValues = ContentValues()
                        contentValues.put(
                            "expression",
                            expression.replace(
                                oldValue = calculatorGroupingSeparatorSymbolOld,
                                newValue = "#",
                                ignoreCase = false,
                            ).replace(
                                oldValue = calculatorDecimalSeparatorSymbolOld,
                                newValue = calculatorDecimalSeparatorSymbolNew,
                                ignoreCase = false,
                            ).replace(
                                oldValue = "#",
                                newValue = calculatorGroupingSeparatorSymbolNew,
                                ignoreCase = false,
                            ),
                        )
                        contentValues.put(
                            "result",
                            result.replace(
                                oldValue = calculatorGroupingSeparatorSymbolOld,
                                newValue = "#",
                                ignoreCase = false,
                            ).replace(
                                oldValue = calculatorDecimalSeparatorSymbolOld,
                                newValue = calculatorDecimalSeparatorSymbolNew,
                                ignoreCase = false,
                            ).replace(
                                oldValue = "#",
                                newValue = calculatorGroupingSeparatorSymbolNew,
                                ignoreCase = false,
                            ),
                        )
                        // Each row is updated on its own through the "id=?" selection with the
                        // row's id as the argument; no transaction wraps the loop.
                        readableDatabase.update(
                            "historyData",
                            contentValues,
                            "id=?",
                            arrayOf(
                                id.toString(),
                            ),
                        )
                    }
                }
            }
            // The database is closed only after the cursor loop ends, and historyData.refresh()
            // runs after all the writes.
            readableDatabase.close()
            historyData.refresh()
            // Recording the new symbols as the old ones makes the next onPause skip the rewrite
            // until a separator changes again.
            AppSettings.oldGroupingSeparatorSymbol = AppSettings.groupingSeparatorSymbol
            AppSettings.oldDecimalSeparatorSymbol = AppSettings.decimalSeparatorSymbol
        }
        // Every setting is saved on each pause, changed or not. Each one uses its own editor with
        // apply(), which updates the in-memory preferences at once and writes to disk in the
        // background.
        preferences.sharedPreferences.edit()
            .putBoolean("marktka.calculatorYou.DYNAMIC_COLORS", AppSettings.dynamicColors)
            .apply()
        preferences.sharedPreferences.edit()
            .putString("marktka.calculatorYou.COLOR", AppSettings.color)
            .apply()
        preferences.sharedPreferences.edit()
            .putString("marktka.calculatorYou.GROUPING_SEPARATOR_SYMBOL", AppSettings.groupingSeparatorSymbol)
            .apply()
        preferences.sharedPreferences.edit()
            .putString("marktka.calculatorYou.DECIMAL_SEPARATOR_SYMBOL", AppSettings.decimalSeparatorSymbol)
            .apply()
        preferences.sharedPreferences.edit()
            .putInt("marktka.calculatorYou.NUMBER_PRECISION", AppSettings.numberPrecision)
            .apply()
        preferences.sharedPreferences.edit()
            .putBoolean("marktka.calculatorYou.SWIPE_HISTORY_AND_CALCULATOR", AppSettings.swipeHistoryAndCalculator)
            .apply()
        preferences.sharedPreferences.edit()
            .putBoolean(
                "marktka.calculatorYou.SWIPE_DIGITS_AND_SCIENTIFIC_FUNCTIONS",
                AppSettings.swipeDigitsAndScientificFunctions,
            )
            .apply()
        preferences.sharedPreferences.edit()
            .putBoolean("marktka.calculatorYou.VIBRATION_STATUS", AppSettings.vibrationStatus)
            .apply()
        preferences.sharedPreferences.edit()
            .putBoolean("marktka.calculatorYou.SOUND_EFFECTS_STATUS", AppSettings.soundEffectsStatus)
            .apply()
    }

    companion object {
        /**
         * Static for the whole process, so after the first onCreate, including runs triggered by
         * recreate(), the colour list is not scrolled to the checked colour again.
         */
        @JvmField var firstLaunch = true
    }
}
