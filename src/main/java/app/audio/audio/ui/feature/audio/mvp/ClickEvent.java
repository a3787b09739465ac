/*
 * Sets out EventBus callbacks for loading state, software updates, audio, dialogs, show and hide,
 * enabled and checked state, tab and page position, view clicks, refresh and load-more. A
 * BasePresenter on that EventBus carries an init step and lifecycle calls.
 */
package app.audio.audio.ui.feature.audio.mvp;

import android.content.Context;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

public interface ClickEvent {
    interface EventBus extends app.audio.audio.audio.mvp.app.BasePresenter{
        void setLoading(boolean loading);

        void setSoftUpdate(SoftUpdateBean bean);

        void setAudio(AudioFileBean audio);

        void showDialog(Context context,int resId,String name);

        void onShow();
        void onHide();

        void onClick();

        void setEnabled(boolean enabled);

        void setChecked(boolean selected);

        void setTab(int me);

        void setPage(int position);

        void onViewClick(View view);

        void onRefresh();

        void onLoadMore();

    }
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        /**
         * Takes a Context, the only method in this presenter with a parameter.
         */
        void init(Context context);

        void start();
        void resume();
        void pause();
        void stop();
        void finish();
    }
}
