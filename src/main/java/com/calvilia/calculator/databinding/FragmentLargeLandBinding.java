/*
 * Inflates fragment_large_land and keeps its views, found by id in the constructor. Unlike the
 * bind-style bindings, inflate does the inflating itself and passes attachToParent through to
 * LayoutInflater. The root is cast to ConstraintLayout, so the result must be one.
 */
package com.calvilia.calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvilia.calculator.R;
import com.calvilia.calculator.expression.ExpressionEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_large_land, the large landscape screen.
 */
public final class FragmentLargeLandBinding {
    public final ConstraintLayout root;
    /** The DEG/RAD label. */
    public final TextView actionTextView;
    public final ExpressionEditText expressionEditText;
    public final TextView resultTextView;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;

    private FragmentLargeLandBinding(View root) {
        this.root = (ConstraintLayout) root;
        // Two fields take other names than their ids: actionTextView reads degreeModeText, and
        // resultTextView reads resultText.
        this.actionTextView = root.findViewById(R.id.degreeModeText);
        this.expressionEditText = root.findViewById(R.id.expressionEditText);
        this.resultTextView = root.findViewById(R.id.resultText);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    public static FragmentLargeLandBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent rather than the layout's
        // root. The cast and the lookups then run on the parent.
        return new FragmentLargeLandBinding(inflater.inflate(R.layout.fragment_large_land, parent, attachToParent));
    }
}
