/*
 * Shows a paged list of purchasable combos, with one tab for each entry of
 * BasePresenter.getGoodsTypeRankNums() that is "4" or "2"; when no entry matches, it shows both
 * tabs. setupWindow reads the requested type from the intent, and initViewState then builds the
 * pages, binds the indicator to the pager and opens the matching tab. Leaving through back or the
 * top-left button may first show a guide dialog. Confirming that dialog while logged in sets
 * pendingCheck and a timestamp, which onResume checks to decide whether to call presenter.reset().
 * The presenter's callbacks copy a comment to the clipboard before opening the app store, and
 * record an added app-use count.
 */
package cn.calnotec.speechtotext.mvp.ui.user.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.app.App;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.user.fragments.BVipComboFragment;
import cn.calnotec.speechtotext.mvp.ui.user.fragments.TimeComboFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.ui.indicator.tab.title.simple.adapter.TitleAdapter;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.voice.core.common.mvp.contract.combo.IContract;
import app.audio.ui.mvp.order.presenter.main.OrderHolderPresenter;
import app.audio.main.ui.view.dialog.rating.HuaweiVipGuideDialog;
import app.audio.main.ui.view.dialog.rating.VipGuideDialog;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.ChannelUtils;
import app.util.ListUtils;
import app.voice.core.common.util.PagerUtils;
import app.util.StatusBarUtils;
import app.user.prefs.UserPrefs;
import app.voice.text.core.util.settings.BasePresenter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 商品列表
 */
public class ComboActivity extends BaseMvpActivity2<OrderHolderPresenter> implements IContract.IOrderSubmitView {

    /**
     * Intent extra naming the combo type whose tab opens first; read in setupWindow and matched
     * against BasePresenter.getGoodsTypeRankNums().
     */
    public static final String KEY_TYPE = "key_type";


    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Defaults to "4", and stays "4" when the intent has no extras. If the extras lack KEY_TYPE,
     * readComboType keeps it at "4".
     */
    public String comboType = "4";
    /**
     * titles and fragments are index-aligned: entry i of titles is the tab title for entry i of
     * fragments. initFragments replaces both lists rather than clearing them.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public HuaweiVipGuideDialog huaweiDialog;
    public VipGuideDialog commonDialog;
    /**
     * Written together with pendingCheck only when the common dialog is confirmed with a token;
     * the Huawei dialog sets neither.
     */
    public long lastPopupTime = 0L;  // 确认领取的时间
    public boolean pendingCheck = false;  // 标记是否在等待回调

    /**
     * Exit is intercepted only when all four flags are false: hasToken, isPraiseClose,
     * isTryFiveStart and isBvip; otherwise the activity just finishes. Channel "huawei" selects
     * the Huawei dialog and any other channel the common one. Cancelling either dialog finishes
     * the activity.
     */
    private void handleExit() {
        if (!BasePresenter.hasToken() && !BasePresenter.isPraiseClose() && !BasePresenter.isTryFiveStart() && !BasePresenter.isBvip()) {
            String channel = ChannelUtils.getChannel(App.getInstance());
            if (channel.equals("huawei")) {
                showHuaweiDialog();
                return;
            }
            showCommonDialog();
        } else {
            finish();
        }
    }

    private void readComboType() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the key is absent, the current "4" default is kept.
            comboType = extras.getString(KEY_TYPE, comboType);
        }
    }

    private void initFragments() {
        // Example: types {"2","4","1"} yields the tabs 转写时长 then 包月会员, and "1" is skipped. A
        // duplicated entry adds one tab per occurrence.
        String[] types = BasePresenter.getGoodsTypeRankNums();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        for (int i = 0; i < types.length; i++) {
            if (types[i].equals("4")) {
                titles.add("包月会员");
                BVipComboFragment bVipComboFragment = BVipComboFragment.newInstance();
                fragments.add(bVipComboFragment);
            } else if (types[i].equals("2")) {
                titles.add("转写时长");
                TimeComboFragment timeComboFragment = TimeComboFragment.newInstance();
                fragments.add(timeComboFragment);
            }
        }

        // If no entry is "4" or "2", including an empty array, the default order "2","4" puts the
        // time tab first and the monthly tab second.
        if (ListUtils.isEmpty(titles) || ListUtils.isEmpty(fragments)) {
            String[] defaultTypes = new String[]{"2", "4"};
            for (int i = 0; i < defaultTypes.length; i++) {
                if (defaultTypes[i].equals("4")) {
                    titles.add("包月会员");
                    BVipComboFragment bVipComboFragment = BVipComboFragment.newInstance();
                    fragments.add(bVipComboFragment);
                } else if (defaultTypes[i].equals("2")) {
                    titles.add("转写时长");
                    TimeComboFragment timeComboFragment = TimeComboFragment.newInstance();
                    fragments.add(timeComboFragment);
                }
            }
        }
    }

    /**
     * 判断当前是否为金牌会员套餐页
     */
    private boolean isGoldVipSelected() {
        Object obj = fragments.get(viewPager.getCurrentItem());
        if (obj.getClass().getSimpleName().equals("GoldVipComboFragment")) {
            return true;
        }

        return false;
    }

    private void showCommonDialog() {
        if (commonDialog == null) {
            commonDialog = new VipGuideDialog(activity);
        }

        // The listener is set on every call, so a reused dialog gets a fresh one each time.
        // Confirming without a token shows a toast and opens login while this activity stays open;
        // with a token it starts the pending check that onResume reads.
        commonDialog.setOnDialogClickListener(new VipGuideDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                if (!BasePresenter.hasToken()) {
                    showToast(getString(R.string.toast_login_send_vip));
                    startActivity(LoginActivity.class);
                } else {
                    // Both values are set here so the next onResume can measure the time elapsed
                    // since the confirm.
                    pendingCheck = true;
                    lastPopupTime = System.currentTimeMillis();
                    presenter.setRefreshing(false);
                }
            }
        });

        commonDialog.show();
    }

    private void showHuaweiDialog() {
        if (huaweiDialog == null) {
            huaweiDialog = new HuaweiVipGuideDialog(activity);
        }

        huaweiDialog.setOnDialogClickListener(new HuaweiVipGuideDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                huaweiDialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {
                huaweiDialog.dismiss();
                if (!BasePresenter.hasToken()) {
                    showToast(getString(R.string.toast_login_send_vip));
                    startActivity(LoginActivity.class);
                } else {
                    // This path calls setRefreshing(true) and never sets pendingCheck, so the
                    // reset in onResume does not follow the Huawei dialog.
                    presenter.setRefreshing(true);
                }
            }
        });
        huaweiDialog.show();
    }

    /**
     * Returns the position of the last entry equal to type, or 0 when none match. Example: with
     * types {"2","4"}, "4" gives 1 and "3" gives 0. The position indexes the raw rank array, which
     * equals the tab index only when every entry is "4" or "2".
     */
    private int indexOfType(String type) {
        String[] types = BasePresenter.getGoodsTypeRankNums();
        int index = 0;
        for (int i = 0; i < types.length; i++) {
            if (type.equals(types[i])) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: confirming at time t and returning at t+15000 ms gives 15000 > 12000, so the
        // presenter is reset and the preference is zeroed; returning at t+5000 keeps both.
        // pendingCheck is cleared either way, so the check runs once per confirm.
        if (pendingCheck) {
            // 超过12秒才重置
            if (System.currentTimeMillis() - lastPopupTime > 12000) {
                presenter.reset();
                UserPrefs.savePreference("is_popup_hit_praise", 0);
            }
            pendingCheck = false;
        }
    }

    @OnClick(R.id.iv_navigation_bar_left)
    public void onViewClicked() {
        // Drops repeated taps; the binding also wraps this handler in a debouncing listener.
        if (isFastClick()) {
            return;
        }
        handleExit();
    }

    @Override
    public void initData() {
        initViewState();
    }

    @Override
    public void initViewState() {
        // The lists must be built before PagerUtils.bind and the TitleAdapter read them. The start
        // page is set only after the indicator is bound to the pager, so the indicator shows the
        // selected tab.
        initFragments();
        PagerUtils.bind(viewPager, fragments, getSupportFragmentManager());
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator width, and pivot 0.5 centres the
        // selected tab when scrolling.
        navigator.setScrollPivotX(0.5f);
        navigator.setAdapter(new TitleAdapter(activity, viewPager, titles));
        navigator.setAdjustMode(true);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        int position = indexOfType(comboType);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setupWindow() {
        StatusBarUtils.setStatusBarColor(activity, getWindow(), R.color.bg_gray_282828, R.color.bg_white);
        // comboType must be set before initViewState passes it to indexOfType to choose the start
        // page.
        readComboType();
    }

    @Override
    public void createPresenter() {
        // The null check keeps an existing presenter if this method runs again.
        if (presenter == null) {
            presenter = new OrderHolderPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_combo;
    }

    @Override
    public void showLoading(boolean isShow) {

    }

    @Override
    public void onCommentLoaded(GetCommentRandomBean bean, boolean last) {
        String content = bean.getContent();
        // Null or empty content skips the clipboard and opens the store directly. Otherwise the
        // content is copied as plain text with an empty label, then the store opens.
        if (TextUtils.isEmpty(content)) {
            AgreementNavigator.openAppStore(activity);
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", content);
        clipboardManager.setPrimaryClip(clipData);
        AgreementNavigator.openAppStore(activity);
    }

    @Override
    public void onAppNumAdded(AddUserAppNumBean bean) {
        showToast("获取成功");
        // Stores try_five_start as 2, then asks the presenter to reload.
        UserPrefs.savePreference("try_five_start", 2);
        presenter.reload();
    }
}
