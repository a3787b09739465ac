/*
 * Groups EventBus callbacks for an audio list, a single audio, a view, toasts and start, stop and
 * destroy events with a BasePresenter parameterized by that EventBus.
 */
package app.audio.audio.ui.feature.audio.mvp;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

public interface AppRes {
    interface EventBus extends app.audio.audio.audio.mvp.app.BasePresenter{

        void setAudioList(List<AudioFileBean> list);
        void setAudio(AudioFileBean audio);

        void setView(View view);

        void showToast(int id,String msg);
        void onStart();
        void onStop();
        void onDestroy();
    }
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        /**
         * This is the only method the presenter adds here, and it takes a selection flag.
         */
        void setSelected(boolean selected);
    }
}
