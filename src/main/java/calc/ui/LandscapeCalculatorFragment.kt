/*
 * Builds the landscape calculator screen by finding each required view, wrapping them in a
 * binding, and wiring a two-page pager (unit converter, then basic keypad), tabs, a toolbar menu
 * and listeners that are handed this fragment. The insert and edit methods pass each action to
 * ExpressionActions on the expression field, and onEquals commits a numeric result to the field,
 * to CalculatorState and to history. The expression text and cursor are kept in CalculatorState
 * between onPause and onResume, and the shown page is kept in ConversionHelper.currentPage, which
 * isActive reads. Every member that touches binding needs onCreateView to have run first.
 */
package calc.ui

import about.FlagSource
import adapters.MainPagerAdapter
import app.units.ConversionHelper
import app.base.BaseFragment
import calculator.ui.ClickDispatcher
import calculator.ui.EditListener
import calculator.ui.ResultCallback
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
import utils.HapticAndSound
import viewmodel.ExpressionEvaluator
import viewmodel.ScienceModState
import com.calvilia.calculator.App
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings as ViewHelpers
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
class LandscapeCalculatorFragment : BaseFragment(), FlagSource, EditListener, ResultCallback {

    /**
     * Delegates.notNull makes any read before onCreateView assigns it throw IllegalStateException,
     * so onResume, onPause and the key handlers depend on the view having been created.
     */
    var binding: FragmentXLargeLandBinding by Delegates.notNull()
        private set

    /**
     * Assigned in onCreateView right after binding, because its constructor reads binding.result.
     */
    var hapticAndSound: HapticAndSound by Delegates.notNull()


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater.inflate(2131492924, group, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = 2131296340
        // Inside this block, return@run stops at the first missing view, leaving missingId on it
        // for the exception below, while a complete lookup leaves through the return of
        // binding.root, so the throw is reached only on failure.
        run {
            // Lookups whose results are not kept only check that the view exists; they are not
            // stored in the binding.
            ViewHelpers.findChildViewById(view, 2131296340) as ConstraintLayout? ?: return@run
            missingId = 2131296353
            ViewHelpers.findChildViewById<View>(view, 2131296353) ?: return@run
            missingId = 2131296378
            val pager = ViewHelpers.findChildViewById(view, 2131296378) as ViewPager2? ?: return@run
            missingId = 2131296449
            val textView = ViewHelpers.findChildViewById(view, 2131296449) as TextView? ?: return@run
            missingId = 2131296524
            val expressionEditText =
                ViewHelpers.findChildViewById(view, 2131296524) as ExpressionEditText? ?: return@run
            missingId = 2131296526
            val secondTextView = ViewHelpers.findChildViewById(view, 2131296526) as TextView? ?: return@run
            missingId = 2131296572
            ViewHelpers.findChildViewById(view, 2131296572) as FragmentContainerView? ?: return@run
            missingId = 2131296573
            ViewHelpers.findChildViewById(view, 2131296573) as Guideline? ?: return@run
            missingId = 2131296732
            ViewHelpers.findChildViewById(view, 2131296732) as Guideline? ?: return@run
            missingId = 2131296780
            val thirdTextView = ViewHelpers.findChildViewById(view, 2131296780) as TextView? ?: return@run
            missingId = 2131296872
            val tabs = ViewHelpers.findChildViewById(view, 2131296872) as TabLayout? ?: return@run
            missingId = 2131296915
            val toolbar = ViewHelpers.findChildViewById(view, 2131296915) as MaterialToolbar? ?: return@run
            missingId = 2131296919
            ViewHelpers.findChildViewById(view, 2131296919) as Guideline? ?: return@run

            val root = view as ConstraintLayout
            binding = FragmentXLargeLandBinding(
                textView, secondTextView, thirdTextView, root, pager, expressionEditText,
                toolbar, tabs
            )
            // Must come after the binding is assigned, since it reads binding.result.
            hapticAndSound = HapticAndSound(requireContext(), binding.result)

            // Keeps the system keyboard from opening when the field gains focus, so input arrives
            // only through the insert methods below.
            binding.expressionEditText.showSoftInputOnFocus = false
            binding.expressionEditText.requestFocus()

            // The fragment list is filled before the adapter is attached, so index 0 is the unit
            // converter and index 1 is the basic keypad that isActive switches to.
            val adapter = MainPagerAdapter(childFragmentManager, lifecycle)
            val fragments = adapter.fragments
            fragments.add(UnitConverterFragment())
            fragments.add(BasicFragment())
            binding.pager.adapter = adapter
            // ViewPager2 clamps the requested index to the pages it has, so reading currentItem
            // back stores the page actually shown.
            binding.pager.setCurrentItem(ConversionHelper.currentPage, false)
            // This screen has two pages: a saved history page (2) becomes the last one.
            ConversionHelper.currentPage = binding.pager.currentItem
            // With two pages, a limit of 2 keeps both page fragments alive while the other one is
            // shown.
            binding.pager.offscreenPageLimit = 2
            // attach() needs the pager to have its adapter already, which is why it follows the
            // adapter setup.
            TabLayoutMediator(binding.tabs, binding.pager, ItemIconBinder(4)).attach()
            (binding.pager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

            // Set the toolbar menu
            val menu = binding.toolbar.menu
            // inflateMenu adds to whatever is already in the menu, so clearing first avoids
            // duplicate items.
            menu.clear()
            binding.toolbar.inflateMenu(R.menu.m_main_science)

            binding.pager.registerOnPageChangeCallback(ThemeSwitchListener(5, this))
            binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(4, this))

            // OnFocusChangeListener for EditText
            binding.expressionEditText.onFocusChangeListener = FocusRequestListener(5)

            // TextWatcher for EditText
            binding.expressionEditText.addTextChangedListener(ExpressionTextWatcher(5, this))

            binding.root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(5, this))

            // Observing with viewLifecycleOwner ties both observers to this view, so they are
            // dropped when the view is destroyed; LiveData also sends the current value when the
            // observer becomes active.
            CalculatorState.selectionActive.observe(viewLifecycleOwner, ObserverWrapper(ResultTextUpdater(this, 0), 7))

            binding.result.setOnClickListener(ClickDispatcher(4, this))

            ScienceModState.previousScienceModLive.observe(viewLifecycleOwner, ObserverWrapper(ResultTextUpdater(this, 1), 7))

            return binding.root
        }
        // getResourceName turns the failing id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        hapticAndSound.load()
        hapticAndSound.tintParents()
        // Read on every resume, so a change to the swipe setting takes effect when the user comes
        // back to this screen.
        binding.pager.isUserInputEnabled = AppSettings.isSwipeEnabled
        // The text is set before the selection because the cursor position must fall inside the
        // restored text; onPause saved both from the same field.
        binding.expressionEditText.setText(CalculatorState.expression)
        binding.expressionEditText.setSelection(CalculatorState.cursorPosition)
    }

    // Keeps the expression and cursor position so they can be restored later
    override fun onPause() {
        super.onPause()
        // Only the start of a selection is kept, so a selected range comes back as a plain cursor
        // at its start.
        CalculatorState.expression = binding.expressionEditText.text.toString()
        CalculatorState.cursorPosition = binding.expressionEditText.selectionStart
    }

    // Switches back to the second page unless it is already shown
    override fun isActive() =
        if (ConversionHelper.currentPage != 1)
            binding.pager.setCurrentItem(1, true).let{true}
        else false

    override fun insertOperator(text: String) {
        ExpressionActions.insertOperator(text, binding.expressionEditText)
    }

    override fun insertSymbol(text: String) {
        // Symbols and values take the same insert-and-scroll path, so both behave alike in the
        // field.
        ExpressionActions.insertAndScroll(text, binding.expressionEditText)
    }

    override fun insertValue(text: String) {
        ExpressionActions.insertAndScroll(text, binding.expressionEditText)
    }

    override fun insertText(text: String) {
        ExpressionActions.insertText(text, binding.expressionEditText)
    }

    override fun insertFunction(fn: String) {
        ExpressionActions.insertFunction(fn, binding.expressionEditText)
    }

    override fun insertScienceFunction(scienceFunction: String) {
        ExpressionActions.insertScience(scienceFunction, binding.expressionEditText)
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
        // Does nothing when the field has no Editable.
        binding.expressionEditText.text?.clear()
    }

    /**
     * Acts only while the result is a number: the expression (or its selected part) is kept for a later
     * paste, the result replaces it and is kept as the last result (a long press on equals inserts it), and
     * the pair goes into history.
     */
    override fun onEquals() {
        // A non-numeric result leaves the field, clipboard, last result and history untouched.
        if (!ExpressionEvaluator.resultIsNumber) return
        val result = binding.resultText.text.toString()
        val edit = binding.expressionEditText
        // A null value counts as no selection; with text "2+3*4" and selection 2..5, the kept
        // expression is "3*4".
        val expression = if (CalculatorState.selectionActive.value == true) {
            edit.text.toString().substring(edit.selectionStart, edit.selectionEnd)
        } else edit.text.toString()
        CalculatorState.clipboard = expression
        CalculatorState.lastResult = result
        // The expression and result were read before this call, because it writes the result into
        // the field.
        ExpressionActions.setExpression(result, edit)
        (requireContext().applicationContext as App).historyStore.addEntry(expression, result)
    }
}
