package history;

import bindings.LayoutBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.BaseViewHolder;

/**
 * The binding root must be a ConstraintLayout, since the constructor casts it.
 */
public final class HistoryViewHolder extends BaseViewHolder {
    public final LayoutBinding binding;

    public HistoryViewHolder(final LayoutBinding binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }
}
