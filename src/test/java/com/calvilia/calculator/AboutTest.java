/*
 * Checks the about screen. Each link row must start a view intent for its string, the licences row
 * must open LicensesActivity and the toolbar's back button must finish the activity. A long press
 * must copy the version, and the licences screen must list its rows.
 */
package com.calvilia.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Built in a field initializer, so each test method gets a fresh activity, because JUnit makes
     * a new instance for each test.
     */
    private final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

    private Intent click(int rowId) {
        about.findViewById(rowId).performClick();
        // Returns the intent the click started, or null if none was started, which makes the
        // caller's checks fail.
        return shadowOf(about).getNextStartedActivity();
    }

    private void assertOpens(int rowId, int linkId) {
        Intent intent = click(rowId);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(about.getString(linkId), intent.getData().toString());
    }

    @Test
    public void rowsStartTheirIntents() {
        // Each numeric id names a string resource whose text must equal the intent's data.
        assertOpens(R.id.versionRow, 2131820990);
        assertOpens(R.id.chineseSourceCodeRow, 2131820987);
        assertOpens(R.id.englishSourceCodeRow, 2131820988);
        assertOpens(R.id.linkRow5, 2131820984);
        assertOpens(R.id.linkRow6, 2131820985);
        assertOpens(R.id.linkRow7, 2131820989);
        assertOpens(R.id.linkRow8, 2131820986);
        assertEquals(LicensesActivity.class.getName(), click(R.id.licensesRow).getComponent().getClassName());

        Toolbar bar = about.findViewById(R.id.toolbar);
        // The navigation button is the toolbar's ImageButton child, and clicking it must finish
        // the activity.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void longPressCopiesVersionName() {
        assertEquals("1.0", ((TextView) about.findViewById(R.id.versionName)).getText().toString());
        // A return of true means the long press was handled.
        assertTrue(about.findViewById(R.id.versionRow).performLongClick());
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1.0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void licensesListsItsRows() {
        LicensesActivity licenses = Robolectric.buildActivity(LicensesActivity.class).setup().get();
        RecyclerView list = licenses.findViewById(R.id.licensesRecyclerView);
        // The row is read from the list's first laid-out child, so setup must already have laid
        // the list out.
        assertEquals(8, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.licenseName);
        assertEquals("AndroidX AppCompat", name.getText().toString());
    }
}
