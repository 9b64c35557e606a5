package com.calvilia.calculator.utils

/** Another name of the pager adapter. */
typealias MainPagerAdapter = adapters.MainPagerAdapter
