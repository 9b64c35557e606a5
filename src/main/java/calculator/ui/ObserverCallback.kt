package calculator.ui

import history.HistoryData

/** A listener of HistoryStore, which calls it with the current entries after every change. */
class ObserverCallback(private val onChanged: (List<HistoryData>) -> Unit) : (List<HistoryData>) -> Unit {
    override fun invoke(entries: List<HistoryData>) = onChanged(entries)
}
