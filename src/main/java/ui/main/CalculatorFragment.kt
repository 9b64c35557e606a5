/*
 * Hosts the calculator screen: a toolbar, an expression field and a three-page pager, with the
 * field's text and caret saved to and restored from CalculatorState across pause and resume. The
 * key and result interfaces it implements mostly hand the expression field to ExpressionActions.
 * Page changes, menu clicks, focus, text edits and layout passes go to listener objects that
 * receive this fragment. copySelection ties the field to CalculatorState.clipboard and to the
 * app's history repository.
 */
package ui.main

import app.haptics.ExpressionActions
import com.calvilia.calculator.utils.HapticAndSound
import app.units.ConversionHelper
import about.FlagSource
import base.BaseFragment
import calculator.ui.KeypadFragment
import com.calvilia.calculator.databinding.FragmentSmallBinding
import state.CalculatorState
import adapters.MainPagerAdapter
import settings.AppSettings
import viewmodel.ExpressionEvaluator
import viewmodel.ScienceModState
import calculator.ui.ButtonListener
import calculator.ui.ExpressionKeyListener
import calculator.ui.ResultCallback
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
import com.calvilia.calculator.expression.ExpressionEditText
import com.calvilia.calculator.fragments.HistoryFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.properties.Delegates

class CalculatorFragment : BaseFragment(), FlagSource, ButtonListener,
    ExpressionKeyListener, ResultCallback {

    // result that replaces the expression in copySelection()
    var result by Delegates.notNull<String>()

    // ---------------- view binding ----------------
    var binding by Delegates.notNull<FragmentSmallBinding>()

    // ---------------- haptic / sound ----------------
    var hapticAndSound by Delegates.notNull<HapticAndSound>()

    /**
     * Builds the binding by hand and then wires the pager, toolbar, field listeners and observers;
     * binding and hapticAndSound must be assigned here before onResume or any key method reads
     * them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The view is inflated but not attached to container; the returned root is attached by the
        // fragment system.
        val view = inflater.inflate(R.layout.fragment_small, container, false)
        // id of the view looked up last, reported when it is missing
        var missingId = 2131296340
        // Each lookup sets missingId first, so a failed lookup leaves the id that was missing, and
        // the run block yields null.
        val viewBinding = run {
            // These lookups only check that a required view exists; the found view is not kept in
            // the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) == null) return@run null
            missingId = 2131296353
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run null
            missingId = 2131296449
            val labelText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131296524
            val expressionEditText =
                ViewBindings.findChildViewById<ExpressionEditText>(view, missingId) ?: return@run null
            missingId = 2131296526
            val valueText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131296731
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: return@run null
            missingId = 2131296732
            if (ViewBindings.findChildViewById<Guideline>(view, missingId) == null) return@run null
            missingId = 2131296872
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run null
            missingId = 2131296915
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId) ?: return@run null
            missingId = 2131296919
            if (ViewBindings.findChildViewById<Guideline>(view, missingId) == null) return@run null
            // The inflated root itself is cast to ConstraintLayout and becomes binding.root.
            FragmentSmallBinding(
                labelText,
                valueText,
                view as ConstraintLayout,
                viewPager,
                expressionEditText,
                toolbar,
                tabLayout
            )
        }
        // On a missing view this throws with that view's resource name, for example the toolbar's
        // name when only the toolbar lookup returned null.
        binding = viewBinding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // Reading hapticAndSound or binding before this point throws IllegalStateException, since
        // both are Delegates.notNull properties.
        hapticAndSound = HapticAndSound(requireContext(), binding.indicatorText)
        binding.expressionEditText.apply {
            // With showSoftInputOnFocus off, the system keyboard stays closed while the field
            // still takes focus and shows its caret.
            showSoftInputOnFocus = false
            requestFocus()
        }

        // Pages are added in this order, so index 0 is UnitConverterFragment, 1 is KeypadFragment
        // and 2 is HistoryFragment; isActive and the menu choice below rely on these indexes.
        val adapter = MainPagerAdapter(childFragmentManager, lifecycle).apply {
            pages.add(UnitConverterFragment())
            pages.add(KeypadFragment())
            pages.add(HistoryFragment())
        }
        binding.viewPager.adapter = adapter
        // The stored page is restored without a scroll animation; the next statement turns off the
        // overscroll glow on the pager's inner RecyclerView.
        binding.viewPager.setCurrentItem(ConversionHelper.currentPage, false)
        // A limit of 3 keeps all three pages alive, so none is destroyed when the user moves away
        // from it.
        binding.viewPager.offscreenPageLimit = 3
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ItemIconBinder(3)).attach()
        (binding.viewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).overScrollMode =
            androidx.recyclerview.widget.RecyclerView.OVER_SCROLL_NEVER
        binding.toolbar.apply {
            // Page 2, the history page, gets one toolbar menu and every other page gets the other;
            // the menu is cleared first so the two never stack.
            if (ConversionHelper.currentPage == 2) {
                menu.clear()
                inflateMenu(2131623938)
            } else {
                menu.clear()
                inflateMenu(2131623939)
            }
        }


        // These listeners all receive this fragment, so their callbacks reach the interfaces it
        // implements.
        binding.viewPager.registerOnPageChangeCallback(ThemeSwitchListener(1, this))
        binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(3, this))
        binding.expressionEditText.onFocusChangeListener = FocusRequestListener(3)
        binding.expressionEditText.addTextChangedListener(ExpressionTextWatcher(3, this))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(3, this))
        // Both observers use the view's lifecycle, so a screen replaced after a recreate stops
        // observing with its view.
        CalculatorState.selectionActive.observe(viewLifecycleOwner, ObserverWrapper(ResultObserver(this, 0), 1))
        binding.indicatorText.setOnClickListener(ClickDispatcher(3, this))
        ScienceModState.previousScienceModLive.observe(viewLifecycleOwner, ObserverWrapper(ResultObserver(this, 1), 1))

        return binding.root
    }

    /**
     * Restores what onPause saved; the text is set before the caret so that the selection index
     * refers to the restored text.
     */
    override fun onResume() {
        super.onResume()
        hapticAndSound.applyHapticFeedback()
        hapticAndSound.applySoundEffects()
        // Swiping between pages follows the setting each time the screen resumes.
        binding.viewPager.isUserInputEnabled = AppSettings.isSwipeEnabled
        binding.expressionEditText.setText(CalculatorState.expressionText)
        binding.expressionEditText.setSelection(CalculatorState.selectionStart)
    }

    override fun onPause() {
        super.onPause()
        // Saving the text and caret here lets onResume put them back after the view is recreated.
        CalculatorState.expressionText = binding.expressionEditText.text.toString()
        CalculatorState.selectionStart = binding.expressionEditText.selectionStart
    }

    // insert a digit into the expression box
    override fun insertDigit(digit: String) {
        ExpressionActions.insertNumber(digit, binding.expressionEditText)
    }

    override fun deleteBackward() {
        ExpressionActions.deleteBackward(binding.expressionEditText)
    }

    override fun clearEntry() {
        ExpressionActions.clearEntry(binding.expressionEditText)
    }

    override fun deleteLast() {
        ExpressionActions.deleteLast(binding.expressionEditText)
    }

    // clear all input in calculator
    override fun clearAll() {
        // The safe call makes this a no-op when the field has no text object.
        binding.expressionEditText.text?.clear()
    }

    /**
     * An empty clipboard leaves the field unchanged.
     */
    override fun pasteClipboard() {
        // put the stored expression back into the text box
        if (CalculatorState.clipboard.isNotEmpty()) {
            val clipboard = CalculatorState.clipboard
            ExpressionActions.setExpression(clipboard, binding.expressionEditText)
        }
    }

    /**
     * Nothing happens unless the evaluator reports a numeric result.
     */
    override fun copySelection() {
        // replace the expression with its result and keep the expression
        if (ExpressionEvaluator.resultIsNumber) {
            // The local copy is read once from the property; if the property was never assigned,
            // this read throws IllegalStateException.
            val result = result
            // with selection active only the selected text is kept
            val newClip = if (CalculatorState.selectionActive.value == true) {
                binding.expressionEditText.text.toString().substring(
                    binding.expressionEditText.selectionStart,
                    binding.expressionEditText.selectionEnd
                )
            } else binding.expressionEditText.text.toString()
            // newClip is taken before the field is overwritten, so the clipboard and history get
            // the expression rather than the result.
            CalculatorState.clipboard = newClip
            // insert the result
            ExpressionActions.setExpression(result, binding.expressionEditText)
            // add expr to history
            (requireContext().applicationContext as App)
                .historyRepository()
                .record(newClip, result)
        }
    }

    override fun appendOperator(operator: String) {
        ExpressionActions.appendOperator(operator, binding.expressionEditText)
    }

    override fun insertNumber(number: String) {
        ExpressionActions.insertNumber(number, binding.expressionEditText)
    }

    override fun clearOperand() {
        ExpressionActions.clearOperand(binding.expressionEditText)
    }

    override fun onBracketsLongPress() {
        ExpressionActions.addBrackets(binding.expressionEditText)
    }



    /**
     * When a page other than 1 is showing, it scrolls to the keypad page with animation and
     * returns true; on the keypad page it returns false and changes nothing.
     */
    override fun isActive(): Boolean {
        val current = ConversionHelper.currentPage
        return if (current != 1) {
            binding.viewPager.setCurrentItem(1, true)
            true
        } else false
    }






    /**
     * Like the other insert methods below, it passes the field itself, so ExpressionActions edits
     * the text and caret in place.
     */
    override fun insertFunction(function: String) {
        ExpressionActions.insertFunction(function, binding.expressionEditText)
    }

    override fun insertConstant(constant: String) {
        ExpressionActions.insertConstant(constant, binding.expressionEditText)
    }

    /**
     * Replaces the whole expression, the same call pasteClipboard and copySelection use.
     */
    override fun setExpression(expression: String) {
        ExpressionActions.setExpression(expression, binding.expressionEditText)
    }

    override fun insertBracket(bracket: String) {
        ExpressionActions.insertBracket(bracket, binding.expressionEditText)
    }

    override fun insertScienceFunction(scienceFunction: String) {
        ExpressionActions.insertScienceFunction(scienceFunction, binding.expressionEditText)
    }
}
