/*
 * Shows the history as a vertical list and keeps it current while its view exists. On view
 * creation it builds the adapter, registers an observer with the application's history store and
 * pushes the store's current entries straight into the adapter. The observer is removed in
 * onDestroyView, so updates only reach a live view. The scroll position lives in the companion
 * object, so it outlives the view: onPause saves it and the next onCreateView restores it.
 */
package com.calvilia.calculator.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.converter.ConverterController
import calculator.ui.ObserverCallback
import calculator.ui.OnButtonClickListener
import com.calvilia.calculator.App
import com.calvilia.calculator.R
import com.calvilia.calculator.databinding.FragmentHistoryBinding
import history.HistoryAdapter as HistoryDataAdapter

class HistoryFragment : BaseFragment() {

    private lateinit var binding : FragmentHistoryBinding
    internal lateinit var adapter: HistoryDataAdapter
    private var buttonListener : OnButtonClickListener? = null
    /** The screen that takes the taps on the rows. */
    val listener get() = buttonListener
    /**
     * Replaces the adapter's list with each list the store sends; it reads adapter, so it is only
     * registered after onCreateView has set it.
     */
    private val observer: ObserverCallback = ObserverCallback { newList -> adapter.submitList(newList) }

    companion object {
        var count = 0
        var scrollPosition = 0
        @JvmField var activityDestroyed = false
        var isActive = false
        var isPending = false
        var isChanged = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is provided by the parent fragment.
        buttonListener = try {
            // The cast fails at attach time when the parent fragment does not implement the
            // interface.
            parentFragment as OnButtonClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnButtonClickListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_history, container, false).also { view ->
            binding = FragmentHistoryBinding.bind(view)
            adapter = HistoryDataAdapter(requireContext(), ConverterController(this))
            binding.recyclerView.also {
                it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                it.adapter = adapter
                // A page built again while its screen lives keeps the row seen when it was left; a
                // new screen starts at the newest entry.
                if (activityDestroyed) {
                    // The flag is cleared here, so only the first view built after it is set skips
                    // the restore.
                    activityDestroyed = false
                } else if (scrollPosition != RecyclerView.NO_POSITION) {
                    it.scrollToPosition(scrollPosition)
                }
            }
        }.also {
            (requireContext().applicationContext as App).historyStore().let { store ->
                store.listeners.add(observer)
                // Fills the list at once instead of waiting for the store's next change.
                observer.invoke(store.getHistoryEntries())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireContext().applicationContext as App).historyStore().listeners.remove(observer)
    }

    override fun onPause() {
        super.onPause()
        // Keeps the last fully visible row, e.g. 7 when rows 3 to 7 show in full; with no fully
        // visible row it gets NO_POSITION (-1), and the next view then skips the scroll.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager?
        scrollPosition = layoutManager!!.findLastCompletelyVisibleItemPosition()
    }
}
