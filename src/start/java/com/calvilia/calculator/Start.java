/*
 * Runs MainActivity under Robolectric in a chosen screen configuration. It prints every visible,
 * non-empty text with its id name and writes the drawn window as a PNG. The screen name comes from
 * the screen system property and is looked up in SCREENS, and print walks the view tree depth
 * first.
 */
package com.calvilia.calculator;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric (the Android host here): MainActivity is created and resumed in the screen
 * configuration given by -Dscreen, the texts on the screen are printed and a screenshot is saved. Not a test; see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Maps short screen names to Robolectric qualifier strings of width, height, size class,
     * orientation and density.
     */
    static final Map<String, String> SCREENS = Map.of(
            "phone", "w360dp-h640dp-normal-port-xhdpi",
            "small-port", "w320dp-h426dp-small-port-mdpi",
            "small-land", "w426dp-h320dp-small-land-mdpi",
            "normal-land", "w640dp-h360dp-normal-land-xhdpi",
            "large-land", "w960dp-h720dp-large-land-mdpi",
            "xlarge-land", "w1280dp-h800dp-xlarge-land-mdpi");

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "phone");
        // A name not in the map is used as the qualifiers itself, for example
        // -Dscreen=w400dp-h700dp-port.
        RuntimeEnvironment.setQualifiers(SCREENS.getOrDefault(screen, screen));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted main-thread work so fragments and layout are in place before the texts are
        // read and the window is drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + screen + ": " + activity.getSupportFragmentManager().findFragmentById(2131296620));
        print(root, activity.getResources());
        // Sized from the laid-out window; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshotDir", "target/screenshots"), screen + ".png");
        // Creates the output folder if it is missing; the default folder is target/screenshots.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /** Prints each shown text view: its id name and its text. */
    private static void print(View view, Resources resources) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view without a positive id prints a dash instead of a name.
            String id = view.getId() > 0 ? resources.getResourceEntryName(view.getId()) : "-";
            System.out.println("  " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), resources);
        }
    }
}
