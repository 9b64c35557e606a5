package converter

import common.ConverterController
import common.UnitItemBinding
import a.z_2
import calculator.ui.UnitConverterFragment
import history.MenuItemClickHandler
import utils.HapticAndSound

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

import k0.J_2
import k0.j0_2

import kotlin.properties.Delegates

class UnitAdapter(
    private val context: Context,
    private val host: ConverterController
) : J_2<j0_2>(), View.OnClickListener, View.OnLongClickListener {
    /**
     * Reading this before e() has created a holder throws IllegalStateException. Each new holder
     * replaces it.
     */
    private var hapticAndSound: HapticAndSound by Delegates.notNull()
    private val items = ArrayList<Unit>()

    override fun a(): Int = items.size

    override fun d(holder: j0_2, position: Int) {
        val viewHolder = holder as UnitViewHolder
        val unit = items[position]
        val binding = viewHolder.binding
        // The adapter is the one click listener for every row, so the clicked view's tag is the
        // only way onClick and onLongClick find their Unit. Rebinding overwrites it for the row's
        // new position.
        binding.resultView.tag = unit

        binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(this, unit, 1))

        binding.nameView.text = unit.name
        binding.resultView.text = unit.result
    }

    override fun e(parent: ViewGroup): j0_2 {
        val view = LayoutInflater.from(parent.context).inflate(2131492932, parent, false)

        // Look up the item's child views, reporting the first one that is missing
        var id = R.id.resultView
        val resultView = z_2.m(view, id) as TextView?
        if (resultView != null) {
            id = 2131296915
            val toolbar = z_2.m(view, id) as Toolbar?
            if (toolbar != null) {
                id = 2131296940
                val nameView = z_2.m(view, id) as TextView?
                if (nameView != null) {
                    val binding = UnitItemBinding(view as ConstraintLayout, resultView, toolbar, nameView)
                    hapticAndSound = HapticAndSound(parent.context, resultView)
                    hapticAndSound.applySoundEffects()

                    resultView.setOnClickListener(this)
                    resultView.setOnLongClickListener(this)

                    return UnitViewHolder(binding)
                }
            }
        }
        // id still holds the ID of the lookup that returned null, so the message names the missing
        // view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onClick(v: View) {
        val unit = v.tag as Unit

        when (v.id) {
            R.id.resultView -> {
                val resultString: String = unit.result
                val fragment = host.fragment as UnitConverterFragment

                // With no listener, nothing is delivered, but the vibration still plays.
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
                val context: Context = (host.fragment as UnitConverterFragment).V()
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, resultString))

                // Android 13 and later show their own clipboard confirmation, so the toast appears
                // only on older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    Toast.makeText(context, resultString, Toast.LENGTH_SHORT).show()
            }
        }
        // Returning true consumes the long press, so onClick does not also fire.
        return true
    }
}
