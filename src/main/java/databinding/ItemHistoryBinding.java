/*
 * Keeps the views of one history row, passed in by the caller, so an adapter can fill them without
 * lookups.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of item_history, one row of the history list.
 */
public final class ItemHistoryBinding {
    public final ConstraintLayout root;
    /**
     * The day header and divider are what DiffCallback makes rebind when the row above moves to
     * another day.
     */
    public final TextView dateHeader;
    public final View divider;
    public final TextView expression;
    public final TextView result;
    public final MaterialToolbar toolbar;

    public ItemHistoryBinding(ConstraintLayout root, TextView dateHeader, View divider, TextView expression,
            TextView result, MaterialToolbar toolbar) {
        this.root = root;
        this.dateHeader = dateHeader;
        this.divider = divider;
        this.expression = expression;
        this.result = result;
        this.toolbar = toolbar;
    }
}
