/*
 * Feedback screen that lists the user's earlier feedback and lets them send new feedback through a
 * dialog. initViews binds the views, wires the back and add buttons, sets up pull-to-refresh, then
 * starts the first load of page 1 only when the network is available. The presenter delivers
 * results to showFeedbackList, which swaps the adapter contents and toggles the empty view.
 * Pull-to-refresh and retryLoad both reset to page 1 before asking the presenter again. The dialog
 * is built once, reused, and cleared each time it opens.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.FeedBackListAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;
import app.audio.core.ui.feedback.contract.list.FeedbackListContract;
import app.audio.core.ui.feedback.presenter.list.FeedbackPresenter;
import app.audio.base.ui.widget.dialog.common.FeedbackDialog;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.util.ListUtils;
import app.util.StatusBarUtils;
import app.util.NetworkUtils;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseMvpActivity2<FeedbackPresenter> implements FeedbackListContract.FeedbackListView {

    public SmartRefreshLayout refreshLayout;
    public ImageView navigationLeftIcon;
    public LinearLayout addContainer;
    public RecyclerView recyclerView;
    public LinearLayout emptyContainer;
    public TextView hitText;

    public FeedBackListAdapter adapter;
    public FeedbackDialog feedbackDialog;
    /**
     * Every reload path resets this to 1, and load-more is disabled, so only the first page is
     * ever requested.
     */
    public int pageIndex = 1;
    public boolean refreshing = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        navigationLeftIcon = findViewById(R.id.iv_navigation_bar_left);
        addContainer = findViewById(R.id.ll_container_add);
        recyclerView = findViewById(R.id.recycler_view);
        emptyContainer = findViewById(R.id.ll_container_empty);
        hitText = findViewById(R.id.tv_hit);
        // The same empty container serves both the offline state and an empty result, with this
        // one hint.
        hitText.setText("暂无反馈消息");

        navigationLeftIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

        addContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openFeedbackDialog(FeedBackActivity.this);
            }
        });

        setupRefreshListener();
        initList();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, getWindow(), R.color.bg_app, R.color.bg_app);
    }

    @Override
    public void createPresenter() {
        if (presenter == null) {
            presenter = new FeedbackPresenter();
        }
    }

    private void initList() {
        // The adapter starts with no data and must exist before the first load, since
        // showFeedbackList calls replaceData on it.
        adapter = new FeedBackListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // When offline, the refresh layout is hidden entirely, so pull-to-refresh cannot trigger
        // and no request is sent.
        if (NetworkUtils.isNetworkAvailable()) {
            emptyContainer.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            presenter.loadFeedbackList(pageIndex);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void setupRefreshListener() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            refreshing = true;
            presenter.loadFeedbackList(pageIndex);
            // The spinner stops after 500 ms whether or not the request has returned.
            layout.finishRefresh(500);
        });
    }

    @Override
    public void showFeedbackList(List<UserFeedbackListBean> feedbackList) {
        // A null or empty list is replaced by a new empty list, so rows from an earlier load are
        // cleared rather than left visible.
        if (ListUtils.isEmpty(feedbackList)) {
            emptyContainer.setVisibility(View.VISIBLE);
            ArrayList<UserFeedbackListBean> list = new ArrayList<>();
            adapter.replaceData(list);
        } else {
            emptyContainer.setVisibility(View.GONE);
            adapter.replaceData(feedbackList);
        }
    }

    @Override
    public void retryLoad() {
        // Offline retry closes the screen instead of sending a request.
        if (!NetworkUtils.isNetworkAvailable()) {
            finish();
        } else {
            pageIndex = 1;
            refreshing = true;
            presenter.loadFeedbackList(pageIndex);
        }
    }

    public static void openFeedbackDialog(FeedBackActivity activity) {
        activity.showFeedbackDialog();
    }

    private void showFeedbackDialog() {
        // Created lazily on first open, then reused.
        if (feedbackDialog == null) {
            feedbackDialog = new FeedbackDialog(context);
        }

        // Both fields are cleared so text from the previous open does not reappear.
        feedbackDialog.getRelationEdit().setText("");
        feedbackDialog.getDetailEdit().setText("");

        // The listener is set again on every open, replacing the earlier one.
        feedbackDialog.setOnDialogClickListener((contentText, contactText) -> {
            // Empty content shows a toast and keeps the dialog open; contact text may be empty.
            if (TextUtils.isEmpty(contentText)) {
                showToast("反馈内容不能为空");
                return;
            }
            feedbackDialog.dismiss();
            presenter.submitFeedback(contentText, contactText);
        });

        feedbackDialog.show();
    }
}
