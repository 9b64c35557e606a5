/*
 * Lets a converter list row reuse its looked-up views across binds.
 */
package converter

import androidx.recyclerview.widget.RecyclerView
import common.UnitItemBinding

class UnitViewHolder(val binding: UnitItemBinding) : RecyclerView.ViewHolder(binding.root)
