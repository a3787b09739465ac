/*
 * Builds a short shake effect for a view. shake makes the view visible, clears any earlier
 * animation, and attaches a one-second translate animation that oscillates five times.
 */
package app.base.library.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class ClickEvent {
    /**
     * 抖动动画
     */
    public static void shake(View v) {
        v.setVisibility(View.VISIBLE);
        v.clearAnimation();
        Animation animation = createShakeAnimation(5);
        v.setAnimation(animation);
    }


    /**
     * 返回抖动动画
     *
     * @param counts 1秒钟抖动多少次
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves from the origin to 5 pixels right and 5 down. CycleInterpolator swings through
        // that offset counts times per 1000 ms, so 5 gives five shakes a second.
        Animation translateAnimation = new TranslateAnimation(0, 5, 0, 5);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
