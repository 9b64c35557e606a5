/*
 * Holds the keypad's views, found by id in an already inflated root. bind wraps that root in a new
 * binding, and the constructor resolves each button and the pager once, so callers read fields
 * instead of calling findViewById. The fields are final and are set only here. An id that is
 * missing from the layout leaves its field null.
 */
package com.calvilia.calculator.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.calvilia.calculator.R;

/**
 * Views of fragment_calculator, the keypad.
 */
public final class FragmentCalculatorBinding {
    public final View root;
    public final Button scienceButton;
    public final Button squareRootButton;
    public final Button powerButton;
    public final Button factorialButton;
    public final Button piButton;
    public final Button clearButton;
    public final Button bracketsButton;
    public final Button percentageButton;
    public final Button backspaceButton;
    public final Button divisionButton;
    public final Button multiplicationButton;
    public final Button minusButton;
    public final Button plusButton;
    public final Button equalsButton;
    public final ViewPager2 viewPager;

    private FragmentCalculatorBinding(View root) {
        this.root = root;
        scienceButton = root.findViewById(R.id.scienceButton);
        squareRootButton = root.findViewById(R.id.squareRootButton);
        powerButton = root.findViewById(R.id.powerButton);
        factorialButton = root.findViewById(R.id.factorialButton);
        piButton = root.findViewById(R.id.piButton);
        clearButton = root.findViewById(R.id.clearButton);
        bracketsButton = root.findViewById(R.id.bracketsButton);
        percentageButton = root.findViewById(R.id.percentageButton);
        backspaceButton = root.findViewById(R.id.backspaceButton);
        divisionButton = root.findViewById(R.id.divisionButton);
        multiplicationButton = root.findViewById(R.id.multiplicationButton);
        minusButton = root.findViewById(R.id.minusButton);
        plusButton = root.findViewById(R.id.plusButton);
        equalsButton = root.findViewById(R.id.equalsButton);
        // The field name differs from the layout id, which is keypadPager.
        viewPager = root.findViewById(R.id.keypadPager);
    }

    /**
     * Does no inflating: the view passed in must already contain these ids.
     */
    public static FragmentCalculatorBinding bind(View view) {
        return new FragmentCalculatorBinding(view);
    }
}
