/*
 * Inflates one colour theme row and keeps its root, swatch and check view, each looked up by id
 * once when the row is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvilia.calculator.R;

/** A row of the colour theme list: a swatch and the mark of the chosen theme. */
public final class ColorRowBinding {
    public final ConstraintLayout root;
    public final View colorSwatch;
    public final AppCompatImageView colorCheck;

    private ColorRowBinding(ConstraintLayout root) {
        this.root = root;
        this.colorSwatch = root.findViewById(R.id.colorSwatch);
        this.colorCheck = root.findViewById(R.id.colorCheck);
    }

    /**
     * Passes the three inflate arguments straight through; the returned view is cast to
     * ConstraintLayout, so it must be one.
     */
    public static ColorRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ColorRowBinding((ConstraintLayout) inflater.inflate(R.layout.item_color_theme, parent, attachToParent));
    }
}
