package app.converter

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The two predefined vibrations of the keys: a click and, for long presses, a heavy click. */
@RequiresApi(Build.VERSION_CODES.Q)
object VibrationEffects {
    fun primaryEffect(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)

    fun secondaryEffect(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK)
}
