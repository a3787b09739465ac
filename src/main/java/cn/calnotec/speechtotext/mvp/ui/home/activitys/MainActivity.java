/*
 * Hosts the home screen: a bottom tab bar over a container that holds the page fragments, with
 * data work delegated to the AudioMainFragment presenter. Tabs switch pages by show and hide
 * transactions, and currentPage records which fragment is visible so that the next switch can hide
 * it. The presenter can queue a tab through setPendingTab, and onResume applies it. Update checks
 * arrive through onSoftUpdate, which stores the status in preferences and can show a blocking
 * alert, while handleAction opens an update dialog or shares a file. The back key is consumed and
 * opens an agreement dialog rather than leaving.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder.RecordActivity;
import cn.calnotec.speechtotext.mvp.ui.home.fragments.MainPageFragment;
import cn.calnotec.speechtotext.mvp.ui.home.fragments.MyPageFragment;
import cn.calnotec.speechtotext.mvp.ui.home.fragments.OrderPageFragment;

import app.audio.base.ui.mvp.ui.AppRes;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.core.base.feature.contract.main.ClickEvent;
import app.audio.lib.ui.home.presenter.main.AudioMainFragment;
import app.audio.base.ui.widget.dialog.common.ExportDialog;
import app.util.FileUtils;
import app.util.StatusBarUtils;
import app.audio.base.ui.util.AgreementNavigator;
import app.audio.core.base.util.config.AppConfig;
import app.user.prefs.UserPrefs;
import app.common.res.dialog.DialogConfig;

public class MainActivity extends BaseMvpActivity2<AudioMainFragment> implements ClickEvent.FeedbackListPresenter {

    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.iv_tab_home)
    public ImageView ivTabHome;
    @BindView(R.id.tv_tab_home)
    public TextView tvTabHome;
    @BindView(R.id.ll_tab_home)
    public LinearLayout llTabHome;
    @BindView(R.id.iv_tab_record)
    public ImageView ivTabRecord;
    @BindView(R.id.ll_tab_record)
    public LinearLayout llTabRecord;
    @BindView(R.id.iv_tab_order)
    public ImageView ivTabOrder;
    @BindView(R.id.tv_tab_order)
    public TextView tvTabOrder;
    @BindView(R.id.tv_tab_order1)
    public TextView tvTabOrder1;
    @BindView(R.id.ll_tab_order)
    public LinearLayout llTabOrder;
    @BindView(R.id.iv_tab_my)
    public ImageView ivTabMy;
    @BindView(R.id.tv_tab_my)
    public TextView tvTabMy;
    @BindView(R.id.ll_tab_my)
    public LinearLayout llTabMy;
    @BindView(R.id.ll_container_tab)
    public LinearLayout llContainerTab;
    @BindView(R.id.ll_container_bottom)
    public RelativeLayout llContainerBottom;
    @BindView(R.id.iv_record)
    public ImageView ivRecord;

    // 当前显示的Fragment
    public AppRes currentPage;
    public MainPageFragment homeFragment;
    public OrderPageFragment orderFragment;
    public MyPageFragment myFragment;

    // 更新对话框
    public ExportDialog updateDialog;
    /**
     * -1 means nothing is queued; 0 selects home and 1 selects the my page on the next onResume,
     * which then resets it to -1. Any other value is left as it is and has no effect.
     */
    public int pendingTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onAudioFileLoaded(AudioFileBean data) {
    }


    /**
     * Pages are created and attached before the presenter is initialised and loads data; the extra
     * load runs only in debug builds.
     */
    private void initContent() {

        //初始化页面
        initFragments();
        rebindPlayerService();
        presenter.initListeners();
        presenter.initData();
        presenter.loadData(activity);
        if (AppConfig.isDebug()) {
            presenter.loadExtra();
        }

        //控制功能显隐
        checkFlags();

        // The record tab and the floating record button are shown or hidden together, so neither
        // one can open recording when the other is hidden.
        if (AppConfig.isRecordHidden()) {
            llTabRecord.setVisibility(View.GONE);
            ivRecord.setVisibility(View.GONE);
        } else {
            llTabRecord.setVisibility(View.VISIBLE);
            ivRecord.setVisibility(View.VISIBLE);
        }

        presenter.onInitFinished();
    }

    /**
     * Trace: switchPage(myFragment) finds nothing shown and adds it, setting currentPage to it;
     * switchPage(homeFragment) then adds home and hides my. Both pages end up attached with home
     * visible, so later tab taps only need show and hide.
     */
    private void initFragments() {
        homeFragment = MainPageFragment.newInstance();
        orderFragment = OrderPageFragment.newInstance();
        myFragment = MyPageFragment.newInstance();

        //添加Fragment
        llTabHome.setSelected(true);
        selectTab(llTabHome);

        switchPage(myFragment);
        switchPage(homeFragment);
    }

    //清除tab选中状态
    private void clearTabSelection() {
        // ViewGroup.setSelected passes the state down to its children, so clearing each tab also
        // clears its icon and label.
        for (int i = 0; i < llContainerTab.getChildCount(); i++) {
            View child = llContainerTab.getChildAt(i);
            child.setSelected(false);
        }
    }

    private void checkFlags() {
        if (!AppConfig.isRecordHidden() && AppConfig.isRestricted()) {
        }
    }

    /**
     * Marks the tab and each direct child selected so the icon and text can use their
     * selected-state drawables and colours.
     */
    private void selectTab(LinearLayout tab) {
        tab.setSelected(true);
        for (int i = 0; i < tab.getChildCount(); i++) {
            View child = tab.getChildAt(i);
            child.setSelected(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the home page, which exists only after initView has run
        // initFragments.
        homeFragment.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled. While finishing the key is swallowed with no dialog;
        // otherwise the agreement dialog is shown and super is not called, so back never closes
        // this screen by default.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFinishing()) {
                return true;
            }
            AgreementNavigator.dialogFragment(activity);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        switch (pendingTab) {
            case 0:
                clearTabSelection();
                selectTab(llTabHome);

                switchPage(homeFragment);
                pendingTab = -1;
                break;
            case 1:
                clearTabSelection();
                selectTab(llTabMy);

                switchPage(myFragment);
                pendingTab = -1;
                break;
        }
    }

    @OnClick({R.id.ll_tab_home, R.id.ll_tab_record, R.id.ll_tab_order, R.id.ll_tab_my, R.id.iv_record})
    public void onViewClicked(View view) {

        // Rapid repeat taps are dropped before any tab state changes.
        if (isFastClick()) return;

        switch (view.getId()) {
            case R.id.ll_tab_home:
                clearTabSelection();
                LinearLayout homeTab = (LinearLayout) view;
                selectTab(homeTab);

                switchPage(homeFragment);
                break;
            case R.id.ll_tab_order:
                break;
            case R.id.ll_tab_my:
                clearTabSelection();
                LinearLayout myTab = (LinearLayout) view;
                selectTab(myTab);
                switchPage(myFragment);
                break;
            case R.id.ll_tab_record:
            // The record tab and the floating record button both open the recording screen without
            // changing the selected tab.
            case R.id.iv_record:
                startActivity(RecordActivity.class);
                break;
        }
    }

    @Override
    public void initView() {
        // Base init hook: sets up the whole screen once the layout is bound and the presenter attached.
        initContent();
    }

    @Override
    public void applyStatusBar() {
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    public void createPresenter() {
        // The presenter is created only once, so repeated calls keep the same instance.
        if (presenter == null) {
            presenter = new AudioMainFragment();
        }
    }

    @Override
    public void setPendingTab(int pos) {
        pendingTab = pos;
    }

    @Override
    public void handleAction(Context context, int mode, String url) {
        // mode 0 opens the update dialog, modes 1 and 2 share the file at url, and any other mode
        // does nothing.
        if (mode == 0) {
            showUpdateDialog(context);
        } else if (mode == 1 || mode == 2) {
            FileUtils.shareFile(context, url);
        }
    }

    /**
     * 显示立即更新
     */
    private void showUpdateDialog(Context context) {
        // The dialog is reused while the caller's context stays the same; a different context gets
        // a new dialog bound to it.
        if (updateDialog == null || updateDialog.getContext() != context) {
            updateDialog = new ExportDialog(context, DialogConfig.SHOW_UPDATE);
        }
        updateDialog.show();
    }

    @Override
    public void onSoftUpdate(SoftUpdateBean data) {
        // Statuses 2, 3 and 4 are saved as they are, and any other status is saved as -1. Example:
        // status 3 saves 3 and shows the alert, status 2 saves 2 with no alert, and status 5 saves
        // -1.
        if (data.getStatus() == 2 || data.getStatus() == 3 || data.getStatus() == 4) {
            UserPrefs.savePreference("update_status", data.getStatus());    //更新状态放入本地
        } else {
            UserPrefs.savePreference("update_status", -1);
        }
        if (data.getStatus() == 3 || data.getStatus() == 4) {
            //提示框
            showUpdateAlert(activity, data);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStateChanged(boolean state) {
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onModeChanged(boolean planOrAudio) {

    }

    @Override
    public void onCountChanged(int count) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onVisibilityChanged(boolean flag) {

    }

    @Override
    public void onInitView(View view) {

    }

    /**
     * 显示警告对话框是否更新
     */
    private void showUpdateAlert(Context context, SoftUpdateBean data) {
        // The alert cannot be cancelled, so the user must press a button. With status 4 both
        // buttons close this screen, and only the confirm button calls AgreementNavigator.accept.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonAlertDialog);
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.dialog_title_appupdate));
        builder.setMessage(data.getRemark());
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_btn_comfirm), (dialog, which) -> {
            dialog.dismiss();
            AgreementNavigator.accept((Context) activity);
            //状态为4时关闭当前页面
            if (data.getStatus() == 4) {
                finish();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_btn_cansel), (dialog, which) -> {
            dialog.dismiss();
            //状态为4时关闭当前页面
            if (data.getStatus() == 4) {
                finish();
            }
        });
        builder.create().show();
    }

    private void switchPage(AppRes target) {
        // Trace: a target that is already added and visible, such as tapping the current tab,
        // makes no transaction. An added but hidden target is shown while currentPage is hidden. A
        // new target is added, and it hides currentPage when one exists.
        if (target.isAdded()) {
            // 检查Fragment是否已添加,已添加的要隐藏当前,再显示目标,未添加的直接添加
            if (target.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(target).hide(currentPage).commit();
            }
        } else {
            // 检查当前是否有显示的页面,有则先隐藏当前页面,再显示目标页面
            if (currentPage == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_container, target).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_container, target)
                        .hide(currentPage).commit();
            }
        }

        // 刷新当前显示的碎片
        currentPage = target;
    }


}
