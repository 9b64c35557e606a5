/*
 * Decides whether a text position passes a wrapped check, falling back to the lenient flag when
 * there is no matcher or the check gives no clear answer.
 */
package text;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SequenceChecker {
    public final boolean lenient;
    public final Object matcher;

    public boolean isFallback() {
        return lenient;
    }

    public boolean matches(final CharSequence charSequence, final int position) {
        // Requires non-null text and 0 <= position <= length: for "ab", position 2 passes and
        // position 3 throws.
        if (charSequence == null || position < 0 || charSequence.length() - position < 0) {
            throw new IllegalArgumentException();
        }

        // 0 means a match, 1 means no match, anything else falls back
        return matcher == null ? isFallback() : switch (((SequenceCheck) matcher).check(charSequence, position)) {
            case 0 -> true;
            case 1 -> false;
            default -> isFallback();
        };
    }

    public SequenceChecker(final SequenceCheck string, final boolean lenient) {
        matcher = string;
        this.lenient = lenient;
    }

    public SequenceChecker(final BottomSheetBehavior behavior, final boolean lenient) {
        matcher = behavior;
        this.lenient = lenient;
    }
}
