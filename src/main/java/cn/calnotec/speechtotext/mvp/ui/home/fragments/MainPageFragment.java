/*
 * Shows the home screen: an auto-playing ad banner, a grid of tool entries and a membership or
 * top-up button. initData sets the button label, configures the banner, asks the presenter to load
 * data and hides the ad container. showAds then stores the ad list in adList and starts the
 * banner, so a banner tap can use its position as an index into that same list. Taps are filtered
 * in onViewClicked, which either passes the view to the presenter or opens the order and payment
 * screens itself, while onClick routes a view through dispatchMenuClick to the matching screen.
 * The video tools use the media picker, and its selection only arrives if the host forwards
 * activity results to handleActivityResult.
 */
package cn.calnotec.speechtotext.mvp.ui.home.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.RoundImageViewLoader;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitVideoToTextActivity;
import cn.calnotec.speechtotext.mvp.ui.tool.SelecAudioListActivity;
import cn.calnotec.speechtotext.mvp.ui.tool.VideoToAudioActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.OrderListActivity;

import com.shehuan.niv.NiceImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import app.pay.common.helper.PaymentHelper;
import app.audio.core.base.config.LinkTypes;
import app.audio.ui.home.main.presenter.MainPresenter;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.base.ui.mvp.ui.AppRes;
import app.audio.core.base.home.contract.main.ActivityOrderCallbacks;
import app.util.ListUtils;
import app.util.HexCodec;
import app.util.StatusBarUtils;

import lib.picker.core.MediaPicker;
import com.bumptech.glide.Glide;

/**
 * Implements the ActivityOrderPresenter callbacks, such as showAds and updateComboText, through
 * which results are delivered to this screen.
 */
public class MainPageFragment extends AppRes<MainPresenter> implements
        ActivityOrderCallbacks.ActivityOrderPresenter {
    @BindView(R.id.banner)
    public Banner                      banner;
    @BindView(R.id.iv_go_combo)
    public TextView                    ivGoCombo;
    @BindView(R.id.rl_ad_banner)
    public RelativeLayout              rlAdBanner;
    /**
     * Holds the ads behind the banner; it stays empty until showAds replaces it with the same list
     * the banner is given.
     */
    public    List<GetAdBean>   adList = new ArrayList<>();

    public static MainPageFragment newInstance() {
        MainPageFragment fragment = new MainPageFragment();
        return fragment;
    }

    /**
     * Called once from initData, before loadData, so the banner already has its rounded clip, its
     * Glide-backed loader and its tap handler when ads arrive.
     */
    private void setupBanner() {
        // 设置间隔时间
        banner.setDelayTime(4000);
        // indicator style
        banner.setBannerStyle(1);
        // indicator position
        banner.setIndicatorGravity(6);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's width and height at the time the outline is built; the 15 dp
                // radius is converted to pixels for this activity's display.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        HexCodec.dp2px(getActivity(), 15.0f));
            }
        });
        // Without clipping to the outline, the rounded rectangle would only shape the shadow; with
        // it, the ad images themselves get rounded corners.
        banner.setClipToOutline(true);
        banner.setImageLoader(new RoundImageViewLoader() {
            @Override
            public void displayImage(Context context, Object path, NiceImageView imageView) {

                // Each banner item is a GetAdBean because showAds hands the ad list itself to
                // setImages; an item of any other type would fail this cast.
                GetAdBean audioFileBean = (GetAdBean) path;
                Glide.with(context)
                        .load(audioFileBean.getPic_url())
                        .into(imageView);


            }

        });
        // The position indexes adList, which holds the same objects the banner shows. Types 2 and
        // 3 act only when the jump URL is non-empty, 4 and 6 open payment with different
        // arguments, and any other type does nothing.
        banner.setOnBannerListener((position) -> {

            switch (adList.get(position).getType()) {
                case 2:
                    // WEBVIEW
                    if (!TextUtils.isEmpty(adList.get(position).getJump_url())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_title", "详情");
                        bundle.putString("key_link", adList.get(position).getJump_url());
                        startActivity(CommonWebviewActivity.class, bundle);

                    }
                    break;
                case 3:
                    // LINK
                    if (!TextUtils.isEmpty(adList.get(position).getJump_url())) {
                        presenter.navigate(LinkTypes.TYPE_LINK, adList.get(position).getJump_url());
                    }
                    break;
                case 4:
                    // The host activity must be a BaseMvpActivity2, or this cast fails.
                    PaymentHelper.openPayment((BaseMvpActivity2) getActivity(), "4");
                    break;
                case 6:
                    PaymentHelper.openPayment((BaseMvpActivity2) getActivity(), "2");
                    break;
            }

        });
    }


    /**
     * Maps a menu view to its screen, and most entries log an analytics event first.
     * SelecAudioListActivity serves several tools, and key_from_type tells it which one (0, 2, 3
     * or 5 here). The two video entries go through pickVideoForType instead, and the order entry
     * sends a user without a token to login.
     */
    private void dispatchMenuClick(View view) {
        switch (view.getId()) {
            case R.id.ll_function_a2t:
                // 音视频转文字
                MobclickAgent.onEvent(getActivity(), "main_menu_a2t");

                Bundle bundleTarget = new Bundle();
                bundleTarget.putInt("key_from_type", 0);
                startActivity(SelecAudioListActivity.class, bundleTarget);
                break;

            case R.id.ll_function_v2t:
                // 视频转文字（视频提取文字）
                MobclickAgent.onEvent(getActivity(), "main_menu_v2t");
                // Type 1 makes pickVideoForType send the chosen video to text extraction.
                pickVideoForType(1);

                break;

            case R.id.ll_function_my_music:
                // 我的音频
                MobclickAgent.onEvent(getActivity(), "main_menu_myaudio");

                bundleTarget = new Bundle();
                bundleTarget.putInt(MyAduioListActivity.fromKey, 0);
                startActivity(MyAduioListActivity.class, bundleTarget);
                break;

            case R.id.ll_function_order:
                // 订单
                if (!app.voice.text.core.util.settings.BasePresenter.hasToken()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(OrderListActivity.class);

                break;

            case R.id.ll_more_cut:
                // 剪辑
                MobclickAgent.onEvent(getActivity(), "main_menu_cut");

                Bundle bundle = new Bundle();
                bundle.putInt("key_from_type", 2);
                startActivity(SelecAudioListActivity.class, bundle);
                break;

            case R.id.ll_more_2format:
                // 格式转换
                MobclickAgent.onEvent(getActivity(), "main_menu_switch_format");

                bundle = new Bundle();
                bundle.putInt("key_from_type", 3);
                startActivity(SelecAudioListActivity.class, bundle);
                break;

            case R.id.ll_more_v2a:
                // 视频提取音频
                MobclickAgent.onEvent(getActivity(), "main_menu_v2a");
                // Type 4 makes pickVideoForType send the chosen video to audio extraction.
                pickVideoForType(4);
                break;

            case R.id.ll_more_inport:
                // 导入
                bundle = new Bundle();
                bundle.putInt("key_from_type", 5);
                startActivity(SelecAudioListActivity.class, bundle);
                break;
        }

    }

    /**
     * Opens a single-video picker whose choice arrives later in the result callback. The login
     * check runs only then, so a signed-out user picks a video first and is then shown a toast and
     * sent to login. Only types 1 and 4 open a screen; any other type, or an empty selection,
     * starts nothing.
     */
    private void pickVideoForType(final int type) {
        MediaPicker.picker(getActivity())
                .ofVideo()
                .setMultiple(false)
                .setMaxCount(3)
                .onResult(selectedPicEntities -> {
                    if (!app.voice.text.core.util.settings.BasePresenter.hasToken()) {
                        showToast(getString(R.string.toast_login));
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (!ListUtils.isEmpty(selectedPicEntities)) {
                        Bundle bundle = new Bundle();

                        if (type == 1) {
                            // 提取文字
                            bundle.putString("key_path", selectedPicEntities.get(0).getPath());
                            startActivity(SubmitVideoToTextActivity.class, bundle);
                        } else if (type == 4) {
                            // 提取音频
                            bundle.putString("key_path", selectedPicEntities.get(0).getPath());
                            startActivity(VideoToAudioActivity.class, bundle);
                        }


                    }
                }).start();
    }

    @Override
    public void onAudioFilesLoaded(List<AudioFileBean> audioFileBeans) {

    }

    @Override
    public void onNoData() {

    }

    @OnClick({R.id.ll_function_a2t
            , R.id.ll_function_v2t
            , R.id.ll_function_my_music
            , R.id.ll_more_cut
            , R.id.ll_more_2format
            , R.id.ll_more_v2a
            , R.id.ll_more_inport
            , R.id.ll_function_order
            , R.id.ll_buy})
    public void onViewClicked(View view) {
        // Drops taps that come too soon after the previous one, on top of the binding's own
        // per-frame debouncing.
        if (isFastClick()) {
            return;
        }
        // Tool entries go to the presenter; the order and buy entries are handled here. The order
        // case checks for a token the same way dispatchMenuClick does.
        switch (view.getId()) {
            case R.id.ll_function_a2t:
            case R.id.ll_function_v2t:
            case R.id.ll_function_my_music:
            case R.id.ll_more_cut:
            case R.id.ll_more_2format:
            case R.id.ll_more_v2a:
            case R.id.ll_more_inport:
                presenter.handleClick(view);
                break;
            case R.id.ll_function_order:
                if (!app.voice.text.core.util.settings.BasePresenter.hasToken()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(OrderListActivity.class);
                break;

            case R.id.ll_buy:
                // 充值时长
                PaymentHelper.openPayment((BaseMvpActivity2) getActivity(), "4", "2");
                break;
        }
    }

    @Override
    public void showAds(List<GetAdBean> ads) {

        // Keeping adList the same list as the banner's images keeps tap positions in step with
        // what is shown; setImages comes before start, which builds the pages from the images set.
        adList = ads;

        banner.setImages(ads);

        banner.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_page;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing or hiding a fragment does not call onResume, so the light status bar is applied
        // again here each time the page becomes visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setLightStatusBar(getActivity());
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only while the fragment is resumed; onPause stops it so the banner does
        // not keep advancing in the background.
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public void initData() {

        MobclickAgent.onEvent(getActivity(), "fgt_home");

        // When combos are available, members get a renew label and others an open-membership
        // label; otherwise the button offers top-up time. updateComboText applies the same rule
        // later.
        if (app.voice.text.core.util.settings.BasePresenter.isComboAvailable()) {
            ivGoCombo.setText(app.voice.text.core.util.settings.BasePresenter.isBvip() ? "立即续费" : "开通会员");
        }else{
            ivGoCombo.setText("充值时长");
        }

        // The banner is configured before loadData, so a showAds call finds the loader and the tap
        // handler already in place.
        setupBanner();

        presenter.loadData();

        // The rl_ad_banner container is hidden each time initData runs, and nothing here shows it
        // again.
        rlAdBanner.setVisibility(View.GONE);
    }

    @Override
    public void createPresenter() {
        // Creates the presenter only once, so repeated calls keep the existing instance and its
        // state.
        if (presenter == null)
            presenter = new MainPresenter();
    }

    @Override
    public void updateComboText() {
        if (app.voice.text.core.util.settings.BasePresenter.isComboAvailable()) {
            if (app.voice.text.core.util.settings.BasePresenter.isBvip()) {
                ivGoCombo.setText("立即续费");
            }else{
                ivGoCombo.setText("开通会员");
            }
        }else{
            ivGoCombo.setText("充值时长");
        }
    }

    @Override
    public void onClick(View view) {
        // Ids that dispatchMenuClick does not list fall through its switch and do nothing.
        dispatchMenuClick(view);
    }

    /** The host's activity results: the video picker's answer. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        MediaPicker.onActivityResult(requestCode, resultCode, data);
    }


}
