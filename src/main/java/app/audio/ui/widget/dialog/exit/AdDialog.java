/*
 * Shows an exit-confirmation dialog whose layout can hold one ad view, and reports the cancel and
 * confirm buttons to an AdListener. The ad view reaches the container in one of two ways. If it is
 * stored before the layout is built, initView attaches it. If setAdView is called once adContainer
 * exists, it is attached at once. On the first draw pass, a tall ad is capped at 310x420 dp.
 */
package app.audio.ui.widget.dialog.exit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.calnotec.speechtotext.R;
import app.audio.ui.base.ui.BaseMvpActivity2;
import app.voice.text.core.util.settings.BasePresenter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class AdDialog extends BaseMvpActivity2 {
    /**
     * Stays null until initView runs, so setAdView and clearAd check it before touching the
     * container.
     */
    public LinearLayout adContainer;
    /**
     * Android lets a view have only one parent, so this view is detached from any old parent
     * before it is added to adContainer.
     */
    public View adView;

    public interface AdListener {
        void cancel();

        void onConfirm();
    }

    public AdListener adListener;

    public interface AdCallback {
        void onShow();

        void onConfirm();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_app;
    }


    @Override
    public void initView(View view) {
        adContainer = view.findViewById(R.id.ll_channel_ad);
        adContainer.setVisibility(View.GONE);

        // Cancel only notifies the listener and does not dismiss the dialog itself.
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.cancel();
                }
            }
        });
        // Confirm dismisses the dialog first and then notifies the listener.
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                if (adListener != null) {
                    adListener.onConfirm();
                }
            }
        });

        // The ad is shown only when one was supplied and ads are not closed.
        if (adView != null && adContainer != null && !BasePresenter.isCloseAd()) {
            // Resize the ad once its measured height is known
            adView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the resize run once; returning true lets
                    // the frame draw.
                    adView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // A height of zero means the ad has not been measured yet, so it keeps its
                    // current size.
                    if (adView.getHeight() > 0) {
                        if (getDialogContext() != null) {
                            // At density 2.75, a 1320 px ad is 480 dp. That is over 420, so it
                            // becomes 853x1155 px with a 10 dp top margin.
                            if (pxToDp(getDialogContext(), adView.getHeight()) > 420) {
                                ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(
                                        dpToPx(getDialogContext(), 310),
                                        dpToPx(getDialogContext(), 420)
                                );
                                ((RelativeLayout.LayoutParams) lp).topMargin = dpToPx(getDialogContext(), 10);
                                adView.setLayoutParams(lp);
                            } else {
                                ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(
                                        dpToPx(getDialogContext(), 310),
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                                ((RelativeLayout.LayoutParams) lp).topMargin = dpToPx(getDialogContext(), 10);
                                adView.setLayoutParams(lp);
                            }
                        }
                    }
                    return true;
                }
            });
            adContainer.setVisibility(View.VISIBLE);
            adContainer.removeAllViews();
            ViewGroup removeView = (ViewGroup) (adView.getParent());
            if (removeView != null) {
                removeView.removeView(adView);
            }
            adContainer.addView(adView);
        }

    }

    /**
     * Only reports whether an ad view is stored, not whether it is shown.
     */
    public boolean isAdViewNull() {
        if (adView == null) {
            return true;
        }
        return false;
    }

    /**
     * If initView has not run, adContainer is null and the stored adView is kept.
     */
    public void clearAd() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
            adContainer.removeAllViews();
            adView = null;
        }
    }

    /**
     * Stores the view even when ads are closed, so a later initView can still see it.
     */
    public void setAdView(View adView) {
        this.adView = adView;
        if (adView != null && adContainer != null && !BasePresenter.isCloseAd()) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.removeAllViews();
            ViewGroup removeView = (ViewGroup) (adView.getParent());
            if (removeView != null) {
                removeView.removeView(adView);
            }
            adContainer.addView(adView);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * 将px值转换为dp值，保证尺寸大小不变
     */
    private int pxToDp(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds to the nearest dp instead of truncating.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    @Override
    public void showDialog(@NonNull FragmentActivity activity, @Nullable String tag) {
        super.showDialog(activity, tag);
    }

    /**
     * Only stores the view; it appears once initView runs.
     */
    public void setAdListener(AdListener listener, View adView) {
        this.adView = adView;
        this.adListener = listener;
    }
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dpToPx(Context context, float dpValue) {
        // At density 2.75, 310 dp gives 852.5 + 0.5 = 853 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
