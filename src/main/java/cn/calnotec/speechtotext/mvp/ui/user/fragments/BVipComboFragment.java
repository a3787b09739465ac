/*
 * Shows membership packages and the user's membership state, and runs the purchase of a selected
 * package. After the view is bound, loadData asks the presenter for order details, and
 * onGoodsLoaded fills the package, privilege and notice lists and selects the first package.
 * Tapping the pay area opens a PayPopup, and each channel asks the presenter for an order with a
 * numeric pay-type code. onOrderMade then sends that order to the WeChat SDK, the Alipay PayTask
 * or an H5 confirmation screen, and payment results lead to presenter.refreshOrder. The fields
 * priceList, selectedIndex, goodsId, orderSn and payInProgress carry this state between the steps.
 */
package cn.calnotec.speechtotext.mvp.ui.user.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.H5PayConfirmActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PayPopup;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.user.adapter.DesComboAdapter;
import cn.calnotec.speechtotext.mvp.ui.user.adapter.HitComboAdapter;
import cn.calnotec.speechtotext.mvp.ui.user.adapter.VIPComboAdapter;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.audio.base.ui.mvp.ui.AppRes;
import app.audio.core.common.rx.BaseObserver;
import app.voice.base.common.ui.contract.order.OrderContract;
import app.voice.base.common.ui.dialog.notice.ToastUtils;
import app.audio.ui.mvp.ui.presenter.OrderPresenter;
import app.util.ListUtils;
import app.util.RxUtils;
import app.util.StringUtils;
import app.util.TimeFormatter;
import app.voice.base.common.util.pay.PayResult;
import app.user.prefs.UserPrefs;
import app.voice.text.core.util.settings.BasePresenter;
import app.base.library.common.app.EventBus;
import com.bumptech.glide.Glide;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class BVipComboFragment extends AppRes<OrderPresenter> implements OrderContract.OrderView {
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.tv_type_title)
    public TextView tvTypeTitle;
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;
    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;
    @BindView(R.id.rv_combo)
    public RecyclerView rvCombo;
    @BindView(R.id.rv_privilege)
    public RecyclerView rvPrivilege;
    @BindView(R.id.tv_special_hit2)
    public TextView tvSpecialHit2;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;

    /**
     * Holds the Alipay payment subscription so disposePay can cancel it when the fragment is
     * destroyed.
     */
    public Disposable payDisposable;
    /**
     * Set only in payWithWechat and cleared after every onPayResult, so a result that arrives when
     * no WeChat app payment was started here does not refresh the order.
     */
    public boolean payInProgress = false;

    public VIPComboAdapter comboAdapter;
    public DesComboAdapter privilegeAdapter;
    public HitComboAdapter hitAdapter;

    /**
     * These three lists start empty and are handed to the adapters in initAdapters; onGoodsLoaded
     * later swaps in the bean's lists, and the rest of the class reads these fields.
     */
    public List<GoodListBean.GoodsPriceArrayBean> priceList = new ArrayList<>();
    public List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> describeList = new ArrayList<>();
    public List<String> noticeList = new ArrayList<>();

    /**
     * goodsId and goodsPrice come from the package chosen in selectCombo; orderSn is set in
     * onOrderMade and read by payOrder.
     */
    public String goodsId;
    public String goodsPrice;
    public String orderSn;

    public ToastUtils noticeDialog;
    public PayPopup payPopup;
    /**
     * Index into priceList for the chosen package, which showPayPopup reads to get its discount
     * tip.
     */
    public int selectedIndex = 0;

    public static BVipComboFragment newInstance() {
        BVipComboFragment fragment = new BVipComboFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_combo_vip;
    }

    /**
     * The adapters must exist before goods arrive, because onGoodsLoaded only replaces their data.
     * The notice section stays hidden until onGoodsLoaded finds notices. For a logged-in user the
     * header is set here and again in loadUserInfo, which also sets the membership and date text;
     * guests get placeholder text and a visible pay area.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        initAdapters();

        llContainerHit.setVisibility(View.GONE);
        tvTypeTitle.setText("会员套餐");
        tvPrivilegeTitle.setText("会员特权");
        if (BasePresenter.hasToken()) {//登录

            Glide.with(getHostActivity()).load(BasePresenter.getIconUrl()).into(ivHeader);
            tvNilkname.setText(BasePresenter.getNickname());

            loadUserInfo();//设置头像，会员，时间等
        } else {
            llContainerPay.setVisibility(View.VISIBLE);
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
            tvBtnSubmit.setText("立即开通");
        }
    }

    /**
     * Starts the load chain that, through the presenter, ends in onOrderDetailLoaded and
     * onGoodsLoaded.
     */
    @Override
    public void loadData() {
        presenter.loadOrderDetail();//加载商品列表。
    }


    @Override
    public void createPresenter() {
        if (presenter == null) {
            presenter = new OrderPresenter();
        }
    }

    /**
     * The package grid has three columns and the privilege grid four, and notices use a vertical
     * list. Only the package grid reacts to taps, and it forwards the tapped position to
     * selectCombo.
     */
    private void initAdapters() {
        comboAdapter = new VIPComboAdapter(R.layout.items_vip_combo, priceList);
        rvCombo.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        rvCombo.setAdapter(comboAdapter);
        comboAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectCombo(position);
        });

        privilegeAdapter = new DesComboAdapter(R.layout.items_vip_privilege, describeList);
        rvPrivilege.setLayoutManager(new GridLayoutManager(getHostActivity(), 4));
        rvPrivilege.setAdapter(privilegeAdapter);

        hitAdapter = new HitComboAdapter(R.layout.items_vip_hit, noticeList);
        rvHit.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rvHit.setAdapter(hitAdapter);
    }


    /**
     * There are three cases: a lifetime member (preference is_all_lift_bvip equals 1), a member
     * with an end time, and a non-member. The end time is stored in seconds and multiplied by 1000
     * before formatting, so 1,700,000,000 becomes 1,700,000,000,000 milliseconds. The lifetime
     * branch leaves the button text as it was.
     */
    private void loadUserInfo() {
        Glide.with(getHostActivity()).load(BasePresenter.getIconUrl()).into(ivHeader);
        tvNilkname.setText(BasePresenter.getNickname());
        if (BasePresenter.isVip()) {
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
            if ((Integer) UserPrefs.getPreference("is_all_lift_bvip", 0) == 1) {//永久有效
                tvDate.setText("会员有效期至永久");
            } else {
                tvBtnSubmit.setText("立即续费");
                long date = (Long) UserPrefs.getPreference("bvip_end_time", 0L);
                tvDate.setText(TimeFormatter.formatDate(date * 1000) + "到期，购买后有效期将顺延");
            }
        } else {
            tvBtnSubmit.setText("立即开通");
            ivVipMarkDiamond.setVisibility(View.GONE);
            tvDate.setText("未获得会员，购买后可享受无限转文字特权");
        }
    }


    /**
     * The dialog is created once and reused, but its notices are set on every call because
     * onGoodsLoaded may have replaced noticeList since the last call.
     */
    private void showNoticeDialog() {
        if (noticeDialog == null) {
            noticeDialog = new ToastUtils(getHostActivity());
            noticeDialog.setNotices(noticeList);
        } else {
            noticeDialog.setNotices(noticeList);
        }
        noticeDialog.show();
    }

    /**
     * The popup and its pay channels are built only on first use. The listener is set again on
     * every call, so the callbacks use the goodsParam of this call. The codes sent to makeOrder
     * are 1 for WeChat app, 10 for Alipay scan, 2 for Alipay app, 6 for WeChat H5, 9 for the
     * WeChat mini program and 7 for Alipay H5, and onOrderMade relies on these same codes.
     */
    private void showPayPopup(String goodsParam) {
        if (payPopup == null) {
            Boolean[] payChannel = BasePresenter.getShowPayChannels();
            payPopup = new PayPopup(getHostActivity(), payChannel);
            payPopup.setPopupGravity(80);
        }
        // The discount tip comes from the package at selectedIndex, so it matches the most recent
        // selectCombo call.
        int channel = priceList.get(selectedIndex).getPay_discount_channel();
        String explanation = priceList.get(selectedIndex).getPay_discount_explanation();
        payPopup.showTip(channel, explanation);

        payPopup.setOnPayClickListener(new PayPopup.PayCallback() {

            @Override
            public void onWechatPay() {
                presenter.makeOrder(goodsParam, "1");
            }

            @Override
            public void onAliScanPay() {
                presenter.makeOrder(goodsParam, "10");
            }

            @Override
            public void onAliPay() {
                presenter.makeOrder(goodsParam, "2");
            }

            @Override
            public void onWechatH5Pay() {
                presenter.makeOrder(goodsParam, "6");
            }

            @Override
            public void onWechatMiniPay() {
                presenter.makeOrder(goodsParam, "9");
            }

            @Override
            public void onAliH5Pay() {
                presenter.makeOrder(goodsParam, "7");
            }
        });
        payPopup.confirmPay();
    }

    /**
     * Parses a query-style string of key=value pairs into a WeChat PayReq. Splitting on '=' with a
     * limit of 2 keeps any later '=' inside the value, so "sign=ab=c" gives key "sign" and value
     * "ab=c". Pairs with an empty key are skipped, and the request is sent only if at least one
     * pair was parsed.
     */
    private void payWithWechat(String param) {
        payInProgress = true;
        //解析 key=value 形式的支付参数
        String[] vars = param.split("&");
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < vars.length; i++) {
            String[] pair = vars[i].split("=", 2);
            if (!TextUtils.isEmpty(pair[0])) {
                params.put(pair[0], pair[1]);
            }
        }
        if (params.size() > 0) {
            IWXAPI api = WXAPIFactory.createWXAPI(getHostActivity(), params.get("appid"));
            PayReq payReq = new PayReq();
            payReq.appId = params.get("appid");
            payReq.partnerId = params.get("partnerid");
            payReq.prepayId = params.get("prepayid");
            payReq.packageValue = params.get("package");
            payReq.nonceStr = params.get("noncestr");
            payReq.timeStamp = params.get("timestamp");
            payReq.sign = params.get("sign");
            api.sendReq(payReq);
        }
    }

    /**
     * The blocking PayTask.pay call runs inside map, so it runs on whatever schedulers
     * RxUtils.ioToMain applies, and the result string is passed to onAlipayResult. An error only
     * shows a toast and does not refresh the order.
     */
    public void payWithAlipay(String param) {
        payDisposable = Observable.just(param)
                .map(s -> new PayTask(getHostActivity()).pay(s, true))
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<String>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("支付失败");
                    }

                    @Override
                    public void onNext(String result) {
                        onAlipayResult(result);
                    }

                });
    }

    /**
     * Disposes only a live subscription, so calling this repeatedly or before any payment does
     * nothing.
     */
    private void disposePay() {
        if (payDisposable != null && !payDisposable.isDisposed()) {
            payDisposable.dispose();
        }
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        disposePay();
    }

    /**
     * Umeng page tracking pairs onPageEnd here with onPageStart in onFragmentResume, and both use
     * the class name as the page key.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        MobclickAgent.onPageEnd(BVipComboFragment.class.getName());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        MobclickAgent.onPageStart(BVipComboFragment.class.getName());
    }

    @Override
    public void refreshUserInfo() {
        loadUserInfo();
    }

    /**
     * Uses the orderSn of the most recent onOrderMade; before any order it passes null.
     */
    @Override
    public void payOrder() {
        presenter.payOrder(orderSn);
    }

    /**
     * Only a result of 0 while a WeChat app payment is pending refreshes the order. The flag is
     * cleared for every result, so a later duplicate result is ignored.
     */
    @Override
    public void onPayResult(int result) {
        if (payInProgress && result == 0) {
            presenter.refreshOrder();
        }
        payInProgress = false;
    }

    /**
     * Codes 1 and 2 pay in-app with the returned url as the SDK parameter string. Every other code
     * opens H5PayConfirmActivity. For code 9 it also launches the release mini program, using the
     * order's appid as the program name and its url as the path, with the WeChat app id read from
     * Umeng's platform config.
     */
    @Override
    public void onOrderMade(MakeOrderBean order, String payType) {
        orderSn = order.getOrder_sn();
        if (payType.equals("1")) {
            payWithWechat(order.getUrl());
        } else if (payType.equals("2")) {
            payWithAlipay(order.getUrl());
        } else {
            startActivity(H5PayConfirmActivity.class, H5PayConfirmActivity.createArguments(order, payType));
            if (payType.equals("9")) {
                String appId = PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid();
                IWXAPI api = WXAPIFactory.createWXAPI(getHostActivity(), appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = order.getAppid();
                req.path = order.getUrl();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                api.sendReq(req);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(UserDetailBean user) {
        // Other screens are notified through EventBus. This fragment's own header is updated through
        // refreshUserInfo.
        EventBus.getDefault().post(new UpdataUserInfoEvent());
    }

    /**
     * A null list is ignored. The pay area is shown unless the user has lifetime membership. The
     * special notice text is only ever made visible here, never hidden, while the notice icon and
     * list are switched on or off by whether notices exist. Selecting position 0 last sets goodsId
     * and the price text for the first package.
     */
    @Override
    public void onGoodsLoaded(GoodListBean goodsList) {
        if (goodsList == null) {
            return;
        }
        if ((Integer) UserPrefs.getPreference("is_all_lift_bvip", 0) != 1) {//非永久有效可支付
            llContainerPay.setVisibility(View.VISIBLE);
        }

        priceList = goodsList.getGoods_price_array();
        describeList = goodsList.getGoods_describe_array().getDescribe_array();
        noticeList = goodsList.getGoods_notice_array();
        comboAdapter.replaceData(priceList);//商品列表
        privilegeAdapter.replaceData(describeList);//描述列表
        if (!TextUtils.isEmpty(goodsList.getGoods_notice())) {
            tvSpecialHit2.setVisibility(View.VISIBLE);
            tvSpecialHit2.setText(goodsList.getGoods_notice());
        }
        if (ListUtils.isEmpty(noticeList)) {
            ivNotice.setVisibility(View.GONE);
            llContainerHit.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
            llContainerHit.setVisibility(View.VISIBLE);
            hitAdapter.replaceData(noticeList);
        }
        selectCombo(0);
    }

    /**
     * Status 9000 refreshes the order, and 4000, 4001 and 6002 each show their own string
     * resource. 6001 is matched but shows nothing, and any other status is ignored.
     */
    @Override
    public void onAlipayResult(final String result) {
        PayResult payResult = new PayResult(result);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名验签
        String resultStatus = payResult.getResultStatus();
        if (resultStatus.equals("9000")) {
            presenter.refreshOrder();
        } else if (resultStatus.equals("4000")) {
            showToast(getResString(R.string.toast_no_alipay));
        } else if (resultStatus.equals("4001")) {
            showToast(getResString(R.string.toast_alipay_erro));
        } else if (resultStatus.equals("6001")) {
        } else if (resultStatus.equals("6002")) {
            showToast(getResString(R.string.toast_network));
        }
    }

    /**
     * Hands control back to the presenter, which continues the load started in loadData.
     */
    @Override
    public void onOrderDetailLoaded(CallbackGetOrderDetailBean orderDetail) {
        presenter.onDetailLoaded();
    }

    /**
     * Fast repeated taps are dropped. Paying needs a token, and guests are sent to login instead.
     * The pay popup receives the goodsId of the package last chosen in selectCombo, and the
     * analytics event is recorded after the popup is shown.
     */
    @OnClick({R.id.iv_notice, R.id.ll_container_pay, R.id.ll_container_userinfo})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_notice:
                showNoticeDialog();
                break;
            case R.id.ll_container_pay:
                if (!BasePresenter.hasToken()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                showPayPopup(goodsId);
                MobclickAgent.onEvent(getHostActivity(), "combo_switch_submit");
                break;
            case R.id.ll_container_userinfo://游客模式
                if (!BasePresenter.hasToken()) {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * The index is stored before the empty check, so an empty list only updates selectedIndex.
     * Exactly one entry is flagged as selected and the adapter is refreshed. The price label wraps
     * the currency symbol and price in full-width parentheses, so symbol S and price 30 give "（
     * S30 ）".
     */
    public void selectCombo(int position) {
        selectedIndex = position;
        if (priceList == null || priceList.size() <= 0) {
            return;
        }
        for (int i = 0; i < priceList.size(); i++) {
            if (position == i) {
                priceList.get(i).setSelec(true);
            } else {
                priceList.get(i).setSelec(false);
            }
        }
        comboAdapter.replaceData(priceList);
        goodsId = priceList.get(position).getGoods_id();
        goodsPrice = priceList.get(position).getGoods_true_price();
        tvSubmitPrice.setText("（ " + StringUtils.getCurrencySymbol() + goodsPrice + " ）");
    }
}
