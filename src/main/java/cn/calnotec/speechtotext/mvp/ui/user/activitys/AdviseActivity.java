/*
 * Shows the feedback screen, where the user types a message and an optional contact string. Submit
 * sends both, trimmed, to a Schedulers presenter through submitFeedback. Views are injected into
 * the annotated fields, which AdviseActivity_ViewBinding fills. close and trackFeedbackEvent are
 * the FeedbackPresenter callbacks: the first finishes the screen, the second logs an analytics
 * event.
 */
package cn.calnotec.speechtotext.mvp.ui.user.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotec.speechtotext.R;

import com.umeng.analytics.MobclickAgent;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.ui.mvp.order.presenter.main.Schedulers;
import app.audio.ui.mvp.order.contract.main.BaseMvpActivity;
import app.util.StatusBarUtils;

/**
 * 页面名称：意见反馈页面
 */
public class AdviseActivity extends BaseMvpActivity2<Schedulers> implements BaseMvpActivity.FeedbackPresenter {


    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.ed_detail)
    public EditText edDetail;
    @BindView(R.id.ed_relation)
    public EditText edRelation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advise;
    }

    @Override
    public void initPresenter() {
        // A presenter is created only when none exists, so a repeated call keeps the existing
        // instance.
        if (presenter == null) {
            presenter = new Schedulers();
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, getWindow());
        tvNavigationBarCenter.setText("意见反馈");
    }

    @OnClick({R.id.btn_submit, R.id.iv_navigation_bar_left})
    public void onViewClicked(View view) {
        // Adds a throttle on top of the binding's debouncer; a click rejected here is ignored for
        // both ids, back included.
        if (isFastClick()) {
            return;
        }
        String content;
        String relation;
        switch (view.getId()) {
            case R.id.btn_submit:
                content = edDetail.getText().toString().trim();
                relation = edRelation.getText().toString().trim();
                // Only the message is required: "  hi " is sent as "hi", while whitespace-only
                // text trims to empty, shows a message and sends nothing; an empty relation is
                // still sent.
                if (TextUtils.isEmpty(content)) {
                    showMessage("反馈内容不能为空");
                    return;
                }
                presenter.submitFeedback(content, relation);
                break;
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void trackFeedbackEvent() {
        // 意见反馈
        MobclickAgent.onEvent(this, "acty_feedback");
    }
}
