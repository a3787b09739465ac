/*
 * A popup lets the user pick one of seven playback speeds or cancel. Choosing a speed closes the
 * popup, colours that entry green while resetting the others to dark, and posts a SpeedEvent with
 * the same three-digit code on the default EventBus, so whichever component subscribes applies the
 * speed. setSpeed is the way in: it opens the popup with the current code marked. Codes run from
 * "050" to "200", and "100" is the normal speed that unknown codes fall back to.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;
import app.audio.ui.common.widget.popup.CallSuper;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.SpeedEvent;

import razerdp.basepopup.BasePopupWindow;

public class PlaySpeedPopup extends BasePopupWindow {

    /**
     * Assigned in onCreateContentView and read by both animators, so the show and dismiss
     * animations run on the inflated popup_speed layout.
     */
    public View contentView;
    public Context context;
    public TextView tvSpeed050;
    public TextView tvSpeed075;
    public TextView tvSpeed100;
    public TextView tvSpeed125;
    public TextView tvSpeed150;
    public TextView tvSpeed175;
    public TextView tvSpeed200;

    /**
     * findViewById works here because the content view is already inflated by the time super
     * returns; the lookups and listeners must come after that call.
     */
    public PlaySpeedPopup(Context context) {
        super(context);
        this.context = context;

        tvSpeed050 = (TextView) findViewById(R.id.tv_050);
        tvSpeed075 = (TextView) findViewById(R.id.tv_075);
        tvSpeed100 = (TextView) findViewById(R.id.tv_100);
        tvSpeed125 = (TextView) findViewById(R.id.tv_125);
        tvSpeed150 = (TextView) findViewById(R.id.tv_150);
        tvSpeed175 = (TextView) findViewById(R.id.tv_175);
        tvSpeed200 = (TextView) findViewById(R.id.tv_200);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Each speed listener does the same three steps in order: close, mark the choice, then
        // broadcast it. The debounced listener keeps rapid repeat taps from posting the event more
        // than once in a burst.
        tvSpeed050.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                highlightSpeed("050");
                // The event carries the raw code string, so subscribers must understand the same
                // "050" to "200" values.
                EventBus.getDefault().post(new SpeedEvent("050"));
            }
        });
        tvSpeed075.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                highlightSpeed("075");
                EventBus.getDefault().post(new SpeedEvent("075"));
            }
        });
        tvSpeed100.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                highlightSpeed("100");
                EventBus.getDefault().post(new SpeedEvent("100"));
            }
        });
        tvSpeed125.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                highlightSpeed("125");
                EventBus.getDefault().post(new SpeedEvent("125"));
            }
        });
        tvSpeed150.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                highlightSpeed("150");
                EventBus.getDefault().post(new SpeedEvent("150"));
            }
        });
        tvSpeed175.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                highlightSpeed("175");
                EventBus.getDefault().post(new SpeedEvent("175"));
            }
        });
        tvSpeed200.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                highlightSpeed("200");
                EventBus.getDefault().post(new SpeedEvent("200"));
            }
        });

        // Cancel only closes the popup; no event is posted and the highlighted speed is left as it
        // was.
        tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public Animator onCreateShowAnimator() {
        // The show animation is built by CallSuper from the content view captured in
        // onCreateContentView.
        return CallSuper.showAnim(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.hideAnim(contentView);
    }

    /**
     * Exactly one entry ends up green after each call. Every entry is first reset to dark, then
     * the matching one is recoloured. For example, "150" leaves only tvSpeed150 green, while an
     * unrecognised code such as "080" turns tvSpeed100 green. A null code throws
     * NullPointerException from the string switch.
     */
    public void highlightSpeed(String speedValue) {
        tvSpeed050.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        tvSpeed075.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        tvSpeed100.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        tvSpeed125.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        tvSpeed150.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        tvSpeed175.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        tvSpeed200.setTextColor(context.getResources().getColor(R.color.bg_black_081724));

        // Unknown values fall back to highlighting the normal (1.0x) speed
        switch (speedValue) {
            case "050" -> tvSpeed050.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
            case "075" -> tvSpeed075.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
            case "100" -> tvSpeed100.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
            case "125" -> tvSpeed125.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
            case "150" -> tvSpeed150.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
            case "175" -> tvSpeed175.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
            case "200" -> tvSpeed200.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
            default -> tvSpeed100.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
        }
    }

    @Override
    public View onCreateContentView() {
        // Keeps the inflated root view so the animators can target it.
        contentView = createPopupById(R.layout.popup_speed);
        return contentView;
    }

    /**
     * Opens the popup, then marks the given code so the list reflects the speed currently in use;
     * an unknown code shows "100" as selected.
     */
    public void setSpeed(String speedValue) {
        showPopupWindow();
        highlightSpeed(speedValue);
    }
}
