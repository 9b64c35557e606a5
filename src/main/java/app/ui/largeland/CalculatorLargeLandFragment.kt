/*
 * Shows a two-page pager, unit converter then calculator, beside an expression field for the large
 * landscape layout, and answers the keypad callbacks by editing that field. onCreateView builds
 * the pager and tabs, then hands this fragment to helper listeners and observers, several of them
 * given a number. The text and cursor pass through CalculatorState: onPause writes them there and
 * onResume reads them back, so they outlive the view. The selected page is kept in
 * ConversionHelper.currentPage, which isActive reads.
 */
package app.ui.largeland

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.MainPagerAdapter
import app.settings.AppSettings
import app.units.ConversionHelper
import viewmodel.ExpressionEvaluator
import viewmodel.ScienceModState
import calculator.ui.ButtonListener
import calculator.ui.EditContract
import calculator.ui.ResultCallback
import calculator.ui.CalculatorFragment
import calculator.ui.ClickDispatcher
import calculator.ui.ExpressionTextWatcher
import calculator.ui.FocusRequestListener
import calculator.ui.ItemIconBinder
import calculator.ui.GlobalLayoutListener
import calculator.ui.MenuItemClickHandler
import calculator.ui.ObserverWrapper
import calculator.ui.ResultObserver
import calculator.ui.ThemeSwitchListener
import calculator.ui.UnitConverterFragment
import com.calvilia.calculator.App
import com.calvilia.calculator.R
import com.calvilia.calculator.databinding.FragmentLargeLandBinding
import app.haptics.ExpressionActions
import com.calvilia.calculator.utils.HapticAndSound
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.properties.Delegates
import viewmodel.CalculatorState
import about.FlagSource

class CalculatorLargeLandFragment : Fragment(), FlagSource, ButtonListener, EditContract,
    ResultCallback {

    /**
     * Delegates.notNull makes a read before onCreateView assigns these throw IllegalStateException
     * instead of returning null.
     */
    var hapticAndSound: HapticAndSound by Delegates.notNull()
    var binding: FragmentLargeLandBinding by Delegates.notNull()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLargeLandBinding.inflate(inflater, container, false)

        // Built only after binding exists because it needs actionTextView; onResume applies its
        // settings.
        hapticAndSound = HapticAndSound(requireContext(), binding.actionTextView)
        // With the soft keyboard suppressed, input comes from the on-screen buttons through the
        // callbacks below, while focus still gives the field a cursor for them to edit.
        binding.expressionEditText.showSoftInputOnFocus = false
        binding.expressionEditText.requestFocus()

        val adapter = MainPagerAdapter(childFragmentManager, lifecycle).apply {
            // Page order matters: index 0 is the converter and index 1 the calculator, which
            // isActive and currentPage rely on.
            fragments.add(UnitConverterFragment())
            fragments.add(CalculatorFragment())
        }
        binding.viewPager.adapter = adapter
        // The shared page is restored without animation.
        binding.viewPager.setCurrentItem(ConversionHelper.currentPage, false)
        // This screen has two pages: a saved history page (2) becomes the last one.
        ConversionHelper.currentPage = binding.viewPager.currentItem
        // A limit of 2 covers both pages, so neither page is destroyed when swiped away and each
        // keeps its state.
        binding.viewPager.offscreenPageLimit = 2
        // attach must follow setting the adapter, since TabLayoutMediator needs one to build the
        // tabs.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            ItemIconBinder(2)
        ).attach()

        // ViewPager2 keeps its pages in an inner RecyclerView
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER

        binding.viewPager.registerOnPageChangeCallback(ThemeSwitchListener(2, this))

        with(binding.toolbar) {
            // inflateMenu adds to the existing items, so the menu is cleared first to avoid
            // duplicate entries when the view is recreated.
            menu.clear()
            inflateMenu(R.menu.m_main_science)
            setOnMenuItemClickListener(MenuItemClickHandler(2, this@CalculatorLargeLandFragment))
        }

        binding.expressionEditText.onFocusChangeListener = FocusRequestListener(2)

        binding.expressionEditText.addTextChangedListener(
            ExpressionTextWatcher(2, this@CalculatorLargeLandFragment)
        )

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(2, this@CalculatorLargeLandFragment)
        )

        // Observers are tied to viewLifecycleOwner rather than the fragment, so they stop when the
        // view is destroyed and never reach an old binding.
        CalculatorState.selectionActive.observe(viewLifecycleOwner, ObserverWrapper(ResultObserver(this@CalculatorLargeLandFragment, 0), 4))

        binding.actionTextView.setOnClickListener(ClickDispatcher(2, this@CalculatorLargeLandFragment))

        ScienceModState.previousScienceModLive.observe(viewLifecycleOwner, ObserverWrapper(ResultObserver(this@CalculatorLargeLandFragment, 1), 4))

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume so that setting changes made on other screens take effect
        // here.
        hapticAndSound.applyHapticFeedback()
        hapticAndSound.applySoundEffects()

        // Enable or disable view pager swipe gesture
        binding.viewPager.isUserInputEnabled = AppSettings.swipeHistoryAndCalculator

        // Restore the saved expression
        binding.expressionEditText.setText(CalculatorState.savedExpression)
        // setText moves the cursor, so the saved position is restored only after it.
        binding.expressionEditText.setSelection(CalculatorState.savedCursor)
    }

    override fun onPause() {
        super.onPause()

        // Save the expression
        CalculatorState.savedExpression = binding.expressionEditText.text.toString()
        // Only selectionStart is stored, so a range selection comes back as a plain cursor at its
        // start.
        CalculatorState.savedCursor = binding.expressionEditText.selectionStart
    }

    /**
     * These callbacks pass the expression field to ExpressionActions, which edits its text.
     */
    override fun deleteDigit() {
        ExpressionActions.deleteLast(binding.expressionEditText)
    }

    override fun appendNumber(number: String) {
        ExpressionActions.insertText(number, binding.expressionEditText)
    }

    override fun clearEntry() {
        ExpressionActions.clearEntry(binding.expressionEditText)
    }

    override fun clearText() {
        // Empties the editable in place rather than through ExpressionActions.
        binding.expressionEditText.text?.clear()
    }

    override fun onBracketsLongPress() {
        ExpressionActions.addBrackets(binding.expressionEditText)
    }

    override fun pasteExpression() {
        // Make sure saved expression is not empty
        if (CalculatorState.clipboard.isNotEmpty()) {
            ExpressionActions.replaceExpression(CalculatorState.clipboard, binding.expressionEditText)
        }
    }

    override fun copyExpression() {
        // Does nothing unless the evaluator reports a numeric result.
        if (ExpressionEvaluator.resultIsNumber) {
            val result = binding.resultTextView.text.toString()

            // Example: science mode on, text "12+34", selection 3 to 5 gives "34"; with no
            // selection start equals end and the substring is empty.
            val current = if (CalculatorState.scienceEnabledLive.value == true) {
                // Only the selected part of the expression
                binding.expressionEditText.text.toString().substring(
                    binding.expressionEditText.selectionStart,
                    binding.expressionEditText.selectionEnd
                )
            } else {
                // The entire expression
                binding.expressionEditText.text.toString()
            }
            // For "2+3" showing "5": clipboard becomes "2+3", the field becomes "5", and history
            // stores the pair; pasteExpression later puts "2+3" back.
            CalculatorState.clipboard = current
            ExpressionActions.replaceExpression(result, binding.expressionEditText)

            (requireContext().applicationContext as App).historyManager
                .save(current, result)
        }
    }

    override fun insertFunction(function: String) {
        ExpressionActions.insertFunction(function, binding.expressionEditText)
    }

    override fun insertText(symbol: String) {
        ExpressionActions.insertText(symbol, binding.expressionEditText)
    }

    override fun appendConstant(constant: String) {
        ExpressionActions.insertConstant(constant, binding.expressionEditText)
    }

    /**
     * Decides by currentPage, not the current pager position: returns true after scrolling to the
     * calculator page, and false when currentPage is already 1.
     */
    override fun isActive() = if (ConversionHelper.currentPage != 1) {
        // Switch to the second page unless it is already the current one
        binding.viewPager.setCurrentItem(1, true)
        // True reports that the pager was moved, with animation, to the calculator page.
        true
    } else
        false

    override fun onOperator(operator: String) {
        ExpressionActions.insertOperator(operator, binding.expressionEditText)
    }

    override fun insertParenthesis(parenthesis: String) {
        ExpressionActions.insertParenthesis(parenthesis, binding.expressionEditText)
    }

    /**
     * Uses the same replace call that copyExpression uses for the result, so the symbol replaces
     * the whole expression instead of being inserted.
     */
    override fun applySymbol(symbol: String) {
        ExpressionActions.replaceExpression(symbol, binding.expressionEditText)
    }

    override fun insertScienceFunction(function: String) {
        ExpressionActions.insertScienceFunction(function, binding.expressionEditText)
    }
}
