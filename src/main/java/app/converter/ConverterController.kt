package app.converter

import androidx.fragment.app.Fragment

/** Hands a page's adapter the fragment that shows it. */
class ConverterController(val owner: Fragment)
