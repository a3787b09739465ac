/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, or a
 * sign-in prompt when no token is stored. Every load goes through presenter.loadOrders(page), and
 * results come back through showOrders. The shared page and refreshing fields tell showOrders
 * whether to replace the list with a first page or append a later one. updateOrders merges changed
 * orders into the rows already shown, matching them by id. Lifecycle and visibility callbacks
 * resume or pause the presenter only while a token exists. Row taps open a screen chosen by order
 * status, and deletion goes through a confirmation dialog.
 */
package cn.calnotec.speechtotext.mvp.ui.home.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.home.adapter.OrderListAdapter;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitAudioToTextActivity;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.TextResultActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.audio.base.ui.mvp.ui.AppRes;
import app.audio.core.common.ui.contract.order.CommentCallbacks;
import app.audio.core.ui.presenter.order.mvp.OrderListPresenter;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.util.ListUtils;
import app.util.NetworkUtils;
import app.voice.text.core.util.settings.BasePresenter;

/**
 * 订单列表页
 * Use the {@link OrderPageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderPageFragment extends AppRes<OrderListPresenter> implements CommentCallbacks.AudioUploadCallback {

    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_container_unlogin)
    public LinearLayout llContainerUnlogin;
    @BindView(R.id.tv_hit)
    public TextView tvHit;
    @BindView(R.id.ll_container_empty)
    public LinearLayout llContainerEmpty;

    /**
     * Built in initRecyclerView from onViewCreated, so it is null until then, which is why
     * updateOrders checks for null.
     */
    public OrderListAdapter adapter;

    /**
     * One-based page number; every refresh path resets it to 1, and load-more increments it.
     */
    public int page = 1;
    /**
     * True makes the next showOrders replace all rows; false makes it append.
     */
    public boolean refreshing = true;

    /**
     * Created lazily on the first delete and reused for later ones.
     */
    public ConfirmDialog confirmDialog;


    public OrderPageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment OrderPageFragment.
     */
    public static OrderPageFragment newInstance() {
        OrderPageFragment fragment = new OrderPageFragment();
        return fragment;
    }


    private void initRecyclerView() {
        // Starts with no data; rows arrive later through replaceData and addData.
        adapter = new OrderListAdapter(R.layout.items_switch_order, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Child-view clicks such as the delete button or the row container are forwarded with the
        // adapter position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(view, position);
        });

    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refreshing = true;
            presenter.loadOrders(page);
            // The header closes after 500 ms whether or not the response has arrived yet.
            refreshLayout.finishRefresh(500);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, after the first page, page goes from 1 to 2 and refreshing becomes
            // false, so the result is appended.
            page++;
            refreshing = false;
            presenter.loadOrders(page);
            refreshLayout.finishLoadMore(500);
        });

    }


    @OnClick(R.id.btn_go_login)
    public void onViewClicked() {
        // Does nothing when already signed in.
        if (BasePresenter.hasToken()) return;
        startActivity(LoginActivity.class);
    }


    @Override
    public void showOrders(List<VoiceTextOrderListBean> orders) {
        // Decided by the flag set by whichever action started the load: refresh, login or reload
        // versus load-more.
        if (refreshing) {
            if (ListUtils.isEmpty(orders)) {
                llContainerEmpty.setVisibility(View.VISIBLE);
                // An empty first page turns off load-more, so no later page is requested for an
                // empty list.
                smartRefreshLayout.setEnableLoadMore(false);

                // An empty list still replaces the data so rows from an earlier load are cleared.
                List<VoiceTextOrderListBean> orderListBeans = new ArrayList<>();
                adapter.replaceData(orderListBeans);
            } else {
                llContainerEmpty.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                adapter.replaceData(orders);
            }
        } else {
            // A non-empty later page is appended; an empty one keeps the rows and shows a toast.
            if (orders.size() > 0) {
                adapter.addData(orders);
            } else {
                showToast("没有更多数据");
            }
        }
        // Reached on every branch, so it closes the spinner opened in initData.
        hideLoading();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Without a token the presenter is neither resumed nor paused.
        if (visible) {
            if (BasePresenter.hasToken())
                presenter.resume();
        } else {
            if (BasePresenter.hasToken())
                presenter.pause();
        }
    }

    @Override
    public void onFragmentStart() {
        super.onFragmentStart();
        if (BasePresenter.hasToken())
            presenter.resume();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        if (BasePresenter.hasToken())
            presenter.pause();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        initRecyclerView();
    }


    /**
     * Asks for confirmation before deleting an order
     * @param TID order ID to be deleted
     */
    private void showDeleteDialog(String TID){

        // Built once and reused for later deletions.
        if (null == confirmDialog) {
            confirmDialog = new ConfirmDialog(getHostContext(),
                            "确认删除该条订单吗？",
                            "取消",
                            "确认");

        }
        // Set on every call, so confirming deletes the order this call was made for.
        confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Dismissed before the delete request so the dialog does not stay open while it
                // runs.
                confirmDialog.dismiss();
                presenter.deleteOrder(TID);
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        MobclickAgent.onEvent(getHostContext(), "fgt_order");
        tvNavigationBarCenter.setText("转文字订单列表");
        ivNavigationBarLeft.setVisibility(View.GONE);
        // Refresh listeners are attached in both login states.
        initRefreshLayout();

        if (BasePresenter.hasToken()) {
            llContainerUnlogin.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            // The spinner is shown only when a network is available; showOrders hides it.
            presenter.loadOrders(page);
            if (NetworkUtils.isNetworkAvailable()) {
                showLoading();
            }
        } else {
            llContainerUnlogin.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
        // Keeps an existing presenter rather than replacing it.
        if (presenter == null) {
            presenter = new OrderListPresenter();
        }
    }

    @Override
    public void refreshOrders() {
        // Same reset as reloadOrders and onLoginSuccess, so the result replaces the list.
        page = 1;
        refreshing = true;
        presenter.loadOrders(page);
    }

    @Override
    public void onLoginSuccess() {
        // Swaps the sign-in prompt for the list before loading page 1.
        llContainerUnlogin.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        page = 1;
        refreshing = true;
        presenter.loadOrders(page);
    }

    @Override
    public void reloadOrders() {
        page = 1;
        refreshing = true;
        presenter.loadOrders(page);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void showUnloginView() {
        // Also hides the empty view, so only the sign-in prompt shows.
        llContainerUnlogin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        llContainerEmpty.setVisibility(View.GONE);
    }

    @Override
    public void updateOrders(List<VoiceTextOrderListBean> orders) {
        if (adapter == null)
            return;
        // The adapter's own list is edited in place and then passed back to replaceData to redraw.
        List<VoiceTextOrderListBean> adapterData = adapter.getData();
        if (ListUtils.isEmpty(orders) || ListUtils.isEmpty(adapterData)) {
            return;
        }
        // For each incoming order, the first row with an equal id is overwritten, and orders
        // without a match are ignored. For example, incoming ids B and X against rows A, B, C
        // replace only B. The cost is incoming count times row count.
        for (int i = 0; i < orders.size(); i++) {
            for (int j = 0; j < adapterData.size(); j++) {
                if (orders.get(i).getId().equals(adapterData.get(j).getId())) {
                    adapterData.set(j, orders.get(i));
                    break;
                }
            }
        }
        adapter.replaceData(adapterData);
    }

    private void onItemChildClick(View view, int position) {
        VoiceTextOrderListBean item = adapter.getItem(position);
        switch (view.getId()) {
            case R.id.btn_delete:
                showDeleteDialog(item.getId());
                break;
            case R.id.ll_container:
                // Status 4 opens TextResultActivity with the order and voice ids; any other status
                // opens SubmitAudioToTextActivity with key_from 1, the file name and the order id.
                if (adapter.getItem(position).getStatus() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_order_id", item.getId());
                    bundle.putString("key_voice_id", item.getVoice_cloud_id());

                    startActivity(TextResultActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_from", 1);
                    bundle.putString("key_name", item.getVoice_file_name());
                    bundle.putString("key_order_id", item.getId());

                    startActivity(SubmitAudioToTextActivity.class, bundle);
                }
                break;
            default:
                break;

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_page;
    }
}
