package base

/** Another name of the two-argument fragment. */
typealias BaseFragment = app.base.BaseFragment
