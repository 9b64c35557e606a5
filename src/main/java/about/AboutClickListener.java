/*
 * Routes clicks for an AboutActivity according to an integer action code fixed when the listener
 * is built. onClick switches on that code. Most codes read a URI from a string resource and start
 * a view intent for it, code 2 opens the licenses activity, and code 4 finishes the activity. The
 * listener keeps no other state, so each clickable view can get its own instance with its own
 * code.
 */
package about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvilia.calculator.AboutActivity;
import com.calvilia.calculator.LicensesActivity;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 each have their own case; every other value, negatives included, falls to the
     * default link.
     */
    public final int action;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity activity = this.activity;
        // Most actions open a link stored in the string resources
        switch (this.action) {
            case 0: {
                String url = activity.getString(2131820990);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
            case 1: {
                String url = activity.getString(2131820987);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
            // Opens the licenses screen by explicit class, so no string resource is read.
            case 2:
                activity.startActivity(new Intent(activity, LicensesActivity.class));
                return;
            case 3: {
                String url = activity.getString(2131820988);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
            // Closes the activity rather than launching anything.
            case 4:
                activity.finish();
                return;
            case 5: {
                String url = activity.getString(2131820984);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
            case 6: {
                String url = activity.getString(2131820985);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
            case 7: {
                String url = activity.getString(2131820989);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
            default: {
                String url = activity.getString(2131820986);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
        }
    }
}
