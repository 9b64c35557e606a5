/*
 * Wraps an already inflated portrait screen: bind hands the view to the private constructor, which
 * casts it and finds each child by id once.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvilia.calculator.R;
import com.calvilia.calculator.expression.ExpressionEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_main, the portrait screen.
 */
public final class FragmentMainBinding {
    public final ConstraintLayout root;
    /** The DEG/RAD label. */
    public final TextView clickableText;
    public final ExpressionEditText expressionEditText;
    public final TextView resultText;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;

    /**
     * The root must be a ConstraintLayout or the cast throws; an id that is not found leaves its
     * field null.
     */
    private FragmentMainBinding(View root) {
        this.root = (ConstraintLayout) root;
        // The label is looked up under the degree mode id, not under a name matching the field.
        this.clickableText = root.findViewById(R.id.degreeModeText);
        this.expressionEditText = root.findViewById(R.id.expressionEditText);
        this.resultText = root.findViewById(R.id.resultText);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    /**
     * Makes no views; the caller inflates the layout first.
     */
    public static FragmentMainBinding bind(View view) {
        return new FragmentMainBinding(view);
    }
}
