package calculator.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.converter.ConverterController
import app.units.UnitCategory
import com.calvilia.calculator.R
import converter.ConverterUnit
import converter.FragmentUnitConverterBinding
import converter.UnitAdapter
import viewmodel.ExpressionEvaluator

/**
 * The converter page (page 0 of every screen): the value of the box, taken as a value in the chosen unit, written in every
 * unit of the chosen quantity. A tap on a result inserts it into the box.
 */
class UnitConverterFragment : Fragment(), AdapterView.OnItemSelectedListener {

    companion object {
        /** The chosen quantity, a UnitCategory code (10 length); MainActivity saves it in onStop and restores it. */
        @JvmField
        var defaultUnitId = 10

        /** The unit of the box's value, a unit code (1010 metre). */
        @JvmField
        var selectedUnitId = 1010
    }

    var listener: ExpressionListener? = null
    private lateinit var binding: FragmentUnitConverterBinding
    private lateinit var adapter: UnitAdapter

    /** The 19 quantities in the order of their codes, 10 to 28, as the string array unit_quantities names them. */
    private val categories = (0..18).map { UnitCategory(it) }.sortedBy { it.code }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? ExpressionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUnitConverterBinding.bind(inflater.inflate(R.layout.fragment_unit_converter, container, false))
        adapter = UnitAdapter(requireContext(), ConverterController(this))
        binding.unitList.layoutManager = LinearLayoutManager(requireContext())
        binding.unitList.adapter = adapter

        // A stored code that names no quantity falls back to length.
        if (categories.none { it.code == defaultUnitId }) defaultUnitId = 10
        binding.quantitySpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.unit_quantities))
        binding.quantitySpinner.setSelection(categories.indexOf(category()), false)
        binding.quantitySpinner.onItemSelectedListener = this
        binding.unitSpinner.onItemSelectedListener = this
        showUnits()

        ExpressionEvaluator.resultLive.observe(viewLifecycleOwner) { showResults() }
        return binding.root
    }

    /** The spinners call this on every selection, the first layout's included: only a new choice changes anything. */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (parent === binding.quantitySpinner) {
            if (categories[position].code != defaultUnitId) {
                defaultUnitId = categories[position].code
                showUnits()
            }
        } else if (units(category())[position].code != selectedUnitId) {
            selectedUnitId = units(category())[position].code
            showResults()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}

    private fun category() = categories.first { it.code == defaultUnitId }

    private fun units(category: UnitCategory) = category.units.map { it as app.units.Unit }

    /** Fills the unit picker with the quantity's units; a unit of another quantity gives way to the first one. */
    private fun showUnits() {
        val units = units(category())
        if (units.none { it.code == selectedUnitId }) selectedUnitId = units[0].code
        binding.unitSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
            units.map { getString(it.nameRes) })
        binding.unitSpinner.setSelection(units.indexOfFirst { it.code == selectedUnitId }, false)
        showResults()
    }

    /** Lists the box's value in every unit of the quantity; a box that holds no number lists nothing. */
    private fun showResults() {
        val category = category()
        val value = ExpressionEvaluator.resultLive.value
        adapter.items.clear()
        if (value != null) {
            category.convert(value, units(category).first { it.code == selectedUnitId })
                .mapTo(adapter.items) { it as ConverterUnit }
        }
        adapter.notifyDataSetChanged()
    }
}
