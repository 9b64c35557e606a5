package calculator.ui

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.calvilia.calculator.AboutActivity
import com.calvilia.calculator.R
import com.calvilia.calculator.settings.SettingsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The toolbar menu of a screen, chosen by kind (0 portrait, 2 large landscape, 3 small portrait, 4 landscape; the
 * kind is also the type of the DialogClickHandler that clears history).
 */
class MenuItemClickHandler(private val kind: Int, private val target: Fragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target.requireActivity()
        when (item.itemId) {
            // The activity gets the result, and rebuilds itself with the new settings
            R.id.menuSettings -> activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), 0)
            R.id.menuAbout -> activity.startActivity(Intent(activity, AboutActivity::class.java))
            R.id.menuClearHistory -> MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.history_clear_title)
                .setMessage(R.string.history_clear_message)
                .setPositiveButton(R.string.history_clear_confirm, DialogClickHandler(kind, target))
                .setNegativeButton(R.string.history_clear_cancel, null)
                .show()
            else -> return false
        }
        return true
    }
}
