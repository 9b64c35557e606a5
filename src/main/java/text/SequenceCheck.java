package text;

/**
 * Looks at the text from a position on: 0 means a match, 1 means no match, any other value means
 * no clear answer.
 */
public interface SequenceCheck {
    int check(CharSequence text, int position);
}
