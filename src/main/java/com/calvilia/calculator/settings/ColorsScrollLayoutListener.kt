package com.calvilia.calculator.settings

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Once the colour list is laid out, scrolls it so that the checked colour (a row [itemWidth] wide with [margin] on each
 * side) sits in the middle, then removes itself.
 */
class ColorsScrollLayoutListener(
    private val activity: SettingsActivity,
    private val itemWidth: Int,
    private val margin: Int,
    private val layoutManager: LinearLayoutManager,
    private val checkedId: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val recyclerView = activity.binding.colorsRecyclerView
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (checkedId >= 0) {
            layoutManager.scrollToPositionWithOffset(checkedId, (recyclerView.width - itemWidth) / 2 - margin)
        }
    }
}
