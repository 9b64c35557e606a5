/*
 * Copies one of three texts to the clipboard on a long click, chosen by the mode given at
 * construction: the installed version name, or one of two source-code address string resources.
 * Every path ends in copyToClipboard, which sets a plain-text clip, shows a toast below API level
 * 33, and reports the click as handled.
 */
package about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast

import com.calvilia.calculator.AboutActivity
import com.calvilia.calculator.R

// Copies the app version or a source code address to the clipboard, depending on mode
class ClipboardLongClickListener(val activity: AboutActivity, val mode: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val context: Context = activity
        // Any mode other than 0 or 1, for example 7, falls to the else branch and copies the
        // English address.
        return when(mode) {
            LONG_CLICK_TYPE_VERSION_NAME -> {
                val versionName = try {
                    // Flags 0 asks for basic package info only, which is enough to read
                    // versionName.
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    "Unknown"
                }
                copyToClipboard(context, versionName)
            }
            LONG_CLICK_TYPE_CHINESE_SOURCE_CODE -> copyToClipboard(context, context.getString(R.string.chinese_source_code_address))
            else -> copyToClipboard(context, context.getString(R.string.english_source_code_address))
        }
    }

    private fun copyToClipboard(context: Context, text: String): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        // Android 13+ shows its own clipboard confirmation
        if(Build.VERSION.SDK_INT < 33) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
        // Returning true tells the view the long click was consumed.
        return true
    }

    companion object {
        const val LONG_CLICK_TYPE_VERSION_NAME = 0
        const val LONG_CLICK_TYPE_CHINESE_SOURCE_CODE = 1
    }
}
