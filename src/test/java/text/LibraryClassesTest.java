/*
 * Covers three helper types: GeneratorSequence ending at the first null, SequenceChecker with a
 * null check, a negative position and a check returning 0 or 1, and value equality of
 * TextMetricsParams.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import app.generator.GeneratorSequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
    @Test
    public void generatorYieldsUntilNull() {
        // Starts at 1 and doubles while below 64; at 64 the step returns null, so 64 is the last
        // value.
        Iterator<Integer> values = new GeneratorSequence<Integer>(() -> 1, x -> x < 64 ? x * 2 : null).iterator();
        List<Integer> seen = new ArrayList<>();
        while (values.hasNext()) seen.add(values.next());
        assertEquals(Arrays.asList(1, 2, 4, 8, 16, 32, 64), seen);
        // An exhausted iterator throws rather than returning null.
        assertThrows(NoSuchElementException.class, values::next);
    }

    @Test
    public void sequenceCheckerFallsBackAndRejectsNegativePositions() {
        // With a null check the given boolean is returned as the result.
        assertTrue(new SequenceChecker((SequenceCheck) null, true).matches("abc", 1));
        assertFalse(new SequenceChecker((SequenceCheck) null, false).matches("abc", 3));
        // The check returns 0 for a match and 1 otherwise; 0 reads as true.
        SequenceChecker checker = new SequenceChecker((text, position) -> text.charAt(position) == 'a' ? 0 : 1, true);
        assertTrue(checker.matches("abc", 0));
        assertFalse(checker.matches("abc", 1));
        // charAt(-1) would throw a different exception, so this one comes from the checker's own
        // range check.
        assertThrows(IllegalArgumentException.class, () -> checker.matches("abc", -1));
    }

    @Test
    public void paramsOfEqualPaintsAreEqual() {
        TextMetricsParams a = new TextMetricsParams(new TextPaint(), TextDirectionHeuristics.LTR, 0, 1);
        TextMetricsParams b = new TextMetricsParams(new TextPaint(), TextDirectionHeuristics.LTR, 0, 1);
        // Separate paints with the same settings give equal params and equal hashes; a different
        // text size breaks equality.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        TextPaint bigger = new TextPaint();
        bigger.setTextSize(99f);
        assertFalse(a.equals(new TextMetricsParams(bigger, TextDirectionHeuristics.LTR, 0, 1)));
    }
}
