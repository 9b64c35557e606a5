/*
 * Hosts a three-page pager (unit converter, calculator, history) beside an expression field, and
 * handles every key, edit and result callback by passing it to the `tokens` helpers together with
 * that field. onCreateView builds the pager and attaches the listeners and LiveData observers.
 * onResume restores the expression and caret from CalculatorState and onPause writes them back, so
 * the two must stay paired. saveHistoryEntry swaps the expression for its result and records both
 * in the app's history repository.
 */
package app.fragment

import about.FlagSource
import app.pager.MainPagerAdapter
import app.haptics.ExpressionActions as tokens
import app.units.ConversionHelper
import calculator.ui.ButtonListener
import calculator.ui.EditListener
import calculator.ui.ResultCallback
import calculator.ui.CalculatorFragment
import calculator.ui.ExpressionTextWatcher
import calculator.ui.FocusRequestListener
import calculator.ui.GlobalLayoutListener
import calculator.ui.ObserverWrapper
import calculator.ui.ThemeSwitchListener
import calculator.ui.UnitConverterFragment
import app.settings.AppSettings
import calculator.state.CalculatorState
import viewmodel.ExpressionEvaluator
import viewmodel.ScienceModState
import com.calvilia.calculator.App
import com.calvilia.calculator.databinding.FragmentSmallLandBinding
import com.calvilia.calculator.fragments.HistoryFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

class SmallLandFragment : Fragment(), FlagSource, ButtonListener, EditListener, ResultCallback {

    /**
     * Assigned in onCreateView; Delegates.notNull throws if it is read before then, so every
     * callback below assumes the view has been created.
     */
    var binding: FragmentSmallLandBinding by Delegates.notNull()

    // Moves the pager to the calculator page; true if it was not already there
    override fun isActive(): Boolean {
            val requiredState = ConversionHelper.currentPage
            // Index 1 is the second page added in onCreateView, the CalculatorFragment.
            return if (requiredState != 1) {
                binding.viewPager.setCurrentItem(1, true)
                true
            } else {
                false
            }
        }
    /**
     * Read by saveHistoryEntry; reading it before anything assigns it throws
     * IllegalStateException.
     */
    var result: String by Delegates.notNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSmallLandBinding.inflate(inflater, container, false)

        // Focusing the field will not raise the soft keyboard, but the field still holds a caret,
        // so the button inserts land at the current selection.
        binding.expressionEditText.showSoftInputOnFocus=false
        binding.expressionEditText.requestFocus()

        val mainPagerAdapter = MainPagerAdapter(childFragmentManager, lifecycle)
        mainPagerAdapter.fragments.add(UnitConverterFragment())
        mainPagerAdapter.fragments.add(CalculatorFragment())
        mainPagerAdapter.fragments.add(HistoryFragment())

        binding.viewPager.adapter = mainPagerAdapter
        val currentPage = ConversionHelper.currentPage
        // Reopens the last page shown, with no animation.
        binding.viewPager.setCurrentItem(currentPage, false)
        // With only three pages, a limit of 3 keeps all of them attached rather than recreating
        // them while swiping.
        binding.viewPager.offscreenPageLimit = 3

        //Disable over scrolling (glow)
        val child = binding.viewPager.getChildAt(0)
        (child as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        val pageChangeCallback = ThemeSwitchListener(4, this)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.expressionEditText.onFocusChangeListener = FocusRequestListener(4)
        binding.expressionEditText.addTextChangedListener(ExpressionTextWatcher(4, this))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(4, this))

        // Both observers are tied to viewLifecycleOwner, so they are removed when this view is
        // destroyed and cannot touch a stale binding.
        CalculatorState.selectionActive.observe(viewLifecycleOwner, ObserverWrapper(ExpressionToggleHandler(this, 0), 1))

        ScienceModState.previousScienceModLive.observe(viewLifecycleOwner, ObserverWrapper(ExpressionToggleHandler(this, 1), 1))

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Read again on every resume, so a changed setting takes effect without recreating the
        // view.
        binding.viewPager.isUserInputEnabled = AppSettings.swipeHistoryAndCalculator
        binding.expressionEditText.setText(CalculatorState.savedExpression)
        // onPause saves the selection index from the same text it stores, so the index stays
        // within the restored expression's length.
        binding.expressionEditText.setSelection(CalculatorState.savedSelection)
    }

    override fun onPause() {
        super.onPause()
        CalculatorState.savedExpression = binding.expressionEditText.text.toString()
        CalculatorState.savedSelection = binding.expressionEditText.selectionStart
    }

    override fun insertDigits(digits: String?) = tokens.insertDigits(digits, binding.expressionEditText)

    /**
     * Uses the same insertion path as insertDigits.
     */
    override fun appendInput(input: String?) = tokens.insertDigits(input, binding.expressionEditText)

    override fun insertOperator(operator: String?) = tokens.insertOperator(operator, binding.expressionEditText)
    
    override fun insertConstant(constant: String?) = tokens.insertConstant(constant, binding.expressionEditText)

    override fun insertBracket(bracket: String?) = tokens.insertBracket(bracket, binding.expressionEditText)

    override fun insertScienceFunction(scienceFunction: String) = tokens.insertScienceFunction(scienceFunction, binding.expressionEditText)

    override fun insertFunction(function: String?) = tokens.insertFunction(function, binding.expressionEditText)
    
    override fun clearExpression() = tokens.clearExpression(binding.expressionEditText)

    /**
     * Empties the field directly instead of going through the `tokens` clear routine that
     * clearExpression uses.
     */
    override fun clearText() { binding.expressionEditText.text?.clear() }

    override fun onBracketsLongPress() = tokens.addBrackets(binding.expressionEditText)

    override fun backspace() = tokens.backspace(binding.expressionEditText)

    /**
     * An empty copiedText leaves the field unchanged.
     */
    override fun restoreSavedExpression() { if (CalculatorState.copiedText.isNotEmpty()) tokens.replaceExpression(CalculatorState.copiedText, binding.expressionEditText) }

    override fun replaceExpression(expression: String?) = tokens.replaceExpression(expression, binding.expressionEditText)

    override fun saveHistoryEntry() {
        // Non-numeric results are never saved. Example: with selection mode off and "2+3" giving
        // "5", the field becomes "5" and history receives ("2+3", "5").
        if (ExpressionEvaluator.resultIsNumber) {
            // Read before replaceExpression overwrites the field.
            val currentResult = result
            val copiedText: String = if (CalculatorState.selectionModeLive.value == true)
                // In selection mode, only the selected span between selectionStart and
                // selectionEnd is stored as the expression.
                binding.expressionEditText.text.toString().substring(binding.expressionEditText.selectionStart, binding.expressionEditText.selectionEnd)
            else
                binding.expressionEditText.text.toString()
            CalculatorState.copiedText = copiedText

            tokens.replaceExpression(currentResult, binding.expressionEditText)

            // Requires the fragment to be attached, because requireContext throws otherwise.
            val application = requireContext().applicationContext as App
            val historyRepository = application.historyRepository
            historyRepository.insert(copiedText, currentResult)
        }
    }
}
