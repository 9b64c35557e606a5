/*
 * Builds the keypad's science page, with five function keys and the e key, and routes their clicks
 * to the parent fragment. onAttach runs before onCreateView and stores the parent as the listener,
 * so the click handlers set up in onCreateView can reach it. A function key sends the display form
 * of its function to notifyScienceFunction. The e key sends the constant string to the parent's
 * own listener. Every key also plays the one shared click feedback, whose haptic and sound
 * settings are applied again at each onResume.
 */
package calculator.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.haptics.HapticAndSound
import com.calvilia.calculator.R
import com.calvilia.calculator.databinding.FragmentScienceBinding
import kotlin.properties.Delegates
import viewmodel.UnaryFunction

/**
 * The keypad's science page (page 0): each key sends its function to the keypad; the e key types
 * the constant.
 */
class ScienceFragment : Fragment() {

    /**
     * Set in onCreateView. Delegates.notNull makes any read before then throw
     * IllegalStateException instead of giving null.
     */
    var binding: FragmentScienceBinding by Delegates.notNull()
        private set
    private var hapticAndSound: HapticAndSound by Delegates.notNull()
    private var listener: CalculatorView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Precondition: the parent fragment must be a CalculatorView, because the plain cast
        // throws otherwise.
        listener = parentFragment as CalculatorView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_science, container, false)
        binding = FragmentScienceBinding.bind(view)
        // Each key shows and sends the display form of its function.
        val functions = mapOf(
            binding.sinButton to UnaryFunction.Sine, binding.cosButton to UnaryFunction.Cosine,
            binding.tanButton to UnaryFunction.Tangent, binding.lnButton to UnaryFunction.NaturalLogarithm,
            binding.logButton to UnaryFunction.Logarithm
        )
        // One HapticAndSound covers all six keys: the five map keys, spread as varargs, then the e
        // key.
        hapticAndSound = HapticAndSound(requireContext(), *functions.keys.toTypedArray(), binding.eButton)
        for ((key, function) in functions) {
            // The label and the sent text both come from function.from, so each key sends exactly
            // what it shows.
            key.text = function.from
            key.setOnClickListener {
                listener?.notifyScienceFunction(function.from)
                hapticAndSound.performClickFeedback()
            }
        }
        binding.eButton.setOnClickListener {
            (listener as CalculatorFragment?)?.listener?.onConstant(getString(R.string.key_e))
            hapticAndSound.performClickFeedback()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // These run on every resume, not only at creation.
        hapticAndSound.applyHapticFeedback()
        hapticAndSound.applySoundEffects()
    }
}
