/*
 * Holds the converter page's root, its two spinners and its unit list, each found once by id in
 * bind.
 */
package converter

import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.calvilia.calculator.R

/** The views of the converter page (layout fragment_unit_converter). */
class FragmentUnitConverterBinding(
    val root: LinearLayout,
    val quantitySpinner: Spinner,
    val unitSpinner: Spinner,
    val unitList: RecyclerView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentUnitConverterBinding(
            view as LinearLayout,
            view.findViewById(R.id.quantitySpinner),
            view.findViewById(R.id.unitSpinner),
            view.findViewById(R.id.unitList)
        )
    }
}
