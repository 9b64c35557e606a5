/*
 * Lists the colour themes named by the color_themes array. It resolves each name to a style and
 * reads that style's colorPrimary once, when the adapter is built. The check marks are also
 * computed only then, from AppSettings.color. A tap writes the row's name to AppSettings.color and
 * calls onColorPicked, and it does not move the check mark itself.
 */
package com.calvilia.calculator.colorThemes

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import color.ColorItem
import color.ColorViewHolder
import com.calvilia.calculator.R
import databinding.ColorRowBinding
import settings.AppSettings

/**
 * The colour themes (styles of themes_colors.xml), each shown in its primary colour; the chosen one is checked. A pick
 * makes its style the chosen one and calls [onColorPicked].
 */
class ColorAdapter(context: Context, private val onColorPicked: () -> Unit) : RecyclerView.Adapter<ColorViewHolder>() {
    /**
     * Item ids are the array positions, for example 0 for the first name.
     */
    val colorList: List<ColorItem> = context.resources.getStringArray(R.array.color_themes).mapIndexed { index, name ->
        val style = context.resources.getIdentifier(name, "style", context.packageName)
        // This reads only colorPrimary, so getColor(0, 0) takes index 0, and 0 is its default.
        val attributes = context.obtainStyledAttributes(style, intArrayOf(R.attr.colorPrimary))
        val item = ColorItem(index.toLong(), name, attributes.getColor(0, 0))
        // The TypedArray is released only after the colour has been read from it.
        attributes.recycle()
        item.selected = name == AppSettings.color
        item
    }

    override fun getItemCount(): Int = colorList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder =
        ColorViewHolder(ColorRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = colorList[position]
        holder.binding.colorSwatch.backgroundTintList = ColorStateList.valueOf(item.colorValue)
        // INVISIBLE rather than GONE keeps every row the same size whether it is checked or not.
        holder.binding.colorCheck.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            AppSettings.color = item.colorName
            onColorPicked()
        }
    }
}
