package calculator.ui

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Keeps the focus, and so the cursor, on the expression box of a screen (kind: the screen; the same on every screen)
 * without the soft keyboard: the keypad types into the box.
 */
class FocusRequestListener(private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            // Posted, so a box that loses the focus while its screen is taken down does not grab it back at once
            view.post { view.requestFocus() }
        }
    }
}
