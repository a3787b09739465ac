/*
 * Shows a given content view in a popup that spans the full width and wraps its height, placed
 * over the decor view of the hosting activity. The show variants can dim the whole activity window
 * by lowering its alpha. Dismissing always restores that alpha to 1.
 */
package app.audio.ui.common.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class FileOperator extends PopupWindow {
    public Context context;
    public Window window;
    public View decorView;
    public View contentView;

    /**
     * The context must be an Activity, because init casts it to reach its window.
     */
    public FileOperator(Context context , View view, int animStyle) {
        this.context =context;
        this.contentView=view;
        init(animStyle);
    }
    private void init(int animStyle) {
        window = ((Activity) context).getWindow();
        decorView = window.getDecorView();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can close the popup along with
        // setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        // An animStyle of 0 keeps the popup's default window animation.
        if (animStyle != 0) {
            setAnimationStyle(animStyle);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
    }

    @Override
    public void dismiss() {
        // Touching outside also ends here, so a dim set by a Dim variant is undone however the
        // popup closes.
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * center  show
     */
    public void showAtCenter() {
        // Resets alpha to 1 first, in case an earlier dimmed show left the window at 0.5.
        setBackgroundAlpha(1f);
        showAtLocation(decorView, Gravity.CENTER, 0, 0);
    }

    /**
     * bottom show
     */
    public void showAtBottom() {
        setBackgroundAlpha(1f);
        showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * center show and dim
     */
    public void showAtCenterDim() {
        // An alpha of 0.5 makes the whole activity window half transparent behind the popup.
        setBackgroundAlpha(0.5f);
        showAtLocation(decorView, Gravity.CENTER, 0, 0);
    }

    public void showAtBottomDim() {
        setBackgroundAlpha(0.5f);
        showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
    }

    private void setBackgroundAlpha(float alpha) {
        // Changing alpha on the attributes takes effect only after they are written back with
        // setAttributes.
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        window.setAttributes(attributes);
    }
}
