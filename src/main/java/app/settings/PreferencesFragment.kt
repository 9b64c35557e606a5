package app.settings

import androidx.fragment.app.Fragment

/** A page of settings; DialogClickHandler's type 1 clears history for it. */
class PreferencesFragment : Fragment()
