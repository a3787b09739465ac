/*
 * Builds the animations the popups use, all as static factories with no shared state. showAnim and
 * hideAnim return property animators that move the given view itself. The other three return view
 * animations whose offsets are fractions of the view's own size.
 */
package app.audio.ui.common.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class CallSuper {
    public static AnimatorSet showAnim(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // A null view still yields an empty, startable AnimatorSet here, whereas hideAnim returns
        // null for a null view, so callers of hideAnim must check the result.
        if (view != null)
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "translationY", 250, 0).setDuration(400),
                    ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1).setDuration(375)
            );
        return animatorSet;
    }

    public static AnimatorSet hideAnim(View view) {
        AnimatorSet animatorSet = null;
        if (view != null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, 250).setDuration(200));
        }
        return animatorSet;
    }

    public static Animation createVerticalTranslateAnim(float from, float to){
        // From and to are fractions of the view's own height, so from 1.0 to 0.0 slides it in from
        // one full height below its place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f
                ,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,from,Animation.RELATIVE_TO_SELF,to
        );
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
    public static Animation createHorizontalTranslate(float from, float to){
        // Offsets here are fractions of the view's own width, so from -1 to 0 brings it in from
        // one width to the left, with no vertical movement.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, from,
                Animation.RELATIVE_TO_SELF, to,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0
        );
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
    public static Animation createAlphaAnimation(boolean isVisible){
        Animation animation;
        // When isVisible is true this fades from 0 to 1, and when false from 1 to 0, speeding up
        // over 360 ms.
        animation = new AlphaAnimation(isVisible ? 0.0f : 1.0f, isVisible ? 1.0f : 0.0f);
        animation.setDuration(360);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /** Names the popups use for {@link #showAnim(View)} and {@link #hideAnim(View)}. */
    public static AnimatorSet createShowAnimator(View view) {
        return showAnim(view);
    }

    /**
     * Returns whatever hideAnim gives, so this is null when the view is null.
     */
    public static AnimatorSet createDismissAnimator(View view) {
        return hideAnim(view);
    }
}
