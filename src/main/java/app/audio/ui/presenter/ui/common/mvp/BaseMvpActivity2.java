/*
 * Declares the video-to-text screen and its presenter, and gives each side default methods that
 * forward one name to another abstract method with the arguments unchanged. A caller can use
 * either name, while an implementation writes only the abstract methods. Overloads share some
 * names, and the argument count alone picks the request that runs.
 */
package app.audio.ui.presenter.ui.common.mvp;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;

/**
 * 视频转文字：SubmitVideoToTextActivity (view) 与 VoicePresenter (presenter)。
 * The default methods carry the other side's names over to this side's.
 */
public interface BaseMvpActivity2 {

    /**
     * The defaults here never reach the presenter; each one maps one screen name onto another
     * abstract screen method.
     */
    interface OrderHolderDetailCallback extends BaseView {

        void navigateToOrders();

        void onDurationChanged(int seconds);

        void onSubmitError(String error);

        void onUploadError(String error);

        void onRetryUpload();

        void onConfirmRequested();

        void onHitListLoaded(List<String> list);

        void onFileSelected(String path);

        void onStsAccountReady(GetStsAccountBean result, String fileUri);

        void onFileUploadReady(String uuid, String name);

        /**
         * Forwards to onRetryUpload, so updated user info makes the screen retry its upload.
         */
        default void onUserInfoUpdated() {
            onRetryUpload();
        }

        /**
         * The STS account and the local path pass through in the same order; the path arrives at
         * onStsAccountReady as fileUri.
         */
        default void uploadToOss(GetStsAccountBean sts, String localPath) {
            onStsAccountReady(sts, localPath);
        }

        default void onFileReady(String path) {
            onFileSelected(path);
        }

        default void onVideoDuration(int seconds) {
            onDurationChanged(seconds);
        }

        /**
         * Both this and showGoodDescribe go to onHitListLoaded, so the screen receives either list
         * through one method and cannot tell which one it got.
         */
        default void showGoodNotice(List<String> list) {
            onHitListLoaded(list);
        }

        default void showGoodDescribe(List<String> list) {
            onHitListLoaded(list);
        }

        /**
         * Ends the flow by sending the screen to its orders through navigateToOrders.
         */
        default void finishAll() {
            navigateToOrders();
        }

        default void onSaveSuccess() {
            onConfirmRequested();
        }

        /**
         * Arguments pass by position: the local path becomes onFileUploadReady's uuid and the
         * object key becomes its name, so callers must keep this order.
         */
        default void saveVoice(String localPath, String objectKey) {
            onFileUploadReady(localPath, objectKey);
        }

        /** The screen hands the voice id back to the presenter through onUploadError. */
        default void onVoiceIdReady(String voiceId) {
            onUploadError(voiceId);
        }

        /**
         * Overrides BaseView's showError, so every error message the base view receives goes to
         * onSubmitError.
         */
        @Override
        default void showError(String message) {
            onSubmitError(message);
        }
    }

    /**
     * Each default forwards to exactly one abstract request, so overriding a default cuts that
     * forwarding for every caller that uses the default's name.
     */
    interface OrderHolderTaskCallback extends IBasePresenter<OrderHolderDetailCallback> {

        void getSts(String callback);

        void uploadAudio(String localPath);

        void checkVideoDuration(String filePath);

        void checkUserState();

        void getUserDetail(String token);

        void saveVoice(String title, String duration, String file_size, String audio_format, String sampling_rate, String new_file_url);

        void uploadToOss(GetStsAccountBean getStsAccountBean, String localPath);

        void saveCloudVoice(String platform_type, String folder_name, String title, String file_size, String duration, String audio_format,
                            String sampling_rate, String new_file_url);

        void convertAudio(String localPath, int trysec);

        /**
         * Takes no token; it only checks the user state, unlike getUserDetail.
         */
        default void loadUserInfo() {
            checkUserState();
        }

        /**
         * Starts with the duration check on the path; this call itself uploads nothing.
         */
        default void uploadVideo(String path) {
            checkVideoDuration(path);
        }

        default void startTranscribe(String path) {
            uploadAudio(path);
        }

        /**
         * With only a path, startTranscribe uploads through uploadAudio; with a second number, it
         * converts through convertAudio and passes the number on as trysec.
         */
        default void startTranscribe(String path, int seconds) {
            convertAudio(path, seconds);
        }

        /**
         * Hands the path to getSts as that request's callback argument.
         */
        default void requestStsAccount(String path) {
            getSts(path);
        }

        default void uploadWithSts(GetStsAccountBean sts, String path) {
            uploadToOss(sts, path);
        }

        /**
         * The eight-argument form goes to saveCloudVoice and the six-argument form to saveVoice;
         * both pass their values by position, not by name.
         */
        default void submitTranscribe(String type, String folder, String title, String size, String duration, String format, String rate, String url) {
            saveCloudVoice(type, folder, title, size, duration, format, rate, url);
        }

        default void submitTranscribe(String folder, String title, String size, String duration, String format, String rate) {
            saveVoice(folder, title, size, duration, format, rate);
        }

        /** Starts the transcription order for an uploaded file. */
        default void showError(String voiceId) {
            getUserDetail(voiceId);
        }
    }
}
