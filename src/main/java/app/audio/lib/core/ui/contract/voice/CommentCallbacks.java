/*
 * Carries the submit flow between the screen and its presenter. The presenter fetches an upload
 * account for a file, uploads it, records the cloud entry and switches it into transcription,
 * converting audio to WAV when needed; the screen shows each step's result. Default methods route
 * the names one side calls to the abstract methods the other implements, sometimes dropping or
 * reordering arguments, so changing a signature here means checking both sides.
 */
package app.audio.lib.core.ui.contract.voice;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * 提交音频转文字：SubmitAudioToTextActivity (view) 与 VoiceToTextPresenter (presenter)。
 * The default methods carry the other side's names over to this side's.
 */
public interface CommentCallbacks {

    interface AudioUploadCallback extends BaseView {

        void refreshData();

        void onFileReady(String path);

        void setHitList(List<String> list);

        void onAudioInfo(AudioInfo audioInfo);

        void onUploadError(String msg);

        void onStsAccount(GetStsAccountBean getStsAccountBean, String voice_file_name);

        void onOrderDetail(VoiceTextOrderDetailBean orderBean);

        void uploadFile(String voice_file_name, String path);

        default void refreshUserInfo() {
            refreshData();
        }

        default void showStsAccount(GetStsAccountBean sts, String filePath) {
            onStsAccount(sts, filePath);
        }

        default void showGoodList(GoodList2Bean bean) {
            // Only the goods notice array is kept, as the hint list, and the bean must not be
            // null.
            setHitList(bean.getGoods_notice_array());
        }

        default void onUploaded(String filePath, String objectKey) {
            // The two strings are passed, in the order received, into uploadFile's voice_file_name
            // and path.
            uploadFile(filePath, objectKey);
        }

        default void onWavFileAdded(AudioFileBean file) {
            onFileReady(file.getFileLocalPath());
        }

        /** The screen hands the voice id back to the presenter through showMessage. */
        default void onCloudAdded(String voiceId) {
            showMessage(voiceId);
        }

        default void onTextSwitched() {
            // The error handler is reached with a null message, so onUploadError must accept null.
            onUploadError(null);
        }

        default void showOrderDetail(VoiceTextOrderDetailBean bean, String orderId, String cloudId) {
            // The order and cloud ids are dropped; only the detail bean reaches the screen.
            onOrderDetail(bean);
        }

        /**
         * Empty defaults, so a screen overrides only the events it cares about.
         */
        default void onAudioFileAdded(AudioFileBean file) {
        }

        default void onUnsupportedFormat(String path) {
        }

        default void onDeleteSuccess() {
        }
    }

    interface CommentView extends IBasePresenter<AudioUploadCallback> {

        void fetchStsAccount(String filePath);

        void addAudioFile(String filePath);

        void convertToWav(String filePath);

        void loadGoodList();

        void uploadToOss(GetStsAccountBean sts, String filePath);

        void convertAudio(String fromPath, String toPath, int destSampleRate);

        void saveCloudAdd(long audioId, String voice_channel, String voice_folder, String voice_name, String voice_size, String voice_duration,
                          String voice_format, String voice_sample, String voice_url);

        void switchTextStatus(int status, String cloudId);

        void loadOrderDetail(String orderId, String cloudId);

        void tryConvert(AudioFileBean audio, String filePath, int length);

        void getFileInfo(String path);

        /**
         * The seven-argument form is abstract. The eight-argument overload below adds a channel
         * and an object key and goes to saveCloudAdd.
         */
        void uploadFile(String folder, String name, String size, String format, String duration, String rate);

        default void isMember() {
            loadGoodList();
        }

        default void getOrderDetail(String orderId, String cloudId) {
            loadOrderDetail(orderId, cloudId);
        }

        default void submitWithPath(String path) {
            fetchStsAccount(path);
        }

        default void submitWithPath(String path, String fileName, int seconds) {
            // The file name is not used and no AudioFileBean is passed, so tryConvert gets null
            // for the audio along with the length in seconds.
            tryConvert(null, path, seconds);
        }

        default void submitWithPathRetry(String path) {
            convertToWav(path);
        }

        default void uploadWithSts(GetStsAccountBean sts, String path) {
            uploadToOss(sts, path);
        }

        default void uploadFile(String channel, String folder, String name, String size, String format, String duration, String rate, String objectKey) {
            // Reorders the arguments into saveCloudAdd with audio id 0, duration before format,
            // rate as voice_sample and objectKey as voice_url. For example, (c, f, a.wav, 1024,
            // wav, 60, 16000, k) becomes (0, c, f, a.wav, 1024, 60, wav, 16000, k).
            saveCloudAdd(0L, channel, folder, name, size, duration, format, rate, objectKey);
        }

        /** Starts the transcription order for an uploaded file. */
        default void showMessage(String voiceId) {
            // Status 0 is passed together with the voice id that arrives from onCloudAdded.
            switchTextStatus(0, voiceId);
        }
    }
}
