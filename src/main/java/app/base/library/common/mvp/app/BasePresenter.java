/*
 * Declares the calls a page offers to its logic layer. These cover switching among loading, empty,
 * error, network-error and content states, and refresh, load-more, retry and back actions. They
 * also cover toasts and tips, the title, the keyboard and teardown. Through getActivity, any
 * implementer is tied to BaseMvpActivity2.
 */
package app.base.library.common.mvp.app;

import app.audio.core.common.ui.activity.BaseMvpActivity2;

public interface BasePresenter {
        /**
         * 显示页面加载
         */
        void showLoading();

        /**
         * 显示页面加载，并显示提示文字
         *
         * @param msg 提示文字
         */
        void showLoading(String msg);

        /**
         * 错误提示
         */
        void onError(String msg);

    /**
     * 关闭页面加载
     */
    void dismissLoading();
        /**
         * 显示空布局
         */
        void showEmpty();

        /**
         * 显示错误布局
         */
        void showError();

    /**
     * 显示网络错误布局
     */
    void showNetworkError();

    /**
     * 显示正常内容布局
     */
    void showContent();

        /**
         * 重新加载数据，即为按钮重新尝试加载
         */
        void onRetry();

    /**
     * 刷新，即下拉刷新
     */
    void refresh();

        /**
         * 列表加载更多，即上啦加载更多
         */
        void loadMore();


    /**
     * 点返回按钮，即后退
     */
    void onBack();

    /**
     * 重新加载数据，即为按钮重新尝试加载
     */
    void reload();

        void onStart();

    void clearData();


    void setTitle(String mPageTitle);

    /**
     * Returns the hosting BaseMvpActivity2, so callers can reach that activity from the page's
     * logic.
     */
    BaseMvpActivity2 getActivity();

    void hideKeyboard();


    void showTip(int i, String s);

    void showToast(String meg);

    /**
     * 是否刷新，即为下拉刷新
     */
    void setRefreshing(final boolean refreshing);

    /**
     * 销毁视图
     */
    void onDestroyView();
}
