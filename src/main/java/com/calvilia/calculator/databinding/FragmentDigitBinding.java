/*
 * Holds the digits page's ten digit keys and the dot key, each found by id once when bind wraps an
 * already inflated view. The fields are final, so a binding always points at the views of the root
 * it was built from. An id that is missing from the layout leaves its field null.
 */
package com.calvilia.calculator.databinding;

import android.view.View;
import android.widget.Button;

import com.calvilia.calculator.R;

/**
 * Views of fragment_digit, the keypad's digits page.
 */
public final class FragmentDigitBinding {
    public final View root;
    public final Button digit0Button;
    public final Button digit1Button;
    public final Button digit2Button;
    public final Button digit3Button;
    public final Button digit4Button;
    public final Button digit5Button;
    public final Button digit6Button;
    public final Button digit7Button;
    public final Button digit8Button;
    public final Button digit9Button;
    public final Button dotButton;

    private FragmentDigitBinding(View root) {
        this.root = root;
        digit0Button = root.findViewById(R.id.digit0Button);
        digit1Button = root.findViewById(R.id.digit1Button);
        digit2Button = root.findViewById(R.id.digit2Button);
        digit3Button = root.findViewById(R.id.digit3Button);
        digit4Button = root.findViewById(R.id.digit4Button);
        digit5Button = root.findViewById(R.id.digit5Button);
        digit6Button = root.findViewById(R.id.digit6Button);
        digit7Button = root.findViewById(R.id.digit7Button);
        digit8Button = root.findViewById(R.id.digit8Button);
        digit9Button = root.findViewById(R.id.digit9Button);
        dotButton = root.findViewById(R.id.dotButton);
    }

    /**
     * The view must already be inflated. A fresh view needs a fresh binding, because the fields
     * never change.
     */
    public static FragmentDigitBinding bind(View view) {
        return new FragmentDigitBinding(view);
    }
}
