/*
 * Keeps a set of views and the device vibrator in line with the app's haptics and sound settings.
 * The apply methods copy the current setting flags onto every view given to the constructor, so
 * they must run again after a setting changes. The vibrate methods play one of two effects built
 * by VibrationEffects, and only when there is a vibrator and haptics are enabled.
 */
package app.haptics

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import app.converter.VibrationEffects
import app.settings.AppSettings

class HapticAndSound(context: Context, vararg val views: View) {

    /**
     * Looked up once, at construction, from the given context; hasVibrator is checked before each
     * use.
     */
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    fun applyHapticFeedback () {
        if (AppSettings.isHapticsEnabled()) {
            for (view in views) {
                view.isHapticFeedbackEnabled = true
            }
        } else {
            for (view in views) {
                view.isHapticFeedbackEnabled = false
            }
        }
    }

    fun applySoundEffects () {
        if (AppSettings.isSoundEnabled()) {
            for (view in views) {
                view.isSoundEffectsEnabled = true
            }
        } else {
            for (view in views) {
                view.isSoundEffectsEnabled = false
            }
        }
    }

    fun vibratePrimary() {
        // Below API 29 (Q) both vibrate methods do nothing, whatever the settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (vibrator.hasVibrator()) {
                if (AppSettings.isHapticsEnabled()) {
                    val vibrationEffect = VibrationEffects.primaryEffect()
                    vibrator.cancel()
                    vibrator.vibrate(vibrationEffect)
                }
            }
        }
    }

    fun vibrateSecondary () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (vibrator.hasVibrator()) {
                if (AppSettings.isHapticsEnabled()) {
                    val vibrationEffect = VibrationEffects.secondaryEffect()
                    vibrator.cancel()
                    vibrator.vibrate(vibrationEffect)
                }
            }
        }
    }

    // The other names under which the screens ask for feedback
    fun load() = applyHapticFeedback()

    fun tintParents() = applySoundEffects()

    fun performClickFeedback() = vibratePrimary()

    fun performLongClickFeedback() = vibrateSecondary()
}
