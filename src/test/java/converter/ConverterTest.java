/*
 * Tests unit conversion on three levels: UnitCategory results as formatted strings, the codes and
 * name resources of every quantity and unit, and the converter page inside MainActivity. The
 * helpers unit and rows build a category from a kind index, find a unit by its code and convert a
 * value into a row per unit. The page test types into the expression box, picks a quantity and
 * unit through spinners, then reads, copies and inserts results from the laid-out list.
 */
package converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.units.Unit;
import app.units.UnitCategory;
import calculator.ui.UnitConverterFragment;
import com.calvilia.calculator.MainActivity;
import com.calvilia.calculator.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Scans the category linearly; a code not in it throws an AssertionError carrying that code,
     * so a wrong code fails at lookup.
     */
    private static Unit unit(UnitCategory category, int code) {
        for (Object unit : category.getUnits()) {
            if (((Unit) unit).getCode() == code) return (Unit) unit;
        }
        throw new AssertionError(code);
    }

    /**
     * The kind is an index from 0 to 18, as the loop in the next test covers.
     */
    private static List<ConverterUnit> rows(int kind, double value, int code) {
        UnitCategory category = new UnitCategory(kind);
        return category.convert(value, unit(category, code));
    }

    @Test
    public void convertAllWritesEveryUnitWithTheSettings() {
        // 2.5 of unit 1011 yields 9 rows, the first named metre showing 2,500 with the default
        // comma grouping.
        List<ConverterUnit> length = rows(8, 2.5, 1011);
        assertEquals(9, length.size());
        assertEquals(R.string.unit_metre, length.get(0).getNameRes());
        assertEquals("2,500", length.get(0).getResult());
        // 100 of unit 1310 gives 212 in row 1 and 373.15 in row 2; converting 373.15 of unit 1312
        // gives back 100 in row 0.
        assertEquals("212", rows(14, 100, 1310).get(1).getResult());
        assertEquals("373.15", rows(14, 100, 1310).get(2).getResult());
        assertEquals("100", rows(14, 373.15, 1312).get(0).getResult());
    }

    @Test
    public void everyQuantityHasItsCodeItsUnitsAndTheirNames() {
        // One set holds category and unit codes alike, so any code repeated anywhere fails add.
        Set<Integer> codes = new HashSet<>();
        for (int kind = 0; kind <= 18; kind++) {
            UnitCategory category = new UnitCategory(kind);
            assertTrue(codes.add(category.getCode()));
            for (Object item : category.getUnits()) {
                Unit unit = (Unit) item;
                // Integer division takes the prefix: 1011 / 100 = 10, which must be the owning
                // category's code.
                assertEquals(category.getCode(), unit.getCode() / 100);
                assertTrue(codes.add(unit.getCode()));
                assertTrue(context.getString(unit.getNameRes()).length() > 0);
            }
        }
        // getString on this literal resource id must give the English word Fahrenheit.
        assertEquals("Fahrenheit", context.getString(2131820883));
        assertEquals(19, context.getResources().getStringArray(R.array.unit_quantities).length);
    }

    @Test
    public void pageListsTheBoxInEveryUnitAndCopiesAResult() {
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        EditText box = activity.findViewById(R.id.expressionEditText);
        box.setText("2.5");
        // Runs the posted work so the typed value reaches the page before spinners change.
        ShadowLooper.idleMainLooper();
        UnitConverterFragment page = find(activity.getSupportFragmentManager());
        ((Spinner) page.requireView().findViewById(R.id.quantitySpinner)).setSelection(0); // length
        ShadowLooper.idleMainLooper();
        ((Spinner) page.requireView().findViewById(R.id.unitSpinner)).setSelection(1); // kilometre
        ShadowLooper.idleMainLooper();
        // Choosing spinner item 1 must store 1011 in the static selectedUnitId.
        assertEquals(1011, UnitConverterFragment.selectedUnitId);

        RecyclerView list = page.requireView().findViewById(R.id.unitList);
        // The list creates and binds rows only after measure and layout, so position 0 has a
        // holder.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        UnitViewHolder metre = (UnitViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Metre", metre.getBinding().getNameView().getText().toString());
        assertEquals("2,500", metre.getBinding().getResultView().getText().toString());

        // A long click copies the shown result to the system clipboard.
        metre.getBinding().getResultView().performLongClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2,500", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // With all text selected, clicking a result replaces the box contents with that result.
        box.selectAll();
        metre.getBinding().getResultView().performClick();
        assertEquals("2,500", box.getText().toString());

        box.setText("sin(");
        ShadowLooper.idleMainLooper();
        // sin( is not a number, so the page shows no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Depth-first through every child fragment manager, as the page may sit inside another
     * fragment; null when none is found.
     */
    private static UnitConverterFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof UnitConverterFragment) return (UnitConverterFragment) f;
            UnitConverterFragment child = find(f.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }
}
