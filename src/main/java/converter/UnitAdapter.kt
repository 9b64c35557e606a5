/*
 * Shows a list of converter units, one row per unit with its name and result text. The adapter
 * itself handles taps and long presses on every row's result view, finding the row's unit through
 * the view's tag. A tap passes the result text to the converter page's listener, and a long press
 * copies it to the clipboard. Callers fill items from outside, and the adapter shows whatever that
 * list holds.
 */
package converter

import common.ConverterController
import common.UnitItemBinding
import androidx.viewbinding.ViewBindings
import calculator.ui.UnitConverterFragment
import history.MenuItemClickHandler
import utils.HapticAndSound
import com.calvilia.calculator.R
import converter.ConverterUnit as Unit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.Delegates

class UnitAdapter(
    private val context: Context,
    private val host: ConverterController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener {

    val controller get() = host

    /** The converter page that shows this list. */
    private val ConverterController.fragment get() = owner

    /** The unit's name in the app's language. */
    private val Unit.name: String get() = context.getString(nameRes)

    /**
     * Reading this before onCreateViewHolder() has created a holder throws IllegalStateException. Each new holder
     * replaces it.
     */
    private var hapticAndSound: HapticAndSound by Delegates.notNull()
    /**
     * Rows follow this list by position, so a change to it needs a matching notify call before the
     * list is shown again.
     */
    val items = ArrayList<Unit>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UnitViewHolder
        val unit = items[position]
        val binding = viewHolder.binding
        // onClick and onLongClick read the unit back from this tag, and rebinding a recycled
        // holder replaces it, so a press always acts on the unit now shown in that row.
        binding.resultView.tag = unit

        binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(this, unit, 1))

        binding.nameView.text = unit.name
        binding.resultView.text = unit.result
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The ids are looked up one at a time so that id holds whichever lookup failed when the
        // throw below is reached.
        val view = LayoutInflater.from(parent.context).inflate(2131492932, parent, false)

        // Look up the item's child views, reporting the first one that is missing
        var id = R.id.resultView
        val resultView = ViewBindings.findChildViewById<TextView>(view, id)
        if (resultView != null) {
            id = 2131296915
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
            if (toolbar != null) {
                id = 2131296940
                val nameView = ViewBindings.findChildViewById<TextView>(view, id)
                if (nameView != null) {
                    val binding = UnitItemBinding(view as ConstraintLayout, resultView, toolbar, nameView)
                    // Each new holder creates a fresh instance here, which then replaces the
                    // shared field.
                    hapticAndSound = HapticAndSound(parent.context, resultView)
                    hapticAndSound.applySoundEffects()

                    resultView.setOnClickListener(this)
                    resultView.setOnLongClickListener(this)

                    return UnitViewHolder(binding)
                }
            }
        }
        // Only reached when a child view is missing, and the message names the id of the first one
        // not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onClick(v: View) {
        val unit = v.tag as Unit

        // Only the result view has this adapter as its listener, but the id is still checked, so
        // presses on any other view do nothing.
        when (v.id) {
            R.id.resultView -> {
                val resultString: String = unit.result
                val fragment = host.fragment as UnitConverterFragment

                // If the page has no listener, the result goes nowhere, but the vibration below
                // still happens.
                fragment.listener?.onResult(resultString)
                hapticAndSound.vibratePrimary()
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        val unit = v.tag as Unit
        when (v.id) {
            R.id.resultView -> {
                val resultString: String = unit.result
                val context: Context = (host.fragment as UnitConverterFragment).requireContext()
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, resultString))

                // From Android 13 (TIRAMISU) onward no toast is shown after copying.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    Toast.makeText(context, resultString, Toast.LENGTH_SHORT).show()
            }
        }
        // Returns true even when the id did not match, so every long press counts as handled.
        return true
    }
}
