/*
 * Holds one color entry: a numeric id, a name, an int color value and a mutable selection flag
 * that starts false. equals, hashCode and toString all cover the four fields, selection included,
 * so two entries that differ only in selection are unequal.
 */
package color;

import kotlin.jvm.internal.Intrinsics;

public final class ColorItem {
    public final int colorValue;
    public final long colorId;
    public final String colorName;
    /**
     * The only mutable field; because equals and hashCode read it, changing it while the item is a
     * key in a hash-based set or map leaves it filed under its old hash.
     */
    public boolean selected;

    public ColorItem(long color, String name, int value) {
        this.colorId = color;
        this.colorName = name;
        this.colorValue = value;
        boolean initialSelection = false;
        this.selected = initialSelection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorItem)) {
            return false;
        }
        ColorItem color = (ColorItem) other;
        if (this.colorId != color.colorId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorName, color.colorName)) {
            return false;
        }
        if (this.colorValue != color.colorValue) {
            return false;
        }
        return this.selected == color.selected;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in as hash * 31 + next. colorName must be non-null here, since its
        // hashCode is called directly, while equals tolerates null through Intrinsics.areEqual.
        int hash = Long.hashCode(this.colorId) * 31;
        hash = (hash + this.colorName.hashCode()) * 31;
        hash = (hash + Integer.hashCode(this.colorValue)) * 31;
        hash += Boolean.hashCode(this.selected);
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Color(id=");
        sb.append(this.colorId);
        sb.append(", name=");
        sb.append(this.colorName);
        sb.append(", color=");
        sb.append(this.colorValue);
        sb.append(", isSelected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }
}
