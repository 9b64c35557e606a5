/*
 * Inflates the licence row layout and keeps its root together with the five text views found in
 * it, so a caller fills the row through these fields without looking the views up again.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvilia.calculator.R;

/**
 * Binding of a licence row (layout item_license).
 */
public final class LayoutBinding {
    public final ConstraintLayout root;
    public final TextView name;
    public final TextView author;
    public final TextView description;
    public final TextView license;
    public final TextView url;

    private LayoutBinding(ConstraintLayout root) {
        this.root = root;
        name = root.findViewById(R.id.licenseName);
        author = root.findViewById(R.id.licenseAuthor);
        description = root.findViewById(R.id.licenseDescription);
        license = root.findViewById(R.id.licenseLicense);
        url = root.findViewById(R.id.licenseUrl);
    }

    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and then added by hand when asked, so with attachToParent
        // true the parent must not be null.
        View view = inflater.inflate(R.layout.item_license, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new LayoutBinding((ConstraintLayout) view);
    }
}
