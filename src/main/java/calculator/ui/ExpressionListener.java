package calculator.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * The one callback set through which the pages (keypad, history, unit converter) reach the screen that hosts them.
 */
public interface ExpressionListener {
    void onButtonClick(String digit);

    void onDot();

    void onOperator(String operator);

    void onPostfixOperator(String operator);

    void onFunction(String function);

    void onScienceFunction(String function);

    void onConstant(String constant);

    void onBrackets();

    void onBracketsLongPress();

    void onBackspace();

    void onClear();

    void onEquals();

    void onEqualsLongPress();

    void insertExpression(String expression);

    void insertResult(String result);

    void onResult(String result);

    /** Plays the animation animRes on view. */
    static void animateView(View view, String viewName, Fragment fragment, int animRes, String animationName) {
        Intrinsics.checkNotNullExpressionValue(view, viewName);
        Animation animation = AnimationUtils.loadAnimation(fragment.requireContext(), animRes);
        Intrinsics.checkNotNullExpressionValue(animation, animationName);
        view.startAnimation(animation);
    }
}
