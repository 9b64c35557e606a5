package calculator.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.calvilia.calculator.R
import com.calvilia.calculator.databinding.FragmentCalculatorBinding
import com.calvilia.calculator.settings.AppSettings
import com.calvilia.calculator.utils.HapticAndSound
import com.calvilia.calculator.utils.MainPagerAdapter
import kotlin.properties.Delegates
import viewmodel.ScienceModState

/**
 * Calculator fragment with its own buttons and a pager holding the science and digit pages.
 * Button input is forwarded to the parent fragment.
 */
class CalculatorFragment : Fragment(), InputTarget, CalculatorView {

    private var binding: FragmentCalculatorBinding by Delegates.notNull()
    private var hapticAndSound: HapticAndSound by Delegates.notNull()
    private var listener: OnButtonClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails here, during attach, if the parent fragment does not implement
            // OnButtonClickListener, rather than at the first button press.
            listener = parentFragment as OnButtonClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnButtonClickListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_calculator, container, false)
        binding = FragmentCalculatorBinding.bind(view)

        hapticAndSound = HapticAndSound(
            requireContext(),
            binding.equalButton, binding.zeroButton, binding.threeButton, binding.divButton,
            binding.twoButton, binding.fiveButton, binding.fourButton, binding.oneButton,
            binding.mulButton, binding.minusButton, binding.plusButton, binding.dotButton,
            binding.sixButton, binding.bracketsButton
        )

        // Setup pager
        val pagerAdapter = MainPagerAdapter(childFragmentManager, lifecycle)
        // The science mode observer below relies on this page order: index 0 is the science page
        // and index 1 is the digit page.
        pagerAdapter.fragments.add(ScienceFragment())
        pagerAdapter.fragments.add(DigitFragment())
        binding.viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both page fragments alive while the user swipes
        // between them.
        binding.viewPager.offscreenPageLimit = 2
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPager.registerOnPageChangeCallback(PageTracker(ArrayList()))

        // Equals button
        binding.equalButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.EQUAL) }

        // Science mod observer
        ScienceModState.scienceModLive.observe(viewLifecycleOwner,
            Observer { isOpen -> binding.viewPager.setCurrentItem(if (isOpen == true) 0 else 1, true) })

        binding.bracketsButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.BRACKET_LEFT) }
        // Returning true consumes the long press, so the click listener does not also fire.
        binding.bracketsButton.setOnLongClickListener { notifyButtonClickFromActivity(Symbol.OPENING_BRACKETS); true }
        binding.divButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.DIV) }
        binding.mulButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.MUL) }
        binding.minusButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.MINUS) }
        binding.plusButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.PLUS) }
        binding.dotButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.DOT) }

        binding.zeroButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.DIGIT_0) }
        binding.oneButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.DIGIT_1) }
        binding.twoButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.DIGIT_2) }
        binding.threeButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.DIGIT_3) }
        binding.fourButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.DIGIT_4) }
        binding.fourButton.setOnLongClickListener { notifyButtonClickFromActivity(Symbol.BACKSPACE_LONG_CLICK); true }
        binding.fiveButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.DIGIT_5) }
        binding.sixButton.setOnClickListener { notifyButtonClickFromActivity(Symbol.DIGIT_6) }
        binding.sixButton.setOnLongClickListener { notifyButtonClickFromActivity(Symbol.CLEAR_LONG_CLICK); true }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // These run on every resume so that settings changed while this fragment was hidden take
        // effect on return.
        hapticAndSound.applyHapticFeedback()
        hapticAndSound.applySoundEffects()
        binding.viewPager.isUserInputEnabled = AppSettings.isUserInputEnabled
    }

    // InputTarget interface
    override fun notifyButtonClickFromActivity(symbol: String?) {
        // The listener is set only in onAttach, so presses before that are dropped.
        listener?.onButtonClick(symbol)
    }

    // CalculatorView interface
    override fun notifyScienceFunction(scienceFunction: String) {
        listener?.onScienceFunction(scienceFunction)
    }
}
