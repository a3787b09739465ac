/*
 * Contract for an audio loading and ordering screen. AudioPresenter accepts audio load requests,
 * token, state and Sts account calls, order submissions and order results. AudioLoadView displays
 * image lists, messages, audio info, titles, progress, account data, order details and a path and
 * uuid pair.
 */
package app.audio.core.ui.main.contract.order;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import java.util.List;

public interface BasePresenter {
    interface AudioLoadView extends BaseView {
        void showList(List<String> imageList);

        void showMessage(String msg);

        void showAudio(AudioInfo audioInfo);

        void hideLoading();

        void onRetry();

        void showProgress(String msg);

        void showTitle(String s);

        void showAccount(GetStsAccountBean getStsAccountBean, String audioPath);

        void showOrder(VoiceTextOrderDetailBean voiceTextOrderDetailBean);

        void showPair(String path, String uuid);
    }

    /**
     * AudioPresenter may only be attached to an AudioLoadView, as fixed by the IBasePresenter type
     * argument.
     */
    interface AudioPresenter extends IBasePresenter<AudioLoadView> {
        void finish();

        /**
         * loadAudio is overloaded: this form takes one string, while the other takes a path, a
         * title and an int page.
         */
        void loadAudio(String m3U8Url);

        void requestToken(String token);

        void requestSts(String s);

        void checkState(String token);

        void loadAudio(String videoPath, String title, int page);

        /**
         * Matches showAccount in AudioLoadView except for the second argument, which is named a
         * title here and an audio path there.
         */
        void onAccount(GetStsAccountBean getStsAccountBean, String title);

        void submitOrder(String m3U8Url, String title, String duration, String channelUrl, String channelTitle, String channelId);

        /**
         * Repeats the six submitOrder strings in the same order and appends a path and an order
         * id.
         */
        void submitOrderDetail(String m3U8Url, String title, String duration, String channelUrl, String channelTitle, String channelId, String path, String orderId);

        /**
         * Takes a text and a path as two plain strings.
         */
        void onOrderResult(String text, String path);
    }
}
