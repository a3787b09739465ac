/*
 * Abstract activity whose onCreate runs a fixed order of overridable hooks: window and status-bar
 * hooks before setContentView, ButterKnife binding right after, then initViewAndPresenter and the
 * view, listener and data hooks. Only getLayoutId and initViewAndPresenter must be written; the
 * rest are empty.
 */
package app.audio.core.base.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Builds a screen: window and status bar, the layout of getLayoutId() with its ButterKnife
 * bindings, the presenter, then the screen's own init hooks in order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Five aliases of this under different types, all set first in onCreate so every hook can use
     * whichever name it expects; all are null before onCreate.
     */
    public FragmentActivity host;
    public Context context;
    public Context mContext;
    public Context hostContext;
    public Activity activity;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        host = this;
        context = this;
        mContext = this;
        hostContext = this;
        activity = this;
        // These come before setContentView because window features such as requestWindowFeature
        // must be set before the content view.
        setupWindow();
        applyStatusBar();
        initStatusBar();
        setContentView(getLayoutId());
        // Binding needs the inflated layout, and every later hook may use the bound views.
        ButterKnife.bind(this);
        // The presenter is set up before the view and data hooks, so those may call it.
        initViewAndPresenter();
        initTitleBar();
        initView();
        initViews();
        initViewState();
        initWebView();
        initListeners();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initViewAndPresenter();

    public FragmentActivity getHost() {
        return host;
    }

    public void createPresenter() {
    }

    public void initPresenter() {
    }

    public void setupWindow() {
    }

    public void applyStatusBar() {
    }

    public void initStatusBar() {
    }

    public void initTitleBar() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initViewState() {
    }

    public void initWebView() {
    }

    public void initListeners() {
    }

    public void initData() {
    }
}
