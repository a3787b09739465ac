/*
 * Builds a bottom-sheet style action menu for one VoiceCloudBean, using the popup_cloud_more
 * layout. Each clickable row first dismisses the popup and then passes the current cloudBean to
 * the listener registered through setOnItemChildClickListener. Which rows show depends on the
 * isEdit flag given at construction and on presenter settings that refreshVisibility reads. Each
 * time the popup shows, onShowing restyles the share and download rows from the login, trial, VIP
 * and download-quota checks.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;

import razerdp.basepopup.BasePopupWindow;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.widget.popup.CallSuper;
import app.common.ui.decor.DebouncedClickListener;
import app.voice.text.core.util.settings.BasePresenter;

public class CloudFileMorePopup extends BasePopupWindow {
    public VoiceCloudBean cloudBean;

    public View contentView;
    public LinearLayout renameLayout;
    public LinearLayout moveLayout;
    public LinearLayout downLayout;
    public LinearLayout deleteLayout;
    public LinearLayout switchTextLayout;
    public LinearLayout shareLayout;
    public LinearLayout sittingLayout;
    public LinearLayout exportLayout;
    public TextView cancelText;
    public OnItemChildClickListener itemChildClickListener;
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }
    /**
     * The findViewById lookups below expect the popup's content to exist once super(context)
     * returns. The appContext assignment is what later lets onShowing resolve colours.
     */
    public CloudFileMorePopup(Context context, VoiceCloudBean bean, boolean isEdit) {
        super(context);

        appContext = context;
        this.cloudBean = bean;

        renameLayout = (LinearLayout)findViewById(R.id.ll_more_rename);
        moveLayout = (LinearLayout)findViewById(R.id.ll_more_move);
        downLayout = (LinearLayout)findViewById(R.id.ll_more_down);
        deleteLayout = (LinearLayout)findViewById(R.id.ll_more_del);
        switchTextLayout = (LinearLayout)findViewById(R.id.ll_more_switchText);
        shareLayout = (LinearLayout)findViewById(R.id.ll_more_share);
        sittingLayout = (LinearLayout)findViewById(R.id.ll_more_sitting);
        exportLayout = (LinearLayout)findViewById(R.id.ll_more_export);

        downIcon = (ImageView) findViewById(R.id.iv_down);
        downText = (TextView) findViewById(R.id.tv_down);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        shareText = (TextView)findViewById(R.id.tv_share);

        cancelText = (TextView)findViewById(R.id.tv_cancel);

        // refreshVisibility runs right after this and always resets sittingLayout, so only the
        // move and export rows keep what isEdit decides here.
        if (!isEdit){
           moveLayout.setVisibility(View.GONE);
            exportLayout.setVisibility(View.GONE);
            sittingLayout.setVisibility(View.GONE);
        }
        refreshVisibility();

        // Every row listener reads cloudBean when it is clicked, not when it is built, so a later
        // setCloudBean changes which bean gets passed. With no listener set, a click only
        // dismisses.
        renameLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener!= null){
                    itemChildClickListener.onRename(cloudBean);
                }
            }
        });

        moveLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener!= null){
                    itemChildClickListener.onMove(cloudBean);
                }
            }
        });

        downLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener!= null){
                    itemChildClickListener.onDownload(cloudBean);
                }
            }
        });

        deleteLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener!= null){
                    itemChildClickListener.onDelete(cloudBean);
                }
            }
        });

        switchTextLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener!= null){
                    itemChildClickListener.onSwitchText(cloudBean);
                }
            }
        });

        shareLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (itemChildClickListener!= null){
                    itemChildClickListener.onShare(cloudBean);
                }
            }
        });

        // Cancel has no callback and only closes the popup.
        cancelText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Lets one popup instance be reused for another bean. It reapplies only the presenter-driven
     * visibility. The isEdit hiding stays as set in the constructor, and the share and download
     * styling waits for the next onShowing.
     */
    public void setCloudBean(VoiceCloudBean voiceCloudBean) {
        this.cloudBean = voiceCloudBean;
        refreshVisibility();
    }

    /**
     * sittingLayout is never made VISIBLE here. When voice text is closed, it becomes INVISIBLE
     * and still takes up its space while switchTextLayout is removed. Otherwise, switchTextLayout
     * shows and sittingLayout is GONE.
     */
    public void refreshVisibility(){
        if (BasePresenter.isCloseVoicetext()){
            switchTextLayout.setVisibility(View.GONE);
            sittingLayout.setVisibility(View.INVISIBLE);
        }else {
            switchTextLayout.setVisibility(View.VISIBLE);
            sittingLayout.setVisibility(View.GONE);
        }
    }

    public ImageView downIcon;
    public TextView downText;
    public ImageView shareIcon;
    public TextView shareText;
    public Context appContext;

    @Override
    public View onCreateContentView() {
        // The inflated view is kept so both animators below can act on the same root.
        contentView = createPopupById(R.layout.popup_cloud_more);
        return contentView;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return CallSuper.createShowAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.createDismissAnimator(contentView);
    }

    /**
     * One callback for each row that has a click listener. Each receives the bean held at click
     * time.
     */
    public interface OnItemChildClickListener {
        void onRename(VoiceCloudBean cloudBean);

        void onMove(VoiceCloudBean cloudBean);

        void onDownload(VoiceCloudBean cloudBean);

        void onDelete(VoiceCloudBean cloudBean);

        void onSwitchText(VoiceCloudBean cloudBean);

        void onShare(VoiceCloudBean cloudBean);
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Trial users and logged-out users get the plain style on share and download, and the
        // VIP checks are skipped.
        if (BasePresenter.isTrySwitchTextEnabled()
                || !BasePresenter.hasToken()) {
            shareIcon.setImageResource(R.drawable.file_share_black);
            shareText.setTextColor(appContext.getResources().getColor(R.color.bg_black_081724));

            downIcon.setImageResource(R.drawable.file_download_black);
            downText.setTextColor(appContext.getResources().getColor(R.color.bg_black_081724));
            // Returning here leaves both rows in the plain style, whatever the VIP and quota
            // results would be.
            return;
        }

        // Features not yet unlocked show the VIP badge and highlight colour
        if (BasePresenter.isVip()){
            shareIcon.setImageResource(R.drawable.file_share_black);
            shareText.setTextColor(appContext.getResources().getColor(R.color.bg_black_081724));
        }else {
            shareIcon.setImageResource(R.drawable.vip1);
            shareText.setTextColor(appContext.getResources().getColor(R.color.text_yellow_C79937));
        }
        // The download style depends only on the remaining-download check, not on VIP status. For
        // example, a non-VIP user with downloads left gets the VIP badge on share but the plain
        // icon on download.
        if (BasePresenter.hasSurplusDown()){
            downIcon.setImageResource(R.drawable.file_download_black);
            downText.setTextColor(appContext.getResources().getColor(R.color.bg_black_081724));
        }else {
            downIcon.setImageResource(R.drawable.vip1);
            downText.setTextColor(appContext.getResources().getColor(R.color.text_yellow_C79937));
        }
    }
}
