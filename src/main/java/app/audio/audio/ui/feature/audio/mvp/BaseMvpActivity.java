/*
 * Declares an EventBus callback set covering the audio list, edit mode, title, URL, index, count,
 * progress, completion, share-link results, errors, messages, refresh state, view visibility,
 * play-queue entries, ids and two flags. Beside it sits a BasePresenter built on that EventBus for
 * release, share-link requests, and adding, replacing, updating and deleting audio entries singly
 * or as lists.
 */
package app.audio.audio.ui.feature.audio.mvp;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

import java.util.List;

public interface BaseMvpActivity {
    interface EventBus extends app.audio.audio.audio.mvp.app.BasePresenter{
        void setAudioList(List<cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean> audioFileBeans);
        void setEditable(boolean editable);
        void setTitle(String title);
        void setUrl(String url);
        void onLoad();
        void setIndex(int index);
        void setCount(int count);
        void setProgress(int odd);
        void onComplete();
        void onVoiceShareUrl(String url, GetVoiceShareUrlBean bean);
        void onError();
        /**
         * The time is a long here, while CallSuper's showMessage takes an int.
         */
        void showMessage(long time,String message);

        void setRefreshing(boolean b);

        void setViewVisible(View view, boolean isVisible);

        void setPlayQueueAudio(PlayQueueAudioBean audio);

        void setId(Long id);

        void setFlags(boolean flag1, boolean flag2);
    }
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void release();
        //获取语音分享链接
        void getVoiceShareUrl(String sourceId, String type);

        void addAudio(AudioFileBean audio);

        /**
         * Takes a list position alongside the bean, unlike addAudio, which takes the bean alone.
         */
        void setAudio(int position,AudioFileBean audio);

        void addAudios(List<AudioFileBean> audioFileBeans);
        void updateAudios(List<AudioFileBean> audioFileBeans);

        void deleteAudio(AudioFileBean bean);

        void deleteAudios(List<AudioFileBean> beans);
    }
}
