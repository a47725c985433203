/*
 * Fades a view in while sliding it up 30 pixels from below its place, making it visible first if
 * it was hidden.
 */
package app.core;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public abstract class ViewFadeIn {
    private static int defaultDuration = 500;

    public static void fadeIn(View view) {
        fadeInWithDelay(view, defaultDuration, 0);
    }

    /**
     * Alpha and translation are reset before the animation, so a second call restarts the effect.
     * Duration and delay are in milliseconds.
     */
    public static void fadeInWithDelay(View view, Integer duration, int delay) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        view.setAlpha(0f);
        view.setTranslationY(30f);

        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(duration)
            .setStartDelay(delay)
            .setInterpolator(new DecelerateInterpolator())
            .start();
    }
}
