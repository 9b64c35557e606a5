/*
 * Shows calculator history entries as a scrolling list of expression and result pairs, grouped
 * under date headers. updateItems diffs the old list against the new one with DiffCallback,
 * replaces items and sends the changes to the RecyclerView. onCreateViewHolder builds each row's
 * binding by hand and makes this adapter the click and long-click listener for the expression and
 * result views. onBindViewHolder stores the entry in the view tags so the handlers can read it
 * back. A tap inserts the text through the history page's listener, and a long press copies it to
 * the clipboard.
 */
package history

import controller.ConverterController
import databinding.ItemHistoryBinding
import diff.DiffCallback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.calvilia.calculator.R
import com.calvilia.calculator.fragments.HistoryFragment
import com.calvilia.calculator.utils.HapticAndSound
import com.google.android.material.appbar.MaterialToolbar

import java.time.LocalDate
import java.time.Month
import java.time.temporal.ChronoUnit

import kotlin.properties.Delegates

/** Names of the weekdays, Monday first as in DayOfWeek. */
private val weekdays = intArrayOf(
    R.string.weeks_monday, R.string.weeks_tuesday, R.string.weeks_wednesday, R.string.weeks_thursday,
    R.string.weeks_friday, R.string.weeks_saturday, R.string.weeks_sunday
)

/**
 * Adapter that also handles clicks for every row; host's owner is expected to be a HistoryFragment
 * when a row is clicked.
 */
internal class HistoryAdapter(
    val context: Context,
    private val host: ConverterController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener {

    val controller get() = host

    /** The history page that shows this list. */
    private val ConverterController.target get() = owner

    // Delegates.notNull throws if read before the first onCreateViewHolder. Every new view holder
    // replaces it, so all rows share the one created last.
    private var hapticAndSound: HapticAndSound by Delegates.notNull()

    // Change this through updateItems so the RecyclerView gets matching change notifications. A
    // direct assignment sends none.
    var items: List<HistoryData> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns HistoryViewHolder.
        val viewHolder = holder as HistoryViewHolder
        val isRtl = TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locale) ==
                View.LAYOUT_DIRECTION_RTL
        val item = items[position]
        val binding = viewHolder.binding
        val dateToday = LocalDate.now()

        // Tagging the row and both text views with the entry lets onClick and onLongClick find it
        // from the view alone, without a position lookup.
        viewHolder.itemView.tag = item

        binding.apply {
            expression.tag = item
            result.tag = item

            // A new handler is made on each bind so the menu acts on the entry now shown in this
            // recycled row.
            toolbar.setOnMenuItemClickListener(MenuItemClickHandler(this@HistoryAdapter, item))

            // The date header is shown only for the first entry of each day
            val previousDate = if (position > 0) items[position - 1].date else null
            // Only the previous entry is compared, so the header marks a change of date between
            // neighbours. It assumes entries of one day sit together in the list.
            if (previousDate == item.date) {
                divider.visibility = View.GONE
                dateHeader.visibility = View.GONE
                // Text is cleared as well so a recycled row does not keep an old header.
                dateHeader.text = ""
            } else {
                // The topmost header needs no divider above it.
                divider.visibility = if (position == 0) View.GONE else View.VISIBLE
                dateHeader.visibility = View.VISIBLE

                // Days are counted from the entry's date to today. Zero means today, one means
                // yesterday, and two to seven give the weekday; dayOfWeek.value runs 1 (Monday) to
                // 7, hence the minus one. For example, an entry three days old gives 3 and its
                // weekday name. Anything older, or a future date with a negative count, falls to
                // the full-date branch.
                dateHeader.text = when (val daysDiff = ChronoUnit.DAYS.between(item.date, dateToday).toInt()) {
                    in 0..7 -> when (daysDiff) {
                        0 -> context.getString(R.string.dialogSections_today)
                        1 -> context.getString(R.string.dialogSections_yesterday)
                        // Two to seven days ago: the entry's own weekday.
                        else -> context.getString(weekdays[item.date.dayOfWeek.value - 1])
                    }
                    else -> buildString {
                        // Builds "day month year", with the year only when it differs from the
                        // current year. In the current year the text ends in a trailing space
                        // after the month.
                        append(item.date.dayOfMonth)
                        append(" ")
                        append(when (item.date.month) {
                            Month.JANUARY -> context.getString(R.string.months_january)
                            Month.FEBRUARY -> context.getString(R.string.months_february)
                            Month.MARCH -> context.getString(R.string.months_march)
                            Month.APRIL -> context.getString(R.string.months_april)
                            Month.MAY -> context.getString(R.string.months_may)
                            Month.JUNE -> context.getString(R.string.months_june)
                            Month.JULY -> context.getString(R.string.months_july)
                            Month.AUGUST -> context.getString(R.string.months_august)
                            Month.SEPTEMBER -> context.getString(R.string.months_september)
                            Month.OCTOBER -> context.getString(R.string.months_october)
                            Month.NOVEMBER -> context.getString(R.string.months_november)
                            Month.DECEMBER -> context.getString(R.string.months_december)
                        })
                        append(" ")
                        append(if (dateToday.year != item.date.year) item.date.year.toString() else "")
                    }
                }
            }

            // Gravity is changed only for right-to-left locales. Other locales keep the gravity
            // set in the layout.
            if (isRtl) {
                expression.gravity = Gravity.END or Gravity.BOTTOM
                result.gravity = Gravity.END or Gravity.BOTTOM
            }

            expression.text = item.expression
            result.text = item.result
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)

        // id always holds the last ID looked up, so if a lookup fails, the exception below names
        // the view that was missing.
        var id = R.id.dateHeader
        val dateHeader = ViewBindings.findChildViewById<TextView>(view, id)
        if (dateHeader != null) {
            id = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, id)
            if (divider != null) {
                id = R.id.expression
                val expression = ViewBindings.findChildViewById<TextView>(view, id)
                if (expression != null) {
                    id = R.id.result
                    val result = ViewBindings.findChildViewById<TextView>(view, id)
                    if (result != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
                        if (toolbar != null) {
                            val binding = ItemHistoryBinding(
                                view as ConstraintLayout,
                                dateHeader,
                                divider,
                                expression,
                                result,
                                toolbar
                            )

                            // Sound effects are applied to this row's two text views. Clicks then
                            // come back to this adapter, which reads the entry from the tag.
                            hapticAndSound = HapticAndSound(parent.context, expression, result)
                            hapticAndSound.applySoundEffects()
                            expression.setOnClickListener(this)
                            result.setOnClickListener(this)
                            expression.setOnLongClickListener(this)
                            result.setOnLongClickListener(this)

                            return HistoryViewHolder(binding)
                        }
                    }
                }
            }
        }

        // Reached only when one of the five views is absent from item_history.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    // Same as updateItems, with the name ListAdapter uses.
    fun submitList(newList: List<HistoryData>) = updateItems(newList)

    fun updateItems(newValue: List<HistoryData>) {
        // The diff must be computed while items still holds the old list, since DiffCallback
        // compares the two.
        val diff = DiffCallback(items, newValue)
        val result = DiffUtil.calculateDiff(diff)

        items = newValue

        // Dispatch comes after the swap so that rebinds triggered by the updates read the new
        // list.
        result.dispatchUpdatesTo(this)
    }

    override fun onClick(v: View) {
        val item = v.tag as HistoryData

        // Both text views share this listener, so the view ID decides which field to send. With a
        // null listener nothing is inserted, but the vibration still plays.
        when (v.id) {
            R.id.expression -> {
                val text = item.expression
                (host.target as HistoryFragment).listener?.insertExpression(text)
                hapticAndSound.vibratePrimary()
            }
            R.id.result -> {
                val text = item.result
                (host.target as HistoryFragment).listener?.insertResult(text)
                hapticAndSound.vibratePrimary()
            }
        }
    }

    // Copies the pressed field as plain text. From API 33 on, the system shows its own clipboard
    // confirmation, so the toast appears only on older versions.
    override fun onLongClick(v: View): Boolean {
        val item = v.tag as HistoryData
        when (v.id) {
            R.id.expression -> {
                val text = item.expression
                val context = (host.target as HistoryFragment).requireContext()
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                if (Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                }
            }
            R.id.result -> {
                val text = item.result
                val context = (host.target as HistoryFragment).requireContext()
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                if (Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
