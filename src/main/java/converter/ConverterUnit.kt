package converter

/** One row of the converter page: the unit's name resource and the value written in it. */
class ConverterUnit(val nameRes: Int, val result: String)
