package calc.ui

import about.FlagSource
import adapters.MainPagerAdapter
import app.units.ConversionHelper
import app.base.BaseFragment
import calculator.ui.ClickDispatcher
import calculator.ui.ExpressionListener
import calculator.ui.ExpressionTextWatcher
import calculator.ui.FocusRequestListener
import calculator.ui.ItemIconBinder
import calculator.ui.GlobalLayoutListener
import calculator.ui.ObserverWrapper
import calculator.ui.MenuItemClickHandler
import calculator.ui.ThemeSwitchListener
import calculator.ui.UnitConverterFragment
import com.calvilia.calculator.R
import com.calvilia.calculator.expression.ExpressionEditText
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import databinding.FragmentXLargeLandBinding
import com.google.android.material.tabs.TabLayoutMediator
import settings.AppSettings
import state.CalculatorState
import app.haptics.ExpressionActions
import app.haptics.HapticAndSound
import viewmodel.ExpressionEvaluator
import viewmodel.ScienceModState
import com.calvilia.calculator.App
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.properties.Delegates

/**
 * Landscape calculator screen; text inserted through the ExpressionListener methods always goes into
 * the expression field.
 */
class LandscapeCalculatorFragment : BaseFragment(), FlagSource, ExpressionListener {

    var binding: FragmentXLargeLandBinding by Delegates.notNull()
        private set

    var hapticAndSound: HapticAndSound by Delegates.notNull()


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View {
        // The view is not attached here; the returned root is attached by the caller.
        val view = inflater.inflate(2131492924, group, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = 2131296340
        run {
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296340) ?: return@run
            missingId = 2131296353
            ViewBindings.findChildViewById<View>(view, 2131296353) ?: return@run
            missingId = 2131296378
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131296378) ?: return@run
            missingId = 2131296449
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131296449) ?: return@run
            missingId = 2131296524
            val expressionEditText =
                ViewBindings.findChildViewById<ExpressionEditText>(view, 2131296524) ?: return@run
            missingId = 2131296526
            val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131296526) ?: return@run
            missingId = 2131296572
            ViewBindings.findChildViewById<FragmentContainerView>(view, 2131296572) ?: return@run
            missingId = 2131296573
            ViewBindings.findChildViewById<Guideline>(view, 2131296573) ?: return@run
            missingId = 2131296732
            ViewBindings.findChildViewById<Guideline>(view, 2131296732) ?: return@run
            missingId = 2131296780
            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131296780) ?: return@run
            missingId = 2131296872
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, 2131296872) ?: return@run
            missingId = 2131296915
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131296915) ?: return@run
            missingId = 2131296919
            ViewBindings.findChildViewById<Guideline>(view, 2131296919) ?: return@run

            val root = view as ConstraintLayout
            binding = FragmentXLargeLandBinding(
                textView, secondTextView, thirdTextView, root, pager, expressionEditText,
                toolbar, tabs
            )
            hapticAndSound = HapticAndSound(requireContext(), binding.result)

            // The on-screen keyboard stays hidden while the field keeps focus and shows the
            // cursor, so input comes only from the calculator keys.
            binding.expressionEditText.showSoftInputOnFocus = false
            binding.expressionEditText.requestFocus()

            val adapter = MainPagerAdapter(childFragmentManager, lifecycle)
            val fragments = adapter.fragments
            // The order of these adds fixes the page indices: the converter is page 0 and the
            // basic keypad page 1, which isActive relies on.
            fragments.add(UnitConverterFragment())
            fragments.add(calculator.ui.CalculatorFragment())
            binding.pager.adapter = adapter
            // Restores the last page without animating the switch.
            binding.pager.setCurrentItem(ConversionHelper.currentPage, false)
            // Keeps both pages alive so switching tabs does not rebuild them.
            binding.pager.offscreenPageLimit = 2
            TabLayoutMediator(binding.tabs, binding.pager, ItemIconBinder(4)).attach()
            (binding.pager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

            // Set the toolbar menu
            val menu = binding.toolbar.menu
            // Clearing first keeps the items from being added twice if the toolbar already holds a
            // menu.
            menu.clear()
            binding.toolbar.inflateMenu(R.menu.m_main_science)

            binding.pager.registerOnPageChangeCallback(ThemeSwitchListener(5, this))
            binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(4, this))

            // OnFocusChangeListener for EditText
            binding.expressionEditText.onFocusChangeListener = FocusRequestListener(5)

            // TextWatcher for EditText
            binding.expressionEditText.addTextChangedListener(ExpressionTextWatcher(5, this))

            binding.root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(5, this))

            // The result text is refreshed both by calculator state and by science-mode changes.
            CalculatorState.selectionActive.observe(viewLifecycleOwner, ObserverWrapper(ResultTextUpdater(this, 0), 7))

            binding.result.setOnClickListener(ClickDispatcher(4, this))

            ScienceModState.previousScienceModLive.observe(viewLifecycleOwner, ObserverWrapper(ResultTextUpdater(this, 1), 7))

            return binding.root
        }
        // Reached only when a lookup returned null; missingId then holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        hapticAndSound.applyHapticFeedback()
        hapticAndSound.applySoundEffects()
        // Reapplied on every call so a changed swipe setting takes effect.
        binding.pager.isUserInputEnabled = AppSettings.swipeHistoryAndCalculator
        binding.expressionEditText.setText(CalculatorState.savedExpression)
        // Must follow setText, which resets the selection; the stored position has to lie within
        // the restored text or setSelection throws.
        binding.expressionEditText.setSelection(CalculatorState.savedCursor)
    }

    // Keeps the expression and cursor position so they can be restored later
    override fun onPause() {
        super.onPause()
        CalculatorState.savedExpression = binding.expressionEditText.text.toString()
        CalculatorState.savedCursor = binding.expressionEditText.selectionStart
    }

    // Switches back to the second page unless it is already shown
    override fun isActive() =
        if (ConversionHelper.currentPage != 1)
            /**
             * Returns true when it changed the page, false when nothing was done.
             */
            binding.pager.setCurrentItem(1, true).let{true}
        else false

    override fun onOperator(text: String) {
        ExpressionActions.insertOperator(text, binding.expressionEditText)
    }

    /**
     * Symbols and values are inserted the same way, unlike operators.
     */
    override fun onPostfixOperator(text: String) {
        ExpressionActions.insertText(text, binding.expressionEditText)
    }

    override fun onResult(text: String) {
        ExpressionActions.insertText(text, binding.expressionEditText)
    }

    override fun onButtonClick(text: String) {
        ExpressionActions.insertText(text, binding.expressionEditText)
    }

    override fun onFunction(fn: String) {
        ExpressionActions.insertFunction(fn, binding.expressionEditText)
    }

    override fun onScienceFunction(scienceFunction: String) {
        ExpressionActions.insertFunction(scienceFunction, binding.expressionEditText)
    }

    override fun onConstant(constant: String) {
        ExpressionActions.insertConstant(constant, binding.expressionEditText)
    }

    override fun insertExpression(expression: String) {
        ExpressionActions.insertText(expression, binding.expressionEditText)
    }

    override fun insertResult(result: String) {
        ExpressionActions.insertText(result, binding.expressionEditText)
    }

    override fun onDot() {
        ExpressionActions.insertText(AppSettings.decimalSeparatorSymbol, binding.expressionEditText)
    }

    override fun onBrackets() {
        ExpressionActions.insertBracket(binding.expressionEditText)
    }

    override fun onBracketsLongPress() {
        ExpressionActions.addBrackets(binding.expressionEditText)
    }

    override fun onBackspace() {
        ExpressionActions.backspace(binding.expressionEditText)
    }

    override fun onClear() {
        binding.expressionEditText.text?.clear()
    }

    /**
     * Acts only while the result is a number: the expression (or its selected part) is kept for
     * onEqualsLongPress, the result replaces it, and the pair goes into history.
     */
    override fun onEquals() {
        if (!ExpressionEvaluator.resultIsNumber) return
        val result = binding.resultText.text.toString()
        val edit = binding.expressionEditText
        val expression = if (CalculatorState.selectionActive.value == true) {
            edit.text.toString().substring(edit.selectionStart, edit.selectionEnd)
        } else edit.text.toString()
        CalculatorState.clipboard = expression
        ExpressionActions.setExpression(result, edit)
        (requireContext().applicationContext as App).historyStore.addEntry(expression, result)
    }

    override fun onEqualsLongPress() {
        if (CalculatorState.clipboard.isNotEmpty()) {
            ExpressionActions.setExpression(CalculatorState.clipboard, binding.expressionEditText)
        }
    }
}
