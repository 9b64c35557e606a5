package com.calvilia.calculator.utils

/** Another name of the keys' feedback. */
typealias HapticAndSound = app.haptics.HapticAndSound
