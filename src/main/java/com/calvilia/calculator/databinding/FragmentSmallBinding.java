/*
 * Holds the small portrait screen's views, handed in already found instead of looked up here. The
 * caller therefore decides which view fills each field, and this class checks none of them.
 */
package com.calvilia.calculator.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvilia.calculator.expression.ExpressionEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_small, the small portrait screen; the fragment looks them up.
 */
public final class FragmentSmallBinding {
    /** The DEG/RAD label. */
    public final TextView indicatorText;
    public final TextView resultText;
    public final ConstraintLayout root;
    public final ViewPager2 viewPager;
    public final ExpressionEditText expressionEditText;
    public final MaterialToolbar toolbar;
    public final TabLayout tabLayout;

    /**
     * Arguments go in the order written here. Both TextViews come first, indicatorText then
     * resultText, so swapping them still compiles but shows the result in the DEG/RAD label.
     */
    public FragmentSmallBinding(TextView indicatorText, TextView resultText, ConstraintLayout root, ViewPager2 viewPager,
            ExpressionEditText expressionEditText, MaterialToolbar toolbar, TabLayout tabLayout) {
        this.indicatorText = indicatorText;
        this.resultText = resultText;
        this.root = root;
        this.viewPager = viewPager;
        this.expressionEditText = expressionEditText;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
    }
}
