/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list, loading each page through
 * the presenter and drawing the results in showOrders. The page and refreshing fields are shared
 * state between these paths. Pull-down, reloadOrders, onLogin and onLogout reset page to 1 and set
 * refreshing, so showOrders replaces the rows, while load-more advances page and clears
 * refreshing, so the rows are appended. Without a token the login prompt is shown in place of the
 * list, and onResume and onStop reach the presenter only when a token exists. Tapping a row opens
 * one of two screens, chosen by the order's status, and the delete button asks for confirmation
 * before presenter.deleteOrder runs.
 */
package cn.calnotec.speechtotext.mvp.ui.user.activitys;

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

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.core.ui.presenter.order.mvp.OrderListPresenter;
import app.audio.core.ui.presenter.comment.mvp.CommentCallbacks;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.util.ListUtils;
import app.util.NetworkUtils;
import app.util.StatusBarUtils;
import app.voice.text.core.util.settings.BasePresenter;

public class OrderListActivity extends BaseMvpActivity2<OrderListPresenter>
        implements CommentCallbacks.AudioUploadCallback {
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
    @BindView(R.id.iv_empty_icon)
    public ImageView ivEmptyIcon;
    /**
     * Built in setupAdapter with no data; showOrders and updateOrders fill or change its rows.
     */
    public OrderListAdapter adapter;
    /**
     * 1-based page number passed to loadOrders.
     */
    public int page = 1;
    /**
     * Read by showOrders when results arrive: true replaces the rows and false appends them, so it
     * must be set before loadOrders is called.
     */
    public boolean refreshing = true;

    /**
     * Created once on first use and then reused for later deletes.
     */
    public ConfirmDialog confirmDialog;

    private void setupAdapter() {
        adapter = new OrderListAdapter(R.layout.items_switch_order, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Taps on a row's child views, here the row container and the delete button, reach
        // onItemChildClick with the adapter position.
        adapter.setOnItemChildClickListener((baseAdapter, view, i) -> onItemChildClick(view, i));
    }

    private void setupRefresh() {

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refreshing = true;
            presenter.loadOrders(page);
            // Closes the refresh header after 500 ms instead of waiting for the load to finish.
            refreshLayout.finishRefresh(500);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with page 1 shown, a load-more asks for page 2 and showOrders appends it; a
            // later pull-down goes back to page 1 and replaces the rows.
            page++;
            refreshing = false;
            presenter.loadOrders(page);
            refreshLayout.finishLoadMore(500);
        });
    }

    private void showDeleteDialog(final String orderId) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(OrderListActivity.this, "确认删除该条订单吗？", "取消", "确认");
        }
        // The listener is set again on every call, so confirming deletes the order tapped this
        // time and not the one that first created the dialog.
        confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();

                presenter.deleteOrder(orderId);
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get no refresh; their screen keeps the login prompt.
        if (BasePresenter.hasToken()) {
            presenter.refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (BasePresenter.hasToken()) {
            presenter.release();
        }
    }


    @OnClick({R.id.iv_navigation_bar_left, R.id.btn_go_login})
    public void onViewClicked(View view) {
        // Drops a repeated tap that comes too soon after the previous one.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.btn_go_login:
                navigateTo(LoginActivity.class);
                break;
        }
    }

    @Override
    public void showOrders(List<VoiceTextOrderListBean> orders) {
        // In replace mode, an empty result shows the empty view and turns off load-more; a
        // non-empty one hides the empty view and turns load-more back on.
        if (refreshing) {
            if (ListUtils.isEmpty(orders)) {
                llContainerEmpty.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);

                // Passing an empty list clears the rows left from an earlier load.
                List<VoiceTextOrderListBean> datas = new ArrayList<>();
                adapter.replaceData(datas);

            } else {
                llContainerEmpty.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);

                adapter.replaceData(orders);
            }
        } else {
            // In append mode, an empty page adds nothing and only shows a toast.
            if (orders.size() > 0) {
                adapter.addData(orders);
            } else {
                showToast("没有更多数据");
            }
        }
        // Runs on every branch, closing the loading indicator opened in initViewState.
        hideLoading();
    }

    @Override
    public void initViewState() {
        super.initViewState();
        setupAdapter();

        MobclickAgent.onEvent(this, "fgt_order");

        tvNavigationBarCenter.setText("转文字订单列表");
        setupRefresh();
        // The token decides which container is visible, and the first page is requested here only
        // for a signed-in user.
        if (BasePresenter.hasToken()) {
            llContainerUnlogin.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            presenter.loadOrders(page);

            // The loading indicator is shown only when a network is available.
            if (NetworkUtils.isNetworkAvailable()) {
                showLoading();
            }
        } else {
            llContainerUnlogin.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showEmpty() {
        StatusBarUtils.setTransparent(this);

        tvHit.setText("暂无订单！");
        ivEmptyIcon.setImageResource(R.mipmap.empty);
    }

    @Override
    public void createPresenter() {
        // Creates the presenter only if none exists yet, so repeated calls keep the same one.
        if (presenter == null) presenter = new OrderListPresenter();
    }


    public void onRetry() {

    }

    @Override
    public void reloadOrders() {
        // Same reset as a pull-down: load page 1 again and replace the rows.
        page = 1;
        refreshing = true;
        presenter.loadOrders(page);
    }

    @Override
    public void onLogin() {
        // Swaps the login prompt for the list before loading the first page.
        llContainerUnlogin.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        page = 1;
        refreshing = true;
        presenter.loadOrders(page);
    }

    @Override
    public void onLogout() {
        // Reloads page 1 without changing which container is visible.
        page = 1;
        refreshing = true;
        presenter.loadOrders(page);
    }

    @Override
    public void showUnlogin() {
        llContainerUnlogin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        llContainerEmpty.setVisibility(View.GONE);
    }

    @Override
    public void updateOrders(List<VoiceTextOrderListBean> orders) {
        // Merges changed orders into the rows by id. Each incoming order replaces the first row
        // with an equal id, and orders with no matching row are skipped. Example: rows [A, B, C]
        // and update [B'] give [A, B', C]. Nothing happens if the adapter is not built yet or
        // either list is empty.
        if (adapter == null) {
            return;
        }
        List<VoiceTextOrderListBean> data = adapter.getData();
        if (ListUtils.isEmpty(orders) || ListUtils.isEmpty(data)) {
            return;
        }
        for (int i = 0; i < orders.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (orders.get(i).getId().equals(data.get(j).getId())) {
                    data.set(j, orders.get(i));
                    break;
                }
            }
        }
        // The adapter's own list was changed in place, and replaceData with it redraws the rows.
        adapter.replaceData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    private void onItemChildClick(View view, int position) {
        VoiceTextOrderListBean item = adapter.getItem(position);
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_container:
                // Status 4 opens TextResultActivity with the order id and voice cloud id. Any
                // other status opens SubmitAudioToTextActivity with key_from 1, the file name and
                // the order id.
                if (adapter.getItem(position).getStatus() == 4) {
                    bundle = new Bundle();
                    bundle.putString("key_order_id", item.getId());
                    bundle.putString("key_voice_id", item.getVoice_cloud_id());
                    navigateTo(TextResultActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putInt("key_from", 1);
                    bundle.putString("key_name", item.getVoice_file_name());
                    bundle.putString("key_order_id", item.getId());
                    navigateTo(SubmitAudioToTextActivity.class, bundle);
                }
                break;
            case R.id.btn_delete:
                showDeleteDialog(item.getId());
                break;

        }
    }
}
