/*
 * Runs a fixed order of empty, overridable hooks around the platform fragment lifecycle, so
 * subclasses write only getLayoutId and the hooks they need. Two flags give one-time work: loaded
 * makes initData and loadData run once per created view, and shown makes the three first-visible
 * hooks run once per view. The visible step fires at onStart when the fragment is not hidden, or
 * else at the first onHiddenChanged(false).
 */
package app.audio.base.core.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId() with its ButterKnife bindings and calls the page's hooks: presenter and
 * views when the view is made, data once it has started, the lazy-load hooks the first time the
 * page is visible, and the page's own lifecycle and visibility hooks.
 */
public abstract class AbstractFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    public Unbinder unbinder;
    public boolean loaded;
    public boolean shown;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both flags reset on every view creation, so a view rebuilt after being destroyed loads
        // its data and fires the first-visible hooks again.
        loaded = false;
        shown = false;
        createPresenter();
        initPresenter();
        initView(view);
        onViewCreated(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!loaded) {
            loaded = true;
            initData();
            loadData();
        }
        // A fragment added hidden skips this step and waits for onHiddenChanged(false).
        if (!isHidden()) {
            firstVisible();
        }
        onFragmentStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page's hidden hook runs first, then the visibility hook with the inverted flag, e.g.
        // hidden true gives onVisibleChanged(false).
        onFragmentHiddenChanged(hidden);
        onVisibleChanged(!hidden);
        if (!hidden) {
            firstVisible();
        }
    }

    private void firstVisible() {
        // The guard keeps onStart and onHiddenChanged from both firing the hooks when both happen.
        if (!shown) {
            shown = true;
            onFirstVisible();
            onLazyLoad();
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // The page's hook runs before the platform's destroy work.
        onFragmentDestroy();
        super.onDestroy();
    }

    /**
     * Whether the page is still attached to a living activity.
     */
    public boolean isAlive() {
        // False while detached or once the activity is finishing, e.g. when an async result
        // arrives after the user left.
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    public void createPresenter() {
    }

    public void initPresenter() {
    }

    public void initView(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void onFirstVisible() {
    }

    public void onLazyLoad() {
    }

    public void lazyLoad() {
    }

    public void onFragmentStart() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onFragmentStop() {
    }

    public void onFragmentDestroy() {
    }

    public void onFragmentHiddenChanged(boolean hidden) {
    }

    public void onVisibleChanged(boolean visible) {
    }
}
