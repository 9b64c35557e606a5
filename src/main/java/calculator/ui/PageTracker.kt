package calculator.ui

import androidx.viewpager2.widget.ViewPager2
import viewmodel.ScienceModState

/**
 * Page callback of the keypad's pager: a swipe keeps the science mode in step with the page
 * (page 0 is the science page).
 */
class PageTracker : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val scienceOpen = position == 0
        if (ScienceModState.scienceModLive.value != scienceOpen) {
            ScienceModState.scienceModLive.value = scienceOpen
        }
    }
}
