package app.fragment

import about.FlagSource
import adapters.MainPagerAdapter
import app.haptics.ExpressionActions
import app.units.ConversionHelper
import calculator.ui.ExpressionListener
import calculator.ui.CalculatorFragment
import calculator.ui.ExpressionTextWatcher
import calculator.ui.FocusRequestListener
import calculator.ui.GlobalLayoutListener
import calculator.ui.ObserverWrapper
import calculator.ui.ThemeSwitchListener
import calculator.ui.UnitConverterFragment
import settings.AppSettings
import state.CalculatorState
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

class SmallLandFragment : Fragment(), FlagSource, ExpressionListener {

    /**
     * Reading binding before onCreateView assigns it throws IllegalStateException.
     */
    var binding: FragmentSmallLandBinding by Delegates.notNull()

    // Moves the pager to the calculator page; true if it was not already there
    override fun isActive(): Boolean {
            val requiredState = ConversionHelper.currentPage
            // Page 1 is the CalculatorFragment, because the pages are added as converter (0),
            // calculator (1) and history (2).
            return if (requiredState != 1) {
                binding.viewPager.setCurrentItem(1, true)
                true
            } else {
                false
            }
        }
    /**
     * Reading result before it is assigned throws IllegalStateException, so onEquals
     * depends on a prior assignment.
     */
    var result: String by Delegates.notNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSmallLandBinding.inflate(inflater, container, false)

        // Keeps the system keyboard hidden while the field has focus, so edits come through the
        // ExpressionListener methods.
        binding.expressionEditText.showSoftInputOnFocus=false
        binding.expressionEditText.requestFocus()

        val mainPagerAdapter = MainPagerAdapter(childFragmentManager, lifecycle)
        // The add order fixes the page indices that ConversionHelper.currentPage and isActive use.
        mainPagerAdapter.fragments.add(UnitConverterFragment())
        mainPagerAdapter.fragments.add(CalculatorFragment())
        mainPagerAdapter.fragments.add(HistoryFragment())

        binding.viewPager.adapter = mainPagerAdapter
        val currentPage = ConversionHelper.currentPage
        // Restores the last page without animating.
        binding.viewPager.setCurrentItem(currentPage, false)
        // A limit of 3 covers all three pages, so none of them is destroyed while off screen.
        binding.viewPager.offscreenPageLimit = 3

        //Disable over scrolling (glow)
        val child = binding.viewPager.getChildAt(0)
        (child as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        val pageChangeCallback = ThemeSwitchListener(4, this)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.expressionEditText.onFocusChangeListener = FocusRequestListener(4)
        binding.expressionEditText.addTextChangedListener(ExpressionTextWatcher(4, this))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(4, this))

        CalculatorState.selectionActive.observe(viewLifecycleOwner, ObserverWrapper(ExpressionToggleHandler(this, 0), 1))

        ScienceModState.previousScienceModLive.observe(viewLifecycleOwner, ObserverWrapper(ExpressionToggleHandler(this, 1), 1))

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.viewPager.isUserInputEnabled = AppSettings.swipeHistoryAndCalculator
        // setText moves the cursor, so the selection is restored afterwards. savedSelection must
        // not exceed the text length, which holds when both are saved together in onPause.
        binding.expressionEditText.setText(CalculatorState.savedExpression)
        binding.expressionEditText.setSelection(CalculatorState.savedCursor)
    }

    override fun onPause() {
        super.onPause()
        CalculatorState.savedExpression = binding.expressionEditText.text.toString()
        CalculatorState.savedCursor = binding.expressionEditText.selectionStart
    }

    override fun onButtonClick(digits: String) = ExpressionActions.insertText(digits, binding.expressionEditText)

    override fun insertExpression(input: String) = ExpressionActions.insertText(input, binding.expressionEditText)

    override fun onDot() = ExpressionActions.insertText(AppSettings.decimalSeparatorSymbol, binding.expressionEditText)

    override fun onOperator(operator: String) = ExpressionActions.insertOperator(operator, binding.expressionEditText)
    
    override fun onConstant(constant: String) = ExpressionActions.insertConstant(constant, binding.expressionEditText)

    override fun onPostfixOperator(bracket: String) = ExpressionActions.insertText(bracket, binding.expressionEditText)

    override fun onScienceFunction(scienceFunction: String) = ExpressionActions.insertFunction(scienceFunction, binding.expressionEditText)

    override fun onFunction(function: String) = ExpressionActions.insertFunction(function, binding.expressionEditText)
    
    override fun onBrackets() = ExpressionActions.insertBracket(binding.expressionEditText)

    override fun onClear() { binding.expressionEditText.text?.clear() }

    override fun onBracketsLongPress() = ExpressionActions.addBrackets(binding.expressionEditText)

    override fun onBackspace() = ExpressionActions.backspace(binding.expressionEditText)

    /**
     * An empty clipboard leaves the expression unchanged.
     */
    override fun onEqualsLongPress() { if (CalculatorState.clipboard.isNotEmpty()) ExpressionActions.setExpression(CalculatorState.clipboard, binding.expressionEditText) }

    override fun insertResult(expression: String) = ExpressionActions.insertText(expression, binding.expressionEditText)

    override fun onResult(result: String) = ExpressionActions.insertText(result, binding.expressionEditText)

    override fun onEquals() {
        if (ExpressionEvaluator.resultIsNumber) {
            // The result is captured before replaceExpression overwrites the field.
            val currentResult = result
            // In selection mode only the selected span is stored; for "12+3" with selection 0..2
            // that is "12".
            val copiedText: String = if (CalculatorState.selectionActive.value == true)
                binding.expressionEditText.text.toString().substring(binding.expressionEditText.selectionStart, binding.expressionEditText.selectionEnd)
            else
                binding.expressionEditText.text.toString()
            CalculatorState.clipboard = copiedText

            ExpressionActions.setExpression(currentResult, binding.expressionEditText)

            val application = requireContext().applicationContext as App
            val historyRepository = application.historyStore
            // History keeps the original input paired with its result.
            historyRepository.addEntry(copiedText, currentResult)
        }
    }
}
