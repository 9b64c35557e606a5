/*
 * Wraps one inflated color row binding as a RecyclerView view holder, using the binding's
 * ConstraintLayout root as the item view.
 */
package color;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ColorRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ColorRowBinding binding;

    public ColorViewHolder(ColorRowBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
