package app.voice.common.audio.mvp.contract.player;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

/**
 * Contract of the player screen (PlayerDetailActivity) and its presenter (UploadPresenter).
 */
public interface FileOperator {

    /** The screen. */
    interface OrderTimePresenter extends BaseView {
        void onSpeedChanged(String speed);

        void onPlayerEvent(PlayQueueAudioBean audio);

        void onStatusChanged(boolean isPlaying, boolean isPause);

        void onPlaybackStopped();

        void onServiceKilled();

        void refreshList();

        void onUploadSuccess(long audioId, String serverFileId);

        void finishActivity(String actyName);

        void onShareUrl(String title, GetVoiceShareUrlBean bean);

        void onFileUploaded(String path);
    }

    /** The presenter. */
    interface OrderTimeView extends IBasePresenter<OrderTimePresenter> {
        void getVoiceShareUrl(String voiceId, String title);

        void addToUploadQueue(AudioFileBean audioFileBean);

        void uploadFile(AudioFileBean audioFileBean);

        void copyToFolder(int from, AudioFileBean audioFileBean);
    }
}
