package app.ui.adapters

/** Another name of the pager adapter. */
typealias MainPagerAdapter = adapters.MainPagerAdapter
