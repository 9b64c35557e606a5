/*
 * Static wrappers that create a PrecomputedText.Params builder from a paint and build it;
 * buildParams does not return the built Params.
 */
package text;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextHelper {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
