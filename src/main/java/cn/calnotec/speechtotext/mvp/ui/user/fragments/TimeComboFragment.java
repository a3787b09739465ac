/*
 * Shows the transcription-time packages as a selectable grid and runs the purchase through the
 * payment channel the user picks. loadData asks the presenter for the goods list, showGoodsList
 * fills goodsPriceList and describeList, and selectCombo(0) records the default goodsId and
 * truePrice. Tapping the pay container opens PayPopup, whose channel callbacks call
 * presenter.createOrder with a channel code; onMakeOrderSuccess stores orderSn and branches on
 * that code to WeChat app pay, Alipay, or an H5 confirmation screen. Outcomes come back through
 * onAlipayResult, onSwitchResult and onOrderDetailSuccess, which hand off to the presenter.
 * isWxPaying links payWithWechat to onSwitchResult.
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
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.H5PayConfirmActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PayPopup;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.user.adapter.HitComboAdapter;
import cn.calnotec.speechtotext.mvp.ui.user.adapter.TimeComboAdapter;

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

import app.audio.core.ui.order.presenter.pay.FileUtils;
import appcore.lib.common.app.mvp.contract.combo.DensityUtils;
import app.util.RxUtils;
import app.util.TimeFormatter;
import app.util.StringUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.voice.base.common.util.pay.PayResult;
import app.audio.core.common.rx.BaseObserver;
import app.audio.base.ui.mvp.ui.AppRes;
import app.base.library.common.app.EventBus;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * 转写时长套餐
 */
public class TimeComboFragment extends AppRes<FileUtils> implements DensityUtils.OrderSubmitPresenter {
    /**
     * ButterKnife fills the view fields below from these R.id values in the inflated layout, so
     * they are unset until binding has run.
     */
    @BindView(R.id.ll_container_pay)
    public LinearLayout llContainerPay;
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_type_title)
    public TextView tvTypeTitle;
    @BindView(R.id.rv_combo)
    public RecyclerView rvCombo;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.ll_container_privilege)
    public LinearLayout llContainerPrivilege;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;
    @BindView(R.id.tv_submit_price)
    public TextView tvSubmitPrice;
    @BindView(R.id.tv_special_hit1)
    public TextView tvSpecialHit1;

    /**
     * Set by payWithWechat and checked then cleared by onSwitchResult, so a switch result counts
     * only after a WeChat app payment was launched.
     */
    public boolean isWxPaying = false;

    /**
     * Both lists are replaced wholesale by showGoodsList with the server's lists, which may be
     * null; selectCombo checks goodsPriceList for null before use.
     */
    public List<GoodList2Bean.GoodsPriceArrayBean> goodsPriceList = new ArrayList<>();
    public List<String> describeList = new ArrayList<>();
    public TimeComboAdapter comboAdapter;
    public HitComboAdapter hitAdapter;
    /**
     * goodsId and truePrice come from selectCombo, while orderSn comes from onMakeOrderSuccess and
     * is read later by queryOrder.
     */
    public String goodsId;
    public String orderSn;
    public String truePrice;
    /**
     * Index into goodsPriceList; showPayPopup reads the discount channel and tip of this entry.
     */
    public int selectedIndex = 0;

    /**
     * Holds the Alipay chain from payWithAlipay so onDestroy can cancel it.
     */
    public Disposable disposable;
    /**
     * Created on first use and then reused, but its pay listener is set again on every show.
     */
    public PayPopup payPopup;

    public static TimeComboFragment newInstance() {
        return new TimeComboFragment();
    }

    /**
     * Must run before showGoodsList, which calls replaceData on both adapters; they start out
     * wrapping the initial empty lists.
     */
    private void initAdapters() {
        comboAdapter = new TimeComboAdapter(R.layout.items_vip_combo, goodsPriceList);
        rvCombo.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        rvCombo.setAdapter(comboAdapter);

        // A tap on a package only changes the selection; the order is created later from the pay
        // button.
        comboAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectCombo(position);
        });

        hitAdapter = new HitComboAdapter(R.layout.items_vip_hit, describeList);
        rvHit.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rvHit.setAdapter(hitAdapter);
    }

    private void showUserInfo(){
        Glide.with(getHostActivity()).load(BasePresenter.getIconUrl()).into(ivHeader);
        tvNilkname.setText(BasePresenter.getNickname());
        if(BasePresenter.isVip()){
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns early when isFastClick reports a repeated tap; without a token both targets open the
     * login screen instead.
     */
    @OnClick({R.id.ll_container_pay, R.id.ll_container_userinfo})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_container_pay:
                if (!BasePresenter.hasToken()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(getHostActivity(), "combo_switch_submit");
                // Passes whichever goodsId selectCombo last recorded.
                showPayPopup(goodsId);
                break;
            case R.id.ll_container_userinfo:
                if (!BasePresenter.hasToken()) {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    private void showPayPopup(String goodsId) {
        if (payPopup == null) {
            payPopup = new PayPopup(getHostActivity(), BasePresenter.getShowPayChannels());
            payPopup.setPopupGravity(80);
        }
        // The tip reflects the package at selectedIndex, which is the one whose goodsId is being
        // paid for.
        int type = goodsPriceList.get(selectedIndex).getPay_discount_channel();
        String tip = goodsPriceList.get(selectedIndex).getPay_discount_explanation();
        payPopup.showTip(type, tip);
        // The codes sent here are the strings onMakeOrderSuccess branches on: "1" and "2" go to
        // native WeChat and Alipay, and every other code goes to the H5 screen.
        payPopup.setOnPayClickListener(new PayPopup.PayCallback() {
            @Override
            public void onWechatPay() {
                presenter.createOrder(goodsId, "1");
            }

            @Override
            public void onAliPay() {
                presenter.createOrder(goodsId, "2");
            }

            @Override
            public void onWechatMiniPay() {
                presenter.createOrder(goodsId, "9");
            }

            @Override
            public void onAliScanPay() {
                presenter.createOrder(goodsId, "10");
            }

            @Override
            public void onAliH5Pay() {
                presenter.createOrder(goodsId, "7");
            }

            @Override
            public void onWechatH5Pay() {
                presenter.createOrder(goodsId, "6");
            }
        });
        payPopup.confirmPay();
    }

    //支付宝支付结果
    public void payWithAlipay(String content) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs inside map, and the chain is
        // composed with RxUtils.ioToMain before the raw result string reaches onAlipayResult.
        disposable = Observable.just(content).map(orderInfo -> {
            PayTask alipay = new PayTask(getHostActivity());
            return alipay.pay(orderInfo, true);
        }).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<String>(null) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shows the failure toast after the base observer has handled the error.
                showToast("支付失败");
            }

            @Override
            public void onNext(String o) {
                onAlipayResult(o);
            }
        });
    }

    //微信支付结果
    private void payWithWechat(String content) {
        // Raised before parsing so the next onSwitchResult is accepted as belonging to this
        // payment.
        isWxPaying = true;

        //将获取到的字符串里面的值放置到集合中
        HashMap<String, String> stringMap = new HashMap<>();

        //将内容按照&符号分割
        String[] stringContentArray = content.split("&");
        // content is a query-style string; for example "appid=a&sign=b" becomes the map {appid=a,
        // sign=b}.
        for (int i = 0; i < stringContentArray.length; i++) {
            //将内容按照=符号分割
            String[] contentValue = stringContentArray[i].split("=");
            // Pieces with an empty key, such as "=x", are skipped.
            if (!TextUtils.isEmpty(contentValue[0])) {
                stringMap.put(contentValue[0], contentValue[1]);
            }
        }
        //将获取到的数据进行判断，数据不为空，则调起微信
        if (stringMap.size() > 0) {
            //获取IWXAPI
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(getHostActivity(), stringMap.get("appid"));

            //实例化PayReq对象
            PayReq req = new PayReq();
            // Keys are looked up in lower case exactly as sent, and a key absent from the string
            // leaves that request field null.
            req.appId = stringMap.get("appid");
            req.partnerId = stringMap.get("partnerid");
            req.prepayId = stringMap.get("prepayid");
            req.packageValue = stringMap.get("package");
            req.nonceStr = stringMap.get("noncestr");
            req.timeStamp = stringMap.get("timestamp");
            req.sign = stringMap.get("sign");
            //调起微信
            iwxapi.sendReq(req);
        }
    }

    /**
     * Only disposes a live subscription, so a pending Alipay result is not delivered to a
     * destroyed fragment.
     */
    private void disposePayTask() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposePayTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same class name so the analytics page span
        // closes.
        MobclickAgent.onPageEnd(TimeComboFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TimeComboFragment.class.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_combo_vip;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initAdapters();
        // The same layout serves other package types, so this screen hides the privilege block and
        // shows the hint list.
        llContainerPrivilege.setVisibility(View.GONE);
        llContainerHit.setVisibility(View.VISIBLE);
        tvTypeTitle.setText("转文字时长套餐");
        tvBtnSubmit.setText("立即购买");

        if (BasePresenter.hasToken()) {
            Glide.with(getHostActivity()).load(BasePresenter.getIconUrl()).into(ivHeader);
            tvNilkname.setText(BasePresenter.getNickname());
            // A remaining time of zero or less shows the fixed "0秒" text instead of being
            // formatted.
            if(BasePresenter.getSurplusSwitchTime() > 0)
            tvDate.setText("剩余转文字时长："+ TimeFormatter.formatChineseDuration(BasePresenter.getSurplusSwitchTime()));
            else
                tvDate.setText("剩余转文字时长：0秒");
            // Loads the avatar and nickname again and also shows the VIP mark when the user is a
            // VIP.
            showUserInfo();
        } else {
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }
    }

    @Override
    public void loadData() {
        // The result arrives asynchronously in showGoodsList.
        presenter.loadGoodList();
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only once, so repeated calls keep the same instance.
        if(presenter == null){
            presenter = new FileUtils();
        }
    }

    @Override
    public void updateRemainingTime() {
        // Refreshes the header and uses the same remaining-time rule as initView.
        showUserInfo();
        if(BasePresenter.getSurplusSwitchTime() > 0)
            tvDate.setText("剩余转文字时长："+ TimeFormatter.formatChineseDuration(BasePresenter.getSurplusSwitchTime()));
        else
            tvDate.setText("剩余转文字时长：0秒");
    }

    @Override
    public void queryOrder() {
        // Uses the orderSn stored by the last onMakeOrderSuccess, which is null if no order has
        // been made.
        presenter.getOrderDetail(orderSn);
    }

    @Override
    public void onSwitchResult(int switchState) {
        // Only switchState 0 after a WeChat launch is treated as success; the flag is cleared
        // either way.
        if (isWxPaying) {
            if (switchState == 0) {
                presenter.switchSuccess();
                MobclickAgent.onEvent(getHostActivity(), "switch_success");
            }
        }
        isWxPaying = false;
    }

    @Override
    public void onUserDetailSuccess(UserDetailBean userDetailBean) {
        EventBus.getDefault().post(new UpdataUserInfoEvent());
    }

    @Override
    public void showGoodsList(GoodList2Bean bean) {
        // A null bean leaves the current lists and selection as they are.
        if (bean == null) return;
        goodsPriceList = bean.getGoods_price_array();
        describeList = bean.getGoods_describe_array();
        // The pay container is hidden when the list is null or empty.
        llContainerPay.setVisibility(goodsPriceList != null && !goodsPriceList.isEmpty() ? View.VISIBLE : View.GONE);

        comboAdapter.replaceData(goodsPriceList);
        hitAdapter.replaceData(describeList);

        // The notice is only made visible here and is never hidden again on a later reload.
        if (!TextUtils.isEmpty(bean.getGoods_notice())) {
            tvSpecialHit1.setVisibility(View.VISIBLE);
            tvSpecialHit1.setText(bean.getGoods_notice());
        }

        // Selects the first package by default; with an empty list this only resets selectedIndex.
        selectCombo(0);
    }

    @Override
    public void onAlipayResult(String msg) {
        PayResult payResult = new PayResult(msg);
        String resultStatus = payResult.getResultStatus();
        // "9000" completes the purchase through the presenter, "4000", "4001" and "6002" show
        // toasts, "6001" does nothing, and any other code is ignored.
        if (resultStatus.equals("9000")) {
            presenter.switchSuccess();
        } else if (resultStatus.equals("4000")) {
            showToast(getResString(R.string.toast_no_alipay));
        } else if (resultStatus.equals("4001")) {
            showToast(getResString(R.string.toast_alipay_erro));
        } else if (resultStatus.equals("6001")) {
        } else if (resultStatus.equals("6002")) {
            showToast(getResString(R.string.toast_network));
        }
    }

    @Override
    public void onMakeOrderSuccess(MakeOrderBean bean, String payType) {
        // bean.getUrl() holds different payloads by type: key=value pairs for "1", order info for
        // "2", and a mini program page path for "9".
        orderSn = bean.getOrder_sn();
        if (payType.equals("1")) {
            payWithWechat(bean.getUrl());
        } else if (payType.equals("2")) {
            payWithAlipay(bean.getUrl());
        } else {
            // Every type other than "1" and "2" opens the H5 confirmation screen; type "9" also
            // launches the mini program.
            startActivity(H5PayConfirmActivity.class, H5PayConfirmActivity.createArguments(bean, payType));
            if (payType.equals("9")) { //微信小程序支付
                // The app id comes from the WeChat platform config, while the mini program id in
                // userName comes from the order bean.
                String appId = PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid();
                IWXAPI wxApi = WXAPIFactory.createWXAPI(getHostActivity(), appId);
                WXLaunchMiniProgram.Req miniReq = new WXLaunchMiniProgram.Req();
                miniReq.userName = bean.getAppid(); // 填小程序原始id
                miniReq.path = bean.getUrl();  // 小程序页面路径
                miniReq.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                wxApi.sendReq(miniReq);
            }

        }
    }

    @Override
    public void onOrderDetailSuccess(CallbackGetOrderDetailBean bean) {
        // Logs the success event and lets the presenter finish the order flow.
        MobclickAgent.onEvent(getHostActivity(), "switch_success");
        presenter.queryOrderSuccess();
    }

    /**
     * With three packages and index 1, the flags become false, true, false, and goodsId and
     * truePrice are read from the second entry.
     */
    public void selectCombo(int index) {
        // selectedIndex is updated even when the list is empty, which is how showGoodsList resets
        // it.
        selectedIndex = index;
        if (goodsPriceList != null && goodsPriceList.size() > 0) {
            for (int i = 0; i < goodsPriceList.size(); i++) {
                if (index == i) {
                    goodsPriceList.get(i).setSelec(true);
                } else {
                    goodsPriceList.get(i).setSelec(false);
                }
            }
            // Refreshes the grid so the changed selection flags are redrawn.
            comboAdapter.replaceData(goodsPriceList);

            goodsId = goodsPriceList.get(index).getGoods_id();//选择了哪一种套餐，记录其商品id
            truePrice = goodsPriceList.get(index).getGoods_true_price();//选择了哪一种套餐，记录其真实价格
            // The label shows the currency symbol from StringUtils followed by the price inside
            // full-width brackets.
            tvSubmitPrice.setText("（ " + StringUtils.getCurrencySymbol() + truePrice + " ）");
        }
    }

}
