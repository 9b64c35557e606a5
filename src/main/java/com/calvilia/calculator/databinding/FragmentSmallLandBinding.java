/*
 * Inflates fragment_small_land and keeps its root, the expression box and the pager, found by id
 * in the constructor. The root is cast to ConstraintLayout, so the inflated view must be one.
 */
package com.calvilia.calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvilia.calculator.R;
import com.calvilia.calculator.expression.ExpressionEditText;

/**
 * Views of fragment_small_land, the small landscape screen.
 */
public final class FragmentSmallLandBinding {
    public final ConstraintLayout root;
    public final ExpressionEditText expressionEditText;
    public final ViewPager2 viewPager;

    private FragmentSmallLandBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.expressionEditText = root.findViewById(R.id.expressionEditText);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent, which is then cast and searched
     * instead of the layout's root.
     */
    public static FragmentSmallLandBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSmallLandBinding(inflater.inflate(R.layout.fragment_small_land, parent, attachToParent));
    }
}
