/*
 * Holds a license row's layout binding for a RecyclerView, with the binding's root
 * ConstraintLayout as the item view.
 */
package license;

import bindings.LayoutBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LicenseViewHolder extends RecyclerView.ViewHolder {
    public final LayoutBinding binding;

    public LicenseViewHolder(final LayoutBinding binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }
}
