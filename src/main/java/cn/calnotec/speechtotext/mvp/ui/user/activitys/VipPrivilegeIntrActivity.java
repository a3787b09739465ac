/*
 * Shows the membership-privilege screen. initView reads the screen type from the intent and sets
 * both titles. initData attaches a four-column privilege grid and a notice list, fills the header
 * with the logged-in user or guest text, and requests goods for type "4". The presenter answers
 * through showGoods, which replaces both lists' data. The notice section appears only when the
 * response has notices.
 */
package cn.calnotec.speechtotext.mvp.ui.user.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.user.adapter.DesComboAdapter;
import cn.calnotec.speechtotext.mvp.ui.user.adapter.HitComboAdapter;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.ui.mvp.module.view.base.ConfirmDialog2;
import lib.common.base.core.mvp.contract.user.ListenerRegistry;
import app.user.prefs.UserPrefs;
import app.voice.text.core.util.settings.BasePresenter;
import app.util.ListUtils;
import app.util.TimeFormatter;
import app.util.StatusBarUtils;

public class VipPrivilegeIntrActivity extends BaseMvpActivity2<ConfirmDialog2> implements ListenerRegistry.GoodsView {

    /**
     * Intent extras key that carries the screen type into fromType.
     */
    public static final String titleAdapter = "key_type";
    /**
     * Default used when the intent has no extras. Only "4" triggers the goods request and the
     * expiry text.
     */
    public String fromType = "4";
    //会员特权
    public DesComboAdapter desAdapter;
    //会员热点
    public HitComboAdapter currentDir;
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.ll_container_privilege)
    public LinearLayout llContainerPrivilege;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    @BindView(R.id.rv_privilege)
    public RecyclerView rvPrivilege;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_special_hit2)
    public TextView tvSpecialHit2;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;

    /**
     * Both lists are handed to the adapters at creation; showGoods later swaps in the response's
     * lists and passes them to replaceData.
     */
    public List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> fileList = new ArrayList<>();
    public List<String> rootPath= new ArrayList<>();;

    @Override
    public void initData() {
        initAdapter();
        // Hidden up front, so the notice section appears only after showGoods receives a non-empty
        // notice list.
        llContainerHit.setVisibility(View.GONE);
        // With a token, the avatar, nickname and VIP details are shown; without one, fixed
        // guest-mode text is shown instead.
        if (BasePresenter.hasToken()){
            Glide.with(context).load(BasePresenter.getIconUrl()).into(ivHeader);
            tvNilkname.setText(BasePresenter.getNickname());
            updateVipInfo();
        }else{
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }

        if (fromType.equals("4")){
            presenter.loadGoods("4");
        }
    }

    @Override
    public void initView() {
        getIntentData();
        StatusBarUtils.setStatusBar(this);
        tvNavigationBarCenter.setText("会员特权");
        tvPrivilegeTitle.setText("会员特权");
    }
    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ConfirmDialog2();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_privilege;
    }

    @OnClick({R.id.iv_navigation_bar_left})
    public void onViewClicked() {
        if (isFastClick()) {
            return;
        }
        finish();
    }

    /**
     * 获取Intent中的数据
     */
    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Replaces the default with the caller's value for the key_type extra.
            fromType = extras.getString(titleAdapter);
        }
    }

    private void updateVipInfo(){
        if (fromType.equals("4")){
            // A stored flag of 1 means lifetime membership. Otherwise the stored end time is in
            // seconds and is multiplied by 1000 for formatDate; for example, 1700000000 becomes
            // 1700000000000 ms. The casts require the preferences to hold an Integer and a long.
            if ((Integer) UserPrefs.getPreference("is_all_lift_bvip", 0) == 1) {
                tvDate.setText("会员有效期至永久");
            } else {
                long endTime = (long) UserPrefs.getPreference("bvip_end_time", (long) 0);
                tvDate.setText(TimeFormatter.formatDate(endTime * 1000L) + "到期");
            }
        }

        // Only ever makes the diamond mark visible; nothing here hides it or touches the gold
        // mark.
        if (BasePresenter.isVip()){
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
        }

    }
    private void initAdapter() {
        //会员特权
        desAdapter = new DesComboAdapter(R.layout.items_vip_privilege,fileList);
        // Four privilege items per row.
        rvPrivilege.setLayoutManager(new GridLayoutManager(context, 4));
        rvPrivilege.setAdapter(desAdapter);
        //会员热点
        currentDir = new HitComboAdapter(R.layout.items_vip_hit, rootPath);
        rvHit.setLayoutManager(new LinearLayoutManager(context));
        rvHit.setAdapter(currentDir);
    }

    @Override
    public void showGoods(GoodListBean data) {
        // A null response returns early, leaving the privilege and notice sections as they were.
        if (data == null){
            return;
        }
        // Reveals the privilege section, then replaces the grid with the describe_array from the
        // response.
        llContainerPrivilege.setVisibility(View.VISIBLE);
        fileList = data.getGoods_describe_array().getDescribe_array();
        rootPath =  data.getGoods_notice_array();
        desAdapter.replaceData(fileList);

        // A null or empty notice list hides the section and leaves the notice adapter's old data
        // in place.
        if (ListUtils.isEmpty(rootPath)){
            llContainerHit.setVisibility(View.GONE);
        }else{
            llContainerHit.setVisibility(View.VISIBLE);
            currentDir.replaceData(rootPath);
        }
    }



}
