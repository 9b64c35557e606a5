/*
 * Builds the about screen. Each row's click goes to an AboutClickListener and each long click to a
 * ClipboardLongClickListener, and both are told by an int code which row they serve. applyTheme
 * must run before super.onCreate, and LicensesActivity calls it the same way. The version row
 * shows the installed package's versionName, or a fallback string when the package lookup fails.
 */
package com.calvilia.calculator;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import about.AboutClickListener;
import about.ClipboardLongClickListener;

import settings.AppSettings;

/**
 * The about screen: the version, the source code addresses, the licences and the app's links.
 */
public final class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the inflated views take
        // it.
        applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new AboutClickListener(this, 4));

        View versionRow = findViewById(R.id.versionRow);
        versionRow.setOnClickListener(new AboutClickListener(this, 0));
        versionRow.setOnLongClickListener(new ClipboardLongClickListener(this, 0));
        ((TextView) findViewById(R.id.versionName)).setText(versionName());

        View chineseSourceCodeRow = findViewById(R.id.chineseSourceCodeRow);
        chineseSourceCodeRow.setOnClickListener(new AboutClickListener(this, 1));
        chineseSourceCodeRow.setOnLongClickListener(new ClipboardLongClickListener(this, 1));

        findViewById(R.id.licensesRow).setOnClickListener(new AboutClickListener(this, 2));

        // This row clicks with code 3 but long-clicks with code 2, because the two listener
        // classes number their rows separately.
        View englishSourceCodeRow = findViewById(R.id.englishSourceCodeRow);
        englishSourceCodeRow.setOnClickListener(new AboutClickListener(this, 3));
        englishSourceCodeRow.setOnLongClickListener(new ClipboardLongClickListener(this, 2));

        findViewById(R.id.linkRow5).setOnClickListener(new AboutClickListener(this, 5));
        findViewById(R.id.linkRow6).setOnClickListener(new AboutClickListener(this, 6));
        findViewById(R.id.linkRow7).setOnClickListener(new AboutClickListener(this, 7));
        findViewById(R.id.linkRow8).setOnClickListener(new AboutClickListener(this, 8));
    }

    /** Sets the colour theme chosen in the settings, as on the other screens; call it before super.onCreate. */
    static void applyTheme(AppCompatActivity activity) {
        // Dynamic colours take precedence over the named colour. The name is resolved to a style
        // at run time, and getIdentifier returns 0 when no style has that name.
        int theme = AppSettings.getDynamicColors() ? R.style.AppTheme_Dynamic
                : activity.getResources().getIdentifier(AppSettings.getColor(), "style", activity.getPackageName());
        // A 0 theme is skipped, so the activity keeps its current theme.
        if (theme != 0) activity.setTheme(theme);
    }

    private String versionName() {
        try {
            // Flags 0 asks for no extra package details. When the lookup throws
            // NameNotFoundException, the about_version_unknown string is returned instead.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return getString(R.string.about_version_unknown);
        }
    }
}
