/*
 * Declares the MVP contract for an audio order screen. The presenter covers comment loading, audio
 * upload and saving, order submission, detail display and release. Through IBasePresenter it is
 * bound to a ViewCallback that receives recording and playback events, upload and delete results,
 * goods, order detail and errors.
 */
package app.audio.ui.mvp.contract.audio;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

public interface CommentCallbacks {

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<ViewCallback> {
        void loadComments(String targetId);
        void deleteComment(String commentId);
        void refreshComments(String targetId);
        /**
         * Takes the same GetStsAccountBean and audio path pair that onStsAccount delivers to the
         * view.
         */
        void uploadAudio(GetStsAccountBean bean, String audioPath);
        void onStatusChanged(int status, String message);
        /**
         * Every parameter after accountId is a String, so swapped arguments still compile; callers
         * must keep the declared order.
         */
        void submitOrder(long accountId, String orderNo, String userName, String userPhone, String voiceContent, String channelId, String menuId, String addressId, String parameters);
        void saveAudio(AudioFileBean localAudioFile, String path, int count);
        void showDetail(String content, String reference);
        /**
         * Works like showDetail with an extra int type selector.
         */
        void showDetailWithType(String content, String reference, int type);
        void release();
    }

    interface ViewCallback extends app.audio.core.base.mvp.view.BaseView {
        void onAudioSelected(AudioFileBean audio);
        void onAudioUploaded(AudioFileBean response);
        void onAudioDeleted(String path);
        void onRecordStart();
        void onRecordError(String status);
        void onRecordStop();
        void onPlayStart();
        void onStsAccount(GetStsAccountBean response, String audioPath);
        void onGoodsLoaded(GoodList2Bean response);
        /**
         * Carries the order detail together with a code string and the order number.
         */
        void onOrderDetail(VoiceTextOrderDetailBean response, String code, String orderNo);
        void onOrderError(String status, String message);
        void onTextChanged(String token);
    }
}
