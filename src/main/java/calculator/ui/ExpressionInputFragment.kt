/*
 * Hosts the expression editor above a three-page pager (unit converter, calculator, history) and
 * routes button, edit and science callbacks into edits of the expression field through
 * ExpressionActions. onCreateView creates the binding and HapticAndSound that every later method
 * reads. The open page index is kept in ConversionHelper.currentPage and decides both the starting
 * page and which toolbar menu is inflated. The expression text and cursor are written to
 * CalculatorState in onPause and read back in onResume, so the field survives view recreation.
 * logCalculation moves a numeric result into the field, stashes the input that produced it and
 * stores both in the app's history repository.
 */
package calculator.ui

import about.FlagSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.haptics.ExpressionActions
import app.haptics.HapticAndSound
import app.units.ConversionHelper
import databinding.FragmentMainBinding
import state.CalculatorState
import adapters.MainPagerAdapter
import settings.AppSettings
import viewmodel.ExpressionEvaluator
import viewmodel.ScienceModState
import com.calvilia.calculator.App
import com.calvilia.calculator.R
import com.calvilia.calculator.fragments.HistoryFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.properties.Delegates

class ExpressionInputFragment : Fragment(),
    ButtonListener,
    FlagSource,
    EditListener,
    ScienceListener {

    /**
     * Assigned in onCreateView; Delegates.notNull makes any read before that point throw
     * IllegalStateException instead of yielding null.
     */
    var binding: FragmentMainBinding by Delegates.notNull()

    /**
     * Created once per view in onCreateView, then reconfigured on every onResume.
     */
    var hapticAndSound: HapticAndSound by Delegates.notNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        binding = FragmentMainBinding.bind(view)

        // Haptic and sound feedback for the clickable text view
        hapticAndSound = HapticAndSound(requireContext(), binding.clickableText)

        binding.expressionEditText.let {
            // The soft keyboard stays hidden when the field gains focus, because text arrives
            // through the listener methods below; focus is still requested so the field has a
            // cursor for those insertions.
            it.showSoftInputOnFocus = false
            it.requestFocus()
        }

        // --- ViewPager Setup ---
        val adapter = MainPagerAdapter(childFragmentManager, lifecycle)
        // Page order matters: isActive treats index 1 as the calculator page.
        adapter.fragments.add(UnitConverterFragment())
        adapter.fragments.add(CalculatorFragment())
        adapter.fragments.add(HistoryFragment())

        binding.viewPager.adapter = adapter

        // Jumps without animation to the stored page, so a recreated view does not visibly scroll
        // from page 0.
        binding.viewPager.setCurrentItem(ConversionHelper.currentPage, false)

        // With only three pages, a limit of 3 keeps every page's fragment alive while it is off
        // screen.
        binding.viewPager.offscreenPageLimit = 3

        TabLayoutMediator(binding.tabLayout, binding.viewPager, ItemIconBinder(0)).attach()

        // Disable overscroll glow
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        // Initialize Menu
        if (ConversionHelper.currentPage == 2)
            binding.toolbar.apply {
                // Clearing first keeps items from an earlier inflation from piling up alongside
                // the new menu.
                menu.clear()
                inflateMenu(R.menu.m_main_science)
            }
        else
            binding.toolbar.apply {
                menu.clear()
                inflateMenu(R.menu.m_main)
            }


        // Page change listener
        binding.viewPager.registerOnPageChangeCallback(ThemeSwitchListener(0, this))

        // Menu Click Listener
        binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(0, this))

        binding.expressionEditText.apply {
            onFocusChangeListener = FocusRequestListener(0)

            addTextChangedListener(ExpressionTextWatcher(0, this@ExpressionInputFragment))
        }

        // Global layout listener on the root view
        binding.root.apply {
            viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(0, this@ExpressionInputFragment))
        }

        // Observer for selection state changes
        CalculatorState.selectionActive.observe(viewLifecycleOwner, ObserverWrapper(ResultObserver(this, 0), 1))

        binding.clickableText.setOnClickListener(ClickDispatcher(0, this))

        // Listener for Science Mode state changes
        ScienceModState.previousScienceModLive.observe(viewLifecycleOwner, ObserverWrapper(ResultObserver(this, 1), 1))

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Reapply feedback settings
        hapticAndSound.applyHapticFeedback()
        hapticAndSound.applySoundEffects()

        // Re-enable swipe based on settings
        binding.viewPager.isUserInputEnabled = AppSettings.isSwipeEnabled

        // Restore expression and cursor
        binding.expressionEditText.setText(CalculatorState.savedExpression)
        // setSelection needs an index no larger than the restored text's length; onPause takes
        // both values from the same text, which keeps them in step.
        binding.expressionEditText.setSelection(CalculatorState.savedCursor)
    }

    override fun onPause() {
        super.onPause()

        // Save state
        CalculatorState.savedExpression = binding.expressionEditText.text.toString()
        // Only the selection start is kept, so a selected range comes back as a plain cursor.
        CalculatorState.savedCursor = binding.expressionEditText.selectionStart
    }

    override fun insertDigit(digit: String) = ExpressionActions.insertText(digit, binding.expressionEditText)
    override fun insertSymbol(symbol: String) = ExpressionActions.insertText(symbol, binding.expressionEditText)
    override fun onBrackets() = ExpressionActions.insertBracket(binding.expressionEditText)
    override fun deleteBackward() = ExpressionActions.deleteBackward(binding.expressionEditText)
    override fun clearEntry() = ExpressionActions.clearEntry(binding.expressionEditText)
    override fun clearText() {
        binding.expressionEditText.text?.clear()
    }
    override fun insertFunctionName(function: String) = ExpressionActions.insertFunctionName(function, binding.expressionEditText)
    override fun onBracketsLongPress() = ExpressionActions.addBrackets(binding.expressionEditText)
    override fun insertOperator(operator: String) = ExpressionActions.insertOperator(operator, binding.expressionEditText)
    override fun applyPendingInput() {
        // After logCalculation, pendingInput holds the expression that produced the result, so
        // this puts that input back; an empty stash leaves the field untouched.
        if (CalculatorState.pendingInput.isNotEmpty()) ExpressionActions.setExpression(CalculatorState.pendingInput, binding.expressionEditText)
    }
    override fun backspace() = ExpressionActions.backspace(binding.expressionEditText)
    override fun replaceExpression(newExpression: String) = ExpressionActions.setExpression(newExpression, binding.expressionEditText)
    override fun insertScienceFunction(scienceFunction: String) = ExpressionActions.insertScienceFunction(scienceFunction, binding.expressionEditText)
    override fun insertConstant(constant: String) = ExpressionActions.insertConstant(constant, binding.expressionEditText)



    /**
     * Returns true only when it had to navigate: from page 0 or 2 it animates to the calculator
     * page, while on the calculator page it changes nothing and returns false.
     */
    override fun isActive(): Boolean {
        // Switch back to Calculator tab (Index 1)
        if (ConversionHelper.currentPage != 1) {
            binding.viewPager.setCurrentItem(1, true)
            return true
        }
        return false
    }

    override fun logCalculation() {
        val inputLog: String

        // Non-numeric results are neither logged nor moved into the field.
        if (!ExpressionEvaluator.resultIsNumber) return
        val rawResult = binding.resultText.text.toString()
        // With a selection active, only the selected slice is logged, e.g. text "2+3*4" with
        // selection 2 to 5 logs "3*4".
        inputLog = if (CalculatorState.selectionActive.value == true) {
            binding.expressionEditText.text.toString().substring(binding.expressionEditText.selectionStart, binding.expressionEditText.selectionEnd)
        } else binding.expressionEditText.text.toString()

        // Stashed before the field is overwritten, since afterwards the original input is gone
        // from the editor.
        CalculatorState.pendingInput = inputLog

        // Put the result in the text box
        ExpressionActions.setExpression(rawResult, binding.expressionEditText)

        // Save to history
        val history = (requireContext().applicationContext as App).historyRepository
        // The history entry pairs the logged input (the whole expression or just its selection)
        // with the result text as shown.
        history.insert(inputLog, rawResult)
    }

}
