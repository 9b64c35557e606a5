/*
 * Dispatches popup-menu clicks for a list row by first casting the untyped adapter and row data to
 * the pair chosen by type, so a mismatched pair fails with ClassCastException. History rows can be
 * copied as "expression = result", shared through a chooser, or deleted, and the deletion updates
 * the shown list, the repository's in-memory items and the database table in that order. Converter
 * rows handle only the copy id. Each branch returns true when it handled the item and false for
 * any other id, following the Toolbar listener contract.
 */
package history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.view.MenuItem
import android.widget.Toast

import com.calvilia.calculator.App
import com.calvilia.calculator.fragments.HistoryFragment

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import calculator.ui.EntryMatcher
import calculator.ui.UnitConverterFragment
import converter.ConverterUnit
import converter.UnitAdapter
import history.FunctionPredicate as PredicateAdapter
import history.HistoryData as HistoryInfo

// Handles the popup menu of history entries (type 0) and of converter units (any other type)
class MenuItemClickHandler(val adapter: RecyclerView.Adapter<*>, val data: Any, val type: Int = 0) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                val historyAdapter = adapter as HistoryAdapter
                val historyData = data as HistoryInfo
                val itemId = item.itemId
                val controller = historyAdapter.controller
                val result = historyData.result
                val expression = historyData.expression
                // Example: expression "2+3" with result "5" gives the text "2+3 = 5".
                if (itemId == 2131296426) {
                    val text = "$expression = $result"
                    val context = (controller.owner as HistoryFragment).requireContext()
                    // The string "clipboard" is the system service name that
                    // Context.CLIPBOARD_SERVICE holds.
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                    // Newer Android versions show their own confirmation
                    if (Build.VERSION.SDK_INT < 33) {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Ids other than the share and delete ids return false below; the share id
                    // skips this block and runs the share code after it.
                    if (itemId != 2131296818) {
                        if (itemId == 2131296450) {
                            val fragmentAdapter = (controller.owner as HistoryFragment).adapter
                            val id = historyData.id
                            // The position is found before removal so the refresh below still
                            // points at where the entry was.
                            val index = fragmentAdapter.items.indexOfFirst { it.id == id }

                            // The adapter gets a new list holding the remaining entries instead of
                            // a change to its own list.
                            val list = ArrayList(fragmentAdapter.items)
                            list.removeIf(PredicateAdapter(EntryMatcher(3, historyData), 0))
                            fragmentAdapter.updateItems(list)

                            // Remove the entry from the stored history as well
                            val applicationContext = fragmentAdapter.context.applicationContext
                            val repository = (applicationContext as App).historyRepository
                            // The repository's cached items are filtered by id so they match the
                            // row deleted from the table next.
                            repository.items.removeIf(PredicateAdapter(IdMatcher(id), 1))
                            val writableDatabase = repository.dbHelper.writableDatabase
                            // The id is passed as a bound argument rather than joined into the SQL
                            // text.
                            writableDatabase.execSQL(
                                "DELETE FROM historyData WHERE id=?",
                                arrayOf(id.toString())
                            )
                            writableDatabase.close()
                            // Runs after the database is closed, once the row is gone.
                            repository.refresh()
                            // Refreshes two rows from the old position: index 3 updates rows 3 and
                            // 4, covering the row that moved up into the freed slot.
                            fragmentAdapter.notifyItemRangeChanged(index, 2)
                            return true
                        }
                        return false
                    }
                    val text = "$expression = $result"
                    val context = (controller.owner as HistoryFragment).requireContext()
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    intent.putExtra("android.intent.extra.TEXT", text)
                    intent.type = "text/plain"
                    // ACTION_SEND with plain text opens a chooser with no title, listing apps that
                    // accept it.
                    context.startActivity(Intent.createChooser(intent, null))
                }
                // Both the copy and share paths end here as handled.
                return true
            }
            else -> {
                val unitAdapter = adapter as UnitAdapter
                val unit = data as ConverterUnit
                // Only the unit's result is copied, with no expression, and it is also what the
                // toast shows.
                if (item.itemId == 2131296426) {
                    val controller = unitAdapter.controller
                    val result = unit.result
                    val context = (controller.owner as UnitConverterFragment).requireContext()
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, result))
                    if (Build.VERSION.SDK_INT < 33) {
                        Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
                    }
                    return true
                }
                // Any other id on a converter row is left unhandled.
                return false
            }
        }
    }
}
