/*
 * Holds the science page's five function keys and the e key, each found by id once when bind wraps
 * an already inflated view. An id that is missing from the layout leaves its field null.
 */
package com.calvilia.calculator.databinding;

import android.view.View;
import android.widget.Button;

import com.calvilia.calculator.R;

/**
 * Views of fragment_science, the keypad's science page.
 */
public final class FragmentScienceBinding {
    public final View root;
    public final Button sinButton;
    public final Button cosButton;
    public final Button tanButton;
    public final Button lnButton;
    public final Button logButton;
    public final Button eButton;

    private FragmentScienceBinding(View root) {
        this.root = root;
        sinButton = root.findViewById(R.id.sinButton);
        cosButton = root.findViewById(R.id.cosButton);
        tanButton = root.findViewById(R.id.tanButton);
        lnButton = root.findViewById(R.id.lnButton);
        logButton = root.findViewById(R.id.logButton);
        eButton = root.findViewById(R.id.eButton);
    }

    /**
     * Does no inflating, and each call makes a new binding.
     */
    public static FragmentScienceBinding bind(View view) {
        return new FragmentScienceBinding(view);
    }
}
