// Stand-in for BasePopup 2.x (razerdp.basepopup), not served by any registry: only the members this app calls.
package razerdp.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A full-screen, dimmed android.widget.PopupWindow that holds the subclass's content view, placed
 * by the popup gravity (centre of the screen, or next to an anchor view). The content view is
 * created in the constructor, so subclasses can look up their views right after super(context).
 * Touching the dimmed area outside the content dismisses the popup.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final FrameLayout container;
    private final PopupWindow popupWindow;
    private View contentView;
    private int popupGravity = Gravity.CENTER;
    private OnDismissListener onDismissListener;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.parseColor("#8f000000"));
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        contentView = onCreateContentView();
        if (contentView != null) {
            // Clicks on the content itself must not reach the dimmed container.
            contentView.setClickable(true);
            // Keeps the size the layout file asked for (createPopupById inflates against the container).
            ViewGroup.LayoutParams p = contentView.getLayoutParams();
            FrameLayout.LayoutParams lp;
            if (p instanceof FrameLayout.LayoutParams) {
                lp = (FrameLayout.LayoutParams) p;
            } else if (p != null) {
                lp = new FrameLayout.LayoutParams(p);
            } else {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.gravity = popupGravity;
            container.addView(contentView, lp);
        }
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Animation onCreateShowAnimation() {
        return null;
    }

    public Animation onCreateDismissAnimation() {
        return null;
    }

    public Animator onCreateShowAnimator() {
        return null;
    }

    public Animator onCreateDismissAnimator() {
        return null;
    }

    /** Called each time the popup is about to be shown. */
    public void onShowing() {
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public void showPopupWindow() {
        show(null);
    }

    public void showPopupWindow(View anchor) {
        show(anchor);
    }

    private void show(View anchor) {
        if (contentView == null || popupWindow.isShowing()) {
            return;
        }
        View parent = anchor != null ? anchor.getRootView() : decorView();
        if (parent == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        lp.gravity = popupGravity;
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        if (anchor != null) {
            // Next to the anchor: above it for TOP, below it otherwise, keeping the horizontal gravity.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Only the vertical placement follows the anchor in this stub; the horizontal gravity
            // still places the content within the whole full-screen container. BasePopup itself,
            // when shown with an anchor, aligns the popup to the anchor view horizontally as well.
            int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == 0) {
                horizontal = Gravity.CENTER_HORIZONTAL;
            }
            if ((popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                lp.gravity = horizontal | Gravity.BOTTOM;
                lp.bottomMargin = Math.max(0, parent.getHeight() - location[1]);
            } else {
                lp.gravity = horizontal | Gravity.TOP;
                lp.topMargin = location[1] + anchor.getHeight();
            }
        }
        contentView.setLayoutParams(lp);
        onShowing();
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
        Animator animator = onCreateShowAnimator();
        if (animator != null) {
            animator.start();
        }
    }

    /** Plays the dismiss animation (if any), then closes the window. */
    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        long duration = 0;
        Animation animation = onCreateDismissAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
            duration = animation.getDuration();
        }
        Animator animator = onCreateDismissAnimator();
        if (animator != null) {
            animator.start();
            duration = Math.max(duration, animator.getTotalDuration());
        }
        if (duration <= 0) {
            popupWindow.dismiss();
        } else {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            }, duration);
        }
    }

    private View decorView() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return ((Activity) c).getWindow().getDecorView();
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public abstract static class OnDismissListener {
        public abstract void onDismiss();
    }
}
