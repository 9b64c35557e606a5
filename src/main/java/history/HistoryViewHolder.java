/*
 * Holds one history row's view binding for a RecyclerView, using the binding's root layout as the
 * item view.
 */
package history;

import databinding.ItemHistoryBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final ItemHistoryBinding binding;

    public HistoryViewHolder(final ItemHistoryBinding binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }
}
