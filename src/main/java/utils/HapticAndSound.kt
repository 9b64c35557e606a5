package utils

/** Another name of the keys' feedback. */
typealias HapticAndSound = app.haptics.HapticAndSound
