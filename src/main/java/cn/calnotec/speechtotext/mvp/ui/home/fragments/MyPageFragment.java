/*
 * Builds the user's account page from stored preferences and presenter callbacks. initView picks a
 * logged-in or logged-out layout based on whether a token exists, then fills in the nickname, id,
 * avatar, membership and remaining transcription time. The presenter is asked to reload user info
 * and feedback on pull-to-refresh, on resume and when the fragment is shown again. It answers
 * through the contract methods here, which redraw parts of the page. All menu taps go through one
 * click handler that opens web pages, payment screens, the app store or presenter actions.
 * firstShow and noticeId carry state between lifecycle callbacks and click handling.
 */
package cn.calnotec.speechtotext.mvp.ui.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.FeedBackActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.UserCenterSharePopup;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.AppSetActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.ComboActivity;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.base.ui.mvp.ui.AppRes;
import app.common.core.mvp.page.contract.home.MyPageContract;
import app.common.core.mvp.page.presenter.home.MyPagePresenter;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.PackageUtils;
import app.util.TimeFormatter;
import app.user.prefs.UserPrefs;
import app.voice.text.core.util.settings.BasePresenter;
import app.pay.common.helper.PaymentHelper;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import androidx.appcompat.app.AlertDialog;

/**
 * The presenter field used throughout is not declared here, so it is inherited from AppRes and
 * filled in by createPresenter.
 */
public class MyPageFragment extends AppRes<MyPagePresenter> implements MyPageContract.View {

    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.tv_identity)
    public TextView tvIdentity;
    @BindView(R.id.iv_mark)
    public ImageView ivMark;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    /**
     * Only one of the unlogin and login containers is visible at a time; showUnloginState and
     * showLoginState swap them.
     */
    @BindView(R.id.ll_container_unlogin)
    public LinearLayout llContainerUnlogin;
    @BindView(R.id.ll_container_login)
    public LinearLayout llContainerLogin;
    /**
     * Red dot shown only when showFeedbackNewMsg receives a count above zero.
     */
    @BindView(R.id.iv_feedback_newmsg)
    public ImageView ivFeedbackNewmsg;

    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.ll_container_diamond_vip)
    public LinearLayout llContainerDiamondVip;
    @BindView(R.id.ll_container_surplus_time)
    public LinearLayout llContainerSurplusTime;
    @BindView(R.id.tv_surplus_switch_time)
    public TextView tvSurplusSwitchTime;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_diamond_vip_date)
    public TextView tvDiamondVipDate;
    @BindView(R.id.btn_go_vip)
    public TextView btnGoVip;
    @BindView(R.id.iv_nav_set)
    public ImageView ivNavSet;
    @BindView(R.id.ll_my_menu_help)
    public LinearLayout llMyMenuHelp;
    @BindView(R.id.ll_my_menu_share)
    public LinearLayout llMyMenuShare;
    @BindView(R.id.ll_my_menu_updata)
    public LinearLayout llMyMenuUpdata;
    @BindView(R.id.ll_my_menu_zan)
    public LinearLayout llMyMenuZan;
    @BindView(R.id.ll_my_menu_service)
    public LinearLayout llMyMenuService;
    @BindView(R.id.ll_my_menu_aboutme)
    public LinearLayout llMyMenuAboutme;
    @BindView(R.id.ll_my_menu_agreement)
    public LinearLayout llMyMenuAgreement;
    /**
     * Badge on the customer-service entry, shown when the presenter's notice id differs from the
     * one last saved under tx_yzf_last_id_1.
     */
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.ll_container_switch)
    public LinearLayout llContainerSwitch;
    @BindView(R.id.ll_item_appeal)
    public LinearLayout llItemAppeal;
    @BindView(R.id.ll_item_refound)
    public LinearLayout llItemRefound;
    @BindView(R.id.ll_appeal_refound)
    public LinearLayout llAppealRefound;
    @BindView(R.id.tv_item_appeal)
    public TextView tvItemAppeal;
    @BindView(R.id.tv_item_refound)
    public TextView tvItemRefound;
    /**
     * Created on the first share and reused afterwards, so its title and URL are the values read
     * at that first creation.
     */
    public UserCenterSharePopup sharePopup;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    public static MyPageFragment newInstance() {
        MyPageFragment fragment = new MyPageFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_page;
    }


    /**
     * Stays true until the first onFragmentResume that finds a token; that resume turns auto
     * refresh off and clears the flag.
     */
    public boolean firstShow = true;

    /**
     * Load-more is switched off because only pull-to-refresh is used. A pull reloads user info and
     * feedback, then closes the spinner after 500 ms whether or not the loads have finished.
     */
    private void initRefresh() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) (RefreshLayout refreshLayout) -> {
            presenter.loadUserInfo();
            presenter.loadFeedback();
            refreshLayout.finishRefresh(500);
        });
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void createPresenter() {
        // Keeps an existing presenter if this is called again, so state held by the presenter is
        // not lost.
        if (null == presenter) {
            presenter = new MyPagePresenter();
        }
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(getHostActivity(), "fgt_my");
        tvVersion.setText("版本号 v" + PackageUtils.getVersionName());
        // In check mode the rate entry becomes INVISIBLE rather than GONE, so it still takes up
        // its space. The appeal and refund entries set below follow the opposite rule and appear
        // only in check mode.
        if (BasePresenter.isCheckModeEnabled()) {
            llMyMenuZan.setVisibility(View.INVISIBLE);
        } else {
            llMyMenuZan.setVisibility(View.VISIBLE);
        }
        // The token decides the first layout. showLoginState fills the views from cached
        // preferences right away, and loadUserInfo is requested only for logged-in users.
        if (BasePresenter.hasToken()) {
            showLoginState();
            presenter.loadUserInfo();
        } else {
            showUnloginState();
        }
        // Runs after the login or unlogin state, which already set whether refresh is enabled; the
        // listener is attached in both cases.
        initRefresh();
        llItemAppeal.setVisibility(BasePresenter.isCheckModeEnabled() ? View.VISIBLE : View.GONE);
        llItemRefound.setVisibility(BasePresenter.isCheckModeEnabled() ? View.VISIBLE : View.GONE);
        llAppealRefound.setVisibility(BasePresenter.isCheckModeEnabled() ? View.VISIBLE : View.GONE);

        tvItemAppeal.setText(BasePresenter.getAppealTitle());
        tvItemRefound.setText(BasePresenter.getRefoundTitle());
    }

    @OnClick({R.id.btn_go_vip, R.id.iv_nav_set, R.id.ll_my_menu_help, R.id.ll_container_diamond_vip, R.id.ll_container_unlogin, R.id.ll_my_menu_feedback, R.id.ll_my_menu_updata,
            R.id.ll_my_menu_zan, R.id.ll_my_menu_service, R.id.ll_my_menu_aboutme, R.id.ll_my_menu_share, R.id.ll_my_menu_agreement, R.id.ll_container_surplus_time,
            R.id.tv_identity, R.id.ll_item_appeal, R.id.ll_item_refound})
    public void onViewClicked(View view) {
        // Rapid repeat taps return here, before any navigation or analytics event fires.
        if (isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_container_diamond_vip:
                // The VIP container and the VIP button both open the VIP page with "4"; the button
                // goes through openVipPageWithSource and also passes "2".
                PaymentHelper.openVipPage((BaseMvpActivity2) getHostActivity(), "4");
                break;
            case R.id.btn_go_vip:
                PaymentHelper.openVipPageWithSource((BaseMvpActivity2) getHostActivity(), "4", "2");
                break;
            case R.id.iv_nav_set:
                openPage(AppSetActivity.class);
                break;
            case R.id.ll_my_menu_help:
                MobclickAgent.onEvent(getHostActivity(), "my_menu_help");
                Bundle args = new Bundle();
                args.putString("key_title", "帮助中心");
                // The help URL comes from the help_url preference, falling back to
                // AgreementNavigator.helpListUrl() when nothing is stored.
                args.putString("key_link", (String) UserPrefs.getPreference("help_url", AgreementNavigator.helpListUrl()));
                openPageWithBundle(CommonWebviewActivity.class, args);
                break;
            // The identity label acts as a purchase shortcut only for users who are not Bvip; for
            // Bvip users the tap does nothing.
            case R.id.tv_identity:
                if (!BasePresenter.isBvip()) {
                    PaymentHelper.openVipPageWithSource((BaseMvpActivity2) getHostActivity(), "4", "2");
                }
                break;
            case R.id.ll_container_unlogin:
                openPage(LoginActivity.class);
                break;
            case R.id.ll_my_menu_feedback:
                MobclickAgent.onEvent(getHostActivity(), "my_menu_feedback");
                openPage(FeedBackActivity.class);
                break;
            case R.id.ll_container_surplus_time:
                Bundle bd = new Bundle();
                bd.putString("key_type", "2");
                openPageWithBundle(ComboActivity.class, bd);
                break;
            case R.id.ll_my_menu_updata:
                MobclickAgent.onEvent(getHostActivity(), "my_menu_updata");
                presenter.update();
                break;
            case R.id.ll_my_menu_zan:
                MobclickAgent.onEvent(getHostActivity(), "my_menu_zan");
                AgreementNavigator.openAppStore(getHostActivity());
                break;
            case R.id.ll_my_menu_share:
                presenter.share();
                break;
            case R.id.ll_my_menu_service:
                // Opening the service page saves the current noticeId as seen and hides the badge,
                // so showNoticeId keeps it hidden until a different id arrives.
                openPageWithBundle(CommonWebviewActivity.class, CommonWebviewActivity.buildArgs(AgreementNavigator.payUrl(), "官方客服"));
                UserPrefs.savePreference("tx_yzf_last_id_1", noticeId);
                ivNotice.setVisibility(View.GONE);
                break;
            case R.id.ll_my_menu_aboutme:
                AgreementNavigator.openAboutUs(getHostActivity());
                break;
            case R.id.ll_my_menu_agreement:
                AgreementNavigator.openUserAgreement(getHostActivity());
                break;
            case R.id.ll_item_appeal:
                openPageWithBundle(CommonWebviewActivity.class, CommonWebviewActivity.buildArgs(AgreementNavigator.appealUrl(), BasePresenter.getAppealTitle()));
                break;
            case R.id.ll_item_refound:
                openPageWithBundle(CommonWebviewActivity.class, CommonWebviewActivity.buildArgs(AgreementNavigator.refundUrl(), BasePresenter.getRefoundTitle()));
                break;
        }
    }


    /**
     * Reads every value from UserPrefs and BasePresenter, not from a response object, so it shows
     * whatever was stored last. It is called from showLoginState and onUserInfoUpdated.
     */
    private void refreshUserInfo() {
        // An empty or missing nickname shows the literal text Unknown.
        if (!TextUtils.isEmpty((String) UserPrefs.getPreference("nickname", ""))) {
            tvNilkname.setText((String) UserPrefs.getPreference("nickname", ""));
        } else {
            tvNilkname.setText("Unknown");
        }

        tvUserId.setText("uid:" + BasePresenter.getUserId());
        // The avatar URL comes from the iocn_url preference, with request options from
        // AgreementNavigator.createOrderCallbacks().
        Glide.with(getHostActivity()).load(UserPrefs.getPreference("iocn_url", "")).apply(AgreementNavigator.createOrderCallbacks()).into(ivHeader);

        if (BasePresenter.isBvip()) {
            tvIdentity.setText("尊贵会员");
            llContainerDiamondVip.setVisibility(View.VISIBLE);
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
            btnGoVip.setText("立即续费");
            // When is_all_lift_bvip equals 1, a fixed label replaces the end date.
            if (((Integer) UserPrefs.getPreference("is_all_lift_bvip", 0)) == 1) {
                tvDiamondVipDate.setText("会员有效期至：永久");
            } else {
                // The stored bvip_end_time is multiplied by 1000 before formatting. For example, a
                // stored 1700000000 is passed as 1700000000000; a missing value becomes 0.
                tvDiamondVipDate.setText("会员有效期至：" + TimeFormatter.formatDate(((Long) UserPrefs.getPreference("bvip_end_time", 0L)) * 1000L));
            }

        } else {
            ivVipMarkDiamond.setVisibility(View.GONE);
            llContainerDiamondVip.setVisibility(View.INVISIBLE);
            btnGoVip.setText("立即开通");
            if (BasePresenter.isBvip()) {
                tvIdentity.setText("开通会员享无限转文字特权");
            } else {
                tvIdentity.setText("语音转文字服务");
            }
        }

        // A zero or negative remaining time shows fixed zero-seconds text instead of calling the
        // formatter.
        if (BasePresenter.getSurplusSwitchTime() > 0) {
            tvSurplusSwitchTime.setText("转文字剩余时长：" + TimeFormatter.formatChineseDuration(BasePresenter.getSurplusSwitchTime()));
        } else {
            tvSurplusSwitchTime.setText("转文字剩余时长：0秒");
        }
        // This runs last, so for users who are not VIP it overrides the button text set in either
        // branch above. isVip and isBvip are checked separately.
        if (!BasePresenter.isVip()) {
            btnGoVip.setText("充值时长");
        }

    }

    @Override
    public void onUserInfoUpdated() {
        refreshUserInfo();
    }

    @Override
    public void showUnloginState() {
        // Pull-to-refresh is disabled while logged out, since the refresh listener reloads user
        // data.
        smartRefreshLayout.setEnableRefresh(false);
        llContainerUnlogin.setVisibility(View.VISIBLE);
        llContainerLogin.setVisibility(View.GONE);
        ivHeader.setImageResource(R.mipmap.del_header);
        llContainerDiamondVip.setVisibility(View.INVISIBLE);
        llContainerSurplusTime.setVisibility(View.INVISIBLE);

        // Even when logged out, the identity text and button text are chosen by
        // BasePresenter.isVip().
        if (BasePresenter.isVip()) {
            tvIdentity.setText("开通会员享无限转文字特权");
            btnGoVip.setText("开通会员");
        } else {
            btnGoVip.setText("充值时长");
            tvIdentity.setText("语音转文字服务");
        }

    }

    @Override
    public void onShowSharePopup() {
        showSharePopup();
    }

    @Override
    public void showLoginState() {
        smartRefreshLayout.setEnableRefresh(true);
        llContainerUnlogin.setVisibility(View.GONE);
        llContainerLogin.setVisibility(View.VISIBLE);
        llContainerDiamondVip.setVisibility(View.VISIBLE);
        llContainerSurplusTime.setVisibility(View.VISIBLE);
        // The containers are made visible before refreshUserInfo runs, which may then hide the
        // diamond VIP container for users who are not Bvip.
        refreshUserInfo();
    }

    private void showSharePopup() {
        if (null == sharePopup) {
            // The title is built from the app_name string resource. Both title and URL are
            // captured only when the popup is first created.
            sharePopup = new UserCenterSharePopup(getHostActivity(), R.mipmap.icon, BasePresenter.getShareTitle(getHostContext().getString(R.string.app_name)), BasePresenter.getShareUrl());
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.showPopupWindow();
    }

    @Override
    public void onFragmentHiddenChanged(boolean hidden) {
        super.onFragmentHiddenChanged(hidden);
        // When the fragment becomes visible again with a token, feedback is reloaded and auto
        // refresh is set to false.
        if (!hidden && BasePresenter.hasToken()) {
            presenter.loadFeedback();
            presenter.setAutoRefresh(false);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (BasePresenter.hasToken()) {
            presenter.loadFeedback();
            // The first resume with a token sets auto refresh off, and later resumes set it on.
            // For example, opening the page and then returning from settings passes false, then
            // true.
            if (firstShow) {
                presenter.setAutoRefresh(false);
                firstShow = false;
            } else {
                presenter.setAutoRefresh(true);
            }
        }
    }

    @Override
    public void showFeedbackNewMsg(int msgCount) {
        // Counts of zero or below hide the dot.
        if (msgCount > 0) {
            ivFeedbackNewmsg.setVisibility(View.VISIBLE);
        } else {
            ivFeedbackNewmsg.setVisibility(View.GONE);
        }
    }

    public String noticeId = "";

    @Override
    public void showNoticeId(String noticeId) {
        this.noticeId = noticeId;
        // With nothing saved, the stored value defaults to "0", so any other incoming id shows the
        // badge until the service entry is tapped.
        if (!UserPrefs.getPreference("tx_yzf_last_id_1", "0").equals(noticeId)) {
            ivNotice.setVisibility(View.VISIBLE);
        } else {
            ivNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkSoftUpdate(SoftUpdateBean bean) {
        // Statuses 2, 3 and 4 store the status under update_status and show the dialog. Any other
        // status stores -1 and only shows a toast.
        if (bean.getStatus() == 2 || bean.getStatus() == 3 || bean.getStatus() == 4) {
            UserPrefs.savePreference("update_status", bean.getStatus());
            showUpdateDialog(getHostActivity(), bean);
        } else {
            UserPrefs.savePreference("update_status", -1);
            showToast("您当前是最新版本");
        }
    }

    private void showUpdateDialog(Context context, SoftUpdateBean updateBean) {
        // Not cancelable, so the dialog closes only through its two buttons, and the status-4
        // check below cannot be bypassed with the back key or an outside tap.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.CommonAlertDialog);
        dialog.setCancelable(false);
        dialog.setTitle(context.getResources().getString(R.string.dialog_title_appupdate));
        dialog.setMessage(updateBean.getRemark());

        dialog.setPositiveButton(context.getResources().getString(R.string.dialog_btn_comfirm),
                (di, i) -> {
                    di.dismiss();
                    // Confirm opens the app store first; for status 4 it then finishes the host
                    // activity.
                    AgreementNavigator.openAppStore(getHostActivity());
                    if (updateBean.getStatus() == 4) {
                        getHostActivity().finish();
                    }
                });
        dialog.setNegativeButton(context.getResources().getString(R.string.dialog_btn_cansel),
                (di, i) -> {
                    di.dismiss();
                    // Cancel also finishes the host activity for status 4, so leaving the dialog
                    // by either button closes that activity in that case.
                    if (updateBean.getStatus() == 4) {
                        getHostActivity().finish();
                    }
                });
        dialog.create().show();
    }

}
