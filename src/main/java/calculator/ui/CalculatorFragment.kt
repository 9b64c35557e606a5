/*
 * Sets up the calculator keypad screen, which forwards button presses and science functions to its
 * parent fragment. onAttach takes the parent as the listener. onCreateView then binds the layout,
 * hands the operator buttons to HapticAndSound, and builds a two-page pager (science at index 0,
 * digits at index 1). It also gives each button a numeric code through KeypadClickListener and
 * makes the pager follow ScienceModState. onResume re-reads the haptic, sound and swipe settings
 * each time the screen returns. The layout binding is only valid after onCreateView.
 */
package calculator.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.calvilia.calculator.utils.HapticAndSound
import calc.ui.ButtonLongClickListener
import calc.ui.LandscapeCalculatorFragment
import com.calvilia.calculator.R
import com.calvilia.calculator.databinding.FragmentCalculatorBinding
import com.calvilia.calculator.utils.MainPagerAdapter
import kotlin.properties.Delegates
import com.calvilia.calculator.settings.AppSettings
import viewmodel.ScienceModState

/**
 * Calculator fragment with its own buttons and a pager holding the science and digit pages.
 * Button input is forwarded to the parent fragment.
 */
class CalculatorFragment : Fragment(), InputTarget, CalculatorView {

    /**
     * Delegates.notNull makes any read before onCreateView assigns the binding throw
     * IllegalStateException instead of returning null.
     */
    @get:JvmName("getBinding3")
    var binding: FragmentCalculatorBinding by Delegates.notNull()
    @get:JvmName("getHapticAndSound2")
    var hapticAndSound: HapticAndSound by Delegates.notNull()
    /**
     * Stays null until onAttach; while it is null, both notify methods silently drop input.
     */
    @JvmField
    var listener: ExpressionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Fails if the fragment is hosted directly by an activity or under a parent that is
            // not an OnButtonClickListener.
            listener = parentFragment as OnButtonClickListener
        } catch (e: ClassCastException) {
            // Rethrown with the context in the message, so the crash names the host.
            throw ClassCastException("$context must implement OnButtonClickListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_calculator, container, false)
        binding = FragmentCalculatorBinding.bind(view)

        // Only the fourteen operator and control buttons listed here are passed to HapticAndSound;
        // the digit and science buttons on the pager pages are not.
        hapticAndSound = HapticAndSound(
            requireContext(),
            binding.scienceButton, binding.backspaceButton, binding.powerButton, binding.divisionButton,
            binding.multiplicationButton, binding.minusButton, binding.plusButton, binding.squareRootButton,
            binding.percentageButton, binding.factorialButton, binding.piButton, binding.bracketsButton,
            binding.clearButton, binding.equalsButton
        )

        // Setup pager
        val pagerAdapter = MainPagerAdapter(childFragmentManager, lifecycle)
        // Insertion order sets the page indices: science is page 0 and digits is page 1, which the
        // observer below relies on.
        pagerAdapter.fragments.add(ScienceFragment())
        pagerAdapter.fragments.add(DigitFragment())
        binding.viewPager.adapter = pagerAdapter
        // A limit of 2 keeps both pages created, so switching pages does not rebuild either child
        // fragment.
        binding.viewPager.offscreenPageLimit = 2
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPager.registerOnPageChangeCallback(PageTracker())

        // Equals button
        binding.equalsButton.setOnClickListener(KeypadClickListener(this, 13))
        // Long-press kinds follow this pattern: backspace uses 0, brackets 1 and equals 2.
        binding.equalsButton.setOnLongClickListener(longClickListener(2))

        // Science mod observer
        ScienceModState.scienceModLive.observe(viewLifecycleOwner,
            Observer { isOpen -> binding.viewPager.setCurrentItem(if (isOpen == true) 0 else 1, true) })

        // Click codes run from 0 for the science button to 13 for equals, one per button.
        binding.bracketsButton.setOnClickListener(KeypadClickListener(this, 11))
        binding.bracketsButton.setOnLongClickListener(longClickListener(1))

        binding.scienceButton.setOnClickListener(KeypadClickListener(this, 0))
        binding.backspaceButton.setOnClickListener(KeypadClickListener(this, 1))
        binding.backspaceButton.setOnLongClickListener(longClickListener(0))
        binding.powerButton.setOnClickListener(KeypadClickListener(this, 2))
        binding.divisionButton.setOnClickListener(KeypadClickListener(this, 3))
        binding.multiplicationButton.setOnClickListener(KeypadClickListener(this, 4))
        binding.minusButton.setOnClickListener(KeypadClickListener(this, 5))
        binding.plusButton.setOnClickListener(KeypadClickListener(this, 6))
        binding.squareRootButton.setOnClickListener(KeypadClickListener(this, 7))
        binding.percentageButton.setOnClickListener(KeypadClickListener(this, 8))
        binding.factorialButton.setOnClickListener(KeypadClickListener(this, 9))
        binding.piButton.setOnClickListener(KeypadClickListener(this, 10))
        binding.clearButton.setOnClickListener(KeypadClickListener(this, 12))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume makes setting changes take effect when the user comes back to
        // this screen.
        hapticAndSound.applyHapticFeedback()
        hapticAndSound.applySoundEffects()
        // When disabled, only programmatic page changes, such as the science-mode observer, can
        // switch pages.
        binding.viewPager.isUserInputEnabled = AppSettings.isUserInputEnabled
    }

    // The landscape screen handles the long presses through its own listener.
    private fun longClickListener(kind: Int): View.OnLongClickListener =
        if (parentFragment is LandscapeCalculatorFragment) ButtonLongClickListener(this, kind)
        else KeypadLongClickListener(this, kind)

    // InputTarget interface
    override fun notifyButtonClick(symbol: String) {
        // Fires the parent's callback synchronously on the click thread.
        listener?.onButtonClick(symbol)
    }

    // CalculatorView interface
    override fun notifyScienceFunction(scienceFunction: String) {
        listener?.onScienceFunction(scienceFunction)
    }
}
