package common

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of one converter row (layout item_unit). */
class UnitItemBinding(
    val root: ConstraintLayout,
    val resultView: TextView,
    val toolbar: Toolbar,
    val nameView: TextView
)
