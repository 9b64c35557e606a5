/*
 * Tests the history page: entries added through the app's HistoryStore appear newest first, and
 * the row toolbar menu copies and deletes. clearHistory empties both list and database, and date
 * headers read Today, Yesterday, a weekday or a full date. openHistory builds MainActivity, moves
 * the pager to page 2, finds HistoryFragment and lays out its list so rows can be read by
 * position. A new HistoryStore(app) stands in for the next app start, showing what was written to
 * the database.
 */
package history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvilia.calculator.App;
import com.calvilia.calculator.MainActivity;
import com.calvilia.calculator.R;
import com.calvilia.calculator.fragments.HistoryFragment;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    /** Starts the app and opens its history page; returns the page's list. */
    private RecyclerView openHistory() {
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // When the layout has no pager, the fragment is still searched for in the manager tree.
        if (pager != null) pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        HistoryFragment page = find(activity.getSupportFragmentManager());
        // The fragment's root view is itself the RecyclerView.
        RecyclerView list = (RecyclerView) page.requireView();
        // Without measure and layout no holders exist and row would return null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Same depth-first search as in the converter test, returning null when no history page
     * exists.
     */
    private static HistoryFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof HistoryFragment) return (HistoryFragment) f;
            HistoryFragment child = find(f.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Gives null for a position that is not laid out, so callers lay out first.
     */
    private static HistoryViewHolder row(RecyclerView list, int position) {
        return (HistoryViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void entriesSurviveRestartAndRowMenuCopiesAndDeletes() {
        app.getHistoryStore().addEntry("1+1", "2");
        app.getHistoryStore().addEntry("2+3", "5");
        RecyclerView list = openHistory();
        // The entry added last sits at position 0.
        assertEquals("2+3", row(list, 0).binding.expression.getText().toString());

        row(list, 0).binding.toolbar.getMenu().performIdentifierAction(R.id.copy, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy joins expression and result with " = ".
        assertEquals("2+3 = 5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(list, 0).binding.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        // Deleting the newest row leaves only 1+1 in both the adapter and the store.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, app.getHistoryStore().entries.size());
        // a new store reads the database, as the app does at its next start
        HistoryStore restarted = new HistoryStore(app);
        assertEquals(1, restarted.entries.size());
        assertEquals("1+1", restarted.entries.get(0).expression);
        assertEquals("2", restarted.entries.get(0).result);
    }

    @Test
    public void clearHistoryEmptiesListAndDatabase() {
        app.getHistoryStore().addEntry("1+1", "2");
        RecyclerView list = openHistory();
        // Cleared after the page is open, so the adapter must follow the store with no new layout.
        app.getHistoryStore().clearHistory();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new HistoryStore(app).entries.isEmpty());
    }

    @Test
    public void dayHeadersNameTodayYesterdayTheWeekdayAndOldDates() {
        RecyclerView list = openHistory();
        LocalDate today = LocalDate.now();
        LocalDate threeDaysAgo = today.minusDays(3);
        // One date per header rule: today, the day before, within the week, and two years back.
        LocalDate old = today.minusYears(2);
        ((HistoryAdapter) list.getAdapter()).updateItems(Arrays.asList(
                new HistoryData(4, "4", "4", today),
                new HistoryData(3, "3", "3", today.minusDays(1)),
                new HistoryData(2, "2", "2", threeDaysAgo),
                new HistoryData(1, "1", "1", old)));
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        String[] expected = {
                "Today",
                "Yesterday",
                threeDaysAgo.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                old.getDayOfMonth() + " " + old.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)
                        + " " + old.getYear()};
        for (int i = 0; i < expected.length; i++) {
            TextView header = row(list, i).binding.dateHeader;
            assertEquals(expected[i], header.getText().toString());
        }
    }

    @Test
    public void aNewEntryTakesTheDayHeaderFromTheRowBelowIt() {
        // Both entries are dated today; the second is added while the page is showing.
        app.getHistoryStore().addEntry("7×6", "42");
        RecyclerView list = openHistory();
        app.getHistoryStore().addEntry("100÷8", "12.5");
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // The new top row shows the header and the older row below hides it, as they share a day.
        assertEquals(View.VISIBLE, row(list, 0).binding.dateHeader.getVisibility());
        assertEquals(View.GONE, row(list, 1).binding.dateHeader.getVisibility());
    }
}
