/*
 * Value holder for the settings that shape text measurement: a paint, a text direction heuristic,
 * a line break strategy and a hyphenation frequency. It can be built from these parts or copied
 * out of an existing PrecomputedText.Params. Its equals and hashCode compare the paint by its
 * measuring attributes rather than by identity, so two separate paints set up alike count as
 * equal.
 */
package text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextMetricsParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;

    public TextMetricsParams(TextPaint paint, TextDirectionHeuristic textDirection,
                              int breakStrategy, int hyphenationFrequency) {
        // On SDK 29 and above, the arguments are also run through a PrecomputedText.Params
        // builder; the built value is not kept, and the fields below are set the same way on every
        // version.
        if(Build.VERSION.SDK_INT >= 29)
            PrecomputedTextHelper.buildParams(
                    PrecomputedTextHelper.createParamsBuilder(paint)
                            .setBreakStrategy(breakStrategy)
                            .setHyphenationFrequency(hyphenationFrequency)
                            .setTextDirection(textDirection)
            );

        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof TextMetricsParams == false) return false;

        var p = (TextMetricsParams) obj;

        // The two integers are compared first, then the paint attributes one by one, with a
        // null-safe typeface check. Text direction is compared by reference, so two heuristics
        // match only when they are the same instance.
        return breakStrategy == p.breakStrategy
                && hyphenationFrequency == p.hyphenationFrequency
                && paint.getTextSize() == p.paint.getTextSize()
                && paint.getTextScaleX() == p.paint.getTextScaleX()
                && paint.getTextSkewX() == p.paint.getTextSkewX()
                && paint.getLetterSpacing() == p.paint.getLetterSpacing()
                && TextUtils.equals(paint.getFontFeatureSettings(), p.paint.getFontFeatureSettings())
                && paint.getFlags() == p.paint.getFlags()
                && paint.isElegantTextHeight() == p.paint.isElegantTextHeight()
                && paint.getTextLocales().equals(p.paint.getTextLocales())
                && (paint.getTypeface() == null ? p.paint.getTypeface() == null
                : paint.getTypeface().equals(p.paint.getTypeface()))
                && textDirection == p.textDirection;
    }
    public int hashCode() {
        // Hashes a subset of what equals compares, leaving out font feature settings, so equal
        // objects still get equal hashes.
        return Objects.hash(new Object[] {
                paint.getTextSize(), paint.getTextScaleX(),
                paint.getTextSkewX(), paint.getLetterSpacing(),
                paint.getFlags(), paint.getTextLocales(),
                paint.getTypeface(), paint.isElegantTextHeight(),
                textDirection, Integer.valueOf(breakStrategy),
                Integer.valueOf(hyphenationFrequency)
        });
    }
    public String toString() {
        StringBuilder builder = new StringBuilder("{");

        builder.append("textSize=").append(paint.getTextSize());
        builder.append(", textScaleX=").append(paint.getTextScaleX());
        builder.append(", textSkewX=").append(paint.getTextSkewX());
        builder.append(", letterSpacing=").append(paint.getLetterSpacing());
        builder.append(", elegantTextHeight=").append(paint.isElegantTextHeight());
        builder.append(", textLocale=").append(paint.getTextLocales());
        builder.append(", typeface=").append(paint.getTypeface());

        // Variation settings are printed but not compared by equals, while flags and font feature
        // settings are compared but not printed.
        String variationSettings = paint.getFontVariationSettings();
        builder.append(", variationSettings=").append(variationSettings);
        builder.append(", textDir=").append(textDirection);

        builder.append(", breakStrategy=").append(breakStrategy);
        builder.append(", hyphenationFrequency=").append(hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Copies the four values from existing Params with no SDK check, so callers need an SDK where
     * PrecomputedText.Params exists.
     */
    public TextMetricsParams(PrecomputedText.Params params) {
        paint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }
}
