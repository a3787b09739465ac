/*
 * Ties a callback interface named EventBus, which takes ads, audio lists, load, click and stop
 * events, to a BasePresenter contract built on it.
 */
package app.audio.audio.ui.feature.audio.mvp;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

public interface ActivityOrderCallbacks {
    interface EventBus extends app.audio.audio.audio.mvp.app.BasePresenter{
        /**
         * 展示广告
         */
        void setAds(List<GetAdBean> bean);

        void onLoad();
        void onClick(View view);

        void setAudioList(List<AudioFileBean> audioFiles);

        void onStop();
    }

    /**
     * Its generic argument is the sibling EventBus, so any implementer is bound to this file's
     * callback set.
     */
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {

        void onViewClick(View view);

        void onDestroy();
    }

}
