package color;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ColorRowBinding;

import k0.j0_2;

/**
 * binding.root must be a ConstraintLayout, or the cast throws.
 */
public final class ColorViewHolder extends j0_2 {
    public final ColorRowBinding binding;

    public ColorViewHolder(ColorRowBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
