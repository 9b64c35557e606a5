/*
 * Shows a fixed list of library licences in a RecyclerView. The list is a static constant built
 * once: the AndroidX entries go through the androidx helper, and the rest are built directly.
 * Entries carry ids 0 to 7 in list order. The screen takes the settings theme through
 * AboutActivity.applyTheme before super.onCreate, and the toolbar's back arrow finishes it.
 */
package com.calvilia.calculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import license.License;
import license.LicenseAdapter;

/**
 * Lists the licences of the libraries that the app ships.
 */
public final class LicensesActivity extends AppCompatActivity {
    /**
     * This licence name is shared by all eight entries.
     */
    private static final String APACHE_2 = "Apache License 2.0";

    /**
     * Arrays.asList gives a fixed-size list, so entries can be replaced but not added or removed.
     */
    private static final List<License> LICENSES = Arrays.asList(
            androidx(0, "AppCompat", "Newer Android UI features, such as the toolbar and themes, on older devices.", "appcompat"),
            androidx(1, "Fragment", "Reusable parts of a screen with their own lifecycle.", "fragment"),
            androidx(2, "RecyclerView", "Long lists that reuse their row views.", "recyclerview"),
            androidx(3, "ViewPager2", "Pages that the user swipes between.", "viewpager2"),
            androidx(4, "ConstraintLayout", "Layouts that place views by constraints.", "constraintlayout"),
            new License(5, "Material Components for Android", "Google", "Material Design views, themes and colours.",
                    APACHE_2, "https://github.com/material-components/material-components-android"),
            new License(6, "Kotlin", "JetBrains", "The Kotlin language and its standard library.",
                    APACHE_2, "https://kotlinlang.org/"),
            new License(7, "exp4j", "Frank Asseg", "A simple mathematical expression evaluator for Java.",
                    APACHE_2, "https://github.com/fasseg/exp4j"));

    /**
     * Prefixes the name, fills the shared author and licence, and appends releasesPage to a common
     * release-notes address. For example, name "RecyclerView" becomes "AndroidX RecyclerView",
     * with an address ending in "/recyclerview".
     */
    private static License androidx(long id, String name, String description, String releasesPage) {
        return new License(id, "AndroidX " + name, "The Android Open Source Project", description, APACHE_2,
                "https://developer.android.com/jetpack/androidx/releases/" + releasesPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AboutActivity.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);

        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(view -> finish());

        RecyclerView recyclerView = findViewById(R.id.licensesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every instance of the screen gets the same static list.
        recyclerView.setAdapter(new LicenseAdapter(LICENSES));
    }
}
