/*
 * Builds the digits page and gives each of its eleven keys a DigitClickListener that carries the
 * key's index, while the parent fragment becomes the page's InputTarget. onAttach must find that
 * parent before onCreateView builds the keys. Each onResume brings haptics, sound and the decimal
 * key's label in line with the current settings.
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
import com.calvilia.calculator.databinding.FragmentDigitBinding
import kotlin.properties.Delegates
import settings.AppSettings

/**
 * The keypad's digits page (page 1): digits and the decimal point, typed into the keypad.
 */
class DigitFragment : Fragment() {

    /**
     * Reading binding or hapticAndSound before onCreateView has set them throws
     * IllegalStateException.
     */
    @get:JvmName("getBinding4")
    var binding: FragmentDigitBinding by Delegates.notNull()
    @get:JvmName("getHapticAndSound3")
    var hapticAndSound: HapticAndSound by Delegates.notNull()
    @JvmField
    var listener: InputTarget? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing parent, or one that is not an InputTarget, makes this cast throw, so the page
        // can only live inside a fragment that implements InputTarget.
        listener = parentFragment as InputTarget
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_digit, container, false)
        binding = FragmentDigitBinding.bind(view)
        // Listed in the kinds' order of DigitClickListener: 0, 9, dot, 1 to 7, 8.
        val keys = listOf(
            binding.digit0Button, binding.digit9Button, binding.dotButton, binding.digit1Button,
            binding.digit2Button, binding.digit3Button, binding.digit4Button, binding.digit5Button,
            binding.digit6Button, binding.digit7Button, binding.digit8Button
        )
        hapticAndSound = HapticAndSound(requireContext(), *keys.toTypedArray())
        // The position in keys is the kind, so reordering the list changes the kind each key's
        // listener gets.
        keys.forEachIndexed { kind, key -> key.setOnClickListener(DigitClickListener(this, kind)) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        hapticAndSound.applyHapticFeedback()
        hapticAndSound.applySoundEffects()
        binding.dotButton.text = AppSettings.decimalSeparatorSymbol
    }
}
