package diff

import androidx.recyclerview.widget.DiffUtil
import history.HistoryData

/** Compares two history lists: rows are the same entry when their ids match. */
class DiffCallback(private val oldList: List<HistoryData>, private val newList: List<HistoryData>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    /** A row's day header and divider depend on the row above, so a row under another day (or none) is bound again. */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition] &&
            oldList.getOrNull(oldItemPosition - 1)?.date == newList.getOrNull(newItemPosition - 1)?.date
}
