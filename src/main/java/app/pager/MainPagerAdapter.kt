package app.pager

/** Another name of the pager adapter. */
typealias MainPagerAdapter = adapters.MainPagerAdapter
