/*
 * Gathers the landscape screen's views, given to the constructor, so the screen code reaches them
 * all through one object.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvilia.calculator.expression.ExpressionEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_xlarge_land, the landscape screen (normal and xlarge); the fragment looks them up.
 */
public final class FragmentXLargeLandBinding {
    /** The DEG/RAD label. */
    public final TextView modeText;
    /**
     * Not to be confused with result below, which holds the degree/radian button.
     */
    public final TextView resultText;
    /** The button that switches between degrees and radians. */
    public final TextView result;
    public final ConstraintLayout root;
    public final ViewPager2 pager;
    public final ExpressionEditText expressionEditText;
    public final MaterialToolbar toolbar;
    public final TabLayout tabs;

    /**
     * Stores only the references it is given, in argument order, and checks none of them. The
     * first three arguments share a type, so swapped text views would still compile.
     */
    public FragmentXLargeLandBinding(TextView modeText, TextView resultText, TextView result, ConstraintLayout root,
            ViewPager2 pager, ExpressionEditText expressionEditText, MaterialToolbar toolbar, TabLayout tabs) {
        this.modeText = modeText;
        this.resultText = resultText;
        this.result = result;
        this.root = root;
        this.pager = pager;
        this.expressionEditText = expressionEditText;
        this.toolbar = toolbar;
        this.tabs = tabs;
    }
}
